/*
 * Injects each activity through the application's injector before the platform restores its state.
 * It then exposes the injector that this injection sets, so the activity's fragments can be
 * injected from it.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * An activity that the application's injector injects where one is bound for its class; where
 * none is, it goes on without. Its own injector, set by that injection, serves its fragments.
 */
abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * Set only by injection; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the injected fields, this injector
        // included, are in place when restored fragments attach.
        @Suppress("UNCHECKED_CAST")
        when (val injector = (application as? HasAndroidInjector)?.androidInjector()) {
            is DispatchingAndroidInjector<*> -> (injector as DispatchingAndroidInjector<Any>).maybeInject(this)
            null -> Unit
            else -> injector.inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
