/*
 * Turns a map entry into "key=value" text, for example an entry with key "a" and an IntArray of 1
 * and 2 becomes "a=[1, 2]".
 */
package app.reflect

object EntryFormatter: Function1<@ParameterName("entry") Map.Entry<String, Any>, @ParameterName("p1") CharSequence> {
    override fun invoke(entry: Map.Entry<String, Any>): CharSequence {
        val key = entry.key
        val value = entry.value
        // Arrays are printed by their contents, because an array's own toString gives only its
        // type and hash.
        val valueString = when (value) {
            is BooleanArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is Array<*> -> value.contentToString()
            else -> value.toString()
        }
        return "$key=$valueString"
    }
}
