// Stand-in for the outside face-recognition middleware's third-party-login verification listener.
package com.kwai.middleware.facerecognition.listener;

public interface OnVerifyThirdPartyLoginListener {
    void onVerifyThirdPartyLoginSuccess(Object result);

    void onVerifyThirdPartyLoginFail(int errorCode, String errorMsg);
}
