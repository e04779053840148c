package app.repository

import jp.co.mivivio.model.Spot

internal interface SpotInfoRepository {
    suspend fun getSpotList(spotName: String): java.io.Serializable
    fun getSpot(spotName: String): Any
    fun findIndexedSpot(spotName: String): Pair<Int, Spot>?
}
