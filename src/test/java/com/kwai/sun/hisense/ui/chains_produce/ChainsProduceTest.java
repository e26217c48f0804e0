package com.kwai.sun.hisense.ui.chains_produce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.hisense.framework.model.feed.VideoInfo;
import com.kwai.hisense.framework.model.music.MusicInfo;
import com.kwai.sun.hisense.R;
import com.zalmevik.feed.main.chains.model.LocalChainsSlice;
import com.kwai.sun.hisense.ui.chains_produce.fragment.ChainsMusicPreviewFragment;
import com.kwai.sun.hisense.ui.chains_produce.fragment.ChainsMusicRecordFragment;
import com.kwai.sun.hisense.ui.chains_produce.presenter.MusicResourceDownloadPresenter;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.record.KtvPrepareTest;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.SingChainsSliceVO;
import com.zalmevik.components.feed.common.model.SingChainsVoiceVO;
import com.zalmevik.features.feed.main.chains.feagment.SingChainsFragment;
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.editor.api.EditorNavigator;
import app.music3.MusicCacheFiles;
import service.ServiceLocator;

/** A grabbed chain-sing slice: the grab's success opens its produce page, which fetches the song, records the slice and previews it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.kwai.incubation.audioengine",
                "com.kwai.incubation.videoengine"})
// The preview step's video engine (com.kwai.incubation.videoengine) is device code too. Its own sandbox also keeps this
// test's downloader apart from the song page's test, which downloads the same song's files.
public class ChainsProduceTest {
    private final KtvPrepareTest songServer = new KtvPrepareTest();

    @Before
    public void start() throws Exception {
        songServer.start();
    }

    @After
    public void stop() throws Exception {
        songServer.dropApplication();
    }

    @Test
    public void theGrabOpensTheProducePageWhichRecordsTheSlice() throws Exception {
        FeedInfo feed = new FeedInfo();
        feed.itemId = "w1";
        MusicInfo music = new MusicInfo();
        music.setId("m1");
        // The feed names the song's lyrics; the page asks the server for its tracks.
        music.lyricUrl = "http://127.0.0.1:" + songServer.server.getAddress().getPort() + "/files/m1.lrc";
        feed.setMusicInfo(music);
        // The chain's video so far (the take is later mixed over its sound).
        VideoInfo video = new VideoInfo();
        video.videoUrls = new ArrayList<>();
        feed.setVideoInfo(video);
        feed.mSequencedVoiceVO = new SingChainsVoiceVO();
        feed.mSequencedVoiceVO.lockSeconds = 60;
        SingChainsSliceVO slice = new SingChainsSliceVO();
        slice.begin = 8000L;
        slice.end = 16000L;
        slice.sliceIdx = 1;
        feed.mSequencedVoiceVO.grabbedSlice = slice;

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.get(EditorNavigator.class).shareFeed(list, feed);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChainsProduceActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ChainsProduceActivity> controller = Robolectric.buildActivity(ChainsProduceActivity.class, next).setup();
        ChainsProduceActivity page = controller.get();
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // The grab's lock time counts down above the steps.
        String countdown = ((TextView) page.findViewById(R.id.tv_countdown)).getText().toString();
        assertTrue(countdown, countdown.matches("请在 (59|60)S 内完成接龙挑战"));

        // The song's files come from the server; then the record step's controller is built and its button shows.
        ChainsMusicRecordFragment record = page.mQuickMusicRecordFragment;
        for (int i = 0; i < 100 && record.recordPresenter == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(record.recordPresenter);
        // The grabbed slice (8 s to 16 s) sings the song's third and fourth lines.
        assertEquals("童年的荡秋千", record.recordPresenter.recordContext.mClipLyrics.mLines.get(0).mText);
        assertEquals(2, record.recordPresenter.recordContext.mClipLyrics.mLines.size());
        View recordButton = page.findViewById(R.id.btn_record);
        assertEquals(View.VISIBLE, recordButton.getVisibility());
        recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ChainsRecordContext.SingStatus.COUNTDOWN, record.recordPresenter.recordContext.mSingStatus);
        // The song plays on; singing past the slice's end (16 s) ends the take and keeps the recorder's file for the preview.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(ChainsRecordContext.SingStatus.UNSTART, record.recordPresenter.recordContext.mSingStatus);
        assertEquals(1, record.recordPresenter.recordContext.getRecordAudioInfo().size());

        // The take's sound is then mixed by the native audio engine (not rebuilt); a finished mix moves on to the preview
        // step, whose video card and chain panel the chains service makes.
        record.recordPresenter.recordListener.onRecordFinished(new LocalChainsSlice());
        shadowOf(Looper.getMainLooper()).idle();
        ChainsMusicPreviewFragment preview = page.mChainsMusicPreviewFragment;
        assertTrue(preview.isVisible());
        assertTrue(preview.getView().findViewById(R.id.video_view) instanceof VideoPlayerTextureView);
        assertTrue(preview.getChildFragmentManager().findFragmentById(R.id.layout_sing_chains_container) instanceof SingChainsFragment);

        page.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void aSongWhoseFilesAreAllCachedIsReadyOnce() throws Exception {
        String files = "http://127.0.0.1:" + songServer.server.getAddress().getPort() + "/files/m1";
        com.zalmevik.framework.common.model.music.MusicInfo music = new com.zalmevik.framework.common.model.music.MusicInfo();
        music.setId("m1");
        music.lyricUrl = files + ".lrc";
        music.setBackingTrackUrl(files + "_bg.m4a");
        music.originalSingUrl = files + "_or.m4a";
        for (String url : new String[] {music.lyricUrl, music.getBackingTrackUrl(), music.originalSingUrl}) {
            File file = new File(MusicCacheFiles.getCacheFilePath("m1", url, true));
            file.getParentFile().mkdirs();
            assertTrue(file.exists() || file.createNewFile());
        }
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(screen).inflate(R.layout.fragment_chains_produce_record, null);
        int[] ready = {0};
        MusicResourceDownloadPresenter presenter = new MusicResourceDownloadPresenter(null, root, () -> ready[0]++, "t1");
        presenter.musicInfo = music;
        presenter.musicInfoLoaded = true;

        // Nothing is left to download: the record step's controller is built once, not twice.
        presenter.loadResource();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ready[0]);
        presenter.release();
    }
}
