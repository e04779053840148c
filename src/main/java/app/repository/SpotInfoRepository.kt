package app.repository

import jp.co.mivivio.model.Spot

interface SpotInfoRepository {
    suspend fun getSpotList(spotName: String): List<Spot>
    fun getSpot(spotName: String): Spot
    fun findIndexedSpot(spotName: String): Pair<Int, Spot>?
}
