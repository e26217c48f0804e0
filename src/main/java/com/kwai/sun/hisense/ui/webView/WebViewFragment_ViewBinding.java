/*
 * Binds four views from the fragment's layout into its fields: the toolbar, the load progress bar,
 * the web view and the base content frame. The constructor looks each one up in the source view,
 * and unbind nulls them so the fragment no longer holds the old views.
 */
package com.kwai.sun.hisense.ui.webView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CustomToolBar;

public class WebViewFragment_ViewBinding implements Unbinder {
    private WebViewFragment target;

    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
        target.vLoadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'vLoadProgress'", ProgressBar.class);
        target.vWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'vWebView'", LollipopFixedWebView.class);
        target.vBaseContentLayout = Utils.findRequiredViewAsType(source, R.id.base_content_layout, "field 'vBaseContentLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WebViewFragment target = this.target;
        // Unbinding twice is rejected, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.vLoadProgress = null;
        target.vWebView = null;
        target.vBaseContentLayout = null;
    }
}
