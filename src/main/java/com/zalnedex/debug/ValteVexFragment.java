/*
 * Debug screen that reads a page scheme from its arguments, builds a script container for the
 * named bundle and shows it, with an error view and a retry button when loading fails. onCreate,
 * or onDevToolsInit if the engine finishes initializing later, parses the scheme into the
 * m-fields. onViewCreated then lays out the host view and calls initTK, which picks one of five
 * load paths from render mode, dev mode and whether a local server port was given. The container,
 * the bundle subscription and the host view are shared by initTK, destroyResources, onTkError and
 * the lifecycle callbacks. Each reload, from the menu or the retry button, runs destroyResources
 * before initTK.
 */
package com.zalnedex.debug;

import bridge.BridgeEvent;
import bridge.ChatSystemPresenter;
import bridge.GiftSendHelper;
import bridge.IntimatePkViewModel;
import bridge.JsValue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import zalnedex.log.ZalnedexLog;

import com.kuaishou.tachikoma.api.TachikomaApi;
import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.kwai.sun.hisense.R;
import com.zalnedex.core.debug.TKDevToolsInitListener;
import com.zalnedex.debug.preference.ValteVexPreferenceImpl;
import com.zalnedex.debug.util.ValteVexContainerImpl;
import com.zalnedex.debug.util.console.TKConsoleHandler;
import com.zalnedex.debug.util.test.ValteVexBundleManager;
import com.zalnedex.debug.util.test.ValteVexTest;

import xy.NetworkUtil;
import uriutil.UriParams;

import zalnedex.host.ResultCallback;

import valtevex.AppEnvironment;
import valtevex.TKDebuggerUtils;

import bundle.OfficialPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.util8.ThreadUtils2;

import analytics.AnalyticsTracker;

import perf.PerfReporter;

import scheme.DebugSchemeParser;

import runtime.Container;

/**
 * {@link ValteVexFragment} is used to preview a zalnedex or render a zalnedex in debug mode.
 *
 * <pre>
 * {@code
 * ValteVexFragment fragment = new ValteVexFragment();
 * Bundle bundle = new Bundle();
 * bundle.putParcelable(ValteVexFragment.ARG_KEY_PAGE_SCHEME, uri);
 * fragment.setArguments(bundle);
 * }
 * </pre>
 * <p>
 * <pre>
 * <code>bundleServerPort</code> in the scheme makes the fragment load the bundle from the local server
 * when dev mode is enabled.
 * </pre>
 */

@Keep
public class ValteVexFragment extends Fragment implements TKDevToolsInitListener {
    public static final String TAG = "ZalnedexFragment";
    /**
     * Shown when the engine reports it is not initialized, both on view creation and on retry.
     */
    public static final String INIT_ERROR_MSG = "TK 容器未初始化成功";

    /**
     * Argument key for the page scheme Uri; parseArguments reads it back with getParcelable.
     */
    public static final String ARG_KEY_PAGE_SCHEME = "ARG_KEY_PAGE_SCHEME";
    /**
     * Query parameter whose value becomes mExtraJson and is later returned to the bundle by
     * ExtraJsonProvider.
     */
    public static final String EXTRA_JSON_KEY = "extra";
    /**
     * Used both as an argument key and as a query parameter name; parseArguments prefers the
     * argument when it is non-empty.
     */
    public static final String DATA_KET = "data";
    /**
     * Query parameter read with a default of true, so only an explicit false value such as
     * isFull=false makes isAdjust true by itself.
     */
    public static final String FULL_WINDOW = "isFull";

    /**
     * Host group from the inflated layout; loaded views are placed in it, and it is hidden while
     * the error view shows.
     */
    public ViewGroup mTachContainer;
    /**
     * Built anew by each initTK call; destroyResources and onDestroy destroy it but leave the
     * reference set.
     */
    public ValteVexContainerImpl mTKContainer;
    public Uri mUri;
    public String mBizName;
    public String mViewKey;
    public String mBundleId;

