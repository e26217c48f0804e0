/*
 * Callback pair for a request: onSuccess receives the result data and onFailed the error.
 */
package com.zalmevik.framework.dataclick.util.network;

public interface RequestListener {
    public void onSuccess(Object data);
    public void onFailed(Throwable error);
}
