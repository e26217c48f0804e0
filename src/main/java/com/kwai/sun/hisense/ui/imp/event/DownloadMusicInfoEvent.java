/*
 * Event carrying a MusicInfo and a @DS status, specializing DownloadStatusChangedEvent to music
 * items. The second constructor also passes an error code and reason to the parent.
 */
package com.kwai.sun.hisense.ui.imp.event;

import com.kwai.hisense.framework.model.music.MusicInfo;
import com.kwai.sun.hisense.ui.imp.download.DownloadStatusEnum;

/***
 * 下载状态通知
 */
public class DownloadMusicInfoEvent extends
  DownloadStatusChangedEvent<MusicInfo> {
  public DownloadMusicInfoEvent(MusicInfo musicInfo,
   @DownloadStatusEnum.DS int status) {
    super(musicInfo, status);
  }

  public DownloadMusicInfoEvent(MusicInfo musicInfo,
   @DownloadStatusEnum.DS int status, String errorCode, String errorReason) {
    super(musicInfo, status, errorCode, errorReason);
  }
}
