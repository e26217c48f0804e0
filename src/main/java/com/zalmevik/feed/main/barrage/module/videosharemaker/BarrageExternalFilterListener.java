/*
 * Adapts a ClipBarrageFilter to the video editor's external filter interface and works only on
 * processed frames. The original-frame hooks return null. Processed frames and release go to the
 * wrapped filter. Init, the processed-frame format query and the enabled flag are delegated to
 * FeedPlayController, with this listener passed as the first argument.
 */
package com.zalmevik.feed.main.barrage.module.videosharemaker;

import androidx.annotation.Nullable;

import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener;
import com.kwai.video.clipkit.ClipBarrageFilter;
import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;

import no.FeedPlayController;

public class BarrageExternalFilterListener implements IVideoEditExternalFilterListener {

  public ClipBarrageFilter clipBarrageFilter;

  public BarrageExternalFilterListener(ClipBarrageFilter clipBarrageFilter) {
    this.clipBarrageFilter = clipBarrageFilter;
  }

  /**
   * Both original-frame hooks return null unconditionally; all barrage work happens in the
   * processed-frame hooks.
   */
  @Nullable
  @Override
  public ExternalFilterDataFormatConfig willFilterOriginalFrame(
      ExternalFilterFrameInfo externalFilterFrameInfo) {
    return null;
  }

  @Nullable
  @Override
  public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest externalFilterRequest) {
    return null;
  }

  @Override
  public ExternalFilterDataFormatConfig willFilterProcessedFrame(
      ExternalFilterFrameInfo externalFilterFrameInfo) {
    return FeedPlayController.willFilterProcessedFrame(BarrageExternalFilterListener.this, externalFilterFrameInfo);
  }

  /**
   * Forwards the request to the wrapped filter with a null second argument and returns null
   * whatever that call does, so no result object is built here.
   */
  @Nullable
  @Override
  public ExternalFilterResult filterProcessedFrame(
      ExternalFilterRequest externalFilterRequest) {
    clipBarrageFilter.filterOriginalFrame(externalFilterRequest, null);
    return null;
  }

  @Override
  public void init(ExternalFilterInitParams externalFilterInitParams) {
    FeedPlayController.init(BarrageExternalFilterListener.this, externalFilterInitParams);
  }

  /**
   * Skips release when the wrapped filter is null, whether it was null from the constructor or the
   * public field was reassigned.
   */
  @Override
  public void releaseFilter(ExternalFilterReleaseParams externalFilterReleaseParams) {
    if (clipBarrageFilter != null) {
      clipBarrageFilter.releaseFilter(externalFilterReleaseParams);
    }
  }

  @Override
  public boolean isEnabled() {
    return FeedPlayController.isEnabled(BarrageExternalFilterListener.this);
  }

  @Override
  public void setEnabled(boolean z) {
    FeedPlayController.setEnabled(BarrageExternalFilterListener.this, z);
  }
}
