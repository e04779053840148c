/*
 * Wraps a factory so the object it builds is made once and then shared across threads. get()
 * returns the volatile value without locking once it is set; otherwise it locks, checks again,
 * calls the factory, stores the result and clears the factory.
 */
package provision;

import di.scope.ProviderFactory;

import javax.inject.Provider;

/**
 * Caches the first value its factory produces and returns that same object on every later get().
 * Once the value is stored, the factory reference is dropped.
 */
public final class CachedProvider<T> implements Provider<T> {

  /**
   * Only this sentinel marks the empty state, so a null from the factory is cached like any other
   * value.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object value = UNINITIALIZED;

  public CachedProvider(final ProviderFactory provider) {
    this.provider = provider;
  }

  public static Provider of(final ProviderFactory provider) {
    if ((Object) provider instanceof CachedProvider) {
      // avoid wrapping
      return provider;
    }
    return new CachedProvider<>(provider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    // usually it will take one volatile read of "value"
    // if the object is already initialized
    // see the Double-Checked Locking idiom
    Object local = value; // volatile read
    Object initial = UNINITIALIZED;
    if (local != initial) {
      return (T) local;
    }
    synchronized (this) {
      local = value; // volatile read
      if (local == initial) {
        final var provider = this.provider;
        // Called with the lock held, so other threads wait here; if it throws, value stays unset
        // and provider is kept, so the next get() calls it again.
        local = provider.get();
        // Re-read value after the factory returns. The lock is reentrant, so a factory that calls
        // back into this get() on the same thread may already have stored a value.
        final var existing = value;
        if (existing != UNINITIALIZED && existing != local) {
          throw new IllegalStateException(
              "Scoped provider was invoked recursively returning different results: "
                  + existing
                  + " & "
                  + local
                  + ". This is likely due to a circular dependency.");
        }
        // Written before provider is cleared, both under the lock, so a thread that takes the lock
        // later sees the value and never touches the cleared provider.
        value = local; // volatile write
        // Release the factory once its result is cached; it is never called again.
        this.provider = null;
      }
      return (T) local;
    }
  }
}
