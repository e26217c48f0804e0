/*
 * Abstract callback that receives data, a pcursor and a hasMore flag, with errors reported through
 * KwaiErrorCallback.
 */
package com.kwai.imsdk.callback;

import com.kwai.imsdk.KwaiErrorCallback;

public abstract class ResultCallback<T> implements KwaiErrorCallback {

    public abstract void onResult(T data, String pcursor, boolean hasMore);
}
