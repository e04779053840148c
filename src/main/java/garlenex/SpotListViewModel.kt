/*
 * Searches the shared cached spot list as the user types. Every change to query is observed
 * forever and pushed into queryRelay. That relay is debounced on the computation scheduler and
 * delivered on the main thread to search, which publishes SearchEvent items. onCleared must undo
 * both the forever observer and the Rx subscription.
 */
package garlenex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import dispatch.ServiceRegistry

import disposables.CompositeDisposable as DisposableGroup

import app.event.LiveEvent

import util.HttpClient

import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadScheduler

import app.rx.SafeSubscriber as ConsumerObserver

import app.repository.SpotInfoRepositoryImpl

import io.reactivex.schedulers.Schedulers as SchedulerDefaults

import search.SearchEvent

import app.state.StateHolder

import java.util.concurrent.TimeUnit

class SpotListViewModel(
    val nav: StateHolder,
    val dispatcher: ServiceRegistry
) : ViewModel() {
    val items = MutableLiveData<List<SearchEvent>>()
    /**
     * Starts as an empty string, so observeForever delivers "" at once; 500 ms later search("")
     * sets items to an empty list.
     */
    @JvmField val query = MutableLiveData<String>().apply { value = "" }
    val queryRelay = LiveEvent<String>()
    val disposables = DisposableGroup()

    /** A picked result and the request to close the search go out on the screens' bus. */
    val spotEvents get() = nav
    val uiEvents get() = nav

    /**
     * Kept in a field so that onCleared can remove this same instance, because a forever observer
     * has no lifecycle to end it.
     */
    val queryObserver = Observer<String> { queryRelay.emit(it) }

    /**
     * Read once at construction, so a sort mode change later does not alter which name search
     * picks.
     */
    val sortMode = HttpClient.currentSortMode()
    init {
        query.observeForever(queryObserver)
        // Query changes are debounced and then searched on the main thread.
        val unit = TimeUnit.MILLISECONDS
        val scheduler = SchedulerDefaults.computation()
        if (scheduler == null) {
            throw NullPointerException("scheduler is null")
        }
        // Only a value followed by 500 ms of quiet reaches search; typing "a", "ab", "abc" quickly
        // searches just "abc".
        val debounced = queryRelay.debounce(500, unit, scheduler).observeOn(MainThreadScheduler.mainThread())
        val observer = ConsumerObserver<String> { text -> search(text) }
        debounced.subscribe(observer)
        // Added to the group so that disposables.dispose() in onCleared ends this subscription.
        disposables.add(observer)
    }

    /**
     * An empty query is special-cased because every string contains "", which would otherwise
     * match every named spot. Matching is a case-sensitive substring test, and keywords are split
     * on U+3001 before testing.
     */
    private fun search(text: String) {
        if (text.isEmpty()) {
            items.value = ArrayList()
        } else {
            // A spot matches when any of its names or keywords contains the query.
            val matches = SpotInfoRepositoryImpl.cachedSpots.filter { spot ->
                spot.firstLanguageName?.contains(text) == true ||
                    spot.secondLanguageName?.contains(text) == true ||
                    spot.thirdLanguageName?.contains(text) == true ||
                    spot.fourthLanguageName?.contains(text) == true ||
                    spot.fifthLanguageName?.contains(text) == true ||
                    (spot.keywords?.split("\u3001") ?: emptyList()).any { it.contains(text) }
            }
            // The displayed name follows sortMode.ordinal: 1 through 4 pick the second through
            // fifth language name, and anything else picks the first. For example, ordinal 2 uses
            // thirdLanguageName. A null id or name becomes "".
            items.value = matches.map { spot ->
                val name = when (sortMode.ordinal) {
                    1 -> spot.secondLanguageName
                    2 -> spot.thirdLanguageName
                    3 -> spot.fourthLanguageName
                    4 -> spot.fifthLanguageName
                    else -> spot.firstLanguageName
                }
                SearchEvent(spot.id ?: "", name ?: "")
            }
        }
    }

    /**
     * The observer is removed first so no further queries enter the relay before the subscription
     * is disposed.
     */
    override fun onCleared() {
        query.removeObserver(queryObserver)
        disposables.dispose()
    }
}
