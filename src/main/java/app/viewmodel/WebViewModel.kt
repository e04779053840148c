/*
 * Exposes a user-agent postfix fixed at construction and an events stream.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.event.LiveEvent

class WebViewModel(val userAgentPostfix: String) : ViewModel() {
    val events = LiveEvent<Any>()
}
