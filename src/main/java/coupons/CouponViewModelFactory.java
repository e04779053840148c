/*
 * Builds a new coupon view model on every request. It reads the API config from its provider each
 * time, so the view model gets whatever the provider supplies at that moment.
 */
package coupons;

import api.ApiConfig;
import app.coupon.vm.CouponViewModel;
import di.scope.ProviderFactory;
import javax.inject.Provider;

/** Builds the coupon page's view model with the component's API config. */
public final class CouponViewModelFactory implements ProviderFactory {
    private final Provider<ApiConfig> apiConfigProvider;

    public CouponViewModelFactory(Provider<ApiConfig> apiConfigProvider) {
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public final Object get() {
        return new CouponViewModel(apiConfigProvider.get());
    }
}
