/*
 * Keeps the top screen's LiveData state in step with the login-state stream of asd. The init block
 * subscribes to asd.loginState. On each UserState, it sets isRefreshing to isLogin and rebuilds
 * drawerItems for that state. The subscription lives in disposables until onCleared disposes it.
 * fanshipRepository is public so that the extension in UnreadCountCoroutine can reach it.
 */
package feature.top

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.UserState
import app.repository.ArticleCacheWriter
import app.repository.UserRepository
import app.state.AppState
import drawer.DrawerItem
import drawer.TopDrawerItemProvider
import app.event.LiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class TopViewModel(
    val topDrawerItemProvider: TopDrawerItemProvider,
    val asd: AppState,
    private val userRepository: UserRepository,
    val fanshipRepository: ArticleCacheWriter,

    ) : ViewModel() {

    val drawerItems = MutableLiveData<List<DrawerItem>>()
    val isRefreshing = MutableLiveData<Boolean>()
    val actions = LiveEvent<TopAction>()
    val events = LiveEvent<TopEvent>()
    /**
     * Holds the login-state subscription so that onCleared can stop it.
     */
    private val disposables = CompositeDisposable()

    init {
        isRefreshing.value = false
        // Moves emissions to the main thread, because setting a LiveData value from any other
        // thread throws.
        val loginStates = asd.loginState.observeOn(AndroidSchedulers.mainThread())
        // Updates the refreshing flag and the drawer items on each login state.
        val observer = Consumer { userState: UserState ->
            isRefreshing.value = userState.isLogin
            // Keeps only the DrawerItem elements of the provider's result and drops any other
            // entries.
            drawerItems.value =
                topDrawerItemProvider.getItems(userState.isLogin).filterIsInstance<DrawerItem>()
        }
        disposables.add(loginStates.subscribe(observer))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
