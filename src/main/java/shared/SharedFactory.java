/*
 * Lets the dependency graph use one factory type for two view models, AppViewModel or
 * SpotInfoViewModel, picked by a selector fixed at construction. get() reads all five providers in
 * the order of the constructor's arguments, casts each result and returns a new view model on
 * every call; nothing is cached here.
 */
package shared;

import android.content.Context;

import javax.inject.Provider;
import di.scope.ProviderFactory;
import app.prefs.PrefsStore;
import app.repository.ArticleCacheWriter;
import app.repository.CardRepository;
import app.repository.SpotInfoRepository;
import app.repository.VerifyRepository;
import dispatch.ServiceRegistry;
import garlenex.SpotInfoViewModel;
import app.state.AppState;
import app.state.StateHolder;

/**
 * Builds one of two view models from the same five providers. Each provider plays a different role
 * in each case.
 */
public final class SharedFactory implements ProviderFactory {

    public final Provider contextProvider;
    /**
     * In case 0 these four supply VerifyRepository, ArticleCacheWriter, AppState and PrefsStore;
     * in the default case they supply StateHolder, ServiceRegistry, CardRepository and AppState.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    // Chooses which object get() builds.
    public final int selector;

    /**
     * Only stores the providers; none is called until get(), which calls each of them once per
     * build.
     */
    public SharedFactory(Provider contextProvider, Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int selector) {
        this.selector = selector;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static SharedFactory forAppViewModel(
        Provider component,
        Provider firstProvider,
        Provider secondProvider,
        Provider thirdProvider,
        Provider fourthProvider
    ) {
        // forAppViewModel always passes selector 0, so factories made here build only AppViewModel.
        return new SharedFactory(component, firstProvider, secondProvider, thirdProvider, fourthProvider, 0);
    }

    @Override
    public Object get() {
        Object ret;
        int i = this.selector;

        Provider provider4 = this.fourthProvider;
        Provider provider3 = this.thirdProvider;
        Provider provider2 = this.secondProvider;
        Provider provider1 = this.firstProvider;
        Provider context = this.contextProvider;
        // Each case calls context.get() first and fourthProvider last, so providers with side
        // effects run in that order.
        switch(i) {
            case 0:
                // AppState comes from the third provider here but from the fourth in the default
                // case.
                ret = new AppViewModel(
                        (Context)context.get(),
                        (VerifyRepository)provider1.get(),
                        (ArticleCacheWriter)provider2.get(),
                        (AppState)provider3.get(),
                        (PrefsStore)provider4.get()
                );
                break;
            // Any selector other than 0 lands here. In this case the context provider must supply
            // a SpotInfoRepository, not a Context. A provider that returns the wrong type fails
            // its cast only when get() runs.
            default:
                ret = new SpotInfoViewModel(
                        (SpotInfoRepository)context.get(),
                        (StateHolder)provider1.get(),
                        (ServiceRegistry)provider2.get(),
                        (CardRepository)provider3.get(),
                        (AppState)provider4.get()
                );
                break;
        }
        // ret is set on every path, since the default case covers every selector except 0.
        return ret;
    }
}
