package coupons;

import app.coupon.vm.CouponViewModel;
import di.scope.ProviderFactory;

/** Builds the coupon page's view model, which needs nothing from the graph. */
public final class CouponViewModelFactory implements ProviderFactory {
    public static final CouponViewModelFactory INSTANCE = new CouponViewModelFactory();

    @Override
    public final Object get() {
        return new CouponViewModel();
    }
}
