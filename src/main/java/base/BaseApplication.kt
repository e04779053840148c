/*
 * Starts dependency injection. After the platform's own setup, the component from
 * createAppComponent injects this application, which sets the injector that every later activity
 * looks up.
 */
package base

import android.app.Application
import app.injection.AppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Builds the app's component and injects itself with it; its injector then serves the
 * activities, fragments and services.
 */
abstract class BaseApplication : Application(), HasAndroidInjector {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    abstract fun createAppComponent(): AppComponent

    override fun onCreate() {
        super.onCreate()
        // The component is built once per process here, and androidInjector stays unset until this
        // call returns.
        createAppComponent().inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
