/*
 * Gson model of a red packet's result. It holds the diamonds the viewer got and whether they took
 * part, the sender, the recipients with their diamonds and best-luck flag, the return-gift icon
 * and text, and a skin image. The sender and each recipient share the RedBagResultWinner type, so
 * both get the same remark-aware name lookup.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

// 红包结果
public class RedBagResultModel extends IModel {
  /**
   * yourDiamonds is a primitive int, so a missing key reads as 0, the same as an explicit zero.
   */
  @SerializedName("yourDiamonds")
  public int yourDiamonds;

  @SerializedName("takePartIn")
  public boolean takePartIn;

  /**
   * senderInfo reuses the winner type, so the sender's name goes through the same getNickName rule
   * as the recipients'.
   */
  @SerializedName("senderInfo")
  public RedBagResultWinner senderInfo;

  /**
   * users has no initializer and is null, not empty, when the key is missing.
   */
  @SerializedName("users")
  public ArrayList<RedBagResultWinner> users;

  @SerializedName("redBagId")
  public long redBagId;


  @SerializedName("returnGiftIcon")
  public String returnGiftIcon;

  @SerializedName("returnGiftText")
  public String returnGiftText;

  @SerializedName("skinBackUrl")
  public String skinBackUrl;

  public static class RedBagResultWinner extends BaseItem {
    @SerializedName("userId")
    public String userId;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("mysteriousSet")
    public boolean mysteriousSet;

    /**
     * A non-empty remark wins only while mysteriousSet is false; otherwise nickName is returned,
     * even when it is null.
     */
    public String getNickName() {
      String remark = IxreNixUser.userRemarkMapping.get(userId);
      if (!TextUtils.isEmpty(remark) && !mysteriousSet) {
        return remark;
      }
      return nickName;
    }

    /**
     * This only changes nickName; a stored non-empty remark still takes precedence in getNickName.
     */
    public void setNickName(String nickName) {
      this.nickName = nickName;
    }

    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("diamonds")
    public int diamonds;

    // 是否是最佳手气
    @SerializedName("bestLuck")
    public boolean bestLuck;
  }
}
