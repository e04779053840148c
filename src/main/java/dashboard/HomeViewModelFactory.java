/*
 * Lets the dependency graph build the home screen's view model. Each get() pulls one value from
 * every stored provider and passes them in order to a new HomeViewModel. Whether a dependency is
 * shared between view models depends only on how its provider caches.
 */
package dashboard;

import android.content.Context;

import app.home2.HomeViewModel;
import app.repository.ArticleCacheWriter;
import app.repository.ArticleRepository;
import app.repository.CardAuthRepository;
import app.repository.CardRepository;
import javax.inject.Provider;
import prefs.PrefsFactory;
import repository.RepositoryFactory;
import app.repository.UserRepository;
import app.state.AppState;
import app.util2.ResourceReader;

import di.scope.ProviderFactory;

/**
 * Creates a new HomeViewModel on every get(); nothing is cached here.
 */
public final class HomeViewModelFactory implements ProviderFactory {
  /**
   * The field names do not describe what the fields supply; each field's type parameter does, for
   * example reporterProvider supplies a ResourceReader.
   */
  public final Provider<ResourceReader> reporterProvider;
  public final Provider<AppState> databaseProvider;
  public final Provider<ArticleRepository> cacheProvider;
  public final Provider<UserRepository> settingsProvider;
  public final Provider<CardRepository> storeProvider;
  public final Provider<CardAuthRepository> mapperProvider;
  public final Provider<ArticleCacheWriter> apiProvider;
  public final Provider<Context> contextProvider;

  /**
   * Three parameters are raw Providers, so the compiler checks nothing they supply. A binding of
   * the wrong type fails with a ClassCastException when get() passes its value on.
   */
  public HomeViewModelFactory(
      final Provider reporterProvider,
      final Provider databaseProvider,
      final RepositoryFactory cacheProvider,
      final RepositoryFactory settingsProvider,
      final RepositoryFactory storeProvider,
      final PrefsFactory mapperProvider,
      final PrefsFactory apiProvider,
      final Provider contextProvider) {
    this.reporterProvider = reporterProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Providers are called in field order, and that order must match HomeViewModel's constructor
    // parameters. Each dependency is fresh or shared depending on the provider passed in, for
    // example one wrapped by ScopedProvider.of. Type-check against the generic types, not the
    // field names.
    return new HomeViewModel(
            reporterProvider.get()
            , databaseProvider.get()
            , cacheProvider.get()
            , settingsProvider.get()
            , storeProvider.get()
            , mapperProvider.get()
            , apiProvider.get()
            , contextProvider.get()
    );
  }
}
