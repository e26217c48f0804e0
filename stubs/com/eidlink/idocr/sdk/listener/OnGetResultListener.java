// Stand-in for the outside eID reader SDK's read listener.
package com.eidlink.idocr.sdk.listener;

import com.eidlink.idocr.sdk.bean.EidlinkResult;

public abstract class OnGetResultListener {
    public abstract void onSuccess(EidlinkResult result);

    public abstract void onFailed(int code, String msg, String reqId);

    public void onStart() {
    }
}
