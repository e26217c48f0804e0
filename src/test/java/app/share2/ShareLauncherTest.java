package app.share2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.core.content.FileProvider;

import com.kuaishou.athena.share.TextShareInfo;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A share handed to an installed app: share info with no picture or video still starts the share. */
@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest {

    /** FileProvider keeps the roots it read for this test's data dir; later tests get their own. */
    @After
    public void dropFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void textShareToAnInstalledAppStartsTheShare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = ShareUtils.DOUYIN_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(douyin);

        ShareLauncher.launchShare(activity, new TextShareInfo(), ShareUtils.DOUYIN_PACKAGE);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(ShareUtils.DOUYIN_PACKAGE, sent.getPackage());
    }
}
