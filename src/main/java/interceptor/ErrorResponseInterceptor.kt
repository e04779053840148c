/*
 * Wraps the rest of the OkHttp chain so that a failing call yields a synthetic HTTP/1.1 response
 * that carries the original request instead of an exception.
 */
package interceptor

import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

/**
 * Turns any exception thrown further down the chain into an empty JSON response with code 0.
 */
class ErrorResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: Exception) {
            val builder = Response.Builder()
            builder.request(request)
            builder.protocol(Protocol.HTTP_1_1)
            var mediaType: MediaType? = "application/json".toMediaType()
            var charset: Charset = Charsets.UTF_8
            val declaredCharset: Charset? = try {
                mediaType?.charset()
            } catch (e1: IllegalArgumentException) {
                null
            }
            // The literal media type carries no charset parameter, so this branch runs and UTF-8
            // stays the encoding; the else branch only matters if that literal changes.
            if (declaredCharset == null) {
                // No usable charset on the media type: append utf-8 to it
                mediaType = try {
                    "$mediaType; charset=utf-8".toMediaType()
                } catch (e1: IllegalArgumentException) {
                    null
                }
            } else {
                charset = declaredCharset
            }
            val buffer = Buffer()
            // An empty string is written, so the body is zero bytes long.
            buffer.writeString("", 0, 0, charset)
            builder.body(buffer.asResponseBody(mediaType, buffer.size))
            builder.code(0)
            builder.message("")
            builder.build()
        }
    }
}
