/*
 * Gson model for one page of a song list, carrying the songs, a total count, a cid and a cursor;
 * isHasMore reads the cursor to tell whether paging can continue.
 */
package com.kwai.sun.hisense.module.dubbing.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DubbingMusicListResponse extends BaseItem {

  @SerializedName("llsid")
  public String llsid;

  @SerializedName("nextCursor")
  public String nextCursor;

  @SerializedName("total")
  public int total;

  @SerializedName("cid")
  public int cid;

  @SerializedName("fuzzySearch")
  public String fuzzySearch;

  @SerializedName("musics")
  public List<SongCenterMusicInfo> musics = new ArrayList<>();

  public boolean isHasMore() {
    // If PatchProxy.apply returns anything but the PatchProxyResult.class sentinel, that value is
    // the answer and the body below is skipped.
    Object patchResult = PatchProxy.apply(null, this, DubbingMusicListResponse.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }
    // This is the same cursor rule as the click list: an empty cursor or "-1" marks the last page.
    if (!TextUtils.isEmpty(this.nextCursor) && !"-1".equals(this.nextCursor)) {
      return true;
    } else {
      return false;
    }
  }
}
