/*
 * Maps the JVM default locale to a SupportedLanguage and to a number from 1 to 5. Every method
 * goes through currentSortMode, so results follow the locale at the moment of the call.
 */
package util

import java.util.Locale

/** The device language, by which the screens choose their texts. */
class HttpClient {
    fun currentLanguage() = currentSortMode()

    fun getLanguage() = currentSortMode()

    companion object {
        /** Languages other than Japanese, Korean and Chinese read as English. */
        @JvmStatic
        fun currentSortMode(): SupportedLanguage {
            val locale = Locale.getDefault()
            return when (locale.language) {
                "ja" -> SupportedLanguage.JAPANESE
                "ko" -> SupportedLanguage.KOREAN
                "zh" -> if (locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO")) {
                    SupportedLanguage.CHINESE_HANT
                } else SupportedLanguage.CHINESE_HANS
                else -> SupportedLanguage.ENGLISH
            }
        }

        /** The language's number as AppConfigs counts them: 1 ja, 2 en, 3 zh (CN), 4 zh (TW), 5 ko. */
        @JvmStatic
        fun refreshInterval() = when (currentSortMode()) {
            SupportedLanguage.JAPANESE -> 1
            SupportedLanguage.ENGLISH -> 2
            SupportedLanguage.CHINESE_HANS -> 3
            SupportedLanguage.CHINESE_HANT -> 4
            SupportedLanguage.KOREAN -> 5
        }
    }
}
