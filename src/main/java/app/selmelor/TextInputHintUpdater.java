package app.selmelor;

import android.util.Log;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import app.data.WovnState;
import updaters.ViewUpdater;

/**
 * Sets the hint of a TextInputLayout held as a plain ViewGroup.
 */
public final class TextInputHintUpdater extends ViewUpdater<CharSequence> {
    public final ViewGroup container;

    public final ViewSwapper owner;

    public TextInputHintUpdater(ViewSwapper owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void run() {
        // TextInputLayout is called through reflection
        try {
            // Any failure here is swallowed. A warning is logged only when WovnState.logLevel is 3
            // or below.
            Method setHint = this.owner.textInputLayoutClass.getMethod("setHint",
                    new Class[]{CharSequence.class});
            setHint.invoke(this.container, new Object[]{this.value});
        } catch (Exception e) {
            if (WovnState.logLevel <= 3) {
                Log.w("WOVN", "Failed to setHint for TextInputLayout");
            }
        }
    }
}
