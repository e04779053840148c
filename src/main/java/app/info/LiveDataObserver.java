/*
 * Dispatches LiveData updates to one of three handlers chosen by kind, with target holding the
 * object the handler acts on. Kind 0 rebuilds a tutorial pager from a list of pages. Kind 1
 * forwards a query string into a spot list view model's relay. Any other kind sets a web view
 * fragment's screen brightness from its browser mode. Each kind must be paired with the matching
 * target type, because onChanged casts both target and value without checking.
 */
package app.info;

import androidx.lifecycle.Observer;

import othersbinding.FragmentTutorialBinding;

import java.util.List;

import jp.co.mivivio.feature.webview.WebViewFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import garlenex.SpotListViewModel;

public final class LiveDataObserver implements Observer {
    /**
     * Any value other than 0 or 1 selects the web view branch.
     */
    public final int kind;
    public final Object target;

    public LiveDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                TutorialFragment tutorialFragment = (TutorialFragment) this.target;
                List list = (List) obj;
                final int initialIndex = TutorialFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tutorialFragment, "this$0");
                FragmentTutorialBinding tutorialBinding = tutorialFragment.binding;
                // A null binding makes the Kotlin runtime throw
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (tutorialBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int size = list.size();
                // The indicator gets one dot per page and is reset to the first dot before the new
                // adapter replaces the old one. An empty list yields zero dots.
                tutorialBinding.indicator.setIndicatorCount(size);
                tutorialBinding = tutorialFragment.binding;
                if (tutorialBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                tutorialBinding.indicator.setCurrentIndicator(0);
                tutorialBinding = tutorialFragment.binding;
                if (tutorialBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final TutorialFragment.TutorialAdapter tutorialPagerAdapter =
                        new TutorialFragment.TutorialAdapter(list,
                                new TutorialFragment.TutorialEventEmitter(tutorialFragment));
                tutorialBinding.viewPager.setAdapter(tutorialPagerAdapter);
                return;
            case 1:
                SpotListViewModel spotListViewModel = (SpotListViewModel) this.target;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(spotListViewModel, "this$0");
                // This check throws if the LiveData emits null, so a null query never reaches the
                // relay.
                Intrinsics.checkNotNullParameter(str, "it");
                spotListViewModel.getQueryRelay().onNext(str);
                return;
            default:
                WebViewFragment webViewFragment = (WebViewFragment) this.target;
                WebViewFragment.BrowserMode browserMode = (WebViewFragment.BrowserMode) obj;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // MAX sets brightness to 1.0f, full brightness. Every other mode, including a null
                // mode, restores the fragment's normal brightness.
                if (browserMode == WebViewFragment.BrowserMode.MAX) {
                    webViewFragment.setScreenBrightness(1.0f);
                } else {
                    webViewFragment.setScreenBrightness(webViewFragment.getNormalBrightness());
                }
            break;
        }
    }
}
