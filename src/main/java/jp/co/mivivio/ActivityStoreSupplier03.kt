/*
 * A zero-argument function object that returns the held activity's ViewModelStore.
 */
package jp.co.mivivio

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityStoreSupplier03(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Fetched on each call, with nothing cached.
     */
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
