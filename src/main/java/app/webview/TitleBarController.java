/*
 * Builds and styles the page's title bar from parameters supplied by web content. The left button
 * is refreshed in place, and the center title text view is created once and then restyled. Right
 * buttons are built per view type and placed by button id, and each gets a click handler that
 * toggles selection, forwards the button's page action and dispatches a top-bar-button-click event
 * back to the page. Page style controls the bar's visibility by position, its background color and
 * a bottom border line.
 */
package app.webview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.sun.hisense.R;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.event.YodaEventBus;
import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.LaunchModelInternal;
import com.kwai.yoda.model.PageStyleParams;
import com.kwai.yoda.model.TitleButtonClickParams;
import com.kwai.yoda.view.YodaTitleBar;
import com.kwai.yoda.view.YodaWebTitleBar;

import app.converter.ColorUtils;
import util.CrashReporter;
import app.util6.JsonUtils;
import app.logging2.Logger2;

import java.util.Locale;

import webview.launch.WebViewPageActions;
import webview.launch.WebViewTitleBarActions;

import manager.TitleBarManager;

public class TitleBarController implements TitleBarManager {
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_HTTP = "http";

    /**
     * Root view returned by getTitleBarView and hidden for the positions "none" and "fixed"; the
     * title bar and border line are both looked up inside it.
     */
    public View container;

    public YodaTitleBar titleBar;
    public View borderBottomLine;

    public final SwipeRefreshLayout refreshLayout;
    public YodaBaseWebView webView;

    public TitleBarController(View container, YodaBaseWebView webView) {
        this.container = container;
        this.titleBar = container.findViewById(R.id.title_bar);
        this.borderBottomLine = container.findViewById(R.id.border_bottom_line);

        // Found through the web view's root view rather than through the container.
        refreshLayout = (SwipeRefreshLayout) webView.getRootView().findViewById(R.id.yoda_refresh_layout);
        this.webView = webView;
    }

    public static boolean isHttpScheme(String scheme) {
        // A null scheme, which a bare icon name such as "back" parses to, counts as not HTTP.
        return SCHEME_HTTPS.equals(scheme) || SCHEME_HTTP.equals(scheme);
    }

    @Override
    public void setLeftButton(ButtonParams leftButtonParams) {
        // Only the button id's position id is read here, to locate the existing view to refresh.
        titleBar.updateButton(titleBar.findViewById(leftButtonParams.mButtonId.mPositionId));
    }

    @Override
    public void setCenterButton(ButtonParams centerButtonParams) {
        if (titleBar == null) {
            Logger2.ImLogger.warn(TitleBarController.class.getSimpleName(), "titlebar is NULL.");
        }
        // Looked up by the center position id, which a newly built view is given below, so later
        // calls restyle the same view instead of adding another.
        TextView centerTextView = titleBar.findViewById(ButtonParams.PositionId.CENTER.mPositionId);
        if (centerTextView == null) {
            centerTextView = newTitleBarBuilder(titleBar.getContext()).buildTitleView();
            applyButtonStyle(centerTextView, centerButtonParams);
            centerTextView.setId(ButtonParams.PositionId.CENTER.mPositionId);
            titleBar.setPageTitle(centerTextView);
        } else {
            applyButtonStyle(centerTextView, centerButtonParams);
        }
    }

    @Override
    public void setRightButton(ButtonParams rightButtonParams) {
        try {
            // Runtime failures go to the crash reporter and checked ones only to the log; either
            // way the exception does not reach the caller.
            View addItemView = createButtonView(rightButtonParams);
            titleBar.setButton(rightButtonParams.mButtonId, addItemView);
            bindClickListener(addItemView, rightButtonParams);
        } catch (RuntimeException e) {
            CrashReporter.report(e);
        } catch (Exception e) {
            Logger2.ImLogger.warn(TitleBarController.class.getSimpleName(), String.valueOf(e.getMessage()));
        }
    }

    @Override
    public View getTitleBarView() {
        // Returns the whole container rather than just the title bar, so the border line is
        // included.
        return container;
    }
    @Override
    public void setPageStyle(PageStyleParams pageStyleParams) {
        applyTitleBarPosition(pageStyleParams.mPosition);
        applyBackgroundColor(pageStyleParams.mBackgroundColor);
        applyBorderBottomColor(pageStyleParams.mBorderBottomColor);
    }

    @Override
    public void resetPageStyle(PageStyleParams pageStyleParams) {
        // Resets position first, then reapplies the style and passes the same parameters to the
        // top bar style action.
        resetPosition(pageStyleParams.mPosition);
        setPageStyle(pageStyleParams);
        WebViewTitleBarActions.setTopBarStyle(webView, pageStyleParams);
    }

