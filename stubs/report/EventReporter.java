/*
 * Stand-in for the outside face-verification SDK's event reporter (its analytics upload is not
 * rebuilt): each event is written to logcat.
 */
package report;

import android.util.Log;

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
}
