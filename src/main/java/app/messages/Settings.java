/*
 * Defines a lite protocol-buffer message of three ints, fields 1 to 3, each treated as unset when
 * zero. getSerializedSize sums and caches the bytes of the set fields, and writeTo emits the same
 * fields in the same order. dynamicMethod handles merging, stream parsing and creation of
 * instances, builders and parsers by operation ordinal. A frozen default instance, built in the
 * static block, seeds the builder and the lazily made parser.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Settings extends GeneratedMessageLite<Settings, Settings.SettingsBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared frozen empty message; with all three fields zero it serializes to zero bytes.
     */
    public static final Settings defaultInstance;
    public int major_;
    public int minor_;
    public int patch_;
    /**
     * Set once under the class lock on first request; volatile so other threads see the finished
     * parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

    public Settings() {
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet measured; after the first call the result is kept in
        // memoizedSerializedSize and returned directly.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (this.major_ != 0) {
            // Example: major_ 2 and minor_ 10 cost 2 bytes each (tag plus one varint byte), so the
            // size is 4 while patch_ stays zero.
            size += CodedOutputStream.computeInt32Size(1, this.major_);
        }

        if (this.minor_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.minor_);
        }

        if (this.patch_ != 0) {
            size += CodedOutputStream.computeEnumSize(3, this.patch_);
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes in ascending field order under the same zero checks as getSerializedSize, so the
        // written byte count matches the cached size.
        if (this.major_ != 0) {
            output.writeInt32(1, this.major_);
        }

        if (this.minor_ != 0) {
            output.writeInt32(2, this.minor_);
        }

        if (this.patch_ != 0) {
            output.writeEnum(3, this.patch_);
        }

    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method.ordinal()) {
            case 0:
            case 6:
                return defaultInstance;
            case 1:
                GeneratedMessageLite.Visitor arg0_ = (GeneratedMessageLite.Visitor) arg0;
                Settings msg = (Settings) arg1;
                boolean thisHas = this.major_ != 0;
                int value = this.major_;
                boolean otherHas = msg.major_ != 0;
                // Has-flags come from nonzero values, so a zero in the other message is reported
                // to the visitor as absent.
                this.major_ = arg0_.visitInt(thisHas, value, otherHas, msg.major_);
                thisHas = this.minor_ != 0;
                value = this.minor_;
                otherHas = msg.minor_ != 0;
                this.minor_ = arg0_.visitInt(thisHas, value, otherHas, msg.minor_);
                thisHas = this.patch_ != 0;
                value = this.patch_;
                otherHas = msg.patch_ != 0;
                this.patch_ = arg0_.visitInt(thisHas, value, otherHas, msg.patch_);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints (field << 3); a later
                // occurrence of the same tag overwrites the earlier value.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.major_ = input.readInt32();
                        } else if (tag == 16) {
                            this.minor_ = input.readInt32();
                        } else if (tag == 24) {
                            this.patch_ = input.readInt32();
                        } else if (!input.skipField(tag)) {
                            // Unknown tags are skipped; a false from skipField stops parsing, as
                            // tag 0 does at end of input.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors escape as RuntimeException; an IOException is first turned
                        // into InvalidProtocolBufferException that keeps only its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // The fields were filled into this instance; the returned default instance is not
                // the result.
                return defaultInstance;
            case 3:
                // No list fields, so freezing has nothing to do.
                return null;
            case 4:
                return new Settings();
            case 5:
                return new SettingsBuilder();
            case 7:
                if (parser == null) {
                    synchronized (Settings.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        defaultInstance = new Settings();
        defaultInstance.makeImmutable();
    }

    public static final class SettingsBuilder extends GeneratedMessageLite.Builder<Settings, Settings.SettingsBuilder> implements MessageLiteOrBuilder {
        public SettingsBuilder() {
            super(Settings.defaultInstance);
        }
    }
}
