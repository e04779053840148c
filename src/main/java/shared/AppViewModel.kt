/*
 * Runs two verification requests in viewModelScope and turns their callbacks into login state,
 * stored credentials, navigation events or error dialogs. On a true result, calOtpVerify marks the
 * user logged in through AppState, stores the OTP code and login ID, then posts home or web
 * navigation; callVerify only ever shows a dialog. Both send errors through the companion's
 * showError, which needs a FragmentManager to show anything.
 */
package shared

import app.di.factory.ErrorDialogListener
import app.di.factory.NavEvent

import android.content.Context
import app.error.ErrorMessage
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.BarDialogFragment
import app.event.LiveEvent
import app.model.UserInfo
import app.model.UserState
import app.prefs.PrefsStore
import app.repository.ArticleCacheWriter
import app.repository.VerifyRepository
import app.state.AppState
import callback.Callback
import jp.seibugroup.club.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * AppViewModel manages OTP / password verification logic.
 */
class AppViewModel(
    private val context: Context,
    private val verifyRepository: VerifyRepository,
    private val fanshipRepository: ArticleCacheWriter,
    private val appStateDispatcher: AppState,
    private val appData: PrefsStore,
) : ViewModel() {

    /**
     * Observers of this stream receive the NavEvent posted after a successful OTP check; nothing
     * else in this class posts to it.
     */
    val navigationEvents = LiveEvent<NavEvent>()

    var otpVerifyJob: Job? = null

    /**
     * OTP入力検証（ログイン用）
     */
    fun calOtpVerify(
        clientId: String,
        otpCode: String,
        loginId: String,
        navigateWeb: String?,
        fragment: FragmentManager?,
    ) {
        // The request and the article step below run in this one coroutine, which is cancelled if
        // the view model is cleared.
        viewModelScope.launch {

            verifyRepository.requestAuthentication(context, clientId, otpCode, object : Callback {

                override fun onResult(result: Any?) {

                    // A non-Boolean result throws here; false returns with no login state, storage
                    // or navigation change.
                    val result0 = result as Boolean
                    if (!result0) {
                        return
                    }
                    // A successful OTP check always records a logged-in state with UserInfo.Guest,
                    // whatever the login ID is.
                    val newUserState = UserState(true, UserInfo.Guest)
                    // Published before the token is stored, so an observer that reacts at once to
                    // the login state may still read the previous token.
                    appStateDispatcher.loginState.onNext(newUserState)
                    // The OTP code is kept as the token, here and in the shared preferences below.
                    appData.token = otpCode

                    /*** keep login ***/
                    context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
                        .edit {
                            putString("access_token", otpCode)
                        }
                    // A second edit block on the same file; each block applies on its own, so the
                    // token and the user name are saved as two separate writes.
                    context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
                        .edit {
                            putString("user_name", loginId)
                        }

                    // Null and empty navigateWeb both lead home.
                    if (navigateWeb.isNullOrEmpty()) {
                        navigationEvents.post(NavEvent.NavigateHome)
                    } else {
                        navigationEvents.post(NavEvent.NavigateToWeb(navigateWeb))
                    }
                }

                override fun onError(error: ErrorMessage, extra: String) {
                    // Throws if error.message is not a String.
                    showError(this@AppViewModel, fragment, error.message as String)
                }

                override fun onCancel() {
                    // Nothing to do
                }
            })
            // Runs regardless of what the callback reports; login IDs containing "@" skip it.
            if(!loginId.contains("@")) {
                // アニメーション有り記事を取得
                fanshipRepository.setAnimationArticleLocal(loginId)
            }
        }
    }

    /**
     * Asks for password verification of email; here fragment is non-null, so a dialog appears for
     * every result and every error.
     */
    fun callVerify(email: String?, fragment: FragmentManager) {
        viewModelScope.launch {
            // A null email is sent as an empty string.
            verifyRepository.requestPasswordVerification(context, email ?: "", object : Callback {

                override fun onResult(result: Any?) {
                    val result0 = result as Boolean
                    // True and false both show this same fixed message; a non-Boolean result
                    // throws first.
                    showError(
                        viewModel = this@AppViewModel,
                        fragment = fragment,
                        msg = context.getString(R.string.MSG_99_05_005_0009)
                    )
                }

                override fun onError(error: ErrorMessage, extra: String) {
                    showError(this@AppViewModel, fragment, error.message as String)
                }

                // A cancel shows nothing, unlike a result or an error.
                override fun onCancel() {
                }
            })
        }
    }
    companion object {

        /**
         * A null fragment shows nothing. Every error uses the same dialog tag, and with no confirm
         * text only the close button is offered.
         */
        private fun showError(viewModel: AppViewModel, fragment: FragmentManager?, msg: String) {
            fragment?.let {
                BarDialogFragment.show(
                    it,
                    "OTP_FRAGMENT",
                    {
                        // The text goes in the dialog's title, and the message is left empty.
                        title = msg
                        message = null
                        confirmText = null
                        // Read through viewModel because the companion has no instance of its own;
                        // this is why showError takes the view model as a parameter.
                        cancelText = viewModel.context.getString(R.string.close_up)
                    },
                    ErrorDialogListener(null)
                )
            }
        }

    }
}