    /**
     * port of the local bundle server, used in dev mode
     */
    public String mBundleServerPort;
    /**
     * Raw extra JSON from the scheme, handed out only when the bundle asks for it.
     */
    public String mExtraJson;
    public Context mContext;
    /**
     * True when render mode is on globally or the scheme's renderMode parameter reads as true;
     * selects the setRenderCallback paths in initTK.
     */
    public boolean mUseRenderMode;
    /**
     * Created lazily by onTkError, from the stub on first use.
     */
    public KwaiEmptyStateView mKwaiEmptyStateView;
    public ViewStub mEmptyViewStub;
    /**
     * Value of the bundleIp parameter; when it passes isIp, openDevMode switches dev mode on.
     */
    public String mIp;
    /**
     * Data pushed into the loaded container; falls back to an empty string when neither the
     * arguments nor the scheme supply it.
     */
    public String mData;
    /**
     * Subscription of the render-mode bundle load used outside dev mode, disposed by
     * destroyResources and onDestroy.
     */
    public Disposable mDisposable;
    /**
     * When true, initView sets the host's layout params to wrap content in both directions.
     */
    public boolean isAdjust;

    public ValteVexFragment() {

    }

    /**
     * create a Fragment to run zalnedex
     *
     * @param scheme the uri of the page scheme
     * @param data   data stored in the arguments under {@link #DATA_KET}
     * @return return a ValteVexFragment object
     */
    public static ValteVexFragment newInstance(Uri scheme, String data) {
        // Fragment arguments are kept across recreation, so parseArguments can read the scheme and
        // data again later.
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_KEY_PAGE_SCHEME, scheme);
        bundle.putString(DATA_KET, data);
        ValteVexFragment fragment = new ValteVexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu runs and the reload item appears.
        setHasOptionsMenu(true);
        // Registered before the init check so that, if the engine is not ready yet, onDevToolsInit
        // can parse the arguments once it is; onDestroy unregisters it.
        TKDebuggerUtils.addInitListener(this);

