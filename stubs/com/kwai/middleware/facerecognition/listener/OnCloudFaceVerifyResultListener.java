// Stand-in for the outside face-recognition middleware's cloud-check result listener.
package com.kwai.middleware.facerecognition.listener;

import com.kwai.middleware.facerecognition.model.FaceVerifyResult;

public interface OnCloudFaceVerifyResultListener {
    default void onCheckSuccess() {
    }

    default void onCheckFailure(int type, String message) {
    }

    void onCheckSuccessWithResult(FaceVerifyResult result, long endTime);

    void onCheckFailureWithResult(int errorCode, FaceVerifyResult result, long endTime);
}
