/*
 * Loads a model at a fixed width and height through Glide without showing it, and reports success
 * or failure by model to an optional ImagePreloadListener. On success the target posts itself to a
 * shared main-thread Handler, which then calls RequestManager.clear on it so the finished request
 * is released. Failure posts no such message, so a failed request is not cleared here.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.internal;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kwai.modules.imageloader.listener.ImagePreloadListener;

public class PreloadTarget<Z> extends CustomTarget<Z> {

    // Clears finished preload requests on the main thread.
    private static final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override public boolean handleMessage(Message message) {
            // What 1 is sent only by onResourceReady, with the target as obj; any other message
            // returns false and is left unhandled by this callback.
            if (message.what == 1) {
                PreloadTarget target = (PreloadTarget) message.obj;
                target.clearRequest();
                return true;
            }

            return false;
        }
    });

    private final RequestManager requestManager;

    private final ImagePreloadListener listener;

    private final Object model;

    public static <Z> PreloadTarget<Z> create(RequestManager requestManager, ImagePreloadListener listener
            , Object model, int width, int height) {
        return new PreloadTarget<>(requestManager, listener, model, width, height);
    }

    private PreloadTarget(RequestManager requestManager, ImagePreloadListener listener
            , Object model, int width, int height) {
        super(width, height);
        this.requestManager = requestManager;
        this.listener = listener;
        this.model = model;
    }

    @Override public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // The clear is queued on the main looper instead of being run inside Glide's own resource
        // callback.
        mainHandler.obtainMessage(1, this).sendToTarget();
        if (this.listener != null) {
            this.listener.onLoadSucceed(model);
        }
    }

    /**
     * Empty because this target holds no view or resource of its own that needs letting go when
     * the request is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    /**
     * Notifies the listener of failure after super.onLoadFailed. This path posts no clear, unlike
     * onResourceReady.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (this.listener != null) {
            this.listener.onLoadFailed(model);
        }
    }

    void clearRequest() {
        requestManager.clear(this);
    }
}
