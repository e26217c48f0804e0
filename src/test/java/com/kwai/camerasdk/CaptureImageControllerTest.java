package com.kwai.camerasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.kwai.camerasdk.mediarecorder.MediaRecorderImpl;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.CameraControllerImpl;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The camera SDK's native engine is not rebuilt: Robolectric makes its library loads and native calls no-ops.
@Config(instrumentedPackages = {"com.kwai.camerasdk"})
public class CaptureImageControllerTest {

    /** A still picture whose path lies in a missing folder is reported as an error, not as taken. */
    @Test
    public void aPictureThatCannotBeSavedReportsAnError() {
        Application app = RuntimeEnvironment.getApplication();
        CaptureImageController capture = new CaptureImageController(new MediaRecorderImpl(0) {
            @Override
            public boolean capturePreview(CapturePreviewListener listener, int width, int height,
                    DisplayLayout displayLayout, CaptureImageMode mode) {
                listener.onPreviewCaptured(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
                return true;
            }
        });
        CameraControllerImpl camera = new CameraControllerImpl(app,
                DaenerysConfigBuilder.defaultCaptureConfigBuilder().build(), null) {
            @Override
            public void takePicture(OnTakePictureCallback callback) {
                callback.onReceiveExif(null);
            }
        };
        capture.setCameraController(camera);
        List<Object> results = new ArrayList<>();
        String path = new File(app.getCacheDir(), "missing/picture.jpg").getPath();
        capture.captureStillImage(path, new Size(4, 4), new CaptureImageController.OnCaptureImageCallback() {
            @Override
            public void didFinishCaptureImage(Bitmap bitmap, ExifInterface exif) {
                results.add(bitmap);
            }

            @Override
            public void onCaptureImageError(ErrorCode errorCode) {
                results.add(errorCode);
            }
        });
        camera.dispose();
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof ErrorCode);
    }
}
