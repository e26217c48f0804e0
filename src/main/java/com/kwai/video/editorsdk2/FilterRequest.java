/*
 * Builds a Java view of a native external filter request. fromRequest copies the timing, target
 * framebuffer and render stage, then fills one FrameData per texture and, when present, the
 * animated sub-asset entries. The constructor creates each FrameData ahead of time, so fromRequest
 * can fill frameData by position. CPU frame buffers are not allocated per request: the caller
 * passes in two CpuFrameData objects, the first used for texture 0 and the second shared by every
 * later texture, and the requested CPU format is stamped on both.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.ArrayList;
import java.util.List;

public class FilterRequest implements ExternalFilterRequest {
    /**
     * Input for one texture: its handle and size, the target FBO, the track timing, the frame data
     * type and an attached CPU frame.
     */
    public class FrameData implements ExternalFilterFrameData {
        public int texture;
        public int textureWidth;
        public int textureHeight;
        public int targetFbo;
        public double trackStartRenderPos; // 区间起始时间
        public double trackRenderPosDuration; // 区间时长
        public double textureOriginalPts;  // texture 对应原始 pts 时间
        public int trackIndex; // 合成轨的 index
        public int frameDataType;
        /**
         * fromRequest replaces this default instance with one of the two CpuFrameData objects
         * supplied by the caller.
         */
        public CpuFrameData frameCpuData = new CpuFrameData();

        @Override
        public int getTexture() {
            return texture;
        }

        @Override
        public int getTextureWidth() {
            return textureWidth;
        }

        @Override
        public int getTextureHeight() {
            return textureHeight;
        }

        @Override
        public int getTargetFbo() {
            return targetFbo;
        }

        @Override
        public double getTrackStartRenderPos() {
            return trackStartRenderPos;
        }

        @Override
        public double getTrackRenderPosDuration() {
            return trackRenderPosDuration;
        }

        @Override
        public int getTrackIndex() {
            return trackIndex;
        }

        @Override
        public double getTextureOriginalPts() {
            return textureOriginalPts;
        }

        @Override
        public FrameCpuData getFrameCpuData() {
            return frameCpuData;
        }

        @Override
        public int getFrameDataType() {
            return frameDataType;
        }
    }

    /**
     * Texture, size, ids and transform of one animated sub-asset, copied from a native sub-asset
     * request.
     */
    public class AnimatedSubAsset implements ExternalAnimatedSubAssetData {
        public int texture; // 纹理的句柄
        public int textureWidth;
        public int textureHeight;
        public long assetId; // 资源 id
        public String externalAssetId;
        public EditorSdk2.AssetTransform assetTransform; // 资源变换信息

        @Override
        public int getTexture() {
            return texture;
        }

        @Override
        public int getTextureWidth() {
            return textureWidth;
        }

        @Override
        public int getTextureHeight() {
            return textureHeight;
        }

        @Override
        public long getAssetId() {
            return assetId;
        }

        @Override
        public String getExternalAssetId() {
            return externalAssetId;
        }

        @Override
        public EditorSdk2.AssetTransform getAssetTransform() {
            return assetTransform;
        }
    }

    /**
     * fromRequest sets both rendererType and renderStage by using native integers as enum
     * ordinals.
     */
    public ExternalFilterRequestType rendererType;
    public double pts;
    public boolean firstRequestAfterSeek;
    public double renderPosSecBefReverse;
    public double renderPosSec;
    public double playPosSec;
    public int targetFbo;
    public ExternalRequestRenderStage renderStage;
    //buffer 汇总
    public List<ExternalFilterFrameData> frameData = new ArrayList<>();

    //动画子资源的纹理信息
    public List<ExternalAnimatedSubAssetData> animatedSubAssets;

    /**
     * Creates frameDataSize empty FrameData entries in order; a size of zero or less leaves
     * frameData empty.
     */
    public FilterRequest(int frameDataSize) {
        for (int i = 0; i < frameDataSize; ++i) {
            FrameData fd = new FrameData();
            frameData.add(fd);
        }
    }

    @Override
    public ExternalFilterRequestType getRendererId() {
        return rendererType;
    }


    @Override
    public double getRenderPos() {
        return pts;
    }

    @Override
    public double getRenderPosBefReverse() {
        return renderPosSecBefReverse;
    }

    @Override
    public double getCurrentRenderPosSec() {
        return renderPosSec;
    }

    @Override
    public double getCurrentPlaybackPtsSec() {
        return playPosSec;
    }

    @Override
    public int getTargetFbo() {
        return targetFbo;
    }

    @Override
    public ExternalRequestRenderStage getRenderStage() {
        return renderStage;
    }

    @Override
    public List<ExternalFilterFrameData> getFrameData() {
        return frameData;
    }

    @Override
    public boolean isFirstRequestAfterSeek() {
        return firstRequestAfterSeek;
    }

    @Override
    public List<ExternalAnimatedSubAssetData> getAnimatedSubAssetData() {
        // This is null until setAnimatedSubAssets runs, and fromRequest only calls it when the
        // native request carries sub-assets.
        return animatedSubAssets;
    }

    public final void setAnimatedSubAssets(EditorSdk2.AnimatedSubAssetExternalRequest[] subAssets) {
        if (PatchProxy.applyVoidOneRefs(subAssets, this, FilterRequest.class, "1")) {
            return;
        }
        // Each call replaces the list with a new one, so earlier entries are dropped; an empty
        // array gives an empty list rather than null.
        animatedSubAssets = new ArrayList<>();
        for (int i = 0; i < subAssets.length; i++) {
            AnimatedSubAsset subAsset = new AnimatedSubAsset();
            subAsset.texture = subAssets[i].texture();
            subAsset.textureWidth = subAssets[i].width();
            subAsset.textureHeight = subAssets[i].height();

            subAsset.assetId = subAssets[i].assetId();
            subAsset.externalAssetId = subAssets[i].externalAssetId();
            subAsset.assetTransform = subAssets[i].assetTransform();
            animatedSubAssets.add(subAsset);
        }
    }

    public static FilterRequest fromRequest(EditorSdk2.ExternalFilterRequest request, CpuFrameData emptyFrameCpuData, CpuFrameData emptyFrameCpuDataTwo, ExternalFilterDataFormatConfig.CpuDataFormat cpuDataFormat) {
        Object result = PatchProxy.applyFourRefs(request, emptyFrameCpuData, emptyFrameCpuDataTwo, cpuDataFormat, null, FilterRequest.class, "2");
        if (result != PatchProxyResult.class) {
            return (FilterRequest) result;
        }
        // texturesSize sets how many FrameData entries exist. The loop below reads durations,
        // track indices, widths, heights, start times, textures and texture pts at every index
        // below it.
        int texturesSize = request.texturesSize();
        FilterRequest filterRequest = new FilterRequest(texturesSize);

        // renderer ids start at 1
        filterRequest.rendererType = ExternalFilterRequestType.values()[request.rendererId() - 1];
        filterRequest.pts = request.pts();
        filterRequest.renderPosSecBefReverse = request.renderPosSecBefReverse();
        filterRequest.renderPosSec = request.renderPosSec();
        filterRequest.playPosSec = request.playPosSec();
        filterRequest.targetFbo = request.targetFbo();
        // The render stage uses the raw value as the ordinal with no offset, so stage 0 maps to
        // the first constant. The renderer id is instead shifted down by one, so rendererId 1 maps
        // to values()[0].
        filterRequest.renderStage = ExternalRequestRenderStage.values()[request.renderStage()];
        filterRequest.firstRequestAfterSeek = request.firstRequestAfterSeek();

        if (request.animatedSubAssetRequest() != null) {
            filterRequest.setAnimatedSubAssets(request.animatedSubAssetRequest().toNormalArray());
        }

        for (int frameDataIndex = 0; frameDataIndex < texturesSize; ++frameDataIndex) {
            // The cast holds because the constructor filled frameData only with FrameData
            // instances.
            FrameData frameData = (FrameData) filterRequest.frameData.get(frameDataIndex);
            frameData.trackRenderPosDuration = request.durations(frameDataIndex);
            frameData.trackIndex = request.trackIndices(frameDataIndex);
            frameData.textureWidth = request.widths(frameDataIndex);
            frameData.textureHeight = request.heights(frameDataIndex);
            frameData.trackStartRenderPos = request.startTimes(frameDataIndex);

            frameData.texture = request.textures(frameDataIndex);
            frameData.textureOriginalPts = request.texturePts(frameDataIndex);
            // targetFbos may be shorter than textures; entries past its end keep the default
            // targetFbo of 0.
            if (frameDataIndex < request.targetFbosSize()) {
               frameData.targetFbo = request.targetFbos(frameDataIndex);
            }

            // Texture 0 gets the first CPU buffer and every other texture shares the second, so
            // with three textures, entries 1 and 2 point at the same CpuFrameData. The format is
            // set on these objects without calling reset, so their buffers and size carry over
            // from earlier use.
            if (frameDataIndex == 0){
                emptyFrameCpuData.setFormat(cpuDataFormat);
                frameData.frameCpuData = emptyFrameCpuData;
            }
            else {
                emptyFrameCpuDataTwo.setFormat(cpuDataFormat);
                frameData.frameCpuData = emptyFrameCpuDataTwo;
            }

            // Missing type entries default to 0, so with two textures and only one private type
            // value, texture 1 gets type 0.
            if (frameDataIndex >= request.privateRequestFrameDataTypes().length()) {
                frameData.frameDataType = 0;
            } else {
                frameData.frameDataType = request.privateRequestFrameDataTypes().get(frameDataIndex);
            }
        }
        return filterRequest;
    }
}
