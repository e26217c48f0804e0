package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.kwai.sun.hisense.R;
import com.zalmevik.framework.common.ui.util.dialog.PermissionTipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    @Test
    public void aGrantedPermissionAnswersAtOnceWithoutAsking() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Boolean> results = new ArrayList<>();
        PermissionRequester.INSTANCE.showPermissionDialog(
                new String[]{Manifest.permission.CAMERA}, activity, "权限申请", "", null, granted -> {
                    results.add(granted);
                    return kotlin.Unit.INSTANCE;
                });
        assertEquals(List.of(true), results);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMissingPermissionIsExplainedFirstAndRefusingCancels() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        boolean[] cancelled = {false};
        PermissionRequester.INSTANCE.showPermissionDialog(
                new String[]{Manifest.permission.CAMERA}, activity, "权限申请", "",
                () -> {
                    cancelled[0] = true;
                    return kotlin.Unit.INSTANCE;
                },
                granted -> {
                    results.add(granted);
                    return kotlin.Unit.INSTANCE;
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionTipsDialog);
        PermissionTipsDialog tips = (PermissionTipsDialog) dialog;
        assertEquals(activity.getString(R.string.app_request_permission_camera_general),
                tips.getMessageView().getText().toString());
        tips.getComplaintView().performClick();
        assertTrue(cancelled[0]);
        assertTrue(results.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
