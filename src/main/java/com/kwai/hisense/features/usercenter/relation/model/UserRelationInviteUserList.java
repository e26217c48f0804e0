/*
 * One page of invite candidates together with the cursor for the next page; isHasMore reads only
 * that cursor.
 */
package com.kwai.hisense.features.usercenter.relation.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class UserRelationInviteUserList extends IModel {

  @SerializedName("nextCursor")
  public String nextCursor;

  @SerializedName("list")
  public List<UserRelationInviteUser> list;

  public boolean isHasMore() {
    Object result = PatchProxy.apply(null, this, UserRelationInviteUserList.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Paging ends when nextCursor is null, empty or "-1"; any other value, such as "40", means
    // another page can be requested.
    return !"-1".equals(this.nextCursor) && !TextUtils.isEmpty(this.nextCursor);
  }

}
