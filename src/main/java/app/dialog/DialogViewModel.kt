/*
 * Holds a single LiveEvent stream of DialogEvent that dialogs send to.
 */
package app.dialog

import androidx.lifecycle.ViewModel
import app.event.LiveEvent

class DialogViewModel : ViewModel() {
    val events: LiveEvent<DialogEvent> = LiveEvent()
}
