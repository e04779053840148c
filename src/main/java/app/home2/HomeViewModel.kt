/*
 * Drives the home screen: it listens to login state, rebuilds the screen layout from array
 * resources, records first-open flags in shared preferences, and loads the user's profile into
 * card, point and error LiveData. Each login-state emission runs the layout and flag step and then
 * calls fetchUserInfo. fetchUserInfo runs as one coroutine at a time and, on non-refresh calls,
 * may start the card-list load. Error codes go through showError, whose dialog emits a Retry page
 * action when dismissed. The login subscription is held in disposables and disposed in onCleared.
 */
package app.home2

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.BarDialogFragment
import app.home.feed.ArticleAdapter
import app.home.item.ArticleHeaderItem
import app.home.item.ArticleItem
import app.home.item.LayoutItem
import app.home.item.MenuItem2
import app.event.LiveEvent
import app.model.AnimationArticle
import app.model.UserInfo
import app.model.UserState
import app.prefs.PrefsStore.PreferencesProvider as PrefsStore
import app.repository.ArticleCacheWriter
import app.repository.ArticleRepository
import app.repository.CardAuthRepository
import app.repository.CardRepository
import app.repository.UserRepository
import app.rx.SafeSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers as Schedulers
import app.state.AppState
import app.util2.ResourceReader
import creditcard.model.CardDisplayInfo
import disposables.CompositeDisposable
import jp.co.mivivio.model.Article
import jp.seibugroup.club.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.Timer

