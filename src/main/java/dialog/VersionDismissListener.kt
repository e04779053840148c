/*
 * Finishes the host activity whenever the update dialog closes.
 */
package dialog

import android.content.DialogInterface
import app.topnav.TopNavigationFragment

/**
 * Closing the required-update dialog closes the app: it cannot be used before the update.
 */
class VersionDismissListener(private val fragment: TopNavigationFragment, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // Any dismissal counts, the back key included. When the fragment is detached, activity is
        // null and nothing happens.
        fragment.activity?.finish()
    }
}
