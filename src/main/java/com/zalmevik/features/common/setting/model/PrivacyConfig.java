/*
 * Gson model of the user's privacy switches plus one receive limit; fields missing from the JSON
 * keep their Java defaults, false or 0. Several Java names differ from their JSON keys, so the
 * SerializedName values, not the field names, fix the wire format.
 */
package com.zalmevik.features.common.setting.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class PrivacyConfig extends BaseItem {

  @SerializedName("disablePersonalization")
  public boolean disablePersonalization;
  /**
   * Read from the key privacyUser, not hiddenUser; renaming the field does not change the key.
   */
  @SerializedName("privacyUser")
  public boolean hiddenUser;
  @SerializedName("disableDuetInvite")
  public boolean disableDuetInvite;
  @SerializedName("disableRoomInvite")
  public boolean disableRoomInvite;
  @SerializedName("disableDownloadAllWorks")
  public boolean disableDownloadAllWorks;
  @SerializedName("disableKsReco")
  public boolean disableKsReco;
  @SerializedName("disableContactReco")
  public boolean disableContactReco;
  @SerializedName("disableBannerPush")
  public boolean disableBannerPush;
  @SerializedName("enableRecoMyBottleToFans")
  public boolean enableRecoMyBottleToFans;
  @SerializedName("disableRecoMyBottle")
  public boolean disableRecoMyBottle;
  /**
   * The next two fields map the keys disableSenFriendCard and disableSenFriendMatch to different
   * Java names.
   */
  @SerializedName("disableSenFriendCard")
  public boolean disableSenDrop;
  @SerializedName("disableSenFriendMatch")
  public boolean disableSenChat;
  @SerializedName("disableRecvOtherBottlePush")
  public boolean disableRecvOtherBottlePush;
  @SerializedName("disablePushMyBottle")
  public boolean disablePushMyBottle;
  /**
   * The only numeric setting; it stays 0 when the key is missing.
   */
  @SerializedName("imRecvLimit")
  public int imRecvLimit;
  /**
   * Read from the key hideRoomStatus.
   */
  @SerializedName("hideRoomStatus")
  public boolean hiddenRoom;
  @SerializedName("hiddenPos")
  public boolean hiddenPos;
  @SerializedName("hidePoiReco")
  public boolean hidePoiReco;
  @SerializedName("hiddenOnline")
  public boolean hiddenOnline;
  @SerializedName("disableHomeVisitHist")
  public boolean disableHomeVisitHist;
  @SerializedName("hideRoomUserTag")
  public boolean hideRoomUserTag;
}
