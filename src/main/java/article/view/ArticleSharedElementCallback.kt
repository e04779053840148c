/*
 * Maps the activity's incoming shared element onto binding.item. The first requested name is given
 * to that view so the framework pairs them; any further names are ignored.
 */
package article.view

import android.view.View
import androidx.core.app.SharedElementCallback
import jp.co.mivivio.feature.article.ArticleActivity

internal class ArticleSharedElementCallback(
	private val activity: ArticleActivity
) : SharedElementCallback() {
	override fun onMapSharedElements(names: List<String>?, sharedElements: MutableMap<String, View>?) {

		val sharedElementName = names?.get(0) ?: return
		activity.binding.item.transitionName = sharedElementName

		sharedElements?.put(sharedElementName, activity.binding.item)
	}
}
