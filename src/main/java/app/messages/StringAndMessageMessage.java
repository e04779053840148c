/*
 * Protocol-buffer lite message holding a UTF-8 string in field 1 and a nested NestedMessage in
 * field 2. dynamicMethod serves the base class's operation ordinals; parsing validates the string
 * as UTF-8 and merges repeated occurrences of field 2 into the existing nested message. An empty
 * string is treated as absent, while the nested message is present whenever its reference is
 * non-null. getSerializedSize writes fields in field-number order, text before the nested message,
 * whatever order the declarations use, and writeTo must match it.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class StringAndMessageMessage extends GeneratedMessageLite<StringAndMessageMessage, StringAndMessageMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Read-only default returned for ordinals 0 and 6 and used as the base for the Builder and
     * parser.
     */
    public static final StringAndMessageMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the parser created once under the class lock is visible to all threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Null when absent. The serializers write it whenever it is non-null.
     */
    public NestedMessage inner_;
    /**
     * Starts as "" so the isEmpty() checks used in merging and serializing never meet null from a
     * fresh instance.
     */
    public String text_ = "";

    public StringAndMessageMessage() {
    }

    /**
     * Copies from DEFAULT_INSTANCE, which exists once the class has been initialized.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<StringAndMessageMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(StringAndMessageMessage.DEFAULT_INSTANCE);
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitorOrInput, Object otherOrRegistry) {
        GeneratedMessageLite.DefaultInstanceBasedParser<StringAndMessageMessage> parser;
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) visitorOrInput;
                StringAndMessageMessage stringAndMessageMessage = (StringAndMessageMessage) otherOrRegistry;
                // An empty string counts as unset on either side, so merging never replaces text
                // with "".
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !stringAndMessageMessage.text_.isEmpty(), stringAndMessageMessage.text_);
                // The visitor combines the two nested references, either of which may be null.
                this.inner_ = (NestedMessage) visitor.visitMessage(this.inner_, stringAndMessageMessage.inner_);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) visitorOrInput;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) otherOrRegistry;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 = (1 << 3) | 2: field 1, length-delimited.
                            // readStringRequireUtf8 fails with InvalidProtocolBufferException on
                            // invalid UTF-8.
                            if (tag == 10) {
                                this.text_ = input.readStringRequireUtf8();
                                continue;
                            }
                            // Tag 18 = field 2, length-delimited, which carries the nested
                            // message.
                            if (tag == 18) {
                                // Merge into an existing inner message if one is already set
                                GeneratedMessageLite current = this.inner_;
                                GeneratedMessageLite.Builder builder = null;
                                if (current != null) {
                                    // Takes a builder copy of the existing nested message, so the
                                    // newly read one is merged onto it instead of replacing it.
                                    builder = (NestedMessage.Builder) current.toBuilder();
                                }
                                // Reads the length-prefixed nested message with NestedMessage's
                                // parser and the supplied extension registry.
                                NestedMessage nestedMessage = (NestedMessage) input.readMessage(NestedMessage.DEFAULT_INSTANCE.getParserForType(), registry);
                                this.inner_ = nestedMessage;
                                if (builder != null) {
                                    builder.mergeFrom(nestedMessage);
                                    // buildPartial yields the merged message without build()'s
                                    // initialization check.
                                    this.inner_ = (NestedMessage) builder.buildPartial();
                                }
                                continue;
                            }
                            // Unrecognised fields are consumed and discarded; a false return ends
                            // the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Ordered ahead of the IOException catch, since this exception type is a
                        // subclass of it.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // I/O errors other than parse errors are wrapped as parse errors, then
                        // unchecked.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // The parsed fields are in this object; the returned instance is a completion
                // signal only.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new StringAndMessageMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Double-checked locking on the volatile PARSER gives lazy, one-time creation.
                if (PARSER == null) {
                    synchronized (StringAndMessageMessage.class) {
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
        // -1 marks an uncomputed size; anything else is the cached result.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // computeStringSize counts UTF-8 bytes: "hi" is 1 + 1 + 2 = 4, and "é" is also 4 because
        // it encodes to 2 bytes.
        int size = !this.text_.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, this.text_) : 0;
        NestedMessage inner = this.inner_;
        if (inner != null) {
            // Tag, length prefix and nested size. An empty but non-null nested message still adds
            // 2 bytes.
            size += CodedOutputStream.computeMessageSize(2, inner == null ? NestedMessage.DEFAULT_INSTANCE : inner);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Field 1 is written before field 2, the same order and rules the size computation uses.
        if (!this.text_.isEmpty()) {
            codedOutputStream.writeString(1, this.text_);
        }
        NestedMessage inner = this.inner_;
        if (inner != null) {
            codedOutputStream.writeMessage(2, inner == null ? NestedMessage.DEFAULT_INSTANCE : inner);
        }
    }

    static {
        StringAndMessageMessage stringAndMessageMessage = new StringAndMessageMessage();
        DEFAULT_INSTANCE = stringAndMessageMessage;
        // Freezes the shared default instance before anything copies from it.
        stringAndMessageMessage.makeImmutable();
    }
}
