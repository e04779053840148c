package jp.co.mivivio

import base.BaseApplication
import com.google.firebase.iid.FirebaseInstanceId
import data.ActivityCallbacks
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

    @Inject
    lateinit var appStateDispatcher: AppState

    override fun onCreate() {
        super.onCreate()
        this.registerActivityLifecycleCallbacks(ActivityCallbacks())
        // appStateDispatcher must already be injected here, or the lateinit access throws.
        appStateDispatcher.apply {
            packageName = "com.example.members"
            context = applicationContext
        }
        // The initializer is registered only once per process
        if (!a9.a_2.a.getAndSet(true)) {
            val initializer = a9.b_2()
            // Setting an initializer after di.a_2.a is raised is rejected outright.
            if (di.a_2.a.get()) {
                throw IllegalStateException("Already initialized")
            }
            // Storing only over null makes a second or concurrent set throw instead of replacing.
            if (!di.a_2.b.compareAndSet(null, initializer)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }
        Popinfo.init(this)
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.b(f7.f_2.d(instanceId.b)).b(CallbackWrapper(this))
    }
}
