package com.kwai.sun.hisense.ui.feed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.NetStateView;

import java.io.IOException;
import java.net.UnknownHostException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feed pages' network error page is for connection failures only. (Attaching the page to an
 * activity needs androidx.lifecycle.runtime.R.id, which the build's first-commit copy of that R
 * class does not hold yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNetFragmentTest {

    public static class Page extends BaseNetFragment {
        int retries;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            NetStateView netState = new NetStateView(inflater.getContext());
            netState.setId(R.id.view_net_state);
            netState.setVisibility(View.GONE);
            root.addView(netState);
            ButterKnife.bind(this, root);
            return root;
        }

        @Override
        protected void onRetry() {
            retries++;
            super.onRetry();
        }
    }

    @Test
    public void onlyConnectionFailuresCountAsNetworkErrors() {
        Page page = new Page();
        assertTrue(page.isNetError(new UnknownHostException("api.service.example")));
        assertFalse(page.isNetError(new IOException("500")));
    }
}
