/*
 * Handles the page-level requests that web content makes on its hosting activity: closing or going
 * back, opening another web page, pull-to-refresh, swipe-back and picking a file. The constructor
 * attaches a swipe-back layout to the activity and looks up the refresh layout.
 * setPullDownBehavior later enables pulling; a pull dispatches a page event, and the spinner is
 * stopped either by the page or by a five-second timeout, both keyed on mLoadingToken. File
 * picking spans three calls: openFileChooser stores the web view's callbacks, onActivityResult
 * resolves the chosen URI, and fileChoosed delivers it and clears the callback it used.
 */
package app.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kwai.middleware.azeroth.utils.ArrayUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.middleware.skywalker.utils.FileUriUtils;
import com.kwai.sun.hisense.R;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.event.YodaEventBus;
import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.PullDownTypeParams;
import com.kwai.yoda.model.PullLoadingResultParams;
import com.kwai.yoda.slide.SwipeBackLayout;
import com.kwai.yoda.v2.YodaWebViewActivity;

import com.velbeno.utility.DensityUtil;
import util.EventNames;
import app.logging2.Logger2;

import java.io.File;

import display.StatusBarUtils;

import ui.selectable.PageHandler;

public class DefaultPageActionManager extends PageHandler {

    public static final String TAG = "DefaultPageActionManager";
    public Activity mWebViewActivity;
    /**
     * Pending chooser callbacks. fileChoosed nulls a callback once it has delivered a result to
     * it.
     */
    public ValueCallback<Uri[]> mCurrentLollipopCallback;
    public ValueCallback<Uri> mCurrentCallback;

    public SwipeRefreshLayout mRefreshLayout;
    public SwipeBackLayout mSwipeBackLayout;
    public YodaBaseWebView mWebView;

    /**
     * Identity token that tags the delayed spinner stop posted on each pull, so stopPullLoading
     * can cancel pending timeouts by token.
     */
    public Object mLoadingToken = new Object();

    public DefaultPageActionManager(Activity activity, YodaBaseWebView yodaWebView) {
        mWebViewActivity = activity;
        mWebView = yodaWebView;

        // Without a web view neither layout is created, so mRefreshLayout stays null; the pull
        // methods check for that.
        if (mWebView == null) {
            return;
        }
        initSwipeBackLayout();
        initRefreshLayout();
    }

    @Override
    public void closePage(String action) {
        // Only these two exact action strings do anything; any other value is ignored.
        switch (action) {
            case "backOrClose":
                backOrClose();
                break;
            case "close":
                close();
                break;
        }
    }

    @Override
    public void openPage(LaunchModel model) {
        YodaWebViewActivity.startWebViewActivity(mWebViewActivity, model);
    }

    @Override
    public void titleBarClicked(@NonNull ButtonParams buttonParams) {
        // The button's page action is routed through closePage, so only "backOrClose" and "close"
        // take effect here.
        if (!TextUtils.isEmpty(buttonParams.mPageAction)) {
            closePage(buttonParams.mPageAction);
        }
    }

    @Override
    public void setPullDownBehavior(PullDownTypeParams typeParams) {
        if (mRefreshLayout == null) {
            return;
        }

        // Only the exact behavior "enable" turns pulling on; any other value, including null,
        // disables it and leaves the threshold as it was.
        mRefreshLayout.setEnabled("enable".equals(typeParams.mBehavior));
        if (mRefreshLayout.isEnabled()) {
            handlePullThreshold(typeParams);
        }
    }

    @Override
    public void setSlideBehavior(@Nullable String slideBehavior) {
        // 滑动返回行为
        if (!TextUtils.isEmpty(slideBehavior)) {
            setSlideBehaviorInternal(slideBehavior);
        } else {
            // A missing behavior falls back to "default", which enables swipe-back.
            setSlideBehaviorInternal("default");
        }
    }

