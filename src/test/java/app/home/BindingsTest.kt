/*
 * Inflates three layouts with the app theme and drives the generated binding classes on them,
 * checking which views each binding holds and how bound values reach those views. A value set on a
 * binding stays pending until HostActivity.idle runs the main looper, so every check on a view's
 * state follows an idle.
 */
package app.home

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.binding.ProductItemBindingImpl
import app.binding.TooltipsBindingImpl
import app.databinding5.FragmentTitleBindingImpl
import content.HostActivity
import jp.seibugroup.club.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Inflated through R.style.AppTheme so the layouts resolve theme attributes as they do in the
     * app.
     */
    private val inflater =
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun homeLayoutBindingFindsItsViewsAndBindsOnTheMainThread() {
        val root = inflater.inflate(R.layout.fragment_home, null)
        val binding = TooltipsBindingImpl(null, root)

        // The binding's field names do not match the view ids: tooltipList holds the contents view
        // and contents holds viewDim, and these checks pin that mapping.
        assertSame(root.findViewById<View>(R.id.contents), binding.tooltipList)
        assertSame(root.findViewById<View>(R.id.viewDim), binding.contents)
        assertSame(root.findViewById<View>(R.id.tooltip5), binding.tooltip5)
        assertSame(root, binding.root)
        // Building the binding schedules a first binding pass, which stays pending until the
        // looper runs.
        assertTrue(binding.hasPendingBindings())
        HostActivity.idle()
        assertFalse(binding.hasPendingBindings())
    }

    @Test
    fun articleItemHidesAnEmptyTitleAndShowsItAgainWhenRecycled() {
        val binding = ProductItemBindingImpl(null, inflater.inflate(R.layout.view_article_item, null))

        // An empty title makes its view GONE, freeing its space, while the subtitle stays visible
        // with its text.
        binding.title = ""
        binding.subtitle = "Sale"
        HostActivity.idle()
        assertEquals(View.GONE, binding.titleView.visibility)
        assertEquals(View.VISIBLE, binding.subtitleView.visibility)
        assertEquals("Sale", binding.subtitleView.text.toString())

        // A non-empty title set on the same binding, as when a row is reused, makes the view
        // visible again.
        binding.title = "New shop"
        HostActivity.idle()
        assertEquals(View.VISIBLE, binding.titleView.visibility)
        assertEquals("New shop", binding.titleView.text.toString())
    }

    @Test
    fun drawerRowShowsTheJumpMarkOnlyWhileEnabled() {
        val binding = FragmentTitleBindingImpl(null, inflater.inflate(R.layout.view_drawer_item, null))

        binding.setTitle("Coupons")
        binding.setEnabled(true)
        HostActivity.idle()
        assertEquals("Coupons", binding.titleView.text.toString())
        // Index 2 of the relative compound drawables is the end drawable; it is present while the
        // row is enabled and removed entirely, not just hidden, when disabled.
        assertNotNull(binding.titleView.compoundDrawablesRelative[2])

        binding.setEnabled(false)
        HostActivity.idle()
        assertNull(binding.titleView.compoundDrawablesRelative[2])
    }
}
