package di.lazy;

/**
 * A value made on its first get and kept for later gets (di.provider.DoubleCheck is one).
 */
public interface LazyValue<T> {
    T get();
}
