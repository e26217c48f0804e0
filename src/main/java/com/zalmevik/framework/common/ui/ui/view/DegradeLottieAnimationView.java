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
  public void H() {
    if (PatchProxy.applyVoid(null, this, DegradeLottieAnimationView.class, "9")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.H();
    }
  }

  @Override
  public void R() {
    if (PatchProxy.applyVoid(null, this, DegradeLottieAnimationView.class, "8")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.R();
    }
  }

  @Override
  public void S() {
    if (PatchProxy.applyVoid(null, this, DegradeLottieAnimationView.class, "6")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.S();
    }
  }

  @Override
  public void X() {
    if (PatchProxy.applyVoid(null, this, DegradeLottieAnimationView.class, "7")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.X();
    }
  }

  @Override
  public void Z(@Nullable InputStream jsonStream, @Nullable String cacheKey) {
    if (PatchProxy.applyVoidTwoRefs(jsonStream, cacheKey, this, DegradeLottieAnimationView.class, "1")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.Z(jsonStream, cacheKey);
    }
  }

  @Override
  public void a0(@Nullable String url, @Nullable String cacheKey) {
    if (PatchProxy.applyVoidTwoRefs(url, cacheKey, this, DegradeLottieAnimationView.class, "5")) {
      return;
    }
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.a0(url, cacheKey);
    }
  }

  @Override
  public void setAnimation(int resId) {
    if (PatchProxy.isSupport(DegradeLottieAnimationView.class)
        && PatchProxy.applyVoidOneRefs(resId, this, DegradeLottieAnimationView.class, "2")) {
      return;
    }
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
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      super.setProgress(progress);
    }
  }
}
