/*
 * Passes a bottom navigation tap to the fragment as the id of the tapped item.
 */
package bottomnav

import android.view.MenuItem
import app.topnav.TopNavigationFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * A tap on a bottom navigation item opens its tab.
 */
class TopNavigationItemSelectedListener(private val fragment: TopNavigationFragment) :
    BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The Boolean that selectTab returns tells the view whether to show the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem) = fragment.selectTab(item.itemId)
}
