/*
 * Turns each VersionState into UI. Maintenance shows a message dialog, an outdated version shows
 * an update dialog, and the latest version refreshes the host's data directly. Every confirming
 * button ends in host.refreshData(), so loading continues once any dialog is accepted.
 */
package app.boot

import androidx.appcompat.app.AlertDialog
import app.viewmodel.VersionState
import jp.seibugroup.club.R

class VersionDialogHandler(private val host: BootNavigationFragment) : (VersionState) -> Unit {
    override fun invoke(versionState: VersionState) {
        if (versionState is VersionState.MaintenanceMode) {
            AlertDialog.Builder(host.requireContext()).apply {
                setMessage(versionState.message)
                setPositiveButton(android.R.string.yes) { _, _ ->
                    host.refreshData()
                }
            }.show()
        } else if (versionState is VersionState.NotLatest) {
            AlertDialog.Builder(host.requireContext()).apply {
                setTitle(R.string.version_update_title)
                setMessage(versionState.message)
                setPositiveButton(android.R.string.yes) { _, _ ->
                    host.refreshData()
                }

                // An updateType of 1 gets no negative button and uses the mandatory key listener.
                // Any other value adds a No button that dismisses the dialog and still refreshes,
                // so the update can be skipped.
                if (versionState.updateType == 1) {
                    setOnKeyListener(VersionDialogListener.getMandatory(host))
                } else {
                    setNegativeButton(android.R.string.no) { dialog, _ ->
                        dialog.dismiss()
                        host.refreshData()
                    }
                    setOnKeyListener(VersionDialogListener.getOptional(host))
                }
            }.show()
        } else {
            // latest
            host.refreshData()
        }
    }
}
