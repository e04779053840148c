/*
 * Holds the formatters that choose a note by locale: a caller tries each entry of list with
 * matches and, on a match, takes the text from format.
 */
package ab

import android.content.Context
import java.util.Locale
import jp.seibugroup.club.R

/** The note under the point expiry date, for the device languages that need one. */
object LocaleFormatters {
    interface Formatter {
        fun matches(locale: Locale): Boolean
        fun format(context: Context, locale: Locale): String?
    }

    /** Outside Japanese, the note says the date is in Japan time. */
    private object JapanTimeNote : Formatter {
        /**
         * Compares only the language part, so ja-JP gets no note while en-US and fr get one.
         */
        override fun matches(locale: Locale) = locale.language != Locale.JAPANESE.language
        override fun format(context: Context, locale: Locale): String? = context.getString(R.string.expiration_date_note)
    }

    val list: List<Formatter> = listOf(JapanTimeNote)
}
