/*
 * Holds a level (int32, field 1), an optional nested Triplet (field 2) and two byte strings
 * (fields 3 and 4); Envelope carries it as its field 2. Encoding writes the fields in number order
 * and drops any that are zero, null or empty, and getSerializedSize counts exactly those bytes.
 * Parsing in dynamicMethod fills fields as their tags arrive: a repeated Triplet is merged into
 * the existing one, while a later bytes value replaces an earlier one. getInfo gives callers a
 * non-null Triplet view of field 2.
 */
package app.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Record extends GeneratedMessageLite<Record, Record.RecordBuilder>
    implements MessageLiteOrBuilder {

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  /**
   * Frozen by the static block below. Builders start from it, and Envelope.getDetail returns it
   * when Envelope.detail_ is null.
   */
  public static final Record DEFAULT_INSTANCE = new Record();
  // field 1 (varint)
  public int level_;
  // field 2 (message)
  public Triplet info_;
  // field 3 (bytes)
  public ByteString state_;
  // field 4 (bytes)
  public ByteString kind_ = state_ = ByteString.EMPTY;

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  @Override
  public final int getSerializedSize() {
    int memoized = this.memoizedSerializedSize;
    if (memoized != -1) {
      return memoized;
    }
    int level = level_;
    int size = 0;
    if (level != 0) {
      size = 0 + CodedOutputStream.computeInt32Size(1, level);
    }
    if (info_ != null) {
      size += CodedOutputStream.computeMessageSize(2, getInfo());
    }
    // On a fresh Record, state_ is not null, because the kind_ initializer also assigns
    // ByteString.EMPTY to state_. So isEmpty here does not hit a null field.
    if (!state_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(3, state_);
    }
    if (!kind_.isEmpty()) {
      // Example: a 3-byte kind_ adds 1 tag byte + 1 length byte + 3 = 5.
      size += CodedOutputStream.computeBytesSize(4, kind_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final void writeTo(CodedOutputStream stream) throws IOException {
    int level = level_;
    if (level != 0) {
      stream.writeInt32(1, level);
    }
    if (info_ != null) {
      stream.writeMessage(2, getInfo());
    }
    if (!state_.isEmpty()) {
      stream.writeBytes(3, state_);
    }
    if (!kind_.isEmpty()) {
      stream.writeBytes(4, kind_);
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
        Record other = (Record) arg1;
        int level = level_;
        int otherLevel = other.level_;
        level_ = visitor.visitInt(level != 0, level, otherLevel != 0, otherLevel);
        this.info_ = (Triplet) visitor.visitMessage(this.info_, other.info_);
        ByteString state = this.state_;
        ByteString empty = ByteString.EMPTY;
        ByteString otherState = other.state_;
        this.state_ = visitor.visitByteString(state != empty, state, otherState != empty, otherState);
        ByteString kind = this.kind_;
        ByteString otherKind = other.kind_;
        this.kind_ = visitor.visitByteString(kind != empty, kind, otherKind != empty, otherKind);
        return this;
      }
      case 2: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            if (tag != 0) {
              // Tags handled are 8 (field 1 varint), 18 (field 2 nested message), 26 (field 3
              // bytes) and 34 (field 4 bytes, 4 << 3 | 2). The order in the input does not matter.
              if (tag == 8) {
                level_ = input.readInt32();
                continue;
              }
              if (tag == 18) {
                Triplet current = this.info_;
                Triplet.TripletBuilder builder;
                if (current != null) {
                  builder = (Triplet.TripletBuilder) current.toBuilder();
                } else {
                  builder = null;
                }
                // Same merge pattern as Envelope's field 2: the old Triplet's builder is taken
                // before this statement overwrites info_. A second field 2 therefore adds to the
                // first rather than replacing it.
                Triplet parsed = this.info_ = input.readMessage(Triplet.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (builder != null) {
                  // Merge the parsed value into the previously set one.
                  builder.mergeFrom(parsed);
                  this.info_ = (Triplet) builder.buildPartial();
                }
                continue;
              }
              if (tag == 26) {
                // A repeated field 3, like field 4, keeps only the last value read.
                this.state_ = input.readBytes();
                continue;
              }
              if (tag == 34) {
                this.kind_ = input.readBytes();
                continue;
              }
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
        return new Record();
      case 5:
        return new RecordBuilder();
      case 6:
        break;
      case 7:
        if (PARSER == null) {
          synchronized (Record.class) {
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

  /**
   * Never returns null: an absent info_ reads as Triplet.DEFAULT_INSTANCE, whose getMode gives 1
   * because mode_ is 0. getSerializedSize and writeTo call this only after checking info_ != null,
   * so the fallback is not serialized.
   */
  public final Triplet getInfo() {
    Triplet info = this.info_;
    return info == null ? Triplet.DEFAULT_INSTANCE : info;
  }

  public static final class RecordBuilder extends
      GeneratedMessageLite.Builder<Record, RecordBuilder> implements MessageLiteOrBuilder {
    public RecordBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
