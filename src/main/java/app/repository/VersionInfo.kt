package app.repository

import jp.co.mivivio.model.AppVersion
import jp.co.mivivio.model.MaintenanceInfo

interface VersionInfo {
    /**
     * The latest version and, when the server sends one, the maintenance state.
     */
    suspend fun getLatestVersion(
        deviceOS: String, language: String
    ): Pair<AppVersion, MaintenanceInfo?>
}
