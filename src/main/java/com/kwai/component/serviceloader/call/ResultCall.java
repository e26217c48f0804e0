/*
 * Single-method callback that returns a value of type R from call().
 */
package com.kwai.component.serviceloader.call;

public interface ResultCall<R> {
    R call();
}
