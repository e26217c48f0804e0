package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithPublicMembers;

/**
 * <p>
 * Provides an abstraction for a ThumbnailGeneratorRequest.
 * <p>
 */
@KeepClassWithPublicMembers
public interface ThumbnailGeneratorRequest {

    /**
     * Implementation class.
     *
     * @return Holds ThumbnailGeneratorRequestImpl
     */
    ThumbnailGeneratorRequestImpl getImpl();
}
