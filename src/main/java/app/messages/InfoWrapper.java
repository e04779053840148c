/*
 * Carries a single optional Triplet as field 2 of a protobuf-lite message. Size, write and parse
 * handle only that field, and a null info_ costs zero bytes. When field 2 appears more than once
 * in the input, the Triplets are merged rather than the last one winning.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class InfoWrapper extends GeneratedMessageLite<InfoWrapper, InfoWrapper.InfoWrapperBuilder>
    implements MessageLiteOrBuilder {

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  public static final InfoWrapper DEFAULT_INSTANCE = new InfoWrapper();
  // field 2 (message)
  public Triplet info_;

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  @Override
  public final int getSerializedSize() {
    int memoized = this.memoizedSerializedSize;
    if (memoized != -1) {
      return memoized;
    }
    Triplet info = this.info_;
    int size = 0;
    if (info != null) {
      // Example: info_ holding first 1, second 2 and mode 0 has a 4-byte body (two 2-byte
      // entries). The field therefore takes 1 tag byte + 1 length byte + 4 = 6.
      size = 0 + CodedOutputStream.computeMessageSize(2, info == null ? Triplet.DEFAULT_INSTANCE : info);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final void writeTo(CodedOutputStream stream) throws IOException {
    Triplet info = this.info_;
    if (info != null) {
      stream.writeMessage(2, info == null ? Triplet.DEFAULT_INSTANCE : info);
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
        InfoWrapper other = (InfoWrapper) arg1;
        // Presence here is the null check on info_ itself, which visitMessage receives directly,
        // unlike the non-zero flags used for scalar fields.
        this.info_ = (Triplet) visitor.visitMessage(this.info_, other.info_);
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
              // 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2.
              if (tag == 18) {
                Triplet current = this.info_;
                Triplet.TripletBuilder builder;
                if (current != null) {
                  builder = (Triplet.TripletBuilder) current.toBuilder();
                } else {
                  builder = null;
                }
                // readMessage parses a fresh Triplet with the Triplet parser and the caller's
                // extension registry. The result is assigned at once, then replaced by the merged
                // result when an earlier Triplet existed.
                Triplet parsed = this.info_ = input.readMessage(Triplet.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (builder != null) {
                  // Merge the parsed value into the previously set one.
                  builder.mergeFrom(parsed);
                  this.info_ = (Triplet) builder.buildPartial();
                }
                continue;
              }
              // Any tag other than 18 lands here, so fields with other numbers are consumed and
              // not kept.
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
        return new InfoWrapper();
      case 5:
        return new InfoWrapperBuilder();
      case 6:
        break;
      case 7:
        // The first check avoids the lock once the parser exists. The second check, under the
        // class lock, stops two threads that both saw null from each creating a parser.
        if (PARSER == null) {
          synchronized (InfoWrapper.class) {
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

  public static final class InfoWrapperBuilder extends
      GeneratedMessageLite.Builder<InfoWrapper, InfoWrapperBuilder> implements MessageLiteOrBuilder {
    public InfoWrapperBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
