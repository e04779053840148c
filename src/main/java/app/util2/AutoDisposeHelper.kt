package app.util2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

object AutoDisposeHelper {
    @JvmStatic
    fun <T> scopeUntilDestroy(
        source: Observable<T>,
        owner: LifecycleOwner
    ): ObservableSubscribeProxy<T> {
        // The scope ends at ON_DESTROY, so subscriptions outlive pause and stop.
        val scope = AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)
        // Binds the source to the owner's lifecycle until ON_DESTROY
        return source.`as`(AutoDispose.autoDisposable(scope))
    }
}

/** The extension form of [AutoDisposeHelper.scopeUntilDestroy]. */
fun <T> Observable<T>.scopeUntilDestroy(owner: LifecycleOwner): ObservableSubscribeProxy<T> =
    AutoDisposeHelper.scopeUntilDestroy(this, owner)

/** Binds the source to the owner's lifecycle until the event that ends the current one. */
fun <T> Observable<T>.autoDisposable(owner: LifecycleOwner): ObservableSubscribeProxy<T> =
    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
