package service;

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
    /** An interface that no class of the program provides. */
    interface Unprovided {
    }

    @Test
    public void aProvidedServiceIsCreatedOnceAndShared() {
        AppInfo info = ServiceLocator.INSTANCE.get(AppInfo.class);
        assertTrue(info instanceof AppVersionProvider);
        assertEquals("com.kwai.hisense", info.getPackageName());
        assertSame(info, ServiceLocator.getService(AppInfo.class));
    }

    @Test
    public void anUnprovidedServiceIsNull() {
        assertNull(ServiceLocator.get(Unprovided.class));
    }
}
