package com.zalmevik.framework.common.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.util6.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rolling song-name line of the duet banner. */
@RunWith(RobolectricTestRunner.class)
public class AnimateLoopMusicTest {

    @Test
    public void anEmptySongListShowsNoLine() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        AnimateLoopMusic view = new AnimateLoopMusic(RuntimeEnvironment.getApplication());
        view.setTexts(new ArrayList<>());
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void newSongNamesShowAtOnceAfterTheLineHasRolled() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimateLoopMusic view = new AnimateLoopMusic(activity);
        activity.setContentView(view);
        view.setTexts(Arrays.asList("a", "b", "c"));
        view.startLoop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        view.setTexts(Arrays.asList("x", "y"));

        assertEquals(1, view.getChildCount());
        assertEquals(1f, view.getChildAt(0).getAlpha(), 0f);
    }
}
