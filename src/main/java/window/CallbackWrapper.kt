/*
 * Listens for a successful Firebase instance-ID task and passes the token, with the application,
 * to Popinfo.setToken; a failed task never calls it.
 */
package window

import android.app.Application
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import jp.iridge.popinfo.sdk.Popinfo

/**
 * Hands the app's push token, once Firebase has it, on to Popinfo.
 */
class CallbackWrapper(private val app: Application) : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(result: InstanceIdResult) {
        Popinfo.setToken(app, result.token)
    }
}
