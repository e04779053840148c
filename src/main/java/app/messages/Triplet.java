/*
 * Holds three integers as fields 1, 2 and 3. They are sized and written as enum varints and read
 * back with readInt32, which decodes the same varint. A zero field is left out on write and stays
 * zero on read. getMode turns the raw mode_ value into a shifted code. Record and InfoWrapper
 * embed this message as their field 2.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Triplet extends GeneratedMessageLite<Triplet, Triplet.TripletBuilder>
    implements MessageLiteOrBuilder {

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  public static final Triplet DEFAULT_INSTANCE = new Triplet();
  // field 1 (varint)
  public int first_;
  // field 2 (varint)
  public int second_;
  // field 3 (varint)
  public int mode_;

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  @Override
  public final int getSerializedSize() {
    int memoized = this.memoizedSerializedSize;
    if (memoized != -1) {
      return memoized;
    }
    int first = this.first_;
    int size = 0;
    if (first != 0) {
      // Enum size equals int32 size. Values 0..127 take 1 varint byte, so with the tag byte each
      // set field adds 2, while a negative value takes 10 bytes plus the tag.
      size = 0 + CodedOutputStream.computeEnumSize(1, first);
    }
    int second = this.second_;
    if (second != 0) {
      size += CodedOutputStream.computeEnumSize(2, second);
    }
    int mode = this.mode_;
    if (mode != 0) {
      size += CodedOutputStream.computeEnumSize(3, mode);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final void writeTo(CodedOutputStream stream) throws IOException {
    int first = this.first_;
    if (first != 0) {
      stream.writeEnum(1, first);
    }
    int second = this.second_;
    if (second != 0) {
      stream.writeEnum(2, second);
    }
    int mode = this.mode_;
    if (mode != 0) {
      stream.writeEnum(3, mode);
    }
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Dispatch on the ordinal of the runtime's method selector.
    switch (method.ordinal()) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Triplet other = (Triplet) arg1;
        int first = this.first_;
        int otherFirst = other.first_;
        // Fields are visited one at a time in number order, and each counts as set only when
        // non-zero.
        this.first_ = visitor.visitInt(first != 0, first, otherFirst != 0, otherFirst);
        int second = this.second_;
        int otherSecond = other.second_;
        this.second_ = visitor.visitInt(second != 0, second, otherSecond != 0, otherSecond);
        int mode = this.mode_;
        int otherMode = other.mode_;
        this.mode_ = visitor.visitInt(mode != 0, mode, otherMode != 0, otherMode);
        return this;
      }
      case 2: {
        CodedInputStream input = (CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            if (tag != 0) {
              // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint); for example, 24
              // = 3 << 3 | 0.
              if (tag == 8) {
                this.first_ = input.readInt32();
                continue;
              }
              if (tag == 16) {
                this.second_ = input.readInt32();
                continue;
              }
              if (tag == 24) {
                this.mode_ = input.readInt32();
                continue;
              }
              // Fields 1 to 3 arriving with another wire type do not match the tags above and are
              // skipped like unknown fields.
              if (input.skipField(tag)) {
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
        return new Triplet();
      case 5:
        return new TripletBuilder();
      case 6:
        break;
      case 7:
        if (PARSER == null) {
          synchronized (Triplet.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    int mode = this.mode_;
    // Starts at 1 so that mode_ 0, the unset value, maps to 1 without entering the branches.
    int result = 1;
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2) {
          // Any value other than 0, 1 or 2, such as 7 or -1, sets the marker 0 here, and the
          // return turns it into 4.
          result = 0;
        } else {
          result = 3;
        }
      } else {
        result = 2;
      }
    }
    // 0 serves only as a marker inside this method, so callers see 1, 2, 3 or 4 and never 0.
    return result == 0 ? 4 : result;
  }

  public static final class TripletBuilder extends
      GeneratedMessageLite.Builder<Triplet, TripletBuilder> implements MessageLiteOrBuilder {
    public TripletBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
