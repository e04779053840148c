/*
 * Base class for tests that start the whole app. A companion object starts one server for the test
 * class and publishes its URL as a system property before any activity is built. start points the
 * ID-link endpoint at that same server and then builds MainActivity through its full lifecycle;
 * startAtTop also marks the first-run screens as done and waits for the top screen. idle and
 * waitUntil move the main looper's clock forward, because server answers arrive on other threads
 * and are handled only when the looper runs.
 */
package jp.co.mivivio

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.prefs.AppDataConfig
import app.prefs.EncryptedPrefsStore
import content.HostActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.time.Duration

/**
 * The app as it starts: the server replacement runs for the test class and is named to the app
 * (system property api_base_url) before the app starts; the activities run on the main looper,
 * whose clock the helpers move on.
 */
abstract class AppRun {
    val app get() = RuntimeEnvironment.getApplication() as SpcApp

    /** Marks the terms agreed and the tutorial seen, as a second start finds them. */
    fun pastFirstRun() = EncryptedPrefsStore(app, AppDataConfig()).apply { setFlagOne(); setFlagTwo() }

    lateinit var controller: ActivityController<MainActivity>

    /**
     * The endpoint is read from the app's manifest metadata, so it is rewritten in the package
     * manager's stored copy before the activity is built.
     */
    fun start(intent: Intent? = null): MainActivity {
        // the Popinfo ID-link calls go to the server replacement too
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putString("POPINFO_IDLINK_ENDPOINT", server.baseUrl)
        // setup() takes the activity through create, start, post-create and resume. The controller
        // is kept so that open can deliver new intents to the same activity.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get()
    }

    /**
     * Goes through the activity's own factory, so the test gets the same view model instance the
     * screens use.
     */
    inline fun <reified T : ViewModel> MainActivity.model(): T = ViewModelProvider(this, viewModelFactory)[T::class.java]

    /** Starts the app past its first run and waits for the top screen. */
    fun startAtTop(intent: Intent? = null): MainActivity {
        pastFirstRun()
        return start(intent).also { main -> waitUntil { main.find<app.topnav.TopNavigationFragment>()?.isResumed == true } }
    }

    /** Opens an app link (exampleapp://route?params) in the running app. */
    fun MainActivity.open(link: String) {
        // newIntent delivers the link to the running activity rather than starting a fresh one;
        // 200 ms of looper time lets the route run.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        idle(200)
    }

    /**
     * idleFor moves the looper clock ahead by ms and runs every task due by then, delayed ones
     * included. waitUntil repeats this in 20 ms steps between checks.
     */
    fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and its clock) until [done] holds; the server answers on other threads. */
    fun waitUntil(done: () -> Boolean) = HostActivity.idleUntil(15_000, { idle() }, done)

    /**
     * Returns the first match found in the depth-first order of all, so an outer fragment is found
     * before fragments nested inside it.
     */
    inline fun <reified T : Fragment> FragmentActivity.find(): T? = all(supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /**
     * Depth-first: each fragment comes before the fragments of its own child manager.
     */
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    companion object {
        lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiServer().start()
            // Set before any test builds the app, so the app's API configuration picks up this
            // server's URL.
            System.setProperty("api_base_url", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
