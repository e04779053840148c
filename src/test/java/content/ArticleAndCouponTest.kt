/*
 * Checks ArticleActivity's list and CouponFragment's WebView under Robolectric. The first test
 * fetches a real article from a local ApiServer, stops the server, then opens the activity with
 * the article as an extra. The second test builds an Article by hand to check line breaks and
 * hidden parts. The coupon test drives the WebViewClient with links and model events and reads
 * back the last loaded URL.
 */
package content

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.coupon.CouponFragment
import app.coupon.vm.CouponEvent
import app.coupon.vm.CouponViewModel
import app.repository.ArticleRepositoryImpl
import interceptor.AppInterceptor
import jp.co.mivivio.feature.article.ArticleActivity
import jp.co.mivivio.model.Article
import jp.iridge.popinfo.sdk.Popinfo
import jp.seibugroup.club.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import strings.DefaultStringProvider

/** The article detail and the coupon page. */
@RunWith(RobolectricTestRunner::class)
class ArticleAndCouponTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun articleDetailListsItsTitleThenItsSectionsAndASectionButtonOpensItsLink() {
        val server = ApiServer().start()
        val article = try {
            val api = AppInterceptor().let { it.apiClient(ApiConfig(server.baseUrl), it.okHttpClient(context)) }
            runBlocking { ArticleRepositoryImpl(DefaultStringProvider().database(context), api, context).fetchArticles("02", "") }.first()
        } finally {
            // Stopped as soon as the article is read, so the screen is checked with no server
            // running.
            server.stop()
        }
        val intent = Intent(context, ArticleActivity::class.java).putExtra(ArticleActivity.EXTRA_ARTICLE, article)
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        HostActivity.idle()

        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Row 0 is the main row with the detail title, followed by one row per section, so n
        // sections give n + 1 rows.
        assertEquals(1 + article.sections.size, list.adapter!!.itemCount)
        val main = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(article.detailTitle, main.findViewById<TextView>(R.id.titleView).text.toString())
        val section = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(article.sections[0].title, section.findViewById<TextView>(R.id.contentTitleView).text.toString())
        // The section's textView acts as its button, and clicking it starts an ACTION_VIEW intent
        // whose data is the section's buttonDestinationUrl.
        section.findViewById<View>(R.id.textView).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(article.sections[0].buttonDestinationUrl, opened.data.toString())
    }

    @Test
    fun articleTextsBreakAtWrittenLineBreaksAndEmptySectionPartsAreHidden() {
        // "one\\ntwo" holds a backslash and an n as two characters, not a line break, yet the main
        // row must show it on two lines. Section() carries no values at all.
        val article = Article(kCode = "K9", detailTitle = "Title", detailDescription = "one\\ntwo", sections = listOf(Article.Section()))
        val intent = Intent(context, ArticleActivity::class.java).putExtra(ArticleActivity.EXTRA_ARTICLE, article)
        val list = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.list)
        HostActivity.idle()

        val main = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("one\ntwo", main.findViewById<TextView>(R.id.textView).text.toString())
        val section = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The image's GONE is waited for with idleUntil; the title, text and button are then
        // expected to be GONE too.
        HostActivity.idleUntil { section.findViewById<View>(R.id.image).visibility == View.GONE }
        for (id in listOf(R.id.contentTitleView, R.id.contentTextView, R.id.textView)) {
            assertEquals(View.GONE, section.findViewById<View>(id).visibility)
        }
    }

    @Test
    fun couponPageLoadsItsAddressAnswersTheBridgeAndShowsARequestedCoupon() {
        // No ApiServer is started; only the URLs handed to the WebView are checked, never what
        // they return.
        val model = CouponViewModel(ApiConfig("http://127.0.0.1:1/"))
        val view = HostActivity.show(CouponFragment()) { it.vmFactory = HostActivity.factory(model) }.requireView() as WebView
        assertEquals(model.url, shadowOf(view).lastLoadedUrl)
        // false means a link on the page's own coupon path stays in the WebView.
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "http://127.0.0.1:1/coupon/2"))

        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "native://popinfoId?callback=gotId")
        assertEquals("javascript:gotId(\"${Popinfo.getPopinfoId(context)}\")", shadowOf(view).lastLoadedUrl)
        // With no known location the page's error function is called.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "native://location?callback=gotPlace&error=noPlace")
        assertEquals("javascript:noPlace()", shadowOf(view).lastLoadedUrl)

        // An Action event reloads the page URL with uuid and action appended, so "u1" and "use"
        // give "&uuid=u1&action=use".
        model.events.emit(CouponEvent.Action("u1", "use"))
        HostActivity.idle()
        assertEquals(model.url + "&uuid=u1&action=use", shadowOf(view).lastLoadedUrl)
    }
}
