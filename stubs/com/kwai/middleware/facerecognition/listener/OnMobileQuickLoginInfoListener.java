// Stand-in for the outside face-recognition middleware's listener for the carrier quick-login info request.
package com.kwai.middleware.facerecognition.listener;

public interface OnMobileQuickLoginInfoListener {
    void onGetMobileQuickLoginInfoSuccess(Object callbackParams);

    void onGetMobileQuickLoginInfoFail(int errorCode, String msg);
}
