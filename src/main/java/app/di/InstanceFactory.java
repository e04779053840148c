package app.di;

import di.scope.ProviderFactory;

/**
 * Each get() builds a new CreditCardListViewModel. Only the factory is shared.
 */
public final class InstanceFactory implements ProviderFactory {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    @Override
    public final Object get() {
        return new CreditCardListViewModel();
    }
}
