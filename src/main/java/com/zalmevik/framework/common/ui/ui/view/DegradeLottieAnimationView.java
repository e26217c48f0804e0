/*
 * Lottie view that becomes a no-op on low-end devices. Each override of loading, playback, and
 * frame or progress control asks DeviceLevelManager.INSTANCE.isLowEndDevice() and passes the call
 * on to KwaiLottieAnimationView only when it returns false. The check is made at every call rather
 * than stored, so each call follows whatever the manager answers at that moment. The constructors
 * pass straight through without any check.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.kwai.robust.PatchProxy;

import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

/**
 * 降级版本：低端机不开启Lottie动画
 */
public final class DegradeLottieAnimationView extends KwaiLottieAnimationView {
  public DegradeLottieAnimationView(@Nullable Context context) {
    super(context);
  }

  public DegradeLottieAnimationView(@Nullable Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public DegradeLottieAnimationView(@Nullable Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void cancelAnimation() {
    if (PatchProxy.applyVoid(null, this, DegradeLottieAnimationView.class, "9")) {
      return;
    }
    // On a low-end device cancel is dropped as well, like the play and load calls.
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.cancelAnimation();
    }
  }

  @Override
  public void pauseAnimation() {
    if (PatchProxy.applyVoid(null, this, DegradeLottieAnimationView.class, "8")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.pauseAnimation();
    }
  }

  @Override
  public void playAnimation() {
    if (PatchProxy.applyVoid(null, this, DegradeLottieAnimationView.class, "6")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.playAnimation();
    }
  }

  @Override
  public void resumeAnimation() {
    if (PatchProxy.applyVoid(null, this, DegradeLottieAnimationView.class, "7")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.resumeAnimation();
    }
  }

  @Override
  public void setAnimation(@Nullable InputStream jsonStream, @Nullable String cacheKey) {
    if (PatchProxy.applyVoidTwoRefs(jsonStream, cacheKey, this, DegradeLottieAnimationView.class, "1")) {
      return;
    }
    // On a low-end device the stream is not handed on, so it is left unread here.
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.setAnimation(jsonStream, cacheKey);
    }
  }

  @Override
  public void setAnimationFromUrl(@Nullable String url, @Nullable String cacheKey) {
    if (PatchProxy.applyVoidTwoRefs(url, cacheKey, this, DegradeLottieAnimationView.class, "5")) {
      return;
    }
    // On a low-end device the super call is never reached, so no load from the URL starts through
    // this view.
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.setAnimationFromUrl(url, cacheKey);
    }
  }

  @Override
  public void setAnimation(int resId) {
    if (PatchProxy.isSupport(DegradeLottieAnimationView.class)
        && PatchProxy.applyVoidOneRefs(resId, this, DegradeLottieAnimationView.class, "2")) {
      return;
    }
    // Loading is skipped alike for raw resources, asset names, streams and URLs, so on a low-end
    // device the view keeps whatever composition it already had.
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.setAnimation(resId);
    }
  }

  @Override
  public void setAnimation(@Nullable String assetName) {
    if (PatchProxy.applyVoidOneRefs(assetName, this, DegradeLottieAnimationView.class, "3")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.setAnimation(assetName);
    }
  }

  @Override
  public void setAnimationFromUrl(@Nullable String url) {
    if (PatchProxy.applyVoidOneRefs(url, this, DegradeLottieAnimationView.class, "4")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.setAnimationFromUrl(url);
    }
  }

  /**
   * 设置帧数
   */
  @Override
  public void setFrame(int frame) {
    if (PatchProxy.isSupport(DegradeLottieAnimationView.class)
        && PatchProxy.applyVoidOneRefs(frame, this, DegradeLottieAnimationView.class, "11")) {
      return;
    }
    // Scrubbing by frame is ignored as well, so on a low-end device the view stays where it is.
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.setFrame(frame);
    }
  }

  /**
   * 动画播放进度
   */
  @Override
  public void setProgress(float progress) {
    if (PatchProxy.isSupport(DegradeLottieAnimationView.class)
        && PatchProxy.applyVoidOneRefs(progress, this, DegradeLottieAnimationView.class, "10")) {
      return;
    }
    // Progress updates are dropped the same way on a low-end device, leaving the current frame in
    // place.
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.setProgress(progress);
    }
  }
}
