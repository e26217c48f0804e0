/*
 * Hosts one web page inside a fragment and wires it to the app. onCreateView first reads the
 * arguments: the URL's query flags set up the title bar, status bar and dark mode, and extra query
 * parameters are appended to the URL. onViewCreated then configures the web view, syncs a cookie,
 * loads the page and registers for EventBus events, which are forwarded to the page through the JS
 * bridge. WebClient answers resource requests from a prefetch cache or from a local image
 * directory, routes links, and reports load time and errors. ChromeClient keeps one pending
 * file-chooser callback in filePathCallback, which the activity-result path fills in or cancels.
 */
package com.kwai.sun.hisense.ui.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import kotlin.Unit;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.component.album.base.BaseImageActivity;
import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent;
import com.zalmevik.feature.apis.common.model.CloseWebViewEvent;
import com.zalmevik.feature.apis.common.model.RenderDataToH5Event;
import com.zalmevik.framework.common.model.event.VipStatusChangeEvent;
import com.zalmevik.framework.dataclick.util.okhttp.SignEncryptInterceptor;
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.hisense.feature.h5.WebViewDialogFragment;
import com.kwai.hisense.feature.h5.WebViewInsetFragment;
import com.kwai.logger.KwaiLog;
import com.kwai.middleware.facerecognition.utils.FileUriChecker;
import com.kwai.middleware.skywalker.utils.FileUriUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velbeno.drabelia.webview.KwaiWebView;

import app.storage.TempDirectory;

import app.util6.AppContextHolder;
import webcache.CachedResource;
import app.prefetch.WebResourceCache;
import display.ScreenUtils;
import app.bridge6.AppFeatureApi;
import app.bridge6.ContextTask;
import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;
import hostcheck.CookieWhitelist;
import hostcheck.GeolocationWhitelist;
import jsbridge.JsBridgeFactory;
import service.ServiceLocator;
import app.logging2.Logger2;
import analytics.tracker.RetrofitClientManager;
import app.switchconfig.SwitchConfigManagerImpl;
import app.analytics.KanasReporter;
import app.ui.constants.WebUrls;
import app.util8.NetworkUtils2;
import app.util8.ThreadUtils2;
import androidx.webkit.WebViewAssetLoader;
import webhost.WebViewHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the WebViewHost handed to WebViewJsBridge, so the bridge reaches the web view and the
 * title through this fragment.
 */
