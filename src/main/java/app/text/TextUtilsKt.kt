package app.text

import java.util.Locale

/** Returns [english] for English, or returns [others]. */
fun selectByLocale(english: Int, others: Int): Int = when (Locale.getDefault().language) {
    // Only the language is compared, so any English region picks english.
    Locale.ENGLISH.language -> english
    else -> others
}

/**
 * When [text] is longer than [max] bytes in UTF-8, keeps at most [max] of its characters
 * followed by "...".
 */
fun ellipsizeBytes(max: Int, text: String): String {
    var result = text
    // Text within max bytes is returned unchanged and gets no suffix.
    if (text.toByteArray(Charsets.UTF_8).size > max) {
        var current = emptyList<Char>()
        for (c in text.toCharArray()) {
            // The size counts characters, so max 3 on "abcd" gives "abc...".
            if (current.map { it.code.toByte() }.size < max) {
                current = current + c
            }
        }
        result = current.joinToString(separator = "", postfix = "...")
    }
    return result
}
