/*
 * Callback a search row uses to report its adapter position when tapped.
 */
package ui.click

typealias SearchItemClickHandler = (position: Int) -> Unit
