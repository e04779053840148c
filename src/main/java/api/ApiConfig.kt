/*
 * Carries the server base URL. host and homeUrl both return that same string unchanged, and
 * fromSettings picks its value once, at construction.
 */
package api

import android.content.Context
import jp.seibugroup.club.R

/**
 * Where the app's API server and its web pages are. [baseUrl] ends with "/".
 */
class ApiConfig(val baseUrl: String) {
    val host: String get() = baseUrl
    val homeUrl: String get() = baseUrl

    companion object {
        /**
         * The setting api_base_url: the system property of that name when set, else the string
         * resource.
         */
        @JvmStatic
        fun fromSettings(context: Context) =
            ApiConfig(System.getProperty("api_base_url") ?: context.getString(R.string.api_base_url))
    }
}
