/*
 * Exposes one shared INSTANCE as the provider; callers receive the view model as Object and must
 * cast it.
 */
package app.di;

import di.scope.ProviderFactory;

/**
 * Each get() builds a new CreditCardListViewModel. Only the factory is shared.
 */
public final class CreditCardListViewModelFactory implements ProviderFactory {
    public static final CreditCardListViewModelFactory INSTANCE = new CreditCardListViewModelFactory();

    @Override
    public final Object get() {
        return new CreditCardListViewModel();
    }
}
