// Stand-in for the outside face-recognition middleware's listener for the end of an NFC identity-card read.
package com.kwai.middleware.facerecognition.listener;

import com.kwai.middleware.facerecognition.model.JsEndNFCInfoParams;

public interface OnNFCResultListener {
    void onNFCVerifyEnd(JsEndNFCInfoParams params);
}
