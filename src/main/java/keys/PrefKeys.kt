/*
 * Maps a flag number to its preference key, for example 5 to "flag_5", and rejects other numbers.
 */
package keys

/**
 * Keys of the boolean flags in the "spc_prefs" store. The flags are numbered 1, 2 and 5.
 */
object PrefKeys {
    fun keyOf(flag: Int) = "flag_$flag"

    fun checkKey(flag: Int) = require(flag == 1 || flag == 2 || flag == 5) { "no preference flag $flag" }
}
