/*
 * Defines two protocol-buffer lite messages: a batch holding an int count (field 1) and a repeated
 * list of records (field 2), and the nested record holding a payload sub-message (field 1) and
 * three ints (fields 2 to 4). Each message measures itself in getSerializedSize and writes itself
 * in writeTo. Merging, stream parsing, freezing and the creation of instances, builders and
 * parsers all go through one dynamicMethod switch on the operation's ordinal. The batch nests each
 * record's bytes, so its size calculation calls each record's getSerializedSize. Each class keeps
 * a frozen default instance, set up in its static block, that its builder and parser start from.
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

public final class RecordBatch extends GeneratedMessageLite<RecordBatch, RecordBatch.RecordBatchBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, built and frozen in the static block; it is returned for ordinals 0
     * and 6 and seeds both the builder and the parser.
     */
    public static final RecordBatch defaultInstance;
    /**
     * Field 1; zero counts as unset, so a zero count is neither sized nor written.
     */
    public int count_;
    /**
     * Field 2; starts as the shared empty list, which cannot be modified, and is swapped for a
     * mutable copy when parsing adds the first record.
     */
    public Internal.ProtobufList<Record> records_;
    /**
     * Created on first request for ordinal 7; volatile so the double-checked locking below
     * publishes a fully built parser to other threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

    public RecordBatch() {
        // The double cast only adapts the generic type of the shared empty list; no new list is
        // allocated here.
        this.records_ = (Internal.ProtobufList<Record>) (Internal.ProtobufList) emptyProtobufList();
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed; once stored below, later calls return the cached
        // value, so fields are expected to stay unchanged after the size has been asked for.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (this.count_ != 0) {
            // Tag byte plus varint: a count_ of 3 costs 2 bytes, while a negative count is
            // sign-extended to 10 varint bytes and costs 11.
            size += CodedOutputStream.computeInt32Size(1, this.count_);
        }

        for (int i = 0; i < this.records_.size(); i++) {
            // Each record adds its tag, a length prefix and its own size; a 5-byte record costs 1
            // + 1 + 5 = 7, so a count of 3 plus that record gives 9.
            size += CodedOutputStream.computeMessageSize(2, this.records_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Must test and order fields exactly as getSerializedSize does, because the length prefix
        // a parent writes comes from that size; changing one without the other corrupts the
        // output.
        if (this.count_ != 0) {
            output.writeInt32(1, this.count_);
        }
        for (int i = 0; i < this.records_.size(); i++) {
            output.writeMessage(2, this.records_.get(i));
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Starts true and is cleared only when the other message's count is zero, giving the
        // has-flag the visitor needs.
        boolean otherHasCount = true;
        boolean done = false;
        // The ordinal selects the lifecycle operation; ordinals 0 and 6 both answer with the
        // default instance, and any ordinal outside 0 to 7 is rejected.
        switch (method.ordinal()) {
            case 0:
            case 6:
                return defaultInstance;
            case 1:
                GeneratedMessageLite.Visitor arg0_ = (GeneratedMessageLite.Visitor) arg0;
                RecordBatch msg = (RecordBatch) arg1;
                boolean hasCount = this.count_ != 0;
                int count = this.count_;
                if (msg.count_ == 0) {
                    otherHasCount = false;
                }
                // The visitor picks the resulting count from the two has-flags and values, with
                // zero reported as absent on both sides.
                this.count_ = arg0_.visitInt(hasCount, count, otherHasCount, msg.count_);
                this.records_ = arg0_.visitList(this.records_, msg.records_);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tags until the end of input (tag 0) or a tag that skipField declines;
                // fields may arrive in any order, and a repeated count tag overwrites the earlier
                // value.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Tag 8 is field 1 with the varint wire type (1 << 3 | 0).
                            this.count_ = input.readInt32();
                        } else if (tag == 18) {
                            // The list is copied before the first add when it is not mutable
                            if (!this.records_.isModifiable()) {
                                this.records_ = mutableCopy(this.records_);
                            }
                            // Tag 18 is field 2, length-delimited (2 << 3 | 2); each occurrence
                            // appends one record read with the record's own parser, so records
                            // keep their stream order.
                            this.records_.add(input.readMessage(Record.defaultInstance.getParserForType(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            // Unknown fields are skipped, not stored; a false from skipField ends
                            // the read.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure kinds leave the loop as an unchecked RuntimeException, so
                        // callers must inspect the cause to find the protocol error.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // The IOException is rewrapped as InvalidProtocolBufferException carrying
                        // only its message, so its type and stack trace are not kept.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // The parsed fields now live in this instance; the default instance returned here
                // is not the result.
                return defaultInstance;
            case 3:
                // After freezing, adds to the list fail until a mutable copy is taken, which the
                // parse branch does before adding.
                this.records_.makeImmutable();
                return null;
            case 4:
                return new RecordBatch();
            case 5:
                return new RecordBatchBuilder();
            case 7:
                if (parser == null) {
                    synchronized (RecordBatch.class) {
                        if (parser == null) {
                            // Built from the default instance and shared by every later caller
                            // once set.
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
        defaultInstance = new RecordBatch();
        // Frozen so the shared default, whose records list is the empty one, cannot be changed
        // through any reference.
        defaultInstance.makeImmutable();
    }

    public static final class RecordBatchBuilder extends GeneratedMessageLite.Builder<RecordBatch, RecordBatch.RecordBatchBuilder> implements MessageLiteOrBuilder {
        public RecordBatchBuilder() {
            // Each builder starts from the shared default instance.
            super(RecordBatch.defaultInstance);
        }
    }

    public static final class Record extends GeneratedMessageLite<Record, Record.RecordBuilder> implements MessageLiteOrBuilder {
        public static final Record defaultInstance;
        /**
         * Field 1; null means unset, and getPayload substitutes the payload default so that
         * readers receive no null.
         */
        public Payload payload_;
        /**
         * Field 2, kept as the raw number read; getType maps it to 1 through 5. Fields 3 and 4
         * below are plain ints where zero means unset.
         */
        public int type_;
        public int index_;
        public int priority_;
        public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

        public Record() {
        }

        // Maps the stored type number to a 1-based value; unknown numbers give 5
        public final int getType() {
            switch (this.type_) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                default:
                    return 5;
            }
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (this.payload_ != null) {
                // Only reached when payload_ is set, so getPayload returns the stored payload
                // here, not the default.
                size += CodedOutputStream.computeMessageSize(1, getPayload());
            }

            if (this.type_ != 0) {
                size += CodedOutputStream.computeEnumSize(2, this.type_);
            }

            if (this.index_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.index_);
            }

            if (this.priority_ != 0) {
                size += CodedOutputStream.computeEnumSize(4, this.priority_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (this.payload_ != null) {
                output.writeMessage(1, getPayload());
            }

            if (this.type_ != 0) {
                output.writeEnum(2, this.type_);
            }

            if (this.index_ != 0) {
                output.writeInt32(3, this.index_);
            }

            if (this.priority_ != 0) {
                output.writeEnum(4, this.priority_);
            }

        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method.ordinal()) {
                case 1:
                    GeneratedMessageLite.Visitor arg0_ = (GeneratedMessageLite.Visitor) arg0;
                    Record msg = (Record) arg1;
                    // The visitor combines the two payloads as whole sub-messages, either of which
                    // may be null.
                    this.payload_ = (Payload) arg0_.visitMessage(this.payload_, msg.payload_);
                    boolean thisHas = this.type_ != 0;
                    int value = this.type_;
                    boolean otherHas = msg.type_ != 0;
                    this.type_ = arg0_.visitInt(thisHas, value, otherHas, msg.type_);
                    thisHas = this.index_ != 0;
                    value = this.index_;
                    otherHas = msg.index_ != 0;
                    this.index_ = arg0_.visitInt(thisHas, value, otherHas, msg.index_);
                    thisHas = this.priority_ != 0;
                    value = this.priority_;
                    otherHas = msg.priority_ != 0;
                    this.priority_ = arg0_.visitInt(thisHas, value, otherHas, msg.priority_);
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
                                Payload.PayloadBuilder subBuilder = null;
                                if (this.payload_ != null) {
                                    // When a payload already exists it is turned into a builder
                                    // first, so a second occurrence of field 1 merges into the
                                    // first instead of replacing it.
                                    subBuilder = (Payload.PayloadBuilder) this.payload_.toBuilder();
                                }

                                this.payload_ = input.readMessage(Payload.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    // The newly read payload's set fields are merged over the
                                    // earlier ones; buildPartial skips the required-field check.
                                    subBuilder.mergeFrom(this.payload_);
                                    this.payload_ = (Payload) subBuilder.buildPartial();
                                }
                            } else if (tag == 16) {
                                // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints; values are
                                // stored as read, so an unlisted type number such as 7 is kept and
                                // reads as 5 through getType.
                                this.type_ = input.readInt32();
                            } else if (tag == 24) {
                                this.index_ = input.readInt32();
                            } else if (tag == 32) {
                                this.priority_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    }
                    return defaultInstance;
                case 3:
                    // Record has no list fields, so there is nothing to freeze; the payload is
                    // left as it is.
                    return null;
                case 0:
                case 6:
                    return defaultInstance;
                case 4:
                    return new Record();
                case 5:
                    return new Record.RecordBuilder();
                case 7:
                    if (parser == null) {
                        synchronized (Record.class) {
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

        public final Payload getPayload() {
            // Example: a record parsed without tag 10 keeps payload_ null, and this returns the
            // payload default.
            return this.payload_ == null ? Payload.DEFAULT_INSTANCE : this.payload_;
        }

        static {
            defaultInstance = new Record();
            defaultInstance.makeImmutable();
        }

        public static final class RecordBuilder extends GeneratedMessageLite.Builder<Record, Record.RecordBuilder> implements MessageLiteOrBuilder {
            public RecordBuilder() {
                super(Record.defaultInstance);
            }
        }
    }
}
