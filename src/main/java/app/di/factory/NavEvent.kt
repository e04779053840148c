/*
 * Defines a closed set of navigation events: back, home, or a web target.
 */
package app.di.factory

sealed class NavEvent {
    object NavigateBack : NavEvent()
    object NavigateHome : NavEvent()
    data class NavigateToWeb(val navigateWeb: String) : NavEvent()
}
