/*
 * Empty package-private class with no fields or methods.
 */
package com.kwai.sun.hisense.ui.webView;

class WebViewStub {

}
