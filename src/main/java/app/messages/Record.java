package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Record extends t7.j_2<Record, Record.RecordBuilder>
    implements t7.o_2 {

  public static volatile t7.j_2.b_2 PARSER;
  /**
   * Construction runs the chained initializer below, which gives state_ and kind_ the same t7.e.b
   * object. Without it, state_ would stay null and c() would throw on state_.isEmpty().
   */
  public static final Record DEFAULT_INSTANCE = new Record();
  // field 1 (varint)
  public int level_;
  // field 2 (message)
  public Triplet info_;
  // field 3 (bytes)
  public t7.e state_;
  // field 4 (bytes)
  public t7.e kind_ = state_ = t7.e.b;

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
    // A null info_ is absent. When it is set, getInfo() returns it, so the default Triplet is
    // never sized or written here.
    if (info_ != null) {
      size += CodedOutputStream.z(2, getInfo());
    }
    if (!state_.isEmpty()) {
      size += CodedOutputStream.x(3, state_);
    }
    if (!kind_.isEmpty()) {
      size += CodedOutputStream.x(4, kind_);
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
    if (info_ != null) {
      stream.H(2, getInfo());
    }
    if (!state_.isEmpty()) {
      stream.F(3, state_);
    }
    if (!kind_.isEmpty()) {
      stream.F(4, kind_);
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
        Record other = (Record) arg1;
        int level = level_;
        int otherLevel = other.level_;
        level_ = visitor.h(level, otherLevel, level != 0, otherLevel != 0);
        this.info_ = (Triplet) visitor.c(this.info_, other.info_);
        t7.e state = this.state_;
        // One empty reference serves both byte fields; the tests compare by reference, not
        // content.
        t7.e empty = t7.e.b;
        t7.e otherState = other.state_;
        this.state_ = visitor.a(state != empty, state, otherState != empty, otherState);
        t7.e kind = this.kind_;
        t7.e otherKind = other.kind_;
        this.kind_ = visitor.a(kind != empty, kind, otherKind != empty, otherKind);
        return this;
      }
      case 2: {
        t7.f_2 input = (t7.f_2) arg0;
        t7.h_2 extensionRegistry = (t7.h_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tags 8, 18, 26 and 34 are field 1 varint, then fields 2, 3 and 4 length-delimited
            // (n<<3|wire type). Tag 0, or j returning false, ends the loop.
            int tag = input.i();
            if (tag != 0) {
              if (tag == 8) {
                level_ = input.f();
                continue;
              }
              if (tag == 18) {
                // The builder is taken from the earlier info_ before the assignment below
                // overwrites it; with none, the parsed Triplet stands.
                Triplet current = this.info_;
                Triplet.TripletBuilder builder;
                if (current != null) {
                  builder = (Triplet.TripletBuilder) current.r();
                } else {
                  builder = null;
                }
                Triplet parsed = this.info_ = input.d(Triplet.DEFAULT_INSTANCE.k(), extensionRegistry);
                if (builder != null) {
                  // Merge the parsed value into the previously set one.
                  builder.m(parsed);
                  this.info_ = (Triplet) builder.k();
                }
                continue;
              }
              if (tag == 26) {
                this.state_ = input.c();
                continue;
              }
              if (tag == 34) {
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
        return null;
      case 4:
        return new Record();
      case 5:
        return new RecordBuilder();
      case 6:
        break;
      case 7:
        // At most one parser: the volatile field is checked again under the class lock.
        if (PARSER == null) {
          synchronized (Record.class) {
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
   * Returns Triplet.DEFAULT_INSTANCE when unset; c() and f() test info_ itself for presence.
   */
  public final Triplet getInfo() {
    Triplet info = this.info_;
    return info == null ? Triplet.DEFAULT_INSTANCE : info;
  }

  public static final class RecordBuilder extends
      t7.j_2.a_2<Record, RecordBuilder> implements t7.o_2 {
    public RecordBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
