/*
 * Gson model of a finished lucky bag's result. It records whether the viewer took part, the
 * viewer's own award, the list of winners, and an accent color and images for the result view.
 * Each winner carries its own LuckyBagInfo.Award and resolves its display name through the shared
 * remark map in IxreNixUser.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

// 幸运福袋-结果信息
public class LuckyBagResultModel extends IModel {
  @SerializedName("luckyBagId")
  public long luckyBagId;

  @SerializedName("takePartIn")
  public boolean takePartIn;

  /**
   * yourAward reuses LuckyBagInfo.Award and is null when the reply has no yourAward key.
   */
  @SerializedName("yourAward")
  public LuckyBagInfo.Award yourAward;

  @SerializedName("accentColor")
  public String accentColor;

  /**
   * users has no initializer, so it is null, not an empty list, when the key is missing.
   */
  @SerializedName("users")
  public ArrayList<LuckyBagResultWinner> users;

  @SerializedName("luckyBagResultBgUrl")
  public String luckyBagResultBgUrl;

  @SerializedName("luckyBagTopUrl")
  public String luckyBagTopUrl;

  public static class LuckyBagResultWinner extends BaseItem {
    @SerializedName("userId")
    public String userId;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("mysteriousSet")
    public boolean mysteriousSet;

    /**
     * A non-empty remark from IxreNixUser.userRemarkMapping replaces nickName unless mysteriousSet
     * is true, in which case the server nickname is always returned. Example: with remark "A" and
     * mysteriousSet false the result is "A"; with the same remark and mysteriousSet true the
     * result is nickName.
     */
    public String getNickName() {
      String remark = IxreNixUser.userRemarkMapping.get(userId);
      if (!TextUtils.isEmpty(remark) && !mysteriousSet) {
        return remark;
      }
      return nickName;
    }

    /**
     * This only changes nickName; a stored non-empty remark still wins in getNickName when
     * mysteriousSet is false.
     */
    public void setNickName(String nickName) {
      this.nickName = nickName;
    }

    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("award")
    public LuckyBagInfo.Award award;

  }
}
