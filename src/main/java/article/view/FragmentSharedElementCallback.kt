/*
 * Maps the fragment's shared element onto binding.image by giving it the first requested name.
 * onCreateView must have assigned binding before this runs.
 */
package article.view

import android.view.View
import androidx.core.app.SharedElementCallback

class FragmentSharedElementCallback(private val fragment: ArticleFragment) : SharedElementCallback() {
	override fun onMapSharedElements(names: List<String>?, sharedElements: MutableMap<String, View>?) {
		val sharedElementName = names?.get(0) ?: return
		fragment.binding.image.transitionName = sharedElementName

		sharedElements?.put(sharedElementName, fragment.binding.image)
	}
}
