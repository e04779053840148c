/*
 * Maps a numeric code string to a rank by ordinal: "3" gives GOLD and "0" gives NONE, while a
 * null, non-numeric or out-of-range code such as "6" or "-1" gives null.
 */
package app.rank

/** The member ranks by the prince status code ("1" blue … "5" diamond); the ordinal is the code. */
enum class MemberRank {
    NONE, BLUE, REGULAR, GOLD, PLATINUM, DIAMOND;

    companion object {
        fun fromCode(code: String?): MemberRank? = code?.toIntOrNull()?.let { values().getOrNull(it) }
    }
}

/** The rank of a prince status code; null when the code names none. */
fun parseMemberRank(code: String?): MemberRank? = MemberRank.fromCode(code)
