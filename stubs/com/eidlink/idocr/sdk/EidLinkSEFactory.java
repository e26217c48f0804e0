/*
 * Stand-in for the outside eID reader SDK's factory. The reader service is not rebuilt: the
 * returned reader reads nothing, and initialisation reports onFailed(ERROR_NOT_AVAILABLE).
 */
package com.eidlink.idocr.sdk;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;
import com.eidlink.idocr.sdk.listener.OnEidInitListener;

public final class EidLinkSEFactory {
    private EidLinkSEFactory() {
    }

    public static EidLinkSE getEidLinkSE(EidlinkInitParams params, OnEidInitListener listener) {
        EidLinkSE reader = new EidLinkSE();
        if (listener != null) {
            listener.onFailed(EidLinkSE.ERROR_NOT_AVAILABLE);
        }
        return reader;
    }
}
