// Stand-in for the clip editor SDK's thumbnail result (outside code, not served).
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

public class ThumbnailGeneratorResult {
    private final Bitmap thumbnailBitmap;
    private final String errorReason;

    public ThumbnailGeneratorResult(Bitmap thumbnailBitmap, String errorReason) {
        this.thumbnailBitmap = thumbnailBitmap;
        this.errorReason = errorReason;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public boolean hasError() {
        return errorReason != null;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
