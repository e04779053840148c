/*
 * Actions posted on PointViewModel.pointEvents; PointDialogCallback posts DismissAction when its
 * error dialog closes.
 */
package app.membership2

sealed class BarcodeAction {
	object DismissAction : BarcodeAction()
}
