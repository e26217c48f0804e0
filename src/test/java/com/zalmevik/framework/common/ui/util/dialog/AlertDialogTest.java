package com.zalmevik.framework.common.ui.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util8.AppGlobals;

import com.kwai.sun.hisense.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showBindsTextAndKeepsLayoutMessageColour() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Title")
                .setMessage("Message")
                .setPositiveButton("OK", null)
                .show();

        DialogController controller = dialog.getBuilder();
        assertEquals("Title", controller.titleView.getText().toString());
        assertEquals("Message", controller.messageView.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.zal_dialog_text),
                controller.messageView.getCurrentTextColor());
        assertEquals(View.VISIBLE, controller.positiveButton.getVisibility());
        assertEquals(View.GONE, controller.negativeButton.getVisibility());
        assertEquals(View.GONE, controller.neutralButton.getVisibility());
    }

    @Test
    public void negativeTapReportsAndDismisses() {
        List<Integer> clicks = new ArrayList<>();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Message")
                .setPositiveButton("OK", (d, which) -> clicks.add(which))
                .setNegativeButton("Cancel", (d, which) -> clicks.add(which))
                .show();

        dialog.getBuilder().negativeButton.performClick();

        assertEquals(1, clicks.size());
        assertEquals(Integer.valueOf(Dialog.BUTTON_NEGATIVE), clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timerTicksWhileShownAndStopsOnDismiss() {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Message").create();
        List<AlertDialog> ticks = new ArrayList<>();
        dialog.timerListener = ticks::add;
        dialog.timerInterval = 1000;
        dialog.show();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(3, ticks.size());
        assertTrue(dialog.timer.isActive());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(3, ticks.size());
        assertFalse(dialog.timer.isActive());
    }
}
