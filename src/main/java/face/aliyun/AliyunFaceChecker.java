/*
 * Runs a face verification through the ZIM face SDK and reports the outcome to a result listener.
 * The constructor installs the SDK against the activity; verify and verifyInternal differ only in
 * the isChecker flag, which selects the event name in every log line. verifyInternal logs the
 * request and calls doVerify, which loads the native C++ runtime, builds a facade, rejects an
 * empty certify id and otherwise starts the SDK verification. The SDK callback maps code 1000 to
 * success and anything else, including a null response, to failure. Any throwable from doVerify is
 * reported as a library load event and rethrown.
 */
package face.aliyun;

import biometric.BiometricLogger;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;

import java.util.HashMap;
import java.util.Map;

import report.EventReporter;

public class AliyunFaceChecker {
  
  public static final int SUCCESS_CODE = 1000;
  public static final String ASSETS_DIR = "face_aliyun_lib_assets";
  public static final String PROVIDER_NAME = "Aliyun";
  public static final String EMPTY_ID_ERROR_CODE = "4001";
  public final Activity activity;

  public AliyunFaceChecker(Activity activity){
    this.activity = activity;
    ZIMFacade.install(activity);

  }

  public void verify(final String certifyId, final boolean useAliyunVideo, final OnCloudFaceVerifyResultListener listener){
    verifyInternal(certifyId, useAliyunVideo, listener, false);
  }

  /**
   * A null listener ends the call before any logging or native loading, so nothing is verified.
   */
  public void verifyInternal(final String certifyId, final boolean useAliyunVideo, final OnCloudFaceVerifyResultListener listener, boolean isChecker){

    if (listener == null) {
      return;
    }
    logAliyunEvent(certifyId, useAliyunVideo, isChecker);

    try {
      doVerify(certifyId, useAliyunVideo, listener, isChecker);
    } catch (Throwable throwable) {
      BiometricLogger.logError("load c++_shared error", throwable);
      Map<String, Object> result = new HashMap<>();
      result.put("event", "ali");
      result.put("status", 0);
      result.put("error", throwable.getMessage());
      EventReporter.reportEvent("LOAD_FACE_RECOGNITION_SO_EVENT", result);
      // Rethrown after the report so the caller still sees the failure; this compiles because the
      // try body throws no checked exceptions.
      throw throwable;
    }
  }

  public final void logAliyunEvent(String certifyId, boolean useAliyunVideo, boolean isChecker) {
    BiometricLogger.log("performAliyunFaceRecognitionEvent : " + certifyId  + " event: " + (isChecker ? "face_recognition_aliyun_checker_event" : "face_recognition_aliyun_event") + " useAliyunVideo: " + useAliyunVideo);
  }

  public final void doVerify(final String certifyId, final boolean useAliyunVideo, final OnCloudFaceVerifyResultListener listener, boolean isChecker) {
    // Loaded before the facade is built, so a missing library fails inside verifyInternal's
    // handler.
    System.loadLibrary("c++_shared");
    ZIMFacade zimFacade = ZIMFacadeBuilder.create(activity);
    HashMap<String, String> configParam = new HashMap<String, String>();
    if (useAliyunVideo){
      configParam.put("ext_params_key_use_video", "true");
    } else {
      configParam.put("ext_params_key_use_video", "false");
    }
    // This check runs after the library load and facade creation, and reports the failure
    // synchronously with status -1 and error code 4001 instead of calling the SDK.
    if (TextUtils.isEmpty(certifyId)){
      listener.onCheckFailureWithResult(-1, new FaceVerifyResult(certifyId, -1, PROVIDER_NAME, null, null,
          null, "AliyunCloudFaceVerifyChecker certifyId is empty", EMPTY_ID_ERROR_CODE, "1.3.73-jdoe-260625"), SystemClock.elapsedRealtime());
      return;
    }
    zimFacade.verify(certifyId, false, configParam, new ZIMCallback() {

    @Override
    public boolean response(ZIMResponse response) {
        // A null response falls to the failure branch, where reason, message and code are passed
        // as null.
        if (response != null && response.code == SUCCESS_CODE) {
            //人脸验证成功
            listener.onCheckSuccessWithResult(new FaceVerifyResult(certifyId, 1, PROVIDER_NAME, response.deviceToken,
                response.videoFilePath, "1.3.73-jdoe-260625"), SystemClock.elapsedRealtime());
            logSuccessEvent(isChecker);
        } else {

            //验证失败
            listener.onCheckFailureWithResult(-1, new FaceVerifyResult(certifyId, -1, PROVIDER_NAME, null, null,
                    response == null ? null : response.reason, response == null ? null : response.msg,
                    response == null ? null : String.valueOf(response.code), "1.3.73-jdoe-260625"), SystemClock.elapsedRealtime());
            // The log line differs for a null response so that no field of it is read.
            if (response == null) {
                logFailureEvent("certifyId = " + certifyId + ", response = null", isChecker);
            } else {
                logFailureEvent("certifyId = " + certifyId + ", code = " + response.code + ", reason = " + response.reason + ", msg = " + response.msg, isChecker);
            }
        }
        return true;
    }
});
  }

  public final void logSuccessEvent(boolean isChecker) {
    BiometricLogger.log("performFaceRecognitionEventSuccess : errorCode: " + 1 + ", event: " + (isChecker ? "face_recognition_aliyun_checker_event" : "face_recognition_aliyun_event"));
  }

  public final void logFailureEvent(String errorMsg, boolean isChecker) {
    // The result value 427 is fixed and appears in every failure log line.
    BiometricLogger.log("performFaceRecognitionEventFail : errorMsg = " + errorMsg + ", result = " + 427  + ", event: " + (isChecker ? "face_recognition_aliyun_checker_event" : "face_recognition_aliyun_event"));

  }

}
