/*
 * Compares a dot-separated version string with a fixed reference, part by part as integers; the
 * first unequal part decides, and only an equal prefix falls back to part count.
 */
package app.util2

object VersionComparator {
    // Compares the given version with 1.2.0: -1 if older, 1 if newer, 0 if equal
    @JvmStatic
    fun compareVersions(version: String): Int {
        val oldVersionParts = Regex("\\.").split(version).toTypedArray()
        val newVersionParts = Regex("\\.").split("1.2.0").toTypedArray()

        val minLength = Math.min(oldVersionParts.size, newVersionParts.size)
        var result = 0
        for (i in 0 until minLength) {
            // A non-numeric part such as "0-beta" makes toInt throw NumberFormatException.
            val oldInt = oldVersionParts[i].toInt()
            val newInt = newVersionParts[i].toInt()
            if (oldInt < newInt) {
                result = -1
                break
            } else if (oldInt > newInt) {
                result = 1
                break
            }
        }
        if (result == 0 && oldVersionParts.size != newVersionParts.size) {
            result = if (oldVersionParts.size > newVersionParts.size) 1 else -1
        }
        return result
    }
}
