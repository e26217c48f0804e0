// Stand-in for the maker's common lazy singleton (com.kwai.common, not served by a registry): the
// first get() creates the instance through create(); later calls return the same one.
package com.kwai.common.util;

public abstract class Singleton<T> {
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
