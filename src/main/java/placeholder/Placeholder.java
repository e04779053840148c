/*
 * One placeholder kind: token regex, value regex and capture-group count.
 */
package placeholder;

public abstract class Placeholder {

    public abstract String pattern();

    public abstract int groupCount();

    public abstract String valuePattern();
}
