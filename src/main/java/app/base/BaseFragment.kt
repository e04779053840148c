/*
 * Injects each fragment in onAttach through the injector of its nearest ancestor. Parent fragments
 * are tried first, innermost outward, then the activity, then its application. The injection fills
 * childInjector, which androidInjector then returns to this fragment's own children, so nested
 * fragments chain down the same way.
 */
package app.base

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * A fragment that the nearest parent fragment, activity or application holding an injector
 * injects on attach. Its own injector, set by that injection, serves its child fragments.
 */
abstract class BaseFragment : Fragment(), HasAndroidInjector {

    lateinit var childInjector: DispatchingAndroidInjector<Any>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that members are set before the fragment is
        // attached; with no injector anywhere, this throws IllegalArgumentException naming the
        // class.
        findInjector().androidInjector().inject(this)
        super.onAttach(context)
    }

    /**
     * Reading childInjector before injection has run throws UninitializedPropertyAccessException,
     * since it is lateinit.
     */
    override fun androidInjector(): AndroidInjector<Any> = childInjector

    private fun findInjector(): HasAndroidInjector {
        var parent = parentFragment
        while (parent != null) {
            if (parent is HasAndroidInjector) return parent
            parent = parent.parentFragment
        }
        return activity as? HasAndroidInjector
            ?: activity?.application as? HasAndroidInjector
            ?: throw IllegalArgumentException("No injector was found for ${javaClass.canonicalName}")
    }
}
