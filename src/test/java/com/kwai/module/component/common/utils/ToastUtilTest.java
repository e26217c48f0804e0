package com.kwai.module.component.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalData.setApplication(app);
        GlobalData.initialize(app);
    }

    private static String textOf(Toast toast) {
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewToastShowsItsTextAndCancelsTheOneBefore() {
        ToastUtil.showToast("first");
        idle();
        Toast first = ToastUtil.getCurrentToast();
        assertNotNull(first);
        assertEquals("first", textOf(first));

        ToastUtil.showToast("second");
        idle();
        Toast second = ToastUtil.getCurrentToast();
        assertNotSame(first, second);
        assertTrue(first.isCanceled());
        assertEquals("second", textOf(second));
    }

    @Test
    public void aNullMessageOrOneThatIsNoHintLeavesTheCurrentToast() {
        ToastUtil.showToast("shown");
        idle();
        Toast shown = ToastUtil.getCurrentToast();

        ToastUtil.showToast((String) null);
        ToastUtil.showToast("other type", Toast.LENGTH_LONG, ToastUtil.TYPE_TOAST_HINT + 1);
        idle();
        assertSame(shown, ToastUtil.getCurrentToast());
        assertEquals("shown", textOf(shown));
    }
}
