package app.process2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        AppGlobals.init(application);
        app.util6.AppContextHolder.init(application, true, "test", 1, application.getPackageName(), "");
        DeviceIdHelper.deviceId = "";
    }

    @Test
    public void mainProcessGivesNoIdBeforePrivacyIsAgreed() {
        assertEquals("", DeviceIdHelper.getDeviceId(application));
    }

    @Test
    public void loadingTheHelperBlacklistsTheAllZeroAndroidId() {
        DeviceIdHelper.getFlags();
        assertTrue(DeviceIDUtil.BLACK_ANDROID_ID_LIST.contains("0000000000000000"));
    }
}
