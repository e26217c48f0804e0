/*
 * Extends TextureView only to catch any Throwable raised while it detaches from the window,
 * printing the stack trace instead of letting it reach the caller; the constructors just forward
 * to TextureView.
 */
package com.zalmevik.features.feed.main.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.kwai.robust.PatchProxy;

/**
 * description : 捕获 onDetachedFromWindow 中抛出的异常，避免崩溃
 */
@TargetApi(14)
public class SafeTextureView extends TextureView {

    public SafeTextureView(Context context) {
        super(context);
    }

    public SafeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        // When the PatchProxy hook reports true, the method returns without running the
        // framework's detach at all.
        if (PatchProxy.applyVoid(null, this, SafeTextureView.class, "1")) {
            return;
        }
        try {
            super.onDetachedFromWindow();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
