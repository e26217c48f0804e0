package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;
import android.webkit.CookieManager;

import com.kwai.video.kscamerakit.KSCameraLog;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShellInitModulesTest {

    @Test
    public void cameraKitLogsGoToKwaiLogOnceTheModuleRan() {
        Application app = RuntimeEnvironment.getApplication();
        // KSCameraLog's own fallback prints nothing at this level, so a line can only come from
        // the logger that the module installs.
        KSCameraLog.setLogLevel(7);
        ShadowLog.clear();
        new CameraInitModule().onCreateApp(app);

        Throwable failure = new IllegalStateException("open failed");
        KSCameraLog.e("CameraTag", "camera error", failure);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CameraTag");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("camera error", logs.get(0).msg);
        assertEquals(failure, logs.get(0).throwable);
        KSCameraLog.setKSCameraLogger(null);
    }

    @Test
    public void logoutDropsWebCookies() {
        Application app = RuntimeEnvironment.getApplication();
        YodaInitModule module = new YodaInitModule();
        module.onCreateApp(app);
        try {
            CookieManager cookies = CookieManager.getInstance();
            cookies.setCookie("https://m.example.com", "token=abc");
            assertTrue(cookies.getCookie("https://m.example.com").contains("token=abc"));

            EventBus.getDefault().post(new LogoutEvent());

            assertNull(cookies.getCookie("https://m.example.com"));
        } finally {
            EventBus.getDefault().unregister(module);
        }
    }
}
