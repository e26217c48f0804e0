package com.kwai.camerasdk.render;

import androidx.annotation.Keep;

@Keep
public interface VideoViewListener {

  /**
   * @param frameWidth 视频帧的宽度
   * @param frameHeight 视频帧的高度
   */
  void onPreviewSizeChange(int viewWidth, int viewHeight, int frameWidth, int frameHeight);
}
