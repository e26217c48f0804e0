/*
 * Stand-in for the maker's hybrid web container's web view (not in src/main/java, served by no
 * registry). The container is not rebuilt: it is a plain android.webkit.WebView whose user agent
 * gets the subclass's getExtraUA() suffix, with the launch model it shows, the bridge context
 * subclasses give (none by default), the page's runtime state (status bar position), whether it
 * shows, its audio recorder, and the controller that provides its page handler and title bar.
 */
package com.kwai.yoda.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import bridge.context.BridgeContext;
import bridgeresponse.BridgeResponse;
import app.download.model.H5AudioRecorder;
import com.kwai.yoda.event.YodaEventBus;
import com.kwai.yoda.kernel.container.YodaWebView;
import com.kwai.yoda.kernel.dev.DevToolClientEvent;

import com.kwai.yoda.model.LaunchModel;

import ui.selectable.PageComponents;

public class YodaBaseWebView extends YodaWebView {
    private final RunTimeState runTimeState = new RunTimeState();
    private LaunchModel launchModel;
    private YodaJavascriptBridge javascriptBridge;
    private DebugKit debugKit;
    private final SessionLogger sessionLogger = new SessionLogger();
    private H5AudioRecorder mediaRecorder;
    private PageComponents managerProvider;
    private java.util.List<String> hyIds;

    public YodaBaseWebView(Context context) {
        super(context);
        appendExtraUA();
        installBridge();
    }

    public YodaBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appendExtraUA();
        installBridge();
    }

    private void installBridge() {
        getSettings().setJavaScriptEnabled(true);
        javascriptBridge = new YodaJavascriptBridge(this);
        addJavascriptInterface(javascriptBridge, YodaJavascriptBridge.JS_NAME);
        YodaEventBus.getInstance().register(this);
    }

    /** Whether the page shows: it is shown in a screen that is resumed. */
    public boolean isForeground() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof LifecycleOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return isShown() && context instanceof LifecycleOwner
                && ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /** The page's audio recorder, made on first use. */
    public H5AudioRecorder getMediaRecorder() {
        if (mediaRecorder == null) {
            mediaRecorder = new H5AudioRecorder();
        }
        return mediaRecorder;
    }

    public YodaJavascriptBridge getJavascriptBridge() {
        return javascriptBridge;
    }

    /** The attached dev tool, or null (none is attached unless setDebugKit gives one). */
    @Nullable
    public DebugKit getDebugKit() {
        return debugKit;
    }

    public void setDebugKit(@Nullable DebugKit debugKit) {
        this.debugKit = debugKit;
    }

    public SessionLogger getSessionLogger() {
        return sessionLogger;
    }

    private void appendExtraUA() {
        String extra = getExtraUA();
        if (extra != null && !extra.isEmpty()) {
            getSettings().setUserAgentString(getSettings().getUserAgentString() + extra);
        }
    }

    /** Suffix appended to the user agent; none by default. */
    public String getExtraUA() {
        return "";
    }

    /** Context that bridge calls from this page run against; none by default. */
    @Nullable
    public BridgeContext getBridgeContext() {
        return null;
    }

    @Nullable
    public LaunchModel getLaunchModel() {
        return launchModel;
    }

    public void setLaunchModel(@Nullable LaunchModel launchModel) {
        this.launchModel = launchModel;
    }

    /** The page's handler, title bar, status bar and actions (the controller that shows it), or null. */
    @Nullable
    public PageComponents getManagerProvider() {
        return managerProvider;
    }

    public void setManagerProvider(@Nullable PageComponents managerProvider) {
        this.managerProvider = managerProvider;
    }

    /** The offline packages whose files this page may be served from. */
    public void updateHyIds(java.util.List<String> hyIds) {
        this.hyIds = hyIds;
    }

    /** The context the page was created with (the host screen, when a screen made it). */
    public Context getOriginContext() {
        return getContext();
    }

    public RunTimeState getRunTimeState() {
        return runTimeState;
    }

    /** What the page set at run time. */
    public static class RunTimeState {
        private String statusBarPosition;
        private String bizId;

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public String getStatusBarPosition() {
            return statusBarPosition;
        }

        public void setStatusBarPosition(String statusBarPosition) {
            this.statusBarPosition = statusBarPosition;
        }
    }

    /** A dev tool that is told of the page's bridge traffic. */
    public interface DebugKit {
        void sendEvent(DevToolClientEvent event);
    }

    /** Writes the page session's events and bridge results to the log. */
    public static class SessionLogger {
        private static final String TAG = "YodaSession";

        public void logEvent(String event) {
            Log.i(TAG, event);
        }

        public void logBridgeResult(BridgeResponse response, int result, String log, String message) {
            Log.i(TAG, (response == null ? "" : response.namespace + "." + response.command) + " result=" + result
                    + " cost=" + (response == null ? -1 : response.getCost()) + " " + (log == null ? "" : log));
        }
    }
}