class HomeViewModel(val rp: ResourceReader,
                    val asd: AppState,
                    val articleRepo: ArticleRepository,
                    val userRepo: UserRepository,
                    val dataCache: CardRepository,
                    val cardRepository: CardAuthRepository,
                    val fanshipRepository: ArticleCacheWriter,
                    val context: Context) : ViewModel() {
    var refreshTimer: Timer? = null
    /**
     * Receives PageAction.Retry whenever the error dialog from showError is dismissed.
     */
    @JvmField val navigationEvents = LiveEvent<PageAction>()
    @JvmField val scrollEvents = LiveEvent<NavigationEvent>()
    val detailEvents = LiveEvent<ScrollAction>()
    val dialogEvents = LiveEvent<ArticleAdapter.ArticleEvent>()

    /**
     * Card-list load started from fetchUserInfo. Its isActive check stops a second load from
     * starting while one is still running.
     */
    var fetchJob: Job? = null
    /**
     * Profile load. While it is active, fetchUserInfo returns at once, so overlapping calls are
     * dropped, not queued.
     */
    var userInfoJob: Job? = null

    // LiveData
    val homeItems = MutableLiveData<List<LayoutItem>>()
    /**
     * 0 on the first logged-in open, 1 on the first guest open, -1 on every later login-state
     * emission.
     */
    @JvmField val firstTimeState = MutableLiveData<Int>()
    val articleItems = MutableLiveData<List<ArticleItem>>()
    val menuItems = MutableLiveData<List<MenuItem2>>()
    val bannerItems = MutableLiveData<List<MenuItem2>>()
    @JvmField val pointsText = MutableLiveData<String>()
    val disposables = CompositeDisposable()
    val cardState = MutableLiveData<CardDisplayInfo>()
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Mirrors the latest login state. toArticleItems and the card-list step read it to pick their
     * branch.
     */
    val refreshingState = MutableLiveData<Boolean>()
    val loggedInState = MutableLiveData<Boolean>()
    /**
     * True only for a member with a non-empty card number. Error codes and guests set it false.
     */
    val errorState = MutableLiveData<Boolean>()
    /** The top screen's tab to switch to (the member card asks for tab 2 once after the first login). */
    val selectedTab = MutableLiveData<Int>()
    /** Set to bring the feed back to its top. */
    val scrollTopTrigger = MutableLiveData<Unit>()

    /**
     * These starting values are set synchronously, so observers see loading, logged-out and
     * no-error before any login state arrives.
     */
    init {
        loadingState.value = true
        loggedInState.value = false
        errorState.value = false

        // Emissions are delivered on the main thread, which the direct .value assignments below
        // need.
        val loginStates = asd.loginState.observeOn(Schedulers.mainThread())
        val subscriber = SafeSubscriber<UserState> {
            val isLoggedIn = it.isLogin
            refreshingState.postValue(isLoggedIn)
            homeItems.value = if (isLoggedIn) buildLayout(R.array.home_login_layout) else buildLayout(R.array.home_default_layout)

            if (isLoggedIn) {
                // The flag reads true when it was never written, so only the first logged-in
                // emission takes this branch and then clears it.
                if (asd.context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE).getBoolean("first_time_open_loggedin", true)) {
                    firstTimeState.postValue(0)
                    asd.context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE).edit().apply {
                        putBoolean("first_time_open_loggedin", false)
                        apply()
                    }
                    // The membership-navigation flag is raised only on that first logged-in open.
                    asd.context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE).edit().apply {
                        putBoolean("first_time_navigate_membership", true)
                        apply()
                    }
                } else {
                    firstTimeState.postValue(-1)
                }
            } else {
                if (asd.context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE).getBoolean("first_time_open", true)) {
                    firstTimeState.postValue(1)
                    asd.context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE).edit().apply {
                        putBoolean("first_time_open", false)
                        apply()
                    }
                } else {
                    firstTimeState.postValue(-1)
                }
            }

            // isRefresh is true, so the card-list step is skipped. With a null FragmentManager, an
            // error code shows no dialog.
            fetchUserInfo(null, true, null)
        }
        loginStates.subscribe(subscriber)
        // Adding the subscriber lets onCleared stop login updates.
        disposables.add(subscriber)
    }

    /**
     * Loads the profile for the current region and sends the outcome to the card, points and error
     * LiveData. onFinished runs only after a successful member load.
     */
    fun fetchUserInfo(
        fragment: FragmentManager?,
        isRefresh: Boolean,
        onFinished: (() -> Unit)?
    ) {
        if (userInfoJob?.isActive == true) return

        userInfoJob = viewModelScope.launch {
            // 2 when asd reports the other package, otherwise 1.
            val appType = if (asd.isOtherPackage()) 2 else 1
            val (cdKind, result) = userRepo.getUserInfo(asd.context, asd.getRegionCode(), appType)

            // Only code "000" with a Member2 result counts as success. An error code is handled
            // before the guest fallback.
            if (cdKind == null || cdKind != "000" || result !is UserInfo.Member2) {
                if (cdKind != null && cdKind != "000") {
                    // Any code not listed falls back to the same message as "001".
                    val message = when (cdKind) {
                        "001" -> context.getString(R.string.MSG_99_22_001_0001)
                        "003" -> context.getString(R.string.MSG_99_22_001_0002)
                        "050" -> context.getString(R.string.MSG_99_22_001_0003)
                        "208" -> context.getString(R.string.MSG_99_22_001_0004)
                        "209" -> context.getString(R.string.MSG_99_22_001_0005)
                        else -> context.getString(R.string.MSG_99_22_001_0001)
                    }

                    showError(fragment, message)
                    errorState.postValue(false)
                    // An error code ends here without calling onFinished and leaves the card and
                    // points unchanged.
                    return@launch
                }

                // A null code, or "000" with a non-member result, switches the app to guest mode
                // with placeholder points.
                asd.mode.onNext(UserInfo.Guest)
                cardState.value = CardDisplayInfo.create(asd.isOtherPackage(), UserInfo.Guest)
                pointsText.value = "-- P"
                errorState.postValue(false)
                return@launch
            }

            val userName = PrefsStore.getPreferences(asd.context).getString("user_name", "") ?: ""

            // A stored name containing "@" is replaced by the member id, and the animation
            // articles are cached under that id. An empty id leaves both unchanged.
            if (userName.contains("@")) {
                if (result.memberId.isNotEmpty()) {
                    PrefsStore.getPreferences(context).edit().apply {
                        putString("user_name", result.memberId)
                        apply()
                    }

                    fanshipRepository
                        .setAnimationArticleLocal(result.memberId)
                }
            }

            // Mode is published before the card and points, so the guest branch and this branch
            // both set mode first.
            asd.mode.onNext(result)
            errorState.postValue(result.cardNumber.isNotEmpty())
            cardState.value = CardDisplayInfo.create(asd.isOtherPackage(), result)

            // A spgrPoint of "-1" shows generalPoint. Any other value shows totalPoint.
            val isSpgrPoint = result.spgrPoint == "-1"
            // Stays "-- P" when the chosen point field is null.
            var points = "-- P"

            if (isSpgrPoint) {
                val generalPoint = result.generalPoint
                if (generalPoint != null) {
                    points = if (generalPoint.isNotEmpty()) {
                        try {
                            // Example: "12345" gives "12,345 P". "abc" fails toLong and gives "0
                            // P", the same as an empty string.
                            DecimalFormat("#,### P").format(generalPoint.toLong())
                        } catch (e: Exception) {
                            "0 P"
                        }
                    } else {
                        "0 P"
                    }
                }
                pointsText.postValue(points)
            } else {
                val totalPoint = result.totalPoint
                if (totalPoint != null) {
                    points = if (totalPoint.isNotEmpty()) {
                        try {
                            DecimalFormat("#,### P").format(totalPoint.toLong())
                        } catch (e: Exception) {
                            "0 P"
                        }
                    } else {
                        "0 P"
                    }
                }
                pointsText.postValue(points)
            }

            // The card-list step runs only on non-refresh calls. It reads a stored list count,
            // where -1 means none yet.
            if (!isRefresh) {
                val last = context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
                    .getInt("DT_NUM_LIST", -1)

                // -1 means no list count has been stored yet
                if (last == -1 && refreshingState.value == true) {
                    // Runs inside the profile coroutine, and only when no earlier card-list job is
                    // still active.
                    if (fetchJob?.isActive != true) {
                        fetchJob = viewModelScope.launch { creditCardListCoroutine(context, fragment) }
                    }
                } else {
                    // Example: a stored count of 5 posts true and 25 posts false. A count of -1
                    // while not logged in also posts true.
                    loadingState.postValue(last < 20)
                }
            }

            onFinished?.invoke()
        }
    }

    /**
     * Maps each animation article to a menu item of its URL and type in input order. An empty
     * input gives an empty list.
     */
    fun toMenuItems(viewModel: HomeViewModel, items: List<AnimationArticle>): ArrayList<MenuItem2> {
        return arrayListOf<MenuItem2>().also { appList ->
            items.forEach { item ->
                appList.add(MenuItem2(item.animeUrl, item.animeType))
            }
        }
    }

    /**
     * Filters articles by display flag according to login state and keeps input order. Title fills
     * both title slots of each item.
     */
    fun toArticleItems(viewModel: HomeViewModel, items: List<Article>): ArrayList<ArticleItem> {
        return arrayListOf<ArticleItem>().also { articleItems ->
            items.forEach { article ->
                if (viewModel.refreshingState.value == true) {
                    val title = article.title

                    // When logged in, articles flagged "1" are hidden. Every other flag, including
                    // null, is kept.
                    if (!article.displayFlg.equals("1")) articleItems.add(
                        ArticleItem(article.kCode, title, article.imageUrl, title, article.description, article)
                    )
                } else {
                    val title = article.title

                    // When logged out, articles flagged "2" are hidden instead.
                    if (!article.displayFlg.equals("2")) articleItems.add(
                        ArticleItem(article.kCode, title, article.imageUrl, title, article.description, article)
                    )
                }
            }
        }
    }

    override fun onCleared() {
        // Ends the login-state subscription so no further emissions reach this cleared model.
        disposables.dispose()
    }

    /**
     * Turns each id in the array resource into a layout item. The !! throws if the resource or any
     * id is null.
     */
    fun buildLayout(@ArrayRes layoutId: Int) : ArrayList<LayoutItem> {
        return arrayListOf<LayoutItem>().also { items ->
            rp.getResourceIds(layoutId)!!.forEach { id ->
                items.add(
                    when (id) {
                        // The article section becomes a header with the current article count, or
                        // 0 before any articles are loaded.
                        R.layout.fragment_home_article -> ArticleHeaderItem(articleItems.value?.size ?: 0)
                        else -> LayoutItem(id!!)
                    }
                )
            }
        }
    }

    /**
     * Does nothing when fragment is null. Otherwise it shows a message dialog with only a close
     * button.
     */
    fun showError(fragment: FragmentManager?, msg: String) {
        fragment?.let {
            BarDialogFragment.show(
                it,
                "HomeFragment",
                {
                    title = null
                    message = msg
                    // A null confirmText leaves only the cancel button, which is labelled close.
                    confirmText = null
                    cancelText = this@HomeViewModel.context.getString(R.string.close_up)
                },
                object : BarDialogFragment.BarDialogListener {
                    override fun onConfirmClicked(dialog: AlertDialog) {
                        dialog.dismiss()
                    }

                    override fun onCancelClicked(dialog: AlertDialog) {
                        dialog.dismiss()
                    }

                    override fun onDismissed() {
                        // Closing by either button or any other way emits Retry.
                        navigationEvents.call(PageAction.Retry)
                    }
                }
            )
        }
    }
}

// The member's id, and the number of the card the member holds.
private val UserInfo.Member2.memberId get() = id
private val UserInfo.Member2.cardNumber get() = codeBarcode
