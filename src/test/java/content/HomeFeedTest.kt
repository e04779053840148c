package content

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.ApiConfig
import app.home.HomeFragment
import app.home2.HomeViewModel
import app.home2.PageAction
import app.event.PageEvent
import app.dialog.BarDialogFragment
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import app.model.UserState
import app.prefs.AppDataConfig
import app.prefs.EncryptedPrefsStore
import app.repository.ArticleRepositoryImpl
import app.repository.CardRepositoryImpl
import app.repository.DataCacheRepositoryImpl
import app.repository.FanshipRepositoryImpl
import app.repository.UserRepositoryImpl
import app.repository.VerifyRepositoryIml
import app.state.AppState
import app.util2.ResourceReaderImpl
import callback.Callback
import app.error.ErrorMessage
import interceptor.AppInterceptor
import jp.seibugroup.club.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer
import strings.DefaultStringProvider

/** The home feed against the server replacement, logged out and logged in. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = ApiServer().start()
    private val api = AppInterceptor().let { it.apiClient(ApiConfig(server.baseUrl), it.okHttpClient(context)) }
    private val prefs = EncryptedPrefsStore(context, AppDataConfig())
    private val users = UserRepositoryImpl(prefs, api, context)
    private val state = AppState("").also { it.context = context }
    private lateinit var model: HomeViewModel
    private lateinit var feed: RecyclerView

    @Before
    fun setUp() {
        model = HomeViewModel(
            ResourceReaderImpl(context.resources), state,
            ArticleRepositoryImpl(DefaultStringProvider().database(context), api, context), users,
            DataCacheRepositoryImpl(DefaultStringProvider().database(context), api, state),
            CardRepositoryImpl(prefs, api), FanshipRepositoryImpl(context, state), context
        )
        feed = HostActivity.show(HomeFragment()) { it.vmFactory = HostActivity.factory(model) }.requireView().findViewById(R.id.contents)
    }

    @After
    fun tearDown() {
        model.refreshTimer?.cancel()
        server.stop()
    }

    private fun row(layout: Int): View? {
        val position = model.homeItems.value!!.indexOfFirst { it.layoutId == layout }
        feed.scrollToPosition(position)
        HostActivity.idle()
        return feed.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Logs in as the login and OTP screens do. */
    private fun logIn() {
        val token = runBlocking { users.login(context, "A0001", "hanako2024", 1).token!! }
        val verify = VerifyRepositoryIml(prefs, api)
        val none = object : Callback {
            override fun onStart() {}
            override fun onResult(result: Any?) {}
            override fun onError(error: ErrorMessage, code: String?) {}
            override fun onCancel() {}
        }
        runBlocking {
            verify.requestPasswordVerification(context, token, none)
            verify.requestAuthentication(context, server.sentSms.getValue("09012345678"), token, none)
        }
        prefs.token = token
    }

    @Test
    fun loggedOutHomeShowsTheSignInRowAndTheSeedArticlesInTheBanner() {
        HostActivity.idleUntil { model.articleItems.value != null }
        assertEquals(
            listOf(R.layout.fragment_home_show_auth_flow, R.layout.fragment_home_article, R.layout.fragment_home_member_privilege_info, R.layout.fragment_home_point_topic),
            model.homeItems.value!!.map { it.layoutId }
        )
        val pager = row(R.layout.fragment_home_article)!!.findViewById<ViewPager2>(R.id.articles)
        assertEquals(listOf("K001", "K002"), model.articleItems.value!!.map { it.id })
        assertEquals(2, pager.adapter!!.itemCount)

        // A link to an article turns the banner to it at once (the banner's own turn comes after 5 s).
        val asked = System.currentTimeMillis()
        model.navigationEvents.call(PageAction.ToArticleDetail("K002"))
        HostActivity.idleUntil { pager.currentItem == 1 }
        assertTrue(System.currentTimeMillis() - asked < 4000)
    }

    @Test
    fun loggedInHomeShowsTheMembersPoints() {
        logIn()
        state.loginState.onNext(UserState(true, null))
        HostActivity.idleUntil { model.pointsText.value == "1,500 P" }
        assertEquals(R.layout.fragment_home_user_info, model.homeItems.value!!.first().layoutId)
        assertEquals("1,500 P", model.pointsText.value)
        HostActivity.idle()
        val card = row(R.layout.fragment_home_user_info)!!
        assertEquals("1,500 P", findText(card, "1,500 P"))
    }

    private fun findText(view: View, text: String): String? = when (view) {
        is TextView -> view.text.toString().takeIf { it == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun actions() = mutableListOf<PageAction>().also { list -> model.navigationEvents.subscribe { list += it } }

    @Test
    fun bannerMovesOnToTheNextArticleAfterFiveSeconds() {
        HostActivity.idleUntil { model.articleItems.value != null }
        val pager = row(R.layout.fragment_home_article)!!.findViewById<ViewPager2>(R.id.articles)
        assertEquals(0, pager.currentItem)
        HostActivity.idleUntil { pager.currentItem == 1 }
    }

    @Test
    fun myPageMenuOffersTheMembersEntriesAndHandsOnThePickedOne() {
        logIn()
        state.loginState.onNext(UserState(true, null))
        HostActivity.idleUntil { model.pointsText.value == "1,500 P" }
        val actions = actions()
        row(R.layout.fragment_home_user_info)!!.findViewById<View>(R.id.my_page).performClick()
        HostActivity.idle()

        val menu = shadowOf(context).latestPopupWindow.contentView as ViewGroup
        val titles = (0 until menu.childCount).map { (menu.getChildAt(it) as TextView).text.toString() }
        val expected = listOf(R.string.MSG_2_002_0007, R.string.MSG_2_002_0028, R.string.MSG_2_002_0008, R.string.credit_card_registration, R.string.MSG_2_002_0009, R.string.MSG_2_002_0012)
        assertEquals(expected.map { context.getString(it) }, titles)
        menu.getChildAt(0).performClick()
        assertEquals(PageAction.OpenMyPage(PageEvent.Toggle(true)), actions.last())
    }

    @Test
    fun aServerErrorCodeShowsItsMessageAndClosingItAsksToRetry() {
        prefs.token = "expired"
        val actions = actions()
        val manager = (feed.context as androidx.fragment.app.FragmentActivity).supportFragmentManager
        model.fetchUserInfo(manager, true, null)
        HostActivity.idleUntil { manager.findFragmentByTag("HomeFragment") != null }
        val dialog = (manager.findFragmentByTag("HomeFragment") as BarDialogFragment).dialog!!
        assertEquals(context.getString(R.string.MSG_99_22_001_0004), dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        dialog.dismiss()
        HostActivity.idle()
        assertEquals(PageAction.Retry, actions.last())
    }
}
