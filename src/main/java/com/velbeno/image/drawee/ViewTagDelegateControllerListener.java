/*
 * Marks a Fresco drawee view with the outcome of its final image load by setting a tag under
 * R.id.view_status_tag: "valid" when the final image is set and "error" on failure. The view is
 * held weakly, so this listener does not keep it alive, and a callback arriving after the view is
 * collected does nothing. Each callback returns early when the PatchProxy check returns true.
 */
package com.velbeno.image.drawee;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.lang.ref.WeakReference;

public class ViewTagDelegateControllerListener extends BaseControllerListener {
    public static final String VIEW_TAG_VALID = "valid";
    public static final String VIEW_TAG_ERROR = "error";

    /**
     * Typed as the generic-hierarchy DraweeView; SimpleDraweeView is a subclass of it, which lets
     * the constructor store it directly.
     */
    public final WeakReference<DraweeView<GenericDraweeHierarchy>> mDraweeView;

    public ViewTagDelegateControllerListener(SimpleDraweeView simpleDraweeView) {
        this.mDraweeView = new WeakReference<>(simpleDraweeView);
    }

    public WeakReference<DraweeView<GenericDraweeHierarchy>> getDraweeViewReference() {
        return mDraweeView;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this,
                ViewTagDelegateControllerListener.class, "1")) {
            return;
        }
        DraweeView<GenericDraweeHierarchy> view = mDraweeView.get();
        if (view != null) {
            // A later callback overwrites the tag, so it reflects the most recent result.
            view.setTag(R.id.view_status_tag, VIEW_TAG_VALID);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(id, throwable, this,
                ViewTagDelegateControllerListener.class, "2")) {
            return;
        }

        DraweeView<GenericDraweeHierarchy> view = mDraweeView.get();
        if (view != null) {
            view.setTag(R.id.view_status_tag, VIEW_TAG_ERROR);
        }
    }
}
