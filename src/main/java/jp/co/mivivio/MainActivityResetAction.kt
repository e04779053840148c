/*
 * A zero-argument callback that logs the activity out without showing a dialog.
 */
package jp.co.mivivio

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MainActivityResetAction(private val activity: MainActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.logout(withDialog = false)
    }
}
