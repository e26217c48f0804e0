/*
 * Visitor entry: an AuthorInfo plus a boxed unread flag, which stays null when the key is absent.
 */
package com.kwai.hisense.features.usercenter.module.visitors.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class VisitorInfo extends AuthorInfo {
  @SerializedName("unread")
  public Boolean unRead;
}
