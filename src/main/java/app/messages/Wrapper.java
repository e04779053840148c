/*
 * Defines a lite protocol-buffer message pairing an int code (field 1) with an optional string
 * sub-message (field 2). getSerializedSize and writeTo handle the set fields in the same order,
 * with a zero code and a null info counting as unset. dynamicMethod covers merging, stream parsing
 * and creation of instances, builders and parsers by operation ordinal. When field 2 appears more
 * than once in a stream, the copies are merged into one sub-message. A frozen default instance
 * from the static block seeds the builder and the lazily built parser.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Wrapper extends GeneratedMessageLite<Wrapper, Wrapper.WrapperBuilder> implements MessageLiteOrBuilder {
    public static final Wrapper defaultInstance;
    public int code_;
    /**
     * Field 2; null means unset, so nothing is sized or written for it.
     */
    public StringMessage info_;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

    public Wrapper() {
    }

    @Override
    public final int getSerializedSize() {
        // -1 until measured; the sum is cached for later calls.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (this.code_ != 0) {
            // Example: code_ 1 costs 2 bytes, and a 4-byte info message adds 1 + 1 + 4 = 6, giving
            // 8.
            size += CodedOutputStream.computeInt32Size(1, this.code_);
        }

        if (this.info_ != null) {
            size += CodedOutputStream.computeMessageSize(2, this.info_ == null ? StringMessage.DEFAULT_INSTANCE : this.info_);
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (this.code_ != 0) {
            output.writeInt32(1, this.code_);
        }

        if (this.info_ != null) {
            output.writeMessage(2, this.info_ == null ? StringMessage.DEFAULT_INSTANCE : this.info_);
        }

    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method.ordinal()) {
            case 1:
                GeneratedMessageLite.Visitor arg0_ = (GeneratedMessageLite.Visitor) arg0;
                Wrapper msg = (Wrapper) arg1;
                boolean thisHas = this.code_ != 0;
                int value = this.code_;
                boolean otherHas = msg.code_ != 0;
                this.code_ = arg0_.visitInt(thisHas, value, otherHas, msg.code_);
                // The visitor combines the two sub-messages, either of which may be null.
                this.info_ = (StringMessage) arg0_.visitMessage(this.info_, msg.info_);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Tag 8 is field 1 as a varint; a repeated tag keeps the last value.
                            this.code_ = input.readInt32();
                        } else if (tag == 18) {
                            StringMessage.Builder subBuilder = null;
                            if (this.info_ != null) {
                                // Existing info is turned into a builder, so the next occurrence
                                // of tag 18 merges into it instead of replacing it.
                                subBuilder = (StringMessage.Builder) this.info_.toBuilder();
                            }

                            this.info_ = input.readMessage(StringMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.info_);
                                // buildPartial returns the merged message without a required-field
                                // check.
                                this.info_ = (StringMessage) subBuilder.buildPartial();
                            }
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as RuntimeException; an IOException becomes
                        // InvalidProtocolBufferException that keeps only its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                return defaultInstance;
            case 3:
                // No list fields, so freezing does nothing here.
                return null;
            case 0:
            case 6:
                return defaultInstance;
            case 4:
                return new Wrapper();
            case 5:
                return new WrapperBuilder();
            case 7:
                if (parser == null) {
                    synchronized (Wrapper.class) {
                        if (parser == null) {
                            // Double-checked under the class lock so one parser, built from the
                            // default instance, is kept and shared.
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        defaultInstance = new Wrapper();
        defaultInstance.makeImmutable();
    }

    public static final class WrapperBuilder extends GeneratedMessageLite.Builder<Wrapper, Wrapper.WrapperBuilder> implements MessageLiteOrBuilder {
        public WrapperBuilder() {
            super(Wrapper.defaultInstance);
        }
    }
}
