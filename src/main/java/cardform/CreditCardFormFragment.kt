/*
 * Declares a fragment whose only state is the injected view model factory.
 */
package cardform

import app.base.BaseFragment
import app.provider.ViewModelFactory

/**
 * A card form page as the dependency graph binds it (its injector fills these two fields); the
 * card entry the app shows is app.cardform.CreditCardEditorFragment, and nothing shows this one.
 */
class CreditCardFormFragment : BaseFragment() {
    /**
     * Unset until injection; reading it earlier throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
}
