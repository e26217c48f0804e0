/*
 * Receives media frames of either type through one callback.
 */
package com.kwai.camerasdk.media;

public interface MediaSink {
  void onMediaFrame(MediaData mediaData);
}
