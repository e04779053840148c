package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Carries number_ as field 1. IntMessage has the same shape with field 2, so their bytes are not
 * interchangeable.
 */
public final class SingleIntMessage extends t7.j_2<SingleIntMessage, SingleIntMessage.Builder> implements t7.o_2 {
    public static final SingleIntMessage DEFAULT_INSTANCE;
    public static volatile t7.j_2.b_2 PARSER;
    public int number_;

    public SingleIntMessage() {
    }

    public static final class Builder extends t7.j_2.a_2<SingleIntMessage, Builder> implements t7.o_2 {
        public Builder() {
            super(SingleIntMessage.DEFAULT_INSTANCE);
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object j(t7.j_2.h_2 method, Object visitorOrInput, Object otherOrRegistry) {
        t7.j_2.b_2<SingleIntMessage> parser;
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                t7.j_2.i_2 visitor = (t7.j_2.i_2) visitorOrInput;
                SingleIntMessage singleIntMessage = (SingleIntMessage) otherOrRegistry;
                // Zero counts as unset on either side of the merge.
                this.number_ = visitor.h(this.number_, singleIntMessage.number_, this.number_ != 0, singleIntMessage.number_ != 0);
                return this;
            case 2:
                t7.f_2 input = (t7.f_2) visitorOrInput;
                t7.h_2 registry = (t7.h_2) otherOrRegistry;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.i();
                        // A tag of 0 ends the loop. So does an unmatched tag for which input.j
                        // returns false.
                        if (tag != 0) {
                            // Tag 8 is field 1 with wire type 0: (1 << 3) | 0 = 8.
                            if (tag == 8) {
                                this.number_ = input.f();
                                continue;
                            }
                            if (input.j(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // The InvalidProtocolBufferException catch must precede this one because
                        // it is a subclass of IOException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new SingleIntMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // PARSER is volatile so the double-checked lock publishes a fully built parser,
                // created once.
                if (PARSER == null) {
                    synchronized (SingleIntMessage.class) {
                        if (PARSER == null) {
                            parser = new t7.j_2.b_2<>(DEFAULT_INSTANCE);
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
    public final int c() {
        // -1 marks a size not yet computed. Later edits to number_ leave the cached size
        // unchanged.
        int cached = this.c;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        int number = this.number_;
        // A zero number_ is omitted. f() must use the same test and field number 1 so size and
        // output agree.
        if (number != 0) {
            size = 0 + CodedOutputStream.C(1, number);
        }
        this.c = size;
        return size;
    }

    @Override
    public final void f(CodedOutputStream codedOutputStream) throws CodedOutputStream.OutOfSpaceException {
        int number = this.number_;
        if (number != 0) {
            codedOutputStream.J(1, number);
        }
    }

    static {
        // DEFAULT_INSTANCE must be assigned before any Builder or parser is created, since both
        // are built from it.
        SingleIntMessage singleIntMessage = new SingleIntMessage();
        DEFAULT_INSTANCE = singleIntMessage;
        singleIntMessage.n();
    }
}
