/*
 * The events form a sealed hierarchy, so a when over PageEvent can be exhaustive; every case
 * except Toggle is a singleton object, and two Toggle values are equal when their flags match.
 */
package app.event

/** The my-page menu entries (home and member card menus); the screens that open them handle the event. */
sealed class PageEvent {
    object EmptyEvent : PageEvent()
    /** Credit card information; the flag tells whether the member has a credit account. */
    data class Toggle(val hasCredit: Boolean) : PageEvent()
    object Item08 : PageEvent()
    object Item09 : PageEvent()
    object Item11 : PageEvent()
    object Item12 : PageEvent()
    object Item13 : PageEvent()
    object Item28 : PageEvent()
    object CardRegistration : PageEvent()
}
