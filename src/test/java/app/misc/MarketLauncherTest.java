package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketLauncherTest {
    @Test
    public void theStorePageOpensForThePackageInTheGivenStore() {
        Application application = RuntimeEnvironment.getApplication();
        MarketLauncher.launchAppDetailInMarket(application, "com.example.app", "com.xiaomi.market");

        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.app", intent.getDataString());
        assertEquals("com.xiaomi.market", intent.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void anEmptyPackageOpensNothing() {
        Application application = RuntimeEnvironment.getApplication();
        MarketLauncher.launchAppDetail(application, "");
        assertNull(shadowOf(application).getNextStartedActivity());
    }
}
