package biometric.auth;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.kwai.middleware.facerecognition.listener.OnBiometricStateCheckListener;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.retrofit.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import biometric.BiometricExtraInfo;

/** A failed biometric request: the server's result in the raw body picks the code the page gets. */
@RunWith(RobolectricTestRunner.class)
public class BiometricAuthManagerTest {

    @Test
    public void serverResultInRawBodyBecomesTheFailureCodeAfterTheExtraInfo() throws Exception {
        List<String> calls = new ArrayList<>();
        OnBiometricStateCheckListener listener = new OnBiometricStateCheckListener() {
            @Override
            public void onCheckSuccess(int biometricState) {
                calls.add("success");
            }

            @Override
            public void onCheckFailure(int errorCode, String message) {
                calls.add(errorCode + ":" + message);
            }

            @Override
            public void onBiometricFailedExtraInfo(BiometricExtraInfo info) {
                calls.add("extra " + info.code + " " + (info.actionRecord == null ? "-" : info.actionRecord.code));
            }
        };
        Response<Object> response = new Response<>(null, 1, "busy", null,
                JsonParser.parseString("{\"result\":701,\"message\":\"too many tries\"}"));

        BiometricAuthManager.errorConsumer(listener).accept(new KwaiException(response));
        BiometricAuthManager.errorConsumer(listener).accept(new IllegalStateException("offline"));

        assertEquals("extra 20005 701", calls.get(0));
        assertEquals("20005:too many tries", calls.get(1));
        assertEquals("extra 0 -", calls.get(2));
        assertEquals("20001:authenticationRequest network failed! offline", calls.get(3));
    }
}
