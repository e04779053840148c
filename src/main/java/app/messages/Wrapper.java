package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Field 1 is code_ and field 2 is the nested message info_. info_ is written whenever it is not
 * null, even if its contents are all defaults.
 */
public final class Wrapper extends t7.j_2<Wrapper, Wrapper.WrapperBuilder> implements t7.o_2 {
    public static final Wrapper defaultInstance;
    public int code_;
    public StringMessage info_;
    public static volatile t7.j_2.b_2 parser;

    public Wrapper() {
    }

    @Override
    public final int c() {
        // this.c holds the cached size, with -1 meaning not computed.
        int size = this.c;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Keep these conditions and call pairs (C with J, z with H) in step with f() so the size
        // matches the output.
        if (this.code_ != 0) {
            size += CodedOutputStream.C(1, this.code_);
        }

        if (this.info_ != null) {
            size += CodedOutputStream.z(2, this.info_ == null ? StringMessage.DEFAULT_INSTANCE : this.info_);
        }

        this.c = size;
        return size;
    }

    @Override
    public final void f(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException {
        if (this.code_ != 0) {
            output.J(1, this.code_);
        }

        if (this.info_ != null) {
            output.H(2, this.info_ == null ? StringMessage.DEFAULT_INSTANCE : this.info_);
        }

    }

    @Override
    public final Object j(t7.j_2.h_2 method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method.ordinal()) {
            case 1:
                t7.j_2.i_2 arg0_ = (t7.j_2.i_2) arg0;
                Wrapper msg = (Wrapper) arg1;
                boolean thisHas = this.code_ != 0;
                int value = this.code_;
                boolean otherHas = msg.code_ != 0;
                this.code_ = arg0_.h(value, msg.code_, thisHas, otherHas);
                // code_ merges with zero as unset, and info_ is merged as a nested message.
                this.info_ = (StringMessage) arg0_.c(this.info_, msg.info_);
                return this;
            case 2:
                t7.f_2 input = (t7.f_2) arg0;
                t7.h_2 extensionRegistry = (t7.h_2) arg1;
                while (!done) {
                    try {
                        int tag = input.i();
                        // 8 is field 1 varint (1<<3|0) and 18 is field 2 length-delimited
                        // (2<<3|2).
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.code_ = input.f();
                        } else if (tag == 18) {
                            // A repeated field 2 is combined with the existing info_ through
                            // subBuilder rather than overwriting it.
                            StringMessage.Builder subBuilder = null;
                            if (this.info_ != null) {
                                subBuilder = (StringMessage.Builder) this.info_.r();
                            }

                            this.info_ = input.d(StringMessage.DEFAULT_INSTANCE.k(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.m(this.info_);
                                this.info_ = (StringMessage) subBuilder.k();
                            }
                        } else if (!input.j(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failures surface unchecked, with an InvalidProtocolBufferException
                        // as cause.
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
                return new Wrapper();
            case 5:
                return new WrapperBuilder();
            case 7:
                // parser is volatile and checked again under the lock, so at most one is built.
                if (parser == null) {
                    synchronized (Wrapper.class) {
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
        defaultInstance = new Wrapper();
        defaultInstance.n();
    }

    public static final class WrapperBuilder extends t7.j_2.a_2<Wrapper, Wrapper.WrapperBuilder> implements t7.o_2 {
        public WrapperBuilder() {
            super(Wrapper.defaultInstance);
        }
    }
}
