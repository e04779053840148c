/*
 * Holds the state of the second-password check. verifySecondPassword sends the PIN through the
 * repository; on a result it stores the PIN in cardNumber and sends ViewEvent, and on an error it
 * shows the message through showError. Because events is a LiveEvent, only observers subscribed
 * when the result arrives are told.
 */
package app.membership2

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.BarDialogFragment
import app.di.factory.ErrorDialogListener
import app.error.ErrorMessage
import app.event.LiveEvent
import app.repository.VerifyRepository
import callback.Callback
import kotlinx.coroutines.Job

/** Events of the second password screen. */
sealed class CardNumberEvents {
    /** The second password was accepted: go on to the payment code. */
    object ViewEvent : CardNumberEvents()
}

/**
 * The second password (6-digit PIN) of the selected credit card: checks it with the server and
 * keeps it, once accepted, for the payment code of that card.
 */
class CardNumberViewModel(val context: Context, val verifyRepository: VerifyRepository) : ViewModel() {
    /** The accepted PIN; BarcodeFragment sends it with the code request of a credit payment. */
    val cardNumber = MutableLiveData<String>()
    @JvmField val events = LiveEvent<CardNumberEvents>()
    var job: Job? = null

    /** Shows msg in a dialog with a close button. */
    fun showError(activity: Activity?, msg: String) {
        (activity as? FragmentActivity)?.supportFragmentManager?.let {
            // Nothing is shown when activity is null or not a FragmentActivity; the tag is what
            // the fragment manager files the dialog under.
            BarDialogFragment.show(it, "SECOND_PASSWORD_EDITOR_FRAGMENT", SecondPasswordDialogBuilder(context, msg), ErrorDialogListener(null))
        }
    }
}

/** Checks the PIN of the card registered as userId (its KESSAI_METHOD_NO); a refusal shows the server's message. */
suspend fun CardNumberViewModel.verifySecondPassword(userId: String, password: String, activity: Activity?) =
    verifyRepository.requestConfirmSecondPasswordAuthentication(context, userId, password, object : Callback {
        override fun onResult(result: Any?) {
            // Stored before the event is sent, so a ViewEvent handler can already read the PIN.
            cardNumber.value = password
            events.send(CardNumberEvents.ViewEvent)
        }

        // The message is cast to String; a message of any other type throws ClassCastException
        // here.
        override fun onError(error: ErrorMessage, code: String?) = showError(activity, error.message as String)

        // A cancelled request keeps no PIN and sends no event.
        override fun onCancel() {}
    })
