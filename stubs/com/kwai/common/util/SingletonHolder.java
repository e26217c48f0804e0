// Stand-in for the maker's common lazy-singleton holder (com.kwai.common, not served by a registry):
// the first get(param) creates the instance through create(param); later calls return it.
package com.kwai.common.util;

public abstract class SingletonHolder<T, P> {
    private volatile T instance;

    protected abstract T create(P param);

    public final T get(P param) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(param);
                }
            }
        }
        return instance;
    }
}
