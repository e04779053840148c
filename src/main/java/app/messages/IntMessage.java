/*
 * Protocol-buffer lite message with a single int32 value carried in field 2 (tag 16).
 * dynamicMethod answers the base class's operation ordinals: default instance, visitor merge,
 * stream parse into this object, new instance, new builder and a lazily created shared parser.
 * getSerializedSize and writeTo leave the field out when it is zero, so the default message
 * encodes to no bytes. Because the value is in field 2, bytes from SingleIntMessage, which uses
 * field 1, parse here as an empty message.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class IntMessage extends GeneratedMessageLite<IntMessage, IntMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen default instance returned for ordinals 0 and 6 and used to seed the Builder and
     * parser.
     */
    public static final IntMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the parser set inside the synchronized block is safely visible to threads
     * that skip the lock.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * The value 0 is both the default and "not present"; it is never written to the wire.
     */
    public int number_;

    public IntMessage() {
    }

    /**
     * Seeded from DEFAULT_INSTANCE, which is ready once class initialization finishes.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<IntMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(IntMessage.DEFAULT_INSTANCE);
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitorOrInput, Object otherOrRegistry) {
        GeneratedMessageLite.DefaultInstanceBasedParser<IntMessage> parser;
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) visitorOrInput;
                IntMessage intMessage = (IntMessage) otherOrRegistry;
                // Nonzero counts as present, so merging a message whose number is 0 leaves this
                // value unchanged.
                this.number_ = visitor.visitInt(this.number_ != 0, this.number_, intMessage.number_ != 0, intMessage.number_);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) visitorOrInput;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) otherOrRegistry;
                boolean done = false;
                // Loops tag by tag until end of input or an unskippable tag. If field 2 repeats,
                // the last value wins.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 16 = (2 << 3) | 0: field 2 as a varint. Tag 8 (field 1) is not
                            // matched and falls through to skipField.
                            if (tag == 16) {
                                this.number_ = input.readInt32();
                                continue;
                            }
                            // Unknown fields are consumed and not kept.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Tag 0 marks end of input and stops the loop.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Non-parse I/O errors are recast as parse errors and wrapped unchecked.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // The result of parsing is this object; the returned default instance is only a
                // completion signal.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new IntMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Double-checked locking: the unlocked test is the fast path, and the locked test
                // stops a second parser from being built.
                if (PARSER == null) {
                    synchronized (IntMessage.class) {
                        if (PARSER == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSerializedSize() {
        // Cached size, or -1 when it has not been computed yet.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        int number = this.number_;
        if (number != 0) {
            // number_ = 7 costs 1 tag byte (16 fits in one byte) and 1 varint byte, so 2. The
            // encoding is bytes 0x10 0x07.
            size = 0 + CodedOutputStream.computeInt32Size(2, number);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int number = this.number_;
        // Must mirror getSerializedSize: same field number, same zero rule.
        if (number != 0) {
            codedOutputStream.writeInt32(2, number);
        }
    }

    static {
        IntMessage intMessage = new IntMessage();
        DEFAULT_INSTANCE = intMessage;
        // Makes the shared default read-only before it is shared.
        intMessage.makeImmutable();
    }
}
