/*
 * Carries paths and offsets for a watermark job, with progress, cancellation and error state from
 * TaskProgress.
 */
package com.kwai.ksvideorendersdk;

public class KSTaskAddWatermark extends TaskProgress {

    public String mSrcVideo = "";

    public String mWatermarkPic = "";

    public String mDstVideo = "";

    public boolean mPadToSquare = false;

    public int mWatermarkOffsetX = 0;

    public int mWatermarkOffsetY = 0;
}
