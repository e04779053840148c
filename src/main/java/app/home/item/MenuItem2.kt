package app.home.item

/** An animation (menu or banner) entry: its image address and where it shows ("1" menu, "2" banner). */
data class MenuItem2(val url: String, val displayType: String)
