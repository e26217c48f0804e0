package com.kwai.sun.hisense.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util6.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToggleButtonTest {
    private ToggleButton toggle;
    private final List<Boolean> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // ScreenUtils (the thumb's shadow size) reads the app context from here.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
        toggle = new ToggleButton(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
    }

    @Test
    public void tapFlipsStateAndTellsTheListenerThenTheClickListener() {
        List<Boolean> stateSeenByClick = new ArrayList<>();
        toggle.setOnToggleChanged(heard::add);
        toggle.setOnToggleClickListener(v -> stateSeenByClick.add(toggle.isToggleOn()));

        toggle.performClick();
        assertTrue(toggle.isToggleOn());
        toggle.performClick();

        assertFalse(toggle.isToggleOn());
        assertEquals(Arrays.asList(true, false), heard);
        assertEquals(Arrays.asList(true, false), stateSeenByClick);
    }

    @Test
    public void listenerThatRefusesKeepsTheState() {
        toggle.setOnToggleChanged(new ToggleButton.OnToggleChangeListener() {
            @Override
            public void onToggle(boolean on) {
                heard.add(on);
            }

            @Override
            public boolean canToggle() {
                return false;
            }
        });

        toggle.performClick();

        assertFalse(toggle.isToggleOn());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void setToggleChangesSilentlyWhileToggleOnNotifiesOnce() {
        toggle.setOnToggleChanged(heard::add);

        toggle.setToggleOn();
        assertTrue(toggle.isToggleOn());
        assertTrue(heard.isEmpty());

        toggle.setToggleOff();
        toggle.toggleOn();
        toggle.toggleOn();
        assertEquals(Arrays.asList(true), heard);
    }
}
