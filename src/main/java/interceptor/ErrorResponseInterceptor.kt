package interceptor

import java.nio.charset.Charset
import lh.b0_2
import lh.d0_2
import lh.s_2
import lh.t_2
import lh.w_2
import qh.f_2

/**
 * Turns any exception thrown further down the chain into an empty JSON response with code 0.
 */
class ErrorResponseInterceptor : s_2 {
    override fun a(chain: f_2): b0_2 {
        val request = chain.f
        // Any Exception from the rest of the chain is caught, so callers always get a response.
        return try {
            chain.c(request)
        } catch (e: Exception) {
            val builder = b0_2.a_2()
            builder.a = request
            builder.b = w_2.HTTP_1_1
            var mediaType: t_2? = t_2.a_2.a("application/json")
            var charset: Charset = Charsets.UTF_8
            // Charset.forName throws IllegalArgumentException subclasses for bad or unsupported
            // names; those become null.
            val declaredCharset: Charset? = try {
                mediaType?.c?.let { Charset.forName(it) }
            } catch (e1: IllegalArgumentException) {
                null
            }
            if (declaredCharset == null) {
                // No usable charset on the media type: append utf-8 to it
                mediaType = try {
                    t_2.a_2.a("$mediaType; charset=utf-8")
                } catch (e1: IllegalArgumentException) {
                    null
                }
            } else {
                charset = declaredCharset
            }
            val buffer = zh.f_2()
            // Writes nothing, so the body is always empty.
            buffer.s0("", 0, 0, charset)
            builder.g = d0_2(mediaType, buffer.b, buffer)
            // Status code 0 with an empty message.
            builder.c = 0
            builder.d = ""
            builder.a()
        }
    }
}
