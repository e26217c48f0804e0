package com.velbeno.drabelia.webview;

import android.app.Activity;
import android.content.Context;

/**
 * Passes what the page says about itself to the screen around it: its title becomes the
 * activity's title.
 */
public class WebPageController {
    protected Context context;

    public WebPageController(Context context) {
        this.context = context;
    }

    public void bindNewContext(Context context) {
        this.context = context;
    }

    public void onReceivedTitle(String title) {
        if (context instanceof Activity) {
            ((Activity) context).setTitle(title);
        }
    }
}
