package creditcard.viewmodel

import android.content.Context
import app.error.ErrorMessage
import androidx.fragment.app.FragmentManager
import callback.Callback
import jp.seibugroup.club.R

class DeleteCardCallback(
    private val onDeleted: () -> Unit,
    private val viewModel: CreditCardViewModel,
    private val fragment: FragmentManager?
) : Callback {

    override fun onResult(result: Any?) {
        // A null or non-Boolean result throws here, before onDeleted runs. A false value
        // returns here as well.
        if (!(result as Boolean)) return
        onDeleted()

        // The stored count drops by one on every success. A missing key reads as -1, so -2 gets
        // stored.
        val count = viewModel.context
            .getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
            .getInt("DT_NUM_LIST", -1)-1

        val context = viewModel.context
        val editor = context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE).edit()
        editor.putInt("DT_NUM_LIST", count)
        editor.apply()

        val message = context.getString(R.string.delete_card_success)
        viewModel.showDeleteDialog(fragment, message)
    }

    override fun onError(errorInfo: ErrorMessage, message: String) {
        // The message parameter is shadowed by errorInfo.message, which must be a String.
        val message = errorInfo.message as String
        viewModel.showDeleteDialog(fragment, message)
    }

    override fun onCancel() {}
}
