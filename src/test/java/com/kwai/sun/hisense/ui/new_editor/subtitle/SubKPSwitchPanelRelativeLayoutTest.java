package com.kwai.sun.hisense.ui.new_editor.subtitle;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The subtitle panel takes the keyboard's height, but never less than its minimum. */
@RunWith(RobolectricTestRunner.class)
public class SubKPSwitchPanelRelativeLayoutTest {

    @Test
    public void keyboardHeightIsRaisedToTheMinimum() {
        SubKPSwitchPanelRelativeLayout panel = new SubKPSwitchPanelRelativeLayout(RuntimeEnvironment.getApplication());
        panel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        panel.setMinHeight(600);
        panel.refreshHeight(450);
        assertEquals(600, panel.getLayoutParams().height);
        panel.refreshHeight(800);
        assertEquals(800, panel.getLayoutParams().height);
    }
}
