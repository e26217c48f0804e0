package com.velbeno.drabelia.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velbeno.drabelia.webview.logger.ClientLogger;

/**
 * Decides, for InternalWebViewClient, where a link goes: http(s) pages load in the web view, any
 * other scheme is handed to the app that handles it.
 */
public class WebViewProxy {
    protected Context context;
    protected ClientLogger clientLogger;

    public WebViewProxy(Context context) {
        this.context = context;
    }

    public void setClientLogger(ClientLogger clientLogger) {
        this.clientLogger = clientLogger;
    }

    public void bindNewContext(Context context) {
        this.context = context;
    }

    public void log(String event, String detail) {
        if (clientLogger != null) {
            clientLogger.log(event, detail);
        }
    }

    public boolean shouldOverrideUrlLoading(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getScheme().startsWith("http")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            log("unhandledUrl", url);
            return true;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
