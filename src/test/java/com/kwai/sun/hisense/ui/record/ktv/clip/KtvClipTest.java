package com.kwai.sun.hisense.ui.record.ktv.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.zalmevik.framework.common.model.music.MusicInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The KTV clip page: opened for a song with lyrics, it shows the song and hands back the span its lines cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf",
                // Its own sandbox: after the earlier tests of the shared one the done tap kept the page open in the whole run.
                "com.zalmevik.component.ui.record.ktv.clip"})
public class KtvClipTest {
    @After
    public void dropApplication() throws Exception {
        // Runs the tap debounce's re-enable (one tap a frame, app-wide), which later tests' taps need.
        shadowOf(Looper.getMainLooper()).idle();
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theClipPageShowsTheSongAndReturnsTheSelectedSpan() throws Exception {
        KtvClipActivity page = open("[00:01.00]故事的小黄花\n[00:04.50]从出生那年就飘着\n[00:08.00]童年的荡秋千\n"
                + "[00:12.00]随记忆一直晃到现在\n[00:16.00]");
        assertEquals("晴天", ((TextView) page.findViewById(R.id.ktv_clip_title)).getText().toString());

        // The selection starts on the song's first lines: done hands their span back.
        page.findViewById(R.id.ktv_clip_done).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(1000L, result.getLongExtra(KtvClipActivity.EXTRA_MUSIC_CLIPPED_START, -1));
        assertEquals(15000L, result.getLongExtra(KtvClipActivity.EXTRA_MUSIC_CLIPPED_LENGTH, -1));
    }

    /** A span under the 10 s minimum is refused: the page stays open for a wider selection. */
    @Test
    public void aSpanUnderTheMinimumKeepsThePageOpen() throws Exception {
        KtvClipActivity page = open("[00:01.00]故事的小黄花\n[00:04.50]从出生那年就飘着\n[00:08.00]");
        page.findViewById(R.id.ktv_clip_done).performClick();
        // The tap's debounce (one tap a frame, app-wide) ends on the next frame.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
    }

    private static KtvClipActivity open(String lyrics) throws Exception {
        File lyric = new File(RuntimeEnvironment.getApplication().getCacheDir(), "m1.lrc");
        Files.write(lyric.toPath(), lyrics.getBytes(StandardCharsets.UTF_8));
        MusicInfo music = new MusicInfo();
        music.setId("m1");
        music.setName("晴天");
        music.setLyricPath(lyric.getPath());

        Activity prepare = Robolectric.buildActivity(Activity.class).setup().get();
        KtvClipActivity.show(prepare, music);
        ShadowActivity.IntentForResult opened = shadowOf(prepare).getNextStartedActivityForResult();
        assertEquals(KtvClipActivity.REQ_CLIP_MUSIC, opened.requestCode);
        KtvClipActivity page = Robolectric.buildActivity(KtvClipActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }
}
