/*
 * These are the events a dialog can emit. ConfirmDialogFragment puts its fragment tag in value
 * when it sends a cancel.
 */
package app.dialog

abstract class DialogEvent(val value: String?) {
    class PositiveEvent(value: String?) : DialogEvent(value)
    class NegativeEvent(value: String?) : DialogEvent(value)
    class NeutralEvent(value: String?) : DialogEvent(value)
    class CancelEvent(value: String?) : DialogEvent(value)
}
