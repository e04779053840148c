/*
 * Lets the dependency graph use one factory class for nine products that each need one input.
 * get() dispatches on id to a private builder, which calls provider.get() once, casts the result
 * and wraps it in a new object.
 */
package viewmodel;

import android.content.Context;
import android.content.res.Resources;

import app.api.ApiClient;
import app.device.list.DeviceListProvider;
import app.di.CardInputViewModel;
import app.repository.VersionInfoImpl;
import app.state.AppState;
import app.state.StateHolder;
import app.util2.ResourceReader;
import app.util2.ResourceReaderImpl;
import app.viewmodel.NoticeViewModel;
import app.viewmodel.WebViewModel;
import app.provider.EventViewModel;
import order.OrderClient;
import ordering.OrderViewModel;
import javax.inject.Provider;

/**
 * Creates one of several dependencies, chosen by id, from a single upstream provider.
 */
public final class SingleDependencyFactory implements di.scope.ProviderFactory {
  /**
   * Selects what get() builds: 0 to 7 each pick a case, and any other value falls through to
   * cardInputViewModel().
   */
  public final int id;

  /**
   * This is the only source for every case, and each case casts its result to a different type.
   * The provider must supply the type that the chosen id expects, or get() throws
   * ClassCastException.
   */
  public final Provider provider;

  /**
   * Only stores its arguments; the provider is not called until get().
   */
  public SingleDependencyFactory(Provider provider, int id) {
    this.id = id;
    this.provider = provider;
  }

  /**
   * Builds a new instance on every call; nothing is cached here.
   */
  @Override
  public final Object get() {
    switch (id) {
      // What each id builds: 0 an EventViewModel, 1 a VersionInfoImpl, 2 an AppState, 3 a
      // ResourceReaderImpl, 4 a DeviceListProvider, 5 an OrderViewModel, 6 a WebViewModel, 7 a
      // NoticeViewModel.
      case 0: return initializer();
      case 1: return repository();
      case 2: return appState();
      case 3: return resourceProvider();
      case 4: return deviceListProvider();
      case 5: return dataSource();
      case 6: return webViewModel();
      case 7: return noticeListProvider();
      default: return cardInputViewModel();
    }
  }

  /**
   * Id 8 matches no case, so a factory made here always builds a CardInputViewModel from the
   * component's value.
   */
  public static SingleDependencyFactory forCardInputViewModel(Provider component) {
    return new SingleDependencyFactory(component, 8);
  }

  private Object initializer() {
    return new EventViewModel((StateHolder) this.provider.get());
  }

  private Object repository() {
    return new VersionInfoImpl((ApiClient) this.provider.get());
  }

  private Object appState() {
    // Ids 2 and 6 both take a String from the provider, and ids 4 and 7 both take a
    // ResourceReader, so one provider can serve either id of each pair.
    return new AppState((String) this.provider.get());
  }

  /**
   * The provider must yield a Context for this id; the reader wraps that context's Resources.
   */
  private Object resourceProvider() {
    Context appContext = (Context) this.provider.get();
    // Resources are read at each build, so each get() gives a new reader over the context's
    // Resources at that moment.
    Resources resources = appContext.getResources();
    return new ResourceReaderImpl(resources);
  }

  private Object deviceListProvider() {
    return new DeviceListProvider((ResourceReader) this.provider.get());
  }

  private Object dataSource() {
    return new OrderViewModel((OrderClient) this.provider.get());
  }

  private Object webViewModel() {
    return new WebViewModel((String) this.provider.get());
  }

  private Object noticeListProvider() {
    return new NoticeViewModel((ResourceReader) this.provider.get());
  }

  private Object cardInputViewModel() {
    // Like id 3, this needs a Context, but it passes the context itself instead of its Resources.
    return new CardInputViewModel((Context) this.provider.get());
  }
}
