package app.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page's file pick always ends, and stopping pull loading works on a page without a refresh view. */
@RunWith(RobolectricTestRunner.class)
public class DefaultPageActionManagerTest {

    @Test
    public void pickWithoutALocalPathEndsThePagesRequestEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DefaultPageActionManager manager = new DefaultPageActionManager(activity, null);
        List<Uri[]> answers = new ArrayList<>();
        manager.openFileChooser("image/*", false, answers::add, null);

        Intent picked = new Intent().setData(Uri.parse("content://media/external/file/9"));
        manager.onActivityResult(200, Activity.RESULT_OK, picked);

        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).length);
    }

    @Test
    public void stopPullLoadingOnAPageWithoutRefreshView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultPageActionManager manager = new DefaultPageActionManager(activity, null);

        manager.stopPullLoading(null);
    }
}
