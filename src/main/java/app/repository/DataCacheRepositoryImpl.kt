package app.repository

import repository.RepositoryProvider
import app.cache2.DataCache
import jp.co.mivivio.model.DataCacheVersion
import app.api.ApiClient
import app.state.AppState
import app.repository.CardRepository as DataCacheRepository

/**
 * Reads and writes the locally cached article, animation article and facility data,
 * and marks cache entries for refresh when the API reports a newer version.
 */
class DataCacheRepositoryImpl(
    private val db: RepositoryProvider,
    private val api: ApiClient,
    private val asd: AppState
) : DataCacheRepository {

    /**
     * Returns the cached article data, or an empty string when there is no entry
     * or the entry is marked for refresh.
     */
    override suspend fun sessionToken(): String {
        val dao = db.getRepository()

        // The lookup is keyed by type, region code and maxItems. An entry stored under a different
        // maxItems is not found here.
        val cache = dao.find("article", asd.getRegionCode(), asd.maxItems)

        // A dirty entry returns "" just like a missing one, so callers cannot tell them apart.
        return if (cache != null && !cache.isDirty) {
            cache.data
        } else {
            ""
        }
    }

    override suspend fun addCard(data: String) {
        val dao = db.getRepository()

        val cache = dao.find("article", asd.getRegionCode(), asd.maxItems)

        // Writing data keeps the stored version and lang and clears the dirty flag. The entry then
        // counts as valid until checkVersion sees a different version.
        if (cache != null) {
            // Update existing cache entry
            dao.insert(DataCache(
                cache.id, cache.lang, cache.version, asd.maxItems, data, false
            ))
        } else {
            // No entry yet: create a new one
            dao.insert(DataCache(
                "article",
                asd.getRegionCode(),
                "",
                asd.maxItems,
                data,
                false
            ))
        }
    }

    override suspend fun updateCard(data: String) {
        val dao = db.getRepository()

        val cache = dao.find("animation_article", asd.getRegionCode(), asd.maxItems)

        if (cache != null) {
            dao.insert(DataCache(
                cache.id, cache.lang, cache.version, asd.maxItems, data, false
            ))
        } else {
            // No entry yet: create a new one
            dao.insert(DataCache(
                "animation_article",
                asd.getRegionCode(),
                "",
                asd.maxItems,
                data,
                false
            ))
        }
    }

    override suspend fun deleteCard(data: String) {
        val dao = db.getRepository()

        val cache = dao.find("facility", asd.getRegionCode(), asd.maxItems)

        if (cache != null) {
            dao.insert(DataCache(
                cache.id, cache.lang, cache.version, asd.maxItems, data, false
            ))
        } else {
            // A new entry gets an empty version, so the next checkVersion with a non-empty server
            // version marks it dirty.
            dao.insert(DataCache(
                "facility",
                asd.getRegionCode(),
                "",
                asd.maxItems,
                data,
                false
            ))
        }
    }

    /**
     * Fetches the current data cache versions and checks each cache type against them.
     * Always returns true.
     */
    override suspend fun hasCard(): Boolean {
        val result = api.getDataCacheVersions(
            "05",
            asd.getRegionCode()
        )

        // A failed request leaves every cache untouched and still returns true, so the result
        // never signals failure.
        if (!result.isSuccessful) {
            return true
        }

        // Extract version information from response
        val versions = result.body()!!.articleFile.response

        // Validate each cache type
        checkVersion(versions.article, DataCacheVersion.DataType.Article)
        checkVersion(versions.banner, DataCacheVersion.DataType.Banner)
        checkVersion(versions.facility, DataCacheVersion.DataType.Facility)
        checkVersion(versions.reservation, DataCacheVersion.DataType.Reservation)
        // The anime version is checked under the AnimationArticle type.
        checkVersion(versions.anime, DataCacheVersion.DataType.AnimationArticle)

        return true
    }

    override suspend fun getCardList(): String {
        val dao = db.getRepository()

        val cache = dao.find("facility", asd.getRegionCode(), asd.maxItems)
        return if (cache != null && !cache.isDirty) {
            cache.data
        } else {
            ""
        }
    }

    override suspend fun cardToken(): String {
        val dao = db.getRepository()

        val cache = dao.find("animation_article", asd.getRegionCode(), asd.maxItems)
        return if (cache != null && !cache.isDirty) {
            cache.data
        } else {
            ""
        }
    }

    /**
     * Check if a cache entry is valid.
     * If the version matches the cached version, the entry is still valid.
     * Otherwise, store the new version with empty data and mark it as dirty for refresh.
     */
    suspend fun checkVersion(version: DataCacheVersion, type: DataCacheVersion.DataType) {
        val maxItems = asd.maxItems
        val dao = db.getRepository()

        val cache = dao.find(type.key, asd.getRegionCode(), asd.maxItems)

        // Replacing the entry with empty dirty data makes the getters return "" until a setter
        // stores fresh data.
        if (cache != null) {
            // This is an exact string match. Any difference, not only a newer version, counts as
            // outdated.
            if (version.version == cache.version) {
                // Cache is valid: no action needed
                return
            }

            // Cache is outdated: mark for refresh
            dao.insert(DataCache(
                type.key,
                cache.lang,
                version.version,
                maxItems,
                "",
                true // Mark as dirty
            ))
            return
        }

        // Cache is missing: mark for refresh
        dao.insert(DataCache(
            type.key,
            asd.getRegionCode(),
            version.version,
            maxItems,
            "",
            true // Mark as dirty
        ))
    }
}
