/*
 * Popup requests for the membership screen, each with an optional anchor.
 */
package app.membership2

sealed class PopupAction{
    data class ShowPointStatusPopup(
        val anchor: Int? = null
    ) : PopupAction()

    data class ShowMyPagePopup(
        val anchor: Int? = null
    ) : PopupAction()
}
