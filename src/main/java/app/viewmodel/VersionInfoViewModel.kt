/*
 * Compares the server's latest version with the app's fixed version string and posts the outcome
 * to versionState. Maintenance mode takes priority over any version difference.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.repository.CardRepository as VipRepository
import app.event.LiveEvent
import app.repository.VersionInfo as VersionRepository
import app.state.AppState as AppSetting
import kotlin.math.max
import kotlinx.coroutines.launch

class VersionInfoViewModel(
    private val vip: VipRepository,
    private val versionRepo: VersionRepository,
    private val dataStore: AppSetting,
) : ViewModel() {
    val versionState = LiveEvent<VersionState>()
    /**
     * Runs when observed: it refreshes card data, then emits the same fixed version string that
     * checkVersion compares against.
     */
    val versionFlow = liveData(timeoutInMs = 5000) {
        vip.hasCard()
        emit("1.2.11")
    }

    fun checkVersion() {
        viewModelScope.launch {
            // The cache refresh fails without a network; the version check goes on regardless.
            runCatching { vip.hasCard() }
            val channel = dataStore.getRegionCode()
            val (versionInfo, maintenanceInfo) = versionRepo.getLatestVersion("", channel)

            // Any maintenanceMode value other than "1" falls through to the version comparison.
            if (maintenanceInfo?.maintenanceMode == "1") {
                versionState.post(VersionState.MaintenanceMode(maintenanceInfo.maintenanceMessage))
            } else {
                val latestVersionNumbers = versionInfo.version.split(".")
                val currentVersionNumbers = "1.2.11".split(".")
                val digit = max(latestVersionNumbers.size, currentVersionNumbers.size)
                // 先頭から比較し、最初に異なる桁で大小を判定する
                val isLower = (0..digit).firstNotNullOfOrNull {
                    val currentNumber = try {
                        currentVersionNumbers.getOrElse(it) { "0" }.toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    val latestNumber = try {
                        latestVersionNumbers.getOrElse(it) { "" }.toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    // Unparsable or equal parts return null, and the search moves to the next
                    // index. Example: latest 1.3.0 against 1.2.11 differs at index 1, where 2 < 3,
                    // so the result is true. Latest 1.2 finds no difference and ends false.
                    if (currentNumber == null || latestNumber == null || currentNumber == latestNumber) {
                        null
                    } else {
                        currentNumber < latestNumber
                    }
                } ?: false

                if (isLower) {
                    versionState.post(
                        VersionState.NotLatest(versionInfo.updateType, versionInfo.message)
                    )
                } else {
                    versionState.post(VersionState.Latest)
                }
            }
        }
    }
}
