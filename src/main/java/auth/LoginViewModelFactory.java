/*
 * Supplies a LoginViewModel to the dependency graph. Each get() asks all six providers for a value
 * and passes the values straight to the view model's constructor. Nothing is shared between calls
 * except what the providers themselves share. The providers are untyped, so the casts in get() are
 * the only type check.
 */
package auth;

import android.content.Context;

import javax.inject.Provider;

import app.login.LoginViewModel;
import app.prefs.PrefsStore;
import app.repository.ArticleCacheWriter;
import app.repository.UserRepository;
import app.repository.VerifyRepository;
import app.state.AppState;
import di.scope.ProviderFactory;

/**
 * Builds a new LoginViewModel on every get(), its providers in the order of its constructor.
 */
public final class LoginViewModelFactory implements ProviderFactory {
    /**
     * These are raw Provider fields, so a binding of the wrong type shows up only as a
     * ClassCastException when get() runs.
     */
    public final Provider userRepository;
    public final Provider context;
    public final Provider pushLinkRepository;
    public final Provider verifyRepository;
    public final Provider appState;
    public final Provider prefsStore;

    public LoginViewModelFactory(Provider userRepository, Provider context, Provider pushLinkRepository, Provider verifyRepository, Provider appState, Provider prefsStore) {
        this.userRepository = userRepository;
        this.context = context;
        this.pushLinkRepository = pushLinkRepository;
        this.verifyRepository = verifyRepository;
        this.appState = appState;
        this.prefsStore = prefsStore;
    }

    @Override
    public Object get() {
        return new LoginViewModel((UserRepository) userRepository.get(), (Context) context.get(), (ArticleCacheWriter) pushLinkRepository.get(),
                (VerifyRepository) verifyRepository.get(), (AppState) appState.get(), (PrefsStore) prefsStore.get());
    }
}
