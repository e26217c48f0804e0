/*
 * KwaiWebView that installs a DefaultWebHost and manages two progress indicators: the built-in
 * one, and an optional external View. setProgressVisibility shows the built-in indicator only when
 * defaultProgressShown is true, and it always mirrors the visibility onto the external view. Page
 * start and finish events reach an optional PageLoadingListener after the superclass has handled
 * them.
 */
package com.kwai.sun.hisense.ui.new_webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velbeno.drabelia.webview.KwaiWebView;
import com.velbeno.utility.TextUtils;

public class DefaultWebView
    extends KwaiWebView {

    private PageLoadingListener pageLoadingListener;
    private boolean progressHidden;
    private boolean defaultProgressShown;
    private View progressView;

    public DefaultWebView(Context context) {
        this(context, null);
    }

    public DefaultWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The host is built in every constructor path, since the one- and two-argument
        // constructors chain to this one, so getHost and the bridge are available as soon as
        // construction ends.
        setHost(new DefaultWebHost(context, this));
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void setPageLoadingListener(PageLoadingListener listener) {
        pageLoadingListener = listener;
    }

    /**
     * Turning the default off hides the built-in indicator at once. Turning it on changes nothing
     * until the next setProgressVisibility call.
     */
    public void setDefaultProgressShown(boolean defProgressShown) {
        defaultProgressShown = defProgressShown;
        if (!defaultProgressShown) {
            super.setProgressVisibility(View.GONE);
        }
    }

    @Override
    public void setProgress(int newProgress) {
        super.setProgress(newProgress);
    }

    /**
     * With defaultProgressShown false, the built-in indicator is forced to GONE whatever is asked.
     * The external view gets the requested visibility, or INVISIBLE while progressHidden is true.
     */
    public void setProgressVisibility(int visibility) {
        if (defaultProgressShown) {
            super.setProgressVisibility(visibility);
        } else {
            super.setProgressVisibility(View.GONE);
        }

        if (progressView != null) {
            progressView.setVisibility(progressHidden ? View.INVISIBLE : visibility);
        }
    }

    @Override
    public void onPageStarted(String url) {
        super.onPageStarted(url);
        if (pageLoadingListener != null) {
            pageLoadingListener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(String url, boolean isReceivedError) {
        super.onPageFinished(url, isReceivedError);
        if (pageLoadingListener != null) {
            pageLoadingListener.onPageFinished(url, isReceivedError);
        } else {
            progressHidden = false;
            if (isReceivedError && !TextUtils.isEmpty((CharSequence) url)) {
                url.equals("about:blank");
            }
        }
    }

    public interface PageLoadingListener {

        void onPageStarted(String url);

        void onPageFinished(String url, boolean isReceivedError);
    }
}
