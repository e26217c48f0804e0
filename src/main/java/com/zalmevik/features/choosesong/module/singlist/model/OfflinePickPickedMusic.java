/*
 * One entry of the picked-song list: singer, music, pick id, sing begin and end times, and a code.
 */
package com.zalmevik.features.choosesong.module.singlist.model;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class OfflinePickPickedMusic extends BaseItem {

  public IxreNixUser singer;
  public MusicInfo musicInfo;
  /**
   * Sent as pickId to unpick this song.
   */
  public String pickId;
  public long singBegin;
  public long singEnd;
  public String code;
}
