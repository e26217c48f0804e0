package com.smile.gifshow.annotation.provider.v2;

import app.provider.AccessorReference;

/**
 * Stand-in for the MVP injection library's accessor: reads one provided value, and writes it where
 * the provider allows (the default refuses).
 */
public abstract class Accessor<T> implements AccessorReference {

    public abstract T get();

    public void set(T value) {
        throw new UnsupportedOperationException("read-only accessor");
    }
}
