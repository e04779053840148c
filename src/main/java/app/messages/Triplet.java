package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Three varint fields, each left out of size and output when zero.
 */
public final class Triplet extends t7.j_2<Triplet, Triplet.TripletBuilder>
    implements t7.o_2 {

  public static volatile t7.j_2.b_2 PARSER;
  public static final Triplet DEFAULT_INSTANCE = new Triplet();
  // field 1 (varint)
  public int first_;
  // field 2 (varint)
  public int second_;
  // field 3 (varint)
  public int mode_;

  static {
    DEFAULT_INSTANCE.n();
  }

  @Override
  public final int c() {
    int memoized = this.c;
    if (memoized != -1) {
      return memoized;
    }
    int first = this.first_;
    int size = 0;
    // Each zero field adds nothing, as f() skips it. Both methods must test the same conditions
    // because the size is kept in this.c.
    if (first != 0) {
      size = 0 + CodedOutputStream.y(1, first);
    }
    int second = this.second_;
    if (second != 0) {
      size += CodedOutputStream.y(2, second);
    }
    int mode = this.mode_;
    if (mode != 0) {
      size += CodedOutputStream.y(3, mode);
    }
    this.c = size;
    return size;
  }

  @Override
  public final void f(CodedOutputStream stream) throws CodedOutputStream.OutOfSpaceException {
    int first = this.first_;
    if (first != 0) {
      stream.G(1, first);
    }
    int second = this.second_;
    if (second != 0) {
      stream.G(2, second);
    }
    int mode = this.mode_;
    if (mode != 0) {
      stream.G(3, mode);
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
        Triplet other = (Triplet) arg1;
        int first = this.first_;
        int otherFirst = other.first_;
        this.first_ = visitor.h(first, otherFirst, first != 0, otherFirst != 0);
        int second = this.second_;
        int otherSecond = other.second_;
        this.second_ = visitor.h(second, otherSecond, second != 0, otherSecond != 0);
        int mode = this.mode_;
        int otherMode = other.mode_;
        this.mode_ = visitor.h(mode, otherMode, mode != 0, otherMode != 0);
        return this;
      }
      case 2: {
        t7.f_2 input = (t7.f_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints (n<<3|0); a repeated tag keeps
            // the last value read.
            int tag = input.i();
            if (tag != 0) {
              if (tag == 8) {
                this.first_ = input.f();
                continue;
              }
              if (tag == 16) {
                this.second_ = input.f();
                continue;
              }
              if (tag == 24) {
                this.mode_ = input.f();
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
            // An IOException keeps only its message once rewrapped.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        return null;
      case 4:
        return new Triplet();
      case 5:
        return new TripletBuilder();
      case 6:
        break;
      case 7:
        // The field is volatile and checked again under the class lock, so at most one parser is
        // built.
        if (PARSER == null) {
          synchronized (Triplet.class) {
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

  // Maps the wire value of mode_ to 1..3; any other value yields 4.
  public final int getMode() {
    // Worked values: mode_ 0 gives 1, 2 gives 3, and 7 or -1 give 4.
    int mode = this.mode_;
    int result = 1;
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2) {
          // 0 here is only a marker that becomes 4 on return; no mode maps to 0.
          result = 0;
        } else {
          result = 3;
        }
      } else {
        result = 2;
      }
    }
    return result == 0 ? 4 : result;
  }

  public static final class TripletBuilder extends
      t7.j_2.a_2<Triplet, TripletBuilder> implements t7.o_2 {
    public TripletBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
