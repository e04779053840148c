/*
 * Defines a lite protocol-buffer batch of text records: an int count (field 1) and a repeated list
 * of records (field 2), each record holding a UTF-8 string (field 1) and three ints (fields 2 to
 * 4). Both messages size themselves in getSerializedSize and write in writeTo with the same tests
 * and order. Merging, stream parsing, freezing and the creation of instances, builders and parsers
 * go through a dynamicMethod switch on the operation ordinal. Parsing the batch hands each
 * length-delimited record to the record's own parser and appends the result. Static blocks build
 * the frozen default instances that builders and parsers start from.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class TextBatch extends GeneratedMessageLite<TextBatch, TextBatch.TextBatchBuilder> implements MessageLiteOrBuilder {
    /**
     * Frozen empty batch, returned for ordinals 0 and 6 and used by the builder and the parser.
     */
    public static final TextBatch defaultInstance;
    public int count_;
    /**
     * Begins as the shared unmodifiable empty list; the parse branch swaps in a mutable copy
     * before adding.
     */
    public Internal.ProtobufList<TextRecord> records_;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

    public TextBatch() {
        this.records_ = (Internal.ProtobufList<TextRecord>) (Internal.ProtobufList) emptyProtobufList();
    }

    @Override
    public final int getSerializedSize() {
        // -1 until first computed; once cached, later field changes are not reflected in the
        // returned size.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (this.count_ != 0) {
            // Example: count_ 300 needs a 2-byte varint plus the tag byte, so 3 bytes.
            size += CodedOutputStream.computeInt32Size(1, this.count_);
        }

        for (int i = 0; i < this.records_.size(); i++) {
            // Each record costs tag plus length varint plus body; a record with all defaults costs
            // 1 + 1 + 0 = 2 bytes.
            size += CodedOutputStream.computeMessageSize(2, this.records_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Mirrors getSerializedSize field for field, so the length prefix a parent writes from
        // that size fits these bytes.
        if (this.count_ != 0) {
            output.writeInt32(1, this.count_);
        }
        for (int i = 0; i < this.records_.size(); i++) {
            output.writeMessage(2, this.records_.get(i));
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean otherHasCount = true;
        boolean done = false;
        switch (method.ordinal()) {
            case 0:
            case 6:
                return defaultInstance;
            case 1:
                GeneratedMessageLite.Visitor arg0_ = (GeneratedMessageLite.Visitor) arg0;
                TextBatch msg = (TextBatch) arg1;
                boolean hasCount = this.count_ != 0;
                int count = this.count_;
                // The other message counts as having a count only when its count is nonzero.
                if (msg.count_ == 0) {
                    otherHasCount = false;
                }
                this.count_ = arg0_.visitInt(hasCount, count, otherHasCount, msg.count_);
                // The two record lists are handed to the visitor, which decides how they combine.
                this.records_ = arg0_.visitList(this.records_, msg.records_);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Loops until tag 0 or a tag skipField declines; tag 8 is field 1 as a varint and
                // tag 18 is field 2, length-delimited.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.count_ = input.readInt32();
                        } else if (tag == 18) {
                            // The list is copied before the first add when it is not mutable
                            if (!this.records_.isModifiable()) {
                                this.records_ = mutableCopy(this.records_);
                            }
                            // Records are appended in stream order; a malformed record throws from
                            // readMessage and is caught below.
                            this.records_.add(input.readMessage(TextRecord.defaultInstance.getParserForType(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // The IOException keeps only its message inside the protocol exception,
                        // and both cases surface as RuntimeException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                return defaultInstance;
            case 3:
                // After freezing, the list rejects adds; a later parse into this instance copies
                // it first.
                this.records_.makeImmutable();
                return null;
            case 4:
                return new TextBatch();
            case 5:
                return new TextBatchBuilder();
            case 7:
                if (parser == null) {
                    synchronized (TextBatch.class) {
                        if (parser == null) {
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
        defaultInstance = new TextBatch();
        defaultInstance.makeImmutable();
    }

    public static final class TextBatchBuilder extends GeneratedMessageLite.Builder<TextBatch, TextBatch.TextBatchBuilder> implements MessageLiteOrBuilder {
        public TextBatchBuilder() {
            super(TextBatch.defaultInstance);
        }
    }

    public static final class TextRecord extends GeneratedMessageLite<TextRecord, TextRecord.TextRecordBuilder> implements MessageLiteOrBuilder {
        public static final TextRecord defaultInstance;
        /**
         * Field 1; starts as the empty string so the isEmpty checks have a string to test, and
         * empty is treated as unset. Fields 2 to 4 below are ints where zero means unset.
         */
        public String text_;
        public int offset_;
        public int length_;
        public int rank_;
        public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

        public TextRecord() {
            this.text_ = "";
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!text_.isEmpty()) {
                // Tag, length varint and UTF-8 bytes: "abc" costs 1 + 1 + 3 = 5.
                size += CodedOutputStream.computeStringSize(1, this.text_);
            }

            if (this.offset_ != 0) {
                size += CodedOutputStream.computeEnumSize(2, this.offset_);
            }

            if (this.length_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.length_);
            }

            if (this.rank_ != 0) {
                size += CodedOutputStream.computeEnumSize(4, this.rank_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (!this.text_.isEmpty()) {
                output.writeString(1, this.text_);
            }

            if (this.offset_ != 0) {
                output.writeEnum(2, this.offset_);
            }

            if (this.length_ != 0) {
                output.writeInt32(3, this.length_);
            }

            if (this.rank_ != 0) {
                output.writeEnum(4, this.rank_);
            }

        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method.ordinal()) {
                case 1:
                    GeneratedMessageLite.Visitor arg0_ = (GeneratedMessageLite.Visitor) arg0;
                    TextRecord msg = (TextRecord) arg1;
                    // The string has-flags come from emptiness, so an empty string on either side
                    // is reported to the visitor as absent.
                    this.text_ = arg0_.visitString(!this.text_.isEmpty(), this.text_, !msg.text_.isEmpty(), msg.text_);
                    boolean thisHas = this.offset_ != 0;
                    int value = this.offset_;
                    boolean otherHas = msg.offset_ != 0;
                    this.offset_ = arg0_.visitInt(thisHas, value, otherHas, msg.offset_);
                    thisHas = this.length_ != 0;
                    value = this.length_;
                    otherHas = msg.length_ != 0;
                    this.length_ = arg0_.visitInt(thisHas, value, otherHas, msg.length_);
                    thisHas = this.rank_ != 0;
                    value = this.rank_;
                    otherHas = msg.rank_ != 0;
                    this.rank_ = arg0_.visitInt(thisHas, value, otherHas, msg.rank_);
                    return this;
                case 2:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;

                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Tag 10 is field 1, length-delimited; bytes that are not valid
                                // UTF-8 make this throw InvalidProtocolBufferException.
                                this.text_ = input.readStringRequireUtf8();
                            } else if (tag == 16) {
                                // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints, stored as
                                // read.
                                this.offset_ = input.readInt32();
                            } else if (tag == 24) {
                                this.length_ = input.readInt32();
                            } else if (tag == 32) {
                                this.rank_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    }
                    // The record's fields are now in this instance; the default instance returned
                    // is not the result.
                    return defaultInstance;
                case 3:
                    // No list fields, so nothing to freeze.
                    return null;
                case 0:
                case 6:
                    return defaultInstance;
                case 4:
                    return new TextRecord();
                case 5:
                    return new TextRecordBuilder();
                case 7:
                    if (parser == null) {
                        synchronized (TextRecord.class) {
                            if (parser == null) {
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
            defaultInstance = new TextRecord();
            // Frozen default with empty text and zero ints; builders and the parser start from it.
            defaultInstance.makeImmutable();
        }

        public static final class TextRecordBuilder extends GeneratedMessageLite.Builder<TextRecord, TextRecord.TextRecordBuilder> implements MessageLiteOrBuilder {
            public TextRecordBuilder() {
                super(TextRecord.defaultInstance);
            }
        }
    }
}
