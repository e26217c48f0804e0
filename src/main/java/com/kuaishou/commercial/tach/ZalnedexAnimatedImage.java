/*
 * Forwards an image controller's final-image and failure callbacks to an optional delegate
 * listener, keeping the target ImageView beside it. Each callback first checks PatchProxy, then
 * runs the base listener behaviour, then the delegate. The inner listener is non-static, so it can
 * only be built from an instance of the enclosing class.
 */
package com.kuaishou.commercial.tach;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.kwai.robust.PatchProxy;

import zalnedex.NotificationPresenter;

import image.ImageInfo;

public class ZalnedexAnimatedImage implements NotificationPresenter {
    public static final String TAG = "ZalnedexAnimatedImage";

    /**
     * Passes controller callbacks on to the wrapped listener.
     */
    public class TKControllerListener extends BaseControllerListener<ImageInfo> {
        public ImageView mImageView;
        /**
         * May be null; each callback checks it before forwarding, so with no delegate only the
         * base handling runs.
         */
        public BaseControllerListener<ImageInfo> mBaseControllerListener;

        public TKControllerListener(ImageView view, BaseControllerListener<ImageInfo> controllerListener) {
            mImageView = view;
            mBaseControllerListener = controllerListener;
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            // If PatchProxy returns true the method ends here, skipping both the base handler and
            // the delegate; "1" tells this method apart from onFailure's "2".
            if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, TKControllerListener.class, "1")) {
                return;
            }
            super.onFinalImageSet(id, imageInfo, animatable);
            if (mBaseControllerListener != null) {
                mBaseControllerListener.onFinalImageSet(id, imageInfo, animatable);
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (PatchProxy.applyVoidTwoRefs(id, throwable, this, TKControllerListener.class, "2")) {
                return;
            }
            // The base class handles the failure before the delegate sees it, matching
            // onFinalImageSet.
            super.onFailure(id, throwable);
            if (mBaseControllerListener != null) {
                mBaseControllerListener.onFailure(id, throwable);
            }
        }
    }

}
