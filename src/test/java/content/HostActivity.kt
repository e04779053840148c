/*
 * Gives fragment tests a real AppCompatActivity with the app theme and one container view. show
 * starts the host and points its androidInjector at the test's lambda, then commits the fragment.
 * The lambda therefore runs whenever the fragment asks to be injected, and can set vmFactory or
 * config for it. factory, idle and idleUntil are the shared helpers for ViewModels and main-looper
 * waits.
 */
package content

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.provider.ViewModelFactory
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import jp.seibugroup.club.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Hosts one screen in the tests, injecting it the way the app's graph would. */
class HostActivity : AppCompatActivity(), HasAndroidInjector {
    /**
     * show replaces this before the fragment is added; the default does nothing.
     */
    var inject: (Any) -> Unit = {}

    override fun androidInjector() = AndroidInjector<Any> { inject(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so AppCompat views are built with it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    companion object {
        const val CONTAINER = 0x7f0f0001

        /** Shows the fragment in a started host; [inject] hands it what the graph would. */
        fun <F : Fragment> show(fragment: F, inject: (F) -> Unit): F {
            val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
            @Suppress("UNCHECKED_CAST")
            host.inject = { inject(it as F) }
            // commitNow adds the fragment synchronously, and idle then drains the main-looper work
            // this posted.
            host.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
            idle()
            return fragment
        }

        /**
         * Each model is keyed by its runtime class, so if two share a class, associate keeps the
         * later one.
         */
        fun factory(vararg models: ViewModel) =
            ViewModelFactory(models.associate { m -> m.javaClass to javax.inject.Provider<ViewModel> { m } })

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * Runs [step] (the main loop, by default) until [done] holds, for work that waits on the
         * test server's threads; fails after [timeoutMs]. The tests' one wait loop.
         */
        fun idleUntil(timeoutMs: Long = 10_000, step: () -> Unit = ::idle, done: () -> Boolean) {
            // The deadline is checked before each step, so no step starts after it; if done
            // already holds, nothing runs at all. Each round sleeps 5 ms so other threads can
            // progress.
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                step()
                Thread.sleep(5)
            }
        }
    }
}
