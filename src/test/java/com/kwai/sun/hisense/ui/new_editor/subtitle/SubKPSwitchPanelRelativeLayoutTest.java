package com.kwai.sun.hisense.ui.new_editor.subtitle;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The subtitle panel takes the saved keyboard height (at least the library's 220dp); a report that
 * clamps to the same height as the last one leaves the panel alone.
 */
@RunWith(RobolectricTestRunner.class)
public class SubKPSwitchPanelRelativeLayoutTest {

    @Test
    public void repeatedClampedHeightDoesNotResizeAgain() {
        SubKPSwitchPanelRelativeLayout panel = new SubKPSwitchPanelRelativeLayout(RuntimeEnvironment.getApplication());
        panel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        panel.setMinHeight(600);
        panel.refreshHeight(450);
        assertEquals(220, panel.getLayoutParams().height);
        assertEquals(600, panel.currentHeight);

        panel.getLayoutParams().height = 1;
        panel.refreshHeight(500);
        assertEquals(1, panel.getLayoutParams().height);
    }
}
