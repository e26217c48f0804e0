package com.kwai.sun.hisense.util.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void lightModeColoursTheBarAndLaysContentUnderIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(StatusBarUtils.isLightStatusBar(activity));

        StatusBarUtils.setStatusBarColor(activity, Color.WHITE, true);

        Window window = activity.getWindow();
        assertEquals(Color.WHITE, window.getStatusBarColor());
        int flags = window.getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertTrue(StatusBarUtils.isLightStatusBar(activity));
        // Content stays where it is: the padding is only added on request.
        assertEquals(0, activity.findViewById(Window.ID_ANDROID_CONTENT).getPaddingTop());
    }

    @Test
    public void fullScreenWindowIsNoLightStatusBarAndPaddingIsAddedOnRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        content.setPadding(5, 0, 5, 5);

        StatusBarUtils.setStatusBarColorWithPadding(activity, Color.BLACK, false, false);

        assertEquals(0, window(activity).getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(activity.getResources().getDimensionPixelSize(resId), content.getPaddingTop());
        assertEquals(0, content.getPaddingLeft());

        window(activity).addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(StatusBarUtils.isLightStatusBar(activity));
    }

    private static Window window(Activity activity) {
        return activity.getWindow();
    }
}
