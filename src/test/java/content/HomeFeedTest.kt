/*
 * Shows HomeFragment in HostActivity with a HomeViewModel built from the ScreenGraph's API, state
 * and repositories, then checks the rows of its contents list. Rows are found by layout id in
 * homeItems and scrolled into view before their view holder is read. Logged-in tests call
 * graph.logIn and wait for the points text before reading rows. Navigation is observed by
 * subscribing to navigationEvents, and tearDown cancels the refresh timer before graph.stop.
 */
package content

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.HomeFragment
import app.home2.HomeViewModel
import app.home2.PageAction
import app.membership.ScreenGraph
import app.event.PageEvent
import app.dialog.BarDialogFragment
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import app.repository.ArticleRepositoryImpl
import app.repository.DataCacheRepositoryImpl
import app.repository.FanshipRepositoryImpl
import app.util2.ResourceReaderImpl
import jp.seibugroup.club.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import strings.DefaultStringProvider

/** The home feed against the server replacement, logged out and logged in. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val graph = ScreenGraph()
    /**
     * The graph's context serves the resources, the repositories and the popup lookup.
     */
    private val context = graph.context
    private lateinit var model: HomeViewModel
    private lateinit var feed: RecyclerView

    @Before
    fun setUp() {
        model = HomeViewModel(
            ResourceReaderImpl(context.resources), graph.appState,
            ArticleRepositoryImpl(DefaultStringProvider().database(context), graph.api, context), graph.users,
            DataCacheRepositoryImpl(DefaultStringProvider().database(context), graph.api, graph.appState),
            graph.cards, FanshipRepositoryImpl(context, graph.appState), context
        )
        feed = HostActivity.show(HomeFragment()) { it.vmFactory = HostActivity.factory(model) }.requireView().findViewById(R.id.contents)
    }

    @After
    fun tearDown() {
        // refreshTimer may be null; cancelling it stops its work from running after graph.stop.
        model.refreshTimer?.cancel()
        graph.stop()
    }

    private fun row(layout: Int): View? {
        // The position comes from homeItems, so model and adapter must agree. The view holder
        // exists only after the scroll and an idle have laid the row out.
        val position = model.homeItems.value!!.indexOfFirst { it.layoutId == layout }
        feed.scrollToPosition(position)
        HostActivity.idle()
        return feed.findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun loggedOutHomeShowsTheSignInRowAndTheSeedArticlesInTheBanner() {
        // Articles arrive from the server on another thread, so the test waits for articleItems
        // before reading rows.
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
        // The banner's own timer turns after 5 s, so a turn within 4000 ms can only come from
        // ToArticleDetail; K002 sits at index 1.
        assertTrue(System.currentTimeMillis() - asked < 4000)
    }

    @Test
    fun loggedInHomeShowsTheMembersPoints() {
        graph.logIn()
        // Points come from totalPoint "1500", shown with a thousands separator and " P".
        HostActivity.idleUntil { model.pointsText.value == "1,500 P" }
        // Logged in, the user info row takes the top place the sign-in row had.
        assertEquals(R.layout.fragment_home_user_info, model.homeItems.value!!.first().layoutId)
        assertEquals("1,500 P", model.pointsText.value)
        HostActivity.idle()
        val card = row(R.layout.fragment_home_user_info)!!
        assertEquals("1,500 P", findText(card, "1,500 P"))
    }

    /**
     * Walks the views depth-first and returns the first TextView text equal to the wanted one, or
     * null if there is none.
     */
    private fun findText(view: View, text: String): String? = when (view) {
        is TextView -> view.text.toString().takeIf { it == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Subscribes at the time of the call and appends every later PageAction, so it must be called
     * before the action is triggered.
     */
    private fun actions() = mutableListOf<PageAction>().also { list -> model.navigationEvents.subscribe { list += it } }

    @Test
    fun bannerMovesOnToTheNextArticleAfterFiveSeconds() {
        HostActivity.idleUntil { model.articleItems.value != null }
        val pager = row(R.layout.fragment_home_article)!!.findViewById<ViewPager2>(R.id.articles)
        assertEquals(0, pager.currentItem)
        // No link is sent here; the default 10 s wait covers the banner's 5 s turn.
        HostActivity.idleUntil { pager.currentItem == 1 }
    }

    @Test
    fun myPageMenuOffersTheMembersEntriesAndHandsOnThePickedOne() {
        graph.logIn()
        HostActivity.idleUntil { model.pointsText.value == "1,500 P" }
        val actions = actions()
        row(R.layout.fragment_home_user_info)!!.findViewById<View>(R.id.my_page).performClick()
        HostActivity.idle()

        // The menu is read from Robolectric's latest popup window, and every child is expected to
        // be a TextView.
        val menu = shadowOf(context).latestPopupWindow.contentView as ViewGroup
        val titles = (0 until menu.childCount).map { (menu.getChildAt(it) as TextView).text.toString() }
        val expected = listOf(R.string.MSG_2_002_0007, R.string.MSG_2_002_0028, R.string.MSG_2_002_0008, R.string.credit_card_registration, R.string.MSG_2_002_0009, R.string.MSG_2_002_0012)
        assertEquals(expected.map { context.getString(it) }, titles)
        menu.getChildAt(0).performClick()
        // The first entry sends OpenMyPage with Toggle(true).
        assertEquals(PageAction.OpenMyPage(PageEvent.Toggle(true)), actions.last())
    }

    @Test
    fun aServerErrorCodeShowsItsMessageAndClosingItAsksToRetry() {
        graph.prefs.token = "expired"
        val actions = actions()
        val manager = (feed.context as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // With the expired token, the error dialog is added under the tag "HomeFragment" with
        // MSG_99_22_001_0004, and dismissing it sends Retry.
        model.fetchUserInfo(manager, true, null)
        HostActivity.idleUntil { manager.findFragmentByTag("HomeFragment") != null }
        val dialog = (manager.findFragmentByTag("HomeFragment") as BarDialogFragment).dialog!!
        assertEquals(context.getString(R.string.MSG_99_22_001_0004), dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        dialog.dismiss()
        HostActivity.idle()
        assertEquals(PageAction.Retry, actions.last())
    }
}
