/*
 * Protocol-buffer lite message with one UTF-8 string field, number 1. dynamicMethod answers the
 * base class's operation ordinals: default instance, visitor merge, stream parse into this object,
 * new instance, new builder and a lazily created shared parser. An empty string is treated as
 * unset throughout, so a default message encodes to zero bytes. Its encoding has the same layout
 * as the text field of StringAndMessageMessage.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class StringMessage extends GeneratedMessageLite<StringMessage, StringMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen default shared by the Builder and parser and returned for ordinals 0 and 6.
     */
    public static final StringMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the parser published inside the synchronized block is visible to unlocked
     * readers.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Defaults to "" so that isEmpty() can be called without a null check.
     */
    public String text_ = "";

    public StringMessage() {
    }

    /**
     * Seeded from DEFAULT_INSTANCE, set by the static initializer.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<StringMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(StringMessage.DEFAULT_INSTANCE);
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitorOrInput, Object otherOrRegistry) {
        GeneratedMessageLite.DefaultInstanceBasedParser<StringMessage> parser;
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) visitorOrInput;
                StringMessage stringMessage = (StringMessage) otherOrRegistry;
                // true ^ isEmpty() is the same as !isEmpty(): the other text counts as present
                // only when non-empty.
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, true ^ stringMessage.text_.isEmpty(), stringMessage.text_);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) visitorOrInput;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) otherOrRegistry;
                boolean done = false;
                // Reads tags until end of input. If field 1 repeats, the last string wins.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 = (1 << 3) | 2: field 1, length-delimited. Bytes that are not
                            // valid UTF-8 make the read throw InvalidProtocolBufferException.
                            if (tag == 10) {
                                this.text_ = input.readStringRequireUtf8();
                                continue;
                            }
                            // Other fields are consumed and not kept. An end-group tag returns
                            // false and stops the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Tag 0 signals end of input.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Wraps other I/O errors as parse errors inside an unchecked exception.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // The string is now stored in this object; the returned default instance only
                // signals completion.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new StringMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Unlocked fast path, then a second check under the class lock, so the parser is
                // built once.
                if (PARSER == null) {
                    synchronized (StringMessage.class) {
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
        // Cached after the first call; -1 means not yet computed.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        if (!this.text_.isEmpty()) {
            // For text "abc": 1 tag byte + 1 length byte + 3 UTF-8 bytes = 5.
            size = 0 + CodedOutputStream.computeStringSize(1, this.text_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Uses the same emptiness rule as getSerializedSize, so the written length matches the
        // computed one.
        if (!this.text_.isEmpty()) {
            codedOutputStream.writeString(1, this.text_);
        }
    }

    static {
        StringMessage stringMessage = new StringMessage();
        DEFAULT_INSTANCE = stringMessage;
        // Makes the shared default read-only before the Builder or parser use it.
        stringMessage.makeImmutable();
    }
}
