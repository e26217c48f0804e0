/*
 * One page of comments plus its paging cursor; the defaults make a fresh instance an empty last
 * page, since an empty cursor makes isHasMore return false.
 */
package com.zalmevik.features.social.chirper.module.profile.model;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class RobotChirpCommentResponse extends BaseItem {

  public String nextCursor = "";
  public List<RobotChirpCommentInfo> list = new ArrayList<>();

  public boolean isHasMore() {
    return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
  }
}
