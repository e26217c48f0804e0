/*
 * Specializes DownloadProgressEvent to MusicInfo, passing only the item to the parent constructor.
 */
package com.kwai.sun.hisense.ui.imp.event;

import com.kwai.hisense.framework.model.music.MusicInfo;

/***
 * 下载进度通知
 */
public class DownloadMusicInfoProgressEvent extends
  DownloadProgressEvent<MusicInfo> {

  public DownloadMusicInfoProgressEvent(MusicInfo musicInfo) {
    super(musicInfo);
  }
}
