package com.zalmevik.framework.common.tools.component.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import app.util6.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {
    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "test", 1, "", "");
    }

    @Test
    public void aNewToastReplacesOneNotYetShown() {
        ToastUtil.showToast("first");
        ToastUtil.showToast("second");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowToast.shownToastCount());
        Toast shown = ShadowToast.getLatestToast();
        assertEquals("second",
                ((TextView) shown.getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aNullTextShowsNothing() {
        ToastUtil.showToast((String) null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ShadowToast.shownToastCount());
    }
}
