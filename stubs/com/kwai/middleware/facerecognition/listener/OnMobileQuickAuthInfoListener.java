// Stand-in for the outside face-recognition middleware's listener for the carrier quick-auth info request.
package com.kwai.middleware.facerecognition.listener;

public interface OnMobileQuickAuthInfoListener {
    void onGetMobileQuickAuthInfoSuccess(Object callbackParams);

    void onGetMobileQuickAuthInfoFail(int errorCode, String msg);
}
