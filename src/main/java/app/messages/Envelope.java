package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Zero, null and empty fields are left out of size and output.
 */
public final class Envelope extends t7.j_2<Envelope, Envelope.EnvelopeBuilder>
    implements t7.o_2 {

  public static volatile t7.j_2.b_2 PARSER;
  public static final Envelope DEFAULT_INSTANCE = new Envelope();
  // field 1 (varint)
  public int level_;
  // field 2 (message)
  public Record detail_;
  // field 3 (bytes)
  public t7.e state_ = t7.e.b;

  static {
    DEFAULT_INSTANCE.n();
  }

  @Override
  public final int c() {
    int memoized = this.c;
    if (memoized != -1) {
      return memoized;
    }
    int level = level_;
    int size = 0;
    if (level != 0) {
      size = 0 + CodedOutputStream.C(1, level);
    }
    // A null detail_ is absent. When it is set, getDetail() returns it, so the default instance is
    // never sized or written here.
    if (detail_ != null) {
      size += CodedOutputStream.z(2, getDetail());
    }
    if (!state_.isEmpty()) {
      size += CodedOutputStream.x(3, state_);
    }
    this.c = size;
    return size;
  }

  @Override
  public final void f(CodedOutputStream stream) throws CodedOutputStream.OutOfSpaceException {
    int level = level_;
    if (level != 0) {
      stream.J(1, level);
    }
    if (detail_ != null) {
      stream.H(2, getDetail());
    }
    if (!state_.isEmpty()) {
      stream.F(3, state_);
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
        Envelope other = (Envelope) arg1;
        int level = level_;
        int otherLevel = other.level_;
        level_ = visitor.h(level, otherLevel, level != 0, otherLevel != 0);
        this.detail_ = (Record) visitor.c(this.detail_, other.detail_);
        t7.e state = this.state_;
        // Emptiness is a reference comparison with t7.e.b, the object state_ starts as.
        t7.e empty = t7.e.b;
        t7.e otherState = other.state_;
        this.state_ = visitor.a(state != empty, state, otherState != empty, otherState);
        return this;
      }
      case 2: {
        t7.f_2 input = (t7.f_2) arg0;
        t7.h_2 extensionRegistry = (t7.h_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tags 8, 18 and 26 are field 1 varint, then fields 2 and 3 length-delimited
            // (n<<3|wire type). Tag 0, or j returning false, ends the loop.
            int tag = input.i();
            if (tag != 0) {
              if (tag == 8) {
                level_ = input.f();
                continue;
              }
              if (tag == 18) {
                // The builder is taken from the earlier detail_ before the assignment below
                // overwrites it; with none, the parsed Record stands.
                Record current = this.detail_;
                Record.RecordBuilder builder;
                if (current != null) {
                  builder = (Record.RecordBuilder) current.r();
                } else {
                  builder = null;
                }
                Record parsed = this.detail_ = input.d(Record.DEFAULT_INSTANCE.k(), extensionRegistry);
                if (builder != null) {
                  // Merge the parsed value into the previously set one.
                  builder.m(parsed);
                  this.detail_ = (Record) builder.k();
                }
                continue;
              }
              if (tag == 26) {
                this.state_ = input.c();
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
        return null;
      case 4:
        return new Envelope();
      case 5:
        return new EnvelopeBuilder();
      case 6:
        break;
      case 7:
        // At most one parser: the volatile field is checked again under the class lock.
        if (PARSER == null) {
          synchronized (Envelope.class) {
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

  /**
   * Returns Record.DEFAULT_INSTANCE when unset, so callers never get null; c() and f() still test
   * detail_ itself for presence.
   */
  public final Record getDetail() {
    Record detail = this.detail_;
    return detail == null ? Record.DEFAULT_INSTANCE : detail;
  }

  public static final class EnvelopeBuilder extends
      t7.j_2.a_2<Envelope, EnvelopeBuilder> implements t7.o_2 {
    public EnvelopeBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
