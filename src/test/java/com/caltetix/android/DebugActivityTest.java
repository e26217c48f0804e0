package com.caltetix.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import appconfig.AppFeatureConfig;

import com.kwai.sun.hisense.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Before
    public void setUp() {
        app.util6.AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
    }

    @Test
    public void theBeautyRowShowsTheStoredSwitchAndATapStoresTheNewOne() {
        AppFeatureConfig.getInstance().setStickerBeautyEnabled(true);
        DebugActivity screen = Robolectric.buildActivity(DebugActivity.class).setup().get();
        CompoundButton beautySwitch = screen.findViewById(R.id.beauty_item).findViewById(R.id.pref_switch_btn);
        assertTrue(beautySwitch.isChecked());

        screen.findViewById(R.id.beauty_item).performClick();

        assertFalse(beautySwitch.isChecked());
        assertFalse(AppFeatureConfig.getInstance().isStickerBeautyEnabled());
    }
}
