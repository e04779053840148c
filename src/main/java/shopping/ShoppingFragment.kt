/*
 * Declares a single lateinit viewModelFactory field; reading it before something assigns it throws
 * UninitializedPropertyAccessException.
 */
package shopping

import app.base.BaseFragment
import app.provider.ViewModelFactory

/**
 * The point screen's second page as the dependency graph binds it (its injector fills these two
 * fields); nothing in the app shows it.
 */
class ShoppingFragment : BaseFragment() {
    lateinit var viewModelFactory: ViewModelFactory
}
