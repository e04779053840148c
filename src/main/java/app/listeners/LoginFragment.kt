/*
 * Shows the login screen: it inflates the data-binding layout, pre-fills the customer ID from the
 * arguments, and wires the login, clear, terms and back buttons. The view model comes from the
 * injected factory and is scoped to the activity, so its login job and loading state outlive one
 * fragment instance. The order of lifecycle calls matters. onCreate subscribes to view model
 * events, onCreateView sets the binding that onViewCreated reads, and onStart gives the view focus
 * for the back key listener.
 */
package app.listeners

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.dialog.setDebouncedClickListener
import app.login.LoginViewModel
import app.provider.ViewModelFactory
import app.util2.scopeUntilDestroy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.mivivio.MainActivity
import jp.seibugroup.club.R
import loginbinding.FragmentLoginBinding

/** ログイン画面 */
@Suppress("TooManyFunctions")
class LoginFragment : BaseFragment() {

    /** [LoginViewModel]と連携するためのFactoryクラス。 */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /** [LoginViewModel]インスタンス。 */
    val viewModel: LoginViewModel by activityViewModels { viewModelFactory }

    /** LoginFragment用viewbinding */
    private lateinit var binding: FragmentLoginBinding

    private val backKeyListener = BackKeyListener(3)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The view exists once onCreateView has returned. Focus in touch mode is requested because
        // a view's key listener only receives key events while the view has focus.
        view!!.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener(backKeyListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewBindingの取得
        val binding = this.binding

        // 画面を描画するのに必要な情報を取得
        val customerId = arguments?.getString("KEY_LOGIN_CUSTOMER_ID") ?: ""

        // 画面組み込み後のUI処理
        // 顧客ID
        if (customerId.isNotEmpty()) {
            binding.customerIdInput.setText(arguments?.getString("KEY_LOGIN_CUSTOMER_ID") ?: "")
        }

        // ログインボタンを有効にする
        binding.loginButton.run {
            isEnabled = true
            // The button is enabled again on every view creation; the click listener disables it
            // on each tap where both inputs are non-empty.
            setDebouncedClickListener(LoginClickListener(this@LoginFragment, binding))
        }

        // 利用規約の文言の強調表示
        val mLink = getString(R.string.MSG_5_001_0005).toByteArray().toString(Charsets.UTF_8)
        with(SpannableString(mLink)) {
            // The underline covers the whole string, from index 0 to its length.
            setSpan(UnderlineSpan(), 0, mLink.length, 0)
            binding.termsLink.text = this
        }
        binding.termsLink.run {
            visibility = View.VISIBLE
            setOnClickListener(
                TermsOfUseOpener(requireActivity().supportFragmentManager)
            )
        }

        // サービス段固有ボタン タップ後処理
        // クリアボタン
        binding.clearButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                binding.customerIdInput.text?.clear()
                binding.passwordInput.text?.clear()
            }
        }

        // ログインをキャンセルボタン
        binding.backButton.setOnClickListener {
            (activity as? MainActivity)?.navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subscribed once per fragment instance, before the view exists. Events are delivered on
        // the io scheduler, and only failures are logged.
        super.onCreate(savedInstanceState)

        // ViewModelイベント
        viewModel.events
            .observeOn(Schedulers.io())
            .scopeUntilDestroy(this)
            .subscribe(LoginFailureLogger)
    }

    companion object {
        /**
         * Fragmentファクトリ。
         *
         * @param navigateWebview 遷移後のページ名
         * @param customerId 顧客ID
         * @return LoginFragment
         */
        fun newInstance(
            navigateWebview: String? = "",
            customerId: String? = ""
        ) = LoginFragment().apply {
            // Null arguments are stored as empty strings, so readers of these keys get an empty
            // value rather than null. For example, newInstance(null, "123") pre-fills 123 and
            // passes an empty page name to login.
            arguments = Bundle().apply {
                putString("KEY_NAVIGATE_WEBVIEW", navigateWebview ?: "")
                putString("KEY_LOGIN_CUSTOMER_ID", customerId ?: "")
            }
        }
    }
}
