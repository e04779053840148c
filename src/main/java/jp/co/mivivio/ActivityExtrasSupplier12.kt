/*
 * A zero-argument function object that returns the held activity's default ViewModel creation
 * extras.
 */
package jp.co.mivivio

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityExtrasSupplier12(private val activity: ComponentActivity) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * Reads the activity property on every call and caches nothing.
     */
    override operator fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
