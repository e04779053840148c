/*
 * Holds notice items and an event stream for observers, plus a refresh interval that is read from
 * HttpClient once, at construction.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.ResourceReader
import app.event.LiveEvent
import app.tutorial.TutorialItem
import util.HttpClient

class NoticeViewModel(
        val resourceProvider: ResourceReader
) : ViewModel() {
    val notices = MutableLiveData<List<TutorialItem>>()
    val events = LiveEvent<Any>()

    val refreshInterval = HttpClient.refreshInterval()

}
