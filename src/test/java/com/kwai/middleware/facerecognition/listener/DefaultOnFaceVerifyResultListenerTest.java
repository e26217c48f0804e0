package com.kwai.middleware.facerecognition.listener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.kwai.middleware.facerecognition.model.FaceVerifyResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A failed cloud face check answers the page with the failure code the check service gave. */
@RunWith(RobolectricTestRunner.class)
public class DefaultOnFaceVerifyResultListenerTest {

    private String answerFor(String sdkType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        FaceVerifyResult result = new FaceVerifyResult("order-1", -1, sdkType, null, null,
                "REASON_FACE_MISMATCH", "mismatch", "CODE_42", "1.0");

        new DefaultOnFaceVerifyResultListener(webView, "cb-7", activity)
                .onCheckFailureWithResult(-1, result, 0L);
        shadowOf(Looper.getMainLooper()).idle();

        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void aliyunFailureCarriesTheReasonOtherServicesTheCode() {
        String aliyun = answerFor(DefaultOnFaceVerifyResultListener.ALI);
        assertTrue(aliyun, aliyun.contains("'cb-7'") && aliyun.contains("REASON_FACE_MISMATCH"));

        String other = answerFor("Kwai");
        assertTrue(other, other.contains("CODE_42") && !other.contains("REASON_FACE_MISMATCH"));
    }
}
