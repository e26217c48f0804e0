/*
 * Wraps a VectorDrawableCompat as a Glide resource and reports its size as intrinsic width times
 * height times four bytes.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.vector;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

/**
 * A {@link Resource} wrapping a {@link VectorDrawableCompat}.
 */
final class VectorDrawableResource extends DrawableResource<VectorDrawableCompat> {

    public static Resource<VectorDrawableCompat> create(VectorDrawableCompat drawable) {
        return new VectorDrawableResource(drawable);
    }

    private VectorDrawableResource(VectorDrawableCompat drawable) {
        super(drawable);
    }

    @Override
    public Class<VectorDrawableCompat> getResourceClass() {
        return VectorDrawableCompat.class;
    }

    @Override
    public int getSize() {
        // A 24x24 drawable counts as 2304 bytes. The max keeps the size at 1 or more when a side
        // is zero or -1, which a drawable with no intrinsic size reports.
        return Math.max(1, drawable.getIntrinsicWidth() *
                drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Nothing to recycle.
    }
}
