/*
 * Supplies the app's dependency component. At startup it registers lifecycle callbacks, sets a
 * package name and context on the injected app state, initialises ThreeTen and Popinfo, and
 * requests the Firebase instance ID.
 */
package jp.co.mivivio

import base.BaseApplication
import com.google.firebase.iid.FirebaseInstanceId
import com.jakewharton.threetenabp.AndroidThreeTen
import app.data.WovnActivityCallbacks as ActivityCallbacks
import app.injection.AppComponent
import interceptor.AppInterceptor
import javax.inject.Inject
import jp.iridge.popinfo.sdk.Popinfo
import app.state.AppState
import strings.DefaultStringProvider
import window.CallbackWrapper

class SpcApp : BaseApplication() {

    override fun createAppComponent(): AppComponent {
        return AppComponent(DefaultStringProvider(), AppInterceptor(), this)
    }

    /**
     * This is read in onCreate after super.onCreate(); if it has not been injected by then, the
     * lateinit access throws.
     */
    @Inject
    lateinit var appStateDispatcher: AppState

    override fun onCreate() {
        super.onCreate()
        this.registerActivityLifecycleCallbacks(ActivityCallbacks())
        appStateDispatcher.apply {
            packageName = "com.example.members"
            context = applicationContext
        }
        AndroidThreeTen.init(this)
        Popinfo.init(this)
        val instanceId = FirebaseInstanceId.getInstance()
        // Only success is observed, and a failed lookup reaches no listener here.
        instanceId.instanceId.addOnSuccessListener(CallbackWrapper(this))
    }
}
