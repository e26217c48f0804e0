/*
 * Computes a value once from a wrapped provider, with concurrent first callers blocking on the
 * instance lock. ensureSynchronized wraps anything that is not already a SynchronizedProvider,
 * including a CachedProvider.
 */
package app.braveto;

import common.AsyncRunner;
import javax.inject.Provider;

/** Caches the wrapped provider's value using double-checked locking. */
public final class SynchronizedProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile Object value = UNINITIALIZED;

  public volatile Provider<T> factory;

  public SynchronizedProvider(Provider<T> provider) {
    this.factory = provider;
  }

  /**
   * Returns result unless value was already set to a different object during the factory call. For
   * example, the factory calls get() on this provider again (the lock is reentrant) and a
   * different instance comes back.
   */
  public static Object checkSameResult(Object object, Object result) {
    boolean initialized = object != UNINITIALIZED;
    if (initialized && object != result) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + object + " & " + result + ". This is likely due to a circular dependency.");
    }
    return result;
  }

  public static <P extends Provider<T>, T> Provider<T> ensureSynchronized(P provider) {
    AsyncRunner.checkNotNull(provider);
    return provider instanceof SynchronizedProvider ? provider : new SynchronizedProvider<>(provider);
  }

  @Override
  public T get() {
    Object object = this.value;
    // The unlocked volatile read skips the lock once value is set. The second read inside the lock
    // stops a thread that was waiting from calling the factory again.
    if (object == UNINITIALIZED) {
      synchronized (this) {
        T result = (T)this.value;
        object = result;
        if (result == UNINITIALIZED) {
          object = this.factory.get();
          this.value = checkSameResult(this.value, object);
          this.factory = null;
        }
      }
    }
    return (T) object;
  }
}
