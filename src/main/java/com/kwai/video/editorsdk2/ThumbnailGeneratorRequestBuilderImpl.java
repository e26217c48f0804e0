/*
 * Collects thumbnail request settings in one mutable request object that the builder holds. Each
 * setter writes into that object and returns the builder, so calls can be chained. build() gives
 * the request a random job id if none was set, then returns a new request made from the builder's
 * one. The setPositionBy* methods set a method code and reset the position fields they do not use,
 * while the plain setters change a single field. Render-flag toggles go through setRenderFlagBits,
 * and several methods first let a patch proxy return a result in their place.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ThumbnailGeneratorRequestBuilderImpl implements ThumbnailGeneratorRequestBuilder {
  /**
   * Every setter writes into this request. After build() the builder still holds and changes the
   * same object, so further setter calls affect later builds.
   */
  public ThumbnailGeneratorRequestImpl request;

  public ThumbnailGeneratorRequestBuilderImpl() {
    request = new ThumbnailGeneratorRequestImpl();
    // Bit 0x40000 is on by default. setRenderFlags and setProjectRenderFlags replace the whole
    // value, so this bit is lost unless the caller passes it again.
    request.mRenderFlags |= 0x40000;
  }

  // Sets or clears the given bits of the render flags.
  public final void setRenderFlagBits(int mask, boolean value) {
    // Clears the mask bits and sets them back only when value is true. For example, flags 0x40000
    // with mask 8 gives 0x40008 when value is true and 0x40000 when it is false.
    request.mRenderFlags = (request.mRenderFlags & ~mask) | (value ? mask : 0);
  }

  @Override
  public ThumbnailGeneratorRequest build() {
    // If the patch proxy returns anything other than the PatchProxyResult.class marker, that value
    // becomes the result and the normal build is skipped.
    Object patched = PatchProxy.apply(null, this, ThumbnailGeneratorRequestBuilderImpl.class, "1");
    if (patched != PatchProxyResult.class) {
      return (ThumbnailGeneratorRequest) patched;
    }
    // A job id of 0 means unset. The random id is stored in the builder's request, so later
    // build() calls reuse it rather than drawing a new one.
    if (request.mJobId == 0L) {
      request.mJobId = EditorSdk2Utils.getRandomID();
    }
    return new ThumbnailGeneratorRequestImpl(request);
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setAssetIndex(int assetIndex) {
    request.mAssetIndex = assetIndex;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setCutoutParma(EditorSdk2.YKitCutoutParam cutoutParam) {
    // A null cutout parameter is ignored, and any value set earlier stays in place.
    if (null != cutoutParam) {
      request.mCutoutParam = cutoutParam;
    }
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setFilePath(String filePath) {
    request.mFilePath = filePath;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setIsHighPriority(boolean isHighPriority) {
    request.mIsHighPriority = isHighPriority;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setJobId(long jobId) {
    request.mJobId = jobId;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setOriginalBitmap(Bitmap bitmap) {
    request.mOriginalFrame = bitmap;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPosition(double position) {
    request.mPosition = position;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByAssetPositionSec(
      int assetIndex, double positionSec) {
    // The method resets the path to empty and the position index to -1, so values from an earlier
    // position call do not linger.
    request.mPositionMethod = 4;
    request.mPosition = positionSec;
    request.mAssetIndex = assetIndex;
    request.mPositionIndex = -1;
    request.mFilePath = "";
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByFilePositionSec(
      String filePath, double positionSec) {
    request.mPositionMethod = 1;
    request.mFilePath = filePath;
    request.mPosition = positionSec;
    request.mPositionIndex = -1;
    request.mAssetIndex = -1;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByPlaybackPositionSec(double positionSec) {
    request.mPositionMethod = 2;
    request.mPosition = positionSec;
    request.mPositionIndex = -1;
    request.mAssetIndex = -1;
    request.mFilePath = "";
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByPositionIndex(int positionIndex) {
    request.mPositionMethod = 6;
    request.mPositionIndex = positionIndex;
    // Index-based positioning uses no time value, so the position is also reset, here to -1.0.
    request.mPosition = -1.0;
    request.mAssetIndex = -1;
    request.mFilePath = "";
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByRenderPositionSec(double positionSec) {
    request.mPositionMethod = 3;
    request.mPosition = positionSec;
    request.mPositionIndex = -1;
    request.mAssetIndex = -1;
    request.mFilePath = "";
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionIndex(int positionIndex) {
    // Unlike setPositionByPositionIndex, this setter and the other single-field setters leave the
    // method code and the other position fields as they were.
    request.mPositionIndex = positionIndex;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionMethod(int positionMethod) {
    request.mPositionMethod = positionMethod;
    return this;
  }
  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlagForceTrackAssetFill(
      boolean forceTrackAssetFill) {
    // The proxy is consulted only when patching is supported for this class. Otherwise the flag is
    // set directly.
    if (PatchProxy.isSupport(ThumbnailGeneratorRequestBuilderImpl.class)) {
      Object patched = PatchProxy.applyOneRefs(forceTrackAssetFill, this, ThumbnailGeneratorRequestBuilderImpl.class, "2");
      if (patched != PatchProxyResult.class) {
        return (ThumbnailGeneratorRequestBuilder) patched;
      }
    }
    // Only mask 1024 changes. The other render flag bits, including the default one, stay as they
    // were.
    setRenderFlagBits(1024, forceTrackAssetFill);
    return this;
  }

  /**
   * 关闭渲染特性的统一接口，不能进行色彩处理
   */
  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlagNoColorEffect(boolean disabled) {
    if (PatchProxy.isSupport(ThumbnailGeneratorRequestBuilderImpl.class)) {
      Object patched = PatchProxy.applyOneRefs(disabled, this, ThumbnailGeneratorRequestBuilderImpl.class, "3");
      if (patched != PatchProxyResult.class) {
        return (ThumbnailGeneratorRequestBuilder) patched;
      }
    }
    setRenderFlagBits(8, disabled);
    return this;
  }

  /**
   * 关闭渲染特性的统一接口，不能进行视觉处理
   */
  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlagNoVisualEffect(boolean disabled) {
    if (PatchProxy.isSupport(ThumbnailGeneratorRequestBuilderImpl.class)) {
      Object patched = PatchProxy.applyOneRefs(disabled, this, ThumbnailGeneratorRequestBuilderImpl.class, "4");
      if (patched != PatchProxyResult.class) {
        return (ThumbnailGeneratorRequestBuilder) patched;
      }
    }
    setRenderFlagBits(2, disabled);
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlagOnlyBackgroundPadding(
      boolean renderOnlyBackgroundPadding) {
    if (PatchProxy.isSupport(ThumbnailGeneratorRequestBuilderImpl.class)) {
      Object patched = PatchProxy.applyOneRefs(renderOnlyBackgroundPadding, this, ThumbnailGeneratorRequestBuilderImpl.class, "5");
      if (patched != PatchProxyResult.class) {
        return (ThumbnailGeneratorRequestBuilder) patched;
      }
    }
    setRenderFlagBits(16384, renderOnlyBackgroundPadding);
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlags(int renderFlags) {
    // Overwrites all bits, including the default bit set in the constructor. setRenderFlags below
    // does the same assignment.
    request.mRenderFlags = renderFlags;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setRenderFlags(int renderFlags) {
    request.mRenderFlags = renderFlags;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setScaleFlag(int scaleFlag) {
    request.scaleFlag = scaleFlag;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setThumbnailSize(int width, int height) {
    request.mWidth = width;
    request.mHeight = height;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setTolerance(double toleranceSec) {
    request.mToleranceSec = toleranceSec;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setUseMetadataRetriever(boolean useMetadataRetriever) {
    request.mUseMetadataRetriever = useMetadataRetriever;
    return this;
  }
}
