/*
 * Flushes fanshipRepository inside a coroutine in viewModelScope, which ends when the model is
 * cleared.
 */
package feature.top

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun TopViewModel.requestUnreadNotificationCount() {
    viewModelScope.launch {
        fanshipRepository.flush()
    }
}
