/*
 * Presents one Android view whose web content comes from one of two back ends, chosen by
 * KsWebViewUtils.useSysWebView(). One is a nested SysWebView that extends the platform
 * android.webkit.WebView and sits inside this layout. The other is a WebViewProvider from
 * WebViewFactory, driven through its view and scroll delegates. Most public methods test that
 * flag, forward the call, and on the provider path first call checkThread() against the Looper
 * captured at construction. Static helpers split the same way, calling android.webkit.WebView
 * statics behind ApiLevelChecker gates or the factory statics otherwise. SysWebView re-enters this
 * view's overrides with inSysCallback set, and PrivateAccess, given to the factory, exposes this
 * view's superclass and reflective View access to the provider.
 */
package com.kuaishou.webkit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.textclassifier.TextClassifier;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.kuaishou.webkit.adapter.WebBackForwardListAdapter;
import com.kuaishou.webkit.adapter.BaseCommentViewHolder;
import com.kuaishou.webkit.extension.KsCoreListener;
import com.kuaishou.webkit.extension.KsWebSettings;
import com.kuaishou.webkit.extension.KsWebView;
import com.kuaishou.webkit.extension.KwSdk;
import com.kuaishou.webkit.internal.KsWebViewUtils;

import compat.WebViewClientAdapter;
import compat.WebViewRenderProcessAdapter;
import compat.WebViewRenderProcessClientAdapter;
import compat.ApiLevelChecker;
import compat.ValueCallbackAdapter;
import compat.VisualStateCallbackAdapter;
import compat.WebChromeClientAdapter;
import compat.WebMessageAdapter;
import compat.WebMessagePortAdapter;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import util.TimingRecorder;
import util.Logger2;

/**
 * Implements the global-focus and hierarchy listener interfaces, but both sets of callbacks below
 * have empty bodies; all routing to a back end happens in the View overrides and public methods.
 */
