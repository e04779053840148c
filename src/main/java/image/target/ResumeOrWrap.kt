package image.target

import kotlin.coroutines.resume

/** Kind 0 resumes [target] as a continuation with [Unit]; any other kind wraps [target]. */
class ResumeOrWrap(
    val kind: Int,
    val target: Any?,
) : () -> Any {

    /**
     * A target whose type does not match its kind fails here with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as dh.g_2<Unit>).resume(Unit)
            Unit
        }
        else -> xe.w_2.a_2(target as xe.w_2<Any?>)
    }
}
