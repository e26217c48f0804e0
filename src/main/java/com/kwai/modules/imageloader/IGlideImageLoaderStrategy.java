/*
 * Image loader strategy extended with a method that clears a given target.
 */
package com.kwai.modules.imageloader;

import com.bumptech.glide.request.a.l;

public interface IGlideImageLoaderStrategy extends ImageLoaderStrategy {

    void clear(l<?> target);
}
