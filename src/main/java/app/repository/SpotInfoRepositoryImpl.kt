package app.repository

import app.api.ApiClient
import app.prefs.PrefsStore
import jp.co.mivivio.model.Spot

internal class SpotInfoRepositoryImpl(
    private val appData: PrefsStore,
    private val api: ApiClient
) : SpotInfoRepository {
    override suspend fun getSpotList(spotName: String): List<Spot> {
        api.getFacilityList(spotName).body()?.articleFile?.response?.let {
            cachedSpots.clear()
            cachedSpots.addAll(it.facilities)
        }
        return cachedSpots
    }

    override fun findIndexedSpot(spotName: String): Pair<Int, Spot>? {
        if (cachedSpots.isEmpty()) {
            return null
        }
        for (i in cachedSpots.indices) {
            if (cachedSpots[i].code == spotName) {
                return Pair(i, cachedSpots[i])
            }
        }
        return null
    }

    override fun getSpot(spotName: String): Spot = cachedSpots.filter { spotName == it.code }[0]

    companion object {
        val cachedSpots = ArrayList<Spot>()
    }
}
