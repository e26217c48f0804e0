/*
 * Extends the Tencent X5 WebView with a thin progress bar over the page, wiring to a host, touch
 * routing and teardown. setHost installs a WebHost's clients, its JsBridge under JsBridge.NAME and
 * its user agent, and release removes the bridge again. onPageStarted and onPageFinished show and
 * hide the bar. Touches go first to an optional KwaiWebViewCallbackClient, while disallowIntercept
 * and onOverScrolled decide when the parent may take a gesture. Several overrides begin with a
 * PatchProxy check that can end the call before the normal body runs.
 */
package com.velbeno.drabelia.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.velbeno.drabelia.webview.logger.ClientLogger;

import java.util.HashMap;
import java.util.Map;

import app.analytics.KanasReporter;
import app.task2.WebCookieInjector;
import app.util6.AppContextHolder;

public class KwaiWebView extends WebView {
    /**
     * Sent to the parent on every intercept check; while true, the parent cannot take the gesture
     * until an edge overscroll releases it.
     */
    public boolean disallowIntercept = false;
    private WebHost host;
    private ClientLogger clientLogger;
    private KwaiWebViewCallbackClient callbackClient;
    // The built-in load progress: a thin bar over the top of the page, shown while a page loads.
    private final ProgressBar progressBar;

    public KwaiWebView(Context context) {
        this(context, null);
    }

