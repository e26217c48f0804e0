/*
 * Stand-in for the maker's hybrid web container's web view (not in src/main/java, served by no
 * registry). The container is not rebuilt: it is a plain android.webkit.WebView.
 */
package com.kwai.yoda.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class YodaBaseWebView extends WebView {
    public YodaBaseWebView(Context context) {
        super(context);
    }

    public YodaBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
