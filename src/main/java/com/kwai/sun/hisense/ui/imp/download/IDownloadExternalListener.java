/*
 * Single-method callback that receives a MusicInfo through onSucceed.
 */
package com.kwai.sun.hisense.ui.imp.download;

import com.kwai.hisense.framework.model.music.MusicInfo;

public interface IDownloadExternalListener {
  void onSucceed(MusicInfo musicInfo);
}
