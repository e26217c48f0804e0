/*
 * A Fresco ImageRequest that also carries the settings BaseImageRequestBuilder keeps outside
 * Fresco's own builder: rotation angle, integer priority, cache-key options, extra options and CDN
 * transform data. The constructor passes the wrapped Fresco builder to the superclass and stores
 * the other values in final fields. Later changes to the builder's fields therefore do not reach
 * an existing request. Option objects, however, remain the same references.
 */
package app.image2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.request.ImageRequest;
import com.velbeno.image.cache.CacheKeyOptions;
import com.velbeno.image.request.cdntransform.CdnTransformOptions;

import imagemetrics.ExtraOptions;

/**
 * Extended image request.
 */
public class ExtendedImageRequest extends ImageRequest {
    public final int rotationAngle;
    public final int priority;
    @NonNull
    public final String cacheKeyPrefix;
    @Nullable
    public final CacheKeyOptions cacheKeyOptions;
    /**
     * Ext options.
     */
    @Nullable
    public final ExtraOptions extraOptions;

    public final boolean hasCdnTransformer;
    public final CdnTransformOptions cdnTransformer;

    public ExtendedImageRequest(@NonNull BaseImageRequestBuilder builder) {
        //noinspection ConstantConditions
        super(builder.getRequestBuilder());
        this.cacheKeyPrefix = "";
        this.cacheKeyOptions = builder.getCacheKeyOptions();
        this.rotationAngle = builder.getRotationAngle();
        this.priority = builder.getPriority();
        this.extraOptions = builder.getExtraOptions();
        // Stored as a separate flag, fixed by whether the builder held CDN transform options at
        // construction time.
        this.hasCdnTransformer = builder.hasCdnTransformer();
        this.cdnTransformer = builder.getCdnTransformer();
    }

    @Nullable
    public CacheKeyOptions getCacheKeyOptions() {
        return cacheKeyOptions;
    }

    /** Named apart from Fresco's getPriority(), which returns the pipeline Priority. */
    public int getRequestPriority() {
        return priority;
    }

    @Nullable
    public CdnTransformOptions getCdnTransformer() {
        return cdnTransformer;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    @Nullable
    public ExtraOptions getExtraOptions() {
        return extraOptions;
    }

    public boolean hasCdnTransformer() {
        return hasCdnTransformer;
    }
}
