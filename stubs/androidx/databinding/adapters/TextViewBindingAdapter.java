// Stands in for the AndroidX data-binding adapters (androidx.databinding:databinding-adapters), which
// Maven Central does not serve.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /**
     * Writes text unless the view already shows the same characters, so a two-way bound field
     * neither loops nor loses its cursor. Null and "" count as the same.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        String next = text == null ? "" : text.toString();
        // Compares characters only, so a spanned text that differs only in styling is not
        // rewritten; the library compares Spanned text with equals.
        if (old == null ? next.isEmpty() : next.contentEquals(old)) {
            return;
        }
        view.setText(text);
    }

    /** Tells a two-way binding that the user changed the text. */
    public static class ChangeWatcher implements TextWatcher {
        private final InverseBindingListener listener;

        public ChangeWatcher(InverseBindingListener listener) {
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            listener.onChange();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
