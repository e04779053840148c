/*
 * Fills a SpotInfoViewModel's spot list, preferring the cached card JSON over the repository. On a
 * cache hit, the decoded list is also copied into SpotInfoRepositoryImpl.cachedSpots, which
 * SpotListViewModel searches.
 */
package garlenex

import com.google.gson.Gson
import typetoken.TypeToken

import jp.co.mivivio.model.Spot

import app.repository.SpotInfoRepositoryImpl

internal object SpotInfoFetchCoroutine {

    internal suspend fun SpotInfoViewModel.fetchSpotInfo() {
        val cached = dataCache.getCardList()
        if (cached.isNotEmpty()) {
            val type = object : TypeToken<List<Spot>>() {}.type
            spots.value = Gson().fromJson(cached, type)
            // The shared list is cleared before refilling, so it holds exactly the decoded cache
            // and not earlier entries.
            SpotInfoRepositoryImpl.cachedSpots.apply {
                clear()
                addAll(spots.value!!)
            }
            return
        }

        // The repository is reached only when the cache is empty; an exception, null or empty list
        // leaves spots unchanged.
        val result = runCatching { spotInfoRepo.getSpotList("7") }.getOrNull()
        if (!result.isNullOrEmpty()) {
            val json = Gson().toJson(result)
            dataCache.deleteCard(json)
            spots.value = result
        }
    }

}
