package com.kwai.sun.hisense.ui.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.record.beauty.KSBeautyHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

/** The camera demo page: the camera previews through the effect engine's stand-in, with beauty on and an effect list. */
@RunWith(RobolectricTestRunner.class)
// The camera SDK's native engine is not rebuilt: Robolectric makes its library loads and native calls no-ops.
@Config(instrumentedPackages = {"com.kwai.camerasdk"})
public class WesterosDemoTest {

    /** Opened, it turns beauty on at the default level; "Effect" shows the effect list (no effects on the device: only cancel), a tap on the preview hides it. */
    @Test
    public void theDemoStartsWithBeautyOnAndShowsItsEffectList() throws Exception {
        ShadowLog.stream = System.out;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        ActivityController<WesterosDemoActivity> controller = Robolectric.buildActivity(WesterosDemoActivity.class).setup();
        WesterosDemoActivity page = controller.get();
        Button beauty = page.findViewById(R.id.BeautyFilterBtn);
        String level = KSBeautyHandler.BEAUTIFY_LEVELS[KSBeautyHandler.DEFAULT_BEAUTIFY_LEVEL];
        for (int i = 0; i < 100 && !level.contentEquals(beauty.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(level, beauty.getText().toString());

        RecyclerView effects = page.findViewById(R.id.video_effect_container);
        assertEquals(View.GONE, effects.getVisibility());
        page.findViewById(R.id.video_select_effect).performClick();
        assertEquals(View.VISIBLE, effects.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.video_act).getVisibility());
        assertEquals(1, effects.getAdapter().getItemCount());
        page.findViewById(R.id.videoView).performClick();
        assertEquals(View.GONE, effects.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_act).getVisibility());

        controller.pause().stop().destroy();
    }
}
