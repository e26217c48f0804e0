/*
 * Gson model of one lucky bag. It holds the bag's id and task id, status, awards, how progress is
 * measured and how far it has come, remaining time, whether the viewer took part, rule text and
 * link, and the images and colors used to draw it. progressType is matched against the
 * PROGRESS_TYPE constants, and getProgressTypeName turns it into a display label. Award is shared
 * with LuckyBagResultModel, which uses it for the viewer's prize and for each winner's prize.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运福袋-详情、信息
 */
public class LuckyBagInfo extends BaseItem {
  /**
   * 定时器
   */
  public static final int PROGRESS_TYPE_TIMER = 0;
  /**
   * 钻石
   */
  public static final int PROGRESS_TYPE_DIAMOND = 1;

  /**
   * 参与用户数
   */
  public static final int PROGRESS_TYPE_USER = 2;
  /**
   * 普通
   */
  public static final int PROGRESS_TYPE_GENERAL = 3;

  /**
   * 普通任务
   */
  public static final int TARGET_TYPE_NORMAL = 0;
  /**
   * 评论任务
   */
  public static final int TARGET_TYPE_COMMENT = 1;
  /**
   * 礼物任务
   */
  public static final int TARGET_TYPE_GIFT = 2;


  /**
   * awards starts as an empty list, so a reply without the key gives an empty list, while an
   * explicit JSON null replaces it with null.
   */
  @SerializedName("awards")
  public List<Award> awards = new ArrayList<>();

  @SerializedName("luckyBagId")
  public String luckyBagId;

  @SerializedName("luckyBagTaskId")
  public String luckyBagTaskId;

  @SerializedName("status")
  public int status;

  @SerializedName("hasTimeLimit")
  // 是否有定时器
  public boolean hasTimeLimit;

  @SerializedName("progressType")
  // 0:定时器；1:钻石消耗；2:参与用户；3: 普通
  public int progressType;

  /**
   * The current and maximum progress are raw ints that default to 0 when absent; no ratio is
   * computed from them in this class.
   */
  @SerializedName("progressBarCurrentValue")
  // 当前进度
  public int progressBarCurrentValue;

  @SerializedName("progressBarMaxValue")
  // 最大进度
  public int progressBarMaxValue;

  /**
   * Milliseconds as a long; it is 0 when the key is absent.
   */
  @SerializedName("remainMillis")
  // 剩余时间，以ms为单位
  public long remainMillis;

  @SerializedName("takePartType")
  public int takePartType;

  @SerializedName("takePartIn")
  public boolean takePartIn;

  @SerializedName("ruleUrl")
  public String ruleUrl;

  @SerializedName("ruleText")
  public String ruleText;

  @SerializedName("luckyBagDetailBgUrl")
  public String luckyBagDetailBgUrl;

  @SerializedName("luckyBagResultYellowLineUrl")
  public String luckyBagResultYellowLineUrl;


  @SerializedName("buttonNormalUrl")
  public String buttonNormalUrl;

  @SerializedName("buttonPressedUrl")
  public String buttonPressedUrl;

  @SerializedName("buttonTextColor")
  public String buttonTextColor;

  @SerializedName("buttonPressedTextColor")
  public String buttonPressedTextColor;

  @SerializedName("watchword")
  public String watchword;

  @SerializedName("giftBgColor")
  public String giftBgColor;

  @SerializedName("giftTextBgColor")
  public String giftTextBgColor;

  @SerializedName("giftTextColor")
  public String giftTextColor;

  @SerializedName("luckyBagTopUrl")
  public String luckyBagTopUrl;

  /**
   * Only PROGRESS_TYPE_TIMER (0) yields "即时福袋"; the diamond, user and general types and any
   * unknown value all fall back to "任务福袋". Example: progressType 2 gives "任务福袋".
   */
  public String getProgressTypeName() {
    String result = "任务福袋";
    if (progressType == PROGRESS_TYPE_TIMER) {
      result = "即时福袋";
    }

    return result;
  }

  /**
   * Returns hasTimeLimit unchanged, as a second name for the same flag.
   */
  public boolean getSupportHourTimer() {
    return hasTimeLimit;
  }

  public static class Award extends BaseItem {
    @SerializedName("skuType")
    public int skuType;

    /**
     * count is kept as the server's text; no arithmetic is done on it here.
     */
    @SerializedName("count")
    public String count;

    /**
     * skuId is a long and is 0 when the key is absent.
     */
    @SerializedName("skuId")
    public long skuId;

    @SerializedName("name")
    public String name;

    @SerializedName("unitName")
    public String unitName;

    @SerializedName("icon")
    public String icon;
  }

}
