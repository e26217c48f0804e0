// Stand-in for the component service loader's no-argument call (com.kwai.component.serviceloader), which no
// registry serves: a service that answers one value.
package com.kwai.component.serviceloader.call;

public interface Call0<R> {
    R call();
}
