package com.selnovel.image;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Loads a picture once more when its first load fails: KwaiZoomImageView.bindFileWithRetry sets
 * what the retry binds.
 */
public class RetryOnFailListener extends BaseControllerListener<ImageInfo> {

    private final KwaiImageView view;
    private Runnable retry;
    private boolean retried;

    public RetryOnFailListener(KwaiImageView view) {
        this.view = view;
    }

    void setRetry(Runnable retry) {
        this.retry = retry;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (!retried && retry != null) {
            retried = true;
            view.post(retry);
        }
    }
}
