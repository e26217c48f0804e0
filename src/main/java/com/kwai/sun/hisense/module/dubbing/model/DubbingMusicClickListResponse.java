/*
 * Gson model for one page of clicked songs: the records list plus a cursor, from which isHasMore
 * decides whether another page can be requested.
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

public class DubbingMusicClickListResponse extends BaseItem {

  @SerializedName("nextCursor")
  public String nextCursor;

  @SerializedName("records")
  public List<SongCenterMusicInfo> records = new ArrayList<>();

  public boolean isHasMore() {
    Object patchResult = PatchProxy.apply(null, this, DubbingMusicClickListResponse.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }
    // More pages exist only when the cursor is non-empty and not "-1": null, "" and "-1" all give
    // false, while "20" gives true.
    if (!TextUtils.isEmpty(this.nextCursor) && !"-1".equals(this.nextCursor)) {
      return true;
    } else {
      return false;
    }
  }
}
