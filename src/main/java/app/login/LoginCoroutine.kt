/*
 * Sends a login request through the user repository and routes the result by the ordinal of its
 * type. The first two cases hide loading and show a dialog whose callback later posts events on
 * the same view model. The third case starts password verification, the fourth posts WeakPassword,
 * and anything else posts Failure. A thrown exception or a null result also ends as Failure.
 */
package app.login

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.dialog.BarDialogFragment
import jp.seibugroup.club.R
import kotlinx.coroutines.launch

internal suspend fun LoginViewModel.login(
    fanshipId: String,
    navigateWeb: String?,
    disableLoadingCallback: (() -> Unit)?,
    fragmentManager: FragmentManager?,
    userId: String
) {
    // Passed to the repository as the source: 2 when the app state reports another package,
    // otherwise 1.
    val appSource = if (appStateDispatcher.isOtherPackage()) 2 else 1
    
    // Any exception thrown by the request becomes null here, so it reaches the Failure branch
    // below.
    val loginData = runCatching {
        userRepo.login(
            appStateDispatcher.context,
            fanshipId,
            userId,
            appSource
        )
    }.getOrNull()
    
    if (loginData != null) {
        // Branches on the declaration order of the login result type
        when (loginData.type?.ordinal) {
            0 -> {
                disableLoadingCallback?.invoke()
                val errorMsg = loginData.errorMsg ?: ""
                // With no fragment manager, no dialog appears and no event is posted for this
                // result.
                fragmentManager?.let {
                    BarDialogFragment.show(
                        it,
                        "LOGIN_FRAGMENT",
                        {
                            title = null
                            message = errorMsg
                            positiveButtonText = null
                            negativeButtonText = this@login.context.getString(R.string.close_up)
                        },
                        RetryDialogCallback(this)
                    )
                }
            }

            1 -> {
                disableLoadingCallback?.invoke()
                val errorMsg = loginData.errorMsg ?: ""
                fragmentManager?.let {
                    BarDialogFragment.show(
                        it,
                        "LOGIN_FRAGMENT",
                        {
                            title = null
                            message = errorMsg
                            positiveButtonText = this@login.context.getString(R.string.action_yes)
                            negativeButtonText = this@login.context.getString(R.string.close_up)
                        },
                        LoginDialogCallback(this)
                    )
                }
            }

            2 -> {
                // A null or finished job allows a new launch; while one is active, repeated logins
                // start nothing.
                if (verifyJob?.isActive != true) {
                    verifyJob = viewModelScope.launch {
                        verifyLogin(loginData, fanshipId, navigateWeb)
                    }
                }
            }

            3 -> {
                events.post(LoginEvent.WeakPassword(fanshipId))
            }

            else -> {
                events.post(LoginEvent.Failure)
            }
        }
    } else {
        events.post(LoginEvent.Failure)
    }
}
