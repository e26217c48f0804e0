package com.kwai.sun.hisense.ui.new_webview;

import android.content.Context;

import com.velbeno.drabelia.webview.WebHost;
import com.velbeno.drabelia.webview.WebViewProxy;

/** DefaultWebHost's link proxy. */
public class WebProxy extends WebViewProxy {
    public WebProxy(Context context, WebHost host) {
        super(context);
    }
}
