/*
 * Holds a UTF-8 name (field 1) and a list of TextItem messages (field 2), encoded with the
 * protobuf-lite runtime. The list starts as the shared empty list, and the freeze step in
 * dynamicMethod makes it immutable. Both the parse loop and the builder's addItem therefore swap
 * in a mutable copy before adding. Each list element is written as its own field 2 entry, so n
 * items cost n tags and n length prefixes.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class TextItems extends GeneratedMessageLite<TextItems, TextItems.TextItemsBuilder>
    implements MessageLiteOrBuilder {

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  public static final TextItems DEFAULT_INSTANCE = new TextItems();
  // field 1 (string)
  public String name_ = "";
  // field 2 (repeated message)
  public Internal.ProtobufList<TextItem> items_ = (Internal.ProtobufList<TextItem>) (Internal.ProtobufList) emptyProtobufList();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Starts from the frozen default. The builder's copyOnWrite calls give it its own instance
   * before setName or addItem change anything.
   */
  public static TextItemsBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public final int getSerializedSize() {
    int memoized = this.memoizedSerializedSize;
    if (memoized != -1) {
      return memoized;
    }
    int size;
    if (!name_.isEmpty()) {
      // Example: the name "ab" costs 1 tag byte + 1 length byte + 2 = 4. An empty name costs
      // nothing and is not written.
      size = CodedOutputStream.computeStringSize(1, name_) + 0;
    } else {
      size = 0;
    }
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, items_.get(i));
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final void writeTo(CodedOutputStream stream) throws IOException {
    if (!name_.isEmpty()) {
      stream.writeString(1, name_);
    }
    for (int i = 0; i < items_.size(); i++) {
      stream.writeMessage(2, items_.get(i));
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
        TextItems other = (TextItems) arg1;
        name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
        this.items_ = visitor.visitList(this.items_, other.items_);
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
              if (tag == 10) {
                // Rejects bytes that are not valid UTF-8. The resulting
                // InvalidProtocolBufferException leaves the loop through the RuntimeException
                // wrapping below.
                name_ = input.readStringRequireUtf8();
                continue;
              }
              if (tag == 18) {
                Internal.ProtobufList<TextItem> items = this.items_;
                // The list may be the shared empty list or one frozen by the freeze step, and
                // adding to it without this copy would throw.
                if (!items.isModifiable()) {
                  this.items_ = mutableCopy(items);
                }
                this.items_.add(input.readMessage(TextItem.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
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
        // Freezing the list here is why the parse loop and addItem check isModifiable. name_ is a
        // String and needs no freezing.
        this.items_.makeImmutable();
        return null;
      case 4:
        return new TextItems();
      case 5:
        return new TextItemsBuilder();
      case 6:
        break;
      case 7:
        if (PARSER == null) {
          synchronized (TextItems.class) {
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

  public static final class TextItemsBuilder extends
      GeneratedMessageLite.Builder<TextItems, TextItemsBuilder> implements MessageLiteOrBuilder {
    public TextItemsBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public final void addItem(TextItem item) {
      copyOnWrite();
      TextItems message = instance;
      Internal.ProtobufList<TextItem> items = message.items_;
      // After copyOnWrite, the instance may still hold a frozen list, such as the default's empty
      // one, so it is copied before the add.
      if (!items.isModifiable()) {
        message.items_ = mutableCopy(items);
      }
      message.items_.add(item);
    }

    /**
     * Stores name as given, with no null check. A null would make name_.isEmpty() throw
     * NullPointerException in getSerializedSize and writeTo, so callers must pass a non-null
     * value.
     */
    public final void setName(String name) {
      copyOnWrite();
      TextItems message = instance;
      message.name_ = name;
    }
  }
}