public class WebViewFragment extends BaseFragment implements WebViewHost {
    public static final String PARAM_URL = "param_url";
    public static final String PARAM_TITLE = "param_title";
    public static final String BRIDGE_CLASS_KEY = "bridge_class";
    public View titleBar;
    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleText;
    public ImageView rightButton;
    public WebViewJsBridge jsBridge;
    public ProgressBar progressBar;
    public KwaiWebView webView;
    public View errorLayout;
    public Button retryButton;
    public TextView rightText;
    public Class<? extends JsBridgeInterface> bridgeClass;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Set by onPageStarted and cleared to 0 by onPageFinished after reporting, so each start
     * yields at most one timing report. volatile because the two callbacks may run on different
     * threads.
     */
    public volatile long pageStartTime = 0;
    /**
     * Counts intercepted requests answered locally. It is incremented from the interception
     * callbacks, which may run off the main thread, hence the atomic. It is never reset here, so
     * each report carries the running total.
     */
    public final AtomicInteger cacheHitCount = new AtomicInteger(0);
    /**
     * Maps request paths under /local/image/ to files in the app's temp directory. The root path
     * ends in a slash, so path + rootDir joins cleanly.
     */
    public final WebViewAssetLoader resourceLoader = new WebViewAssetLoader.Builder().addPathHandler("/local/image/", new LocalFileHandler(TempDirectory.Companion.getInstance().getDirectory().getAbsolutePath() + "/")).build();
    public boolean showTitleBar;
    public String title;
    public String url;
    public String navBtnStyle;
    public String titleBarBgColor;
    public boolean statusBarDarkFont;
    public boolean darkMode;
    public Activity hostActivity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Most methods here first ask PatchProxy for a replacement. For void methods a true result
        // skips the body. Elsewhere any value other than PatchProxyResult.class is returned in
        // place of the body's result.
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, WebViewFragment.class, "4")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        hostActivity = getActivity();
        // setupWebView must run before loadPage and before the bridge call below, because it
        // installs the clients and creates jsBridge; calling either earlier would hit a null
        // bridge or load without interception.
        setupWebView();
        setTitle(title);
        syncCookies(url);
        loadPage(url);
        jsBridge.notifyViewWillAppear();
        EventBus.getDefault().register(this);
    }

    /**
     * Serves files for the asset loader from one directory. It is only reached for paths the
     * loader has already matched against its /local/image/ prefix.
     */
    public static final class LocalFileHandler implements WebViewAssetLoader.PathHandler {
        @NonNull
        public final String rootDir;

        public LocalFileHandler(@NonNull String rootDir) {
            this.rootDir = rootDir;
        }

        @WorkerThread
        @NonNull
        @Override
        public android.webkit.WebResourceResponse handle(@NonNull String path) {
            // The path here is what follows the matched prefix. For /local/image/a.png it is
            // a.png, read from rootDir + a.png.
            Object result = PatchProxy.applyOneRefs(path, this, LocalFileHandler.class, "1");
            if (result != PatchProxyResult.class) {
                return (android.webkit.WebResourceResponse) result;
            }
            try {
                // Both sides are canonicalised so that ".." segments and symlinks are resolved
                // before the containment check. A request like ../../x resolves outside the root
                // and is rejected.
                File canonicalRootDir = new File(rootDir).getCanonicalFile();
                File file = new File(rootDir + path);
                File canonicalFile = file.getCanonicalFile();
                // A rejected or unreadable path returns a response with null MIME type and data
                // rather than null. The loader then treats the path as handled and does not fall
                // through.
                if (!canonicalFile.getCanonicalPath().startsWith(canonicalRootDir.getCanonicalPath())) {
                    new StringBuilder().append("Path traversal detected, rejecting: ").append(path);
                    return new android.webkit.WebResourceResponse(null, null, null);
                }
                FileInputStream inputStream = new FileInputStream(canonicalFile);
                // guessContentTypeFromName works from the file extension alone, e.g. "a.png" gives
                // image/png. An unknown extension falls back to text/plain.
                String mimeType = URLConnection.guessContentTypeFromName(path);
                if (mimeType == null) {
                    mimeType = "text/plain";
                }
                return new android.webkit.WebResourceResponse(mimeType, null, inputStream);
            } catch (IOException e) {
                new StringBuilder().append("Error opening the requested path: ").append(path);
                return new android.webkit.WebResourceResponse(null, null, null);
            }
        }
    }

    public static String getQueryParamValue(String url, String key) {
        Object result = PatchProxy.applyTwoRefs(url, key, null, WebViewFragment.class, "14");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String queryPart = url.substring(url.indexOf("?") + 1);
        String[] paramArray = queryPart.split("&");
        for (String param : paramArray) {
            if (param.startsWith(key + "=")) {
                return param.substring(key.length() + 1);
            }
        }
        return "";
    }

    /**
     * Intercepts resource loads, decides which navigations stay in the page, drives the progress
     * and error views, and reports timing and error statistics.
     */
    public class WebClient extends WebViewClient {
        public static final String HTML_SUFFIX = ".html";
        public static final String JS_SUFFIX = ".js";
        public static final String CSS_SUFFIX = ".css";

        /**
         * Builds a 200 response from a prefetched cache entry, with permissive CORS and range
         * headers. Content-Length comes from the cache entry. Returns null when nothing is cached
         * for the URI.
         */
        @Nullable
        public final WebResourceResponse loadCachedResponse(Uri uri) {
            Object result = PatchProxy.applyOneRefs(uri, this, WebClient.class, "5");
            if (result != PatchProxyResult.class) {
                return (WebResourceResponse) result;
            }
            // The cache lookup is keyed by the full URI, so differing query strings are separate
            // entries.
            final CachedResource cache = WebResourceCache.openCachedResource(uri);
            if (cache == null) {
                return null;
            }
            final WebResourceResponse response = new WebResourceResponse(cache.mimeType, null, cache.data);
            final Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", cache.mimeType);
            headers.put("Access-Control-Allow-Origin", "*");
            headers.put("Accept-Ranges", "bytes");
            headers.put("Content-Length", String.valueOf(cache.length));
            response.setResponseHeaders(headers);
            response.setStatusCodeAndReasonPhrase(200, "OK");
            return response;
        }

        /**
         * Combines the two local sources. It starts from the cache response, then lets the asset
         * loader overwrite its MIME type and body when the URI falls under the local image path.
         * Headers from the cache response are kept in that case. A non-null result counts as a
         * cache hit.
         */
        @Nullable
        public final WebResourceResponse interceptResource(WebView view, Uri uri) {
            Object result = PatchProxy.applyTwoRefs(view, uri, this, WebClient.class, "4");
            if (result != PatchProxyResult.class) {
                return (WebResourceResponse) result;
            }
            WebResourceResponse localRes = loadCachedResponse(uri);
            try {
                // The asset loader returns null for URIs outside its configured paths, so normal
                // network URLs keep the cache response or null.
                android.webkit.WebResourceResponse assetLoaderResponse = resourceLoader.shouldInterceptRequest(uri);
                if (assetLoaderResponse != null) {
                    if (localRes == null) {
                        localRes = new WebResourceResponse(null, null, null);
                    }
                    localRes.setMimeType(assetLoaderResponse.getMimeType());
                    localRes.setData(assetLoaderResponse.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both a pure cache hit and a local-file hit are counted, so cache_count in the load
            // report covers both.
            if (localRes != null) {
                cacheHitCount.incrementAndGet();
            }
            return localRes;
        }

        /**
         * All three interception overloads delegate to interceptResource and fall back to the
         * default behaviour on null, so each entry point the SDK calls gives the same answer.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Object result = PatchProxy.applyTwoRefs(view, url, this, WebClient.class, "1");
            if (result != PatchProxyResult.class) {
                return (WebResourceResponse) result;
            }
            final WebResourceResponse response = interceptResource(view, Uri.parse(url));
            return response == null ? super.shouldInterceptRequest(view, url) : response;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Object result = PatchProxy.applyTwoRefs(view, request, this, WebClient.class, "2");
            if (result != PatchProxyResult.class) {
                return (WebResourceResponse) result;
            }
            final WebResourceResponse response = interceptResource(view, request.getUrl());
            return response == null ? super.shouldInterceptRequest(view, request) : response;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle bundle) {
            Object result = PatchProxy.applyThreeRefs(view, request, bundle, this, WebClient.class, "3");
            if (result != PatchProxyResult.class) {
                return (WebResourceResponse) result;
            }
            final WebResourceResponse response = interceptResource(view, request.getUrl());
            return response == null ? super.shouldInterceptRequest(view, request, bundle) : response;
        }

        /**
         * Returning true keeps the WebView from loading the URL itself. Only http and https links
         * load in place. Links starting with "imv" are handed to the app's deep-link handler. Any
         * other scheme is swallowed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Object result = PatchProxy.applyTwoRefs(view, url, this, WebClient.class, "6");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            try {
                // The deep link counts as handled even when parsing fails, so a bad imv link never
                // reaches the WebView.
                if (url.startsWith("imv")) {
                    try {
                        Uri uri = Uri.parse(url);
                        ServiceLocator.INSTANCE.get(AppFeatureApi.class).handleDeepLink(getActivity(), uri);
                    } catch (Exception e) {
                        KwaiLog.error("HSWebView", "Uri parse fail:" + url);
                    }
                    return true;
                } else if (url.startsWith("https://") || url.startsWith("http://")) {
                    return false;
                }
            } catch (Exception e) {
                // A failure while checking the prefixes, such as a null URL, lets the WebView load
                // it normally.
                return false;
            }
            return true;
        }

        /**
         * Stamps the load start and hides any earlier error view, so a retry after a failure shows
         * the progress bar again.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.applyVoidThreeRefs(view, url, favicon, this, WebClient.class, "7")) {
                return;
            }
            pageStartTime = System.currentTimeMillis();
            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.applyVoidTwoRefs(view, url, this, WebClient.class, "8")) {
                return;
            }
            super.onPageFinished(view, url);
            final String pageTitle = view.getTitle();
            // The document title replaces the initial argument title. setTitleText drops empty
            // titles and titles that start with "http".
            setTitle(pageTitle);
            // A userId query parameter on the finished URL decides whether the right-hand shortcut
            // to the user's own page is shown.
            String userId = getQueryParamValue(url, "userId");
            if (!TextUtils.isEmpty(userId)) {
                updateRightText(userId);
            }
            try {
                // A finish with no matching start, or a second finish for the same start, is not
                // reported. Redirects can finish more than once.
                if (pageStartTime == 0) return;
                Uri inputUri = Uri.parse(WebViewFragment.this.url);
                Uri currentUri = Uri.parse(url);
                final Map<String, String> obj = new HashMap<>();
                obj.put("url", WebViewFragment.this.url);
                obj.put("host", inputUri.getHost());
                obj.put("path", inputUri.getPath());
                obj.put("scheme", inputUri.getScheme());
                obj.put("currentHost", currentUri.getHost());
                obj.put("currentPath", currentUri.getPath());
                // Elapsed time from onPageStarted. A start at 1000 ms and a finish at 1450 ms give
                // cost_ms 450. The host and path fields describe the URL the fragment was opened
                // with. currentHost and currentPath describe the URL that finished.
                obj.put("cost_ms", String.valueOf(System.currentTimeMillis() - pageStartTime));
                obj.put("cache_count", String.valueOf(cacheHitCount));
                Logger2.ImLogger.debug(TAG, obj.toString());
                KanasReporter.reportCustomStatWithMap("IMV_WEBVIEW_LOAD", obj, false);
                pageStartTime = 0;
            } catch (Exception e) {

            }
        }

        /**
         * Every resource error is reported. The error view is shown only for HTML, JS or CSS
         * resources that failed DNS lookup or connection. Errors on other resources, or other
         * error codes, leave the page as it is.
         */
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            if (PatchProxy.applyVoidThreeRefs(view, request, error, this, WebClient.class, "10")) {
                return;
            }
            super.onReceivedError(view, request, error);
            String host = request.getUrl().toString();
            // The .html test uses contains, so it also matches URLs with a query, such as
            // index.html?a=1. The .js and .css tests need the URL to end with the suffix.
            if (host.contains(HTML_SUFFIX) || host.endsWith(JS_SUFFIX) || host.endsWith(CSS_SUFFIX)) {
                final int errorCode = error.getErrorCode();
                if (errorCode == android.webkit.WebViewClient.ERROR_HOST_LOOKUP || errorCode == android.webkit.WebViewClient.ERROR_CONNECT) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
            try {
                final Map<String, String> props = new HashMap<>(4);
                props.put("err_code", String.valueOf(error.getErrorCode()));
                if (error.getDescription() != null) {
                    props.put("err_desc", error.getDescription().toString());
                }
                props.put("url", request.getUrl().toString());
                KanasReporter.reportCustomStatWithMap("H5_WEB_VIEW_RECEIVE_ERROR", props, false);
                Logger2.ImLogger.debug("H5WebViewReceiveError", props.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Any certificate error cancels the load. The SSL error is neither proceeded past nor
         * reported.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (PatchProxy.applyVoidThreeRefs(view, handler, error, this, WebClient.class, "9")) {
                return;
            }
            super.onReceivedSslError(view, handler, error);
            handler.cancel();
        }
    }

    /**
     * Drives the progress bar, routes file-input requests to the app's image, video or generic
     * pickers, and answers geolocation prompts using a whitelist.
     */
    public class ChromeClient extends WebChromeClient {

        public static final String MIME_ANY = "*/*";
        public static final String MIME_IMAGE = "image/.*";
        public static final String MIME_VIDEO = "video/.*";

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (PatchProxy.isSupport(ChromeClient.class) && PatchProxy.applyVoidTwoRefs(view, progress, this, ChromeClient.class, "1")) {
                return;
            }
            // At 100 the bar is hidden and reset to 0, so the next load starts from empty rather
            // than from full.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }

        /**
         * Only one chooser can be pending. Any further request while filePathCallback is set is
         * answered at once with null. Each branch returns true, so the WebView never shows its own
         * chooser.
         */
        @Override
        public synchronized boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                      FileChooserParams fileChooserParams) {
            Object result = PatchProxy.applyThreeRefs(webView, filePathCallback, fileChooserParams, this, ChromeClient.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            String filterType = com.kwai.middleware.azeroth.utils.TextUtils.emptyIfNull(chooseAcceptType(fileChooserParams.getAcceptTypes()));
            if (WebViewFragment.this.filePathCallback == null && Pattern.matches(MIME_IMAGE, filterType)) {
                WebViewFragment.this.filePathCallback = filePathCallback;
                if (getActivity() instanceof BaseImageActivity) {
                    ((BaseImageActivity) getActivity()).showImageDialog(false);
                }
            } else if (WebViewFragment.this.filePathCallback == null && Pattern.matches(MIME_VIDEO, filterType)) {
                WebViewFragment.this.filePathCallback = filePathCallback;
                if (getActivity() instanceof BaseImageActivity) {
                    ((BaseImageActivity) getActivity()).showGallery();
                }
            } else if (WebViewFragment.this.filePathCallback == null) {
                // The generic picker answers through onActivityResult with request code 200. That
                // path must clear filePathCallback, or later choosers are refused.
                WebViewFragment.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(MIME_ANY);
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 200);
            } else {
                // This answers the new request's callback, not the stored one. The earlier request
                // stays pending.
                filePathCallback.onReceiveValue(null);
            }
            return true;
        }

        @NonNull
        public final String chooseAcceptType(String[] acceptTypes) {
            Object result = PatchProxy.applyOneRefs(acceptTypes, this, ChromeClient.class, "3");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            if (acceptTypes == null)
                return MIME_ANY;
            for (String acceptType : acceptTypes) {
                if (!TextUtils.isEmpty(acceptType)) {
                    return acceptType;
                }
            }
            return MIME_ANY;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            if (PatchProxy.applyVoidTwoRefs(origin, callback, this, ChromeClient.class, "4")) {
                return;
            }
            // Only whitelisted origins get location access. The third argument is false, so the
            // choice is not retained and the prompt can come again.
            if (GeolocationWhitelist.isAllowed(origin)) {
                Logger2.ImLogger.info("WebViewGeolocation", "Geolocation permission granted for origin: " + origin);
                callback.invoke(origin, true, false);
            } else {
                Logger2.ImLogger.warn("WebViewGeolocation", "Geolocation permission denied for origin: " + origin);
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * parseArguments runs before inflation because the fields it sets decide the URL and the bar
     * styling. applyStatusBar runs only after the views are bound, because it touches webView and
     * titleBar.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, WebViewFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        parseArguments();
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        titleBar = view.findViewById(R.id.layout_title_bar);
        backButton = view.findViewById(R.id.image_button_back);
        closeButton = view.findViewById(R.id.image_button_close);
        titleText = view.findViewById(R.id.text_title);
        rightButton = view.findViewById(R.id.image_button_right);
        rightText = view.findViewById(R.id.text_right);
        progressBar = view.findViewById(R.id.load_progress);
        webView = view.findViewById(R.id.webView);
        errorLayout = view.findViewById(R.id.layout_network_error);
        retryButton = view.findViewById(R.id.button_retry);
        applyStatusBar();
        return view;
    }

    /**
     * Bound to the retry button by setupWebView. It reloads the prepared URL, including the
     * parameters parseArguments appended.
     */
    private void onRightTextClick(View view) {
        loadPage(url);
    }

    private void onBackClick(View view) {
        goBackOrFinish();
    }

    private void onCloseClick(View view) {
        finishPage();
    }

    /**
     * Returns Unit so it can be passed to ContextTask as a Kotlin function.
     */
    private Unit openUserPage() {
        loadUserPage();
        return Unit.INSTANCE;
    }

    /**
     * runIfNeeded receives openUserPage, which loads the same page. When it returns false this
     * method stops here; when true the page is loaded directly.
     */
    private void onRightClick(View view) {
        if (!ServiceLocator.INSTANCE.get(ContextTask.class).runIfNeeded(getContext(), () -> openUserPage())) {
            return;
        }
        loadUserPage();
    }

    /**
     * Titles that start with "http" are ignored, so a URL reported as the title does not replace
     * the heading. Empty titles leave the current heading in place.
     */
    private void setTitleText(String title) {
        if (TextUtils.isEmpty(title) || title.startsWith("http")) {
            return;
        }
        titleText.setText(title);
    }

    /**
     * Three status bar layouts. With the title bar and no colour flag, the bar is white and fits
     * system windows. With a colour flag, that colour is used instead. Without the title bar, the
     * page draws under the status bar. Dark-font follows the __statusBarDarkFont flag.
     */
    public final void applyStatusBar() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "2")) {
            return;
        }
        if (showTitleBar) {
            if (TextUtils.isEmpty(titleBarBgColor)) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(statusBarDarkFont)
                        .statusBarColor(R.color.white)
                        .fitsSystemWindows(true)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(statusBarDarkFont)
                        .statusBarColor(titleBarBgColor)
                        .fitsSystemWindows(true)
                        .init();
            }
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(statusBarDarkFont)
                    .fitsSystemWindows(false)
                    .init();
        }
        // Dark mode makes the web view transparent and leaves the title bar's layout background.
        // Otherwise the title bar gets a white background.
        if (darkMode) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            titleBar.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Reads the URL, title and bridge class from the arguments, and takes the display flags from
     * the URL's double-underscore query parameters. It then appends __statusbar, web_ver and, on
     * debuggable builds, __env. The flags are read from the URL as passed in, before anything is
     * appended. With no arguments every field keeps its default.
     */
    public final void parseArguments() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "3")) {
            return;
        }
        if (getArguments() != null) {
            url = getArguments().getString(PARAM_URL);
            title = getArguments().getString(PARAM_TITLE);
            // The bridge class is accepted only if the argument is a Class. Anything else leaves
            // bridgeClass null for JsBridgeFactory.
            Serializable serializableExtra = getArguments().getSerializable(BRIDGE_CLASS_KEY);
            if (serializableExtra instanceof Class<?>) {
                bridgeClass = (Class<? extends JsBridgeInterface>) serializableExtra;
            }
            Uri originUri = Uri.parse(url);
            navBtnStyle = originUri.getQueryParameter("__navBtnStyle");
            showTitleBar = originUri.getBooleanQueryParameter("__titlebar", true);
            titleBarBgColor = originUri.getQueryParameter("__titlebarBgColor");
            // A fragment inside a WebViewInsetFragment always uses dark status bar text, whatever
            // the flag says.
            statusBarDarkFont = originUri.getBooleanQueryParameter("__statusBarDarkFont", true)
                    || getParentFragment() instanceof WebViewInsetFragment;
            darkMode = originUri.getBooleanQueryParameter("__darkMode", false);

            // The page gets the status bar height in dp, so it can pad its own header. Inside a
            // WebViewDialogFragment this is fixed at 16, and the nav style is forced to a back
            // button.
            int paddingTop = ScreenUtils.pxToDp(ScreenUtils.getStatusBarHeight());
            if (getParentFragment() instanceof WebViewDialogFragment) {
                paddingTop = 16;
                navBtnStyle = "back";
            }

            if (url.contains("?")) {
                url = url + "&__statusbar=" + paddingTop;
            } else {
                url = url + "?__statusbar=" + paddingTop;
            }
            url += "&web_ver=" + ServiceLocator.INSTANCE.get(AppFeatureApi.class).getAppVersion();
            // On debuggable builds __env tells the page which backend the app uses. Staging maps
            // to "staging", isReleaseEnv maps to "pre", and anything else maps to "release".
            if (AppContextHolder.isDebuggable()) {
                String env = "release";
                if (RetrofitClientManager.getInstance().isStagingEnv()) {
                    env = "staging";
                } else if (RetrofitClientManager.getInstance().isReleaseEnv()) {
                    env = "pre";
                }
                url += ("&__env=" + env);
            }
        }
    }

    /**
     * Walks back through the page history first and closes only when there is none left. Does
     * nothing before the web view is bound.
     */
    public void goBackOrFinish() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "23")) {
            return;
        }
        if (webView == null) {
            return;
        }
        if (!webView.canGoBack()) {
            finishPage();
        } else {
            webView.goBack();
        }
    }

    /**
     * An inset fragment never closes its host. A dialog parent is dismissed. Otherwise the host
     * activity finishes unless it is already destroyed.
     */
    public final void finishPage() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "24")) {
            return;
        }
        if (getParentFragment() instanceof WebViewInsetFragment) {
            return;
        }
        if (getParentFragment() instanceof BaseDialogFragment) {
            ((BaseDialogFragment) getParentFragment()).dismiss();
        } else if (!hostActivity.isDestroyed()) {
            hostActivity.finish();
        }
    }

    /**
     * The leading space matters, because the suffix is appended straight onto the default user
     * agent. The result looks like " imv/<channel>$".
     */
    public final String getUserAgentSuffix() {
        Object result = PatchProxy.apply(null, this, WebViewFragment.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return " imv/" + AppContextHolder.channel + "$";
    }

    /**
     * Posts to the UI thread, so it can be called from any thread, including the bridge's.
     */
    @Override
    public void setTitle(String title) {
        if (PatchProxy.applyVoidOneRefs(title, this, WebViewFragment.class, "9")) {
            return;
        }
        ThreadUtils2.runOnUiThread(() -> setTitleText(title));
    }

    @Override
    public KwaiWebView getWebView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "11")) {
            return;
        }
        // navBtnStyle "back" hides the close button and "close" hides the back button. Any other
        // value, including null, shows both.
        if ("back".equals(navBtnStyle)) {
            closeButton.setVisibility(View.GONE);
        } else if ("close".equals(navBtnStyle)) {
            backButton.setVisibility(View.GONE);
        }
        if (!showTitleBar) {
            titleBar.setVisibility(View.GONE);
        }
        errorLayout.setVisibility(View.GONE);
        // onRightTextClick reloads the URL, so the retry button here retries the full load,
        // including the network check.
        retryButton.setOnClickListener(this::onRightTextClick);
        backButton.setOnClickListener(this::onBackClick);
        closeButton.setOnClickListener(this::onCloseClick);

        // Gives the web view's own reporting the signing parameters for this URL and the app's
        // request headers.
        webView.reportWithParams(SignEncryptInterceptor.loadExtraParams(url), ServiceLocator.INSTANCE.get(AppFeatureApi.class).getHeaders());
        final WebSettings webSetting = webView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        // File access from the page is off. Local images are served through the asset loader path
        // instead of file URLs.
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowContentAccess(ServiceLocator.INSTANCE.get(FeatureFlags.class).isDeleted());
        // These three names are interfaces some system WebView versions inject by default.
        // Removing them leaves only the interfaces added here.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDomStorageEnabled(true);
        final String uaSuffix = getUserAgentSuffix();
        // The suffix is appended to the SDK's default user agent, not to a fixed string.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + uaSuffix);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setGeolocationEnabled(false);

        if (AppContextHolder.isDebuggable()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The clients are inner classes, so they share the progress bar, error view, timing fields
        // and file-chooser callback with the fragment.
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

        // Pages call into the app through the "imv" object. jsBridge is created here, so lifecycle
        // methods that call it assume onViewCreated has run.
        jsBridge = new WebViewJsBridge(this);
        webView.addJavascriptInterface(jsBridge, "imv");

        // Extra bridges come from the class passed in the arguments. bridgeClass may be null here.
        JsBridgeFactory.INSTANCE.createBridge(bridgeClass, getContext(), webView);
        try {
            webView.reportX5LoadStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty URL closes the page instead of loading a blank one. When offline only the error
     * view is shown, and the retry button calls this method again.
     */
    public final void loadPage(final String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, WebViewFragment.class, "13")) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            finishPage();
            return;
        }
        if (NetworkUtils2.isNetworkConnected()) {
            webView.loadUrl(url);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before loadPage so the first request already carries the cookie. The userId cookie
     * is set only for whitelisted URLs, and any failure is logged and ignored.
     */
    public final void syncCookies(String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, WebViewFragment.class, "10")) {
            return;
        }
        CookieManager.getInstance().setAcceptCookie(true);
        try {
            if (CookieWhitelist.isAllowed(url)) {
                CookieManager.getInstance().setCookie(url, "userId=" + ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the label and wires both right-side controls to open the current user's page only when
     * the page is about another user. An empty ID or the current user's own ID clears the label
     * and both listeners.
     */
    public final void updateRightText(String userId) {
        if (PatchProxy.applyVoidOneRefs(userId, this, WebViewFragment.class, "18")) {
            return;
        }
        if (!TextUtils.isEmpty(userId) && !userId.equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
            if (rightText != null) {
                rightText.setText("我的");
                View.OnClickListener onRightClickListener = this::onRightClick;
                rightText.setOnClickListener(onRightClickListener);
                rightButton.setOnClickListener(onRightClickListener);
            }
        } else {
            if (rightText != null) {
                rightText.setText("");
                rightText.setOnClickListener(null);
                rightButton.setOnClickListener(null);
            }
        }
    }

    /**
     * With the enableBlockFileChooser switch on (the default), a chosen URI inside the app's own
     * data directory is refused. If the check throws, it is refused too. With the switch off
     * nothing is blocked.
     */
    public final boolean shouldBlockFileChooser(Uri mUri) {
        Object result = PatchProxy.applyOneRefs(mUri, this, WebViewFragment.class, "21");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean blockFileChooser = SwitchConfigManagerImpl.getInstance().getBoolean("enableBlockFileChooser", true);
        if (!blockFileChooser) {
            return false;
        }
        boolean isAppPriFile = false;
        try {
            isAppPriFile = isAppFileUri(mUri);
        } catch (Exception e) {
            Logger2.ImLogger.error("WebViewFragment", e.toString());
            return true;
        }
        return isAppPriFile;
    }

    /**
     * Delegates to FileUriChecker. Its exceptions propagate to shouldBlockFileChooser, which
     * treats them as a block.
     */
    public final boolean isAppFileUri(Uri uri) throws Exception {
        Object result = PatchProxy.applyOneRefs(uri, this, WebViewFragment.class, "22");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return FileUriChecker.isInAppDataDir(uri);
    }

    /**
     * Opens the grade page for the signed-in user, built by appending the user ID to
     * WebUrls.GRADE_URL, through the same network check as any load.
     */
    public final void loadUserPage() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "19")) {
            return;
        }
        final String uid = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId();
        loadPage(WebUrls.GRADE_URL + uid);
    }

    /**
     * Completes the generic file chooser started with request code 200. Other request codes are
     * ignored here.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.isSupport(WebViewFragment.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, WebViewFragment.class, "20")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        final Activity activity = requireActivity();

        // Every branch below ends by answering and clearing filePathCallback, which frees
        // ChromeClient to accept the next chooser.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri result = data.getData();
                // The block check comes before any path resolution, so app-private files are never
                // handed to the page.
                if (shouldBlockFileChooser(result)) {
                    cancelFileChooser();
                    return;
                }
                // With storage permission the content URI is resolved to a file path and returned
                // as a file URI. If resolution fails or yields nothing, the chooser is cancelled.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    String realFilePath = null;
                    try {
                        realFilePath = FileUriUtils.getFilePath(activity, result);
                    } catch (Exception e) {
                        Logger2.ImLogger.info(TAG, "onActivityResult, exception:" + e);
                    }
                    if (TextUtils.isEmpty(realFilePath)) {
                        cancelFileChooser();
                    } else {
                        onFilePathChosen(realFilePath);
                    }
                } else {
                    // Without the permission the original content URI is passed to the page
                    // unchanged.
                    onFileUriChosen(result);
                    Logger2.ImLogger.error(TAG, "READ_EXTERNAL_STORAGE Permission Denied");
                }
            } else {
                // A cancelled picker or empty result still has to answer the callback, or the
                // page's file input waits forever.
                cancelFileChooser();
            }
        }
    }

    /**
     * Answers the pending chooser with null and clears it. Does nothing if no chooser is pending.
     */
    public synchronized void cancelFileChooser() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "17")) {
            return;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Delivers a single URI once, then clears the callback so the next chooser request is
     * accepted.
     */
    public void onFileUriChosen(Uri result) {
        if (PatchProxy.applyVoidOneRefs(result, this, WebViewFragment.class, "16")) {
            return;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(new Uri[]{result});
            filePathCallback = null;
        }
    }

    public void onFilePathChosen(String localFile) {
        if (PatchProxy.applyVoidOneRefs(localFile, this, WebViewFragment.class, "15")) {
            return;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(localFile))});
            filePathCallback = null;
        }
    }

    /**
     * Like the other subscribers, this runs only between registration in onViewCreated and
     * unregistration in onDestroyView, on the main thread. The null check covers events that
     * arrive before the bridge exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyVipSuccess(VipStatusChangeEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, WebViewFragment.class, "27")) {
            return;
        }
        if (jsBridge != null) {
            jsBridge.notifyVipBuySuccess();
        }
    }

    /**
     * Each open web page closes itself except the one whose hash code the event carries. A page
     * can close the others without closing itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWebView(CloseWebViewEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, WebViewFragment.class, "28")) {
            return;
        }
        Activity currentActivity = getActivity();
        if (this.hashCode() != event.getHashCode() && currentActivity != null) {
            finishPage();
        }
    }

    /**
     * The web view is destroyed after the superclass call and the fragment unregisters from
     * EventBus, so no event reaches the bridge after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "8")) {
            return;
        }
        super.onDestroyView();
        webView.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resumes the web view before telling the page it has appeared, then restores focus so
     * keyboard input goes to the page.
     */
    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "5")) {
            return;
        }
        super.onResume();
        webView.onResume();
        jsBridge.notifyViewDidAppear();
        webView.requestFocus();
    }

    /**
     * The page is always told it will disappear. An inset fragment keeps its web view running so
     * that embedded content is not paused along with the host.
     */
    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "6")) {
            return;
        }
        super.onPause();
        jsBridge.notifyViewWillDisappear();
        if (!(getParentFragment() instanceof WebViewInsetFragment)) {
            webView.onPause();
        }
    }

    /**
     * Pairs with onResume and onPause, so the page receives will-appear, did-appear,
     * will-disappear and did-disappear in lifecycle order.
     */
    @Override
    public void onStop() {
        if (PatchProxy.applyVoid(null, this, WebViewFragment.class, "7")) {
            return;
        }
        super.onStop();
        jsBridge.notifyViewDidDisappear();
    }

    @Override
    public @NonNull
    BaseFragment getHostFragment() {
        return this;
    }

    /**
     * A change in the diamond balance is passed to the page as a recharge success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiamondChanged(DiamondChangeEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, WebViewFragment.class, "25")) {
            return;
        }
        if (jsBridge != null) {
            jsBridge.notifyRechargeSuccess();
        }
    }

    /**
     * Passes the event's map to the page through the bridge without changing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RenderDataToH5Event event) {
        if (PatchProxy.applyVoidOneRefs(event, this, WebViewFragment.class, "26")) {
            return;
        }
        if (jsBridge != null) {
            jsBridge.notifyRenderData(event.getMap());
        }
    }

}
