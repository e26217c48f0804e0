// Stand-in for the component service loader's two-argument function (com.kwai.component.serviceloader), which no
// registry serves: a service called with two values.
package com.kwai.component.serviceloader.function;

public interface BiFunctionService<T, U, R> {
    R call(T first, U second);
}
