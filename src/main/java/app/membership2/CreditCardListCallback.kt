package app.membership2

import android.content.Context
import app.model.CreditCardData
import callback.Callback

class CreditCardListCallback(
    private val onSuccess: ((CreditCardData) -> Unit)?,
    private val viewModel:MembershipViewModel,
    val fragment:androidx.fragment.app.q,
    val context: Context
) : Callback<CreditCardData> {
    override fun onResult(data: CreditCardData) {
        onSuccess?.let { it(data) }
    }

    /**
     * The error text becomes the dialog message; s is forwarded as the code that decides
     * navigation on dismissal.
     */
    override fun onError(l: androidx.appcompat.widget.l_2, s: String?) {
        (l.b as String).let {error->
            viewModel.showSecondPasswordDialog(fragment,context,error,s)
        }
    }

    override fun onCancel() {

    }

}
