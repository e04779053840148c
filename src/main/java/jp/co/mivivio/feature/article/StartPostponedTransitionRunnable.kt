package jp.co.mivivio.feature.article

import android.view.View

/***
 * Starts the postponed enter transition of the article activity when run
 */
class StartPostponedTransitionRunnable(
    view: View?,
    private val activity: ArticleActivity
) : Runnable {
    /**
     * Calls the activity's startPostponedEnterTransition(), resuming an enter transition held back
     * by postponeEnterTransition().
     */
    override fun run() {
        activity.apply {
            startPostponedEnterTransition()
        }
    }
}
