/*
 * Holds an int32 code (field 1) and a byte string (field 2) as a protobuf-lite message.
 * getSerializedSize and writeTo visit the fields in the same order, and both skip a zero code or
 * empty bytes, so the size reported matches what is written. dynamicMethod is the single entry the
 * runtime calls for generic work: it returns the frozen default, merges another instance, parses
 * from a stream, and creates instances, builders and the shared parser.
 */
package app.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class CodeMessage extends GeneratedMessageLite<CodeMessage, CodeMessage.CodeMessageBuilder>
    implements MessageLiteOrBuilder {

  /**
   * Created on first request in the parser case of dynamicMethod. It is volatile so that the
   * double-checked lock there publishes a fully built parser to other threads.
   */
  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  public static final CodeMessage DEFAULT_INSTANCE = new CodeMessage();
  // field 1 (varint)
  public int code_;
  // field 2 (bytes)
  public ByteString kind_ = ByteString.EMPTY;

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  @Override
  public final int getSerializedSize() {
    int memoized = this.memoizedSerializedSize;
    // -1 means the size is not yet computed. Once stored, the cached size is returned without
    // reading code_ or kind_ again, so it reflects the field values at the first call.
    if (memoized != -1) {
      return memoized;
    }
    int code = code_;
    int size = 0;
    if (code != 0) {
      // Example: code_ = 5 costs one tag byte plus one varint byte, 2 in all. A negative int32 is
      // sign-extended to a 10-byte varint, giving 11.
      size = 0 + CodedOutputStream.computeInt32Size(1, code);
    }
    if (!kind_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(2, kind_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final void writeTo(CodedOutputStream stream) throws IOException {
    int code = code_;
    if (code != 0) {
      stream.writeInt32(1, code);
    }
    if (!kind_.isEmpty()) {
      stream.writeBytes(2, kind_);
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
        CodeMessage other = (CodeMessage) arg1;
        int code = code_;
        int otherCode = other.code_;
        code_ = visitor.visitInt(code != 0, code, otherCode != 0, otherCode);
        ByteString kind = this.kind_;
        ByteString empty = ByteString.EMPTY;
        ByteString otherKind = other.kind_;
        this.kind_ = visitor.visitByteString(kind != empty, kind, otherKind != empty, otherKind);
        return this;
      }
      case 2: {
        CodedInputStream input = (CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            if (tag != 0) {
              // A tag is the field number shifted left by 3 plus the wire type. 8 is field 1 as a
              // varint, and 18 is field 2 as length-delimited (2 << 3 | 2).
              if (tag == 8) {
                code_ = input.readInt32();
                continue;
              }
              if (tag == 18) {
                this.kind_ = input.readBytes();
                continue;
              }
              // Other tags are consumed and dropped. skipField returns false on an end-group tag,
              // which ends the loop just as tag 0 does at the end of input.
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
        return new CodeMessage();
      case 5:
        return new CodeMessageBuilder();
      case 6:
        break;
      case 7:
        if (PARSER == null) {
          synchronized (CodeMessage.class) {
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

  public static final class CodeMessageBuilder extends
      GeneratedMessageLite.Builder<CodeMessage, CodeMessageBuilder> implements MessageLiteOrBuilder {
    public CodeMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
