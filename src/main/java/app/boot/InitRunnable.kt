/*
 * Calls host.refreshData on any button click, whichever button was pressed.
 */
package app.boot

import android.content.DialogInterface

/**
 * OK of the no-network dialog: runs the boot logic again.
 */
class InitRunnable(private val host: BootNavigationFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        host.refreshData()
    }
}
