/*
 * Scroll requests: the only one targets an article position.
 */
package app.home2

sealed class ScrollAction {
    data class ScrollToArticle(val position: Int) : ScrollAction()
}
