/*
 * Creates the cached instance through type's no-argument constructor. Any failure is rethrown as
 * RuntimeException, and the cached value stays null.
 */
package app.util.provider;

/**
 * 缓存反射实例化接口
 */
public final class ReflectionProvider<T> extends CachedProvider<T> {

    /**
     * 目标class
     */
    public final Class<T> type;

    public ReflectionProvider(Class<T> type) {
        this.type = type;
    }

    @Override
    public T createInstance() {
        try {
            return type.newInstance();
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }
}
