/*
 * Provides three text setters, for TextView, Button and EditText, that all hand the value to
 * TextViewBindingAdapter.setText, so every kind of view gets the same skip of unchanged text.
 */
package adapters;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The app's binding adapters for text. Each skips a text the view already shows, so a field that
 * pushes its own typing back through the bound value keeps its cursor.
 */
public final class BindingAdapters {
    /**
     * Private, so the class only serves its static methods.
     */
    private BindingAdapters() {
    }

    public static void setText(TextView view, String text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setButtonText(Button button, String text) {
        TextViewBindingAdapter.setText(button, text);
    }

    public static void bindText(EditText field, String text) {
        TextViewBindingAdapter.setText(field, text);
    }
}
