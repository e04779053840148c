/*
 * Builds ViewModels for ViewModelProvider from a map of injected providers keyed by class, with a
 * fallback to any registered subclass.
 */
package app.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider as LazyProvider

class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards LazyProvider<ViewModel>>
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Fall back to a creator registered for a subclass; the last match wins
            for ((key, value) in creators) {
                // True when key is modelClass or a subtype of it, so asking for a base class can
                // return a subclass instance.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("Unkown model class$modelClass")
        }
        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
