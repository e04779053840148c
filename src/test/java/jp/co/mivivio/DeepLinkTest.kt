/*
 * Opens app links in a running app and checks where each one lands. A web page or the point screen
 * arrives as a started activity, an article as a scroll action on the home model, a coupon action
 * as an event on the coupon model, and a spot as a detail fragment. Events are collected from the
 * models the activity's factory returns, which are the instances the screens use. The second test
 * starts from the dynamic-link activity and passes the intent it starts to a fresh app start.
 */
package jp.co.mivivio

import android.content.Intent
import android.net.Uri
import app.coupon.vm.CouponEvent
import app.coupon.vm.CouponViewModel
import app.home2.HomeViewModel
import app.home2.ScrollAction
import app.listeners.LoginFragment
import app.topnav.TopNavigationFragment
import jp.co.mivivio.feature.point.PointActivity
import jp.co.mivivio.feature.webview.WebViewActivity
import jp.seibugroup.club.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import spot.SpotDetailFragment

/** The app's links (exampleapp://route?params) and the dynamic links that open it. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : AppRun() {

    @Test
    fun eachLinkReachesItsScreenAndOneWithoutItsParametersDoesNothing() {
        val main = startAtTop()
        val top = main.find<TopNavigationFragment>()!!
        val home = main.model<HomeViewModel>()
        // Waits for the home articles so that a real article id can be used further down.
        waitUntil { home.articleItems.value != null }
        val scrolls = mutableListOf<ScrollAction>().also { list -> home.detailEvents.subscribe { list += it } }
        val coupons = mutableListOf<CouponEvent>().also { list -> main.model<CouponViewModel>().events.subscribe { list += it } }

        // Each of these routes lacks a parameter it needs (the coupon link has a uuid but no
        // action), so none may start an activity, scroll, post a coupon event or show a spot.
        main.open("exampleapp://open")
        main.open("exampleapp://kiji")
        main.open("exampleapp://shisetsu")
        main.open("exampleapp://jp.popinfo.coupon/coupons?uuid=U1")
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(emptyList<ScrollAction>(), scrolls)
        assertEquals(emptyList<CouponEvent>(), coupons)
        assertNull(main.find<SpotDetailFragment>())

        // Parameters arrive percent-encoded and are passed on decoded: %3A%2F%2F becomes ://, and
        // further down %2B becomes +.
        main.open("exampleapp://open?url=http%3A%2F%2F127.0.0.1%3A1%2Fpage")
        shadowOf(main).nextStartedActivity.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals("http://127.0.0.1:1/page", it.getStringExtra("url"))
        }
        // url1 becomes the url extra and url2 the url_on_fail extra.
        main.open("exampleapp://login?url1=http%3A%2F%2F127.0.0.1%3A1%2Fa&url2=http%3A%2F%2F127.0.0.1%3A1%2Fb")
        shadowOf(main).nextStartedActivity.let {
            assertEquals("http://127.0.0.1:1/a", it.getStringExtra("url"))
            assertEquals("http://127.0.0.1:1/b", it.getStringExtra("url_on_fail"))
        }
        main.open("exampleapp://pointget?cipher_key=ab%2Bcd")
        shadowOf(main).nextStartedActivity.let {
            assertEquals(PointActivity::class.java.name, it.component!!.className)
            assertEquals("ab+cd", it.getStringExtra("cipher_key"))
        }

        // The article link with the first article's id selects the home tab and scrolls to index
        // 0.
        val firstArticle = home.articleItems.value!!.first().id
        main.open("exampleapp://kiji?kcode=$firstArticle")
        assertEquals(R.id.home, top.binding.contentBinding.bottomNavigation.selectedItemId)
        assertEquals(listOf(ScrollAction.ScrollToArticle(0)), scrolls)

        // uuid and action are passed on together as a single CouponEvent.Action.
        main.open("exampleapp://jp.popinfo.coupon/coupons?uuid=U1&action=use")
        assertEquals(listOf(CouponEvent.Action("U1", "use")), coupons)

        // scode becomes the spot_id argument of the detail fragment.
        main.open("exampleapp://shisetsu?scode=S001")
        assertEquals("S001", main.find<SpotDetailFragment>()!!.requireArguments().getString("spot_id"))
    }

    @Test
    fun aDynamicLinkToStartOpensTheLoginWithTheCustomerId() {
        // The dynamic link wraps an https link whose uri parameter carries the app's start route
        // together with a customer id.
        val link = "https://example.page.link/?link=" + Uri.encode("https://example.com/?uri=sampleapp://start?id=A0001")
        // setup() runs the handler's lifecycle. The handler starts MainActivity with the ACTION
        // extra OPEN_LOGIN and finishes itself.
        val fdl = Robolectric.buildActivity(FDLHandleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val intent = shadowOf(fdl).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("OPEN_LOGIN", intent.getStringExtra("ACTION"))
        assertEquals(true, fdl.isFinishing)

        // That recorded intent is given to a new start past the first run.
        val main = startAtTop(intent)
        // shown over the top screen (the login tab holds another one)
        val login = main.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        // The customer id from the link reaches the login screen's arguments under
        // KEY_LOGIN_CUSTOMER_ID.
        assertEquals("A0001", login.requireArguments().getString("KEY_LOGIN_CUSTOMER_ID"))
    }
}
