/*
 * Protocol-buffer lite message with a single int32 value carried in field 1 (tag 8). dynamicMethod
 * answers the base class's operation ordinals: default instance, visitor merge, stream parse into
 * this object, new instance, new builder and a lazily created shared parser. A zero value is
 * treated as absent in merging, sizing and writing. Its layout matches IntMessage except for the
 * field number, so the two encodings are not interchangeable.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class SingleIntMessage extends GeneratedMessageLite<SingleIntMessage, SingleIntMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Immutable shared default, seeding the Builder and parser and returned for ordinals 0 and 6.
     */
    public static final SingleIntMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the lazily published parser is fully visible to unlocked readers.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Zero means unset and is never written.
     */
    public int number_;

    public SingleIntMessage() {
    }

    /**
     * Starts from DEFAULT_INSTANCE, which the static initializer sets before any Builder is built.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SingleIntMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(SingleIntMessage.DEFAULT_INSTANCE);
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitorOrInput, Object otherOrRegistry) {
        GeneratedMessageLite.DefaultInstanceBasedParser<SingleIntMessage> parser;
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) visitorOrInput;
                SingleIntMessage singleIntMessage = (SingleIntMessage) otherOrRegistry;
                // Presence is "nonzero" on both sides, so a 0 from the other message never
                // overwrites this value.
                this.number_ = visitor.visitInt(this.number_ != 0, this.number_, singleIntMessage.number_ != 0, singleIntMessage.number_);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) visitorOrInput;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) otherOrRegistry;
                boolean done = false;
                // Reads fields until end of input. A repeated field 1 overwrites, so the last
                // value wins.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 = (1 << 3) | 0: field 1 as a varint. IntMessage's tag 16 would
                            // go to skipField instead.
                            if (tag == 8) {
                                this.number_ = input.readInt32();
                                continue;
                            }
                            // Unknown fields are read past and dropped. An end-group tag makes
                            // skipField return false and ends parsing.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Reached on tag 0 at end of input.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // General I/O failures become parse errors, wrapped unchecked so they can
                        // leave dynamicMethod.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // This object now holds the parsed value; the return value only signals
                // completion.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new SingleIntMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Checks without the lock first, then again under it, so only one parser is ever
                // assigned.
                if (PARSER == null) {
                    synchronized (SingleIntMessage.class) {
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
        // -1 means not yet computed. Otherwise the cached value is returned as is.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        int number = this.number_;
        if (number != 0) {
            // number_ = 7 encodes as 0x08 0x07, so 2 bytes. number_ = 128 needs a 2-byte varint,
            // so 3.
            size = 0 + CodedOutputStream.computeInt32Size(1, number);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int number = this.number_;
        // Follows the same field number and zero rule as getSerializedSize, so the byte count
        // matches.
        if (number != 0) {
            codedOutputStream.writeInt32(1, number);
        }
    }

    static {
        SingleIntMessage singleIntMessage = new SingleIntMessage();
        DEFAULT_INSTANCE = singleIntMessage;
        // Freezes the shared default before the Builder or parser copy from it.
        singleIntMessage.makeImmutable();
    }
}
