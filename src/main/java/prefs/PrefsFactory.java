/*
 * Acts as one provider whose id picks, in get(), which object to build from the providers first
 * and second, with a new object on every call. The three-argument constructor and the for-methods
 * set an id from 0 to 12. The two-argument constructor takes the local module, sets id -1 and
 * keeps only the context. Each provider must yield the type its case casts to, or the first get()
 * throws ClassCastException.
 */
package prefs;

import android.content.Context;

import javax.inject.Provider;

import api.ApiConfig;
import app.api.ApiClient;
import app.di.UserAgentViewModel;
import app.membership2.BarcodeViewModel;
import app.membership2.CardNumberViewModel;
import app.membership2.PointViewModel;
import app.prefs.AppDataConfig;
import app.prefs.EncryptedPrefsStore;
import app.prefs.PrefsStore;
import app.repository.BarcodeRepository;
import app.repository.BarcodeRepositoryImpl;
import app.repository.CardRepositoryImpl;
import app.repository.FanshipRepositoryImpl;
import app.repository.SpotInfoRepository;
import app.repository.SpotInfoRepositoryImpl;
import app.repository.UserRepository;
import app.repository.VerifyRepository;
import app.repository.VerifyRepositoryIml;
import app.state.AppState;
import app.state.StateHolder;
import di.scope.ProviderFactory;
import dispatch.ServiceRegistry;
import garlenex.SpotDetailViewModel;
import garlenex.SpotListViewModel;
import pointscreen.PointScreenViewModel;
import strings.DefaultStringProvider;

/**
 * Builds, on every get(), what its id names from its two providers: the preferences (0), the
 * repositories over preferences and API (1, 2, 4, 5), the push-link repository (3), the API
 * settings (6) and view models (7 to 12). Built with the local module it opens the database.
 */
public final class PrefsFactory implements ProviderFactory {
    public final Provider first;
    public final Provider second;
    public final int id;
    public final DefaultStringProvider localModule;

    public PrefsFactory(Provider first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
        this.localModule = null;
    }

    /**
     * Id -1 marks the database case; second stays null and is never read there.
     */
    public PrefsFactory(DefaultStringProvider localModule, Provider context) {
        this.first = context;
        this.second = null;
        this.id = -1;
        this.localModule = localModule;
    }

    /**
     * Id 7: first is the app state and second is the user agent postfix string.
     */
    public static PrefsFactory forUserAgentViewModel(Provider appState, Provider userAgentPostfix) {
        return new PrefsFactory(appState, userAgentPostfix, 7);
    }

    public static PrefsFactory forCardNumberViewModel(Provider context, Provider verifyRepository) {
        return new PrefsFactory(context, verifyRepository, 8);
    }

    /**
     * For example, id 10 later builds PointViewModel from the context and the barcode repository,
     * in that order.
     */
    public static PrefsFactory forPointViewModel(Provider context, Provider barcodeRepository) {
        return new PrefsFactory(context, barcodeRepository, 10);
    }

    @Override
    public Object get() {
        switch (id) {
            // Only this case reads localModule, which is null for every other constructor.
            case -1: return localModule.database((Context) first.get());
            case 0: return new EncryptedPrefsStore((Context) first.get(), (AppDataConfig) second.get());
            // Cases 1, 2, 4 and 5 share one shape: the preferences store comes from first and the
            // API client from second.
            case 1: return new BarcodeRepositoryImpl((PrefsStore) first.get(), (ApiClient) second.get());
            case 2: return new CardRepositoryImpl((PrefsStore) first.get(), (ApiClient) second.get());
            case 3: return new FanshipRepositoryImpl((Context) first.get(), (AppState) second.get());
            case 4: return new SpotInfoRepositoryImpl((PrefsStore) first.get(), (ApiClient) second.get());
            case 5: return new VerifyRepositoryIml((PrefsStore) first.get(), (ApiClient) second.get());
            // The config is built from a single string, so second goes unused for id 6.
            case 6: return new ApiConfig((String) first.get());
            case 7: return new UserAgentViewModel((AppState) first.get(), (String) second.get());
            case 8: return new CardNumberViewModel((Context) first.get(), (VerifyRepository) second.get());
            case 9: return new PointScreenViewModel((UserRepository) first.get(), (AppState) second.get());
            case 10: return new PointViewModel((Context) first.get(), (BarcodeRepository) second.get());
            case 11: return new SpotDetailViewModel((SpotInfoRepository) first.get(), (StateHolder) second.get());
            // Catches id 12 and any id without a case, so an unknown id builds a spot list view
            // model.
            default: return new SpotListViewModel((StateHolder) first.get(), (ServiceRegistry) second.get());
        }
    }
}
