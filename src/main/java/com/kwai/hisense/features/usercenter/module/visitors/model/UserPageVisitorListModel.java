/*
 * One page of visitors to a user's home page, filled by Gson with the visitor list, the cursor for
 * the next page and a flag for disabled visit history. isHasMore works out paging from that cursor
 * alone.
 */
package com.kwai.hisense.features.usercenter.module.visitors.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 用户主页访客列表的model
 **/
public class UserPageVisitorListModel extends BaseItem {
  @SerializedName("list")
  public ArrayList<VisitorInfo> list;
  @SerializedName("nextCursor")
  public String nextCursor;
  @SerializedName("disableHomeVisitHist")
  public boolean disableHomeVisitHist;//是否禁用了主页访客记录

  public boolean isHasMore() {
    // A patch result other than PatchProxyResult.class replaces the local logic below.
    Object result = PatchProxy.apply(null, this, UserPageVisitorListModel.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Another page exists only when nextCursor is neither empty nor "-1"; for example null, "" and
    // "-1" give false, while "20" gives true.
    return (!"-1".equals(this.nextCursor) && !TextUtils.isEmpty(this.nextCursor));
  }
}