    public KwaiWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KwaiWebView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KwaiWebView, style, 0);
        a.recycle();
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        // The bar is 3 dp high, converted to pixels and truncated: density 2.0 gives 6 px, and
        // density 1.5 gives 4 px (from 4.5).
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));

        // Subclasses opt in by overriding requiresVideoUserGesture. The setting is sent only when
        // the X5 extension is present, so the system core keeps its own default.
        if (requiresVideoUserGesture()) {
            if (getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                // true表示会要求 video 播放需要顾客手势
                data.putBoolean("require", true);
                getX5WebViewExtension().invokeMiscMethod("setVideoPlaybackRequiresUserGesture", data);
            }
        }
    }

    /**
     * Hosts the page: the host's clients take its loading and progress, its bridge is the page's
     * window.imv, and its user agent is added to the view's.
     */
    public void setHost(WebHost host) {
        this.host = host;
        setWebViewClient(host.webViewClient());
        setWebChromeClient(host.webChromeClient());
        addJavascriptInterface(host.getJsBridge(), JsBridge.NAME);
        getSettings().setJavaScriptEnabled(true);
        // Appends to the current agent string, so each further setHost call appends the host's
        // agent again.
        getSettings().setUserAgentString(getSettings().getUserAgentString() + host.getUserAgent());
    }

    public WebHost getHost() {
        return host;
    }

    public JsBridge getJsBridge() {
        // Null until setHost has been called.
        return host != null ? host.getJsBridge() : null;
    }

    public void setWebviewClientLogger(ClientLogger clientLogger) {
        this.clientLogger = clientLogger;
    }

    /** Takes the host's bridge off the page, so the page can no longer call it. */
    public void release() {
        // Only the bridge is removed; host stays set, so getHost and getJsBridge still return it
        // afterwards.
        if (host != null) {
            removeJavascriptInterface(JsBridge.NAME);
        }
    }

    public void setProgress(int newProgress) {
        // The bar keeps ProgressBar's default range of 0 to 100, since no maximum is set.
        progressBar.setProgress(newProgress);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void onPageStarted(String url) {
        setProgressVisibility(View.VISIBLE);
    }

    public void onPageFinished(String url, boolean isReceivedError) {
        setProgressVisibility(View.GONE);
        // The logger is optional. A load that received an error is logged as pageFailed, and any
        // other load as pageFinished.
        if (clientLogger != null) {
            clientLogger.log(isReceivedError ? "pageFailed" : "pageFinished", url);
        }
    }

    public void setKwaiWebViewCallbackClient(KwaiWebViewCallbackClient client) {
        callbackClient = client;
    }

    /** With a callback client set, it gets the touches first; it hands them on with super_onTouchEvent. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return callbackClient != null ? callbackClient.onTouchEvent(ev, this) : super.dispatchTouchEvent(ev);
    }

    public boolean super_onTouchEvent(MotionEvent ev) {
        // Calls the base dispatch directly, so a callback client can pass the event on without
        // re-entering this class's dispatchTouchEvent and looping.
        return super.dispatchTouchEvent(ev);
    }

    public boolean requiresVideoUserGesture() {
        // False here. A subclass that returns true makes the constructor ask X5 to require a user
        // gesture for video playback.
        return false;
    }

    public void reportWithParams(Map<String, String> params, Map<String, String> cookies) {
        if (PatchProxy.applyVoidTwoRefs(params, cookies, this, KwaiWebView.class, "1")) {
            return;
        }
        // The maps are stored with WebCookieInjector before injectCookies is called for this view.
        WebCookieInjector.setCookieMaps(params, cookies);
        WebCookieInjector.injectCookies(this);
    }

    public void reportX5LoadStatus() {
        if (PatchProxy.applyVoid(null, this, KwaiWebView.class, "2")) {
            return;
        }
        // Reports only on API 25 and below when the X5 extension is absent, which is the case the
        // debug label calls System Core; each flag is "1" or "0".
        if (Build.VERSION.SDK_INT <= 25 && getX5WebViewExtension() == null) {
            Map<String, String> params = new HashMap<>(5);
            params.put("loaded", "0");
            params.put("can_load", QbSdk.canLoadX5(getContext()) ? "1" : "0");
            params.put("init", QbSdk.isTbsCoreInited() ? "1" : "0");
            params.put("tbs_sdk", "" + QbSdk.getTbsSdkVersion());
            params.put("tbs_version", "" + QbSdk.getTbsVersion(getContext()));
            KanasReporter.reportCustomStatWithMap("X5_WEB_VIEW_LOAD_STATUS", params, false);

            // Afterwards the X5 download is allowed over mobile data and resumed.
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.resumeDownload();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, KwaiWebView.class, "3")) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, KwaiWebView.class, "4")) {
            return;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Object result = PatchProxy.applyOneRefs(ev, this, KwaiWebView.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The flag is sent again on each intercept check, so a change to disallowIntercept takes
        // effect with the next touch event.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        // Neither scrolls nor passes the request to ancestors, so a child that asks to be shown
        // never scrolls this view or its parents.
        return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(KwaiWebView.class)
            && PatchProxy.applyVoidFourRefs(l, t, oldl, oldt, this, KwaiWebView.class, "5")) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        if (PatchProxy.isSupport(KwaiWebView.class)
            && PatchProxy.applyVoidFourRefs(scrollX, scrollY, clampedX, clampedY, this, KwaiWebView.class, "6")) {
            return;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At a horizontal or vertical edge the parent may intercept again, for example to take
        // over a swipe the page can no longer scroll. The next intercept check sends
        // disallowIntercept again.
        if ((clampedX || clampedY) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.applyVoid(null, this, KwaiWebView.class, "9")) {
            return;
        }
        // Loading stops and the clients and download listener are cleared before the view leaves
        // its parent; super.destroy runs last, on a view that is already detached.
        stopLoading();
        setWebViewClient(null);
        setWebChromeClient(null);
        setDownloadListener(null);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // This also removes the progress bar, so setProgress and setProgressVisibility no longer
        // show anything.
        removeAllViews();
        destroyDrawingCache();
        clearHistory();

        super.destroy();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (PatchProxy.isSupport(KwaiWebView.class)) {
            Object result = PatchProxy.applyThreeRefs(canvas, child, Long.valueOf(drawingTime), this, KwaiWebView.class, "8");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        boolean result = super.drawChild(canvas, child, drawingTime);

        // In debuggable builds each child is labelled with the active core. drawChild runs once
        // per child, so the label is redrawn after each one, at x 10 and baseline 100 px, in red
        // with alpha 0x7f.
        if (AppContextHolder.isDebuggable()) {
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(36);
            paint.setAntiAlias(true);
            if (getX5WebViewExtension() != null) {
                canvas.drawText("X5 Core, version: " + QbSdk.getTbsVersion(getContext()), 10, 100, paint);
            } else {
                canvas.drawText("System Core", 10, 100, paint);
            }
            canvas.restore();
        }

        return result;
    }
}
