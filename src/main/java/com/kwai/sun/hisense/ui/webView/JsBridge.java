/*
 * Holds only the owning fragment and defines no methods of its own.
 */
package com.kwai.sun.hisense.ui.webView;

class JsBridge {
    final WebViewFragment fragment;

    JsBridge(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
