package com.kwai.yoda.function;

import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * YodaFunction For Module Bridge.
 */
public interface YodaFunction {

    /**
     * All Bridges Handle Action In async mode
     * Notice: UI operations are executed on a sub thread and using as few performance issues as possible in this method.
     *
     * @throws Exception
     */
    @WorkerThread
    void handle(YodaBaseWebView yodaWebView, String namespace, String command,
                String params, String callback) throws Exception;

    /**
     * The value is passed to BridgeResponse.factory.create when no response is registered for the
     * callback, and is then used for that response.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setStartTime(long startTime);

}
