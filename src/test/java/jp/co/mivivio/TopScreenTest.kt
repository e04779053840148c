/*
 * Drives the top screen under Robolectric through its bottom navigation: the spot tab's list and
 * info button, back on that tab, a home feed article banner, and the spot search. Each test starts
 * at the top screen and pairs every action with a waitUntil on its visible result, since
 * fragments, lists and view models fill in asynchronously. A row is read only after scrolling to
 * it and idling, because findViewHolderForAdapterPosition gives null for a row that is not laid
 * out.
 */
package jp.co.mivivio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.HomeFragment
import app.home.feed.ArticleAdapter
import app.home2.HomeViewModel
import app.topnav.TopNavigationFragment
import jp.co.mivivio.feature.article.ArticleActivity
import jp.co.mivivio.model.Article
import jp.seibugroup.club.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import spot.SpotDetailFragment
import spot.SpotInfoFragment
import spot.SpotSearchFragment
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import garlenex.SpotListViewModel

/** Screens the top screen's tabs open over it. */
@RunWith(RobolectricTestRunner::class)
class TopScreenTest : AppRun() {

    /** Opens the spot tab and waits for its list of spots. */
    private fun openSpotList(main: MainActivity): RecyclerView {
        // Setting selectedItemId runs the same selection handling as a tap on the spot item.
        main.find<TopNavigationFragment>()!!.binding.contentBinding.bottomNavigation.selectedItemId = R.id.spot
        waitUntil { main.find<SpotInfoFragment>()?.view != null }
        val list = main.find<SpotInfoFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list)
        // At least two rows are needed, since the tests below use position 1.
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        return list
    }

    @Test
    fun aSpotsInfoButtonOnTheSpotTabOpensItsDetail() {
        val main = startAtTop()
        val list = openSpotList(main)
        list.scrollToPosition(1)
        idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.infoButton).performClick()

        waitUntil { main.find<SpotDetailFragment>()?.isResumed == true }
        // The second row's spot must reach the detail fragment as its spot_id argument, S002.
        assertEquals("S002", main.find<SpotDetailFragment>()!!.requireArguments().getString("spot_id"))
    }

    @Test
    fun backOnTheSpotTabGoesToTheHomeTab() {
        val main = startAtTop()
        openSpotList(main)
        // the reserve tab's page, kept alive in the pager, swallows the dispatcher's back presses
        main.find<TopNavigationFragment>()!!.backPressedCallback.handleOnBackPressed()
        idle()
        // Back from the spot tab leaves the home item selected.
        assertEquals(R.id.home, main.find<TopNavigationFragment>()!!.binding.contentBinding.bottomNavigation.selectedItemId)
    }

    @Test
    fun aHomeBannerArticleOpensTheArticleActivity() {
        val main = startAtTop()
        val home = main.model<HomeViewModel>()
        // Waits for the articles first, because homeItems is read right after and must already
        // hold the article row.
        waitUntil { home.articleItems.value != null }
        val feed = main.find<HomeFragment>()!!.binding.tooltipList
        val row = home.homeItems.value!!.indexOfFirst { it.layoutId == R.layout.fragment_home_article }
        feed.scrollToPosition(row)
        idle()
        val pager = feed.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ViewPager2>(R.id.articles)
        // A second idle lets the ViewPager2 lay out its first page before it is read.
        idle()
        // A ViewPager2 keeps its pages in an inner RecyclerView, its first child, so adapter
        // position 0 there is the first banner.
        val banner = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as ArticleAdapter.ArticleViewHolder
        banner.binding.itemCard.performClick()

        // peekNextStartedActivity only looks, so nextStartedActivity below still gets the intent
        // and consumes it.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, intent.component!!.className)
        // The activity must receive the first article's detail as its Serializable EXTRA_ARTICLE.
        assertEquals(home.articleItems.value!!.first().detail, intent.getSerializableExtra(ArticleActivity.EXTRA_ARTICLE) as Article)
    }

    @Test
    fun theSpotTabsSearchFindsASpotAndClosesWithTheListMovedToIt() {
        val main = startAtTop()
        val list = openSpotList(main)
        main.find<SpotInfoFragment>()!!.requireView().findViewById<View>(R.id.search).performClick()
        waitUntil { main.find<SpotSearchFragment>()?.isResumed == true }

        val search = main.find<SpotSearchFragment>()!!
        val found = search.requireView().findViewById<RecyclerView>(R.id.list)
        search.binding.text.setText("レストラン")
        // This query matches exactly one spot in the test data.
        waitUntil { found.adapter!!.itemCount == 1 }
        // the clear icon empties both the results and the query
        search.binding.clear.performClick()
        waitUntil { found.adapter!!.itemCount == 0 }
        assertEquals("", main.model<SpotListViewModel>().query.value)
        // Typing the query again brings the result back, so clearing left the search working.
        search.binding.text.setText("レストラン")
        waitUntil { found.adapter!!.itemCount == 1 }
        val row = found.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Restaurant Umi", row.findViewById<TextView>(R.id.name).text.toString())
        row.performClick()

        // Choosing a result closes the search fragment and moves the spot list until row 1 is its
        // last visible row.
        waitUntil { main.find<SpotSearchFragment>() == null }
        waitUntil { (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 1 }
    }
}
