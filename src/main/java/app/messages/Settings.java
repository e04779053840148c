package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Three int fields, numbered 1 to 3. A zero in any of them is treated as unset and is not written.
 */
public final class Settings extends t7.j_2<Settings, Settings.SettingsBuilder> implements t7.o_2 {
    public static final Settings defaultInstance;
    public int major_;
    public int minor_;
    public int patch_;
    public static volatile t7.j_2.b_2 parser;

    public Settings() {
    }

    @Override
    public final int c() {
        // A cached size is reused while this.c is not -1.
        int size = this.c;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each size call must pair with the write call f() uses for the same field: C with J for
        // major_ and minor_, y with G for patch_. Otherwise the size and the written bytes differ.
        if (this.major_ != 0) {
            size += CodedOutputStream.C(1, this.major_);
        }

        if (this.minor_ != 0) {
            size += CodedOutputStream.C(2, this.minor_);
        }

        if (this.patch_ != 0) {
            size += CodedOutputStream.y(3, this.patch_);
        }

        this.c = size;
        return size;
    }

    @Override
    public final void f(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException {
        if (this.major_ != 0) {
            output.J(1, this.major_);
        }

        if (this.minor_ != 0) {
            output.J(2, this.minor_);
        }

        if (this.patch_ != 0) {
            output.G(3, this.patch_);
        }

    }

    @Override
    public final Object j(t7.j_2.h_2 method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method.ordinal()) {
            case 0:
            case 6:
                return defaultInstance;
            case 1:
                t7.j_2.i_2 arg0_ = (t7.j_2.i_2) arg0;
                Settings msg = (Settings) arg1;
                // Each field is merged with zero meaning unset on both sides.
                boolean thisHas = this.major_ != 0;
                int value = this.major_;
                boolean otherHas = msg.major_ != 0;
                this.major_ = arg0_.h(value, msg.major_, thisHas, otherHas);
                thisHas = this.minor_ != 0;
                value = this.minor_;
                otherHas = msg.minor_ != 0;
                this.minor_ = arg0_.h(value, msg.minor_, thisHas, otherHas);
                thisHas = this.patch_ != 0;
                value = this.patch_;
                otherHas = msg.patch_ != 0;
                this.patch_ = arg0_.h(value, msg.patch_, thisHas, otherHas);
                return this;
            case 2:
                t7.f_2 input = (t7.f_2) arg0;
                t7.h_2 extensionRegistry = (t7.h_2) arg1;
                while (!done) {
                    try {
                        // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints ((n<<3)|0). 0 ends
                        // the loop, and any other tag goes to input.j.
                        int tag = input.i();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.major_ = input.f();
                        } else if (tag == 16) {
                            this.minor_ = input.f();
                        } else if (tag == 24) {
                            this.patch_ = input.f();
                        } else if (!input.j(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures leave as a RuntimeException wrapping an
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // The values are parsed into this, and defaultInstance is returned.
                return defaultInstance;
            case 3:
                return null;
            case 4:
                return new Settings();
            case 5:
                return new SettingsBuilder();
            case 7:
                // parser is volatile and re-checked under the lock, so only one is ever created.
                if (parser == null) {
                    synchronized (Settings.class) {
                        if (parser == null) {
                            parser = new t7.j_2.b_2<>(defaultInstance);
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
        defaultInstance.n();
    }

    public static final class SettingsBuilder extends t7.j_2.a_2<Settings, Settings.SettingsBuilder> implements t7.o_2 {
        public SettingsBuilder() {
            super(Settings.defaultInstance);
        }
    }
}
