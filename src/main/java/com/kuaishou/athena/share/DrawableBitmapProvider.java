/*
 * Adapts a BitmapDrawable to the raw Supplier that sendWithThumb expects. get returns the
 * drawable's bitmap and is read when sendWithThumb's background task calls it.
 */
package com.kuaishou.athena.share;

import android.graphics.drawable.BitmapDrawable;

import com.kwai.middleware.skywalker.function.Supplier;

final class DrawableBitmapProvider implements Supplier {

    private final BitmapDrawable drawable;

    private DrawableBitmapProvider(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    static Supplier of(BitmapDrawable drawable) {
        return new DrawableBitmapProvider(drawable);
    }

    @Override
    public Object get() {
        return drawable.getBitmap();
    }
}