    public View createButtonView(ButtonParams addItemParams) throws Exception {
        // View types other than these two yield null, for which bindClickListener does nothing.
        switch (addItemParams.mViewType) {
            case "textView":
                YodaWebTitleBar.Builder titleBarBuilder = newTitleBarBuilder(titleBar.getContext())
                        .setText(addItemParams.mText);
                try {
                    if (!TextUtils.isEmpty(addItemParams.mTextColor)) {
                        // A color that parseColor rejects is reported and logged, and the text
                        // view is built with the builder's default color.
                        titleBarBuilder.setTextColor(Color.parseColor(addItemParams.mTextColor));
                    }
                } catch (IllegalArgumentException e) {
                    CrashReporter.report(e);
                    Logger2.ImLogger.warn(TitleBarController.class.getSimpleName(), String.valueOf(e.getMessage()));
                }
                return titleBarBuilder.buildTextView();
            case "imageView":
                // An http or https address loads a remote image, used for both the normal and the
                // selected state; anything else is taken as a built-in icon name.
                Uri address = Uri.parse(addItemParams.mImage);
                boolean isHttpImage = isHttpScheme(address.getScheme());
                if (isHttpImage) {
                    return newTitleBarBuilder(titleBar.getContext())
                            .setImageUrl(addItemParams.mImage)
                            .setSelectedImageUrl(addItemParams.mImage).buildUrlImageView();
                }
                YodaWebTitleBar.Builder imageTitleBarBuilder = newTitleBarBuilder(titleBar.getContext());
                try {
                    // Upper-casing with a fixed locale keeps the enum lookup independent of the
                    // device language, so "back" would look up a constant named BACK. An unknown
                    // name is reported and the icon view is built without an icon.
                    ButtonParams.Icon icon = ButtonParams.Icon.valueOf(addItemParams.mImage.toUpperCase(Locale.US));
                    int iconId = icon.mIconId;
                    imageTitleBarBuilder.setIconRes(iconId);
                } catch (IllegalArgumentException e) {
                    CrashReporter.report(e);
                    Logger2.ImLogger.warn(TitleBarController.class.getSimpleName(), String.valueOf(e.getMessage()));
                }
                return imageTitleBarBuilder.buildIconView();
        }
        return null;
    }


    public YodaWebTitleBar.Builder newTitleBarBuilder(Context context) {
        return new YodaWebTitleBar.Builder(context);
    }

    public final void bindClickListener(View addItemView, ButtonParams addItemParams) {
        if (addItemView == null) {
            return;
        }
        // Buttons without a role get no click handler, which also clears any earlier one.
        if (android.text.TextUtils.isEmpty(addItemParams.mRole)) {
            addItemView.setOnClickListener(null);
            return;
        }
        addItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the view's selected state before the action is forwarded and
                // the event is sent.
                v.setSelected(!v.isSelected());
                WebViewPageActions.titleBarClicked(webView, addItemParams);
                TitleButtonClickParams titleButtonClickParams = new TitleButtonClickParams();
                titleButtonClickParams.mId = addItemParams.mButtonId.mValue;
                titleButtonClickParams.mViewType = addItemParams.mViewType;
                titleButtonClickParams.mRole = addItemParams.mRole;
                // A missing page action is reported to the page as "none".
                titleButtonClickParams.mBehavior = TextUtils.defaultIfEmpty(addItemParams.mPageAction, "none");
                YodaEventBus.getInstance().dispatchEvent(webView, "top-bar-button-click",
                        JsonUtils.toJson(titleButtonClickParams));
            }
        });
    }


    public final void applyBackgroundColor(String bgColor) {
        if (!TextUtils.isEmpty(bgColor)) {
            // "default" uses the shared default color. Invalid color strings are ignored, and an
            // empty value keeps the current color.
            if (TextUtils.equals(bgColor, "default")) {
                titleBar.setBackgroundColor(Color.parseColor(LaunchModelInternal.DEFAULT_BG_COLOR));
            } else if (ColorUtils.isValidColor(bgColor)) {
                titleBar.setBackgroundColor(Color.parseColor(bgColor));
            }
        }
    }

    public final void applyBorderBottomColor(String borderBottomColor) {
        if (!TextUtils.isEmpty(borderBottomColor)) {
            // "transparent" and "default" hide the line. Any other value shows it, and an invalid
            // color shows it with its current background.
            if (TextUtils.equals(borderBottomColor, "transparent") ||
                    TextUtils.equals(borderBottomColor, "default")) {
                borderBottomLine.setVisibility(View.GONE);
            } else {
                borderBottomLine.setVisibility(View.VISIBLE);
                if (ColorUtils.isValidColor(borderBottomColor)) {
                    borderBottomLine.setBackgroundColor(Color.parseColor(borderBottomColor));
                }
            }
        }
    }

    public void applyButtonStyle(TextView textView, ButtonParams buttonParams) {
        if (!TextUtils.isEmpty(buttonParams.mTitle)) {
            textView.setText(buttonParams.mTitle);
        }
        if (!TextUtils.isEmpty(buttonParams.mTextColor)) {
            if (TextUtils.equals(buttonParams.mTextColor, "default")) {
                // A "default" text color takes the launch model's title color, applied only if
                // valid; this path reads the launch model without a null check.
                if (ColorUtils.isValidColor(webView.getLaunchModel().getTitleColor())) {
                    textView.setTextColor(Color.parseColor(webView.getLaunchModel().getTitleColor()));
                }
            } else {
                if (ColorUtils.isValidColor(buttonParams.mTextColor)) {
                    textView.setTextColor(Color.parseColor(buttonParams.mTextColor));
                }
            }
        }
    }

    public void applyTitleBarPosition(String statusBarPosition) {
        if (TextUtils.isEmpty(statusBarPosition)) {
            return;
        }

        // Positions other than these three leave the container's visibility unchanged.
        switch (statusBarPosition) {
            case "default":
                container.setVisibility(View.VISIBLE);
                break;
            case "none":
            case "fixed":
                container.setVisibility(View.GONE);
                break;
        }
    }

    public void resetPosition(String statusBarPosition) {
        // The title bar has no position state to reset.
    }
}
