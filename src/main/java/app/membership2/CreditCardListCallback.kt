/*
 * Passes the card repository's outcome to the membership screen: a result is cast to
 * CreditCardData for onSuccess, an error's message and code open the view model's dialog, and
 * cancel does nothing.
 */
package app.membership2

import android.content.Context
import app.model.CreditCardData
import callback.Callback

class CreditCardListCallback(
    private val onSuccess: ((CreditCardData) -> Unit)?,
    private val viewModel:MembershipViewModel,
    val fragment:androidx.fragment.app.FragmentManager?,
    val context: Context
) : Callback {
    override fun onResult(data: Any?) {
        onSuccess?.let { it(data as CreditCardData) }
    }

    override fun onError(l: app.error.ErrorMessage, s: String?) {
        (l.message as String).let {error->
            viewModel.showSecondPasswordDialog(fragment,context,error,s)
        }
    }

    override fun onCancel() {

    }

}
