/*
 * Butter Knife view binding: the constructor finds the container FrameLayout in the source view
 * and stores it on the activity, and unbind later nulls that field.
 */
package com.kwai.sun.hisense.ui.webView;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.vContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'vContainerLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // The binding's own target reference is cleared on the first unbind, so a second unbind
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vContainerLayout = null;
    }
}
