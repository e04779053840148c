package app.util2

import androidx.lifecycle.p_2
import androidx.lifecycle.x
import androidx.work.i_2
import h9.k_2

object AutoDisposeHelper {
    @JvmStatic
    fun <T> scopeUntilDestroy(
        source: i_2<T>,
        owner: x
    ): k_2<T> {
        // The scope ends at ON_DESTROY, so subscriptions outlive pause and stop.
        val scope = com.uber.autodispose.android.lifecycle.a_2(
            owner.lifecycle,
            com.uber.autodispose.android.lifecycle.a_2.b_2(p_2.a_2.ON_DESTROY)
        )
        // Binds the source to the owner's lifecycle until ON_DESTROY
        val converter = h9.d_2(w9.a_2(0, f2.h_2(1, scope)))
        return h9.c_2(converter, source) as k_2<T>
    }
}
