/*
 * Shows an article image as the target of a shared-element enter transition. The transition is
 * postponed while Coil loads the image. It is released once the image is about to draw, or at once
 * if the load fails.
 */
package article.view

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import app.base.BaseFragment
import articlebinding.FragmentArticleBinding as ArticleBinding
import coil.load
import jp.seibugroup.club.R

class ArticleFragment : BaseFragment() {

	lateinit var binding: ArticleBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.fragment_article,
			container,
			false
		)


		val transition = TransitionInflater.from(requireContext())
			.inflateTransition(R.transition.image_transition)
		enterTransition = transition
		setEnterSharedElementCallback(FragmentSharedElementCallback(this))
		// Both target callbacks below call startPostponedEnterTransition, so success and error
		// each release this hold.
		postponeEnterTransition()

		binding.image.load("https://www.photolibrary.jp/mhd4/img132/450-2009080514555148486.jpg") {
			target(
				onSuccess = { result ->
					binding.image.setImageDrawable(result)
					binding.root.doOnPreDraw {
						startPostponedEnterTransition()
					}
				},
				onError = {
					startPostponedEnterTransition()
				}
			)
		}


		return binding.root
	}
}
