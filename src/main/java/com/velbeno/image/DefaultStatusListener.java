package com.velbeno.image;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.velbeno.image.common.exception.ImageInitializeThrowable;
import com.velbeno.image.common.log.Log;

import status.StatusListener;

/**
 * Starts Fresco with the pipeline that ImageManager built. A failure is logged and handed to the
 * config's init listener, so the app keeps running without images.
 */
public class DefaultStatusListener implements StatusListener {

  private static final String TAG = "ImageManager";

  @Override
  public void onInitialize(Context context, ImageConfig config,
      ImagePipelineConfig.Builder pipelineBuilder) {
    try {
      Fresco.initialize(context, pipelineBuilder.build());
      Log.info(TAG, "Fresco initialized");
    } catch (Throwable e) {
      Log.error(TAG, "Fresco initialize failed", e);
      if (config.initListener != null) {
        config.initListener.onInitFailed(new ImageInitializeThrowable("Fresco initialize failed", e));
      }
    }
  }
}
