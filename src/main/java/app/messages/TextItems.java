package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class TextItems extends t7.j_2<TextItems, TextItems.TextItemsBuilder>
    implements t7.o_2 {

  public static volatile t7.j_2.b_2 PARSER;
  public static final TextItems DEFAULT_INSTANCE = new TextItems();
  // field 1 (string)
  public String name_ = "";
  // field 2 (repeated message)
  public t7.k_2.b_2<TextItem> items_ = (t7.k_2.b_2<TextItem>) (t7.k_2.b_2) t7.r_2.c;

  static {
    // Every instance starts with the one list in t7.r_2.c; whenever flag a is false, the list is
    // replaced with t7.j_2.o(items) before any add.
    DEFAULT_INSTANCE.n();
  }

  public static TextItemsBuilder newBuilder() {
    return DEFAULT_INSTANCE.r();
  }

  @Override
  public final int c() {
    int memoized = this.c;
    if (memoized != -1) {
      return memoized;
    }
    int size;
    // An empty name adds nothing, as f() skips it; c() and f() must test the same conditions.
    if (!name_.isEmpty()) {
      size = CodedOutputStream.computeStringSize(1, name_) + 0;
    } else {
      size = 0;
    }
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream.z(2, items_.get(i));
    }
    this.c = size;
    return size;
  }

  @Override
  public final void f(CodedOutputStream stream) throws CodedOutputStream.OutOfSpaceException {
    if (!name_.isEmpty()) {
      stream.writeString(1, name_);
    }
    for (int i = 0; i < items_.size(); i++) {
      stream.H(2, items_.get(i));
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
        TextItems other = (TextItems) arg1;
        name_ = visitor.e(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
        this.items_ = visitor.b(this.items_, other.items_);
        return this;
      }
      case 2: {
        t7.f_2 input = (t7.f_2) arg0;
        t7.h_2 extensionRegistry = (t7.h_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tags are field<<3|wire type: 10 is field 1 and 18 is field 2, both length-delimited.
            // Tag 0, or j returning false, ends the loop.
            int tag = input.i();
            if (tag != 0) {
              if (tag == 10) {
                name_ = input.h();
                continue;
              }
              if (tag == 18) {
                t7.k_2.b_2<TextItem> items = this.items_;
                if (!((t7.c_2) items).a) {
                  this.items_ = t7.j_2.o(items);
                }
                this.items_.add(input.d(TextItem.DEFAULT_INSTANCE.k(), extensionRegistry));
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
        ((t7.c_2) this.items_).a = false;
        return null;
      case 4:
        return new TextItems();
      case 5:
        return new TextItemsBuilder();
      case 6:
        break;
      case 7:
        // The field is volatile and checked again under the class lock, so at most one parser is
        // built.
        if (PARSER == null) {
          synchronized (TextItems.class) {
            if (PARSER == null) {
              PARSER = new t7.j_2.b_2<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
    // Cases 2 and 6 return DEFAULT_INSTANCE here, not this.
    return DEFAULT_INSTANCE;
  }

  public static final class TextItemsBuilder extends
      t7.j_2.a_2<TextItems, TextItemsBuilder> implements t7.o_2 {
    public TextItemsBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public final void addItem(TextItem item) {
      l();
      TextItems message = b;
      t7.k_2.b_2<TextItem> items = message.items_;
      if (!((t7.c_2) items).a) {
        message.items_ = t7.j_2.o(items);
      }
      message.items_.add(item);
    }

    public final void setName(String name) {
      l();
      TextItems message = b;
      message.name_ = name;
    }
  }
}
