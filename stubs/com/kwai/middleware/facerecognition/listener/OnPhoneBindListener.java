// Stand-in for the outside face-recognition middleware's phone-binding listener.
package com.kwai.middleware.facerecognition.listener;

public interface OnPhoneBindListener {
    void onBindSucess();

    void onBindFailure();

    void onBindCancel();
}
