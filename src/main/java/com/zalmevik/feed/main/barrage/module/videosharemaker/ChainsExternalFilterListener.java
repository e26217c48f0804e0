/*
 * Wraps a ClipMusicChainsFilter as an external filter for the video editor and works only on
 * processed frames. The original-frame hooks return null. Processed frames and release are passed
 * to the wrapped filter. Init, the processed-frame format query and the enabled flag go through
 * FeedPlayController, with this listener as the first argument.
 */
package com.zalmevik.feed.main.barrage.module.videosharemaker;

import androidx.annotation.Nullable;

import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener;
import com.kwai.video.clipkit.ClipMusicChainsFilter;
import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;

import no.FeedPlayController;

public class ChainsExternalFilterListener implements IVideoEditExternalFilterListener {

  public ClipMusicChainsFilter mClipMusicChainsFilter;

  public ChainsExternalFilterListener(ClipMusicChainsFilter clipMusicChainsFilter) {
    this.mClipMusicChainsFilter = clipMusicChainsFilter;
  }

  /**
   * Neither original-frame hook does any work; both return null.
   */
  @Nullable
  @Override
  public ExternalFilterDataFormatConfig willFilterOriginalFrame(ExternalFilterFrameInfo externalFilterFrameInfo) {
    return null;
  }

  @Nullable
  @Override
  public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest externalFilterRequest) {
    return null;
  }

  @Override
  public void init(ExternalFilterInitParams externalFilterInitParams) {
    FeedPlayController.init(ChainsExternalFilterListener.this, externalFilterInitParams);
  }

  /**
   * Calls the wrapped filter with no null check, so the filter must be non-null by release time;
   * the params themselves may be null, as annotated.
   */
  @Override
  public void releaseFilter(@Nullable ExternalFilterReleaseParams externalFilterReleaseParams) {
    mClipMusicChainsFilter.releaseFilter(externalFilterReleaseParams);
  }

  @Override
  public ExternalFilterDataFormatConfig willFilterProcessedFrame(ExternalFilterFrameInfo externalFilterFrameInfo) {
    return FeedPlayController.willFilterProcessedFrame(ChainsExternalFilterListener.this ,externalFilterFrameInfo);
  }

  /**
   * Passes the request on with a null second argument and returns null regardless of that call.
   */
  @Nullable
  @Override
  public ExternalFilterResult filterProcessedFrame(ExternalFilterRequest externalFilterRequest) {
    mClipMusicChainsFilter.filterProcessedFrame(externalFilterRequest, null);
    return null;
  }

  @Override
  public boolean isEnabled() {
    return FeedPlayController.isEnabled(ChainsExternalFilterListener.this);
  }

  @Override
  public void setEnabled(boolean z) {
    FeedPlayController.setEnabled(ChainsExternalFilterListener.this, z);
  }
}
