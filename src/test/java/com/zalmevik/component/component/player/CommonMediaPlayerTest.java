package com.zalmevik.component.component.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The common audio player, as the voice cards use it: a stopped track plays again when it is played once more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class CommonMediaPlayerTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aStoppedTrackPlaysAgain() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        // Like a device's player, a call made in a state that does not allow it throws.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        CommonMediaPlayer player = new CommonMediaPlayer(new CommonMediaPlayer.Listener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onPlay() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onProgressed(int progress) {
            }

            @Override
            public void onError(int what, int extra) {
            }

            @Override
            public void onFinish() {
            }
        });
        String track = "https://cdn.example.com/voice/a1.m4a";
        assertTrue(player.play(track, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        player.stop();
        assertTrue(player.play(track, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        player.release();
    }
}
