/*
 * Drives a point-result screen from the PointViewModel uiState stream. Overlay adds a login
 * fragment over the layout. Navigate removes that fragment, runs the view model with the intent's
 * cipher_key extra and reveals the result container. ErrorCode maps a code string to a PointCode
 * bound as the layout model, and Error shows a dialog whose OK button closes the activity. Both
 * close controls finish the activity as well.
 */
package jp.co.mivivio.feature.point

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import points.PointCode
import app.provider.ViewModelFactory
import app.databinding.ResultBindingBase
import app.util2.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import jp.seibugroup.club.R
import app.listeners.LoginFragment
import pointscreen.PointScreenViewModel as PointViewModel

class PointActivity : BaseActivity()
{

    @Inject
    lateinit var vmFactory: ViewModelFactory
    private val viewModel by viewModels<PointViewModel>(
            factoryProducer = { vmFactory })
    val binding: ResultBindingBase by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_point)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point)

        // Reading binding here runs the lazy DataBindingUtil inflation, and the lifecycle owner
        // lets LiveData-backed expressions in the layout update.
        binding.also { it.lifecycleOwner = this }

        binding.closeIcon.setOnClickListener { finish() }
        binding.closeBottomButton.setOnClickListener { finish() }

        // Navigate removes the fragment held by the overlay container, whether Overlay added it
        // or it was restored with the activity.
        val loginFragment = LoginFragment.newInstance()
        // Events are handled on the main thread because each branch touches views or fragment
        // transactions, and autoDisposable ties the subscription to this activity.
        viewModel.uiState
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe {
                when (it) {
                    is PointViewModel.UiState.Navigate -> {
                        supportFragmentManager.beginTransaction()
                            .remove(supportFragmentManager.findFragmentById(R.id.login_overlay) ?: loginFragment)
                            .commit()
                        // When the cipher_key extra is absent, an empty string is passed to
                        // execute.
                        viewModel.execute(intent?.getStringExtra("cipher_key") ?: "")
                        binding.resultContainer.visibility = View.VISIBLE
                    }
                    is PointViewModel.UiState.Overlay -> {
                        supportFragmentManager.beginTransaction()
                                .add(R.id.login_overlay, loginFragment)
                                .commit()
                    }
                    is PointViewModel.UiState.ErrorCode   -> {
                        // Only the listed strings have their own PointCode: "E9752" binds
                        // PointCode.E9752, while any other code, such as "E9999", falls back to
                        // PointCode.DEFAULT.
                        binding.model = when (it.code) {
                            "0"     -> PointCode.SUCCESS
                            "E9750" -> PointCode.E9750
                            "E9751" -> PointCode.E9751
                            "E9752" -> PointCode.E9752
                            "E9753" -> PointCode.E9753
                            "E9754" -> PointCode.E9754
                            else    -> PointCode.DEFAULT
                        }
                    }
                    is PointViewModel.UiState.Error       -> {
                        // Only the positive button finishes the activity; because the dialog is
                        // cancelable, dismissing it leaves the screen open.
                        AlertDialog.Builder(this)
                                .setMessage("データ取得に失敗しました。アプリを再起動してください。通信状態の良いところで再度お試しください。")
                                .setPositiveButton(resources.getString(android.R.string.ok)) { _, _ -> finish() }
                                .setCancelable(true)
                                .create()
                                .show()
                    }
                    else -> Unit
                }
            }
    }
}
