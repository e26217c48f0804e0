package com.zalmevik.framework.page.ui.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.kwai.sun.hisense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NetWorkErrorFragmentTest {

    /** A host screen that listens for the retry, as the fragment expects of its activity. */
    public static class HostActivity extends FragmentActivity implements NetWorkErrorFragment.OnRetryListener {
        int retries;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }

        @Override
        public void onRetry() {
            retries++;
        }
    }

    @Test
    public void retryTellsTheHostAndRemovesTheErrorPage() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        NetWorkErrorFragment fragment = new NetWorkErrorFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content + 1, fragment, "error").commitNow();

        fragment.requireView().findViewById(R.id.retryBT).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, activity.retries);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("error"));
    }
}
