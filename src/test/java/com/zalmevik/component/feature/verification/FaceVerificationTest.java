package com.zalmevik.component.feature.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kwai.middleware.facerecognition.DefaultOnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnNFCResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.middleware.facerecognition.model.JsEndNFCInfoParams;
import com.kwai.middleware.facerecognition.nfc.NFCVerifyChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/** The face-verification listener chain: how requests without usable params end, and how results reach the caller. */
@RunWith(RobolectricTestRunner.class)
public class FaceVerificationTest {

    private static class RecordingResultListener implements OnCloudFaceVerifyResultListener {
        int calls;

        @Override
        public void onCheckSuccessWithResult(FaceVerifyResult result, long endTime) {
            calls++;
        }

        @Override
        public void onCheckFailureWithResult(int errorCode, FaceVerifyResult result, long endTime) {
            calls++;
        }
    }

    @Test
    public void nfcRequestWithoutAppIdFailsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<JsEndNFCInfoParams> steps = new ArrayList<>();

        NFCVerifyChecker.getInstance().startVerify(activity, "{}", steps::add);

        assertEquals(1, steps.size());
        assertEquals(2, steps.get(0).progress);
        assertEquals("jsEndNFCInfoParams params has question", steps.get(0).errorMessage);
    }

    @Test
    public void nfcStartHandsTheResultListenerToTheChecker() {
        OnNFCResultListener resultListener = params -> { };

        new DefaultOnFaceRecognitionListener().onNFCStarted(resultListener);

        assertSame(resultListener, NFCVerifyChecker.getResultListener());
    }

    @Test
    public void cloudVerifyWithoutInputDataNeverAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingResultListener listener = new RecordingResultListener();
        DefaultOnFaceRecognitionListener faceListener = new DefaultOnFaceRecognitionListener();

        faceListener.onCloudFaceVerify(activity, "{}", listener);
        faceListener.onAliyunCloudFaceVerify(activity, "{\"mInputData\":{}}", listener);

        assertEquals(0, listener.calls);
    }

    @Test
    public void kwaiAndNationalIdVerifyWithoutFaceInfoEndQuietly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingResultListener listener = new RecordingResultListener();
        DefaultOnFaceRecognitionListener faceListener = new DefaultOnFaceRecognitionListener();

        faceListener.onKwaiCloudFaceVerify(activity, null, "{}", "POST", listener);
        faceListener.onNationalElectronicIdVerify(activity, "{\"mInputData\":{}}", listener);

        assertEquals(0, listener.calls);
    }

    @Test
    public void verifyListenerPostsFailureAndValidationOnTheMainThread() {
        List<String> failures = new ArrayList<>();
        List<HashMap<String, String>> validated = new ArrayList<>();
        FaceVerificationHelper.VerifyListener listener = new FaceVerificationHelper.VerifyListener(
                (code, msg) -> {
                    failures.add(code + ":" + msg);
                    return Unit.INSTANCE;
                },
                validated::add);

        listener.onFailed(-1, "denied");
        listener.onValidated((HashMap<String, String>) null);
        assertTrue(failures.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
        assertEquals("-1:denied", failures.get(0));
        assertEquals(1, validated.size());
        assertTrue(validated.get(0).isEmpty());
    }

    @Test
    public void throwingCallbackDoesNotEscapeTheListener() {
        FaceVerificationHelper.VerifyListener listener = new FaceVerificationHelper.VerifyListener(
                (code, msg) -> {
                    throw new IllegalStateException("caller failed");
                },
                map -> {
                    throw new IllegalStateException("caller failed");
                });

        listener.onFailed(-1, "denied");
        listener.onValidated(new HashMap<>());

        shadowOf(Looper.getMainLooper()).idle();
    }
}
