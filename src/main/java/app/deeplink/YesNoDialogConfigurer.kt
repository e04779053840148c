/*
 * Fills ConfirmDialogArgs for a cancelable dialog with the message MSG_99_001_0001. The platform's
 * yes and no strings become the positive and negative labels, and all text is resolved through the
 * activity's resources.
 */
package app.deeplink

import app.dialog.ConfirmDialogFragment
import jp.co.mivivio.MainActivity
import jp.seibugroup.club.R

internal class YesNoDialogConfigurer(private val mActivity: MainActivity) : Function1<ConfirmDialogFragment.ConfirmDialogArgs, Unit> {
    override fun invoke(t: ConfirmDialogFragment.ConfirmDialogArgs) {
        t.apply {
            message = mActivity.resources.getString(R.string.MSG_99_001_0001)
            positiveText = mActivity.resources.getString(android.R.string.yes)
            negativeText = mActivity.resources.getString(android.R.string.no)
            isCancelable = true
        }
    }
}
