/*
 * Parses sample JSON into two response classes with a Moshi that has nothing added. It checks
 * nested values and what absent fields become, and that a missing required object throws.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponseAdaptersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun appVersionResponseIsReadThroughItsOwnAdapters() {
        val json = """{"data":{"article":{"version":{"version":"1.3.0","updateType":1,"message":"update"}}}}"""
        val adapter = moshi.adapter(GetAppVersionResponse::class.java)
        val article = adapter.fromJson(json)!!.data.article
        assertEquals("1.3.0", article.version.version)
        assertEquals(1, article.version.updateType)
        // maintenance is absent from the JSON, so it comes back null.
        assertNull(article.maintenance)
    }

    @Test
    fun loginStatusKeepsItsCodeAndDefaults() {
        val status = moshi.adapter(CheckLoginStatusResponse::class.java)
            .fromJson("""{"response":{"code":"204"}}""")!!.response
        assertEquals("204", status.code)
        // errorCode is absent, so it takes its default, an empty string.
        assertEquals("", status.errorCode)
    }

    @Test(expected = JsonDataException::class)
    fun responseWithoutItsRequiredObjectIsRejected() {
        // The top-level object lacks the response key, so parsing throws JsonDataException.
        moshi.adapter(CheckLoginStatusResponse::class.java).fromJson("""{"other":1}""")
    }
}
