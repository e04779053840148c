/*
 * Pairs a token's exact template text with the Placeholder parsed from it.
 */
package placeholder;

public final class PlaceholderMatch {

    public final String text;
    public final Placeholder placeholder;

    public PlaceholderMatch(String text, Placeholder placeholder) {
        this.text = text;
        this.placeholder = placeholder;
    }


}
