/*
 * Gson response for a page of topic suggestions plus a cursor; hasMore treats a null cursor, or
 * one that trims to "-1", as the last page.
 */
package com.kwai.sun.hisense.ui.moment.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class TopicSugResponse extends BaseItem {
  @SerializedName("list")
  public List<TopicSugItem> list;
  @SerializedName("nextCursor")
  public String nextCursor;

  public boolean hasMore() {
    Object result = PatchProxy.apply(null, this, TopicSugResponse.class, "1");
    // Any result other than the PatchProxyResult.class sentinel replaces the computed answer.
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return nextCursor != null && !"-1".equals(nextCursor.trim());
  }

  public static class TopicSugItem extends BaseItem {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("videoCount")
    public int videoCount;
    @SerializedName("emojiLabel")
    public String emojiLabel;
    /**
     * With no SerializedName, Gson maps this field from the JSON key desc, which is the field's
     * own name.
     */
    public String desc;
  }
}
