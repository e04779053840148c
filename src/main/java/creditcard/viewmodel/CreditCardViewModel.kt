/*
 * Holds the card-list state for the credit-card screen and runs card deletion. deleteCreditCard
 * starts a coroutine that asks the repository to authenticate the card, handing it a
 * DeleteCardCallback. That callback later uses this view model's context and calls
 * showDeleteDialog with either a success or an error text. creditCards and cardList are the same
 * LiveData object. buildJumpIconText builds the payment-link label, with an icon drawn in place of
 * a trailing hyphen.
 */
package creditcard.viewmodel

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.dialog.BarDialogFragment
import app.repository.CardAuthRepository
import app.state.AppState
import app.util.AppConfigs
import app.event.LiveEvent
import kotlinx.coroutines.Job
import jp.co.mivivio.model.CreditCard
import jp.seibugroup.club.R
import kotlinx.coroutines.launch

class CreditCardViewModel(
    appStateDispatcher: AppState,
    val context: Context,
    private val cardRepository: CardAuthRepository
) : ViewModel() {

    /**
     * One-shot event stream typed by the sealed CreditCardEvent.
     */
    @JvmField val events = LiveEvent<CreditCardEvent>()

    var job: Job? = null

    // --- LiveData chung cho UI/fragment ---
    val selectedCard = MutableLiveData<CreditCard?>()
    val cardList = MutableLiveData<MutableList<CreditCard>>()
    val message = MutableLiveData<String>()
    /**
     * Alias, not a copy: setting creditCards.value also updates cardList.
     */
    val creditCards = cardList

    /**
     * Observers see an empty list and an empty message from the start, never null.
     */
    init {
        cardList.value = mutableListOf()
        message.value = ""
    }

    /**
     * Xóa card qua repository
     */
    fun deleteCreditCard(cardId: String, onDeleted: () -> Unit, fragment: FragmentManager?) = run {
        // run makes deleteCreditCard return the launched Job, and the launch is cancelled with
        // viewModelScope.
        viewModelScope.launch {
            val callback = DeleteCardCallback(onDeleted, this@CreditCardViewModel, fragment)
            cardRepository.authenticateCard(context, cardId, callback)
        }
    }

    // Helper hiển thị dialog dựa vào fragment truyền vào
    fun showDeleteDialog(
        fragment: FragmentManager?,
        msg: String
    ) {
        val onConfirm: (() -> Unit)? = null
        // With a null FragmentManager nothing is shown and the message is dropped.
        fragment?.let {
            BarDialogFragment.BarDialogFactory.show(
                fm = it,
                tag = "CREDIT_CARD_FRAGMENT",
                configure = {
                    title = null
                    this.message = msg
                    confirmText = null
                    cancelText = context.getString(R.string.close_up)
                },
                barListener = object : BarDialogFragment.BarDialogListener {
                    override fun onConfirmClicked(dialog: AlertDialog) {
                        onConfirm?.invoke()
                        dialog.dismiss()
                    }

                    override fun onCancelClicked(dialog: AlertDialog) {
                        dialog.dismiss()
                    }

                    override fun onDismissed() {}
                }
            )
        }
    }

    /** The link text of the payment method entry: the registration label with the jump icon. */
    fun getPaymentMethodName(context: Context) = buildJumpIconText(context)

    companion object {
        /**
         * Tạo chuỗi spannable có icon ở cuối
         */
        fun buildJumpIconText(context: Context): SpannableString {
            // The trailing "-" is a placeholder that the icon span covers.
            val jumpText =
                AppConfigs.concatStrings(context.getString(R.string.button_regis_barcode), "-")
            val spannable = SpannableString(jumpText)
            // The bounds start at y=18, so the box is 18 pixels shorter than the drawable's
            // intrinsic height.
            context.resources.getDrawable(R.drawable.ic_jump_white)
                .let { drawable ->
                    drawable.setBounds(0, 18, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
                    // indexOf finds the first hyphen. If the label text itself has one, the icon
                    // covers it instead of the appended placeholder.
                    spannable.setSpan(
                        imageSpan,
                        spannable.indexOf("-"),
                        spannable.indexOf("-") + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            return spannable
        }
    }
}
