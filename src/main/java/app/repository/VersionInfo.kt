package app.repository

import java.io.Serializable

interface VersionInfo {
    /**
     * The Serializable return type lets implementations return a Pair of version and maintenance.
     */
    suspend fun getLatestVersion(
        deviceOS: String, language: String
    ): Serializable
}