        // With the engine not ready, parsing is left to onDevToolsInit and the fields stay unset
        // for now.
        if (!TachikomaApi.getInstance().isInitialized()) {
            return;
        }
        // The engine's context, not the activity, is kept for toasts and the network check.
        mContext = TachikomaApi.getInstance().getContext();
        Bundle bundle = getArguments();
        // Without arguments there is no scheme to show, so the host activity is closed.
        if (bundle == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        parseArguments(bundle);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The entry with id right triggers a reload in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_base, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The host group and the empty-view stub are kept for initTK and onTkError.
        View view = inflater.inflate(R.layout.zalnedex_fragment_layout, container, false);
        mTachContainer = (ViewGroup) view.findViewById(R.id.zalnedex_layout);
        mEmptyViewStub = view.findViewById(R.id.empty_view_container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only warns; initView and initTK still run with whatever fields have been parsed so far.
        if (!TachikomaApi.getInstance().isInitialized()) {
            Toast.makeText(getActivity(), INIT_ERROR_MSG, Toast.LENGTH_SHORT).show();
        }
        initView();
        initTK();
    }

    /**
     * Tears down the current page in three steps: clears the host's child views, disposes any live
     * bundle subscription, then destroys the container. The reference stays set, so lifecycle
     * calls made after this still reach the destroyed container until initTK replaces it.
     */
    public final void destroyResources() {
        if (mTachContainer != null) {
            mTachContainer.removeAllViews();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mTKContainer != null) {
            mTKContainer.onDestroy();
        }
    }

    /**
     * Builds a container with caching off, a bundle manager as delegate, a performance reporter as
     * config and ExtraJsonProvider as the native-call handler, then starts a load. In render mode
     * with dev mode it loads through the bundle manager (no port) or the local server (port
     * given); render mode without dev mode loads bundle info as an observable; normal mode uses
     * the local server when dev mode and a port are set, else loadWithTimeout. Failures reported
     * by the render or load callbacks end in onTkError.
     */
    public final void initTK() {
        mTKContainer = new ValteVexContainerImpl.ContainerBuilder(getActivity(),
                mTachContainer, mBundleId, mBizName, null)
                .setCacheEnabled(false)
                .setDelegate(new ValteVexBundleManager())
                .setConfig(new PerfReporter(AnalyticsTracker.getInstance()))
                .setCallback(new ExtraJsonProvider())
                .getContainer();

        // Every render-mode branch ends in the return below, so the load paths after it run only
        // when render mode is off.
        if (mUseRenderMode) {
            if (AppEnvironment.getInstance().isDevModeEnabled()) {
                // No port given: the bundle manager loads the bundle by id, and its completion
                // callback installs the render callback that reports the outcome.
                if (TextUtils.isEmpty(mBundleServerPort)) {
                    ValteVexBundleManager loader = new ValteVexBundleManager();
                    loader.loadBundle(null, mBundleId, () -> mTKContainer.setRenderCallback(new IntimatePkViewModel() {
                        @Override
                        public void onFailed(final int errorCode, Throwable throwable) {
                            Toast.makeText(mContext, "syncRender failed " + errorCode, Toast.LENGTH_LONG).show();
                            onTkError();

                        }

                        @Override
                        public void onSuccess() {
                            Toast.makeText(mContext, "syncRender success " + mViewKey, Toast.LENGTH_LONG).show();
                        }
                    }));

                } else {
                    // Integer.valueOf throws NumberFormatException when the port is not a decimal
                    // number: "8080" parses, "80a" does not.
                    ValteVexTest.fetchBundleInfo(AppEnvironment.getInstance().getLocalSeverIP(),
                            Integer.valueOf(mBundleServerPort), mBundleId, new ValteVexTest.TKTestListener() {
                                @Override
                                public void onFinish(boolean success) {
                                    // A failed download only shows a toast; unlike a render
                                    // failure it does not open the error view.
                                    if (success) {
                                        mTKContainer.setRenderCallback(new IntimatePkViewModel() {
                                            public void onFailed(final int errorCode, Throwable throwable) {
                                                Toast.makeText(mContext, "syncRender failed " + errorCode, Toast.LENGTH_LONG).show();
                                                onTkError();

                                            }

                                            public void onSuccess() {
                                                Toast.makeText(mContext, "syncRender success " + mViewKey, Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    } else {
                                        Toast.makeText(mContext, "download local bundle failed " + mBundleId, Toast.LENGTH_LONG).show();

                                    }
                                }
                            });

                }
            } else {
                // The returned subscription is kept so destroyResources and onDestroy can dispose
                // it.
                mDisposable = OfficialPresenter.getInstance()
                        .loadBundleInfo(mBundleId, -1, new ResultCallback() {
                            private void showLoadError(String str) {
                                Toast.makeText(mContext, "onLoadBundleError" + str, Toast.LENGTH_LONG).show();
                                onTkError();
                            }

                            @Override
                            public void onError(int i, String str, String str2) {
                                // Callback errors are posted through ThreadUtils2 before the toast
                                // and the error view.
                                ThreadUtils2.post(() -> showLoadError(str2));
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bridgeEvent -> {
                            if (bridgeEvent != null) {
                                mTKContainer.setRenderCallback(new IntimatePkViewModel() {
                                    private void showFailure(int errorCode) {
                                        Toast.makeText(mContext, "syncRender failed " + errorCode, Toast.LENGTH_LONG).show();
                                        onTkError();
                                    }

                                    private void showSuccess() {
                                        Toast.makeText(mContext, "syncRender success " + mViewKey, Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onFailed(final int errorCode, Throwable throwable) {
                                        // Unlike the dev-mode callbacks, these post their toasts
                                        // through ThreadUtils2 instead of showing them where the
                                        // callback arrives.
                                        ThreadUtils2.post(() -> showFailure(errorCode));

                                    }

                                    @Override
                                    public void onSuccess() {
                                        ThreadUtils2.post(this::showSuccess);
                                    }
                                });
                            }
                        }, error -> ThreadUtils2.post(() -> {
                            Toast.makeText(mContext, "onLoadBundleError" + error.getMessage(), Toast.LENGTH_LONG).show();
                            onTkError();
                        }));

            }
            return;
        }
        // Normal mode: the local server is used only when dev mode is on and a port was given.
        if (AppEnvironment.getInstance().isDevModeEnabled() && !TextUtils.isEmpty(mBundleServerPort)) {
            ValteVexTest.fetchBundleInfo(AppEnvironment.getInstance().getLocalSeverIP(),
                    Integer.valueOf(mBundleServerPort), mBundleId, new ValteVexTest.TKTestListener() {
                        private void showLoadBundleError() {
                            Toast.makeText(mContext, "onLoadBundleError: " + mBundleId + ", " + mBundleServerPort, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                // The invoker answers calls from the bundle: showToast displays
                                // the data, or "empty data" when it is empty; other names are only
                                // logged; every call returns null.
                                mTKContainer.load(new Container.JsInvoker() {
                                    @Override
                                    public Object invoke(String name, @Nullable String data, @Nullable JsValue jsValue) {
                                        if (name != null) {
                                            switch (name) {
                                                case "showToast":
                                                    Toast.makeText(getActivity(), TextUtils.isEmpty(data) ? "empty data" : data, Toast.LENGTH_SHORT).show();
                                                    break;
                                                default:
                                                    ZalnedexLog.info("Container", TAG, "onJSInvokeNativeWithJSONString: " + name
                                                            + " jsonData is " + (TextUtils.isEmpty(data) ? "" : data));
                                            }
                                        }
                                        return null;
                                    }
                                }, new GiftSendHelper() {
                                    @Override
                                    public void onLoaded(Container container, BridgeEvent bridgeEvent) {
                                        // The host is cleared first so that a reload never stacks
                                        // two pages in it.
                                        mTachContainer.removeAllViews();
                                        mTachContainer.addView(container.getView());
                                        try {
                                            // Data is pushed only when non-empty; an exception
                                            // from setData is logged and shows the error view
                                            // instead of escaping.
                                            if (!TextUtils.isEmpty(mData)) {
                                                container.setData(mData);
                                            }
                                        } catch (Exception e) {
                                            ZalnedexLog.error("Container", TAG, "setData failed", e);
                                            onTkError();
                                        }
                                    }

                                    @Override
                                    public void onLoadError(int erroCode, Throwable
                                            throwable, BridgeEvent bridgeEvent) {
                                        onTkError();
                                    }
                                }, mViewKey, mData);
                            } else {
                                // As in render mode, a failed download here only shows a toast.
                                ThreadUtils2.post(this::showLoadBundleError);
                            }
                        }
                    });

        } else {
            // Same invoker and load listener as the local-server path, but loadWithTimeout is
            // called directly with no prior download step and 200 as its timeout argument.
            mTKContainer.loadWithTimeout(200L,
                    new Container.JsInvoker() {

                        @Override
                        public Object invoke(String name, @Nullable String data, @Nullable JsValue jsValue) {
                            if (name != null) {
                                switch (name) {
                                    case "showToast":
                                        Toast.makeText(getActivity(), TextUtils.isEmpty(data) ? "empty data" : data, Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        ZalnedexLog.info("Container", TAG, "onJSInvokeNativeWithJSONString: " + name
                                                + " jsonData is " + (TextUtils.isEmpty(data) ? "" : data));
                                }
                            }
                            return null;
                        }
                    }, new GiftSendHelper() {
                        @Override
                        public void onLoaded(Container container, BridgeEvent bridgeEvent) {
                            mTachContainer.removeAllViews();
                            mTachContainer.addView(container.getView());
                            try {
                                if (!TextUtils.isEmpty(mData)) {
                                    container.setData(mData);
                                }
                            } catch (Exception e) {
                                ZalnedexLog.error("Container", TAG, "setData failed", e);
                                onTkError();
                            }
                        }

                        @Override
                        public void onLoadError(int erroCode, Throwable throwable, BridgeEvent bridgeEvent) {
                            onTkError();
                        }
                    }, mViewKey, mData);
        }

    }

    /**
     * Sets the action bar title to the bundle id and, when isAdjust is set, gives the host
     * wrap-content FrameLayout params. Requires the host activity to be an AppCompatActivity with
     * a support action bar, since both the cast and the title call depend on it.
     */
    public final void initView() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(mBundleId);
        if (isAdjust) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTachContainer.setLayoutParams(lp);
        }
    }

    public final boolean isIp(String ipAddress) {
        if (TextUtils.isEmpty(ipAddress)) {
            return false;
        }
        boolean flag = false;
        ipAddress = ipAddress.trim();
        if (ipAddress.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            String[] ip = ipAddress.split("\\.");
            if (Integer.parseInt(ip[0]) < 255
                    && Integer.parseInt(ip[1]) < 255
                    && Integer.parseInt(ip[2]) < 255
                    && Integer.parseInt(ip[3]) < 255) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Releases the container and subscription and removes the init listener added in onCreate, so
     * a later engine init no longer calls back into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTKContainer != null) {
            mTKContainer.onDestroy();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        TKDebuggerUtils.removeInitListener(this);
    }

    /**
     * Called when the engine finishes initializing; on the UI thread it repeats the setup onCreate
     * skipped, then refreshes the title and layout. It does not call initTK itself.
     */
    @Override
    public void onDevToolsInit() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext = TachikomaApi.getInstance().getContext();
                Bundle bundle = getArguments();
                if (bundle == null) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
                parseArguments(bundle);
                initView();
            }
        });
    }

    /**
     * The right item reloads the page; destroying first releases the old container and
     * subscription before initTK replaces them.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.right) {
            destroyResources();
            initTK();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle events are forwarded only once initTK has built a container.
        if (mTKContainer != null) {
            mTKContainer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTKContainer != null) {
            mTKContainer.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTKContainer != null) {
            mTKContainer.onStop();
        }
    }

    /**
     * Swaps the host for an error view with a retry action. On the first call the view is inflated
     * from the stub, or looked up by id when there is no stub, and given a retry listener; later
     * calls only show it again. Exceptions here are caught, so showing the view never throws to
     * the caller.
     */
    public final void onTkError() {
        try {
            if (mKwaiEmptyStateView != null) {
                mKwaiEmptyStateView.setVisibility(View.VISIBLE);
                mTachContainer.setVisibility(View.GONE);
            } else {
                if (mEmptyViewStub != null) {
                    mKwaiEmptyStateView = (KwaiEmptyStateView) mEmptyViewStub.inflate();
                } else {
                    mKwaiEmptyStateView = getView().findViewById(R.id.empty_view);
                }
                if (mKwaiEmptyStateView != null) {
                    mKwaiEmptyStateView.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry does nothing beyond the warning until the engine is
                            // initialized.
                            if (!TachikomaApi.getInstance().isInitialized()) {
                                Toast.makeText(getActivity(), INIT_ERROR_MSG, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // A missing network only warns; the reload still goes ahead.
                            if (!NetworkUtil.isNetworkAvailable(mContext)) {
                                Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG)
                                        .show();
                            }
                            // The host is shown again before destroyResources and initTK rebuild
                            // the page in it.
                            mKwaiEmptyStateView.setVisibility(View.GONE);
                            mTachContainer.setVisibility(View.VISIBLE);
                            destroyResources();
                            initTK();
                        }
                    });
                }
                mKwaiEmptyStateView.setVisibility(View.VISIBLE);
                mTachContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Acts only when isIp accepts the address; then dev mode is enabled in preferences, the
     * address is stored as the local server IP and the console connection is opened.
     */
    public final void openDevMode(String ip) {
        if (!isIp(ip)) {
            return;
        }
        ValteVexPreferenceImpl.get().enableDevMode(true);
        ValteVexPreferenceImpl.get().setLocalSeverIP(ip);
        if (!TextUtils.isEmpty(ip)) {
            TKConsoleHandler.openConnect();
        }
    }

    /**
     * Reads the scheme Uri from the arguments and passes it to DebugSchemeParser, whose callback
     * fills the bundle, business, view, IP, mode and data fields. openDevMode and
     * saveBundleIdAndViewKey then use those fields as they stand when parse returns.
     */
    public final void parseArguments(Bundle bundle) {
        mUri = bundle.getParcelable(ARG_KEY_PAGE_SCHEME);
        DebugSchemeParser.parse(mUri, uri -> {

            // Most parameters come from mUri, while the mode flags and the extra JSON come from
            // the Uri the parser passes to the callback.
            mBundleId = UriParams.getParam(mUri, "bundleId");
            mBundleServerPort = UriParams.getParam(mUri, "bundleServerPort");
            ZalnedexLog.debug("Container", TAG, "parseArguments: " + uri);
            mBizName = UriParams.getParam(mUri, "businessName");
            mViewKey = UriParams.getParam(mUri, "viewKey");
            mIp = UriParams.getParam(mUri, "bundleIp");
            // getBooleanQueryParameter returns the default when the parameter is missing, false
            // for "false" or "0", and true for any other value, so renderMode=1 turns render mode
            // on even when the global flag is off.
            mUseRenderMode = AppEnvironment.getInstance().isRenderModeEnabled()
                    || uri.getBooleanQueryParameter("renderMode", false);
            isAdjust = AppEnvironment.getInstance().isWindowAdjustEnabled()
                    || !uri.getBooleanQueryParameter(FULL_WINDOW, true);
            mExtraJson = UriParams.getParam(uri, EXTRA_JSON_KEY);
            String argData = bundle.getString(DATA_KET);
            // Example: argument data "{}" is used as is; with no argument data, a scheme with
            // data=abc gives "abc"; with neither, the result is the empty string.
            mData = TextUtils.isEmpty(argData) ? UriParams.getParamOrDefault(mUri, DATA_KET, "") : argData;

            // A missing business name falls back to a fixed default.
            if (TextUtils.isEmpty(mBizName)) {
                mBizName = "Zalnedex";
            }
            // The return only leaves this callback: with no bundleId a toast shows and the view
            // key keeps whatever the scheme gave.
            if (TextUtils.isEmpty(mBundleId)) {
                Toast.makeText(mContext, "bundleId不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            // Without an explicit viewKey the bundle id doubles as the view key.
            if (TextUtils.isEmpty(mViewKey)) {
                mViewKey = mBundleId;
            }
        });
        openDevMode(mIp);
        saveBundleIdAndViewKey(mBundleId, mViewKey, mData);
    }

    /**
     * Persists each non-empty value under its own preference key; empty or null values are
     * skipped, leaving any value saved earlier in place.
     */
    public final void saveBundleIdAndViewKey(String bundleId, String viewKey, String data) {

        if (!TextUtils.isEmpty(bundleId)) {
            ValteVexPreferenceImpl.get().putString("tk_test_bundle_id_key", bundleId);
        }
        if (!TextUtils.isEmpty(viewKey)) {
            ValteVexPreferenceImpl.get().putString("tk_test_view_key", viewKey);
        }

        if (!TextUtils.isEmpty(data)) {
            ValteVexPreferenceImpl.get().putString("tk_test_data_key", data);
        }
    }

    /**
     * Answers the "getExtra" call from the bundle with the extra json of the scheme.
     */
    private class ExtraJsonProvider implements ChatSystemPresenter {
        private ExtraJsonProvider() {
        }

        @Override
        public Object invokeNative(String str, @Nullable String str2, @Nullable JsValue jsValue) {
            // Any other call name gets null; mExtraJson is read at call time, so the answer
            // reflects the latest parseArguments.
            if (!str.equals("getExtra")) {
                return null;
            }
            return mExtraJson;
        }
    }
}