    @Override
    public void stopPullLoading(PullLoadingResultParams resultParams) {
        // 手动停止刷新
        Utils.removeUiThreadCallbacksWithToken(mLoadingToken);
        // Cancelling every pending timeout tagged with mLoadingToken first keeps a timeout from
        // firing after the page has already stopped the spinner.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void openFileChooser(String param, boolean capture,
                                @Nullable ValueCallback<Uri[]> lollipopCallback, @Nullable ValueCallback<Uri> valueCallback) {

        // The callbacks are stored before launching so onActivityResult can complete them; a
        // second call before a result overwrites the earlier pair.
        mCurrentLollipopCallback = lollipopCallback;
        mCurrentCallback = valueCallback;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(param);
        if (mWebViewActivity != null) {
            // Request code 200 is what onActivityResult matches to recognise this chooser's
            // result.
            mWebViewActivity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 200);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returns true for every result of the chooser request, whether picked, cancelled or
        // denied, marking it consumed; other request codes return false.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri resultUri = data.getData();
                final int READ_EXTERNAL_STORAGE_PERMISSION = ContextCompat.checkSelfPermission(
                        mWebViewActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                // The content URI is turned into a file path and then a file URI. This needs read
                // permission; without it the code falls through to completing the callbacks with
                // no URI.
                if (READ_EXTERNAL_STORAGE_PERMISSION == PackageManager.PERMISSION_GRANTED) {
                    String path = null;
                    try {
                        path = FileUriUtils.getFilePath(mWebViewActivity, resultUri);
                    } catch (Exception e) {
                        Logger2.ImLogger.error(TAG, "onActivityResult, exception:" + e);
                    }
                    // If the path cannot be resolved, including when FileUriUtils throws, the
                    // callbacks get no URI rather than the raw content URI.
                    if (TextUtils.isEmpty(path)) {
                        fileChoosed();
                        return true;
                    }
                    fileChoosed(Uri.fromFile(new File(path)));
                } else {
                    Logger2.ImLogger.warn(TAG, "READ_EXTERNAL_STORAGE Permission Denied");
                }
            }

            // Cancellation, a null intent and a denied permission all reach this call, which
            // completes the callback with no URIs so the web view is not left waiting.
            fileChoosed();
            return true;
        }
        return false;
    }

    @Override
    public boolean handleReceivedSslAction(WebView webView, SslErrorHandler handler, SslError error) {
        // Returning false leaves SSL errors to the default handling.
        return false;
    }

    /**
     * Subclasses that override this must call super so the page still receives the pull-down
     * event.
     */
    @CallSuper
    public void onRefresh() {
        YodaEventBus.getInstance().dispatchEvent(mWebView, "page-pull-down", EventNames.PAGE_PULL_DOWN);
    }

    @Override
    public void fileChoosed(Uri... uris) {
        // The array callback takes precedence and receives every URI passed (an empty array when
        // none are); otherwise the single-URI callback gets the first URI, or null.
        if (mCurrentCallback != null || mCurrentLollipopCallback != null) {

            if (mCurrentLollipopCallback != null) {
                mCurrentLollipopCallback.onReceiveValue(uris);
                mCurrentLollipopCallback = null;
                return;
            }
            mCurrentCallback.onReceiveValue(ArrayUtils.isEmpty(uris) ? null : uris[0]);
            mCurrentCallback = null;
        } else {
            Logger2.ImLogger.warn(TAG, "on file Choosed but callback is null.");
        }
    }

    public void initSwipeBackLayout() {
        mSwipeBackLayout = new SwipeBackLayout(mWebViewActivity);
        mSwipeBackLayout.attachToActivity(mWebViewActivity);

        LaunchModel launchModel = mWebView.getLaunchModel();
        // Focus is requested only when the launch model asks for it.
        if (launchModel != null && launchModel.isAutoFocus()) {
            mWebView.requestFocus();
        }
    }

    public void initRefreshLayout() {
        // The refresh layout is optional; if the activity's layout lacks it, pull-to-refresh stays
        // unavailable and mRefreshLayout stays null.
        mRefreshLayout = mWebViewActivity.findViewById(R.id.yoda_refresh_layout);
        if (mRefreshLayout == null) {
            return;
        }
        // Each pull posts its own five-second stop, all under the same token.
        mRefreshLayout.setOnRefreshListener(() -> {
            onRefresh();
            // Stop the refresh indicator if the page has not stopped it within five seconds
            Utils.runOnUiThreadDelay(() -> mRefreshLayout.setRefreshing(false),
                    mLoadingToken, 5000);
        });

        // Pulling starts disabled until the page enables it through setPullDownBehavior.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setNestedScrollingEnabled(true);
        // Reporting that the child can scroll up whenever the web view is scrolled keeps a
        // downward drag scrolling the page; a pull starts only at scrollY 0.
        mRefreshLayout.setOnChildScrollUpCallback((parent, child) -> mWebView.getScrollY() > 0);
    }

    public void setSlideBehaviorInternal(String slideBehavior) {
        // Values other than "none" and "default" leave swipe-back as it is.
        switch (slideBehavior) {
            case "none":
                mSwipeBackLayout.setSwipeBackEnable(false);
                break;
            case "default":
                mSwipeBackLayout.setSwipeBackEnable(true);
                break;
        }
    }

    @UiThread
    public void resumeBar() {
        // A page whose status bar position is "none" is shown full screen; full screen is switched
        // off before the activity finishes.
        if (mWebView != null && "none".equals(mWebView.getRunTimeState().getStatusBarPosition())) {
            StatusBarUtils.setFullScreen(mWebViewActivity.getWindow(), false);
        }
    }

    public final void handlePullThreshold(PullDownTypeParams typeParams) {
        // A non-zero threshold, in dp, sets both the slingshot distance and the trigger distance;
        // for example, 80 gives both 80 dp converted to pixels. Zero sets the slingshot to 0 and
        // the trigger to 65 dp.
        if (typeParams.mThreshold != 0) {
            mRefreshLayout.setSlingshotDistance(DensityUtil.dpToPx(mWebViewActivity, typeParams.mThreshold));
            mRefreshLayout.setDistanceToTriggerSync(DensityUtil.dpToPx(mWebViewActivity, typeParams.mThreshold));
        } else {
            mRefreshLayout.setSlingshotDistance(0);
            mRefreshLayout.setDistanceToTriggerSync(DensityUtil.dpToPx(mWebViewActivity, 65.0F));
        }
    }

    public void backOrClose() {
        // Posted to the UI thread. It steps back one page when the web view has history; otherwise
        // it restores the bar and finishes, like close().
        Utils.runOnUiThread(() -> {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                resumeBar();
                mWebViewActivity.finish();
            }
        });
    }

    public void close() {
        // Unlike backOrClose, this finishes regardless of web view history.
        Utils.runOnUiThread(() -> {
            resumeBar();
            mWebViewActivity.finish();
        });
    }
}
