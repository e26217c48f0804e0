package com.kwai.sun.hisense.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;


import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.zalmevik.framework.common.ui.ui.view.NetStateView;

import java.io.IOException;
import java.net.UnknownHostException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feed pages' network error page: shown when a request fails, hidden again by its retry tap,
 * which asks the page to load again; it is for connection failures only.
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
    public void errorPageShowsAndItsRetryHidesItAndReloads() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View netState = page.getView().findViewById(R.id.view_net_state);
        page.showNetState();
        assertEquals(View.VISIBLE, netState.getVisibility());

        netState.findViewById(R.id.tv_net_retry).performClick();
        assertEquals(1, page.retries);
        assertEquals(View.GONE, netState.getVisibility());
    }

    @Test
    public void onlyConnectionFailuresCountAsNetworkErrors() {
        Page page = new Page();
        assertTrue(page.isNetError(new UnknownHostException("api.service.example")));
        assertFalse(page.isNetError(new IOException("500")));
    }

    @Test
    public void aNetworkFailureIsHandledWithTheErrorPageAndTheNextLoadHidesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View netState = page.getView().findViewById(R.id.view_net_state);

        assertTrue(page.handleError(new UnknownHostException("api.service.example")));
        assertEquals(View.VISIBLE, netState.getVisibility());

        page.loadData();
        assertEquals(View.GONE, netState.getVisibility());

        assertFalse(page.handleError(new IOException("500")));
        assertEquals(View.GONE, netState.getVisibility());
    }
}
