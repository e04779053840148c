/*
 * Acts as one provider whose id picks what get() builds from up to four providers, with a new
 * object on every get(). Id 0 comes from the remote module constructor; ids 1 and 2 come from the
 * other constructor or from forBarcodeViewModel. The providers' order must match the casts in
 * get(), or the first get() throws ClassCastException.
 */
package point;

import android.content.Context;

import javax.inject.Provider;

import api.ApiConfig;
import app.membership2.BarcodeViewModel;
import app.repository.ArticleCacheWriter;
import app.repository.BarcodeRepository;
import app.repository.UserRepository;
import app.state.AppState;
import app.util2.ResourceReader;
import di.scope.ProviderFactory;
import drawer.TopDrawerItemProvider;
import feature.top.TopViewModel;
import interceptor.AppInterceptor;

/**
 * Id 0 builds the API client with the remote module; id 1 the top screen's view model, id 2 the
 * member card's. A new one on every get().
 */
public final class PointFactory implements ProviderFactory {
    public final AppInterceptor remoteModule;
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final int id;

    public PointFactory(AppInterceptor remoteModule, Provider context, Provider apiConfig, Provider networkClient) {
        // Id 0 needs only three providers; fourth stays null, and get() never reads it for this
        // id.
        this(remoteModule, context, apiConfig, networkClient, null, 0);
    }

    public PointFactory(Provider first, Provider second, Provider third, Provider fourth, int id) {
        this(null, first, second, third, fourth, id);
    }

    private PointFactory(AppInterceptor remoteModule, Provider first, Provider second, Provider third, Provider fourth, int id) {
        this.remoteModule = remoteModule;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.id = id;
    }

    public static PointFactory forBarcodeViewModel(Provider appState, Provider resourceReader, Provider barcodeRepository, Provider context) {
        return new PointFactory(appState, resourceReader, barcodeRepository, context, 2);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                // Reads third as the network module, then second as the API config, then first as
                // the context for the OkHttp client; the config and the client both go to the
                // remote module.
                AppInterceptor network = (AppInterceptor) third.get();
                return remoteModule.apiClient((ApiConfig) second.get(), network.okHttpClient((Context) first.get()));
            }
            case 1: return new TopViewModel((TopDrawerItemProvider) first.get(), (AppState) second.get(), (UserRepository) third.get(), (ArticleCacheWriter) fourth.get());
            // The default branch also catches any id other than 0 and 1, so an unknown id builds a
            // barcode view model.
            default: return new BarcodeViewModel((AppState) first.get(), (ResourceReader) second.get(), (BarcodeRepository) third.get(), (Context) fourth.get());
        }
    }
}
