package com.kwai.sun.hisense.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.util6.AppContextHolder;

import com.velbeno.upgrade.model.UpgradeResultInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeResultDialogTest {
    private UpgradeResultDialog show(UpgradeResultInfo info, AtomicBoolean updated) {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeResultDialog dialog = new UpgradeResultDialog(activity);
        dialog.showUpdateDialog(info, v -> updated.set(true));
        return dialog;
    }

    @Test
    public void showsTheServersTextAndUpdateRunsTheCallersAction() {
        UpgradeResultInfo info = new UpgradeResultInfo.Builder()
                .setVersion(20, "2.0", "faster start").setTitle("New!").build();
        AtomicBoolean updated = new AtomicBoolean();
        UpgradeResultDialog dialog = show(info, updated);

        assertTrue(dialog.isShowing());
        assertEquals("New!", dialog.versionTitleView.getText().toString());
        assertEquals("faster start", dialog.versionMsgView.getText().toString());
        dialog.updateView.performClick();
        assertTrue(updated.get());
        dialog.abandonView.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTextsFallBackToTheDefaultsWithTheVersionName() {
        UpgradeResultInfo info = new UpgradeResultInfo.Builder().setVersion(20, "2.0", "").build();
        UpgradeResultDialog dialog = show(info, new AtomicBoolean());

        String expectedMsg = RuntimeEnvironment.getApplication()
                .getString(com.kwai.sun.hisense.R.string.version_update_default, "2.0");
        assertEquals(expectedMsg, dialog.versionMsgView.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.kwai.sun.hisense.R.string.version_title),
                dialog.versionTitleView.getText().toString());
    }

    @Test
    public void closingTheUpdateDialogTellsTheCaller() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeResultInfo info = new UpgradeResultInfo.Builder().setVersion(20, "2.0", "faster start").build();
        AtomicBoolean dismissed = new AtomicBoolean();

        CheckUpdateHelper.getInstance().showUpdateDialog(activity, info, dialog -> dismissed.set(true));
        CheckUpdateHelper.getInstance().updateDialog.abandonView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dismissed.get());
    }
}
