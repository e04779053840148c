/*
 * Runs a posted step for a dialog. Only code 16 acts, dismissing the dialog while owner is still
 * added; other codes do nothing.
 */
package app.common

import android.app.Dialog
import androidx.fragment.app.DialogFragment

/**
 * A delayed step for a dialog fragment's dialog; the code names the step. 16 closes a toast, and
 * only while its fragment is still added.
 */
class DelayedTask(private val dialog: Dialog, private val code: Int, private val owner: DialogFragment) : Runnable {
    override fun run() {
        if (code == 16 && owner.isAdded) dialog.dismiss()
    }
}
