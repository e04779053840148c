// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve.
package androidx.databinding;

/**
 * The name under which part of the binding classes take their binding component.
 * DataBindingComponent extends it, so a mapper's component can be handed to either kind.
 */
public interface c_2 {
}
