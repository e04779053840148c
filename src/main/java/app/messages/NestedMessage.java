/*
 * A protobuf-lite message with no declared fields: dynamicMethod answers the runtime's requests,
 * parsing reads and discards every field, and the serialized size is zero with nothing written, so
 * a round trip always gives the empty default instance.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * Field 2 of StringAndMessageMessage. Its fields are not known: parsing skips every field, and it writes nothing.
 */
public final class NestedMessage extends GeneratedMessageLite<NestedMessage, NestedMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * One shared default instance, frozen by the static block below.
     */
    public static final NestedMessage DEFAULT_INSTANCE = new NestedMessage();
    /**
     * volatile so that a parser published by one thread under the lock is fully visible to threads
     * that read it without the lock.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<NestedMessage> PARSER;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NestedMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitorOrInput, Object otherOrRegistry) {
        switch (method) {
            case VISIT:
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) visitorOrInput;
                try {
                    // Reads tags until 0, the end of input, or until skipField returns false at an
                    // end-group tag; the body is empty because no field is kept.
                    for (int tag = input.readTag(); tag != 0 && input.skipField(tag); tag = input.readTag()) {
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so parse errors leave wrapped
                    // in a RuntimeException.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    // A plain IOException is first turned into an InvalidProtocolBufferException
                    // carrying its message, then wrapped the same way.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                }
                // Every parse returns the shared default instance, whatever fields were skipped.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There is no state to freeze.
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new NestedMessage();
            case NEW_BUILDER:
                return new Builder();
            case GET_PARSER:
                // Double-checked locking: the first caller builds the parser, and later callers
                // skip the lock once PARSER is set.
                if (PARSER == null) {
                    synchronized (NestedMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // IS_INITIALIZED, GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
        }
    }

    @Override
    public final int getSerializedSize() {
        // Zero matches writeTo, which writes no bytes.
        return 0;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
    }
}
