/*
 * A TextureView that behaves like the platform view except when detached from its window: any
 * Throwable thrown during the detach is caught and its stack trace printed rather than propagated
 * to the caller.
 */
package com.kwai.sun.hisense.util.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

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
    protected void onDetachedFromWindow() {
        // Catching Throwable also stops Errors, not only Exceptions, so removing this view never
        // fails its caller.
        try {
            super.onDetachedFromWindow();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
