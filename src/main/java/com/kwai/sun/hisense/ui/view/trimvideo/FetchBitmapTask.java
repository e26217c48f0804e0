/*
 * Fetches one video thumbnail as a Runnable run off the UI thread, for a FrameLoader whose trim
 * view, bitmap cache and pending index set it shares.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

import android.graphics.Bitmap;
import android.util.Log;

import com.kwai.sun.hisense.util.bitmap.BitmapUtils;

final class FetchBitmapTask
    implements Runnable
{

    FetchBitmapTask(FrameLoader frameLoader1, int i)
    {
        frameLoader = frameLoader1;
        frameIndex = i;
    }

    @Override
    public void run()
    {
        Bitmap bitmap = null;
        if (frameLoader.trimView.frameProvider != null)
        {
            bitmap = frameLoader.trimView.frameProvider.getFrame(frameIndex);
        }
        Log.w(frameLoader.trimView.logTag + "dev@test", "FetchBitmapTask run bitmap=" + bitmap + " mIndex=" + frameIndex + " ts=" + System.currentTimeMillis());
        // With no frame provider or a null frame, nothing is cached and the index is left in the
        // pending set.
        if (bitmap != null)
        {
            Bitmap bitmap1 = BitmapUtils.resizeBitmap(bitmap, frameLoader.trimView.frameWidth, frameLoader.trimView.frameHeight, null);
            Log.w(frameLoader.trimView.logTag + "dev@test", "1 FetchBitmapTask run bitmap=" + bitmap + " mIndex=" + frameIndex + " ts=" + System.currentTimeMillis());
            frameLoader.bitmapCache.put(Integer.valueOf(frameIndex), bitmap1);
            // postInvalidate is used because this runs off the UI thread; the index leaves the
            // pending set only after its resized bitmap is cached.
            frameLoader.trimView.mVideoFrameContainer.postInvalidate();
            frameLoader.pendingIndices.remove(frameIndex);
        }
    }

    final FrameLoader frameLoader;
    final int frameIndex;
}
