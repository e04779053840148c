/*
 * Maps the first pending transition name to the article view the fragment recorded for the
 * transition.
 */
package app.topnav

import android.view.View
import androidx.core.app.SharedElementCallback

/**
 * Leaving for an article, the tapped article view is the shared element.
 */
class TopNavigationSharedElementCallback(private val fragment: TopNavigationFragment) : SharedElementCallback() {
    override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        val view = fragment.sharedElementView ?: return
        // Only the first name is mapped. With no recorded view or an empty name list, the map is
        // left unchanged.
        names.firstOrNull()?.let { sharedElements[it] = view }
    }
}
