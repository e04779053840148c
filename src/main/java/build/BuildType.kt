/*
 * Names the build variants and fixes which one this app is.
 */
package build

/**
 * The app's build variants; EMI is the variant with its own link scheme and language pages.
 */
enum class BuildType {
    SPC, EMI;

    /** The variant name the screens compare with, e.g. "emi". */
    val variant: String get() = name.lowercase()

    /**
     * JvmField lets Java read APP as a plain static field, with no getter.
     */
    companion object {
        /** The variant this app is built as. */
        @JvmField
        val APP = SPC
    }
}
