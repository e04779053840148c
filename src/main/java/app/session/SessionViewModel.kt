package app.session

import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import app.state.StateHolder

/**
 * Constructor values are kept private; this class declares no members of its own.
 */
class SessionViewModel(
    private val nav: StateHolder,
    private val userRepo: UserRepository,
    private val userAgentPostfix: String
) : ViewModel()
