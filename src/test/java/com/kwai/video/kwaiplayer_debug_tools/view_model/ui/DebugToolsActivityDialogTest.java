package com.kwai.video.kwaiplayer_debug_tools.view_model.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The player debug tools' quality-grade page (registered in the manifest; started by its intent). */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsActivityDialogTest {

    /** Opened, it shows the four grades P0-P3 with the first chosen; back does not close it, only its buttons do. */
    @Test
    public void theGradePickerShowsTheFourGradesAndStaysUntilAButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugToolsActivityDialog.class);
        assertEquals(DebugToolsActivityDialog.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        DebugToolsActivityDialog page = Robolectric.buildActivity(DebugToolsActivityDialog.class, intent).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("画质问题等级", shadowOf(dialog).getTitle().toString());
        assertEquals(4, dialog.getListView().getAdapter().getCount());
        assertSame(page.P0STR, dialog.getListView().getAdapter().getItem(0));
        assertSame(page.P3STR, dialog.getListView().getAdapter().getItem(3));
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        assertEquals(13f, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getTextSize(), 0.5f);

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
