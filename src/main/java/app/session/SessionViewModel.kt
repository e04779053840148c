package app.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import app.state.StateHolder

/**
 * Holds the web screens' user repository, user-agent postfix and event bus.
 */
class SessionViewModel(
    private val nav: StateHolder,
    val userRepository: UserRepository,
    val userAgentPostfix: String
) : ViewModel() {
    val eventHub get() = nav

    /** Set to load the campaign page again. */
    val reloadEvent = MutableLiveData<Boolean>()
}
