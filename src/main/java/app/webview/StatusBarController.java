/*
 * Applies page-requested status bar settings to the hosting activity: the background of a
 * status_space view, whether the page sits below the status bar or goes full screen, and whether
 * the status bar icons are dark or light. setStatusBar applies them in that order. The order
 * matters because applyStatusBarPosition stores the position in the web view's runtime state, and
 * applyStatusBarColorType reads it to skip icon changes in full-screen mode. Color types are also
 * recorded in the launch model so that restoreStatusBarFlags can apply them again.
 */
package app.webview;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.kwai.sun.hisense.R;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModelInternal;
import com.kwai.yoda.model.StatusBarParams;

import app.converter.ColorUtils;
import util.DisplayUtils;

import display.StatusBarUtils;

import ui.selectable.StatusBarBehavior;

public class StatusBarController implements StatusBarBehavior {

    public Activity activity;
    public View statusSpace;

    public YodaBaseWebView webView;

    public StatusBarController(Activity activity, YodaBaseWebView webView) {
        this.activity = activity;
        statusSpace = activity.findViewById(R.id.status_space);
        this.webView = webView;
    }

    @Override
    public void setStatusBar(StatusBarParams statusBarParams) {
        applyBackgroundColor(statusBarParams.mBackgroundColor);
        applyStatusBarPosition(statusBarParams.mPosition);
        applyStatusBarColorType(statusBarParams.mStatusBarColorType);
    }

    /**
     * Acts only when the visibility value equals exactly the full-screen flag; a value that
     * combines it with other flags is left untouched.
     */
    public void restoreStatusBarFlags() {
        // Leave full screen while keeping the content laid out behind the status bar
        if (activity.getWindow().getDecorView().getSystemUiVisibility()
                == View.SYSTEM_UI_FLAG_FULLSCREEN) {
            // This replaces the whole visibility value, so the icon color recorded in the launch
            // model is applied again afterwards.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (webView.getLaunchModel() != null) {
                applyStatusBarColorType(webView.getLaunchModel().getStatusBarColorType());
            }
        }
    }

    public final void applyBackgroundColor(String backgroundColor) {
        // 设置状态栏背景颜色
        if (TextUtils.equals(backgroundColor, "default")) {
            // "default" maps to the shared default background color. Other strings are applied
            // only if ColorUtils accepts them, so a bad value keeps the current color instead of
            // reaching parseColor.
            statusSpace.setBackgroundColor(Color.parseColor(LaunchModelInternal.DEFAULT_BG_COLOR));
        } else if (!TextUtils.isEmpty(backgroundColor)) {
            if (ColorUtils.isValidColor(backgroundColor)) {
                statusSpace.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
    }

    public void applyStatusBarPosition(String statusBarPosition) {
        if (TextUtils.isEmpty(statusBarPosition)) {
            return;
        }
        // Stored before the switch, even for unrecognised values, so later color-type calls and
        // resumeBar see the new position.
        webView.getRunTimeState().setStatusBarPosition(statusBarPosition);
        // "default" shows the spacer so content sits below the status bar, "fixed" hides it, and
        // "none" goes full screen without it; other values change nothing.
        switch (statusBarPosition) {
            case "default":
                restoreStatusBarFlags();
                statusSpace.setVisibility(View.VISIBLE);
                StatusBarUtils.setFullScreen(activity.getWindow(), false);
                break;
            case "fixed":
                restoreStatusBarFlags();
                statusSpace.setVisibility(View.GONE);
                StatusBarUtils.setFullScreen(activity.getWindow(), false);
                break;
            case "none":
                StatusBarUtils.setFullScreen(activity.getWindow(), true);
                statusSpace.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Icons change only when a type is given and either there is no launch model or the position
     * is not "none". In full screen a "light" or "dark" request is only recorded in the launch
     * model.
     */
    public final void applyStatusBarColorType(String statusBarColorType) {
        // 仅设置状态栏文字颜色，不影响状态栏背景
        if (!TextUtils.isEmpty(statusBarColorType) && (webView.getLaunchModel() == null ||
                !TextUtils.equals(webView.getRunTimeState().getStatusBarPosition(), "none"))) {
            switch (statusBarColorType) {
                case "light":
                    if (webView.getLaunchModel() != null) {
                        webView.getLaunchModel().setStatusBarColorType("light", 70);
                    }
                    DisplayUtils.setStatusBarDarkIcon(activity, false);
                    break;
                case "dark":
                    if (webView.getLaunchModel() != null) {
                        webView.getLaunchModel().setStatusBarColorType("dark", 70);
                    }
                    DisplayUtils.setStatusBarDarkIcon(activity, true);
                    break;
                case "default":
                    // "default" resolves to "dark" through a recursive call, and only when a
                    // launch model exists.
                    if (webView.getLaunchModel() != null &&
                            !TextUtils.equals("dark", "default")) {
                        applyStatusBarColorType("dark");
                    }
                    break;
            }
        } else if ("light".equals(statusBarColorType) || "dark".equals(statusBarColorType)) {
            if (webView.getLaunchModel() != null) {
                webView.getLaunchModel().setStatusBarColorType(statusBarColorType, 70);
            }
        }
    }
}
