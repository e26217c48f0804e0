// Stand-in for the clip editor SDK's thumbnail request (outside code, not served): the values a
// ThumbnailGeneratorRequestBuilder collected.
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

public class ThumbnailGeneratorRequest {
    public boolean useMetadataRetriever;
    public Bitmap originalBitmap;
    public double tolerance;
    public boolean highPriority;
    public int projectRenderFlags;
    public int width;
    public int height;
    public int scaleFlag;
    public int assetIndex = -1;
    public double positionSec;
}
