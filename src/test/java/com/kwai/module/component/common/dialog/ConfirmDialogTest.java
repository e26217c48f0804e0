package com.kwai.module.component.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.kwai.module.component.common.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void confirmRunsItsListenerAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] confirmed = {0};
        ConfirmDialog dialog = new ConfirmDialog(activity)
                .setContentTitle("Delete draft?")
                .setOnConfirmClickListener(() -> confirmed[0]++);
        dialog.show();

        assertEquals("Delete draft?", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.confirm_btn).performClick();

        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesTheDialogWithoutConfirming() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] confirmed = {0};
        int[] cancelled = {0};
        ConfirmDialog dialog = new ConfirmDialog(activity)
                .setOnConfirmClickListener(() -> confirmed[0]++)
                .setOnCancelClickListener(() -> cancelled[0]++);
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.cancel_btn).performClick();

        assertEquals(0, confirmed[0]);
        assertEquals(1, cancelled[0]);
        assertFalse(dialog.isShowing());
    }
}
