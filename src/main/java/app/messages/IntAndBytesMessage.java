package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Carries count_ as field 1 and payload_ as field 3. No field 2 is read or written by this class.
 */
public final class IntAndBytesMessage extends t7.j_2<IntAndBytesMessage, IntAndBytesMessage.Builder> implements t7.o_2 {
    public static final IntAndBytesMessage DEFAULT_INSTANCE;
    public static volatile t7.j_2.b_2 PARSER;
    public int count_;
    public t7.e payload_;

    public IntAndBytesMessage() {
        // payload_ starts as the shared t7.e.b instance, so it is never null after construction.
        // c() and f() call isEmpty() on it without a null check.
        t7.e empty = t7.e.b;
        this.payload_ = empty;
    }

    public static final class Builder extends t7.j_2.a_2<IntAndBytesMessage, Builder> implements t7.o_2 {
        public Builder() {
            super(IntAndBytesMessage.DEFAULT_INSTANCE);
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object j(t7.j_2.h_2 method, Object visitorOrInput, Object otherOrRegistry) {
        t7.j_2.b_2<IntAndBytesMessage> parser;
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                t7.j_2.i_2 visitor = (t7.j_2.i_2) visitorOrInput;
                IntAndBytesMessage intAndBytesMessage = (IntAndBytesMessage) otherOrRegistry;
                this.count_ = visitor.h(this.count_, intAndBytesMessage.count_, this.count_ != 0, intAndBytesMessage.count_ != 0);
                boolean hasPayload = true;
                // Presence here means "not the same instance as t7.e.b", judged by identity rather
                // than by content.
                if (this.payload_ == t7.e.b) {
                    hasPayload = false;
                }
                t7.e thisPayload = this.payload_;
                boolean otherHasPayload = intAndBytesMessage.payload_ != t7.e.b;
                t7.e otherPayload = intAndBytesMessage.payload_;
                this.payload_ = visitor.a(hasPayload, thisPayload, otherHasPayload, otherPayload);
                return this;
            case 2:
                t7.f_2 input = (t7.f_2) visitorOrInput;
                t7.h_2 registry = (t7.h_2) otherOrRegistry;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.i();
                        // A tag of 0 ends the loop. So does any tag not matched below for which
                        // input.j returns false.
                        if (tag != 0) {
                            // Tag 8 is field 1 with wire type 0: (1 << 3) | 0 = 8.
                            if (tag == 8) {
                                this.count_ = input.f();
                                continue;
                            }
                            // Tag 26 is field 3 with wire type 2: (3 << 3) | 2 = 26.
                            if (tag == 26) {
                                this.payload_ = input.c();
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
                        // InvalidProtocolBufferException is a subclass of IOException, so its
                        // catch must stay first. Swapped, that catch would be unreachable and
                        // would not compile.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new IntAndBytesMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // PARSER is volatile so the double-checked lock publishes a fully built parser.
                // Only the first caller through the lock creates it.
                if (PARSER == null) {
                    synchronized (IntAndBytesMessage.class) {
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
        // -1 marks a size not yet computed. Once cached, later changes to the public fields are
        // not reflected here.
        int cached = this.c;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        int count = this.count_;
        // Zero count and empty payload are skipped. f() must use the same conditions and field
        // numbers 1 and 3, or the size will not match the bytes written.
        if (count != 0) {
            size = 0 + CodedOutputStream.C(1, count);
        }
        if (!this.payload_.isEmpty()) {
            size += CodedOutputStream.x(3, this.payload_);
        }
        this.c = size;
        return size;
    }

    @Override
    public final void f(CodedOutputStream codedOutputStream) throws CodedOutputStream.OutOfSpaceException {
        int count = this.count_;
        if (count != 0) {
            codedOutputStream.J(1, count);
        }
        if (!this.payload_.isEmpty()) {
            codedOutputStream.F(3, this.payload_);
        }
    }

    static {
        // DEFAULT_INSTANCE must be set before any Builder or parser exists, since both take it in
        // their constructors.
        IntAndBytesMessage intAndBytesMessage = new IntAndBytesMessage();
        DEFAULT_INSTANCE = intAndBytesMessage;
        intAndBytesMessage.n();
    }
}
