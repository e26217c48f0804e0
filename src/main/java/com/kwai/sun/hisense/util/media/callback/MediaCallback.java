/*
 * Declares an empty generic interface with type parameter T and no methods.
 */
package com.kwai.sun.hisense.util.media.callback;

public interface MediaCallback<T> {
}
