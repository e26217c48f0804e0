/*
 * Adapts the library's failure callback to the bridge's PromiseCallback: resolve forwards the
 * result to onSuccess, and reject forwards to onFailure.
 */
package com.kuaishou.krn.prerequest;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.WritableMap;
import com.kwai.kds.networkoptimize.prerequest.PreRequestManager;

import krnbridge.PromiseCallback;

public class PromiseAdapter extends PromiseCallback {
    private final PreRequestManager.PreRequestFailureCallback callback;
    private final PrerequestCallInvoker owner;

    public PromiseAdapter(PrerequestCallInvoker invoker, PreRequestManager.PreRequestFailureCallback callback) {
        this.owner = invoker;
        this.callback = callback;
    }
    @Override
    public void resolve(@Nullable Object result) {
        callback.onSuccess(result);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap writableMap) {
        // The code must be a decimal string, because a code like "E_FAIL" makes parseInt throw.
        // The WritableMap is dropped and passed on as null.
        callback.onFailure(Integer.parseInt(code), message, throwable, null);
    }
}
