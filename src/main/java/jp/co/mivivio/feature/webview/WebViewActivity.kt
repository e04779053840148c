/*
 * Shows a WebViewFragment for the intent's url, putting a login fragment in front when the intent
 * asks for login and the user is logged out. The login path subscribes WebViewEventHandler to
 * login results and BackPressEventHandler to navigation events. Those handlers, FallbackAction and
 * onBackPressed share fallbackAction: while it is set, runFallbackOr runs it instead of the given
 * default. authViewModel events separately finish the activity, open OTP, or load the
 * weak-password page. createIntent writes the extras that onCreate reads and stores the callback
 * that onStop runs.
 */
package jp.co.mivivio.feature.webview

import app.login.LoginViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import base.BaseActivity
import app.base.BaseFragment
import build.BuildType
import api.ApiConfig
import app.provider.EventViewModel
import app.provider.UiEvent
import app.provider.ViewModelFactory
import app.util2.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import jp.iridge.popinfo.sdk.Popinfo
import jp.seibugroup.club.R
import app.listeners.LoginFragment
import app.otp.OtpFragment
import shared.AppViewModel as OtpViewModel

class WebViewActivity : BaseActivity()
{
	@Inject
	lateinit var vmFactory: ViewModelFactory

	@Inject
	lateinit var apiConfig: ApiConfig

	@Inject
	lateinit var appBuildType: BuildType

	val authViewModel by viewModels<EventViewModel>(factoryProducer = { vmFactory })
	val loginViewModel by viewModels<LoginViewModel>(factoryProducer = { vmFactory })
	private val sessionViewModel by viewModels<OtpViewModel>(factoryProducer = { vmFactory })
	/**
	 * Overlays a fragment on root with a back stack entry and hides the header, so the default
	 * back press pops the fragment.
	 */
	private fun showFragment(fragment: BaseFragment, tag: String?)
	{
		findViewById<View>(R.id.header).visibility = View.GONE
		val ft = supportFragmentManager.beginTransaction()
		ft.setCustomAnimations(R.anim.pop_up, R.anim.fragment_fade_exit, R.anim.fragment_fade_enter, R.anim.pop_up_exit)
		ft.add(R.id.root, fragment, tag)
		ft.addToBackStack(null)
		ft.commit()
	}

	/**
	 * Replaces the content of root without a back stack entry and shows the header again.
	 */
	fun replaceRootFragment(fragment: Fragment)
	{
		findViewById<View>(R.id.header).visibility = View.VISIBLE
		val ft = supportFragmentManager.beginTransaction()
		ft.setCustomAnimations(R.anim.fade_in, 0, 0, 0)
		ft.replace(R.id.root, fragment, null)
		ft.commit()
	}

	val url: String get() = intent.getStringExtra("url") ?: ""

	// While set, runs in place of the default action
	var fallbackAction: (() -> Unit)? = null

	/**
	 * The fallback wins whenever it is set. For example, a back press with FallbackAction stored
	 * loads url_on_fail instead of popping.
	 */
	fun runFallbackOr(action: () -> Unit)
	{
		(fallbackAction ?: action).invoke()
	}

	override fun onBackPressed()
	{
		runFallbackOr { super.onBackPressed() }
	}

	/**
	 * Passed to WebViewFragment as isSpc; it is false only for BuildType.EMI.
	 */
	val isNotEmiBuild: Boolean
		get() = appBuildType != BuildType.EMI

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		// An empty url ends the activity before any layout or observer is set up.
		if (url.isEmpty()) { finish(); return }
		setContentView(R.layout.activity_web_view)
		if ((intent.getStringExtra("key_in_app_event") ?: "").isNotEmpty()) {
			Popinfo.trackEvent(this, intent.getStringExtra("key_in_app_event") ?: "", null)
		}
		loginViewModel.isLoginLive
			.observe(this, Observer {
				// The login branch runs only when require_login is true and the user is logged
				// out; with require_login false, the page always loads directly.
				when(intent.getBooleanExtra("require_login", false) && !it) {
					true  -> {
						if ((intent.getStringExtra("url_on_fail") ?: "").isNotEmpty()) {
							// The fallback is set only when url_on_fail is non-empty, so otherwise
							// cancelling or going back uses the default action.
							fallbackAction = FallbackAction(this)
						}
						showFragment(LoginFragment.newInstance(), "LOGIN_FRAGMENT")
						loginViewModel.loginSuccessEvent
								.observeOn(AndroidSchedulers.mainThread())
								.autoDisposable(this)
								.subscribe(WebViewEventHandler(this))
						sessionViewModel.navigationEvents
								.observeOn(AndroidSchedulers.mainThread())
								.autoDisposable(this)
								.subscribe(BackPressEventHandler(this))
					}
					false ->  {
						// Clearing the fallback restores normal back handling once no login screen
						// is needed.
						fallbackAction = null
						// A blank customer id is sent as an empty memberId; otherwise the id extra
						// is forwarded.
						when((intent.getStringExtra("key_customer_id") ?: "").isBlank()) {
							true  -> replaceRootFragment(WebViewFragment.newInstance(url = url, memberId = "", isSpc = isNotEmiBuild))
							false -> replaceRootFragment(WebViewFragment.newInstance(url = url, memberId = intent.getStringExtra("key_customer_id") ?: "", isSpc = isNotEmiBuild))
						}
					}
				}
			})
		authViewModel.eventBus.event
			.observeOn(AndroidSchedulers.mainThread())
			.autoDisposable(this)
			.subscribe {
				when {
					it == UiEvent.Checkout    -> finish()
					it  is    UiEvent.OTP            -> showFragment(OtpFragment.newInstance(it.customerId, it.token, it.navigateWeb), "OTP_FRAGMENT")
					// The page URL is apiConfig.baseUrl followed by the weak_password string, and
					// the event's customerId is sent as memberId.
					it  is    UiEvent.WeakPassword   -> replaceRootFragment(WebViewFragment.newInstance(apiConfig.baseUrl + getString(R.string.weak_password), it.customerId, isNotEmiBuild))
				}
			}
		findViewById<ImageView>(R.id.close).setOnClickListener { FinishAction(this).invoke() }
	}

	override fun onStop()
	{
		super.onStop()
		// The callback stays set after running, so it fires on every stop until createIntent
		// replaces it.
		pendingCallback?.invoke()
	}

	companion object
	{
		// Invoked every time the activity stops
		var pendingCallback: (() -> Unit)? = null

		// Stores callback in the companion field, overwriting any earlier one, even with null.
		// holdInternalScheme becomes require_login and refererUrl becomes url_on_fail.
		fun createIntent(context: Context, url: String, refererUrl: String?, holdInternalScheme: Boolean, callback: (() -> Unit)? = null, customerId: String? = "", inAppEvent: String = ""): Intent
		{
			pendingCallback = callback
			return Intent(context, WebViewActivity::class.java).also {
				it.putExtra("url", url)
				it.putExtra("url_on_fail", refererUrl)
				it.putExtra("require_login", holdInternalScheme)
				it.putExtra("key_customer_id", customerId)
				it.putExtra("token", "")
				it.putExtra("key_in_app_event", inAppEvent)
			}
		}
	}
}
