package com.kwai.sun.hisense.ui.record.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.player2.PureVodPlayerWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import player.listener.PlayerEventListener;

/** The dubbing video: once prepared it starts on the record page, and waits for the song on the prepare page. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayFragmentTest {

    private List<String> play(boolean recordPage) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PureVodPlayerWrapper player = new PureVodPlayerWrapper();
        List<String> events = new ArrayList<>();
        player.addListener(new PlayerEventListener() {
            @Override
            public void onPlaying(String manifestPlayId) {
                events.add("playing " + manifestPlayId);
            }
        });
        VideoPlayFragment fragment = new VideoPlayFragment();
        fragment.setRecordPageMode(recordPage);
        fragment.useExternalPlayer(player);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        fragment.setVideoUrl("v1", "https://example.com/v1.mp4");
        assertTrue(player.isPrepared());
        return events;
    }

    @Test
    public void recordPageStartsThePreparedVideoFromTheStartAndPreparePageWaitsForTheSong() {
        assertEquals(List.of("playing v1"), play(true));
        assertEquals(List.of(), play(false));
    }
}
