// Stand-in for the outside face-recognition middleware's listener for uploading a certification video.
package com.kwai.middleware.facerecognition.listener;

public interface OnUploadCertVideoListener {
    void onUploadCertVideoSuccess(Object result);

    void onUploadCertVideoFail(int errorCode, String errorMsg);
}
