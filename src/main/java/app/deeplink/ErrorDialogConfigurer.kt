/*
 * Fills BarDialogArgs for a message-only dialog: no title, centred MSG_99_001_0102 text, a null
 * confirm label and a close_up cancel label, with the strings read from the application context.
 */
package app.deeplink

import app.dialog.BarDialogFragment
import jp.co.mivivio.MainActivity
import jp.seibugroup.club.R

internal class ErrorDialogConfigurer(private val mActivity: MainActivity) : Function1<BarDialogFragment.BarDialogArgs, Unit> {
    override fun invoke(t: BarDialogFragment.BarDialogArgs) {
        t.title = null
        t.message = mActivity.applicationContext.getString(R.string.MSG_99_001_0102)
        t.centerMessage = true
        t.confirmText = null
        t.cancelText = mActivity.applicationContext.getString(R.string.close_up)
    }
}
