// Stand-in for the component service loader's one-argument method service (com.kwai.component.serviceloader),
// which no registry serves: a service called with one value that answers one value.
package com.kwai.component.serviceloader.method;

public interface ServiceMethod<T, R> {
    R call(T arg);
}
