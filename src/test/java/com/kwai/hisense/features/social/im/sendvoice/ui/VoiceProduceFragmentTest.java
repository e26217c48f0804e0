package com.kwai.hisense.features.social.im.sendvoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.kwai.hisense.features.social.im.ui.ChatActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.incubation.audioengine.audioeffect.AudioEffect;
import com.kwai.incubation.audioengine.audioencoder.AudioEncoder;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.component.RecordComponentInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import im.audio.VoiceProduceRecordViewModel;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** The chat's press-to-talk panel: press and hold records, release finishes the recording, a short press or a drag up drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class,
        shadows = {ChatActivityPagingTest.ShadowMMKV.class, VoiceProduceFragmentTest.ShadowAudioEncoder.class},
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.kwai.incubation.audioengine.audioencoder"})
public class VoiceProduceFragmentTest {
    private ActivityController<ChatActivity> screen;
    private ChatActivity chat;
    private View panel;
    private TextView hint;

    @Before
    public void openPanel() {
        ShadowLog.stream = System.out;
        UserInfoStore.getInstance().setUserId("42");
        AudioEngineInstance.mIsLibLoaded = true;
        // The app's late start registers the recorder control that the external audio device asks.
        new RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        User friend = new User();
        friend.userId = "u9";
        friend.followStatus = 3;
        UserInfoCache.getInstance().storeUser(friend, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "u9").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 0);
        screen = Robolectric.buildActivity(ChatActivity.class, intent);
        screen.get().setTheme(R.style.AppTheme);
        chat = screen.setup().get();
        // The input row's voice button opens the panel (a mutual follow may send voice).
        chat.findViewById(R.id.input_voice_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        panel = (View) chat.findViewById(R.id.progress_record_time).getParent();
        HomeTabTest.assertShows("the voice panel", panel);
        hint = panel.findViewById(R.id.tv_record_state);
    }

    @After
    public void dropApplication() throws Exception {
        screen.pause().stop().destroy();
        UserInfoStore.getInstance().setUserId("");
        UserInfoCache.getInstance().userCache.remove("u9");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void holdingTheButtonRecordsAndReleasingFinishesTheRecording() throws Exception {
        assertEquals("按住说话", hint.getText().toString());
        touch(MotionEvent.ACTION_DOWN, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.iv_recording).getVisibility());

        // Two seconds of 48 kHz mono sound reach the recorder; the ticker shows the seconds held.
        VoiceProduceRecordViewModel recorder = new ViewModelProvider(chat).get(VoiceProduceRecordViewModel.class);
        recorder.onAudioData(new byte[192000], 192000, 48000, 1);
        waitFor(() -> hint.getText().toString().equals("松开即可发送，上滑取消  2\""));

        touch(MotionEvent.ACTION_UP, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000L, recorder.getDuration());
        assertTrue(recorder.getAudioFilePath().endsWith(".wav"));
        assertEquals("按住说话", hint.getText().toString());
    }

    @Test
    public void aShortPressOrADragUpSendsNothing() throws Exception {
        VoiceProduceRecordViewModel recorder = new ViewModelProvider(chat).get(VoiceProduceRecordViewModel.class);
        touch(MotionEvent.ACTION_DOWN, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        touch(MotionEvent.ACTION_UP, 100);
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ToastUtil.mPreToast.get().getView().findViewById(android.R.id.message);
        assertEquals("说话时间太短", toast.getText().toString());
        assertEquals("", recorder.getAudioFilePath());

        // Held long enough, but released above the panel: the recording is dropped.
        Thread.sleep(700);
        touch(MotionEvent.ACTION_DOWN, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        recorder.onAudioData(new byte[192000], 192000, 48000, 1);
        touch(MotionEvent.ACTION_MOVE, -50);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.iv_cancel_record).getVisibility());
        touch(MotionEvent.ACTION_UP, -50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("按住说话", hint.getText().toString());
        assertEquals(0L, recorder.getDuration());
        assertEquals("", recorder.getAudioFilePath());
    }

    @Test
    public void aQuickPressLiftedOffTheButtonRecordsNothing() {
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_UP, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("按住说话", hint.getText().toString());
        assertNotEquals(View.VISIBLE, panel.findViewById(R.id.iv_recording).getVisibility());
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, panel.getWidth() / 2f, y, 0);
        panel.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The voice encoder is a native library that does not load here: it takes the sound and encodes nothing. */
    @Implements(AudioEncoder.class)
    public static class ShadowAudioEncoder {
        @Implementation
        protected int init(int inSampleRate, int channels, int outSampleRateLevel, String outAccFileName, int startTimeInMills) {
            return 0;
        }

        @Implementation
        protected void encode(byte[] rawDataBuffer, int bufferCount) {
        }

        @Implementation
        protected void destroy() {
        }

        @Implementation
        protected void setAudioEffect(AudioEffect audioEffectParam) {
        }

        @Implementation
        protected double getCurrentDb() {
            return -30;
        }

        @Implementation
        protected int getVocalWave(float[] buffer, int columnCount, float splitPercentage, float scalePercentage) {
            return 0;
        }

        @Implementation
        protected float getVocalVolume() {
            return 0;
        }

        @Implementation
        protected float getVocalGain() {
            return 0;
        }

        @Implementation
        protected int getVocalActiveDuration() {
            return 0;
        }

        @Implementation
        protected int getVocalStatsDB() {
            return 0;
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
