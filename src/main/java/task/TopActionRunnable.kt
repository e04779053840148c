/*
 * When run, forwards only a ToArticleDetail action, as a PageAction carrying its kCode, to the
 * notification view model's navigationEvents; any other action is ignored.
 */
package task

import app.home2.PageAction
import app.topnav.TopNavigationFragment
import feature.top.TopAction

/**
 * Hands an article link on to the home tab, which scrolls to the article.
 */
class TopActionRunnable(private val fragment: TopNavigationFragment, val kind: Int, private val action: TopAction) : Runnable {
    override fun run() {
        (action as? TopAction.ToArticleDetail)?.let {
            fragment.getNotificationViewModel().navigationEvents.onNext(PageAction.ToArticleDetail(it.kCode))
        }
    }
}
