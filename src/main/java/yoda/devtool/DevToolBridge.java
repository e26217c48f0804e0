/*
 * Abstract dev-tool bridge for Yoda web views. It offers streams of events, log, console, network,
 * request and DOM data as Observables, two-way DevToolClientEvent traffic, connection and session
 * queries, package download requests, responses, script evaluation and recording. Subclasses
 * implement every method.
 */
package yoda.devtool;

import com.kwai.yoda.kernel.container.YodaWebView;
import com.kwai.yoda.kernel.dev.DevToolClientEvent;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import x91.DownloadResult;

public abstract class DevToolBridge {
    @Nullable
    public abstract Observable<DownloadResult> observeEvents();

    @Nullable
    public abstract Observable<JSONObject> observeLog();

    @Nullable
    public abstract Observable<JSONObject> observeConsole();

    @Nullable
    public abstract Observable<JSONObject> observeNetwork();

    @Nullable
    public abstract Observable<JSONObject> observeRequest(@Nullable gg.i_2 jsonObject);

    @Nullable
    public abstract Observable<JSONObject> observeDom();

    /**
     * sendEvent and receiveEvent take the same event type, one for each direction.
     */
    public abstract void sendEvent(@NotNull DevToolClientEvent devToolClientEvent);

    public abstract void receiveEvent(@NotNull DevToolClientEvent devToolClientEvent);

    public abstract boolean isConnected();

    public abstract boolean isEnabled();

    @Nullable
    public abstract String getPageUrl();

    @Nullable
    public abstract String getSessionId();

    /**
     * Returns the session for one given YodaWebView, or null.
     */
    @Nullable
    public abstract WebViewSession getWebViewBridge(@NotNull YodaWebView yodaWebView);

    public abstract void clear();

    public abstract void setTimeout(long j);

    @NotNull
    public abstract Observable<DownloadResult> requestPackage(@NotNull String str, @NotNull String str2, @NotNull String str3);

    public abstract void reset();

    public abstract void sendResponse(@NotNull DevToolResponse devToolResponse);

    public abstract void setLoadState(int i);

    public abstract void evaluate(@NotNull String str);

    /**
     * startRecording and stopRecording form a pair with no arguments and no results.
     */
    public abstract void startRecording();

    public abstract void stopRecording();
}
