package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.config2.AppInfo;
import app.config2.AppVersionProvider;

import com.kwai.hisense.feature.h5.WebViewDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void aBuiltRequestCarriesItsExtrasAndFlagsToTheStartedActivity() {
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
    }

    @Test
    public void aRouteIsFoundBySchemeHostAndPathAndItsQueryBecomesExtras() {
        // The Sing tab's debug import entry.
        ServiceLocator.INSTANCE.route("hisense://activity/playing_method?gameType=0&level=1&methodType=1").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.kwai.hisense.features.playmethod.musicgame.ui.MusicPlayingMethodActivity",
                started.getComponent().getClassName());
        assertEquals("0", started.getStringExtra("gameType"));
        assertEquals("1", started.getStringExtra("level"));
        assertEquals("1", started.getStringExtra("methodType"));

        // Another host ("activities"), an unknown path or scheme: nothing opens.
        ServiceLocator.INSTANCE.route("hisense://activities/playing_method").navigate();
        ServiceLocator.INSTANCE.route("hisense://activity/playing").navigate();
        ServiceLocator.INSTANCE.route("imv://activity/playing_method").navigate();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFragmentRouteHandsItsFragmentWithTheParamsToTheCallback() {
        Fragment[] made = new Fragment[1];
        ServiceLocator.build("hisense://common/webview/dialog").putExtra("web_view_url", "game/index.html")
                .start(RuntimeEnvironment.getApplication(), result -> made[0] = result.getFragment());
        assertTrue(made[0] instanceof WebViewDialogFragment);
        assertEquals("game/index.html", made[0].getArguments().getString("web_view_url"));
    }
}
