package com.kwai.sun.hisense.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.kwai.camerasdk.mediarecorder.MediaRecorderImpl;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;
import com.kwai.sun.hisense.ui.editor.VideoInfo;
import com.kwai.sun.hisense.ui.editor.publish.PublishActivity;
import com.kwai.sun.hisense.ui.imp.SingTabTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera record page, opened without a song (as the import type page's record row opens it, see ImportHomeTest):
 * the count-in starts a take on the camera SDK, whose native recorder Robolectric makes a no-op, so the test
 * gives the recorder's progress and finish as a device's engine would; confirming opens the editor with the take,
 * whose save opens the publish page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.kwai.camerasdk"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class RecordActivityTest {
    private final SingTabTest sing = new SingTabTest();

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        sing.start();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void drop() throws Exception {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        sing.dropApplication();
    }

    @Test
    public void aTakeIsRecordedAndConfirmedIntoTheEditor() throws Exception {
        ActivityController<RecordActivity> controller = openRecordPage();
        RecordActivity page = controller.get();
        // No song: no lyrics or original/accompaniment switch.
        assertEquals(View.GONE, page.findViewById(R.id.switcher_btn).getVisibility());

        // The shoot button counts in, then records: remake and confirm show, the side controls hide.
        RecordShootView shoot = countIn(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.confirm_cl).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.music_iv).getVisibility());

        // The engine reports 11 s recorded; confirm stops the take, and its finish hands the file to the editor.
        MediaRecorderImpl recorder = recorder(page);
        recorder.internalListener.onProgress(11_000, 0, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11_000, shoot.getTimeTs());
        page.findViewById(R.id.confirm_iv).performClick();
        assertEquals(RecordShootState.SHOOT_IDLE, shoot.getState());
        File take = new File(RuntimeEnvironment.getApplication().getCacheDir(), "take.mp4");
        Intent edit = finishTake(page, recorder, take);
        assertEquals(EditorSDK2Activity.class.getName(), edit.getComponent().getClassName());
        List<VideoInfo> videos = (List<VideoInfo>) edit.getSerializableExtra("videos");
        assertEquals(take.getPath(), videos.get(0).getPath());
        assertTrue(page.isFinishing());
        // The single take is handed on, not deleted.
        assertTrue(take.exists());
        EditorSDK2Activity editor = Robolectric.buildActivity(EditorSDK2Activity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        // The editor's save hands the recorded take on to the publish page (EditorPublishTest publishes from there).
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        editor.findViewById(R.id.right_layout).performClick();
        assertEquals(PublishActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** A remake drops the take and shows the shoot layout again; the next count-in starts the recorder once (a second
     * start is refused by the camera and marks the page as not recording, so the new take would be dropped), and
     * confirm hands the new take to the editor. */
    @Test
    public void aRemakeCountsInToOneNewTake() throws Exception {
        ActivityController<RecordActivity> controller = openRecordPage();
        RecordActivity page = controller.get();
        RecordShootView shoot = countIn(page);
        MediaRecorderImpl recorder = recorder(page);
        recorder.internalListener.onProgress(3_000, 0, false, null);
        page.findViewById(R.id.remake_cl).performClick();
        assertEquals(RecordShootState.SHOOT_PAUSE, shoot.getState());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getBuilder().positiveButton.performClick();
        recorder.internalListener.onFinished(0, RecordingStats.newBuilder().setDurationMs(3_000).setPath("take.mp4").build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.confirm_cl).getVisibility());
        assertEquals(0, shoot.getTimeTs());

        countIn(page);
        recorder.internalListener.onProgress(11_000, 0, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.confirm_iv).performClick();
        File take = new File(RuntimeEnvironment.getApplication().getCacheDir(), "second.mp4");
        Intent edit = finishTake(page, recorder, take);
        assertEquals(take.getPath(), ((List<VideoInfo>) edit.getSerializableExtra("videos")).get(0).getPath());
        controller.pause().stop().destroy();
    }

    /** Starts the app and opens the record page by Intent (camera and microphone allowed, one front camera). */
    private static ActivityController<RecordActivity> openRecordPage() throws Exception {
        MainActivity main = SingTabTest.openMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        Intent open = new Intent(main, RecordActivity.class);
        assertNotNull("not in the manifest", main.getPackageManager().resolveActivity(open, 0));
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        return controller;
    }

    /** Taps shoot and lets the count-in run out: the page records. */
    private static RecordShootView countIn(RecordActivity page) throws Exception {
        RecordShootView shoot = page.findViewById(R.id.record_shoot_v);
        shoot.performClick();
        for (int i = 0; i < 100 && shoot.getState() != RecordShootState.SHOOT_RECORDING; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(RecordShootState.SHOOT_RECORDING, shoot.getState());
        return shoot;
    }

    /** The camera SDK's recorder, whose native side Robolectric makes a no-op: the test reports for the engine. */
    private static MediaRecorderImpl recorder(RecordActivity page) {
        return ReflectionHelpers.getField(page.westeros.getDaenerys().getMediaRecorder(), "daenerysMediaRecorder");
    }

    /** The engine finishes the confirmed take: the page hands its file on (the next page it starts). */
    private static Intent finishTake(RecordActivity page, MediaRecorderImpl recorder, File take) throws Exception {
        assertTrue(take.createNewFile());
        ShadowMediaMetadataRetriever.addMetadata(take.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "11000");
        while (shadowOf(page).getNextStartedActivity() != null) {   // earlier starts (the permission request)
        }
        recorder.internalListener.onFinished(0, RecordingStats.newBuilder().setDurationMs(11_000).setPath(take.getPath()).build().toByteArray());
        for (int i = 0; i < 50 && shadowOf(page).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("nothing opened after the take", next);
        return next;
    }
}
