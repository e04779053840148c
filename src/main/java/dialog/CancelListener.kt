/*
 * Closes the edit dialog when its cancel button is pressed.
 */
package dialog

import android.content.DialogInterface

/**
 * Cancel button of the edit dialog: closes it. index tells the inputs apart.
 */
class CancelListener(val index: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // cancel also runs the dialog's cancel listener, if one is set, before dismissing the
        // dialog.
        dialog.cancel()
    }
}
