package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithPublicMembers;

/**
 * Provides implementation for ThumbnailGeneratorCacheParams.
 * <p>
 */
@KeepClassWithPublicMembers
class ThumbnailGeneratorCacheParamsImpl implements ThumbnailGeneratorCacheParams {

    boolean enabled;
    int width = defaultWidth;
    int height = defaultHeight;

    /**
     * Not final: changing these alters the size of every instance created afterwards.
     */
    private static int defaultWidth = 96;
    private static int defaultHeight = 170;

    ThumbnailGeneratorCacheParamsImpl() {

    }

    /**
     * Instantiates a new Thumbnail generator cache params impl.
     *
     * @param cacheParams Cached params.
     */
    ThumbnailGeneratorCacheParamsImpl(ThumbnailGeneratorCacheParamsImpl cacheParams) {
        // A null source leaves the defaults: disabled, 96 by 170.
        if (cacheParams != null) {
            this.enabled = cacheParams.enabled;
            this.width = cacheParams.width;
            this.height = cacheParams.height;
        }
    }

    /**
     * Implementation class.
     *
     * @return this impl.
     */
    @Override
    public ThumbnailGeneratorCacheParamsImpl getImpl() {
        // Returns this instance itself, so changes made through it apply here.
        return this;
    }
}
