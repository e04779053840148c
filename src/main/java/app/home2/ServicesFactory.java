package app.home2;

import android.content.Context;

import app.module.ModuleFactory;
import app.repository.ArticleCacheWriter;
import app.repository.ArticleRepository;
import app.repository.CardAuthRepository;
import app.repository.CardRepository;
import app.repository.RepositoryFactory;
import app.repository.UserRepository;
import app.state.AppState;
import app.util2.ResourceReader;

import di.scope.ProviderFactory;

import di.scope.c_2;

import sa.a_2;

/**
 * Creates a new HomeViewModel on every get(); nothing is cached here.
 */
public final class ServicesFactory implements ProviderFactory {
  public final a_2<ResourceReader> reporterProvider;
  public final a_2<AppState> databaseProvider;
  public final a_2<ArticleRepository> cacheProvider;
  public final a_2<UserRepository> settingsProvider;
  public final a_2<CardRepository> storeProvider;
  public final a_2<CardAuthRepository> mapperProvider;
  public final a_2<ArticleCacheWriter> apiProvider;
  public final a_2<Context> contextProvider;

  public ServicesFactory(
      final a_2 reporterProvider,
      final a_2 databaseProvider,
      final RepositoryFactory cacheProvider,
      final RepositoryFactory settingsProvider,
      final RepositoryFactory storeProvider,
      final ModuleFactory mapperProvider,
      final ModuleFactory apiProvider,
      final c_2 contextProvider) {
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
