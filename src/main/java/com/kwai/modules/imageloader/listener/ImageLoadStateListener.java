/*
 * Callback for image load outcomes; the model-taking defaults ignore the model and forward to the
 * no-argument methods.
 */
package com.kwai.modules.imageloader.listener;

public interface ImageLoadStateListener {

  void onLoadFailed();

  void onLoadSucceed();

  default void onLoadFailed(Object model) {
    onLoadFailed();
  }

  default void onLoadSucceed(Object model) {
    onLoadSucceed();
  }
}
