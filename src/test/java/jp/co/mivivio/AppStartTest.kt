/*
 * Follows the app's boot. A first start goes from the splash through the terms of use and the
 * tutorial to the top tabs. Later starts can stop at a dialog instead: a newer version,
 * maintenance or a missing network. The dialog tests change the server's version and maintenance
 * maps, which live for the whole class, and the @After method puts back the values they change. A
 * dialog is taken to be the latest one Robolectric recorded.
 */
package jp.co.mivivio

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.boot.SplashFragment
import app.info.TermsOfUseFragment
import app.info.TutorialFragment
import app.topnav.TopNavigationFragment
import com.google.firebase.iid.FirebaseInstanceId
import jp.seibugroup.club.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppRun() {

    @Test
    fun firstStartShowsSplashThenTermsThenTutorialThenTheTopTabs() {
        val main = start()
        assertNotNull(main.find<SplashFragment>())
        // The boot has set region code "1", and the activity's API base URL is the one AppRun
        // published.
        assertEquals("1", app.appStateDispatcher.getRegionCode())
        assertEquals(server.baseUrl, main.apiConfig.baseUrl)
        idle()
        // After one idle step, the Firebase token has been stored under the key token in the
        // ID-link SDK's preferences.
        assertEquals(FirebaseInstanceId.getInstance().instanceId.result!!.token,
            app.getSharedPreferences("popinfo_sdk", 0).getString("token", null))

        waitUntil { main.find<TermsOfUseFragment>()?.view != null }
        val terms = main.find<TermsOfUseFragment>()!!.requireView()
        val webView = terms.findViewById<WebView>(R.id.webView)
        // The terms page is the server's URL plus the app_term path. Robolectric's WebView loads
        // no pages, so onPageFinished is called by hand before the agree button is pressed.
        assertEquals(server.baseUrl + main.getString(R.string.app_term), shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        terms.findViewById<View>(R.id.agreeButton).performClick()

        waitUntil { main.find<TutorialFragment>()?.view != null }
        val pager = main.find<TutorialFragment>()!!.requireView().findViewById<ViewPager2>(R.id.viewPager)
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. After idling
        // lets it lay out, the last page's holder is found there and its use-app button is
        // pressed.
        idle()
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
            .itemView.findViewById<View>(R.id.useAppButton).performClick()

        waitUntil { main.find<TopNavigationFragment>()?.isResumed == true }
        val top = main.find<TopNavigationFragment>()!!
        val menu = top.binding.contentBinding.bottomNavigation.menu
        // Five bottom tabs appear in this order, with home selected and its fragment present.
        assertEquals(listOf(R.id.home, R.id.spot, R.id.reserve, R.id.coupon, R.id.login), (0 until menu.size()).map { menu.getItem(it).itemId })
        assertEquals(R.id.home, top.binding.contentBinding.bottomNavigation.selectedItemId)
        assertTrue(main.find<app.home.HomeFragment>() != null)
    }

    @After
    fun serverVersionBack() {
        // Resets the version and maintenance values on the class-wide server so that a dialog
        // test's changes do not reach the next test.
        server.appVersion["version"] = "1.2.11"
        server.maintenance["maintenanceMode"] = "0"
    }

    private fun dialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aNewerMandatoryVersionAsksWithoutNoAndKeepsTheDialogOnBack() {
        // A newer version with updateType 1 gives a dialog that shows the server's message, hides
        // the negative button and stays open on back.
        server.appVersion.putAll(mapOf("version" to "1.3.0", "updateType" to 1, "message" to "Please update"))
        val main = startAtTopOrDialog()
        val dialog = dialog()!!
        assertEquals("Please update", dialog.message())
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.isShowing)

        // After the positive button, the test expects the top screen to resume.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { main.find<TopNavigationFragment>()?.isResumed == true }
    }

    @Test
    fun maintenanceShowsTheServersMessage() {
        server.maintenance.putAll(mapOf("maintenanceMode" to "1", "maintenanceMessage" to "Closed for maintenance"))
        startAtTopOrDialog()
        assertEquals("Closed for maintenance", dialog()!!.message())
        assertEquals(View.GONE, dialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }

    private fun startAtTopOrDialog(): MainActivity {
        pastFirstRun()
        // Waits for any showing dialog rather than for the top screen, because these starts stop
        // at one.
        return start().also { waitUntil { dialog()?.isShowing == true } }
    }

    @Test
    fun withoutANetworkTheBootSaysSoAndOkTriesAgain() {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // With the default network inactive, the boot shows the no-network message. The network is
        // turned back on before OK, so the retry can reach the top screen.
        connectivity.setDefaultNetworkActive(false)
        val main = startAtTopOrDialog()
        assertEquals(main.getString(R.string.MSG_98_001_0001), dialog()!!.message())

        connectivity.setDefaultNetworkActive(true)
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { main.find<TopNavigationFragment>()?.isResumed == true }
    }
}
