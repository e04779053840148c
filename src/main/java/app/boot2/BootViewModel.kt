/*
 * Decides which boot event to send next and holds the event stream that the boot actions emit
 * into. selectTransitionEvent checks login with a retry, publishes a UserState to the cached app
 * state, and then lets checkConnectivity replace the chosen event with NoNetwork when there is no
 * active network. refreshCacheVersion only probes the card repository and logs the outcome.
 */
package app.boot2

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import app.event.LiveEvent
import logging.Logger
import app.model.UserInfo
import app.model.UserState
import app.repository.CardRepository as DcvRepository
import app.repository.UserRepository
import app.state.AppState as ActiveUserSettings

class BootViewModel : ViewModel {
    sealed class BootEvent {
        object Proceed : BootEvent()
        object Maintenance : BootEvent()
        object Home : BootEvent()
        object NoNetwork : BootEvent()
        object Loading : BootEvent()
        object Started : BootEvent()
    }

    val userRepository: UserRepository
    private val dcvRepository: DcvRepository
    private val cacheStore: ActiveUserSettings
    val events: LiveEvent<BootEvent> = LiveEvent()

    /**
     * Read once from the store's tag at construction, so later tag changes are not reflected here.
     */
    val cacheVersion: String

    constructor(
        userRepo: UserRepository,
        dcvRepo: DcvRepository,
        asd: ActiveUserSettings,
    ) {
        this.userRepository = userRepo
        this.dcvRepository = dcvRepo
        this.cacheStore = asd
        cacheVersion = cacheStore.tag
    }

    /**
     * refresh cache version
     */
    suspend fun refreshCacheVersion() {
        // A thrown exception becomes null, so a failure and a false result are both logged as
        // errors.
        val hasCard = runCatching {
            dcvRepository.hasCard()
        }.getOrNull()
        if (hasCard == true) {
            Logger.debug("cache refresh success")
        } else {
            Logger.delegate.error("cache refresh failed")
        }
    }

    /**
     * 次に起動する画面（イベント）を選択する
     */
    suspend fun selectTransitionEvent(context: Context?): BootEvent {
        var retryCount = 2
        var loginState = false
        // Makes at most two isLogin calls: the loop stops on the first result whose second is
        // true, and an exception counts as a failed attempt.
        while (!loginState && retryCount > 0) {
            val loginResult = runCatching { userRepository.isLogin() }.getOrNull()
            loginState = loginResult?.second == true
            if (!loginState) {
                retryCount--
            }
        }

        // Branch order matters: logged in gives Proceed with a logged-in state, then an available
        // service gives Proceed with a logged-out state, then agreed terms give Maintenance, else
        // Home.
        return when {
            loginState -> {
                val userInfo = UserInfo.Guest
                val userState = UserState(true, userInfo)
                cacheStore.loginState.onNext(userState)
                checkConnectivity(context, BootEvent.Proceed)
            }
            userRepository.isServiceAvailable() -> {
                val userInfo = UserInfo.Guest
                val userState = UserState(false, userInfo)
                cacheStore.loginState.onNext(userState)
                checkConnectivity(context, BootEvent.Proceed)
            }
            userRepository.isTermsAgreed() -> checkConnectivity(context, BootEvent.Maintenance)
            else -> checkConnectivity(context, BootEvent.Home)
        }
    }

    private fun checkConnectivity(context: Context?, messageIfFailure: BootEvent): BootEvent {
        val networkInfo = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork
        val shouldError = networkInfo == null
        // messageIfFailure is returned when a network is present, and only a missing active
        // network turns it into NoNetwork.
        return if (shouldError) BootEvent.NoNetwork else messageIfFailure
    }
}
