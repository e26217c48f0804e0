// Stand-in for the middleware SDK's result callback (outside code, not served): one of the two
// methods is called once per request.
package com.kwai.middleware.azeroth.utils;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
