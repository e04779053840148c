/*
 * Shows one article passed in the intent, which is opened through start(). When start() is given a
 * shared view with a transition name, it marks the intent. onCreate then postpones the enter
 * transition and registers the shared element callback and the transition listener, and the image
 * load's callback starts the transition. Otherwise the listener's end step runs at once. Both the
 * listener and the callback are handed this activity.
 */
package jp.co.mivivio.feature.article

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.Fade
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import article.ArticleAdapter
import article.view.ArticleSharedElementCallback
import article.view.ArticleTransitionListener
import articlebinding.ActivityArticleBinding
import base.BaseActivity
import coil.load
import jp.co.mivivio.model.Article
import jp.seibugroup.club.R

/**
 * An article's detail: its image comes in as the shared element from the home banner, then the
 * title, text and sections fade in below it. A section's button opens its link.
 */
class ArticleActivity : BaseActivity() {
    lateinit var binding: ActivityArticleBinding

    /**
     * Opens a section's url with an ACTION_VIEW intent; a section with an empty url does nothing
     * when its button is pressed.
     */
    val adapter = ArticleAdapter { section ->
        if (section.url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(section.url)))
    }

    /**
     * Null when the extra is missing or is not an Article; start() always puts one.
     */
    fun article() = intent.getSerializableExtra(EXTRA_ARTICLE) as? Article

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article)
        binding.list.adapter = adapter
        // supportFinishAfterTransition plays the return transition when the activity entered with
        // one, and simply finishes otherwise.
        binding.close.setOnClickListener { supportFinishAfterTransition() }

        val listener = ArticleTransitionListener(this)
        val transition = window.sharedElementEnterTransition
        // Both checks are needed: the extra shows that start() had a usable shared view, and the
        // window may still have no shared element enter transition.
        if (intent.getBooleanExtra(EXTRA_SHARED, false) && transition != null) {
            // The content is filled in when the image has moved into place.
            setEnterSharedElementCallback(ArticleSharedElementCallback(this))
            transition.addListener(listener)
            postponeEnterTransition()
        } else {
            // Without a shared element nothing waits, so the listener's end step is called
            // directly with a new Fade and the content is filled at once.
            listener.onTransitionEnd(Fade())
        }
        // The transition waits for the image, loaded or not.
        binding.item.load(article()?.imageUrl) {
            // A null article or image url makes the load fail, so onError still posts the same
            // runnable. Both branches post to the image view, so the runnable runs from its
            // message queue after the current work.
            listener(
                onSuccess = { _, _ -> binding.item.post(StartPostponedTransitionRunnable(binding.item, this@ArticleActivity)) },
                onError = { _, _ -> binding.item.post(StartPostponedTransitionRunnable(binding.item, this@ArticleActivity)) }
            )
        }
    }

    companion object {
        const val EXTRA_ARTICLE = "article"
        const val EXTRA_SHARED = "shared_element"

        /** Opens the article; with a shared view, its image moves from that view into place. */
        @JvmStatic
        fun start(activity: Activity, sharedView: View?, article: Article) {
            val intent = Intent(activity, ArticleActivity::class.java).putExtra(EXTRA_ARTICLE, article)
            // A view without a transition name cannot be matched in the new window, so the
            // activity is started plainly and the shared flag is not set.
            if (sharedView != null && !sharedView.transitionName.isNullOrEmpty()) {
                intent.putExtra(EXTRA_SHARED, true)
                activity.startActivity(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, sharedView.transitionName).toBundle()
                )
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
