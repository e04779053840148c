package search

/** One search result: the spot's code and its name in the list's language. */
data class SearchEvent(val code: String, val name: String)
