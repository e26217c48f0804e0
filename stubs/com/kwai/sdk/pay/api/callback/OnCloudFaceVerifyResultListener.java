// Stand-in for the pay SDK's face-check callback (outside code, not served).
package com.kwai.sdk.pay.api.callback;

public interface OnCloudFaceVerifyResultListener {
    void onCheckSuccess();
}
