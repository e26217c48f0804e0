// Stand-in for the outside WeBank cloud face-verification checker. It is an identity service that
// is not rebuilt: verify() verifies no one and reports a failure result to its listener.
package webank;

import android.os.SystemClock;

import android.app.Activity;

import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams;

public class WebankChecker {
    public static final String PROVIDER_NAME = "WBCloud";
    public static final String ERROR_CODE_NOT_AVAILABLE = "-1";

    private final Activity activity;

    public WebankChecker(Activity activity) {
        this.activity = activity;
    }

    public void verify(JsVerifyRealNameInfoParams.InputData inputData,
            OnCloudFaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        String orderNo = inputData == null ? null : inputData.mOrderNo;
        listener.onCheckFailureWithResult(-1, new FaceVerifyResult(orderNo, -1, PROVIDER_NAME,
                null, null, null, "webank face verification is not available",
                ERROR_CODE_NOT_AVAILABLE, null), SystemClock.elapsedRealtime());
    }
}
