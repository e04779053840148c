// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve.
package androidx.databinding;

/** Supplies binding adapters that need an instance; the app has none, so it is always null. */
public interface DataBindingComponent {
}
