/*
 * Builds by hand, on a local ApiServer, the objects the app's component would give the membership
 * and login screens. These are the API client, encrypted prefs, repositories, app state and one
 * ViewModelFactory over a mutable map of creators. ScreenHostActivity reaches the graph through a
 * static companion field set by host(), and it injects each fragment it shows by writing that
 * factory into the fragment's ViewModelFactory fields. A test makes one graph, calls logIn when a
 * screen needs a member and host to get an activity, and calls stop afterwards. waitUntil and idle
 * run the main looper because the server answers on other threads.
 */
package app.membership

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import api.ApiConfig
import app.di.CardInputViewModel
import app.di.CreditCardRegistrationConfirmationViewModel
import app.di.UserAgentViewModel
import app.dialog.BarDialogFragment
import app.membership2.BarcodeViewModel
import app.membership2.CardNumberViewModel
import app.membership2.MembershipViewModel
import app.model.UserInfo
import app.model.UserState
import app.prefs.AppDataConfig
import app.prefs.EncryptedPrefsStore
import app.provider.ViewModelFactory
import app.repository.BarcodeRepositoryImpl
import app.repository.CardRepositoryImpl
import app.repository.UserRepositoryImpl
import app.repository.VerifyRepositoryIml
import app.state.AppState
import app.util2.ResourceReaderImpl
import content.HostActivity
import creditcard.viewmodel.CreditCardViewModel
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import interceptor.AppInterceptor
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.time.Duration
import javax.inject.Provider

/** A screen's host, as MainActivity is: it injects the fragments it shows with [ScreenGraph.inject]. */
class ScreenHostActivity : AppCompatActivity(), HasAndroidInjector {
    /**
     * graph must already be set by ScreenGraph.host when a fragment is injected, or the !! throws.
     */
    override fun androidInjector() = AndroidInjector<Any> { graph!!.inject(it) }

    /** Shows [fragment] over the screen, as MainActivity shows the membership screens. */
    fun show(fragment: Fragment, tag: String? = null) {
        // Added on android.R.id.content and put on the back stack; idling runs the commit, so the
        // fragment's view exists when show returns.
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, tag).addToBackStack(null).commit()
        HostActivity.idle()
    }

    /** The bar dialog shown with [tag], if one is. */
    fun dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as BarDialogFragment?

    companion object {
        // Static, so every host activity uses the graph that last called host.
        var graph: ScreenGraph? = null
    }
}

/** The server replacement and what the app builds on it for the membership screens, by hand. */
class ScreenGraph {
    val context: android.app.Application = RuntimeEnvironment.getApplication()
    /**
     * Started as the graph is built; stop releases it.
     */
    val server = ApiServer().start()
    /**
     * The API client comes from AppInterceptor's own client and HTTP client builders, pointed at
     * the local server's base URL.
     */
    val api = AppInterceptor().let { it.apiClient(ApiConfig(server.baseUrl), it.okHttpClient(context)) }
    /**
     * The token starts empty, so no login from an earlier test carries over through the stored
     * prefs.
     */
    val prefs = EncryptedPrefsStore(context, AppDataConfig()).apply { token = "" }
    val users = UserRepositoryImpl(prefs, api, context)
    val verify = VerifyRepositoryIml(prefs, api)
    val cards = CardRepositoryImpl(prefs, api)
    /**
     * AppState's context is set after construction, as the constructor does not take it.
     */
    val appState = AppState("").also { it.context = context }
    /** The members whose animation articles were fetched after their login. */
    val articlesFetched = mutableListOf<String>()
    /**
     * Only animation articles are recorded; the other write and flush do nothing, so the login
     * flow can save articles without storage.
     */
    val articles = object : app.repository.ArticleCacheWriter {
        override suspend fun setArticleLocal(data: String) {}
        override suspend fun setAnimationArticleLocal(data: String) {
            articlesFetched += data
        }
        override fun flush() {}
    }
    /** The view models the screens get, by class (a test may add more). */
    val creators = mutableMapOf<Class<out ViewModel>, Provider<ViewModel>>(
        CreditCardViewModel::class.java to Provider { CreditCardViewModel(appState, context, cards) },
        CardInputViewModel::class.java to Provider { CardInputViewModel(context) },
        CreditCardRegistrationConfirmationViewModel::class.java to Provider { CreditCardRegistrationConfirmationViewModel(cards, appState, context) },
        UserAgentViewModel::class.java to Provider { UserAgentViewModel(appState, "test") },
        CardNumberViewModel::class.java to Provider { CardNumberViewModel(context, verify) },
        BarcodeViewModel::class.java to Provider { BarcodeViewModel(appState, ResourceReaderImpl(context.resources), BarcodeRepositoryImpl(prefs, api), context) },
        MembershipViewModel::class.java to Provider { MembershipViewModel(appState, ResourceReaderImpl(context.resources), cards) },
        app.login.LoginViewModel::class.java to Provider { app.login.LoginViewModel(users, context, articles, verify, appState, prefs) },
        shared.AppViewModel::class.java to Provider { shared.AppViewModel(context, verify, articles, appState, prefs) },
        pointscreen.PointScreenViewModel::class.java to Provider { pointscreen.PointScreenViewModel(users, appState) },
    )
    /**
     * One factory serves both inject and the tests' own ViewModelProvider calls.
     */
    val factory = ViewModelFactory(creators)

    /** The seed member A0001. */
    val member get() = server.members.first { it.id == "A0001" }

    /** Sets each screen's view-model factory, as the component's injectors do. */
    fun inject(target: Any) {
        // declaredFields holds only the target's own class, not inherited fields, and every field
        // of type ViewModelFactory gets the same factory.
        target.javaClass.declaredFields.filter { it.type == ViewModelFactory::class.java }.forEach {
            it.isAccessible = true
            it.set(target, factory)
        }
    }

    /** Logs A0001 in through the server (login, SMS, one-time code), as the login and OTP screens do. */
    fun logIn() = runBlocking {
        // The same three server steps the screens take: the login token authorizes sending the
        // SMS, and the code the server recorded for the member's phone verifies it.
        val token = users.login(context, "A0001", "hanako2024", 1).token!!
        api.sendSmsVerification(app.api.ApiClient.SmsRequest(token))
        api.verifyOtp(token, server.sentSms.getValue(member.phone))
        // The token is stored and the logged-in state is published only after verification, so
        // screens see a verified member.
        prefs.token = token
        appState.loginState.onNext(UserState(true, UserInfo.Guest))
    }

    fun host(): ScreenHostActivity {
        // Set before the activity is built, so fragments injected during setup find this graph.
        ScreenHostActivity.graph = this
        return Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
    }

    /** Runs the main looper until [done] holds (the server answers on other threads). */
    fun waitUntil(done: () -> Boolean) = HostActivity.idleUntil(done = done)

    /** Runs the main looper 100 ms on, frames (layout) included. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun stop() = server.stop()
}
