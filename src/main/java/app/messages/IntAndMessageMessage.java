/*
 * Protocol-buffer lite message that pairs an int32 count in field 1 with a nested
 * StringAndMessageMessage in field 2. dynamicMethod serves the base class's operation ordinals;
 * the parse path reads the nested message with that type's own parser. If field 2 appears more
 * than once, each new occurrence is merged into the existing inner message rather than replacing
 * it. getSerializedSize and writeTo include the nested message whenever inner_ is non-null, even
 * when it is itself empty. Sizes for the nested part come from the inner message's own
 * getSerializedSize, so its cache is used too.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class IntAndMessageMessage extends GeneratedMessageLite<IntAndMessageMessage, IntAndMessageMessage.Builder> implements MessageLiteOrBuilder {
    public static final IntAndMessageMessage DEFAULT_INSTANCE;
    /**
     * Volatile holder for the parser that ordinal 7 creates once, under the class lock.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public int count_;
    /**
     * Null means the nested message is absent. Unlike the scalar fields, it has no empty sentinel.
     */
    public StringAndMessageMessage inner_;

    public IntAndMessageMessage() {
    }

    /**
     * Built on DEFAULT_INSTANCE, which the static initializer creates before any Builder can
     * exist.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<IntAndMessageMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(IntAndMessageMessage.DEFAULT_INSTANCE);
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitorOrInput, Object otherOrRegistry) {
        GeneratedMessageLite.DefaultInstanceBasedParser<IntAndMessageMessage> parser;
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) visitorOrInput;
                IntAndMessageMessage intAndMessageMessage = (IntAndMessageMessage) otherOrRegistry;
                // A zero count on either side counts as unset, so merging never copies a zero over
                // a nonzero value.
                this.count_ = visitor.visitInt(this.count_ != 0, this.count_, intAndMessageMessage.count_ != 0, intAndMessageMessage.count_);
                // The visitor receives both inner references, which may be null, and returns the
                // combined nested message.
                this.inner_ = (StringAndMessageMessage) visitor.visitMessage(this.inner_, intAndMessageMessage.inner_);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) visitorOrInput;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) otherOrRegistry;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 = field 1 as a varint.
                            if (tag == 8) {
                                this.count_ = input.readInt32();
                                continue;
                            }
                            // Tag 18 = (2 << 3) | 2: field 2, length-delimited, which carries the
                            // nested message.
                            if (tag == 18) {
                                // Merge into an existing inner message if one is already set
                                GeneratedMessageLite current = this.inner_;
                                GeneratedMessageLite.Builder builder = null;
                                if (current != null) {
                                    // A builder copy of the current inner message is taken before
                                    // reading, so the newly read fields can be layered on top of
                                    // it.
                                    builder = (StringAndMessageMessage.Builder) current.toBuilder();
                                }
                                // Reads a length-prefixed nested message with
                                // StringAndMessageMessage's parser, passing on the extension
                                // registry.
                                StringAndMessageMessage stringAndMessageMessage = (StringAndMessageMessage) input.readMessage(StringAndMessageMessage.DEFAULT_INSTANCE.getParserForType(), registry);
                                this.inner_ = stringAndMessageMessage;
                                if (builder != null) {
                                    builder.mergeFrom(stringAndMessageMessage);
                                    // buildPartial builds the merged message without the
                                    // initialization check that build() applies.
                                    this.inner_ = (StringAndMessageMessage) builder.buildPartial();
                                }
                                continue;
                            }
                            // Other fields are consumed and discarded. A false return from
                            // skipField ends the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // This catch must stay ahead of the IOException catch because of the
                        // subclass relationship.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Wraps general I/O errors as parse errors inside an unchecked exception.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // Parsed data is in this object; the returned default instance is not the result.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new IntAndMessageMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Lazy, thread-safe creation of the shared parser using double-checked locking on
                // the volatile field.
                if (PARSER == null) {
                    synchronized (IntAndMessageMessage.class) {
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
        // Returns the cached size when one exists; -1 means not yet computed.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int count = this.count_;
        int size = count != 0 ? 0 + CodedOutputStream.computeInt32Size(1, count) : 0;
        StringAndMessageMessage inner = this.inner_;
        // A present but empty inner message still costs 2 bytes: one tag byte and a zero length
        // byte.
        if (inner != null) {
            // Adds tag + length varint + inner size. An inner message with text "ab" and nothing
            // else is 1 + 1 + 2 = 4 bytes, so this adds 1 + 1 + 4 = 6.
            size += CodedOutputStream.computeMessageSize(2, inner == null ? StringAndMessageMessage.DEFAULT_INSTANCE : inner);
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
        StringAndMessageMessage inner = this.inner_;
        // Written only when non-null, matching the size computation. writeMessage writes the
        // length prefix from the inner message's size before its bytes.
        if (inner != null) {
            codedOutputStream.writeMessage(2, inner == null ? StringAndMessageMessage.DEFAULT_INSTANCE : inner);
        }
    }

    static {
        IntAndMessageMessage intAndMessageMessage = new IntAndMessageMessage();
        DEFAULT_INSTANCE = intAndMessageMessage;
        // Freezes the shared default so that merges and parses cannot change it.
        intAndMessageMessage.makeImmutable();
    }
}
