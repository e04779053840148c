/*
 * Sets out the page actions a screen can emit. Most are singletons, while the data classes carry
 * an article code, a view with its item, or a page event.
 */
package app.home2

import android.view.View
import app.event.PageEvent
import app.home.item.ArticleItem

sealed class PageAction {
    object Login : PageAction()
    object Logout : PageAction()
    object Refresh : PageAction()
    object Retry : PageAction()
    object Cancel : PageAction()
    object Dismiss : PageAction()
    object Back : PageAction()
    class Empty : PageAction()
    data class ToArticleDetail(val kCode: String) : PageAction()

    // Holds no id; the id shown by toString is always null
    class ShowDetail : PageAction() {
        /**
         * Every ShowDetail instance equals every other and they share one hash code, so they act
         * as a single value.
         */
        override fun equals(other: Any?): Boolean = this === other || other is ShowDetail

        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString() = "ShowDetail(id=null)"
    }

    data class OpenPage(val v: View, val item: ArticleItem) : PageAction()
    data class OpenMyPage(val event: PageEvent) : PageAction()
}
