/*
 * Number placeholder: matches {{number:N}} tokens, and its value pattern accepts a signed number
 * of ASCII or full-width digits.
 */
package placeholder;

public final class NumberPlaceholder extends Placeholder {

    @Override
    public String pattern() {
        return "\\{\\{number:\\d+\\}\\}";
    }

    @Override
    public int groupCount() {
        return 3;
    }

    @Override
    public String valuePattern() {
        return "[\\-\\+\u2212\uFF0B]?([0-9\uff10-\uff19]+([,\\.\uff0c\uff0e][0-9\uff10-\uff19]+)?)";
    }
}
