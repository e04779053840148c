package app.sync

/**
 * Process-wide lock object.
 */
object SyncLock {
    @JvmField
    val LOCK: Any = Any()
}
