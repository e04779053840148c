/*
 * Protocol-buffer lite message that holds an int32 count in field 1 and a byte payload in field 3,
 * with merge, parse and encode logic all in one class. The base class calls dynamicMethod with an
 * operation ordinal to get the default instance, to merge another instance into this one, to parse
 * a CodedInputStream into this object, or to make instances, builders and the shared parser.
 * getSerializedSize and writeTo both leave out zero and empty fields, so the two must match field
 * for field. The static initializer builds the frozen DEFAULT_INSTANCE, which the Builder and the
 * parser both start from.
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

public final class IntAndBytesMessage extends GeneratedMessageLite<IntAndBytesMessage, IntAndBytesMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, made immutable in the static block. Ordinals 0 and 6 return it, and
     * the Builder and parser are seeded from it.
     */
    public static final IntAndBytesMessage DEFAULT_INSTANCE;
    /**
     * Created lazily under the class lock. It is volatile so that a parser published by one thread
     * is seen fully built by every other thread.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public int count_;
    /**
     * Starts as ByteString.EMPTY rather than null, so the isEmpty() checks in getSerializedSize
     * and writeTo need no null test.
     */
    public ByteString payload_;

    public IntAndBytesMessage() {
        ByteString empty = ByteString.EMPTY;
        this.payload_ = empty;
    }

    /**
     * Starts from DEFAULT_INSTANCE, so it depends on the static initializer having run. Any use of
     * this class triggers that initializer first.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<IntAndBytesMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(IntAndBytesMessage.DEFAULT_INSTANCE);
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitorOrInput, Object otherOrRegistry) {
        GeneratedMessageLite.DefaultInstanceBasedParser<IntAndBytesMessage> parser;
        switch (method.ordinal()) {
            case 0:
                // A non-null result here is the only answer this ordinal gives, because the
                // message has no required fields to check.
                return DEFAULT_INSTANCE;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) visitorOrInput;
                IntAndBytesMessage intAndBytesMessage = (IntAndBytesMessage) otherOrRegistry;
                // A count counts as set only when it is nonzero. This matches proto3 rules, where
                // 0 is the default and is never written.
                this.count_ = visitor.visitInt(this.count_ != 0, this.count_, intAndBytesMessage.count_ != 0, intAndBytesMessage.count_);
                boolean hasPayload = true;
                // Presence is judged by identity with the shared ByteString.EMPTY instance, while
                // the serializers below test isEmpty().
                if (this.payload_ == ByteString.EMPTY) {
                    hasPayload = false;
                }
                ByteString thisPayload = this.payload_;
                boolean otherHasPayload = intAndBytesMessage.payload_ != ByteString.EMPTY;
                ByteString otherPayload = intAndBytesMessage.payload_;
                this.payload_ = visitor.visitByteString(hasPayload, thisPayload, otherHasPayload, otherPayload);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) visitorOrInput;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) otherOrRegistry;
                boolean done = false;
                // Reads tags until the input ends or a field cannot be skipped. Fields that repeat
                // overwrite earlier values, so the last occurrence wins.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is (1 << 3) | 0, which is field 1 as a varint.
                            if (tag == 8) {
                                this.count_ = input.readInt32();
                                continue;
                            }
                            // Tag 26 is (3 << 3) | 2, which is field 3 as a length-delimited
                            // field. A payload written under field 2 would be skipped here.
                            if (tag == 26) {
                                this.payload_ = input.readBytes();
                                continue;
                            }
                            // Unknown fields are read past and thrown away; this class does not
                            // store them. skipField returns false on an end-group tag, and that
                            // stops the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // A tag of 0 means the input is exhausted.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures are turned into an InvalidProtocolBufferException and
                        // wrapped in an unchecked exception, because dynamicMethod cannot throw
                        // checked exceptions.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // The parsed values live in this object. The returned default instance only
                // signals completion.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new IntAndBytesMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Double-checked locking: the second null test inside the lock stops two racing
                // threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (IntAndBytesMessage.class) {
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
        // A value of -1 means the size has not been computed yet. After the first call the result
        // is cached, and later changes to the fields do not update it.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        int count = this.count_;
        if (count != 0) {
            // count_ = 5 gives 1 tag byte plus 1 varint byte, so 2. A negative count is
            // sign-extended to a 10-byte varint, so -1 costs 11.
            size = 0 + CodedOutputStream.computeInt32Size(1, count);
        }
        if (!this.payload_.isEmpty()) {
            // A 4-byte payload adds 1 tag byte, 1 length byte and 4 data bytes, so 6. With count_
            // = 5 the total is 8.
            size += CodedOutputStream.computeBytesSize(3, this.payload_);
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
        // The field numbers and skip rules must match getSerializedSize, or the precomputed length
        // will disagree with the bytes written.
        if (!this.payload_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.payload_);
        }
    }

    static {
        IntAndBytesMessage intAndBytesMessage = new IntAndBytesMessage();
        DEFAULT_INSTANCE = intAndBytesMessage;
        // Freezing the default instance keeps its shared state from being changed through merge or
        // parse.
        intAndBytesMessage.makeImmutable();
    }
}
