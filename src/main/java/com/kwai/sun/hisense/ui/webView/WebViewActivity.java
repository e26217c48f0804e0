/*
 * Hosts a web page in one fragment chosen from the launch Intent. show() checks the network and
 * packs the url, title and source into extras. onCreate inflates the layout, then
 * initContainerView validates the url, builds the fragment arguments and picks ImvWebViewFragment
 * when the url has a true __yoda parameter, or WebViewFragment otherwise. The chosen fragment is
 * kept in mWebViewFragment, which back presses and image selection later consult by type. Most
 * methods first offer the call to PatchProxy and return early when it reports the call as handled.
 */
package com.kwai.sun.hisense.ui.webView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.drouter.annotation.Router;
import com.zalmevik.component.album.base.BaseImageActivity;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil;
import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.io.Serializable;
import java.util.ArrayList;

import app.util8.AppContextHolder;
import app.backpress.BackPressHandler;
import app.backpress.BackPressHandler2;
import app.backpress.BackPressHelper;
import app.bridge6.AppFeatureApi;
import app.gallery.GalleryHelper;
import kotlin.Pair;
import com.kwai.sun.hisense.util.util.ListUtils;
import xy.NetworkUtil;
import service.ServiceLocator;

/**
 * The Router annotation maps this activity to a route built from its scheme, host and path.
 */
@Router(scheme = "hisense", host = "common", path = "/webview")
public class WebViewActivity extends BaseImageActivity implements BackPressHandler, BackPressHandler2 {
    /**
     * The url must be non-empty and match Patterns.WEB_URL as a whole, or the activity finishes at
     * once.
     */
    public static final String PARAM_WEB_VIEW_URL = "web_view_url";
    /**
     * Forwarded to the fragment as bridge_class only when the extra is a Class object.
     */
    public static final String PARAM_EXPAND_BRIDGE_CLASS_NAME = "expand_bridge_class_name";
    public static final String PARAM_WEB_VIEW_TITLE = "web_view_title";
    /**
     * Read into reportPageName and returned by getPageName. It is null when the extra is missing.
     */
    public static final String PARAM_WEB_VIEW_REPORT_PAGE_NAME = "web_view_page_name";
    public static final String PARAM_WEB_VIEW_HEIGHT = "height";
    /**
     * Set once in initContainerView. It stays null when the url is rejected, and then back presses
     * fall through to the default behaviour.
     */
    public Fragment mWebViewFragment;
    /**
     * Assigned before any keyboard listener that reads it is registered. It stays null when the
     * url is rejected.
     */
    public FrameLayout containerLayout;
    public String reportPageName;
    /**
     * Created with the activity, so onDestroy can always call removeLayoutListener on it.
     */
    public final SoftInputKeyBoardUtil softUtil = new SoftInputKeyBoardUtil();

    /** Opens url under title, from no named page. */
    public static void start(Context context, String url, String title) {
        // Passes an empty string, not null, as the source, and goes through the same null and
        // network checks as show.
        show(context, url, title, "");
    }

