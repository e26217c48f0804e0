/*
 * Stand-in for the Yoda hybrid web container's kernel web view (com.kwai.yoda.kernel.container), which
 * no registry serves: a plain android.webkit.WebView that the container's bridge and dev tools name.
 */
package com.kwai.yoda.kernel.container;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class YodaWebView extends WebView {
    public YodaWebView(Context context) {
        super(context);
    }

    public YodaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
