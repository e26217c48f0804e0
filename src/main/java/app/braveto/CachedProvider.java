/*
 * Computes a value once from a wrapped provider and returns that stored value on every later call.
 * ensureCached wraps a provider unless it is already a CachedProvider or SynchronizedProvider.
 */
package app.braveto;

import common.AsyncRunner;
import javax.inject.Provider;

/** Caches the first value produced by the wrapped provider, without locking. */
public final class CachedProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile Object value = UNINITIALIZED;

  public volatile Provider<T> factory;

  public CachedProvider(Provider<T> provider) {
    this.factory = provider;
  }

  public static <P extends Provider<T>, T> Provider<T> ensureCached(P provider) {
    return ((provider instanceof CachedProvider) || (provider instanceof SynchronizedProvider)) ? provider : new CachedProvider<>(AsyncRunner.checkNotNull(provider));
  }

  @Override
  public T get() {
    T instance = (T) this.value;
    if (instance == UNINITIALIZED) {
      Provider provider = this.factory;
      if (provider == null) {
        instance = (T) this.value;
      } else {
        instance = (T) provider.get();
        this.value = instance;
        this.factory = null;
      }
    }
    return instance;
  }
}
