/*
 * Adapts a BitmapDrawable to the Supplier interface so that a bitmap can be fetched later. get
 * reads the drawable's current bitmap on every call rather than caching it.
 */
package com.kuaishou.athena.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.kwai.middleware.skywalker.function.Supplier;

final class BitmapSupplier implements Supplier<Bitmap> {

    private final BitmapDrawable drawable;


    private BitmapSupplier(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    static Supplier<Bitmap> of(BitmapDrawable drawable) {
        return new BitmapSupplier(drawable);
    }

    @Override
    public Bitmap get() {
        return drawable.getBitmap();
    }
}
