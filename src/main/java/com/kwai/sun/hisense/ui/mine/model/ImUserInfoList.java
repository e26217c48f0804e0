package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.im.model.User;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * The server's answer to an IM user-info query.
 */
public class ImUserInfoList extends BaseItem {

  @SerializedName("userInfos")
  public List<User> userInfoList;

  public List<User> getUserInfoList() {
    return userInfoList;
  }
}
