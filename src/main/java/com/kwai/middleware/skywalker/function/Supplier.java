/*
 * Single-method interface that returns a value of type T on demand.
 */
package com.kwai.middleware.skywalker.function;

public interface Supplier<T>{
    T get();
};
