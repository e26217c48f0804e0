package com.zalmevik.features.produce.workshop.module.earsback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.component.RecordComponentInitModule;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.kwai.sun.hisense.ui.setting.SettingActivity;
import com.kwai.video.stannis.Stannis;

import app.prefs2.AppPreferences;
import app.system.RomDetector;
import app.task3.EarbackSettings;
import app.util6.AudioFeatureSwitch;
import app.util6.ClickThrottle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The ear-back settings screen that the settings page's ear-back row opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class EarsBackSettingTest {

    private final SystemConfigResponse config = new SystemConfigResponse();

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        new RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        SystemConfigHelper.getInstance().systemConfig = config;
    }

    @After
    public void tearDown() throws Exception {
        SystemConfigHelper.getInstance().systemConfig = null;
        // What the screen stored stays for the next test in this sandbox.
        for (String key : new String[] {EarsBackSettingActivity.KEY_WORK_SHOP_VENTOR_SUPPORT, AppPreferences.OPENSL_BLOCKED,
                EarbackSettings.HEADPHONE_MONITOR_INFO_KEY}) {
            AppPreferences.getInstance().remove(key);
        }
        AudioFeatureSwitch.INSTANCE.setEmulatorSupport(false);
        ReflectionHelpers.setStaticField(RomDetector.class, "brand", null);
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theSettingsRowOpensTheScreenWhoseSwitchesAreStoredAndShownAgain() {
        // The row shows once the server allows OpenSL playback, even where the engine has no ear-back monitor.
        config.enableStannisOpenSL = true;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.siv_ears_back_setting);
        assertEquals(View.VISIBLE, row.getVisibility());

        ClickThrottle.lastClickTime = 0;
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(EarsBackSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", settings.getPackageManager().resolveActivity(intent, 0));
        EarsBackSettingActivity page = Robolectric.buildActivity(EarsBackSettingActivity.class, intent).setup().get();
        assertEquals("声音设置", ((TextView) page.findViewById(R.id.nav_mid_tv)).getText().toString());

        // Vendor ear-back is on until turned off; the audio engines read the same setting.
        assertTrue(page.getTbOpenVentorSwitch().isToggleOn());
        page.getTbOpenVentorSwitch().performClick();
        assertFalse(AppPreferences.getInstance().getBoolean(EarsBackSettingActivity.KEY_WORK_SHOP_VENTOR_SUPPORT, true));
        assertFalse(page.getTbEmulatorSwitch().isToggleOn());
        page.getTbEmulatorSwitch().performClick();
        assertTrue(AudioFeatureSwitch.INSTANCE.isEmulatorOn());

        EarsBackSettingActivity again = Robolectric.buildActivity(EarsBackSettingActivity.class).setup().get();
        assertFalse(again.getTbOpenVentorSwitch().isToggleOn());
        assertTrue(again.getTbEmulatorSwitch().isToggleOn());

        // OpenSL found stuttering is blocked, and the row goes with it.
        AppPreferences.getInstance().putBoolean(AppPreferences.OPENSL_BLOCKED, true);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.siv_ears_back_setting).getVisibility());
    }

    @Test
    public void theVendorRowFollowsTheServerAndTurningItOffOnEmuiForgetsTheMonitor() {
        String version = Stannis.getInstance().getStannisVersion();
        EarbackSettings.setHeadphoneMonitorInfo(true, version);
        EarsBackSettingActivity page = Robolectric.buildActivity(EarsBackSettingActivity.class).setup().get();
        assertEquals(View.GONE, ((View) page.getTbOpenVentorSwitch().getParent()).getVisibility());
        // The stand-in engine has no ear-back monitor, so the emulator row stays hidden.
        assertEquals(View.GONE, ((View) page.getTbEmulatorSwitch().getParent()).getVisibility());

        // Off EMUI, turning vendor ear-back off keeps the engine's monitor support; on EMUI it is forgotten.
        config.enableLiveRoomEarsBack = true;
        page = Robolectric.buildActivity(EarsBackSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, ((View) page.getTbOpenVentorSwitch().getParent()).getVisibility());
        page.getTbOpenVentorSwitch().performClick();
        assertTrue(EarbackSettings.isHeadphoneMonitorSupported(version));

        ReflectionHelpers.setStaticField(RomDetector.class, "brand", "EMUI");
        page = Robolectric.buildActivity(EarsBackSettingActivity.class).setup().get();
        page.getTbOpenVentorSwitch().performClick();
        page.getTbOpenVentorSwitch().performClick();
        assertFalse(EarbackSettings.isHeadphoneMonitorSupported(version));
    }
}
