/*
 * Fetches the latest app version with optional maintenance state, falling back to a placeholder
 * version on any failure.
 */
package app.repository

import app.api.ApiClient
import jp.co.mivivio.model.MaintenanceInfo
import jp.co.mivivio.model.AppVersion

class VersionInfoImpl(private val api: ApiClient) : VersionInfo {
    override suspend fun getLatestVersion(
        deviceOS: String, language: String
    ): Pair<AppVersion, MaintenanceInfo?> {
        return try {
            val response = api.getAppVersion(language, "01")
            val version = response.body()?.data?.article?.version
            val maintenance = response.body()?.data?.article?.maintenance
            // If body, data, article or version is null, !! throws. That exception, like any
            // request error, is handled by the catch, which returns version 0 for deviceOS and
            // null maintenance.
            Pair(version!!, maintenance)
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(
                AppVersion(
                    deviceOS, 0, "App is outdated"
                ), null
            )
        }
    }
}
