/*
 * Holds one page of songs decoded by Gson and the cursor that hasMore reads to tell whether
 * another page exists.
 */
package com.kwai.sun.hisense.ui.message.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class SearchSongListResponse extends BaseItem {
  @SerializedName("songs")
  public List<SongDetail> mList;
  @SerializedName("nextCursor")
  public String nextCursor;

  public boolean hasMore() {
    Object result = PatchProxy.apply(null, this, SearchSongListResponse.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // A null cursor, or one that trims to "-1" such as " -1", means no more pages.
    return this.nextCursor != null && !"-1".equals(this.nextCursor.trim());
  }
}
