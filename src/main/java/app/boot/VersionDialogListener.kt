/*
 * Builds back-key listeners for the update dialog. Both return true for the back key, consuming
 * its down and up events, so the dialog never closes itself through cancel.
 */
package app.boot

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back key of the update dialog: a mandatory update keeps the dialog; an optional one is declined
 * like its No button and the boot goes on.
 */
object VersionDialogListener {
    fun getMandatory(host: BootNavigationFragment) = DialogInterface.OnKeyListener { _, keyCode, _ ->
        keyCode == KeyEvent.KEYCODE_BACK
    }

    fun getOptional(host: BootNavigationFragment) = DialogInterface.OnKeyListener { dialog, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            host.refreshData()
        }
        keyCode == KeyEvent.KEYCODE_BACK
    }
}
