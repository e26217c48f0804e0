// Stand-in for the outside eID reader SDK's init listener.
package com.eidlink.idocr.sdk.listener;

public interface OnEidInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
