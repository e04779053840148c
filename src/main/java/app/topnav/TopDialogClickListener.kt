/*
 * Handles the positive button of the top screen's dialogs. Kind 1 opens the app's store page
 * through a market: URI built from the package name; any other kind finishes the activity. If the
 * fragment is no longer attached to an activity, the tap does nothing.
 */
package app.topnav

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * Yes of the top screen's version dialogs: kind 1 (update needed) opens the app's store page,
 * kind 0 (maintenance) closes the app.
 */
class TopDialogClickListener(private val fragment: TopNavigationFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = fragment.activity ?: return
        if (kind == 1) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } else {
            activity.finish()
        }
    }
}
