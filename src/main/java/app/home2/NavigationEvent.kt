/*
 * Sealed set of navigation requests, each carrying the View that anchors it.
 */
package app.home2

import android.view.View

sealed class NavigationEvent {
    data class ShowAuthFlow(val anchor: View) : NavigationEvent()
    data class MyPage(val anchor: View) : NavigationEvent()
    data class TotalPoint(val anchor: View) : NavigationEvent()
}
