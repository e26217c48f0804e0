package com.zalmevik.features.feed.main.common.view.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.util6.AppContextHolder;

import com.zalmevik.features.feed.main.trending.viewmodel.AudioPlayerViewModel.AudioPlayState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayViewTest {
    @Test
    public void showsProgressInRoundedSecondsAndResetsItOnStop() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        MusicPlayView view = new MusicPlayView(RuntimeEnvironment.getApplication());

        view.updateProgress(25, 1499);
        assertEquals(25, view.getProgressPlay().getProgress());
        assertEquals("1S", view.getTextDuration().getText().toString());
        view.updateProgress(30, 1500);
        assertEquals("2S", view.getTextDuration().getText().toString());

        view.updatePlayState(AudioPlayState.PLAYING);
        assertTrue(view.getButtonPlayPause().isSelected());
        assertEquals(View.GONE, view.getProgressLoading().getVisibility());

        view.updatePlayState(AudioPlayState.STOPPED);
        assertFalse(view.getButtonPlayPause().isSelected());
        assertEquals(0, view.getProgressPlay().getProgress());
    }
}
