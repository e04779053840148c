/*
 * Pretty-prints HTTP log lines that are a whole JSON object or array and passes other lines
 * through unchanged, all under the okhttp tag. Moshi parses the matched text into generic values
 * and writes them back out with two-space indents; text that fails to parse is logged raw at error
 * level.
 */
package app.network

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import timber.log.Timber
import java.io.IOException
import java.util.regex.Pattern

/**
 * JSON形式のログ出力を行う[HttpLoggingInterceptor.Logger]実装。
 */
class JsonLoggerInterceptor : HttpLoggingInterceptor.Logger {

    /** ログタグ */
    private val logTag = "okhttp"

    /**
     * メッセージをログ出力します。
     *
     * @param message ログ出力メッセージ。
     */
    override fun log(message: String) {
        val matcher = JSON_PATTERN.matcher(message)
        // Without MULTILINE or DOTALL the anchors span the whole message and the dot skips
        // newlines. So only single-line messages such as {"id":1} match, while "--> POST /login"
        // does not.
        if (matcher.find()) {
            val jsonString = matcher.group(0) ?: return
            val source = Buffer()
            source.writeUtf8(jsonString)
            val reader = JsonReader.of(source)
            try {
                val json = reader.readJsonValue()
                val moshi = Moshi.Builder().build()
                val adapter = moshi.adapter(Any::class.java).indent("  ")
                val indentedJson = adapter.toJson(json)
                Timber.tag(logTag).d(indentedJson)
            } catch (e: IOException) {
                Timber.tag(logTag).e(message)
            }
        } else {
            Timber.tag(logTag).d(message)
        }
    }

    companion object {
        /**
         * JSONの正規表現パターン。
         */
        private val JSON_PATTERN = Pattern.compile("^\\{.*\\}$|^\\[.*\\]$")
    }
}
