/*
 * Holds the login dependencies and the one-shot event stream that the login extension functions
 * and dialog callbacks post to.
 */
package app.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.LiveEvent
import app.prefs.PrefsStore
import app.repository.ArticleCacheWriter as FanshipRepository2
import app.repository.UserRepository
import app.repository.VerifyRepository
import app.state.AppState
import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.CompositeDisposable
import kotlinx.coroutines.Job

class LoginViewModel(
    val userRepo: UserRepository,
    val context: Context,
    val fanshipRepository: FanshipRepository2,
    val verifyRepository: VerifyRepository,
    val appStateDispatcher: AppState,
    val appData: PrefsStore
) : ViewModel() {

    val events = LiveEvent<LoginEvent>()

    var loginJob: Job? = null
    /**
     * Mirrors isLogin from the app state's loginState, written on the main thread by the
     * subscription in init, and exposed again under the two names below.
     */
    val loading = MutableLiveData<Boolean>()
    /** The login state (true while logged in), under the names the web page and its activity read. */
    val isLogin get() = loading
    val isLoginLive get() = loading
    val loginSuccessEvent get() = events

    val disposables = CompositeDisposable()

    var verifyJob: Job? = null
    val customerId = appStateDispatcher.tag

    /**
     * The subscription is kept in disposables so onCleared can end it when the view model is
     * cleared.
     */
    init {
        appStateDispatcher.loginState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loading.value = it.isLogin
            }.also { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.dispose()
    }

}
