package app.collections2

/**
 * buffer is typed Any, so callers must cast it to ByteArray or IntArray according to mode.
 */
class PrimitiveArrayHolder(size: Int, mode: Int) {
    // Any mode other than MODE_BYTE holds ints
    var buffer: Any = when (mode) {
        MODE_BYTE -> ByteArray(size)
        else -> IntArray(size)
    }
    var position = 0

    companion object {
        const val MODE_BYTE = 1
    }
}
