package app.text

/** Represents item identified by [code]. */
class ReferencedItem(
    val title: String,
    val code: String,
    val subtitle: String,
    val imageUrl: String,
    val url: String,
    val label: String,
) : IdentifiedItem(code)
