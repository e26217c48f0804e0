package camera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.camera.ImageCropActivity;
import android.content.Intent;
import android.net.Uri;

import app.util8.AppGlobals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The crop request the pickers send, and how the crop screen's answer is read back. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropperTest {

    @Before
    public void setUp() {
        // The crop folder lies under the application's cache, as HisenseApplication sets it up.
        AppGlobals.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startCropOpensTheCropScreenWithTheAspectAndSendsTheOutputSizeOnlyWhenBothSidesArePositive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCropper.CropInfo info = new ImageCropper.CropInfo();
        info.aspectX = 16;
        info.aspectY = 9;
        info.outputX = 640;
        info.outputY = 0;
        info.circleCrop = true;
        new ImageCropper(activity).setCropInfo(info).startCropFromPath("/sdcard/a.jpg");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageCropper.REQUEST_CROP, started.requestCode);
        Intent intent = started.intent;
        assertEquals(ImageCropActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.parse("/sdcard/a.jpg"), intent.getData());
        assertEquals(16, intent.getIntExtra("aspectX", 0));
        assertEquals(9, intent.getIntExtra("aspectY", 0));
        assertFalse(intent.hasExtra("outputX"));
        assertFalse(intent.hasExtra("outputY"));
        assertEquals("1", intent.getStringExtra("circleCrop"));
        assertTrue(intent.hasExtra("output"));
    }

    @Test
    public void onlyAnOkCropResultHandsOnTheFileNamedByItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCropper cropper = new ImageCropper(activity);
        List<File> cropped = new ArrayList<>();

        cropper.handleResult(ImageCropper.REQUEST_CROP, Activity.RESULT_CANCELED,
                new Intent("file:///data/crops/x.png"), file -> { cropped.add(file); return kotlin.Unit.INSTANCE; });
        cropper.handleResult(1, Activity.RESULT_OK,
                new Intent("file:///data/crops/x.png"), file -> { cropped.add(file); return kotlin.Unit.INSTANCE; });
        assertTrue(cropped.isEmpty());

        cropper.handleResult(ImageCropper.REQUEST_CROP, Activity.RESULT_OK,
                new Intent("file:///data/crops/x.png"), file -> { cropped.add(file); return kotlin.Unit.INSTANCE; });
        assertEquals(1, cropped.size());
        assertEquals(new File("/data/crops/x.png"), cropped.get(0));
    }
}
