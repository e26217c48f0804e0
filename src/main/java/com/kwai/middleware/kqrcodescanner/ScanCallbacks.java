package com.kwai.middleware.kqrcodescanner;

/**
 * What a scan tells the one who started it: the decoded text, or why nothing was decoded.
 */
public class ScanCallbacks {

    public interface ScanListener {
        void onSuccess(String result);

        void onError(String message);
    }
}
