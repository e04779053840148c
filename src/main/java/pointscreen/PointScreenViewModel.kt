/*
 * Merges the login state with the results of execute(). The login state is mapped to Navigate or
 * Overlay and passed on only when it changes. Screens subscribe to uiState, and a grant sent
 * before anyone subscribes reports to no one.
 */
package pointscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import app.state.AppState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch

/**
 * The point grant screen (PointActivity): asks a logged-out member to log in first, then sends
 * the grant's key and reports the server's result code.
 */
class PointScreenViewModel(private val userRepository: UserRepository, appState: AppState) : ViewModel() {

    sealed class UiState {
        /** Logged in: the grant can be sent. */
        object Navigate : UiState()
        /** Logged out: show the login screen over this one. */
        object Overlay : UiState()
        /**
         * Holds whatever string the server returned, including the success result.
         */
        data class ErrorCode(val code: String) : UiState()
        /** The grant could not be sent. */
        object Error : UiState()
    }

    /**
     * A PublishSubject keeps no past events, so only current subscribers see a result.
     */
    private val states = PublishSubject.create<UiState>()

    /** The login state decides the first state; a later login moves on to Navigate. */
    val uiState: Observable<UiState> = Observable.merge(
        appState.loginState.map { if (it.isLogin) UiState.Navigate else UiState.Overlay }.distinctUntilChanged(),
        states
    )

    /** Sends the grant of [cipherKey] and posts the server's result code. */
    fun execute(cipherKey: String) {
        viewModelScope.launch {
            // Any throw from the request, not only a network failure, becomes the plain Error
            // state.
            runCatching { userRepository.requestPoint(cipherKey) }
                .onSuccess { states.onNext(UiState.ErrorCode(it)) }
                .onFailure { states.onNext(UiState.Error) }
        }
    }
}
