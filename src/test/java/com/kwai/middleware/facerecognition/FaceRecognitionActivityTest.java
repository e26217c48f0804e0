package com.kwai.middleware.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import biometric.FileChooserCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The face page registers its bridge functions on its web view; a page call reaches them. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionActivityTest {

    /** FileProvider keeps the roots it read for an earlier test's data dir; this test gets its own. */
    @Before
    public void dropFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void biometryCallWithoutBizNameIsAnsweredWithInputErrorAndAnUnknownCallIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class);
        intent.putExtra("model", new LaunchModel("https://verify.example/face?layoutType=4"));
        FaceRecognitionActivity activity =
                Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup().get();
        YodaBaseWebView webView = activity.mYodaController.getWebView();

        webView.getJavascriptBridge().invoke("Kwai", "IsBiometryEnabled", "{}", "cb1");
        long deadline = System.currentTimeMillis() + 5000;
        String script = null;
        while (System.currentTimeMillis() < deadline && (script == null || !script.contains("cb1"))) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(script, script.contains("30001"));

        webView.getJavascriptBridge().invoke("Kwai", "noSuchCall", "{}", "cb2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("no bridge Kwai.noSuchCall"));
    }

    @Test
    public void cameraGrantedAfterAnEarlierDenialOpensTheCamera() {
        Fresco.initialize(RuntimeEnvironment.getApplication(),
                ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication()).build(), null, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class);
        intent.putExtra("model", new LaunchModel("https://verify.example/face?layoutType=4"));
        FaceRecognitionActivity activity =
                Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup().get();
        activity.setActivityCallback(new FileChooserCallback() {
            @Override
            public void onPermissionDenied(List<String> deniedList) {
            }

            @Override
            public void openFileChooser(String acceptType, boolean captureEnabled,
                    ValueCallback<Uri[]> valueCallback, ValueCallback<Uri> uriValueCallback) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }
        });
        String[] camera = {Manifest.permission.CAMERA};

        activity.onRequestPermissionsResult(FaceRecognitionActivity.PERMISSIONS_REQUEST_STORAGE_CAMERA,
                camera, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(FaceRecognitionActivity.PERMISSIONS_REQUEST_STORAGE_CAMERA,
                camera, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started == null ? null : started.getAction());
    }
}
