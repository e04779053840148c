/*
 * Immutable pair of a reported value and its path; ValueListSerializer writes each one as a JSON
 * object.
 */
package request;

/** One reported source value and the path it was seen under ("/android" text, "/android/img" image). */
public final class ReportValue {
    public final String value;
    public final String path;

    public ReportValue(String value, String path) {
        this.value = value;
        this.path = path;
    }
}
