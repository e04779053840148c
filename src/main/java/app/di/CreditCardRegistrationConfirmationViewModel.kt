package app.di

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.error.ErrorMessage
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.BarDialogFragment
import app.event.LiveEvent
import app.model.CreditCardData
import app.repository.CardRepositoryImpl
import app.state.AppState
import callback.Callback
import jp.co.mivivio.model.request.CreditCardRequest
import jp.seibugroup.club.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * ViewModel responsible for handling credit card registration business logic.
 *
 * This ViewModel:
 * - Retrieves access tokens
 * - Sends credit card registration requests
 * - Emits one-time UI events
 * - Handles network retry logic
 * - Displays alert dialogs on failure
 *
 * Communication with UI layer is done using LiveEvent.
 */
class CreditCardRegistrationConfirmationViewModel(
    // ---------------------------------------------------------------------
    // Dependencies
    // ---------------------------------------------------------------------
    /**
     * Repository used for credit card requests.
     */
    val cardRepository: CardRepositoryImpl,

    /**
     * Application state.
     */
    val asd: AppState,

    val context: Context
) : ViewModel() {

    // ---------------------------------------------------------------------
    // One-time UI events (Fragment listens to these)
    // ---------------------------------------------------------------------
    /**
     * LiveEvent allows one-time communication from ViewModel
     * to Fragment for navigation or UI actions.
     */
    val events = LiveEvent<CreditCardEvent>()

    // ---------------------------------------------------------------------
    // Access token
    // ---------------------------------------------------------------------
    /**
     * Stores the access token received from the repository.
     */
    var accessToken: String = ""

    // ---------------------------------------------------------------------
    // Coroutine job reference
    // ---------------------------------------------------------------------
    /**
     * Running credit card registration request; no new request
     * is started while it is active.
     */
    var registrationJob: Job? = null

    // ---------------------------------------------------------------------
    // Retry control flag
    // ---------------------------------------------------------------------
    /**
     * Controls whether registration retry is allowed
     * for network-related failures.
     */
    val canRetry = MutableLiveData<Boolean>().apply { value = true }

    /** Raised while a card registration is being sent. */
    val isLoading = MutableLiveData<Boolean>()

    /** Loads the member's credit cards; onResult gets them, a failure shows its dialog. */
    fun loadCreditCardList(fragment: FragmentManager?, context: Context, onResult: ((CreditCardData) -> Unit)?) =
        viewModelScope.launch { CardListLoader(this@CreditCardRegistrationConfirmationViewModel, context, onResult, fragment).load() }

    /** The member card's check of the registered cards (credit status "1"). */
    fun checkRegistration(fragment: FragmentManager?, context: Context, onResult: (CreditCardData) -> Unit) =
        loadCreditCardList(fragment, context, onResult)

    // =====================================================================
    // 1. Fetch Access Token
    // =====================================================================

    /**
     * Fetches an access token from the repository.
     *
     * If successful:
     * - Stores access token
     * - Invokes success callback
     *
     * If failed:
     * - Displays error dialog
     *
     * No UI navigation happens here.
     *
     * @param fragment Host of the error dialog
     * @param context Context
     * @param success Callback executed after successful token fetch
     */
    fun fetchAccessToken(
        fragment: FragmentManager?,
        context: Context,
        success: () -> Unit
    ) {
        viewModelScope.launch {
            cardRepository.fetchPittAccessToken(context, object : Callback {
                override fun onResult(data: Any) {
                    // The result must be a String, or the cast throws before success runs.
                    accessToken = data as String
                    success()
                }

                override fun onError(error: ErrorMessage, detail: String?) {
                    val msg = error.message as String
                    // The error code is empty, so dismissing this dialog never emits Close.
                    showError(fragment, context, msg, "")
                }

                // A cancelled fetch neither stores a token nor calls success.
                override fun onCancel() {}
            })
        }
    }

    // =====================================================================
    // 2. Register Credit Card
    // =====================================================================

    /**
     * Sends credit card registration request to backend.
     *
     * API communication is performed in repository layer.
     * Returns at once while a previous registration is still running.
     *
     * On success:
     * - Invokes success callback
     *
     * On failure:
     * - Displays alert dialog
     * - Optionally retries if network issue
     *
     * @param creditCardRequest Request payload sent to API
     */
    fun registerCreditCard(
        fragment: FragmentManager?,
        context: Context,
        creditCardRequest: CreditCardRequest,
        success: () -> Unit
    ) {
        // Skips the call while an earlier registration job is still active.
        if (registrationJob?.isActive == true) return

        registrationJob = viewModelScope.launch {
            cardRepository.registerCreditCard(
                context,
                creditCardRequest,
                object : Callback {
                    override fun onResult(data: Any) {
                        data as Boolean
                        success()
                    }

                    override fun onError(error: ErrorMessage, detail: String?) {
                        val msg = error.message as String
                        // Only these two exact message strings count as network failures; any
                        // other text goes straight to the dialog.
                        val isNetwork =
                            msg == "ネットワーク接続エラー、再度お試しください。" ||
                                    msg == "ネットワーク接続のタイムアウト、再度お試しください。"

                        // A retry needs a network message and canRetry reading true; every other
                        // failure shows the dialog instead.
                        if (isNetwork && canRetry.value == true) {
                            canRetry.postValue(false)
                            // The retry runs 500 ms later on the Timer's own thread, and it goes
                            // back through the active-job check.
                            Timer().schedule(object : TimerTask() {
                                override fun run() {
                                    registerCreditCard(
                                        fragment,
                                        context,
                                        creditCardRequest,
                                        success
                                    )
                                }
                            }, 500)
                        } else {
                            // Dialog is shown inside ViewModel
                            showError(fragment, context, msg, "")
                        }
                    }
                    // A cancelled registration shows nothing and does not call success.
                    override fun onCancel() {}
                }
            )
        }
    }

    // =====================================================================
    // Alert Dialog
    // =====================================================================

    /**
     * Displays alert dialog.
     *
     * @param fragment Host of the dialog; nothing is shown when null
     * @param context Context for string resources
     * @param msg Error message from API or network
     * @param errorCode Error code; codes 001, 003, 050, 208 and 209 emit Close once the dialog is dismissed
     */
    fun showError(
        fragment: FragmentManager?,
        context: Context,
        msg: String,
        errorCode: String?
    ) {
        // With a null fragment, no dialog appears and Close can never be emitted.
        if (fragment != null) {
            BarDialogFragment.BarDialogFactory.show(
                fragment,
                "CREDIT_CARD_REGISTRATION_CONFIRMATION",
                {
                    title = null
                    message = msg
                    // With confirmText null, the close button set by cancelText is the way out.
                    confirmText = null
                    cancelText = context.getString(R.string.close_up)
                },
                object : BarDialogFragment.BarDialogListener {
                    override fun onConfirmClicked(dialog: AlertDialog) = dialog.dismiss()
                    override fun onCancelClicked(dialog: AlertDialog) = dialog.dismiss()
                    // Close is emitted only after dismissal and only for the listed codes. Blank
                    // or other codes leave the screen open.
                    override fun onDismissed() {
                        if (!errorCode.isNullOrBlank() && errorCode in listOf(
                                "001",
                                "003",
                                "050",
                                "208",
                                "209"
                            )
                        ) {
                            events.emit(CreditCardEvent.Close)
                        }
                    }
                }
            )
        }
    }
}
