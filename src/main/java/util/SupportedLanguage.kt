/*
 * The companion vals are extra names for the same entries, so EN == ENGLISH. Ordinals differ from
 * refreshInterval's numbers; for example, KOREAN is ordinal 2 but 5 there.
 */
package util

/**
 * The languages the spot screens have texts for, in the order of the spot's names (name, nameEn,
 * nameKo, nameZhHant, nameZhHans). The adapters call them by their short names.
 */
enum class SupportedLanguage {
    JAPANESE, ENGLISH, KOREAN, CHINESE_HANT, CHINESE_HANS;

    companion object {
        val EN = ENGLISH
        val KO = KOREAN
        val ZH_HANT = CHINESE_HANT
        val ZH_HANS = CHINESE_HANS
    }
}
