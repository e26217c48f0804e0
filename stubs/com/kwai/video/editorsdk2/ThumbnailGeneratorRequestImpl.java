// Stand-in for the clip editor SDK's thumbnail request implementation (outside code, not served):
// the values that the first commit's ThumbnailGeneratorRequestBuilderImpl sets, held as they are set.
// Only the thumbnail engine, which is not rebuilt, would read them.
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public final class ThumbnailGeneratorRequestImpl implements ThumbnailGeneratorRequest {
    public long mJobId;
    public int mRenderFlags;
    public int mPositionMethod;
    public double mPosition;
    public int mPositionIndex;
    public int mAssetIndex;
    public String mFilePath;
    public boolean mIsHighPriority;
    public double mToleranceSec;
    public boolean mUseMetadataRetriever;
    public Bitmap mOriginalFrame;
    public EditorSdk2.YKitCutoutParam mCutoutParam;
    public int scaleFlag;
    public int mWidth;
    public int mHeight;

    public ThumbnailGeneratorRequestImpl() {
    }

    public ThumbnailGeneratorRequestImpl(ThumbnailGeneratorRequestImpl other) {
        mJobId = other.mJobId;
        mRenderFlags = other.mRenderFlags;
        mPositionMethod = other.mPositionMethod;
        mPosition = other.mPosition;
        mPositionIndex = other.mPositionIndex;
        mAssetIndex = other.mAssetIndex;
        mFilePath = other.mFilePath;
        mIsHighPriority = other.mIsHighPriority;
        mToleranceSec = other.mToleranceSec;
        mUseMetadataRetriever = other.mUseMetadataRetriever;
        mOriginalFrame = other.mOriginalFrame;
        mCutoutParam = other.mCutoutParam;
        scaleFlag = other.scaleFlag;
        mWidth = other.mWidth;
        mHeight = other.mHeight;
    }

    @Override
    public ThumbnailGeneratorRequestImpl getImpl() {
        return this;
    }
}
