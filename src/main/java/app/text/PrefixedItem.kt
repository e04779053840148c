package app.text

/** Represents item having prefix before [description]. */
class PrefixedItem(
    val prefix: String,
    val description: String,
) : IdentifiedItem(prefix + description)
