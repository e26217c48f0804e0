package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.config2.AppInfo;
import app.config2.AppVersionProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {
    @Test
    public void appInfoResolvesToTheSharedVersionProvider() {
        AppInfo info = ServiceLocator.INSTANCE.get(AppInfo.class);
        assertTrue(info instanceof AppVersionProvider);
        assertEquals("com.kwai.hisense", info.getPackageName());
        assertSame(info, ServiceLocator.INSTANCE.getService(AppInfo.class));
    }

    @Test
    public void typeThatNothingProvidesAnswersNull() {
        assertNull(ServiceLocator.INSTANCE.get(Runnable.class));
    }
}