    public static void show(Context context, String url, String title, String from) {
        // A true return means the patched code handled the call, and the rest of the method is
        // skipped.
        if (PatchProxy.applyVoidFourRefs(context, url, title, from, null, WebViewActivity.class, "1")) {
            return;
        }
        // A null context makes the call a silent no-op.
        if (context == null) {
            return;
        }
        // Without a network, the user sees only the network_err toast and no activity starts.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast(R.string.network_err);
            return;
        }
        // No new-task flag is added, so the framework expects an Activity context here.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(PARAM_WEB_VIEW_URL, url);
        intent.putExtra(PARAM_WEB_VIEW_TITLE, title);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, WebViewActivity.class, "7")) {
            return;
        }
        // Hands the back press to the fragment by its concrete type. Only when neither known type
        // is present, including when no fragment was made, does the default activity behaviour
        // run.
        if (mWebViewFragment instanceof WebViewFragment) {
            ((WebViewFragment) mWebViewFragment).goBackOrFinish();
        } else if (mWebViewFragment instanceof ImvWebViewFragment) {
            ((ImvWebViewFragment) mWebViewFragment).finishIfYodaNotReady();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WebViewActivity.class, "2")) {
            return;
        }
        // super.onCreate must run first, and the layout must be set before initContainerView looks
        // up container_layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initContainerView();
    }

    public final void initContainerView() {
        if (PatchProxy.applyVoid(null, this, WebViewActivity.class, "3")) {
            return;
        }
        Intent intent = getIntent();
        String uri = intent.getStringExtra(PARAM_WEB_VIEW_URL);
        String title = intent.getStringExtra(PARAM_WEB_VIEW_TITLE);
        // An empty or malformed url ends the activity here, leaving containerLayout and
        // mWebViewFragment null.
        if (TextUtils.isEmpty(uri) || !isUriOk(uri)) {
            finish();
            return;
        }

        reportPageName = intent.getStringExtra(PARAM_WEB_VIEW_REPORT_PAGE_NAME);
        containerLayout = findViewById(R.id.container_layout);

        // A missing parameter counts as false, and so does a value of false or 0, so
        // __enableAdjustContainer=1 turns the padding on.
        if (Uri.parse(uri).getBooleanQueryParameter("__enableAdjustContainer", false)) {
            softUtil.addListener(getWindow(), new SoftInputKeyBoardUtil.KeyBoardShowListener() {
                @Override
                public void onShow(int height) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(height, this, getClass(), "2")) {
                        return;
                    }
                    // Pads the bottom by the height passed in. For example, onShow(700) sets
                    // bottom padding 700, and onHide sets it back to 0.
                    containerLayout.setPadding(0, 0, 0, height);
                }

                @Override
                public void onHide() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    containerLayout.setPadding(0, 0, 0, 0);
                }
            });
        }

        // Arguments for whichever fragment is chosen below. The title is null if its extra was
        // absent.
        Bundle bundle = new Bundle();
        bundle.putString("param_title", title);

        // The extra may hold any Serializable; only a Class object is forwarded, and anything else
        // is dropped without error.
        Serializable expandBridge = intent.getSerializableExtra(PARAM_EXPAND_BRIDGE_CLASS_NAME);
        if (expandBridge instanceof Class) {
            bundle.putSerializable("bridge_class", expandBridge);
        }

        Uri uriObj = Uri.parse(uri);
        if (uriObj.getBooleanQueryParameter("__yoda", false)) {
            // __titlebar is checked as a substring of the whole url, so any occurrence keeps the
            // url unchanged. Otherwise __titlebar=0 is appended; for example, a query of __yoda=1
            // becomes __yoda=1&__titlebar=0.
            bundle.putString("param_url", uri.contains("__titlebar") ? uri : uriObj.buildUpon().appendQueryParameter("__titlebar", "0").build().toString());
            mWebViewFragment = new ImvWebViewFragment();
        } else {
            bundle.putString("param_url", uri);
            mWebViewFragment = new WebViewFragment();
        }

        // Arguments must be set before the fragment is added. Both fragment types are added under
        // the same tag.
        mWebViewFragment.setArguments(bundle);
        addComponentFragmentIfNull(R.id.container_layout, mWebViewFragment, "WebViewFragment");
    }

    public final boolean isUriOk(String uri) {
        // Any result other than the PatchProxyResult sentinel class replaces the pattern check.
        Object o = PatchProxy.applyOneRefs(uri, this, WebViewActivity.class, "4");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // matches() requires the entire string to fit the pattern, so leading or trailing spaces
        // make the url fail.
        return Patterns.WEB_URL.matcher(uri).matches();
    }

    @Override
    public void onSelectImage(String imagePath) {
        if (PatchProxy.applyVoidOneRefs(imagePath, this, WebViewActivity.class, "5")) {
            return;
        }

        // Forwards the chosen image path when the hosted fragment is a WebViewFragment.
        if (mWebViewFragment instanceof WebViewFragment) {
            ((WebViewFragment) mWebViewFragment).onFilePathChosen(imagePath);
        } else if (mWebViewFragment instanceof ImvWebViewFragment) {
        }
    }

    @Override
    public void onCancelSelect() {
        if (PatchProxy.applyVoid(null, this, WebViewActivity.class, "6")) {
            return;
        }
        // Tells a WebViewFragment that the file choice was cancelled.
        if (mWebViewFragment instanceof WebViewFragment) {
            ((WebViewFragment) mWebViewFragment).cancelFileChooser();
        } else if (mWebViewFragment instanceof ImvWebViewFragment) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(WebViewActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, WebViewActivity.class, "8")) {
            return;
        }
        // super runs before the gallery result is parsed.
        super.onActivityResult(requestCode, resultCode, data);
        Pair<String, ArrayList<String>> result = GalleryHelper.INSTANCE.parseGalleryResult(requestCode, resultCode, data);
        // A missing result, an empty list or an empty first string leads to flushLogs. Otherwise
        // AppFeatureApi logs an event named by that first string.
        if (result == null || ListUtils.isEmpty(result.getSecond()) || TextUtils.isEmpty(result.getFirst())) {
            ServiceLocator.INSTANCE.get(AppFeatureApi.class).flushLogs();
        } else {
            ServiceLocator.INSTANCE.get(AppFeatureApi.class).logEvent(result.getFirst());
        }
    }

    @Override
    public String getPageName() {
        // Null until initContainerView reads the extra, and also when the extra is missing or the
        // url was rejected.
        return reportPageName;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Routes through BackPressHelper.dispatchBackPress instead of calling super.onBackPressed
        // directly.
        BackPressHelper.dispatchBackPress(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, WebViewActivity.class, "9")) {
            return;
        }
        super.onDestroy();
        // Runs whether or not initContainerView registered a keyboard listener.
        softUtil.removeLayoutListener();
        // Any exception from this call is caught and dropped, so destroy still completes.
        try {
            com.tencent.smtt.sdk.c_2.a().b(AppContextHolder.getAppContext());
        } catch (Exception ignore) {
        }
    }
}