public class WebView extends AbsoluteLayout
        implements ViewTreeObserver.OnGlobalFocusChangeListener, ViewGroup.OnHierarchyChangeListener {
    /**
     * Values for setRendererPriorityPolicy; 0 (RENDERER_PRIORITY_WAIVED) is also what
     * getRendererRequestedPriority returns on the system path below API 26.
     */
    public static final int RENDERER_PRIORITY_BOUND = 1;
    public static final int RENDERER_PRIORITY_IMPORTANT = 2;
    public static final int RENDERER_PRIORITY_WAIVED = 0;
    public static final String SCHEME_GEO = "geo:0,0?q=";
    public static final String SCHEME_MAILTO = "mailto:";
    public static final String SCHEME_TEL = "tel:";
    public static final String TAG = "WebView";
    /**
     * Static and volatile, so the last constructor's write applies to all instances: the system
     * path sets it false, the provider path sets it from the app's targetSdkVersion. When true,
     * checkThread() throws instead of only logging.
     */
    public static volatile boolean strictThreadCheck = false;
    /**
     * Created lazily by initFindListenerDistributor() and registered with the provider once;
     * afterwards only its two listener slots change.
     */
    public FindListenerDistributor findListenerDistributor;
    // Set while a SysWebView callback is forwarded here, so the call goes back to the system implementation.
    public boolean inSysCallback;
    /**
     * Built on first use by getKsWebView(); its anonymous subclass answers getWebView() with this
     * outer view.
     */
    public KsWebView ksWebView;
    /**
     * Assigned only on the system path, by createWebViewProvider(), and only after the child was
     * added successfully; if that step threw, it stays null.
     */
    public SysWebView sysWebView;
    /**
     * Looper of the constructing thread, or null if that thread has none, in which case
     * checkThread() does nothing. getWebViewLooper() returns it on the provider path.
     */
    public final Looper threadLooper = Looper.myLooper();

    /**
     * Has no field initializer, so a provider created while the superclass constructor is still
     * running is kept when field initializers run. Provider-path methods assume it is set; it
     * stays null on the system path.
     */
    public WebViewProvider webViewProvider;
    /**
     * Reflective handles on View's mScrollX and mScrollY, resolved in the constructor on the
     * provider path only; PrivateAccess writes through them to move the scroll position without
     * going through scrollTo.
     */
    public Field scrollXField;
    public Field scrollYField;

    /**
     * Called by the provider directly, or on the system path by an adapter in setPictureListener
     * that substitutes this outer view for the platform view.
     */
    @Deprecated
    public interface PictureListener {
        @Deprecated
        void onNewPicture(WebView webView, Picture picture);
    }

    /**
     * Source-retention marker on setRendererPriorityPolicy's int parameter; it lists no allowed
     * values, so nothing checks the range.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RendererPriority {
    }

    /**
     * Static, set by the first constructor to reach the end of construction; it gates the one-time
     * KsCoreListener reports there, and is set even when no listener is registered.
     */
    public static boolean firstViewCreated = false;

    /**
     * Receives the picture from capturePictureAsync(), either later from the provider or
     * synchronously inside that call.
     */
    public static abstract class CapturePictureAsyncCallback {
        public abstract void onFinished(Picture picture);
    }

    /**
     * Passed to postVisualStateCallback(); on the system path it is wrapped in
     * VisualStateCallbackAdapter before reaching the platform view.
     */
    public static abstract class VisualStateCallback {
        public abstract void onComplete(long j);
    }

    /**
     * Mutable hit-test record: type holds one of the constants below and is 0 (UNKNOWN_TYPE) until
     * set, extra holds the detail string for that type. On the system path getHitTestResult()
     * fills a new instance from the platform result.
     */
    public static class HitTestResult {
        @Deprecated
        public static final int ANCHOR_TYPE = 1;
        public static final int EDIT_TEXT_TYPE = 9;
        public static final int EMAIL_TYPE = 4;
        public static final int GEO_TYPE = 3;
        @Deprecated
        public static final int IMAGE_ANCHOR_TYPE = 6;
        public static final int IMAGE_TYPE = 5;
        public static final int PHONE_TYPE = 2;
        public static final int SRC_ANCHOR_TYPE = 7;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;
        public static final int UNKNOWN_TYPE = 0;
        public String extra;
        public int type = 0;

        public String getExtra() {
            return this.extra;
        }

        public int getType() {
            return this.type;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Holder for handing a WebView across threads; both accessors synchronize on the transport
     * instance, so a set is visible to a later get on another thread.
     */
    public class WebViewTransport {
        public WebView webView;

        public synchronized WebView getWebView() {
            return this.webView;
        }

        public synchronized void setWebView(WebView webview) {
            this.webView = webview;
        }
    }

    /**
     * Lets two listeners share the provider's single find-listener slot: setFindDialogFindListener
     * fills dialogListener and setFindListener fills listener. Each result goes to the dialog
     * listener first, then to the other, and a null slot is skipped.
     */
    public class FindListenerDistributor implements FindListener {
        public FindListener dialogListener;
        public FindListener listener;

        /**
         * Constructed only by initFindListenerDistributor() in the outer class.
         */
        private FindListenerDistributor() {
        }

        @Override
        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
            if (this.dialogListener != null) {
                this.dialogListener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
            }
            if (this.listener != null) {
                this.listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
            }
        }
    }

    public interface FindListener {
        void onFindResultReceived(int currentIndex, int totalCount, boolean finished);
    }

    /**
     * Both notification toggles have empty bodies; neither back end is called.
     */
    @Deprecated
    public static void disablePlatformNotifications() {
    }

    @Deprecated
    public static void enablePlatformNotifications() {
    }

    /**
     * On the system path the platform call needs API 21; below that the method returns without
     * running onCleared. The provider path hands the request to the factory statics.
     */
    public static void clearClientCertPreferences(Runnable onCleared) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(21, TAG, "clearClientCertPreferences(onCleared)")) {
                android.webkit.WebView.clearClientCertPreferences(onCleared);
            }
            return;
        }
        getFactory().getStatics().clearClientCertPreferences(onCleared);
    }

    /**
     * Disables both back ends: the factory switch is flipped unconditionally, the platform one
     * only from API 28.
     */
    public static void disableWebView() {
        WebViewFactory.disableWebView();
        if (ApiLevelChecker.isApiAvailable(28, TAG, "disableWebView()")) {
            android.webkit.WebView.disableWebView();
        }
    }

    /**
     * Same split as clearClientCertPreferences; below API 21 on the system path nothing happens.
     */
    public static void enableSlowWholeDocumentDraw() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(21, TAG, "enableSlowWholeDocumentDraw()")) {
                android.webkit.WebView.enableSlowWholeDocumentDraw();
            }
            return;
        }
        getFactory().getStatics().enableSlowWholeDocumentDraw();
    }

    /**
     * Uses the platform implementation on both paths; any exception is printed and reported as
     * null.
     */
    @Deprecated
    public static String findAddress(String addr) {
        try {
            return android.webkit.WebView.findAddress(addr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * System path looks the platform method up by name and invokes it as a static with a null
     * receiver; a missing method or any failure is logged as a warning and ignored.
     */
    public static void freeMemoryForTests() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                clazz.getMethod("freeMemoryForTests").invoke((Object) null);
                return;
            } catch (Exception e) {
                Logger2.warn(TAG, "Method freeMemoryForTests() catch Exception: " + e);
                return;
            }
        }
        getFactory().getStatics().freeMemoryForTests();
    }

    /**
     * Provider path returns whatever package WebViewFactory loaded, possibly null; the system path
     * needs API 26 and returns null below.
     */
    public static PackageInfo getCurrentWebViewPackage() {
        if (!KsWebViewUtils.useSysWebView()) {
            PackageInfo loadedPackageInfo = WebViewFactory.getLoadedPackageInfo();
            return loadedPackageInfo != null ? loadedPackageInfo : null;
        } else if (!ApiLevelChecker.isApiAvailable(26, TAG, "getCurrentWebViewPackage()")) {
            return null;
        } else {
            return android.webkit.WebView.getCurrentWebViewPackage();
        }
    }

    /**
     * Provider-path statics that need the factory provider, and createWebViewProvider(), obtain it
     * here.
     */
    public static WebViewFactoryProvider getFactory() {
        return WebViewFactory.getProvider();
    }

    /**
     * Null below API 27 on the system path.
     */
    public static Uri getSafeBrowsingPrivacyPolicyUrl() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(27, TAG, "getSafeBrowsingPrivacyPolicyUrl()")) {
                return android.webkit.WebView.getSafeBrowsingPrivacyPolicyUrl();
            }
            return null;
        }
        return getFactory().getStatics().getSafeBrowsingPrivacyPolicyUrl();
    }

    /**
     * Null below API 28 on the system path; the provider path returns the factory's own class
     * loader.
     */
    public static ClassLoader getWebViewClassLoader() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(28, TAG, "getWebViewClassLoader()")) {
                return android.webkit.WebView.getWebViewClassLoader();
            }
            return null;
        }
        return getFactory().getWebViewClassLoader();
    }

    /**
     * Only WebViewFactory is told the suffix; the platform WebView's data directory suffix is not
     * set here.
     */
    public static void setDataDirectorySuffix(String suffix) {
        WebViewFactory.setDataDirectorySuffix(suffix);
    }

    /**
     * On the system path the callback is wrapped in ValueCallbackAdapter and a null callback stays
     * null; below API 27 the call is dropped without invoking the callback.
     */
    public static void setSafeBrowsingWhitelist(List<String> domains, ValueCallback<Boolean> callback) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(27, TAG, "setSafeBrowsingWhitelist(hosts, callback)")) {
                android.webkit.WebView.setSafeBrowsingWhitelist(domains,
                        callback != null ? new ValueCallbackAdapter<>(callback) : null);
                return;
            }
            return;
        }
        getFactory().getStatics().setSafeBrowsingWhitelist(domains, callback);
    }

    /**
     * System path requires API 19 by a direct SDK_INT check; the constructor calls this with true
     * when dev mode is on.
     */
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        if (KsWebViewUtils.useSysWebView()) {
            if (Build.VERSION.SDK_INT >= 19) {
                android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
            }
            return;
        }
        getFactory().getStatics().setWebContentsDebuggingEnabled(enabled);
    }

    /**
     * The provider path maps to the factory's initSafeBrowsing; the system path wraps the callback
     * as setSafeBrowsingWhitelist does.
     */
    public static void startSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(27, TAG, "startSafeBrowsing(context, callback)")) {
                android.webkit.WebView.startSafeBrowsing(context,
                        callback != null ? new ValueCallbackAdapter<>(callback) : null);
                return;
            }
            return;
        }
        getFactory().getStatics().initSafeBrowsing(context, callback);
    }

    /**
     * Idempotent: each branch builds its back end only while its field is null, so repeated calls
     * from the constructor, onVisibilityChanged and setOverScrollMode create at most one. The
     * system path makes the SysWebView focusable in touch mode and adds it with -1 by -1
     * (MATCH_PARENT) params through the two-argument addView, which is not overridden, so it lands
     * in this layout. The provider path passes this view and a new PrivateAccess to the factory.
     * Failures are printed and swallowed, leaving the field null.
     */
    public final void createWebViewProvider() {
        // Runs on each call, even when the back end already exists.
        KsWebViewUtils.onWebViewBeforeCreate();
        if (KsWebViewUtils.useSysWebView()) {
            if (this.sysWebView == null) {
                SysWebView that = new SysWebView(this, getContext());
                try {
                    that.setFocusableInTouchMode(true);
                    addView(that, new ViewGroup.LayoutParams(-1, -1));
                    this.sysWebView = that;
                    if (ApiLevelChecker.isApiAvailable(26, TAG, "getWebViewClient()") && this.sysWebView.getWebViewClient() != null) {
                        this.sysWebView.setWebViewClient(new WebViewClientAdapter(this, new WebViewClient()));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else {
            checkThread();
            if (this.webViewProvider == null) {
                try {
                    this.webViewProvider = getFactory().createWebView(this, new PrivateAccess());
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
    }

    /**
     * Typical forwarding shape used by most instance methods: the system path calls sysWebView
     * directly, the provider path checks the calling thread and then calls the provider.
     */
    public void addJavascriptInterface(Object javascriptInterface, String name) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.addJavascriptInterface(javascriptInterface, name);
            return;
        }
        checkThread();
        this.webViewProvider.addJavascriptInterface(javascriptInterface, name);
    }

    /**
     * On the system path children go into the inner SysWebView, not this layout; two-argument
     * addView calls, such as the SysWebView itself and the dev-mode label, bypass this and attach
     * to this layout.
     */
    @Override
    public void addView(View child) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.addView(child);
        } else {
            super.addView(child);
        }
    }

    /**
     * Below API 26 on the system path the autofill values are dropped.
     */
    @Override
    public void autofill(SparseArray<AutofillValue> autofillValues) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(26, TAG, "autofill(value)")) {
                this.sysWebView.autofill(autofillValues);
                return;
            }
            return;
        }
        this.webViewProvider.getViewDelegate().autofill(autofillValues);
    }

    /**
     * Provider path only, since it dereferences webViewProvider. The distributor is registered on
     * the first call; later calls reuse it so setting one listener does not replace the other.
     */
    public final void initFindListenerDistributor() {
        if (this.findListenerDistributor == null) {
            this.findListenerDistributor = new FindListenerDistributor();
            this.webViewProvider.setFindListener(this.findListenerDistributor);
        }
    }

    public boolean canGoBack() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.canGoBack();
        }
        checkThread();
        return this.webViewProvider.canGoBack();
    }

    public boolean canGoBackOrForward(int steps) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.canGoBackOrForward(steps);
        }
        checkThread();
        return this.webViewProvider.canGoBackOrForward(steps);
    }

    public boolean canGoForward() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.canGoForward();
        }
        checkThread();
        return this.webViewProvider.canGoForward();
    }

    @Deprecated
    public boolean canZoomIn() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.canZoomIn();
        }
        checkThread();
        return this.webViewProvider.canZoomIn();
    }

    @Deprecated
    public boolean canZoomOut() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.canZoomOut();
        }
        checkThread();
        return this.webViewProvider.canZoomOut();
    }

    @Deprecated
    public Picture capturePicture() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.capturePicture();
        }
        checkThread();
        return this.webViewProvider.capturePicture();
    }

    /**
     * Returns false on the system path without calling back. On the provider path with async
     * compositing the provider captures and reports; otherwise the picture is captured
     * synchronously, the callback runs before this returns, and the result is true.
     */
    public boolean capturePictureAsync(CapturePictureAsyncCallback callback) {
        if (KsWebViewUtils.useSysWebView()) {
            return false;
        }
        checkThread();
        if (getKsWebView().hasEnableAsyncCompositing()) {
            return this.webViewProvider.capturePictureAsync(callback);
        }
        callback.onFinished(capturePicture());
        return true;
    }

    /**
     * Skipped when the constructing thread had no Looper. On a mismatch a Throwable is built only
     * to capture the stack, logged as a warning, and rethrown inside a RuntimeException when
     * strictThreadCheck is set. Example: built on the main thread and called from a worker with no
     * Looper, the message names the worker and reads "called on null".
     */
    public void checkThread() {
        if (this.threadLooper != null && Looper.myLooper() != this.threadLooper) {
            Throwable throwable = new Throwable(
                    "A WebView method was called on thread '" + Thread.currentThread().getName()
                            + "'. All WebView methods must be called on the same thread. "
                            + "(Expected Looper " + this.threadLooper + " called on " + Looper.myLooper()
                            + ", FYI main Looper is " + Looper.getMainLooper() + ")");
            Logger2.warn(TAG, Log.getStackTraceString(throwable));
            if (strictThreadCheck) {
                throw new RuntimeException(throwable);
            }
        }
    }

    public void clearCache(boolean includeDiskFiles) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.clearCache(includeDiskFiles);
            return;
        }
        checkThread();
        this.webViewProvider.clearCache(includeDiskFiles);
    }

    public void clearFormData() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.clearFormData();
            return;
        }
        checkThread();
        this.webViewProvider.clearFormData();
    }

    public void clearHistory() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.clearHistory();
            return;
        }
        checkThread();
        this.webViewProvider.clearHistory();
    }

    public void clearMatches() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.clearMatches();
            return;
        }
        checkThread();
        this.webViewProvider.clearMatches();
    }

    public void clearSslPreferences() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.clearSslPreferences();
            return;
        }
        checkThread();
        this.webViewProvider.clearSslPreferences();
    }

    @Deprecated
    public void clearView() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.clearView();
            return;
        }
        checkThread();
        this.webViewProvider.clearView();
    }

    /**
     * The platform method is protected, so it is found with getDeclaredMethod on
     * android.webkit.WebView, made accessible and invoked on sysWebView; any reflection or cast
     * failure is logged at debug level and yields 0. The provider path asks its scroll delegate.
     */
    @Override
    public int computeHorizontalScrollOffset() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getDeclaredMethod("computeHorizontalScrollOffset");
                subMethod.setAccessible(true);
                return ((Integer) subMethod.invoke(this.sysWebView)).intValue();
            } catch (Exception e) {
                Logger2.debug(TAG, "Method computeHorizontalScrollOffset() catches exception: " + e);
                return 0;
            }
        }
        return this.webViewProvider.getScrollDelegate().computeHorizontalScrollOffset();
    }

    /**
     * Same reflective route as computeHorizontalScrollOffset; 0 on failure.
     */
    @Override
    public int computeHorizontalScrollRange() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getDeclaredMethod("computeHorizontalScrollRange");
                subMethod.setAccessible(true);
                return ((Integer) subMethod.invoke(this.sysWebView)).intValue();
            } catch (Exception e) {
                Logger2.debug(TAG, "Method computeHorizontalScrollRange() catches exception: " + e);
                return 0;
            }
        }
        return this.webViewProvider.getScrollDelegate().computeHorizontalScrollRange();
    }

    /**
     * Only the provider path does work here; its scroll delegate can call back into
     * PrivateAccess.super_computeScroll for the layout's own behaviour.
     */
    @Override
    public void computeScroll() {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getScrollDelegate().computeScroll();
        }
    }

    /**
     * Same reflective route and 0 fallback as the horizontal methods.
     */
    @Override
    public int computeVerticalScrollExtent() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getDeclaredMethod("computeVerticalScrollExtent");
                subMethod.setAccessible(true);
                return ((Integer) subMethod.invoke(this.sysWebView)).intValue();
            } catch (Exception e) {
                Logger2.debug(TAG, "Method computeVerticalScrollExtent() catches exception: " + e);
                return 0;
            }
        }
        return this.webViewProvider.getScrollDelegate().computeVerticalScrollExtent();
    }

    /**
     * Same reflective route and 0 fallback as the horizontal methods.
     */
    @Override
    public int computeVerticalScrollOffset() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getDeclaredMethod("computeVerticalScrollOffset");
                subMethod.setAccessible(true);
                return ((Integer) subMethod.invoke(this.sysWebView)).intValue();
            } catch (Exception e) {
                Logger2.debug(TAG, "Method computeVerticalScrollOffset() catches exception: " + e);
                return 0;
            }
        }
        return this.webViewProvider.getScrollDelegate().computeVerticalScrollOffset();
    }

    /**
     * Same reflective route and 0 fallback as the horizontal methods.
     */
    @Override
    public int computeVerticalScrollRange() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getDeclaredMethod("computeVerticalScrollRange");
                subMethod.setAccessible(true);
                return ((Integer) subMethod.invoke(this.sysWebView)).intValue();
            } catch (Exception e) {
                Logger2.debug(TAG, "Method computeVerticalScrollRange() catches exception: " + e);
                return 0;
            }
        }
        return this.webViewProvider.getScrollDelegate().computeVerticalScrollRange();
    }

    /**
     * Wraps the platform list in WebBackForwardListAdapter; a null platform list gives null.
     */
    public WebBackForwardList copyBackForwardList() {
        if (KsWebViewUtils.useSysWebView()) {
            android.webkit.WebBackForwardList webBackForwardList = this.sysWebView.copyBackForwardList();
            if (webBackForwardList != null) {
                return new WebBackForwardListAdapter(webBackForwardList);
            }
            return null;
        }
        checkThread();
        return this.webViewProvider.copyBackForwardList();
    }

    /**
     * The provider path uses the document name "default", the same fallback the one-argument
     * overload applies to an empty name; the system path needs API 19.
     */
    @Deprecated
    public PrintDocumentAdapter createPrintDocumentAdapter() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(19, TAG, "createPrintDocumentAdapter()")) {
                return this.sysWebView.createPrintDocumentAdapter();
            }
            return null;
        }
        checkThread();
        return this.webViewProvider.createPrintDocumentAdapter("default");
    }

    /**
     * Null below API 23 or when the platform returns no array. Otherwise each port is wrapped in
     * its own WebMessagePortAdapter at the same index, and null entries stay null; a two-port
     * channel gives a two-element array.
     */
    public WebMessagePort[] createWebMessageChannel() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(23, TAG, "createWebMessageChannel()")) {
                android.webkit.WebMessagePort[] webMessagePortArr = this.sysWebView.createWebMessageChannel();
                if (webMessagePortArr == null) {
                    return null;
                }
                int length = webMessagePortArr.length;
                WebMessagePortAdapter[] webMessagePortArr2 = new WebMessagePortAdapter[length];
                for (int i = 0; i < length; i++) {
                    webMessagePortArr2[i] = webMessagePortArr[i] != null ? new WebMessagePortAdapter(
                            webMessagePortArr[i]) : null;
                }
                return webMessagePortArr2;
            }
            return null;
        }
        checkThread();
        return this.webViewProvider.createWebMessageChannel();
    }

    /**
     * Only runs the thread check on the provider path; nothing is dumped.
     */
    @Deprecated
    public void debugDump() {
        if (!KsWebViewUtils.useSysWebView()) {
            checkThread();
        }
    }

    public void destroy() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.destroy();
            return;
        }
        checkThread();
        this.webViewProvider.destroy();
    }

    /**
     * The provider's delegate gets preDispatchDraw before the superclass draws the children, so it
     * can prepare the canvas first.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().preDispatchDraw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * On the provider path the delegate replaces the layout's dispatch;
     * PrivateAccess.super_dispatchKeyEvent lets it reach the superclass behaviour.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.dispatchKeyEvent(event);
        }
        return this.webViewProvider.getViewDelegate().dispatchKeyEvent(event);
    }

    public void documentHasImages(Message response) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.documentHasImages(response);
            return;
        }
        checkThread();
        this.webViewProvider.documentHasImages(response);
    }

    /**
     * Only checks the thread; no back end is called.
     */
    @Deprecated
    public void emulateShiftHeld() {
        checkThread();
    }

    /**
     * From API 19 the platform method gets the wrapped callback. On exactly API 18 a non-empty
     * script is loaded as a javascript: URL instead and resultCallback is not invoked; below 18
     * nothing runs. Example: script "1+1" on API 18 loads "javascript:1+1".
     */
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(19, TAG, "evaluateJavascript(resultCallback)")) {
                this.sysWebView.evaluateJavascript(script,
                        resultCallback != null ? new ValueCallbackAdapter<>(resultCallback) : null);
            } else if (Build.VERSION.SDK_INT == 18 && script != null && !script.isEmpty()) {
                this.sysWebView.loadUrl("javascript:" + script);
            }
        } else {
            checkThread();
            this.webViewProvider.evaluateJavaScript(script, resultCallback);
        }
    }

    /**
     * On the provider path the call is reported to StrictMode as slow, with a message pointing to
     * findAllAsync, before the provider counts matches.
     */
    @Deprecated
    public int findAll(String find) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.findAll(find);
        }
        checkThread();
        StrictMode.noteSlowCall("findAll blocks UI: prefer findAllAsync");
        return this.webViewProvider.findAll(find);
    }

    public void findAllAsync(String find) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.findAllAsync(find);
            return;
        }
        checkThread();
        this.webViewProvider.findAllAsync(find);
    }

    /**
     * The delegate receives the layout's own focus result and may return a different view.
     */
    @Override
    public View findFocus() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.findFocus();
        }
        return this.webViewProvider.getViewDelegate().findFocus(super.findFocus());
    }

    public void findNext(boolean forward) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.findNext(forward);
            return;
        }
        checkThread();
        this.webViewProvider.findNext(forward);
    }

    public void flingScroll(int vx, int vy) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.flingScroll(vx, vy);
            return;
        }
        checkThread();
        this.webViewProvider.flingScroll(vx, vy);
    }

    @Deprecated
    public void freeMemory() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.freeMemory();
            return;
        }
        checkThread();
        this.webViewProvider.freeMemory();
    }

    /**
     * Reports the platform class name on the system path and this class's name otherwise.
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        if (KsWebViewUtils.useSysWebView()) {
            return android.webkit.WebView.class.getName();
        }
        return WebView.class.getName();
    }

    /**
     * Falls back to the layout's default provider when the delegate returns null.
     */
    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getAccessibilityNodeProvider();
        }
        AccessibilityNodeProvider provider = this.webViewProvider.getViewDelegate().getAccessibilityNodeProvider();
        return provider == null ? super.getAccessibilityNodeProvider() : provider;
    }

    public SslCertificate getCertificate() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getCertificate();
        }
        checkThread();
        return this.webViewProvider.getCertificate();
    }

    @ViewDebug.ExportedProperty(category = "webview")
    public int getContentHeight() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getContentHeight();
        }
        checkThread();
        return this.webViewProvider.getContentHeight();
    }

    /**
     * Resolved with getMethod, so only a public method is found; any failure, including the method
     * being absent, gives 0 with a warning.
     */
    @ViewDebug.ExportedProperty(category = "webview")
    public int getContentWidth() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getMethod("getContentWidth");
                return ((Integer) subMethod.invoke(this.sysWebView)).intValue();
            } catch (Exception e) {
                Logger2.warn(TAG, "Method getContentWidth() catch Exception: " + e);
                return 0;
            }
        }
        return this.webViewProvider.getContentWidth();
    }

    /**
     * With async compositing the existing cache is destroyed first so the superclass builds a
     * fresh bitmap during this call; otherwise the superclass returns its cache as it is.
     */
    @Override
    @Deprecated
    public Bitmap getDrawingCache(boolean autoScale) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getDrawingCache(autoScale);
        }
        if (getKsWebView().hasEnableAsyncCompositing()) {
            destroyDrawingCache();
            return super.getDrawingCache(autoScale);
        }
        return super.getDrawingCache(autoScale);
    }

    public Bitmap getFavicon() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getFavicon();
        }
        checkThread();
        return this.webViewProvider.getFavicon();
    }

    /**
     * The delegate receives the layout's handler and may substitute its own.
     */
    @Override
    public Handler getHandler() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getHandler();
        }
        return this.webViewProvider.getViewDelegate().getHandler(super.getHandler());
    }

    /**
     * Copies type and extra from the platform result into this package's HitTestResult; a null
     * platform result gives null.
     */
    public HitTestResult getHitTestResult() {
        if (KsWebViewUtils.useSysWebView()) {
            HitTestResult result = null;
            android.webkit.WebView.HitTestResult sysResult = this.sysWebView.getHitTestResult();
            if (sysResult != null) {
                result = new HitTestResult();
                result.setType(sysResult.getType());
                result.setExtra(sysResult.getExtra());
                return result;
            }
            return result;
        }
        checkThread();
        return this.webViewProvider.getHitTestResult();
    }

    @Deprecated
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getHttpAuthUsernamePassword(host, realm);
        }
        checkThread();
        return this.webViewProvider.getHttpAuthUsernamePassword(host, realm);
    }

    /**
     * Creates the KsWebView on first use through getKsWebView().
     */
    public KsWebSettings getKsWebSettings() {
        return getKsWebView().getWebSettings();
    }

    /**
     * Lazy and unsynchronized: the first caller creates the instance. Several provider-path
     * methods call this only to test hasEnableAsyncCompositing().
     */
    public KsWebView getKsWebView() {
        if (this.ksWebView == null) {
            this.ksWebView = new KsWebView() {
                @Override
                public WebView getWebView() {
                    return WebView.this;
                }
            };
        }
        return this.ksWebView;
    }

    @ViewDebug.ExportedProperty(category = "webview")
    public String getOriginalUrl() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getOriginalUrl();
        }
        checkThread();
        return this.webViewProvider.getOriginalUrl();
    }

    public int getProgress() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getProgress();
        }
        checkThread();
        return this.webViewProvider.getProgress();
    }

    /**
     * Returns false below API 26 on the system path.
     */
    public boolean getRendererPriorityWaivedWhenNotVisible() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(26, TAG, "getRendererPriorityWaivedWhenNotVisible()")) {
                return this.sysWebView.getRendererPriorityWaivedWhenNotVisible();
            }
            return false;
        }
        return this.webViewProvider.getRendererPriorityWaivedWhenNotVisible();
    }

    /**
     * Returns 0, the value of RENDERER_PRIORITY_WAIVED, below API 26 on the system path.
     */
    public int getRendererRequestedPriority() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(26, TAG, "getRendererRequestedPriority()")) {
                return this.sysWebView.getRendererRequestedPriority();
            }
            return 0;
        }
        return this.webViewProvider.getRendererRequestedPriority();
    }

    @Deprecated
    @ViewDebug.ExportedProperty(category = "webview")
    public float getScale() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getScale();
        }
        checkThread();
        return this.webViewProvider.getScale();
    }

    /**
     * On the system path each call wraps the platform settings in a new BaseCommentViewHolder, so
     * two calls return different objects over the same underlying settings.
     */
    public WebSettings getSettings() {
        if (KsWebViewUtils.useSysWebView()) {
            return new BaseCommentViewHolder(this.sysWebView.getSettings());
        }
        checkThread();
        return this.webViewProvider.getSettings();
    }

    /**
     * Declared as Object; null below API 27 on the system path.
     */
    public Object getTextClassifier() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(27, TAG, "getTextClassifier()")) {
                return this.sysWebView.getTextClassifier();
            }
            return null;
        }
        return this.webViewProvider.getTextClassifier();
    }

    @ViewDebug.ExportedProperty(category = "webview")
    public String getTitle() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getTitle();
        }
        checkThread();
        return this.webViewProvider.getTitle();
    }

    /**
     * Public lookup by name on the platform class; any failure is logged and gives null.
     */
    public String getTouchIconUrl() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getMethod("getTouchIconUrl");
                return (String) subMethod.invoke(this.sysWebView);
            } catch (Exception e) {
                Logger2.warn(TAG, "Method getTouchIconUrl() catch Exception: " + e);
                return null;
            }
        }
        return this.webViewProvider.getTouchIconUrl();
    }

    @ViewDebug.ExportedProperty(category = "webview")
    public String getUrl() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getUrl();
        }
        checkThread();
        return this.webViewProvider.getUrl();
    }

    /**
     * Returns the view that renders the content: the inner SysWebView on the system path, this
     * layout otherwise.
     */
    public View getView() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView;
        }
        return this;
    }

    /**
     * Public reflective lookup; failure is logged at debug level and gives 0.
     */
    @Deprecated
    public int getVisibleTitleHeight() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getMethod("getVisibleTitleHeight");
                return ((Integer) subMethod.invoke(this.sysWebView)).intValue();
            } catch (Exception e) {
                Logger2.debug(TAG, "Method getVisibleTitleHeight() catches exception: " + e);
                return 0;
            }
        }
        checkThread();
        return this.webViewProvider.getVisibleTitleHeight();
    }

    /**
     * Only a client installed through setWebChromeClient, and therefore wrapped in
     * WebChromeClientAdapter, is unwrapped and returned; a platform client that is not that
     * adapter gives null, as does any API below 26.
     */
    public WebChromeClient getWebChromeClient() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(26, TAG, "getWebChromeClient()")) {
                android.webkit.WebChromeClient webChromeClient = this.sysWebView.getWebChromeClient();
                if (webChromeClient == null || !(webChromeClient instanceof WebChromeClientAdapter)) {
                    return null;
                }
                return ((WebChromeClientAdapter) webChromeClient).getClient();
            }
            return null;
        }
        checkThread();
        return this.webViewProvider.getWebChromeClient();
    }

    /**
     * With async compositing the position comes from the provider rather than the View's scrollX;
     * on the system path it is the inner view's scrollX.
     */
    public int getWebScrollX() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getScrollX();
        }
        if (getKsWebView().hasEnableAsyncCompositing()) {
            return this.webViewProvider.getScrollX();
        }
        return getScrollX();
    }

    public int getWebScrollY() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.getScrollY();
        }
        if (getKsWebView().hasEnableAsyncCompositing()) {
            return this.webViewProvider.getScrollY();
        }
        return getScrollY();
    }

    /**
     * Unwraps only a WebViewClientAdapter, matching what setWebViewClient installs; anything else,
     * or API below 26, gives null.
     */
    public WebViewClient getWebViewClient() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(26, TAG, "getWebViewClient()")) {
                android.webkit.WebViewClient webViewClient = this.sysWebView.getWebViewClient();
                if (webViewClient == null || !(webViewClient instanceof WebViewClientAdapter)) {
                    return null;
                }
                return ((WebViewClientAdapter) webViewClient).getClient();
            }
            return null;
        }
        checkThread();
        return this.webViewProvider.getWebViewClient();
    }

    /**
     * Null on the system path, where no provider exists.
     */
    public WebViewProvider.ViewDelegate getWebViewDelegate() {
        if (KsWebViewUtils.useSysWebView()) {
            return null;
        }
        return this.webViewProvider.getViewDelegate();
    }

    /**
     * The provider path returns the Looper captured at construction, which may be null; the system
     * path needs API 28.
     */
    public Looper getWebViewLooper() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(28, TAG, "getWebViewLooper()")) {
                return this.sysWebView.getWebViewLooper();
            }
            return null;
        }
        return this.threadLooper;
    }

    /**
     * Null on the system path, where no provider exists.
     */
    public WebViewProvider getWebViewProvider() {
        if (KsWebViewUtils.useSysWebView()) {
            return null;
        }
        return this.webViewProvider;
    }

    /**
     * Wraps a non-null platform render process in WebViewRenderProcessAdapter; null below API 29
     * or when the platform has none.
     */
    public WebViewRenderProcess getWebViewRenderProcess() {
        if (KsWebViewUtils.useSysWebView()) {
            WebViewRenderProcessAdapter webViewRenderProcessAdapter = null;
            if (!ApiLevelChecker.isApiAvailable(29, TAG, "getWebViewRenderProcess()")) {
                return null;
            }
            android.webkit.WebViewRenderProcess webViewRenderProcess = this.sysWebView.getWebViewRenderProcess();
            if (webViewRenderProcess != null) {
                webViewRenderProcessAdapter = new WebViewRenderProcessAdapter(webViewRenderProcess);
            }
            return webViewRenderProcessAdapter;
        }
        checkThread();
        return this.webViewProvider.getWebViewRenderProcess();
    }

    /**
     * Unwraps only a WebViewRenderProcessClientAdapter, matching what
     * setWebViewRenderProcessClient installs; anything else gives null.
     */
    public WebViewRenderProcessClient getWebViewRenderProcessClient() {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(29, TAG, "getWebViewRenderProcessClient()")) {
                android.webkit.WebViewRenderProcessClient webViewRenderProcessClient = this.sysWebView.getWebViewRenderProcessClient();
                if (webViewRenderProcessClient == null || !(webViewRenderProcessClient instanceof WebViewRenderProcessClientAdapter)) {
                    return null;
                }
                return ((WebViewRenderProcessClientAdapter) webViewRenderProcessClient).getClient();
            }
            return null;
        }
        checkThread();
        return this.webViewProvider.getWebViewRenderProcessClient();
    }

    /**
     * Public reflective lookup; failure is logged at debug level and gives null.
     */
    @Deprecated
    public View getZoomControls() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getMethod("getZoomControls");
                return (View) subMethod.invoke(this.sysWebView);
            } catch (Exception e) {
                Logger2.debug(TAG, "Method getZoomControls() catches exception: " + e);
                return null;
            }
        }
        checkThread();
        return this.webViewProvider.getZoomControls();
    }

    public void goBack() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.goBack();
            return;
        }
        checkThread();
        this.webViewProvider.goBack();
    }

    public void goBackOrForward(int steps) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.goBackOrForward(steps);
            return;
        }
        checkThread();
        this.webViewProvider.goBackOrForward(steps);
    }

    public void goForward() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.goForward();
            return;
        }
        checkThread();
        this.webViewProvider.goForward();
    }

    public void invokeZoomPicker() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.invokeZoomPicker();
            return;
        }
        checkThread();
        this.webViewProvider.invokeZoomPicker();
    }

    /**
     * True exactly when the provider back end is in use.
     */
    public boolean isKsWebView() {
        return !KsWebViewUtils.useSysWebView();
    }

    /**
     * Public reflective lookup; any failure is logged and reported as not paused.
     */
    public boolean isPaused() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getMethod("isPaused");
                return ((Boolean) subMethod.invoke(this.sysWebView)).booleanValue();
            } catch (Exception e) {
                Logger2.warn(TAG, "Method isPaused() catch Exception: " + e);
                return false;
            }
        }
        return this.webViewProvider.isPaused();
    }

    public boolean isPrivateBrowsingEnabled() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.isPrivateBrowsingEnabled();
        }
        checkThread();
        return this.webViewProvider.isPrivateBrowsingEnabled();
    }

    /**
     * The provider path reports any virtual id as visible; the system path needs API 28 and
     * returns false below.
     */
    @Override
    public boolean isVisibleToUserForAutofill(int virtualId) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(28, TAG, "isVisibleToUserForAutofill(virtualId)")) {
                return this.sysWebView.isVisibleToUserForAutofill(virtualId);
            }
            return false;
        }
        return true;
    }

    /**
     * Unlike the loadUrl overloads, the data loads do not call KsWebViewUtils.onWebViewLoadUrl.
     */
    public void loadData(String data, String mimeType, String encoding) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.loadData(data, mimeType, encoding);
            return;
        }
        checkThread();
        this.webViewProvider.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            return;
        }
        checkThread();
        this.webViewProvider.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * The load hook runs after the back end has been asked to load, on both paths.
     */
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.loadUrl(url, additionalHttpHeaders);
        } else {
            checkThread();
            this.webViewProvider.loadUrl(url, additionalHttpHeaders);
        }
        KsWebViewUtils.onWebViewLoadUrl(url);
    }

    /**
     * The platform method is not public, so it is opened with setAccessible; any failure is logged
     * at debug level and ignored.
     */
    public void notifyFindDialogDismissed() {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getDeclaredMethod("notifyFindDialogDismissed");
                subMethod.setAccessible(true);
                subMethod.invoke(this.sysWebView);
                return;
            } catch (Exception e) {
                Logger2.debug(TAG, "Method notifyFindDialogDismissed() catches exception: " + e);
                return;
            }
        }
        checkThread();
        this.webViewProvider.notifyFindDialogDismissed();
    }

    /**
     * Ignored on the system path; the provider's delegate receives the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The superclass attaches first, then the delegate is told.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onAttachedToWindow();
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.onCheckIsTextEditor();
        }
        return this.webViewProvider.getViewDelegate().onCheckIsTextEditor();
    }

    /**
     * The superclass is not called; only the provider path reacts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onConfigurationChanged(newConfig);
        }
    }

    /**
     * Any Throwable from the platform view is printed and reported as no input connection (null).
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                return this.sysWebView.onCreateInputConnection(outAttrs);
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
        }
        return this.webViewProvider.getViewDelegate().onCreateInputConnection(outAttrs);
    }

    @Override
    public void onDetachedFromWindow() {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onDetachedFromWindow();
            super.onDetachedFromWindow();
        }
    }

    /**
     * Drag events are reported unhandled on the system path.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {
        if (KsWebViewUtils.useSysWebView()) {
            return false;
        }
        return this.webViewProvider.getViewDelegate().onDragEvent(event);
    }

    /**
     * The layout draws nothing itself on the system path; content comes from the child view.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onDraw(canvas);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onFinishTemporaryDetach();
        }
    }

    /**
     * The delegate is told before the superclass updates focus state.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onFocusChanged(focused, direction, previouslyFocusedRect);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Generic motion events are reported unhandled on the system path.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (KsWebViewUtils.useSysWebView()) {
            return false;
        }
        return this.webViewProvider.getViewDelegate().onGenericMotionEvent(event);
    }

    @Override
    @Deprecated
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
    }

    /**
     * Hover events are reported unhandled on the system path.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (KsWebViewUtils.useSysWebView()) {
            return false;
        }
        return this.webViewProvider.getViewDelegate().onHoverEvent(event);
    }

    /**
     * System path has two callers. When SysWebView.onKeyDown forwarded the event (inSysCallback
     * set), platform handling runs through superOnKeyDown; when the layout itself gets the key,
     * the layout's superclass handles it. A subclass overriding this method therefore runs before
     * the platform view, and its call to super reaches the platform implementation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KsWebViewUtils.useSysWebView()) {
            if (this.inSysCallback) {
                return this.sysWebView.superOnKeyDown(keyCode, event);
            }
            return super.onKeyDown(keyCode, event);
        }
        return this.webViewProvider.getViewDelegate().onKeyDown(keyCode, event);
    }

    /**
     * Same routing as onKeyDown.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (KsWebViewUtils.useSysWebView()) {
            if (this.inSysCallback) {
                return this.sysWebView.superOnKeyMultiple(keyCode, repeatCount, event);
            }
            return super.onKeyMultiple(keyCode, repeatCount, event);
        }
        return this.webViewProvider.getViewDelegate().onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * Same routing as onKeyDown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KsWebViewUtils.useSysWebView()) {
            if (this.inSysCallback) {
                return this.sysWebView.superOnKeyUp(keyCode, event);
            }
            return super.onKeyUp(keyCode, event);
        }
        return this.webViewProvider.getViewDelegate().onKeyUp(keyCode, event);
    }

    @Override
    @Deprecated
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    @Deprecated
    public void onChildViewRemoved(View parent, View child) {
    }

    /**
     * The superclass measures first; the delegate can then replace the result through
     * PrivateAccess.setMeasuredDimension.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * On the system path only a call forwarded from SysWebView reaches the platform
     * implementation; a direct call on the layout does nothing.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (KsWebViewUtils.useSysWebView()) {
            if (this.inSysCallback) {
                this.sysWebView.superOnOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
        } else {
            this.webViewProvider.getViewDelegate().onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    public void onPause() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.onPause();
            return;
        }
        checkThread();
        this.webViewProvider.onPause();
    }

    /**
     * Only the provider path supplies a virtual structure; on the system path this layout adds
     * nothing.
     */
    @Override
    public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onProvideAutofillVirtualStructure(structure, flags);
        }
    }

    @Override
    public void onProvideVirtualStructure(ViewStructure structure) {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onProvideVirtualStructure(structure);
        }
    }

    public void onResume() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.onResume();
            return;
        }
        checkThread();
        this.webViewProvider.onResume();
    }

    /**
     * System path follows the same rule as onKeyDown. On the provider path the layout's superclass
     * is notified only without async compositing, and the delegate is notified in both cases.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (KsWebViewUtils.useSysWebView()) {
            if (this.inSysCallback) {
                this.sysWebView.superOnScrollChanged(l, t, oldl, oldt);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        } else {
            if (!getKsWebView().hasEnableAsyncCompositing()) {
                super.onScrollChanged(l, t, oldl, oldt);
            }
            this.webViewProvider.getViewDelegate().onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * The superclass records the new size before the delegate is told.
     */
    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onSizeChanged(w, h, ow, oh);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onStartTemporaryDetach();
        }
    }

    /**
     * Same routing as onKeyDown; on the system path setOnTouchListener installs listeners on the
     * inner view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (KsWebViewUtils.useSysWebView()) {
            if (this.inSysCallback) {
                return this.sysWebView.superOnTouchEvent(event);
            }
            return super.onTouchEvent(event);
        }
        return this.webViewProvider.getViewDelegate().onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (KsWebViewUtils.useSysWebView()) {
            return false;
        }
        return this.webViewProvider.getViewDelegate().onTrackballEvent(event);
    }

    /**
     * Retries createWebViewProvider(), which builds a back end only if none exists yet, for
     * instance after an earlier creation failure was swallowed.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        createWebViewProvider();
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!KsWebViewUtils.useSysWebView()) {
            this.webViewProvider.getViewDelegate().onWindowFocusChanged(hasWindowFocus);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (!KsWebViewUtils.useSysWebView()) {
            super.onWindowVisibilityChanged(visibility);
            this.webViewProvider.getViewDelegate().onWindowVisibilityChanged(visibility);
        }
    }

    /**
     * Three routes: a call forwarded from SysWebView goes to the platform implementation;
     * otherwise with async compositing the provider decides; otherwise the layout's superclass
     * does.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (this.inSysCallback) {
            return this.sysWebView.superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        if (getKsWebView().hasEnableAsyncCompositing()) {
            return this.webViewProvider.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Fixed answers; the matching overlay setters have empty bodies.
     */
    @Deprecated
    public boolean overlayHorizontalScrollbar() {
        return true;
    }

    @Deprecated
    public boolean overlayVerticalScrollbar() {
        return false;
    }

    public boolean pageDown(boolean bottom) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.pageDown(bottom);
        }
        checkThread();
        return this.webViewProvider.pageDown(bottom);
    }

    public boolean pageUp(boolean top) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.pageUp(top);
        }
        checkThread();
        return this.webViewProvider.pageUp(top);
    }

    public void pauseTimers() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.pauseTimers();
            return;
        }
        checkThread();
        this.webViewProvider.pauseTimers();
    }

    @Override
    public boolean performLongClick() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.performLongClick();
        }
        return this.webViewProvider.getViewDelegate().performLongClick();
    }

    /**
     * On the provider path only a URL accepted by URLUtil.isNetworkUrl is posted; any other URL is
     * loaded with loadUrl and postData is discarded. Neither path calls onWebViewLoadUrl here.
     */
    public void postUrl(String url, byte[] postData) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.postUrl(url, postData);
            return;
        }
        checkThread();
        if (URLUtil.isNetworkUrl(url)) {
            this.webViewProvider.postUrl(url, postData);
        } else {
            this.webViewProvider.loadUrl(url);
        }
    }

    /**
     * The provider method is insertVisualStateCallback; on the system path the call is dropped
     * below API 23.
     */
    public void postVisualStateCallback(long requestId, VisualStateCallback callback) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(23, TAG, "postVisualStateCallback(requestId, callback)")) {
                this.sysWebView.postVisualStateCallback(requestId,
                        callback != null ? new VisualStateCallbackAdapter(callback) : null);
                return;
            }
            return;
        }
        checkThread();
        this.webViewProvider.insertVisualStateCallback(requestId, callback);
    }

    /**
     * The provider path posts to the main frame; on the system path the message is wrapped in
     * WebMessageAdapter and dropped below API 23.
     */
    public void postWebMessage(WebMessage message, Uri targetOrigin) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(23, TAG, "postWebMessage(message, targetOrigin)")) {
                this.sysWebView.postWebMessage(message != null ? new WebMessageAdapter(message) : null, targetOrigin);
                return;
            }
            return;
        }
        checkThread();
        this.webViewProvider.postMessageToMainFrame(message, targetOrigin);
    }

    /**
     * Only checks the thread; no back end is called.
     */
    @Deprecated
    public void refreshPlugins(boolean reloadOpenPages) {
        checkThread();
    }

    public void reload() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.reload();
            return;
        }
        checkThread();
        this.webViewProvider.reload();
    }

    /**
     * On the system path this empties the inner SysWebView, not this layout, so the SysWebView
     * child stays in place.
     */
    @Override
    public void removeAllViews() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.removeAllViews();
        } else {
            super.removeAllViews();
        }
    }

    public void removeJavascriptInterface(String name) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.removeJavascriptInterface(name);
            return;
        }
        checkThread();
        this.webViewProvider.removeJavascriptInterface(name);
    }

    /**
     * On the system path the view is removed from the inner SysWebView's children, not from this
     * layout.
     */
    @Override
    public void removeView(View view) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.requestChildRectangleOnScreen(child, rect, immediate);
        }
        return this.webViewProvider.getViewDelegate().requestChildRectangleOnScreen(child, rect, immediate);
    }

    /**
     * On the provider path the delegate decides and can reach the layout's own focus handling
     * through PrivateAccess.super_requestFocus.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.requestFocus(direction, previouslyFocusedRect);
        }
        return this.webViewProvider.getViewDelegate().requestFocus(direction, previouslyFocusedRect);
    }

    public void requestFocusNodeHref(Message hrefMsg) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.requestFocusNodeHref(hrefMsg);
            return;
        }
        checkThread();
        this.webViewProvider.requestFocusNodeHref(hrefMsg);
    }

    public void requestImageRef(Message msg) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.requestImageRef(msg);
            return;
        }
        checkThread();
        this.webViewProvider.requestImageRef(msg);
    }

    /**
     * Public reflective lookup taking a Bundle and a File; any failure is logged and gives false.
     */
    @Deprecated
    public boolean restorePicture(Bundle b, File src) {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                return ((Boolean) clazz.getMethod("restorePicture", new Class[]{Bundle.class, File.class}).invoke(
                        this.sysWebView, new Object[]{b, src})).booleanValue();
            } catch (Exception e) {
                Logger2.warn(TAG, "Method restorePicture(b, src) catch Exception: " + e);
                return false;
            }
        }
        checkThread();
        return this.webViewProvider.restorePicture(b, src);
    }

    /**
     * Wraps the restored platform list in WebBackForwardListAdapter; a null list gives null.
     */
    public WebBackForwardList restoreState(Bundle inState) {
        if (KsWebViewUtils.useSysWebView()) {
            android.webkit.WebBackForwardList webBackForwardList = this.sysWebView.restoreState(inState);
            if (webBackForwardList != null) {
                return new WebBackForwardListAdapter(webBackForwardList);
            }
            return null;
        }
        checkThread();
        return this.webViewProvider.restoreState(inState);
    }

    public void resumeTimers() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.resumeTimers();
            return;
        }
        checkThread();
        this.webViewProvider.resumeTimers();
    }

    @Deprecated
    public void savePassword(String host, String username, String password) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.savePassword(host, username, password);
            return;
        }
        checkThread();
        this.webViewProvider.savePassword(host, username, password);
    }

    /**
     * Same reflective pattern as restorePicture; false on failure.
     */
    @Deprecated
    public boolean savePicture(Bundle b, File dest) {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                return ((Boolean) clazz.getMethod("savePicture", new Class[]{Bundle.class, File.class}).invoke(
                        this.sysWebView, new Object[]{b, dest})).booleanValue();
            } catch (Exception e) {
                Logger2.warn(TAG, "Method savePicture(b, dest) catch Exception: " + e);
                return false;
            }
        }
        return this.webViewProvider.savePicture(b, dest);
    }

    /**
     * Wraps the saved platform list in WebBackForwardListAdapter; a null list gives null.
     */
    public WebBackForwardList saveState(Bundle outState) {
        if (KsWebViewUtils.useSysWebView()) {
            android.webkit.WebBackForwardList webBackForwardList = this.sysWebView.saveState(outState);
            if (webBackForwardList != null) {
                return new WebBackForwardListAdapter(webBackForwardList);
            }
            return null;
        }
        checkThread();
        return this.webViewProvider.saveState(outState);
    }

    public void saveWebArchive(String filename) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.saveWebArchive(filename);
            return;
        }
        checkThread();
        this.webViewProvider.saveWebArchive(filename);
    }

    /**
     * The system path wraps the callback in ValueCallbackAdapter; a null callback stays null.
     */
    public void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.saveWebArchive(basename, autoname, callback != null ? new ValueCallbackAdapter(callback) : null);
            return;
        }
        checkThread();
        this.webViewProvider.saveWebArchive(basename, autoname, callback);
    }

    /**
     * Three routes: the inner view on the system path, the provider with async compositing, else
     * the layout's own View scroll; PrivateAccess.super_scrollBy gives the provider that last
     * route.
     */
    @Override
    public void scrollBy(int x, int y) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.scrollBy(x, y);
        } else if (getKsWebView().hasEnableAsyncCompositing()) {
            this.webViewProvider.scrollBy(x, y);
        } else {
            super.scrollBy(x, y);
        }
    }

    /**
     * Same three routes as scrollBy; PrivateAccess.super_scrollTo exposes the layout's own scroll
     * to the provider.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.scrollTo(x, y);
        } else if (getKsWebView().hasEnableAsyncCompositing()) {
            this.webViewProvider.scrollTo(x, y);
        } else {
            super.scrollTo(x, y);
        }
    }

    /**
     * The colour goes only to the active back end; the layout's own background is left as it is.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setBackgroundColor(color);
        } else {
            this.webViewProvider.getViewDelegate().setBackgroundColor(color);
        }
    }

    @Deprecated
    public void setCertificate(SslCertificate certificate) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setCertificate(certificate);
            return;
        }
        checkThread();
        this.webViewProvider.setCertificate(certificate);
    }

    /**
     * The adapter forwards all five download arguments unchanged; a null listener clears the
     * platform listener.
     */
    public void setDownloadListener(final DownloadListener listener) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                            long contentLength) {
                    listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            });
            return;
        }
        checkThread();
        this.webViewProvider.setDownloadListener(listener);
    }

    /**
     * System path reaches the platform's non-public setter by reflection, wrapping the listener;
     * failure is logged at debug level and ignored. Provider path stores the listener in the
     * distributor's dialog slot and leaves the slot used by setFindListener alone.
     */
    public void setFindDialogFindListener(final FindListener listener) {
        if (KsWebViewUtils.useSysWebView()) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method subMethod = clazz.getDeclaredMethod("setFindDialogFindListener", new Class[]{android.webkit.WebView.FindListener.class});
                subMethod.setAccessible(true);
                Object[] objArr = new Object[1];
                objArr[0] = listener == null ? null : new android.webkit.WebView.FindListener() {
                    @Override
                    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                        listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
                    }
                };
                subMethod.invoke(this.sysWebView, objArr);
                return;
            } catch (Exception e) {
                Logger2.debug(TAG, "Method setFindDialogFindListener(listener) catches exception: " + e);
                return;
            }
        }
        checkThread();
        initFindListenerDistributor();
        this.findListenerDistributor.dialogListener = listener;
    }

    /**
     * Provider path fills the distributor's other slot; with both set, the dialog listener
     * receives each result first.
     */
    public void setFindListener(final FindListener listener_inner) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView
                    .setFindListener(listener_inner == null ? null : new android.webkit.WebView.FindListener() {
                        @Override
                        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches,
                                                         boolean isDoneCounting) {
                            listener_inner.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
                        }
                    });
            return;
        }
        checkThread();
        initFindListenerDistributor();
        this.findListenerDistributor.listener = listener_inner;
    }

    @Deprecated
    public void setHorizontalScrollbarOverlay(boolean overlay) {
    }

    @Deprecated
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setHttpAuthUsernamePassword(host, realm, username, password);
            return;
        }
        checkThread();
        this.webViewProvider.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    public void setInitialScale(int scaleInPercent) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setInitialScale(scaleInPercent);
            return;
        }
        checkThread();
        this.webViewProvider.setInitialScale(scaleInPercent);
    }

    /**
     * Applied to the layout itself and then to the active back end.
     */
    @Override
    public void setLayerType(int layerType, Paint paint) {
        super.setLayerType(layerType, paint);
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setLayerType(layerType, paint);
        } else {
            this.webViewProvider.getViewDelegate().setLayerType(layerType, paint);
        }
    }

    /**
     * On the provider path the delegate decides and can apply the params to the layout through
     * PrivateAccess.super_setLayoutParams.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (KsWebViewUtils.useSysWebView()) {
            super.setLayoutParams(params);
        } else {
            this.webViewProvider.getViewDelegate().setLayoutParams(params);
        }
    }

    @Deprecated
    public void setMapTrackballToArrowKeys(boolean setMap) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setMapTrackballToArrowKeys(setMap);
            return;
        }
        checkThread();
        this.webViewProvider.setMapTrackballToArrowKeys(setMap);
    }

    public void setNetworkAvailable(boolean networkUp) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setNetworkAvailable(networkUp);
            return;
        }
        checkThread();
        this.webViewProvider.setNetworkAvailable(networkUp);
    }

    /**
     * On the system path the listener goes to the inner SysWebView, which receives the clicks.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setOnLongClickListener(l);
        } else {
            super.setOnLongClickListener(l);
        }
    }

    /**
     * On the system path the listener goes to the inner SysWebView, which receives the touches.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setOnTouchListener(l);
        } else {
            super.setOnTouchListener(l);
        }
    }

    /**
     * Guards against running before a back end exists, as when reached from the View superclass
     * constructor: the system path skips a null sysWebView, and the provider path creates the
     * provider first. During superclass construction threadLooper is still null, so checkThread()
     * does not object.
     */
    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
        if (KsWebViewUtils.useSysWebView()) {
            if (this.sysWebView != null) {
                this.sysWebView.setOverScrollMode(overScrollMode);
            }
        } else {
            createWebViewProvider();
            this.webViewProvider.getViewDelegate().setOverScrollMode(overScrollMode);
        }
    }

    /**
     * The adapter passes this outer view, not the platform view, to the listener.
     */
    @Deprecated
    public void setPictureListener(final PictureListener listener) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setPictureListener(listener == null ? null : new android.webkit.WebView.PictureListener() {
                @Override
                public void onNewPicture(android.webkit.WebView view, Picture picture) {
                    listener.onNewPicture(WebView.this, picture);
                }
            });
            return;
        }
        checkThread();
        this.webViewProvider.setPictureListener(listener);
    }

    /**
     * Dropped below API 26 on the system path.
     */
    public void setRendererPriorityPolicy(@RendererPriority int rendererRequestedPriority,
                                          boolean waivedWhenNotVisible) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(26, TAG, "setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)")) {
                this.sysWebView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible);
                return;
            }
            return;
        }
        this.webViewProvider.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible);
    }

    /**
     * Same null guard as setOverScrollMode on the system path; on the provider path the delegate
     * is told before the superclass applies the style.
     */
    @Override
    public void setScrollBarStyle(int style) {
        if (KsWebViewUtils.useSysWebView()) {
            if (this.sysWebView != null) {
                this.sysWebView.setScrollBarStyle(style);
                return;
            }
            return;
        }
        this.webViewProvider.getViewDelegate().setScrollBarStyle(style);
        super.setScrollBarStyle(style);
    }

    @Deprecated
    public void setVerticalScrollbarOverlay(boolean overlay) {
    }

    /**
     * Dropped below API 27 on the system path.
     */
    public void setTextClassifier(TextClassifier textClassifier) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(27, TAG, "setTextClassifier(textClassifier)")) {
                this.sysWebView.setTextClassifier(textClassifier);
                return;
            }
            return;
        }
        this.webViewProvider.setTextClassifier(textClassifier);
    }

    /**
     * Wrapping in WebChromeClientAdapter is what lets getWebChromeClient() return the same client
     * later; a null client clears it.
     */
    public void setWebChromeClient(WebChromeClient client) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setWebChromeClient(client != null ? new WebChromeClientAdapter(this, client) : null);
            return;
        }
        checkThread();
        this.webViewProvider.setWebChromeClient(client);
    }

    /**
     * Wrapping in WebViewClientAdapter is what lets getWebViewClient() return the same client
     * later; a null client clears it.
     */
    public void setWebViewClient(WebViewClient client) {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.setWebViewClient(client != null ? new WebViewClientAdapter(this, client) : null);
            return;
        }
        checkThread();
        this.webViewProvider.setWebViewClient(client);
    }

    /**
     * The adapter receives this outer view; dropped below API 29 on the system path.
     */
    public void setWebViewRenderProcessClient(Executor executor, WebViewRenderProcessClient webViewRenderProcessClient) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(29, TAG, "setWebViewRenderProcessClient(executor, webViewRenderProcessClient)")) {
                this.sysWebView.setWebViewRenderProcessClient(executor, webViewRenderProcessClient != null ?
                        new WebViewRenderProcessClientAdapter(this, webViewRenderProcessClient) : null);
            }
        } else {
            checkThread();
            this.webViewProvider.setWebViewRenderProcessClient(executor, webViewRenderProcessClient);
        }
    }

    /**
     * The provider path passes a null executor to the two-argument provider method.
     */
    public void setWebViewRenderProcessClient(WebViewRenderProcessClient webViewRenderProcessClient) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(29, TAG, "setWebViewRenderProcessClient(webViewRenderProcessClient)")) {
                this.sysWebView.setWebViewRenderProcessClient(webViewRenderProcessClient != null ?
                        new WebViewRenderProcessClientAdapter(this, webViewRenderProcessClient) : null);
            }
        } else {
            checkThread();
            this.webViewProvider.setWebViewRenderProcessClient(null, webViewRenderProcessClient);
        }
    }

    @Override
    @Deprecated
    public boolean shouldDelayChildPressedState() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.shouldDelayChildPressedState();
        }
        return this.webViewProvider.getViewDelegate().shouldDelayChildPressedState();
    }

    @Deprecated
    public boolean showFindDialog(String text, boolean showIme) {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.showFindDialog(text, showIme);
        }
        checkThread();
        return this.webViewProvider.showFindDialog(text, showIme);
    }

    public void stopLoading() {
        if (KsWebViewUtils.useSysWebView()) {
            this.sysWebView.stopLoading();
            return;
        }
        checkThread();
        this.webViewProvider.stopLoading();
    }

    /**
     * Provider path rejects factors below 0.01 or above 100 with IllegalArgumentException before
     * zooming; for example 2.0 zooms and 0.005 throws. On the system path below API 21 the call is
     * dropped without any range check.
     */
    public void zoomBy(float zoomFactor) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(21, TAG, "zoomBy(zoomFactor)")) {
                this.sysWebView.zoomBy(zoomFactor);
                return;
            }
            return;
        }
        checkThread();
        if (((double) zoomFactor) < 0.01d) {
            throw new IllegalArgumentException("zoomFactor must be greater than 0.01.");
        } else if (((double) zoomFactor) > 100.0d) {
            throw new IllegalArgumentException("zoomFactor must be less than 100.");
        } else {
            this.webViewProvider.zoomBy(zoomFactor);
        }
    }

    public boolean zoomIn() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.zoomIn();
        }
        checkThread();
        return this.webViewProvider.zoomIn();
    }

    public boolean zoomOut() {
        if (KsWebViewUtils.useSysWebView()) {
            return this.sysWebView.zoomOut();
        }
        checkThread();
        return this.webViewProvider.zoomOut();
    }

    /**
     * The shorter constructors fill in defaults and delegate until they reach the seven-argument
     * one; defStyle defaults to android.R.attr.webViewStyle.
     */
    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        this(context, attrs, defStyle, defStyleRes, null, false);
    }

    @Deprecated
    public WebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        this(context, attrs, defStyle, 0, null, privateBrowsing);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces,
                   boolean privateBrowsing) {
        this(context, attrs, defStyle, 0, javaScriptInterfaces, privateBrowsing);
    }

    /**
     * Stamps the creation start time used by the first-view timing report.
     */
    public WebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes,
                   Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        this(context, attrs, defStyle, 0, javaScriptInterfaces, privateBrowsing, System.currentTimeMillis());
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes,
                   Map<String, Object> javaScriptInterfaces, boolean privateBrowsing, long webViewCreateTime) {
        super(context, attrs, defStyle);
        // From API 26, autofill importance AUTO (0) is raised to YES (1) so autofill considers
        // this view.
        if (Build.VERSION.SDK_INT >= 26 && getImportantForAutofill() == 0) {
            setImportantForAutofill(1);
        }
        if (context == null) {
            throw new IllegalArgumentException("Invalid context argument");
        } else if (KsWebViewUtils.useSysWebView()) {
            strictThreadCheck = false;
            createWebViewProvider();
        } else {
            // These fields are used by PrivateAccess.setScrollXRaw and setScrollYRaw; if lookup
            // fails they stay null and those setters only print the error.
            try {
                this.scrollXField = View.class.getDeclaredField("mScrollX");
                this.scrollYField = View.class.getDeclaredField("mScrollY");
                this.scrollXField.setAccessible(true);
                this.scrollYField.setAccessible(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Strict checking is on for apps targeting API 18 or higher; an app targeting 17 only
            // gets warnings on a wrong-thread call.
            strictThreadCheck = context.getApplicationInfo().targetSdkVersion >= 18;
            checkThread();
            // The provider must exist before init, which receives the interface map and the
            // private-browsing flag; the timing marks bracket that init.
            createWebViewProvider();
            TimingRecorder.record("init_webview_provider_begin", System.currentTimeMillis());
            this.webViewProvider.init(javaScriptInterfaces, privateBrowsing);
            TimingRecorder.record("init_webview_provider_end", System.currentTimeMillis());
            // Reached only on the provider path after init has returned.
            CookieSyncManager.setGetInstanceIsAllowed();
        }
        // In dev mode, content debugging is turned on and a label is added to this layout at (10,
        // 10), with a different background colour per back end, then handed to KsWebViewUtils. Any
        // failure is printed and ignored.
        if (KsWebViewUtils.devModeEnabled()) {
            try {
                setWebContentsDebuggingEnabled(true);
                TextView tv = new TextView(getContext());
                if (isKsWebView()) {
                    tv.setBackgroundColor(-1605349296);
                } else {
                    tv.setBackgroundColor(-1598029824);
                }
                tv.setTextColor(-1);
                addView(tv,
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                                10, 10));
                KsWebViewUtils.onAddDevModeTextView(tv);
            } catch (Throwable ex2) {
                ex2.printStackTrace();
            }
        }
        // Only the first instance to get here reports to KsCoreListener: whether the provider back
        // end is active and, on that path, the begin and end times of creation, after which
        // recorded timings are flushed.
        if (!firstViewCreated) {
            firstViewCreated = true;

            KsCoreListener listener = KwSdk.getKsCoreListener();
            if (listener != null) {
                listener.onFirstWebViewCreated(!KsWebViewUtils.useSysWebView());
                if (!KsWebViewUtils.useSysWebView()) {
                    listener.onTimeDotting("create_first_webview_begin", webViewCreateTime);
                    listener.onTimeDotting("create_first_webview_end", System.currentTimeMillis());
                    TimingRecorder.flush();
                }
            }
        }

    }

    /**
     * On the provider path a null or empty name becomes "default"; the system path needs API 21
     * and returns null below.
     */
    public PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        if (KsWebViewUtils.useSysWebView()) {
            if (ApiLevelChecker.isApiAvailable(21, "WebView", "createPrintDocumentAdapter(documentName)")) {
                return sysWebView.createPrintDocumentAdapter(documentName);
            }
            return null;
        }
        checkThread();
        String s;
        if (TextUtils.isEmpty(documentName)) {
            s = "default";
        } else {
            s = documentName;
        }
        return webViewProvider.createPrintDocumentAdapter(s);
    }

    /**
     * The load hook runs after the back end has been asked to load, on both paths.
     */
    public void loadUrl(String url) {
        if (KsWebViewUtils.useSysWebView()) {
            sysWebView.loadUrl(url);
        } else {
            checkThread();
            webViewProvider.loadUrl(url);
        }
        KsWebViewUtils.onWebViewLoadUrl(url);
    }

    /**
     * Platform WebView child used on the system path. Its super* methods expose the platform
     * implementations to the outer view. Its key, touch and scroll overrides set inSysCallback and
     * call the outer view's method of the same name, so an outer override runs first and its call
     * to super lands in the platform code.
     */
    public class SysWebView extends android.webkit.WebView {

        /**
         * Set from the constructor argument; the forwarding overrides below use WebView.this
         * rather than this field.
         */
        public WebView owner;

        public SysWebView(WebView webView, Context context) {
            this(webView, context, null);
        }

        public SysWebView(WebView webview, Context context, AttributeSet attrset) {
            super(context, attrset);
            owner = webview;
        }

        public final boolean superOnTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }

        public final boolean superOnKeyDown(int keyCode, KeyEvent event) {
            return super.onKeyDown(keyCode, event);
        }

        public final boolean superOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        }

        public final boolean superOnKeyUp(int keyCode, KeyEvent event) {
            return super.onKeyUp(keyCode, event);
        }

        public final void superOnOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        public final void superOnScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
        }

        public final boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                               int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                               boolean isTouchEvent) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        /**
         * Public wrappers around the platform's protected scroll computations, callable without
         * reflection.
         */
        public int computeHorizontalScrollOffsetImpl() {
            return computeHorizontalScrollOffset();
        }

        public int computeHorizontalScrollRangeImpl() {
            return computeHorizontalScrollRange();
        }

        public int computeVerticalScrollExtentImpl() {
            return computeVerticalScrollExtent();
        }

        public int computeVerticalScrollOffsetImpl() {
            return computeVerticalScrollOffset();
        }

        public int computeVerticalScrollRangeImpl() {
            return computeVerticalScrollRange();
        }

        /**
         * The flag is cleared in finally so an exception from the outer handler cannot leave later
         * direct calls on the layout routed to the platform.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            WebView.this.inSysCallback = true;
            try {
                return WebView.this.onKeyDown(keyCode, event);
            } finally {
                WebView.this.inSysCallback = false;
            }
        }

        @Override
        public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
            WebView.this.inSysCallback = true;
            try {
                return WebView.this.onKeyMultiple(keyCode, repeatCount, event);
            } finally {
                WebView.this.inSysCallback = false;
            }
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            WebView.this.inSysCallback = true;
            try {
                return WebView.this.onKeyUp(keyCode, event);
            } finally {
                WebView.this.inSysCallback = false;
            }
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            WebView.this.inSysCallback = true;
            try {
                WebView.this.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            } finally {
                WebView.this.inSysCallback = false;
            }
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            WebView.this.inSysCallback = true;
            try {
                WebView.this.onScrollChanged(l, t, oldl, oldt);
            } finally {
                WebView.this.inSysCallback = false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            WebView.this.inSysCallback = true;
            try {
                return WebView.this.onTouchEvent(event);
            } finally {
                WebView.this.inSysCallback = false;
            }
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                    int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            WebView.this.inSysCallback = true;
            try {
                return WebView.this.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            } finally {
                WebView.this.inSysCallback = false;
            }
        }
    }

    /**
     * Passed to the factory's createWebView so the provider can reach this view's superclass
     * behaviour, which calling the overrides here would not, and protected or non-public View
     * members through reflection.
     */
    public class PrivateAccess {

        public void super_onDrawVerticalScrollBar(Canvas canvas, Drawable drawable, int l, int t, int r, int b) {
        }

        public void awakenScrollBars(int startDelay, boolean invalidate) {
            WebView.this.awakenScrollBars(startDelay, invalidate);
        }

        public void super_computeScroll() {
            WebView.super.computeScroll();
        }

        public boolean super_dispatchKeyEvent(KeyEvent event) {
            return WebView.super.dispatchKeyEvent(event);
        }

        public boolean super_onGenericMotionEvent(MotionEvent event) {
            return WebView.super.onGenericMotionEvent(event);
        }

        public boolean super_onHoverEvent(MotionEvent event) {
            return WebView.super.onHoverEvent(event);
        }

        public boolean super_performAccessibilityAction(int action, Bundle arguments) {
            return WebView.super.performAccessibilityAction(action, arguments);
        }

        public boolean super_performLongClick() {
            return WebView.super.performLongClick();
        }

        public void super_setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            WebView.super.setLayoutParams(layoutParams);
        }

        public void awakenScrollBars(int duration) {
            WebView.this.awakenScrollBars(duration);
        }

        public int getHorizontalScrollbarHeight() {
            return WebView.this.getHorizontalScrollbarHeight();
        }

        /**
         * Goes through this view's override, not the superclass, so the async-compositing routing
         * applies; the boolean result is discarded.
         */
        public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                 int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            WebView.this.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                    maxOverScrollY, isTouchEvent);
        }

        /**
         * Goes through this view's override, so the provider's delegate is told about the
         * over-scroll.
         */
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            WebView.this.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        /**
         * Goes through this view's override; the superclass is notified only without async
         * compositing.
         */
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }

        /**
         * Writes View.mScrollX directly, so no onScrollChanged or scrollTo logic runs; any
         * failure, including a field that did not resolve in the constructor, is only printed.
         */
        public void setScrollXRaw(int scrollX) {
            try {
                WebView.this.scrollXField.set(WebView.this, Integer.valueOf(scrollX));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        /**
         * Same as setScrollXRaw for mScrollY.
         */
        public void setScrollYRaw(int scrollY) {
            try {
                WebView.this.scrollYField.set(WebView.this, Integer.valueOf(scrollY));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        /**
         * Calls the non-public View method by reflection; on failure returns 1.0, a one-to-one
         * scroll factor.
         */
        public float getHorizontalScrollFactor() {
            try {
                Method method = Class.forName("android.view.View").getDeclaredMethod("getHorizontalScrollFactor");
                method.setAccessible(true);
                return ((Float) method.invoke(WebView.this)).floatValue();
            } catch (Exception e) {
                Logger2.warn(TAG, "Method getHorizontalScrollFactor() catch Exception: " + e);
                return 1.0f;
            }
        }

        /**
         * Same reflective call for the vertical factor, with the same 1.0 fallback.
         */
        public float getVerticalScrollFactor() {
            try {
                Method method = Class.forName("android.view.View").getDeclaredMethod("getVerticalScrollFactor");
                method.setAccessible(true);
                return ((Float) method.invoke(WebView.this)).floatValue();
            } catch (Exception e) {
                Logger2.warn(TAG, "Method getVerticalScrollFactor() catch Exception: " + e);
                return 1.0f;
            }
        }

        public int super_getScrollBarStyle() {
            return WebView.super.getScrollBarStyle();
        }

        /**
         * Reads the View's own scroll, bypassing getWebScrollX and its async routing.
         */
        public int super_getScrollX() {
            return WebView.super.getScrollX();
        }

        public int super_getScrollY() {
            return WebView.super.getScrollY();
        }

        public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
            WebView.super.onScrollChanged(l, t, oldl, oldt);
        }

        public boolean super_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                          int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                          boolean isTouchEvent) {
            return WebView.super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        public boolean super_requestFocus(int direction, Rect previouslyFocusedRect) {
            return WebView.super.requestFocus(direction, previouslyFocusedRect);
        }

        public void super_scrollBy(int x, int y) {
            WebView.super.scrollBy(x, y);
        }

        public void super_scrollTo(int x, int y) {
            WebView.super.scrollTo(x, y);
        }

        /**
         * Exposes the protected setter so the delegate's onMeasure can set the result after the
         * superclass measured.
         */
        public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
            WebView.this.setMeasuredDimension(measuredWidth, measuredHeight);
        }

        /**
         * Looked up with public getMethod on View and invoked on this view; failure is logged and
         * ignored.
         */
        public void super_startActivityForResult(Intent intent, int requestCode) {
            try {
                View.class.getMethod("startActivityForResult", Intent.class, int.class).invoke(WebView.this,
                        new Object[]{intent, Integer.valueOf(requestCode)});
            } catch (Exception e) {
                Logger2.warn(TAG, "Method super_startActivityForResult() catch Exception: " + e);
            }
        }

        /**
         * Calls View's protected setFrame through reflection; on failure returns false, the same
         * value as an unchanged frame.
         */
        public boolean super_setFrame(int left, int top, int right, int bottom) {
            try {
                Method method = View.class.getDeclaredMethod("setFrame", new Class[]{Integer.TYPE, Integer.TYPE,
                        Integer.TYPE, Integer.TYPE});
                method.setAccessible(true);
                return ((Boolean) method.invoke(WebView.this, new Object[]{Integer.valueOf(left), Integer.valueOf(top),
                        Integer.valueOf(right), Integer.valueOf(bottom)})).booleanValue();
            } catch (Exception e) {
                Logger2.warn(TAG, "Method super_setFrame() catch Exception: " + e);
                return false;
            }
        }
    }
}
