package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.config2.AppInfo;
import app.config2.AppVersionProvider;

import com.didi.drouter.router.Request;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.RouterMeta;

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

    @Test
    public void aBuiltRequestCarriesItsExtrasAndFlagsToTheStartedActivity() throws Exception {
        // The project's route table (RouterLoader) is not in the build yet; its app-link entry stands here.
        Map<String, RouterMeta> routes = new HashMap<>();
        routes.put("hisense@@app$$/link", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("hisense",
                "app", "/link", "com.kwai.sun.hisense.ui.launcher.AppLinkActivity", null, null, null, 0, 0, false));
        Field table = Request.class.getDeclaredField("routes");
        table.setAccessible(true);
        table.set(null, routes);
        try {
            ServiceLocator.build("hisense://app/link")
                    .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withString("router_request_build_uri", "imv://tab/feed")
                    .putExtra("from", "feed")
                    .navigate();

            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.kwai.sun.hisense.ui.launcher.AppLinkActivity", started.getComponent().getClassName());
            assertEquals(Uri.parse("imv://tab/feed"), started.getData());
            assertEquals("feed", started.getStringExtra("from"));
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        } finally {
            table.set(null, null);
        }
    }
}
