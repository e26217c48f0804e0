package com.kwai.sun.hisense.ui.new_webview;

import android.content.Context;

import com.velbeno.drabelia.webview.WebPageController;

/** DefaultWebHost's page controller: the page's title goes to ImvWebViewActivity's toolbar. */
public class PageController extends WebPageController {

    public PageController(Context context) {
        super(context);
    }
}
