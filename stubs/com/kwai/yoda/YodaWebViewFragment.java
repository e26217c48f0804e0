/*
 * Stand-in for the maker's hybrid web container's page fragment (not in src/main/java, served by no
 * registry). The container is not rebuilt: the page is a plain web view that loads the url of the
 * LaunchModel passed under "model", below a one-line title bar (shown when the model's top bar
 * position is "default" or unset). R0() installs the controller (b); Q0() handles back inside the
 * page's history and says whether it did.
 */
package com.kwai.yoda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.controller.YodaWebViewFragmentController;
import com.kwai.yoda.model.LaunchModel;

public class YodaWebViewFragment extends Fragment {
    public YodaWebViewFragmentController b;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleBar = new TextView(inflater.getContext());
        titleBar.setTag(YodaWebViewFragmentController.TITLE_BAR_TAG);
        LaunchModel model = getLaunchModel();
        if (model != null) {
            titleBar.setText(model.getTitle());
            String position = model.getTopBarPosition();
            titleBar.setVisibility(position == null || "default".equals(position) ? View.VISIBLE : View.GONE);
        }
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        int refreshId = getResources().getIdentifier("yoda_refresh_layout", "id",
                inflater.getContext().getPackageName());
        if (refreshId != 0) {
            refreshLayout.setId(refreshId);
        }
        refreshLayout.setTag(YodaWebViewFragmentController.REFRESH_TAG);
        refreshLayout.setEnabled(false);
        root.addView(refreshLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        R0();
        LaunchModel model = getLaunchModel();
        YodaBaseWebView webView = b == null ? null : b.getWebView();
        if (webView != null && model != null && model.getUrl() != null) {
            webView.setLaunchModel(model);
            webView.loadUrl(model.getUrl());
        }
    }

    /** Installs the controller and lets it find the web view. */
    public void R0() {
        b = new YodaWebViewFragmentController(this);
        b.j();
    }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    public boolean Q0() {
        YodaBaseWebView webView = b == null ? null : b.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Nullable
    public View getWebView() {
        return b == null ? null : b.getWebView();
    }

    @Nullable
    public LaunchModel getLaunchModel() {
        Bundle args = getArguments();
        Object model = args == null ? null : args.getSerializable("model");
        return model instanceof LaunchModel ? (LaunchModel) model : null;
    }

    @Override
    public void onDestroyView() {
        YodaBaseWebView webView = b == null ? null : b.getWebView();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
