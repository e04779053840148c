/*
 * Builds repositories and view models for the dependency graph from three upstream providers, with
 * a fixed id choosing which. Each case reads first, second and third in that order and casts each
 * result to what its constructor needs, so the providers passed in must match the id. A mismatch
 * fails with ClassCastException only when get() runs.
 */
package repository;

import android.content.Context;

import javax.inject.Provider;

import app.api.ApiClient;
import app.boot2.BootViewModel;
import app.di.CreditCardRegistrationConfirmationViewModel;
import app.membership2.MembershipViewModel;
import app.prefs.PrefsStore;
import app.repository.ArticleRepositoryImpl;
import app.repository.CardAuthRepository;
import app.repository.CardRepository;
import app.repository.CardRepositoryImpl;
import app.repository.DataCacheRepositoryImpl;
import app.repository.UserRepository;
import app.repository.UserRepositoryImpl;
import app.repository.VersionInfo;
import app.session.SessionViewModel;
import app.state.AppState;
import app.state.StateHolder;
import app.util2.ResourceReader;
import app.viewmodel.VersionInfoViewModel;
import creditcard.viewmodel.CreditCardViewModel;
import di.scope.ProviderFactory;

/**
 * Builds, on every get(), what its id names from its three providers: the article (0), data-cache
 * (1) and user (2) repositories, and view models (3 to 9; 8 and 9 both the session view model).
 */
public final class RepositoryFactory implements ProviderFactory {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    /**
     * Ids outside 0 to 7, negative ones included, all reach the default case and build a
     * SessionViewModel.
     */
    public final int id;

    public RepositoryFactory(Provider first, Provider second, Provider third, int id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    /**
     * Fixes id 7, so the three providers must yield a CardRepositoryImpl, an AppState and a
     * Context, in that order.
     */
    public static RepositoryFactory forRegistrationConfirmationViewModel(Provider cardRepository, Provider appState, Provider context) {
        return new RepositoryFactory(cardRepository, appState, context, 7);
    }

    @Override
    public Object get() {
        switch (id) {
            // The three providers are read afresh on every call, so whether any part is shared
            // depends on what those providers return, not on this factory.
            case 0: return new ArticleRepositoryImpl((RepositoryProvider) first.get(), (ApiClient) second.get(), (Context) third.get());
            case 1: return new DataCacheRepositoryImpl((RepositoryProvider) first.get(), (ApiClient) second.get(), (AppState) third.get());
            case 2: return new UserRepositoryImpl((PrefsStore) first.get(), (ApiClient) second.get(), (Context) third.get());
            case 3: return new BootViewModel((UserRepository) first.get(), (CardRepository) second.get(), (AppState) third.get());
            case 4: return new CreditCardViewModel((AppState) first.get(), (Context) second.get(), (CardAuthRepository) third.get());
            case 5: return new MembershipViewModel((AppState) first.get(), (ResourceReader) second.get(), (CardAuthRepository) third.get());
            case 6: return new VersionInfoViewModel((CardRepository) first.get(), (VersionInfo) second.get(), (AppState) third.get());
            case 7: return new CreditCardRegistrationConfirmationViewModel((CardRepositoryImpl) first.get(), (AppState) second.get(), (Context) third.get());
            // Only here must third yield a String; in every other case it gives a Context, an
            // AppState or a CardAuthRepository.
            default: return new SessionViewModel((StateHolder) first.get(), (UserRepository) second.get(), (String) third.get());
        }
    }
}
