/*
 * Protocol-buffer lite message with the same layout as IntAndBytesMessage, except that the payload
 * travels in field 2 instead of field 3. dynamicMethod answers the base class's operation
 * ordinals: default instance, visitor merge, stream parse into this object, new instance, new
 * builder and lazily created parser. getSerializedSize caches its size, and writeTo must emit
 * exactly the fields that getSerializedSize counted. Because the payload field number differs,
 * bytes from IntAndBytesMessage parse here with only the count kept; the payload is skipped as
 * unknown. The reverse is also true.
 */
package app.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class IntAndBytesPairMessage extends GeneratedMessageLite<IntAndBytesPairMessage, IntAndBytesPairMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen empty instance shared by the Builder, the parser and ordinals 0 and 6.
     */
    public static final IntAndBytesPairMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked lazy creation under ordinal 7 publishes a fully built
     * parser to every thread.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public int count_;
    /**
     * Never null after construction. ByteString.EMPTY marks an absent payload.
     */
    public ByteString payload_;

    public IntAndBytesPairMessage() {
        ByteString empty = ByteString.EMPTY;
        // Initialising to the shared EMPTY instance lets the visitor's identity check and the
        // serializers' isEmpty() check both treat a fresh message as having no payload.
        this.payload_ = empty;
    }

    /**
     * Copies state from DEFAULT_INSTANCE, which the static block must have set.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<IntAndBytesPairMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(IntAndBytesPairMessage.DEFAULT_INSTANCE);
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitorOrInput, Object otherOrRegistry) {
        GeneratedMessageLite.DefaultInstanceBasedParser<IntAndBytesPairMessage> parser;
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) visitorOrInput;
                IntAndBytesPairMessage intAndBytesPairMessage = (IntAndBytesPairMessage) otherOrRegistry;
                // Each side's count counts as present only when nonzero, so a zero in the other
                // message never overwrites a value here.
                this.count_ = visitor.visitInt(this.count_ != 0, this.count_, intAndBytesPairMessage.count_ != 0, intAndBytesPairMessage.count_);
                boolean hasPayload = true;
                // Presence is an identity test against ByteString.EMPTY, not a length test.
                if (this.payload_ == ByteString.EMPTY) {
                    hasPayload = false;
                }
                ByteString thisPayload = this.payload_;
                boolean otherHasPayload = intAndBytesPairMessage.payload_ != ByteString.EMPTY;
                ByteString otherPayload = intAndBytesPairMessage.payload_;
                this.payload_ = visitor.visitByteString(hasPayload, thisPayload, otherHasPayload, otherPayload);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) visitorOrInput;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) otherOrRegistry;
                boolean done = false;
                // Each pass reads one tag and dispatches on it. A repeated field overwrites the
                // earlier value.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 = (1 << 3) | 0: field 1, varint.
                            if (tag == 8) {
                                this.count_ = input.readInt32();
                                continue;
                            }
                            // Tag 18 = (2 << 3) | 2: field 2, length-delimited. This is the only
                            // tag byte that differs from IntAndBytesMessage.
                            if (tag == 18) {
                                this.payload_ = input.readBytes();
                                continue;
                            }
                            // Unrecognised fields, including field 3, are consumed and dropped. A
                            // false return (end-group) ends parsing.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Reached on tag 0 (end of input) or when a field cannot be skipped.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O errors are re-expressed as parse errors, then wrapped
                        // unchecked so they can leave dynamicMethod.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // The fields were written into this object; the default instance is only a
                // non-null completion signal.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new IntAndBytesPairMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Fast path without locking once PARSER is set; the lock is taken only on first
                // use.
                if (PARSER == null) {
                    synchronized (IntAndBytesPairMessage.class) {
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
        // -1 marks an uncomputed size. Any other value is returned without checking the fields
        // again.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        int count = this.count_;
        if (count != 0) {
            // count_ = 300 needs a 2-byte varint, so with the 1-byte tag this adds 3.
            size = 0 + CodedOutputStream.computeInt32Size(1, count);
        }
        if (!this.payload_.isEmpty()) {
            // Tag 18 fits in one byte. A 10-byte payload adds 1 + 1 + 10 = 12.
            size += CodedOutputStream.computeBytesSize(2, this.payload_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int count = this.count_;
        if (count != 0) {
            codedOutputStream.writeInt32(1, count);
        }
        // Empty payloads are left out, in line with the size computation above, so an empty
        // message encodes to zero bytes.
        if (!this.payload_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.payload_);
        }
    }

    static {
        IntAndBytesPairMessage intAndBytesPairMessage = new IntAndBytesPairMessage();
        DEFAULT_INSTANCE = intAndBytesPairMessage;
        // Makes the shared default read-only before any builder or parser copies from it.
        intAndBytesPairMessage.makeImmutable();
    }
}
