/*
 * Stand-in for the outside face-recognition middleware's verification web view: the hybrid
 * container's web view that remembers whether it has been destroyed, so that a late check result
 * can say the page was gone.
 */
package com.kwai.middleware.facerecognition.view;

import android.content.Context;

import com.kwai.yoda.bridge.YodaBaseWebView;

public class FaceRecognitionYodaWebView extends YodaBaseWebView {
    private boolean webViewDestroyed;

    public FaceRecognitionYodaWebView(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        webViewDestroyed = true;
        super.destroy();
    }

    public boolean isWebViewDestroyed() {
        return webViewDestroyed;
    }
}
