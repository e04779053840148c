/*
 * Hosts the boot screens in its child container SdkR.id.content and swaps them as BootViewModel
 * events arrive. onActivityCreated subscribes on the main thread to the boot, web and notice event
 * streams, each subscription ending with the view, and then launches PrepareBootLogicAction in the
 * boot view model's scope. refreshData launches RunBootLogicAction instead. The view models are
 * shared at activity scope through vmFactory, which must be set before onActivityCreated runs.
 */
package app.boot

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.boot2.BootViewModel
import app.boot2.PrepareBootLogicAction
import app.boot2.RunBootLogicAction
import app.info.TermsOfUseFragment
import app.info.TutorialFragment
import app.provider.EventViewModel
import app.provider.UiEvent
import app.provider.ViewModelFactory
import app.util2.scopeUntilDestroy
import app.viewmodel.NoticeViewModel
import app.viewmodel.VersionInfoViewModel
import app.viewmodel.WebViewModel
import jp.seibugroup.club.R
import app.base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import jp.cyvotec.sppay.sdk.R as SdkR

/**
 * Boot image & navigation fragment.
 */
class BootNavigationFragment : BaseFragment() {

    companion object {
        /**
         * Only the Home branch reads this, and the value "emi" adds a language path segment there;
         * as a lateinit property, reading it before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var BUILD_VARIANT: String
        @SuppressLint("CheckResult")
        fun replaceFragment(fragment: BootNavigationFragment, targetFragment: BaseFragment) {
            // Replaces the current child without adding to the back stack, so Back does not return
            // to the previous screen; enter and exit slide, and the pop animations are 0, meaning
            // none. commit() schedules the transaction rather than running it at once.
            fragment.childFragmentManager.beginTransaction().apply {
                this.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, 0, 0)
                this.replace(SdkR.id.content, targetFragment, null)
                this.commit()
            }
        }
    }

    /**
     * The view model delegates call this factory lambda only when the activity holds no instance
     * of that type yet, so it must be assigned before any of them is first read.
     */
    lateinit var vmFactory: ViewModelFactory

    private val mainViewModel by activityViewModels<EventViewModel> { vmFactory }
    val navigationViewModel by activityViewModels<BootViewModel> { vmFactory }
    private val startViewModel by activityViewModels<WebViewModel> { vmFactory }
    private val accountViewModel by activityViewModels<NoticeViewModel> { vmFactory }
    private val settingsViewModel by activityViewModels<VersionInfoViewModel> { vmFactory }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_boot_navigation, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // observe state
        navigationViewModel.events
                .observeOn(AndroidSchedulers.mainThread())
                .scopeUntilDestroy(viewLifecycleOwner)
                .subscribe {
                    // Loading puts a new SplashFragment in the container with only a fade-in enter
                    // animation, rather than the slide that replaceFragment uses.
                    if (it == BootViewModel.BootEvent.Loading) {
                        val splashFragment = SplashFragment()
                        childFragmentManager.beginTransaction().apply {
                            this.setCustomAnimations(R.anim.fade_in, 0, 0, 0)
                            this.replace(SdkR.id.content, splashFragment, null)
                            this.commit()
                        }
                    } else if (it == BootViewModel.BootEvent.Home) {
                        // Builds the URL by plain concatenation. For example, with cacheVersion
                        // "v2/", lang "ja" and app_term "terms", the "emi" variant gives
                        // "v2/ja/terms" and any other variant gives "v2/terms"; no separator is
                        // added after cacheVersion.
                        val homeUrl = StringBuilder().apply {
                            if(BUILD_VARIANT == "emi") {
                                append(navigationViewModel.cacheVersion + getString(R.string.lang) + "/")
                                append(getString(R.string.app_term))
                            } else {
                                append(navigationViewModel.cacheVersion)
                                append(getString(R.string.app_term))
                            }
                        }.toString()
                        Log.d("ttt",homeUrl)
                        replaceFragment(this, TermsOfUseFragment().apply {
                            arguments = (Bundle().apply {
                                putBoolean("show_agreement_button", true)
                                putString("url", homeUrl)
                            })
                        })
                    }
                    else if (it == BootViewModel.BootEvent.Maintenance) {
                        replaceFragment(this, TutorialFragment())
                    } else if (it == BootViewModel.BootEvent.Proceed) {
                        // Proceed emits UiEvent.Unpin on the shared event bus first, then a fresh
                        // Any() on uiState; a new Any() is never equal to an earlier one, so each
                        // emission is distinct.
                        mainViewModel.eventBus.relay.emit(UiEvent.Unpin)
                        mainViewModel.uiState.emit(Any())
                    } else if (it == BootViewModel.BootEvent.NoNetwork) {
                        // NoNetwork shows a dialog that Back and outside touches cannot dismiss,
                        // so the user's only way out is the OK button, handled by InitRunnable
                        // with this fragment and 0.
                        AlertDialog.Builder(this@BootNavigationFragment.requireContext())
                                .apply {
                                    setMessage(R.string.MSG_98_001_0001)
                                    setPositiveButton(android.R.string.ok, InitRunnable(this@BootNavigationFragment, 0))
                                    setCancelable(false)
                                }
                                .create().show()
                    } else if (it == BootViewModel.BootEvent.Started) {
                        // Started calls checkVersion and then subscribes VersionDialogHandler to
                        // versionState; this subscription is scoped to the fragment itself rather
                        // than its view, and every further Started event adds another subscriber.
                        val versionViewModel = settingsViewModel
                        versionViewModel.checkVersion()
                        settingsViewModel.versionState
                                .observeOn(AndroidSchedulers.mainThread())
                                .scopeUntilDestroy(this).subscribe(
                                        VersionDialogHandler(this))
                    }
                }

        // observe web states
        startViewModel.events
                .observeOn(AndroidSchedulers.mainThread())
                .scopeUntilDestroy(viewLifecycleOwner)
                .subscribe(BootResultConsumer(this, 0))

        // observe notice states
        accountViewModel.events
                .observeOn(AndroidSchedulers.mainThread())
                .scopeUntilDestroy(viewLifecycleOwner)
                .subscribe(BootResultConsumer(this, 1))

        // start the boot logic in the view model's scope
        val bootViewModel = navigationViewModel
        // Observers are attached above before the boot logic launches, so events it emits from the
        // start already have subscribers.
        bootViewModel.viewModelScope.launch { PrepareBootLogicAction(bootViewModel).run() }
    }

    /**
     * requireContext throws when the fragment is detached, so call this only while attached; the
     * job runs in the view model's scope and is therefore not cancelled along with this fragment's
     * view.
     */
    fun refreshData() {
        // Skips PrepareBootLogicAction, which onActivityCreated launches, and runs the boot logic
        // directly.
        val bootViewModel = navigationViewModel
        val context = requireContext()
        bootViewModel.viewModelScope.launch { RunBootLogicAction(bootViewModel, context).run() }
    }
}
