/*
 * Stand-in for the maker's hybrid web container's fragment controller (not in src/main/java, served
 * by no registry). The container is not rebuilt: j() finds the web view (findWebView, which
 * subclasses override), b() is a plain title bar over the fragment's title view, d() is the page
 * handler (none of its own: subclasses supply it), e() is the fragment. It is the web view's manager
 * provider (PageComponents): the page's bridge calls reach the page handler and title bar through it;
 * the container's own loading/error views and status bar are not rebuilt (none).
 */
package com.kwai.yoda.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.PageStyleParams;

import ui.selectable.PageActions;
import ui.selectable.PageComponents;
import ui.selectable.PageHandler;
import ui.selectable.StatusBarBehavior;
import ui.selectable.TitleBarController;

public class YodaWebViewFragmentController implements PageComponents {
    /** Tag of the title bar view that YodaWebViewFragment builds. */
    public static final String TITLE_BAR_TAG = "yoda_title_bar";
    /** Tag of the refresh layout that holds the web view. */
    public static final String REFRESH_TAG = "yoda_refresh";

    public final Fragment fragment;
    public YodaBaseWebView mWebView;
    private TitleBarController titleBarController;

    public YodaWebViewFragmentController(Fragment fragment) {
        this.fragment = fragment;
    }

    public Context getContext() {
        return fragment.requireContext();
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** Initialises the controller: finds (or creates) the web view. */
    public void j() {
        mWebView = findWebView();
        if (mWebView != null) {
            mWebView.setManagerProvider(this);
        }
    }

    @Nullable
    @Override
    public PageActions getPageActions() {
        return null;
    }

    @Override
    public PageHandler getPageHandler() {
        return d();
    }

    @Nullable
    @Override
    public StatusBarBehavior getStatusBarController() {
        return null;
    }

    @Override
    public TitleBarController getTitleBarController() {
        return b();
    }

    @Nullable
    public YodaBaseWebView getWebView() {
        return mWebView;
    }

    public TitleBarController b() {
        if (titleBarController == null) {
            titleBarController = new PlainTitleBar(fragment.getView() == null ? null
                    : fragment.getView().findViewWithTag(TITLE_BAR_TAG));
        }
        return titleBarController;
    }

    @Nullable
    public PageHandler d() {
        return null;
    }

    public Fragment e() {
        return fragment;
    }

    /** Creates a web view and puts it in the fragment's refresh layout. */
    @Nullable
    public YodaBaseWebView findWebView() {
        View root = fragment.getView();
        View holder = root == null ? null : root.findViewWithTag(REFRESH_TAG);
        YodaBaseWebView webView = new YodaBaseWebView(getContext());
        if (holder instanceof ViewGroup) {
            ((ViewGroup) holder).addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return webView;
    }

    /** A title bar that is one text view: the centre button's title is its text. */
    static final class PlainTitleBar implements TitleBarController {
        private final TextView titleView;

        PlainTitleBar(TextView titleView) {
            this.titleView = titleView;
        }

        @Override
        public View getTitleBarView() {
            return titleView;
        }

        @Override
        public void setCenterButton(ButtonParams buttonParams) {
            if (titleView != null) {
                titleView.setText(buttonParams.mTitle);
            }
        }

        @Override
        public void setLeftButton(ButtonParams buttonParams) {
        }

        @Override
        public void setRightButton(ButtonParams buttonParams) {
        }

        @Override
        public void resetPageStyle(PageStyleParams pageStyle) {
        }

        @Override
        public void setPageStyle(PageStyleParams pageStyle) {
        }
    }
}
