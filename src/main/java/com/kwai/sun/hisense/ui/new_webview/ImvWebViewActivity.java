/*
 * Shows a web page taken from the launching intent's data Uri, or hands a non-http Uri to the
 * system and closes. onCreate parses the Uri, finds the views, shares one WebClientLogger with the
 * bridge, host and web view, loads the page and binds a bridge callback. Pull-to-refresh, when
 * enabled, sends listenPagePullToRefresh to the page and arms a 5-second timeout that stops the
 * spinner. The back and close buttons walk the web history or finish, and onDestroy tears the web
 * view down before calling super.
 */
package com.kwai.sun.hisense.ui.new_webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.kwai.kanas.Kanas;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.kwai.sun.hisense.ui.view.refresh.OnRefreshListener;
import com.kwai.sun.hisense.ui.view.refresh.RefreshLayout2;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.velbeno.drabelia.webview.JsBridge;
import com.velbeno.utility.utils.NetworkUtils;
import app.util8.ThreadUtils2;

import java.util.HashMap;
import java.util.Map;

public class ImvWebViewActivity
    extends BaseActivity {

    /**
     * When true, every onResume sends the listenPageRefresh event to the page through the
     * NewWebJsBridge.
     */
    private boolean pageRefreshPending;
    protected DefaultWebView webView;
    protected RefreshLayout2 refreshLayout;
    protected String url;
    protected View titleBar;
    private CustomToolBar toolBar;
    private ProgressBar progressBar;
    private WebClientLogger clientLogger;
    private Map<String, Object> extraParams = new HashMap<>();

    private int requestCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId can be overridden, but initViews looks up title_bar, tool_bar,
        // load_progress, webview and refresh_layout, so the layout must provide those ids.
        setContentView(getLayoutId());

        // Makes the status bar transparent with dark icons, and lets the library adjust the title
        // bar so it sits below the status bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(com.kwai.hisense.R.id.title_bar)
            .init();

        // The order matters: parseIntentUrl sets url, which initWebBridge hands to the logger and
        // loadUrl loads, and initViews must find webView before the bridge and load steps use it.
        parseIntentUrl();
        initViews();
        initWebBridge();

        webView.loadUrl(url);
        // Pull-to-refresh starts disabled. Enabling it later through setRefreshEnabled(true) also
        // attaches refreshListener.
        setRefreshEnabled(false);

        bindBridgeCallbacks();

    }

    protected int getLayoutId() {
        return R.layout.webview;
    }

    /**
     * Expects the intent to carry a data Uri. A scheme that starts with "http", such as "https",
     * keeps the page in this screen. Any other non-null scheme is re-launched as a browsable VIEW
     * intent, with pageType filled from Kanas when absent, and this activity finishes. A null
     * scheme falls through and is loaded as is.
     */
    private void parseIntentUrl() {
        Uri data = getIntent().getData();
        String scheme = data.getScheme();
        if ((scheme != null && !scheme.startsWith("http"))) {
            if (TextUtils.isEmpty(data.getQueryParameter("pageType"))) {
                data = data.buildUpon()
                    .appendQueryParameter("pageType", Kanas.get().getReferNameOfCurrentPage())
                    .build();
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(data);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // NEW_TASK lets the target app open in its own task rather than on top of this
            // finishing activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityCompat.startActivity(this, intent, null);

            finish();
            return;
        }

        this.url = data.toString();
    }

    private void initViews() {
        titleBar = findViewById(com.kwai.hisense.R.id.title_bar);
        toolBar = findViewById(R.id.tool_bar);
        titleBar.setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.load_progress);
        webView = findViewById(R.id.webview);
        refreshLayout = findViewById(R.id.refresh_layout);
        // The built-in indicator is switched off, and the layout's ProgressBar becomes the
        // external progress view that DefaultWebView shows and hides.
        webView.setDefaultProgressShown(false);
        webView.setProgressView(progressBar);
        // A fully transparent background (alpha 0) lets the layout behind the page show until the
        // page paints.
        webView.setBackgroundColor(0x00000000);
        toolBar.setNavLeftClickListener(view -> onNavLeftClick(view));
        toolBar.setNavCloseClickListener(view -> onNavCloseClick(view));
    }

    private void onNavLeftClick(View view) {
        goBackOrFinish();
    }

    /**
     * The isDestroyed check avoids calling finish on an activity that is already destroyed.
     */
    private void onNavCloseClick(View view) {
        if (!this.isDestroyed()) {
            this.finish();
        }
    }

    /**
     * One WebClientLogger is shared by the bridge, the host and the web view, so all their events
     * go to the same logger. Its url is set before start, so the logger knows the page from the
     * beginning.
     */
    private void initWebBridge() {
        clientLogger = new WebClientLogger(webView);
        if (webView.getJsBridge() != null) {
            webView.getJsBridge().setClientLogger(clientLogger);
        }
        if (webView.getHost() != null) {
            webView.getHost().setClientLogger(clientLogger);
        }
        webView.setWebviewClientLogger(clientLogger);
        clientLogger.setUrl(url);
        clientLogger.start();
    }


    /**
     * Enabling turns on nested scrolling (API 21 and later) and attaches refreshListener.
     * Disabling only turns the layout off and leaves any listener attached.
     */
    private void setRefreshEnabled(boolean enabled) {
        if (this.refreshLayout == null) {
            return;
        }

        if (enabled) {
            refreshLayout.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                refreshLayout.setNestedScrollingEnabled(true);
            }
            refreshLayout.setOnRefreshListener(this.refreshListener);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView.getJsBridge() != null && webView.getJsBridge() instanceof NewWebJsBridge) {
            if (pageRefreshPending) {
                ((NewWebJsBridge) webView.getJsBridge()).dispatchEvent("listenPageRefresh", null);
            }
        }
    }

    /**
     * Runs three checks in order: canRefresh, then network connectivity, then triggerPullRefresh.
     * A failed check stops the spinner at once instead of waiting for the timeout.
     */
    private final OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {

            if (refreshLayout == null) {
                return;
            }

            if (!canRefresh()) {
                refreshLayout.setRefreshing(false);
            } else if (!NetworkUtils.isNetworkConnected(HisenseApplication.getAppContext())) {
                ToastUtil.showToast(R.string.network_unavailable);
                refreshLayout.setRefreshing(false);
            } else {
                triggerPullRefresh();
            }
        }
    };

    // Stops the refresh indicator if the page has not done so in time
    private Runnable refreshTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Stops the spinner only when it is still showing, so a refresh the page has already
            // finished is left alone.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    /**
     * Returns true, so every pull goes on to the network check.
     */
    private boolean canRefresh() {
        return true;
    }

    private void bindBridgeCallbacks() {
        if (webView.getJsBridge() == null) {
            return;
        }

        // Every bridge callback, whatever its method and payload, is passed to onBridgeEvent.
        webView.getJsBridge().setBridgeCallback((method, payload) -> onBridgeEvent((Object) method, (Object) payload));
    }

    private static void onBridgeEvent(Object method, Object payload) {
        if (method != null && !(method instanceof String)) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // The teardown order is: stop loading, detach child views and the client, release, drop
        // the bridge callback and destroy the bridge, stop cookie sync unless the host asks to
        // keep it, and detach from the parent before destroy. Any Throwable is swallowed, and the
        // finally block makes sure super.onDestroy always runs.
        try {

            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);

                webView.release();

                if (webView.getJsBridge() instanceof NewWebJsBridge) {
                    webView.getJsBridge().setBridgeCallback((JsBridge.BridgeCallback) null);
                    ((NewWebJsBridge) webView.getJsBridge()).destroy();
                }

                if (webView.getHost() != null && !webView.getHost().shouldKeepCookieSync()) {
                    // CookieSyncManager is a process-wide singleton, so stopping it affects every
                    // web view in the app, which is why the host can ask to keep it running.
                    CookieSyncManager.getInstance().stopSync();
                }

                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }

                webView.setPageLoadingListener(new DefaultWebView.PageLoadingListener() {
                    @Override
                    public void onPageStarted(String url) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageFinished(String url, boolean isReceivedError) {
                        progressBar.setVisibility(View.GONE);
                    }
                });

                webView.destroy();
                webView = null;
            }

            // Removes a pending refresh timeout so it cannot touch refreshLayout after the
            // activity is gone.
            ThreadUtils2.removeCallbacks(refreshTimeoutTask);

            if (clientLogger != null) {
                clientLogger.stop();
            }

        } catch (Throwable t) {
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // The title update is posted to the global UI handler, so the toolbar changes on the main
        // thread even when setTitle is called from elsewhere.
        GlobalData.getGlobalUIHandler().post(() -> setToolbarTitle(title));
    }

    private void setToolbarTitle(CharSequence title) {
        // Empty titles and titles starting with "http" are ignored, so a page whose title is just
        // its URL leaves the toolbar title unchanged.
        if (null != toolBar && !TextUtils.isEmpty(title) && !title.toString().startsWith("http")) {
            toolBar.setMidTitle(title.toString());
        }
    }

    /**
     * Goes back one entry in the web history when there is one. Otherwise it finishes the
     * activity, which is also what the system back key does.
     */
    public void goBackOrFinish() {
        if (!webView.canGoBack()) {
            if (!this.isDestroyed()) {
                this.finish();
            }
            return;
        }
        webView.goBack();
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void triggerPullRefresh() {
        if (null != webView && webView.getJsBridge() != null && webView.getJsBridge() instanceof NewWebJsBridge) {
            ((NewWebJsBridge) webView.getJsBridge()).dispatchEvent("listenPagePullToRefresh", null);
        }
        ((Vibrator) (getSystemService(VIBRATOR_SERVICE))).vibrate(100L);
        // Removing the task before posting keeps a single pending timeout. Each new pull restarts
        // the 5000 ms window instead of stacking timeouts.
        ThreadUtils2.removeCallbacks(refreshTimeoutTask);
        ThreadUtils2.postDelayed(refreshTimeoutTask, 5000L);
    }

}
