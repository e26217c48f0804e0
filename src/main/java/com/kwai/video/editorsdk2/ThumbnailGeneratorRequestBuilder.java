package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * ThumbnailGeneratorService请求的Builder类
 */
public interface ThumbnailGeneratorRequestBuilder
{

    /**
     * @return 构建出一个ThumbnailGeneratorRequest
     */
    ThumbnailGeneratorRequest build();

    /**
     * Like every setter here, this returns the builder itself, so calls can be chained and then
     * finished with build().
     */
    ThumbnailGeneratorRequestBuilder setAssetIndex(int assetIndex);

    /**
     * 设定任务Id
     * @param jobId 任务Id
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setJobId(long jobId);

    /**
     * 设定文件路径
     * @param path 资源文件的路径
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setFilePath(String path);

    /**
     * 设定图片的渲染时间
     * @param position 渲染的时间
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setPosition(double position);

    /**
     * 设定图片的渲染帧号
     * @param index 渲染的帧号
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setPositionIndex(int index);

    /**
     * @param flags 任务的project render flag
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setProjectRenderFlags(int flags);

    /**
     * @param flags 任务的render flag
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setRenderFlags(int flags);

    /**
     * @param isHighPriority 任务的渲染优先级
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setIsHighPriority(boolean isHighPriority);

    ThumbnailGeneratorRequestBuilder setTolerance(double tolerance);

    /**
     * Takes an int. The setPositionBy setters below each set the position through a typed argument
     * instead.
     */
    ThumbnailGeneratorRequestBuilder setPositionMethod(int generatedMethod);

    /**
     * @param assetIndex 对应的TrackAsset的index
     * @param filePosition 对应file上的时间
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setPositionByAssetPositionSec(
            int assetIndex, double filePosition);

    /**
     * @param filePath 用文件路径标识对应的文件Asset
     * @param filePosition 对应file上的时间
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setPositionByFilePositionSec(
            String filePath, double filePosition);

    /**
     * @param playbackPosition 对应播放器上的时间
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setPositionByPlaybackPositionSec(
            double playbackPosition);

    /**
     * @param renderPosition 对应Render Range上的时间
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setPositionByRenderPositionSec(double renderPosition);

    /**
     * @param positionIndex 对应帧号
     * @return 返回ThumbnailGeneratorRequestBuilder自身
     */
    ThumbnailGeneratorRequestBuilder setPositionByPositionIndex(int positionIndex);

    ThumbnailGeneratorRequestBuilder setUseMetadataRetriever(boolean useMetadataRetriever);

    /**
     * Four boolean setters, one per named project render flag. setProjectRenderFlags instead takes
     * the flags as a single int.
     */
    ThumbnailGeneratorRequestBuilder setProjectRenderFlagForceTrackAssetFill(boolean usedForTrackAssetFill);
    ThumbnailGeneratorRequestBuilder setProjectRenderFlagNoColorEffect(boolean usedForNoColorEffect);
    ThumbnailGeneratorRequestBuilder setProjectRenderFlagNoVisualEffect(boolean usedForNoVisualEffect);
    ThumbnailGeneratorRequestBuilder setProjectRenderFlagOnlyBackgroundPadding(boolean usedForOnlyBackgroundPadding);

    ThumbnailGeneratorRequestBuilder setScaleFlag(int scaleFlag);

    ThumbnailGeneratorRequestBuilder setOriginalBitmap(Bitmap bitmap);

    /**
     *  设置图片的 宽 & 高
     */
    ThumbnailGeneratorRequestBuilder setThumbnailSize(
    int width, int height);

    ThumbnailGeneratorRequestBuilder setCutoutParma(EditorSdk2.YKitCutoutParam cutoutParma);
}
