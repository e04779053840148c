package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class CodeMessage extends t7.j_2<CodeMessage, CodeMessage.CodeMessageBuilder>
    implements t7.o_2 {

  public static volatile t7.j_2.b_2 PARSER;
  public static final CodeMessage DEFAULT_INSTANCE = new CodeMessage();
  // field 1 (varint)
  public int code_;
  // field 2 (bytes)
  public t7.e kind_ = t7.e.b;

  static {
    DEFAULT_INSTANCE.n();
  }

  @Override
  public final int c() {
    int memoized = this.c;
    if (memoized != -1) {
      return memoized;
    }
    // A zero code adds nothing, as f() skips it. c() and f() must test the same conditions, since
    // the result is kept in this.c and not recomputed.
    int code = code_;
    int size = 0;
    if (code != 0) {
      size = 0 + CodedOutputStream.C(1, code);
    }
    if (!kind_.isEmpty()) {
      size += CodedOutputStream.x(2, kind_);
    }
    this.c = size;
    return size;
  }

  @Override
  public final void f(CodedOutputStream stream) throws CodedOutputStream.OutOfSpaceException {
    int code = code_;
    if (code != 0) {
      stream.J(1, code);
    }
    if (!kind_.isEmpty()) {
      stream.F(2, kind_);
    }
  }

  @Override
  public final Object j(t7.j_2.h_2 method, Object arg0, Object arg1) {
    // Dispatch on the ordinal of the runtime's method selector.
    switch (method.ordinal()) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        t7.j_2.i_2 visitor = (t7.j_2.i_2) arg0;
        CodeMessage other = (CodeMessage) arg1;
        int code = code_;
        int otherCode = other.code_;
        code_ = visitor.h(code, otherCode, code != 0, otherCode != 0);
        t7.e kind = this.kind_;
        // Emptiness is a reference comparison with t7.e.b, the object kind_ starts as.
        t7.e empty = t7.e.b;
        t7.e otherKind = other.kind_;
        this.kind_ = visitor.a(kind != empty, kind, otherKind != empty, otherKind);
        return this;
      }
      case 2: {
        // arg1 is not read; this type has no message field.
        t7.f_2 input = (t7.f_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            // Tag 8 is field 1 as varint (1<<3|0) and 18 is field 2 length-delimited (2<<3|2); tag
            // 0, or j returning false, ends the loop.
            int tag = input.i();
            if (tag != 0) {
              if (tag == 8) {
                code_ = input.f();
                continue;
              }
              if (tag == 18) {
                this.kind_ = input.c();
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
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        // Case 3 returns null without changes; this type has no list fields.
        return null;
      case 4:
        return new CodeMessage();
      case 5:
        return new CodeMessageBuilder();
      case 6:
        break;
      case 7:
        if (PARSER == null) {
          synchronized (CodeMessage.class) {
            if (PARSER == null) {
              PARSER = new t7.j_2.b_2<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }

  public static final class CodeMessageBuilder extends
      t7.j_2.a_2<CodeMessage, CodeMessageBuilder> implements t7.o_2 {
    public CodeMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
