/*
 * Renders a VectorDrawableCompat into an ARGB_8888 bitmap sized from the SvgOptions.BITMAP_SIZE
 * option, from the drawable's intrinsic size, or from both. The bitmap comes from Glide's
 * BitmapPool or is newly created. It is returned as a BitmapResource tied to that pool.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.vector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;
import com.kwai.common.android.ImageSize;
import com.kwai.modules.imageloader.impl.strategy.glide.options.SvgOptions;

public class VectorBitmapTranscoder implements ResourceTranscoder<VectorDrawableCompat, Bitmap> {

    private final BitmapPool bitmapPool;

    public VectorBitmapTranscoder(BitmapPool bitmapPool) {
        this.bitmapPool = Preconditions.checkNotNull(bitmapPool);
    }

    @Override
    public Resource<Bitmap> transcode(Resource<VectorDrawableCompat> toTranscode, Options options) {
        ImageSize bitmapSize = options.get(SvgOptions.BITMAP_SIZE);
        Drawable drawable = toTranscode.get();

        int dwidth;
        int dheight;
        if (bitmapSize != null) {
            dwidth = bitmapSize.getWidth();
            dheight = bitmapSize.getHeight();
        } else {
            // MIN_VALUE marks a side as unset; a BITMAP_SIZE can also carry it for one side so
            // that side is derived.
            dwidth = Integer.MIN_VALUE;
            dheight = Integer.MIN_VALUE;
        }

        // A missing dimension is derived from the other one using the intrinsic aspect ratio.
        if (dwidth == Integer.MIN_VALUE && dheight == Integer.MIN_VALUE) {
            dwidth = drawable.getIntrinsicWidth();
            dheight = drawable.getIntrinsicHeight();
        } else {
            // For a 24x12 drawable the ratio is 2.0, so a requested height of 50 gives a width of
            // 100, and a requested width of 30 gives a height of 15. The int casts truncate toward
            // zero.
            float whRatio = (float) drawable.getIntrinsicWidth() /
                    (float) drawable.getIntrinsicHeight();
            if (dwidth == Integer.MIN_VALUE)
                dwidth = (int) (dheight * whRatio);
            if (dheight == Integer.MIN_VALUE)
                dheight = (int) (dwidth / whRatio);
        }

        // Catches a drawable with no intrinsic size, whose getIntrinsicWidth or getIntrinsicHeight
        // returns -1, and any side that comes out as zero.
        if (dwidth <= 0 || dheight <= 0) {
            throw new IllegalArgumentException("Either the Target or the SVG document " +
                    "must declare a size.");
        }

        Bitmap output = this.bitmapPool.a(dwidth, dheight, Bitmap.Config.ARGB_8888);
        // If the pool gives back null, a new bitmap of the same size and config is created.
        if (output == null) {
            output = Bitmap.createBitmap(dwidth, dheight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        // Bounds use the output size, so the vector is scaled to fill the whole output bitmap.
        drawable.setBounds(0, 0, dwidth, dheight);
        drawable.draw(canvas);

        // Detaches the canvas from the bitmap before the bitmap is handed on.
        canvas.setBitmap(null);

        return BitmapResource.obtain(output, this.bitmapPool);
    }
}
