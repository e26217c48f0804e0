/*
 * Stand-in for the outside face-verification SDK's event reporter (its analytics upload is not
 * rebuilt): each event is written to logcat.
 */
package report;

import android.util.Log;

import com.kwai.middleware.facerecognition.model.BiometricDeviceInfo;
import com.kwai.middleware.facerecognition.model.JsEndNFCInfoParams;

import java.util.Map;

public final class EventReporter {
    private static final String TAG = "FaceEventReporter";

    private EventReporter() {
    }

    public static void reportEvent(String event, Map<String, Object> params) {
        Log.i(TAG, event + " " + params);
    }

    public static void reportNfcResult(JsEndNFCInfoParams params) {
        if (params == null) {
            return;
        }
        Log.i(TAG, "nfc result progress=" + params.progress + " type=" + params.nfcType
                + " errorCode=" + params.errorCode + " errorMessage=" + params.errorMessage);
    }

    /** One event of a category (e.g. face_recognition) with its value object. */
    public static void reportEvent(String category, String event, Object value) {
        Log.i(TAG, category + " " + event + " " + value);
    }

    /** The start of a verification session. */
    public static void reportStart(String url, String uuid) {
        Log.i(TAG, "verify start url=" + url + " uuid=" + uuid);
    }

    public static void reportDetails(String event, Object details) {
        Log.i(TAG, event + " " + details);
    }

    public static void reportDeviceInfo(BiometricDeviceInfo info) {
        if (info == null) {
            return;
        }
        Log.i(TAG, "biometric device biz=" + info.bizName + " type=" + info.type + " state=" + info.biometricState);
    }

    public static void logEvent(String event, Map<String, ?> params) {
        Log.i(TAG, event + " " + params);
    }
}
