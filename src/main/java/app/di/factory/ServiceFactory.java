package app.di.factory;

import android.content.Context;

import di.scope.ApplicationComponent;
import di.scope.ProviderFactory;
import app.prefs.ClientProvider;
import app.prefs.PrefsStore;
import provider.LazyProvider;
import app.repository.ArticleCacheWriter;
import app.repository.CardRepository;
import app.repository.SpotInfoRepository;
import app.repository.VerifyRepository;
import service.ServiceRegistry;
import garlenex.SpotInfoViewModel;
import app.state.AppState;
import app.state.StateHolder;

/**
 * Builds one of two view models from the same five providers. Each provider plays a different role
 * in each case.
 */
public final class ServiceFactory implements ProviderFactory {

    public final ProviderFactory contextProvider;
    public final LazyProvider firstProvider;
    public final LazyProvider secondProvider;
    public final LazyProvider thirdProvider;
    public final LazyProvider fourthProvider;
    // Chooses which object get() builds.
    public final int selector;

    public ServiceFactory(ProviderFactory contextProvider, LazyProvider firstProvider, LazyProvider secondProvider, LazyProvider thirdProvider, LazyProvider fourthProvider, int selector) {
        this.selector = selector;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static ServiceFactory create(
        ApplicationComponent component,
        ClientProvider firstProvider,
        ClientProvider secondProvider,
        LazyProvider thirdProvider,
        ClientProvider fourthProvider
    ) {
        // create always passes selector 0, so factories made here build only OtpViewModel.
        return new ServiceFactory(component, firstProvider, secondProvider, thirdProvider, fourthProvider, 0);
    }

    @Override
    public Object get() {
        Object ret;
        int i = this.selector;

        LazyProvider provider4 = this.fourthProvider;
        LazyProvider provider3 = this.thirdProvider;
        LazyProvider provider2 = this.secondProvider;
        LazyProvider provider1 = this.firstProvider;
        ProviderFactory context = this.contextProvider;
        switch(i) {
            case 0:
                ret = new OtpViewModel(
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
        return ret;
    }
}
