/*
 * Wraps an int32 level, an optional nested Record and a byte string, encoding them as fields 1, 2
 * and 3 with the protobuf-lite runtime. A null detail_ means the field is absent: size and write
 * skip it, while getDetail hands back Record.DEFAULT_INSTANCE instead of null. Parsing in
 * dynamicMethod reads tags until the input ends. A repeated field 2 is merged into the Record
 * already held rather than replacing it.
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

public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder>
    implements MessageLiteOrBuilder {

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  public static final Envelope DEFAULT_INSTANCE = new Envelope();
  // field 1 (varint)
  public int level_;
  // field 2 (message)
  public Record detail_;
  // field 3 (bytes)
  public ByteString state_ = ByteString.EMPTY;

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
    if (detail_ != null) {
      // computeMessageSize counts the tag, the length prefix and the nested Record's own
      // serialized size, so this call also fills the size memo inside detail_.
      size += CodedOutputStream.computeMessageSize(2, getDetail());
    }
    if (!state_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(3, state_);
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
    if (detail_ != null) {
      stream.writeMessage(2, getDetail());
    }
    if (!state_.isEmpty()) {
      stream.writeBytes(3, state_);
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
        Envelope other = (Envelope) arg1;
        int level = level_;
        int otherLevel = other.level_;
        level_ = visitor.visitInt(level != 0, level, otherLevel != 0, otherLevel);
        // visitMessage decides, from the two nested Records, which one or which merge of them is
        // kept. Either side may be null.
        this.detail_ = (Record) visitor.visitMessage(this.detail_, other.detail_);
        ByteString state = this.state_;
        ByteString empty = ByteString.EMPTY;
        ByteString otherState = other.state_;
        this.state_ = visitor.visitByteString(state != empty, state, otherState != empty, otherState);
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
              if (tag == 8) {
                level_ = input.readInt32();
                continue;
              }
              if (tag == 18) {
                // The existing Record is turned into a builder before this.detail_ is overwritten
                // on the next statement. Without that copy, the earlier value would be lost
                // instead of merged.
                Record current = this.detail_;
                Record.RecordBuilder builder;
                if (current != null) {
                  builder = (Record.RecordBuilder) current.toBuilder();
                } else {
                  builder = null;
                }
                // Example: field 2 arriving twice, first with level 1 and then with state x,
                // leaves detail_ holding both level 1 and state x. This is because the second
                // parse is merged onto a builder of the first.
                Record parsed = this.detail_ = input.readMessage(Record.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (builder != null) {
                  // Merge the parsed value into the previously set one.
                  builder.mergeFrom(parsed);
                  this.detail_ = (Record) builder.buildPartial();
                }
                continue;
              }
              if (tag == 26) {
                this.state_ = input.readBytes();
                continue;
              }
              if (input.skipField(tag)) {
                continue;
              }
            }
            // Reached on tag 0 (end of input) or when skipField returns false. Fields not seen
            // keep their current values.
            done = true;
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            // Plain I/O failures are rewrapped as InvalidProtocolBufferException inside a
            // RuntimeException, so callers see one exception shape for both decoding and stream
            // errors.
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
        if (PARSER == null) {
          synchronized (Envelope.class) {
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
   * Never returns null. An absent detail reads as Record.DEFAULT_INSTANCE, with level 0 and empty
   * bytes, so this accessor cannot tell an absent Record from an empty one; check detail_ for
   * that.
   */
  public final Record getDetail() {
    Record detail = this.detail_;
    return detail == null ? Record.DEFAULT_INSTANCE : detail;
  }

  public static final class EnvelopeBuilder extends
      GeneratedMessageLite.Builder<Envelope, EnvelopeBuilder> implements MessageLiteOrBuilder {
    public EnvelopeBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
