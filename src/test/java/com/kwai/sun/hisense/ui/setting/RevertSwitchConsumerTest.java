package com.kwai.sun.hisense.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util6.AppContextHolder;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.ui.view.ToggleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RevertSwitchConsumerTest {

    @Test
    public void failedSaveTurnsTheSwitchBackWithoutTellingItsListener() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
        // The error's toast goes through ToastUtil, which reads the application from here.
        GlobalData.setApplication(RuntimeEnvironment.getApplication());
        ToggleButton toggle = new ToggleButton(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        List<Boolean> heard = new ArrayList<>();
        toggle.setOnToggleChanged(heard::add);

        toggle.performClick();
        new RevertSwitchConsumer(true, toggle).accept(new IllegalStateException("save failed"));
        assertFalse(toggle.isToggleOn());

        toggle.setToggleOn();
        toggle.performClick();
        new RevertSwitchConsumer(false, toggle).accept(new IllegalStateException("save failed"));
        assertTrue(toggle.isToggleOn());

        // Only the two taps were heard, not the reverts.
        assertEquals(Arrays.asList(true, false), heard);
    }
}
