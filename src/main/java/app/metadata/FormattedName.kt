/*
 * Kind 0 prints the bare name; any other kind prints "<name>".
 */
package app.metadata

class FormattedName(val name: String, val kind: Int) {
    override fun toString(): String {
        val text = when (this.kind) { 0 -> this.name else -> "<" + this.name + ">" }
        return text
    }
}
