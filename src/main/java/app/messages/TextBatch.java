package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The layout is the same as RecordBatch: count_ is field 1 and the TextRecord list is field 2.
 * count_ is not tied to the list size.
 */
public final class TextBatch extends t7.j_2<TextBatch, TextBatch.TextBatchBuilder> implements t7.o_2 {
    public static final TextBatch defaultInstance;
    public int count_;
    public t7.k_2.b_2<TextRecord> records_;
    public static volatile t7.j_2.b_2 parser;

    public TextBatch() {
        // All new instances share the static list t7.r_2.c, so parsing copies it before the first
        // add instead of adding to it.
        this.records_ = (t7.k_2.b_2<TextRecord>) (t7.k_2.b_2) t7.r_2.c;
    }

    @Override
    public final int c() {
        // -1 in this.c means the size is not cached yet. After the first call, the stored value is
        // returned as is.
        int size = this.c;
        if (size != -1) {
            return size;
        }

        size = 0;
        // This skips the same fields f() skips and uses matching call pairs (C with J, z with H),
        // so the size equals the bytes written.
        if (this.count_ != 0) {
            size += CodedOutputStream.C(1, this.count_);
        }

        for (int i = 0; i < this.records_.size(); i++) {
            size += CodedOutputStream.z(2, this.records_.get(i));
        }
        this.c = size;
        return size;
    }

    @Override
    public final void f(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException {
        if (this.count_ != 0) {
            output.J(1, this.count_);
        }
        for (int i = 0; i < this.records_.size(); i++) {
            output.H(2, this.records_.get(i));
        }
    }

    @Override
    public final Object j(t7.j_2.h_2 method, Object arg0, Object arg1) {
        // otherHasCount is true unless msg.count_ is zero, so zero is treated as unset on both
        // sides.
        boolean otherHasCount = true;
        boolean done = false;
        switch (method.ordinal()) {
            case 0:
            case 6:
                return defaultInstance;
            case 1:
                t7.j_2.i_2 arg0_ = (t7.j_2.i_2) arg0;
                TextBatch msg = (TextBatch) arg1;
                boolean hasCount = this.count_ != 0;
                int count = this.count_;
                if (msg.count_ == 0) {
                    otherHasCount = false;
                }
                this.count_ = arg0_.h(count, msg.count_, hasCount, otherHasCount);
                this.records_ = arg0_.b(this.records_, msg.records_);
                return this;
            case 2:
                t7.f_2 input = (t7.f_2) arg0;
                t7.h_2 extensionRegistry = (t7.h_2) arg1;
                while (!done) {
                    try {
                        // 8 is (1<<3)|0, field 1 varint, and 18 is (2<<3)|2, field 2
                        // length-delimited. Tag 0 ends input.
                        int tag = input.i();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.count_ = input.f();
                        } else if (tag == 18) {
                            // The list is copied before the first add when it is not mutable
                            if (!((t7.c_2) this.records_).a) {
                                this.records_ = t7.j_2.o(this.records_);
                            }
                            // Each tag 18 adds one TextRecord in input order.
                            this.records_.add(input.d(TextRecord.defaultInstance.k(), extensionRegistry));
                        } else if (!input.j(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // The parsed data stays in this; defaultInstance is what is returned.
                return defaultInstance;
            case 3:
                ((t7.c_2) this.records_).a = false;
                return null;
            case 4:
                return new TextBatch();
            case 5:
                return new TextBatchBuilder();
            case 7:
                // parser is volatile and re-checked under the class lock, so only one instance is
                // ever stored.
                if (parser == null) {
                    synchronized (TextBatch.class) {
                        if (parser == null) {
                            parser = new t7.j_2.b_2<>(defaultInstance);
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
        defaultInstance.n();
    }

    public static final class TextBatchBuilder extends t7.j_2.a_2<TextBatch, TextBatch.TextBatchBuilder> implements t7.o_2 {
        public TextBatchBuilder() {
            super(TextBatch.defaultInstance);
        }
    }

    public static final class TextRecord extends t7.j_2<TextRecord, TextRecord.TextRecordBuilder> implements t7.o_2 {
        public static final TextRecord defaultInstance;
        public String text_;
        public int offset_;
        public int length_;
        public int rank_;
        public static volatile t7.j_2.b_2 parser;

        public TextRecord() {
            // text_ starts as "" so c(), f() and the merge can call isEmpty() on a new instance.
            // An empty text is treated as unset and is not written.
            this.text_ = "";
        }

        @Override
        public final int c() {
            int size = this.c;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!text_.isEmpty()) {
                size += CodedOutputStream.A(1, this.text_);
            }

            if (this.offset_ != 0) {
                size += CodedOutputStream.y(2, this.offset_);
            }

            if (this.length_ != 0) {
                size += CodedOutputStream.C(3, this.length_);
            }

            if (this.rank_ != 0) {
                size += CodedOutputStream.y(4, this.rank_);
            }

            this.c = size;
            return size;
        }

        @Override
        public final void f(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException {
            if (!this.text_.isEmpty()) {
                output.I(1, this.text_);
            }

            if (this.offset_ != 0) {
                output.G(2, this.offset_);
            }

            if (this.length_ != 0) {
                output.J(3, this.length_);
            }

            if (this.rank_ != 0) {
                output.G(4, this.rank_);
            }

        }

        @Override
        public final Object j(t7.j_2.h_2 method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method.ordinal()) {
                case 1:
                    t7.j_2.i_2 arg0_ = (t7.j_2.i_2) arg0;
                    TextRecord msg = (TextRecord) arg1;
                    // Both sides count empty text as unset.
                    this.text_ = arg0_.e(!this.text_.isEmpty(), this.text_, !msg.text_.isEmpty(), msg.text_);
                    boolean thisHas = this.offset_ != 0;
                    int value = this.offset_;
                    boolean otherHas = msg.offset_ != 0;
                    this.offset_ = arg0_.h(value, msg.offset_, thisHas, otherHas);
                    thisHas = this.length_ != 0;
                    value = this.length_;
                    otherHas = msg.length_ != 0;
                    this.length_ = arg0_.h(value, msg.length_, thisHas, otherHas);
                    thisHas = this.rank_ != 0;
                    value = this.rank_;
                    otherHas = msg.rank_ != 0;
                    this.rank_ = arg0_.h(value, msg.rank_, thisHas, otherHas);
                    return this;
                case 2:
                    t7.f_2 input = (t7.f_2) arg0;
                    t7.h_2 extensionRegistry = (t7.h_2) arg1;

                    while (!done) {
                        try {
                            int tag = input.i();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.text_ = input.h();
                            } else if (tag == 16) {
                                this.offset_ = input.f();
                            } else if (tag == 24) {
                                this.length_ = input.f();
                            } else if (tag == 32) {
                                this.rank_ = input.f();
                            } else if (!input.j(tag)) {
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
                                parser = new t7.j_2.b_2<>(defaultInstance);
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
            defaultInstance.n();
        }

        public static final class TextRecordBuilder extends t7.j_2.a_2<TextRecord, TextRecord.TextRecordBuilder> implements t7.o_2 {
            public TextRecordBuilder() {
                super(TextRecord.defaultInstance);
            }
        }
    }
}
