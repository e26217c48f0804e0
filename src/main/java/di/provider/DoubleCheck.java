/*
 * Caches the first result of a wrapped Provider and serves it both as a Provider and as a
 * LazyValue. get uses double-checked locking on the volatile instance field, with UNINITIALIZED as
 * the sentinel, so even a null result is cached after the first call.
 */
package di.provider;

import di.lazy.LazyValue;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T>, LazyValue<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Returns newInstance unless currentInstance already holds a different object, which happens
     * when provider.get() recursively called this same get() and stored its own result.
     */
    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        boolean isInitialized = currentInstance != UNINITIALIZED;
        if (isInitialized && currentInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a circular dependency.");
        } else {
            return newInstance;
        }
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            // Re-reading instance inside the lock stops a thread that waited here from creating a
            // second instance.
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get(); // 执行实际创建
                    instance = reentrantCheck(instance, result); // 二次检查
                    provider = null; // 释放资源
                }
            }
        }
        return (T) result;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions.requireNonNull(delegate);
        return (delegate instanceof DoubleCheck) ? delegate : new DoubleCheck<>(delegate);
    }
}
