/*
 * Stand-in for the maker's hybrid web container's web view (not in src/main/java, served by no
 * registry). The container is not rebuilt: it is a plain android.webkit.WebView whose user agent
 * gets the subclass's getExtraUA() suffix, with the launch model it shows, the bridge context
 * subclasses give (none by default) and the page's runtime state (status bar position).
 */
package com.kwai.yoda.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import bridge.context.BridgeContext;

import com.kwai.yoda.model.LaunchModel;

public class YodaBaseWebView extends WebView {
    private final RunTimeState runTimeState = new RunTimeState();
    private LaunchModel launchModel;

    public YodaBaseWebView(Context context) {
        super(context);
        appendExtraUA();
    }

    public YodaBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appendExtraUA();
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

    public RunTimeState getRunTimeState() {
        return runTimeState;
    }

    /** What the page set at run time. */
    public static class RunTimeState {
        private String statusBarPosition;

        public String getStatusBarPosition() {
            return statusBarPosition;
        }

        public void setStatusBarPosition(String statusBarPosition) {
            this.statusBarPosition = statusBarPosition;
        }
    }
}
