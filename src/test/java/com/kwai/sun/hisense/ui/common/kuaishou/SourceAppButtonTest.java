package com.kwai.sun.hisense.ui.common.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.zalmevik.features.common.setting.ui.DarkModeSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A page opened from another app with a "backurl" shows the back-to-that-app button, which returns there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class SourceAppButtonTest {

    @After
    public void tearDown() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void backUrlShowsTheAppsButtonWhichReturnsThereAndLeavesWithThePage() {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), DarkModeSettingActivity.class)
                .putExtra("backurl", "snssdk1128://feed?id=1");
        ActivityController<DarkModeSettingActivity> page =
                Robolectric.buildActivity(DarkModeSettingActivity.class, opened).setup();
        View decor = page.get().getWindow().getDecorView();

        View back = decor.findViewById(R.id.image_back_app);
        assertNotNull("no back button", back);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("返回抖音", ((TextView) decor.findViewById(R.id.back_app_text)).getText().toString());
        assertEquals(View.GONE, decor.findViewById(R.id.image_back_kuaishou).getVisibility());

        back.performClick();
        Intent started = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("snssdk1128://feed?id=1", started.getDataString());

        page.pause().stop();
        assertNull(decor.findViewById(R.id.image_back_app));
    }
}
