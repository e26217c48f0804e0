package com.kwai.sun.hisense.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.sun.hisense.R;

import app.util6.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** The empty-state, no-network and phone-field views that the me and sign-in screens show. */
@RunWith(RobolectricTestRunner.class)
public class StateViewsTest {
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Before
    public void setUp() {
        // The application holds this from its start; the field's sizes are read through it.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "test", 1, "", "");
    }

    @Test
    public void signInPromptShowsTitleAndButtonOnly() {
        GlobalEmptyView view = new GlobalEmptyView(context);
        assertEquals(View.GONE, view.getVisibility());

        view.showTipWithButtonOnly("sign in to see your works", "sign in");

        assertEquals("sign in to see your works", ((TextView) view.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_action).getVisibility());
        assertEquals("sign in", ((TextView) view.findViewById(R.id.btn_action)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.iv_tip).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_desc).getVisibility());
    }

    @Test
    public void retryHidesTheNoNetworkViewBeforeTheListenerRuns() {
        NetStateView view = new NetStateView(context);
        AtomicInteger visibilityAtRetry = new AtomicInteger(-1);
        view.setRetryListener(v -> visibilityAtRetry.set(view.getVisibility()));

        view.findViewById(R.id.tv_net_retry).performClick();

        assertEquals(View.INVISIBLE, visibilityAtRetry.get());
    }

    @Test
    public void releasingOnTheClearButtonEmptiesThePhoneField() {
        EditTextWithClearButton field = new EditTextWithClearButton(context);
        AtomicInteger cleared = new AtomicInteger();
        field.setOnClearButtonClickListener(v -> cleared.incrementAndGet());
        field.setLayoutParams(new ViewGroup.LayoutParams(500, 120));
        field.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 500, 120);

        field.setText("13800000000");
        assertTrue(field.hasClearButton());

        // A release left of the button keeps the text.
        field.onTouch(field, up(10));
        assertEquals("13800000000", field.getText().toString());

        field.onTouch(field, up(499));
        assertEquals("", field.getText().toString());
        assertEquals(1, cleared.get());
        assertFalse(field.hasClearButton());
    }

    private static MotionEvent up(float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 60, 0);
    }
}
