/*
 * Drives the article activity around its window transition. The status bar is hidden when the
 * transition starts. When it ends, the close button is placed below the status bar, the article
 * list is filled and the content fades in.
 */
package article.view

import android.annotation.SuppressLint
import android.transition.Transition
import android.transition.Transition.TransitionListener
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import app.text.IdentifiedItem
import app.text.PrefixedItem
import app.text.ReferencedItem
import app.text.ellipsizeBytes
import app.text.selectByLocale
import jp.co.mivivio.feature.article.ArticleActivity
import jp.seibugroup.club.R

class ArticleTransitionListener(
	private val activity: ArticleActivity
) : TransitionListener {
	override fun onTransitionStart(transition: Transition) {
		// Hide status bar
		activity.window?.apply {
			setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN)
		}
	}

	override fun onTransitionEnd(transition: Transition) {
		with(activity) {
			// Move fullscreen close button
			val closeTopMargin: Int

			@SuppressLint("InternalInsetResource", "DiscouragedApi")
			val resId = resources.getIdentifier("status_bar_height", "dimen", "android");

			closeTopMargin = if (resId != 0) {
				resources.getDimensionPixelSize(resId)
			} else {
				resources.getDimensionPixelSize(R.dimen.dp24)
			}

			val close = binding.close
			val params = close.layoutParams as ViewGroup.MarginLayoutParams
			params.topMargin = closeTopMargin
			// Reassigning layoutParams applies the new top margin; changing the object alone does
			// not relayout the view.
			close.layoutParams = params
			close.addOnLayoutChangeListener(
				ClosePositionListener(close)
			)

			// Load article data
			article()?.let { article ->
				adapter.submitList(ArrayList<IdentifiedItem>().apply {
					add(
						PrefixedItem(
							ellipsizeBytes(selectByLocale(60, 90), article.detailTitle),
							article.detailDescription
						)
					)
					article.sections.forEach { section ->
						add(
							ReferencedItem(
								section.imageUrl,
								ellipsizeBytes(selectByLocale(60, 90), section.title),
								ellipsizeBytes(
									selectByLocale(200, 600),
									section.description
								),
								section.buttonCaption,
								section.buttonDestinationUrl,
								ellipsizeBytes(
									selectByLocale(30, 45),
									section.captionText
								)
							)
						)
					}
				})
			}

			// Show content
			binding.fadeView.animate()
				.alpha(1.0f)
				.setDuration(250L)
				.start()
		}
	}

	override fun onTransitionCancel(transition: Transition) {}

	override fun onTransitionPause(transition: Transition) {}

	override fun onTransitionResume(transition: Transition) {}
}
