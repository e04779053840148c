/*
 * Results of checkVersion. NotLatest carries updateType, and a value of 1 makes the update dialog
 * mandatory.
 */
package app.viewmodel

sealed class VersionState {
    object Latest : VersionState()
    data class NotLatest(val updateType: Int, val message: String) : VersionState()
    data class MaintenanceMode(val message: String) : VersionState()
}
