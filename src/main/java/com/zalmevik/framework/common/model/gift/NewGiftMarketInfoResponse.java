/*
 * Gson-mapped model of a gift-market response. It holds a list of tabs, each with its SKUs; each
 * SKU carries optional extension objects such as ext info, grant info, bundle contents, banner and
 * wishlist data, which its predicate methods read after null checks. Account balances, a bubble, a
 * tip and pay-entry values sit at the top level. Several methods first call PatchProxy.apply and,
 * when the returned object is not PatchProxyResult.class, cast it and return it in place of their
 * own logic. Transient fields are skipped by Gson and hold state that client code sets after
 * parsing.
 */
package com.zalmevik.framework.common.model.gift;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewGiftMarketInfoResponse extends BaseItem {
  @SerializedName("checkUserEffect")
  public String effectUrl;
  @SerializedName("llsid")
  public String llsid;
  public static class BottomInfo extends BaseItem {
    @SerializedName("tabBottomText")
    public String tabBottomText;
    @SerializedName("tabBottomLink")
    public String tabBottomLink;
  }
  @SerializedName("giftTabs")
  public List<GiftTab> giftTabs = new ArrayList<>();

  public static class GiftTab extends BaseItem {

    /**
     * Tab type codes are not contiguous: 2, 3, 4, 6 and 8 have no constant. tabType starts at
     * TYPE_OTHER, so a missing "tabType" key reads as -1 rather than 0, which would mean TYPE_BAG.
     */
    public static final int TYPE_OTHER = -1;
    public static final int TYPE_BAG = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_EXPOSURE = 5;
    public static final int TYPE_MAGIC_BOX = 7;
    public static final int TYPE_COMPANION_CLUB = 9;
    public static final int TYPE_EXCHANGE = 10;
    @SerializedName("tabType")
    public int tabType = TYPE_OTHER;
    @SerializedName("name")
    public String name;
    @SerializedName("giftTypeLlsid")
    public String giftTypeLlsid;
    @SerializedName("bottomInfo")
    public NewGiftMarketInfoResponse.BottomInfo bottomInfo;
    @SerializedName("skus")
    public List<SkuInfo> skus = new ArrayList<>();
  }

  public static class SkuInfo extends BaseItem {
    /**
     * Not filled from JSON because it is transient. It stays false until client code sets it.
     */
    public transient boolean canFreeSend;
    @SerializedName("skuId")
    public String skuId;
    @SerializedName("skuType")
    public int skuType;
    @SerializedName("icon")
    public String icon;
    @SerializedName("name")
    public String name;
    @SerializedName("payType")
    public int payType;
    /**
     * Parsed from the JSON key "realPrice", not "price".
     */
    @SerializedName("realPrice")
    public int price;
    @SerializedName("minFloatingCnt")
    public int minFloatingCnt;

    @SerializedName("validDays")
    public int validDays;

    @SerializedName("giftExtInfo")
    public GiftExtInfo giftExtInfo;
    @SerializedName("grantInfo")
    public GrantInfo grantInfo;

    @SerializedName("tags")
    public List<SkuTag> tags = new ArrayList<>();

    /**
     * Gson fills this field from either "giftBundleExtInfo" or "luckBoxBundleExtInfo". getRealSku
     * reads it for stack and pandora SKUs.
     */
    @SerializedName(value = "giftBundleExtInfo", alternate = "luckBoxBundleExtInfo")
    public GiftBundleExtInfo giftBundleExtInfo;

    @SerializedName("randBoxExtInfo")
    public RandBoxInfo randBoxExtInfo;
    /**
     * The "bannerInfo" key reuses the RandBoxInfo shape, so it offers the same bannerIcon and
     * bannerUrl pair as randBoxExtInfo.
     */
    @SerializedName("bannerInfo")
    public RandBoxInfo bannerExtInfo;
    @SerializedName("wishlistExtInfo")
    public WishlistExtInfo wishlistExtInfo;

    /**
     * skuType codes checked by the is*Gift predicates below. Values without a constant make every
     * skuType predicate return false.
     */
    public static final int SKU_TYPE_MAGIC_BOX_GIFT = 6;
    public static final int SKU_TYPE_RANDBOX_GIFT = 7;
    public static final int SKU_TYPE_STACK_GIFT = 11;
    public static final int SKU_TYPE_PANDORA_GIFT = 21;
    public static final int SKU_TYPE_RED_PACKET_GIFT = 23;
    public static final int SKU_TYPE_COMPOSE_GIFT = 17;

    /**
     * Transient counters that start at 0 and are never read from or written to JSON. They track
     * client-side repeat and combo state for this SKU instance.
     */
    public transient int repeatCount = 0;
    public transient int currentComboTime = 0;


    public boolean isAiComposeGift(){
      return skuType == SKU_TYPE_COMPOSE_GIFT;
    }

    /**
     * The subType checks here and below all return false when giftExtInfo is null. A SKU without
     * ext info is therefore never a VIP, exposure, bonus, free or guard gift.
     */
    public boolean isVipGift() {
      return giftExtInfo != null && giftExtInfo.subType == GiftExtInfo.SUB_TYPE_VIP_GIFT;
    }

    public boolean isExposureGift() {
      return giftExtInfo != null && giftExtInfo.subType == GiftExtInfo.SUB_TYPE_EXPOSURE_GIFT;
    }

    public boolean isBonusGift() {
      return giftExtInfo != null && giftExtInfo.subType == GiftExtInfo.SUB_TYPE_BONUS_GIFT;
    }

    public boolean isFreeGift() {
      return giftExtInfo != null && giftExtInfo.free;
    }

    /**
     * payType is compared as a raw number: 0 is gold, 1 is diamond and 2 is exposure shard. Any
     * other value, for example 3, makes all three of these methods return false.
     */
    public boolean isGoldGift() {
      return payType == 0;
    }

    public boolean isDiamondGift() {
      return payType == 1;
    }

    public boolean isExposureShardGift() {
      return payType == 2;
    }

    public boolean isRandBoxGift() {
      return skuType == SKU_TYPE_RANDBOX_GIFT;
    }

    public boolean isPandoraGift() {
      return skuType == SKU_TYPE_PANDORA_GIFT;
    }

    public boolean isRedPacketGift() {
      return skuType == SKU_TYPE_RED_PACKET_GIFT;
    }

    public boolean isStackGift() {
      return skuType == SKU_TYPE_STACK_GIFT;
    }

    /**
     * True only when grant info exists and grantStatus is exactly 1; any other status or a missing
     * grantInfo gives false.
     */
    public boolean isAssetGift() {
      return grantInfo != null && grantInfo.grantStatus == 1;
    }

    /**
     * Stack (11) and pandora (21) SKUs are bundles, so the first bundled SKU is returned in their
     * place; every other type returns this. Example: skuType 11 with gifts [A, B] gives A, while
     * skuType 1 gives the same object. For the bundle types giftBundleExtInfo must be non-null,
     * and an empty gifts list yields null.
     */
    public SkuInfo getRealSku() {
      Object result = PatchProxy.apply(null, this, SkuInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return (SkuInfo) result;
      }
      return isStackGift() || isPandoraGift() ? giftBundleExtInfo.getFirstSku() : this;
    }

    /**
     * Both conditions must hold: subType is 2 and medalUrl is non-empty. TextUtils.isEmpty counts
     * both null and "" as empty, so a guard subtype without a medal URL returns false.
     */
    public boolean isGuardGift() {
      Object result = PatchProxy.apply(null, this, SkuInfo.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      return giftExtInfo != null && giftExtInfo.subType == GiftExtInfo.SUB_TYPE_GUARD_GIFT && !TextUtils.isEmpty(giftExtInfo.medalUrl);
    }

    @NotNull
    public GiftMarketInfoResponse.GiftMarketInfo convertToGiftInfo() {
      Object result = PatchProxy.apply(null, this, SkuInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (GiftMarketInfoResponse.GiftMarketInfo) result;
      }
      GiftMarketInfoResponse.GiftMarketInfo giftInfo = new GiftMarketInfoResponse.GiftMarketInfo();
      if (giftExtInfo != null) {
        giftInfo.svga = giftExtInfo.svga;
      }
      return giftInfo;
    }

    public static class SkuTag extends BaseItem {
      /**
       * Position codes 0 to 5 cover the top row left, middle, right, then the bottom row left,
       * middle, right. The tag's "position" value is compared against these.
       */
      public final static int POS_TOP_LEFT = 0;
      public final static int POS_TOP_MIDDLE = 1;
      public final static int POS_TOP_RIGHT = 2;
      public final static int POS_BOTTOM_LEFT = 3;
      public final static int POS_BOTTOM_MIDDLE = 4;
      public final static int POS_BOTTOM_RIGHT = 5;
      @SerializedName("text")
      public String text;
      @SerializedName("startColor")
      public String startColor;
      @SerializedName("endColor")
      public String endColor;
      @SerializedName("position")
      public int position;
      @SerializedName("textColor")
      public String textColor;
    }

    /**
     * Banner icon and URL pair, used for both randBoxExtInfo and bannerExtInfo.
     */
    public static class RandBoxInfo extends BaseItem {
      @SerializedName("bannerIcon")
      public String bannerIcon;
      @SerializedName("bannerUrl")
      public String bannerUrl;
    }

    public static class GrantInfo extends BaseItem {
      @SerializedName("amount")
      public int amount;
      /**
       * expireTime and remainTime are longs. remainTime comes from the JSON key "leftValidTime".
       */
      @SerializedName("expireTime")
      public long expireTime;
      @SerializedName("grantStatus")
      public int grantStatus;
      @SerializedName("leftValidTime")
      public long remainTime;
    }

    public static class WishlistExtInfo extends BaseItem {
      @SerializedName("expectCnt")
      public int expectCnt;
      @SerializedName("receivedCnt")
      public int receivedCnt;
    }

    /**
     * Bundle contents: the first entry of gifts is the representative SKU and the rest are
     * alternates. getFirstSku and getAlternate split the list that way.
     */
    public static class GiftBundleExtInfo extends BaseItem {
      @SerializedName("gifts")
      public List<SkuInfo> gifts = new ArrayList<>();
      @SerializedName("bannerIcon")
      public String bannerIcon;
      @SerializedName("bannerUrl")
      public String bannerUrl;
      @SerializedName("hasGroup")
      public int hasGroup;
      @SerializedName("luckBoxStyle")
      public int luckBoxStyle;


      /**
       * Returns null when gifts is empty, which getRealSku passes on to its caller.
       */
      public SkuInfo getFirstSku() {
        Object result = PatchProxy.apply(null, this, GiftBundleExtInfo.class, "1");
        if (result != PatchProxyResult.class) {
          return (SkuInfo) result;
        }
        return gifts.isEmpty() ? null : gifts.get(0);
      }

      @SuppressWarnings("unchecked")
      public List<SkuInfo> getAlternate() {
        Object result = PatchProxy.apply(null, this, GiftBundleExtInfo.class, "2");
        if (result != PatchProxyResult.class) {
          return (List<SkuInfo>) result;
        }
        return gifts.isEmpty() ? Collections.emptyList() : gifts.subList(1, gifts.size());
      }

      /**
       * This method shares its name with the int field. It returns true only for the value 1; 0 or
       * any other number means no grouping.
       */
      public boolean hasGroup(){
        return hasGroup == 1;
      }
    }
    /**
     * Appearance values for a luck-box skin: image URLs, colour strings, tab icon lists, and
     * numeric angles and stroke widths, the widths as floats. Nothing else in this model reads
     * these fields.
     */
    public static class LuckBoxSkinInfo extends BaseItem {

      @SerializedName("topBanner")
      public String topBanner;
      @SerializedName("centerLotteryTextImage")
      public String centerLotteryTextImage;
      @SerializedName("centerLotteryTextImage2")
      public String centerLotteryTextImage2;
      @SerializedName("centerLotteryButtonImage")
      public String centerLotteryButtonImage;
      @SerializedName("selectedTabIcons")
      public List<String> selectedTabIcons;
      @SerializedName("noSelectTabIcons")
      public List<String> noSelectTabIcons;
      @SerializedName("centerLotteryTextColor")
      public String centerLotteryTextColor;
      @SerializedName("bottomLotteryLessImage")
      public String bottomLotteryLessImage;
      @SerializedName("bottomLotteryMoreImage")
      public String bottomLotteryMoreImage;
      @SerializedName("bottomLotteryTextColor")
      public String bottomLotteryTextColor;
      @SerializedName("resultLotteryLessImage")
      public String resultLotteryLessImage;
      @SerializedName("resultLotteryMoreImage")
      public String resultLotteryMoreImage;
      @SerializedName("resultLotteryTextColor")
      public String resultLotteryTextColor;
      @SerializedName("helpBgColor")
      public String helpBgColor;
      @SerializedName("selectedTabBg")
      public String selectedTabBg;
      @SerializedName("sendWindowStartColor")
      public String sendWindowStartColor;
      @SerializedName("sendWindowEndColor")
      public String sendWindowEndColor;
      @SerializedName("optionButtonUnclickColor")
      public String optionButtonUnclickColor;
      @SerializedName("optionButtonClickColor")
      public String optionButtonClickColor;
      @SerializedName("optionButtonClickTextColor")
      public String optionButtonClickTextColor;
      @SerializedName("sendButtonImage")
      public String sendButtonImage;
      @SerializedName("sendButtonTextColor")
      public String sendButtonTextColor;
      @SerializedName("luckMessageBgStartColor")
      public String luckMessageBgStartColor;
      @SerializedName("luckMessageBgEndColor")
      public String luckMessageBgEndColor;
      @SerializedName("luckMessageTextColor")
      public String luckMessageTextColor;
      @SerializedName("rankBoardIcon")
      public String rankBoardIcon;
      @SerializedName("contentAngle")
      public int contentAngle;
      @SerializedName("contentStrokeWidth")
      public float contentStrokeWidth;
      @SerializedName("contentStrokeColor")
      public String contentStrokeColor;
      @SerializedName("contentStartColor")
      public String contentStartColor;
      @SerializedName("contentEndColor")
      public String contentEndColor;
      @SerializedName("contentInnerStrokeColor")
      public String contentInnerStrokeColor;
      @SerializedName("contentInnerStrokeWidth")
      public float contentInnerStrokeWidth;
      @SerializedName("bgImage")
      public String bgImage;

      @SerializedName("luckCardProgressStrokeColor")
      public String luckCardProgressStrokeColor;
      @SerializedName("luckCardProgressSolidColor")
      public String luckCardProgressSolidColor;

      @SerializedName("tabBackground")
      public String tabBackground;

      @SerializedName("giftContentAngle")
      public int giftContentAngle;
      @SerializedName("giftContentStrokeWidth")
      public float giftContentStrokeWidth;
      @SerializedName("giftContentStrokeColor")
      public String giftContentStrokeColor;
      @SerializedName("giftContentStartColor")
      public String giftContentStartColor;
      @SerializedName("giftContentEndColor")
      public String giftContentEndColor;

      @SerializedName("giftItemAngle")
      public int giftItemAngle;
      @SerializedName("giftItemStrokeWidth")
      public float giftItemStrokeWidth;
      @SerializedName("giftItemStrokeColor")
      public String giftItemStrokeColor;
      @SerializedName("giftItemStartColor")
      public String giftItemStartColor;
      @SerializedName("giftItemEndColor")
      public String giftItemEndColor;

      @SerializedName("frameBuffEffect")
      public String frameBuffEffect;
      @SerializedName("centerBuffEffect")
      public String centerBuffEffect;
    }

    public static class GiftExtInfo extends BaseItem {
      /**
       * subType codes checked by SkuInfo's predicates. The constants are declared out of numeric
       * order.
       */
      public static final int SUB_TYPE_VIP_GIFT = 3;
      public static final int SUB_TYPE_GUARD_GIFT = 2;
      public static final int SUB_TYPE_EXPOSURE_GIFT = 6;
      public static final int SUB_TYPE_BONUS_GIFT = 11;
      @SerializedName("free")
      public boolean free;
      @SerializedName("bgUrl")
      public String bgUrl;
      @SerializedName("subType")
      public int subType;

      @SerializedName("unlockStatus")
      public GiftUnlockStatus unlockStatus;

      @SerializedName("svga")
      public String svga;

      @SerializedName("medalUrl")
      public String medalUrl;
      @SerializedName("pagUrl")
      public String pagUrl;

      @SerializedName("locked")
      public boolean locked;
      /**
       * Defaults to -1 so a missing key can be told apart from a real count of 0. Gson overwrites
       * the default only when the key is present.
       */
      @SerializedName("leftSeconds")
      public long leftSeconds = -1;
      @SerializedName("supportContinuousClick")
      public boolean supportContinuousClick;

      @SerializedName("luckBoxInfo")
      public LuckBoxTicketGiftExtInfo luckBoxInfo;
      @SerializedName("kwaiZipUrls")
      public List<String> kwaiZipUrls;

      public static class LuckBoxTicketGiftExtInfo extends BaseItem {
        @SerializedName("boxSkuId")
        public String boxSkuId;
        @SerializedName("boxBuffTips")
        public String boxBuffTips;
        /**
         * Same convention as leftSeconds: -1 means the JSON carried no value.
         */
        @SerializedName("buffLeftSeconds")
        public long buffLeftSeconds = -1;
      }


      public static class GiftUnlockStatus extends BaseItem {

        /**
         * isLock treats both 1 (unlocking) and 2 (not unlocked) as locked. Any other status, for
         * example 0, counts as unlocked.
         */
        public static final int STATUS_UNLOCKING = 1;
        public static final int STATUS_NOT_UNLOCK = 2;
        @SerializedName("status")
        public int status;
        @SerializedName("totalProgress")
        public int totalProgress;
        @SerializedName("totalTarget")
        public int totalTarget;

        public boolean isLock() {
          return status == STATUS_UNLOCKING || status == STATUS_NOT_UNLOCK;
        }

        /**
         * These return the raw counts with no scaling. A caller computes a ratio itself, for
         * example 30 of 100 is 0.3.
         */
        public int getProgress() {
          return totalProgress;
        }

        public int getTarget() {
          return totalTarget;
        }
      }

    }

  }

  /**
   * Balances parsed as longs. The Java names totalCoins and totalDiamonds differ from their JSON
   * keys "coinBalance" and "diamondBalance".
   */
  public static class AccountInfo extends BaseItem {
    @SerializedName("coinBalance")
    public long totalCoins;
    @SerializedName("diamondBalance")
    public long totalDiamonds;

    @SerializedName("trafficShardBalance")
    public long trafficShardBalance;
    @SerializedName("diamondValidBalance")
    public long diamondValidBalance;
    @SerializedName("diamondGiftCents")
    public long diamondGiftCents;
  }

  public static class Bubble extends BaseItem {
    @SerializedName("icon")
    public String icon;
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("summary")
    public String summary;
    @SerializedName("jumpLink")
    public String jumpLink;
    /**
     * Parsed from the JSON key "boxId" but exposed as skuId.
     */
    @SerializedName("boxId")
    public String skuId;
  }

  @SerializedName("accountInfo")
  public AccountInfo accountInfo;
  @SerializedName("bubble")
  public Bubble bubble;
  @SerializedName("tip")
  public String tip;
  @SerializedName("payEntryIcon")
  public String payEntryIcon;
  /**
   * Parsed from "payEntryRebateType". Both this and selectedReturnGiftTab read as 0 when their
   * keys are absent.
   */
  @SerializedName("payEntryRebateType")
  public int rebateType;
  @SerializedName("selectedReturnGiftTab")
  public int selectedReturnGiftTab;
}
