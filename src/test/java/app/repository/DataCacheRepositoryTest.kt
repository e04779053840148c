/*
 * Runs DataCacheRepositoryImpl against a local ApiServer, using the app's own interceptor-built
 * client. The test checks when the JSON given to addCard comes back from sessionToken.
 */
package app.repository

import api.ApiConfig
import app.state.AppState
import interceptor.AppInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer
import strings.DefaultStringProvider

@RunWith(RobolectricTestRunner::class)
class DataCacheRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = ApiServer().start()
    private val api = AppInterceptor().let { it.apiClient(ApiConfig(server.baseUrl), it.okHttpClient(context)) }
    private val cache = DataCacheRepositoryImpl(DefaultStringProvider().database(context), api, AppState(""))

    @After
    fun tearDown() = server.stop()

    @Test
    fun cachedArticlesLastUntilTheServerVersionChanges() = runBlocking<Unit> {
        // The first addCard and hasCard pair still leaves sessionToken empty, and only the second
        // pair returns the JSON. Once the server's "article" cache version becomes "2", the next
        // hasCard empties it again.
        cache.addCard("[{\"k_code\":\"K001\"}]")
        cache.hasCard()
        assertEquals("", cache.sessionToken())
        cache.addCard("[{\"k_code\":\"K001\"}]")
        cache.hasCard()
        assertEquals("[{\"k_code\":\"K001\"}]", cache.sessionToken())
        server.cacheVersions["article"] = "2"
        cache.hasCard()
        assertEquals("", cache.sessionToken())
    }
}
