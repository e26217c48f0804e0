/*
 * Stand-in for the outside eID (identity-card over NFC) reader SDK's reader. Reading identity
 * documents is an identity service that is not rebuilt: each read reports a failure to its
 * listener (ERROR_NOT_AVAILABLE) and release() drops the log callback.
 */
package com.eidlink.idocr.sdk;

import android.nfc.Tag;

import com.eidlink.idocr.sdk.listener.EidLogCallBack;
import com.eidlink.idocr.sdk.listener.OnGetResultListener;

public class EidLinkSE {
    public static final int ERROR_NOT_AVAILABLE = -1;
    public static final String MESSAGE_NOT_AVAILABLE = "eid reader is not available";

    private EidLogCallBack logCallBack;
    private boolean httpReadTravel;

    EidLinkSE() {
    }

    public void readIDCard(Tag tag, OnGetResultListener listener) {
        fail(listener);
    }

    public void readTravel(Tag tag, String travelNumber, String birthDay, String validateDay,
            boolean readImage, OnGetResultListener listener) {
        fail(listener);
    }

    private void fail(OnGetResultListener listener) {
        if (logCallBack != null) {
            logCallBack.onLog(MESSAGE_NOT_AVAILABLE);
        }
        if (listener != null) {
            listener.onFailed(ERROR_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE, null);
        }
    }

    public void enableHttpReadTravel(boolean enable) {
        httpReadTravel = enable;
    }

    public void getEidLog(EidLogCallBack callBack) {
        logCallBack = callBack;
    }

    public void release() {
        logCallBack = null;
    }
}
