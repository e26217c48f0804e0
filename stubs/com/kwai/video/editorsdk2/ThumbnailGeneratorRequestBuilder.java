// Stand-in for the clip editor SDK's thumbnail request builder (outside code, not served).
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

public class ThumbnailGeneratorRequestBuilder {
    private final ThumbnailGeneratorRequest request = new ThumbnailGeneratorRequest();

    public ThumbnailGeneratorRequestBuilder setUseMetadataRetriever(boolean use) {
        request.useMetadataRetriever = use;
        return this;
    }

    public ThumbnailGeneratorRequestBuilder setOriginalBitmap(Bitmap bitmap) {
        request.originalBitmap = bitmap;
        return this;
    }

    public ThumbnailGeneratorRequestBuilder setTolerance(double tolerance) {
        request.tolerance = tolerance;
        return this;
    }

    public ThumbnailGeneratorRequestBuilder setIsHighPriority(boolean highPriority) {
        request.highPriority = highPriority;
        return this;
    }

    public ThumbnailGeneratorRequestBuilder setProjectRenderFlags(int flags) {
        request.projectRenderFlags = flags;
        return this;
    }

    public ThumbnailGeneratorRequestBuilder setThumbnailSize(int width, int height) {
        request.width = width;
        request.height = height;
        return this;
    }

    public ThumbnailGeneratorRequestBuilder setScaleFlag(int scaleFlag) {
        request.scaleFlag = scaleFlag;
        return this;
    }

    public ThumbnailGeneratorRequestBuilder setPositionByRenderPositionSec(double sec) {
        request.assetIndex = -1;
        request.positionSec = sec;
        return this;
    }

    public ThumbnailGeneratorRequestBuilder setPositionByAssetPositionSec(int assetIndex, double sec) {
        request.assetIndex = assetIndex;
        request.positionSec = sec;
        return this;
    }

    public ThumbnailGeneratorRequest build() {
        return request;
    }
}
