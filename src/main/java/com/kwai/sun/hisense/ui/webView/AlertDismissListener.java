/*
 * Dialog button listener that dismisses its dialog on any click, whatever button index arrives in
 * which.
 */
package com.kwai.sun.hisense.ui.webView;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {
    final WebViewChromeClient chromeClient;

    AlertDismissListener(WebViewChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
