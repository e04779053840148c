/*
 * Wraps a single Int image resource id with data-class value equality.
 */
package app.tutorial

data class TutorialItem(
    val imageResId: Int,
)
