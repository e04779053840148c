/*
 * Checks the cache repository that DefaultStringProvider opens on the Robolectric application.
 * Inserting an entry with the same first, second and fourth values replaces the earlier one, and
 * find needs all three to match.
 */
package repository

import app.cache2.DataCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import strings.DefaultStringProvider

@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {
    private val cache = DefaultStringProvider().database(RuntimeEnvironment.getApplication()).getRepository()

    @Test
    fun cacheEntryIsStoredReplacedAndFoundByIdLanguageAndVersion() = runBlocking<Unit> {
        cache.insert(DataCache("article", "ja", "1", 25, "[]", true))
        cache.insert(DataCache("article", "ja", "2", 25, "[{\"kCode\":\"K001\"}]", false))
        assertEquals(DataCache("article", "ja", "2", 25, "[{\"kCode\":\"K001\"}]", false), cache.find("article", "ja", 25))
        // Another language or another first value finds nothing.
        assertNull(cache.find("article", "en", 25))
        assertNull(cache.find("facility", "ja", 25))
    }
}
