/*
 * Text placeholder for {{text[min,max]:N}} tokens; the value is any min to max characters.
 */
package placeholder;

import android.annotation.SuppressLint;

public final class TextPlaceholder extends Placeholder {

    public final int minLength;
    public final int maxLength;

    public TextPlaceholder(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public String pattern() {
        return "\\{\\{text\\[\\d+,\\d+\\]:\\d+\\}\\}";
    }

    @Override
    public int groupCount() {
        return 1;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String valuePattern() {
        // Example: (2,5) gives .{2,5}; a minLength above maxLength makes Pattern.compile throw.
        return String.format(".{%d,%d}", minLength, maxLength);
    }


}
