package com.zalmevik.framework.common.ui.view;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import app.util6.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
