/*
 * Carries the purchasable SKUs, the user's VIP status and the id of the last paid SKU, each mapped
 * from a JSON key through Gson's @SerializedName. isThisSku lets callers find a list entry by id.
 */
package com.kwai.sun.hisense.ui.vip.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.vip.UserVipStatus;

import java.util.ArrayList;
import java.util.List;

public class VipChargeInfoResponse extends BaseItem {
  /**
   * Starts as an empty list, so a reply without this key leaves it empty; an explicit JSON null
   * would replace it with null.
   */
  @SerializedName("vipSkuList")
  public List<ChargeInfo> vipSkuList = new ArrayList<VipChargeInfoResponse.ChargeInfo>();

  @SerializedName("vipStatus")
  public UserVipStatus vipStatus;

  @SerializedName("lastPaidSku")
  public long lastPaidSku;

  public static class ChargeInfo extends BaseItem {
    @SerializedName("skuId")
    public long skuId;

    @SerializedName("priceRmbFen")
    public long priceRmbFen;

    @SerializedName("validDays")
    public int validDays;

    @SerializedName("originalPriceInfo")
    public String originalPriceInfo;

    @SerializedName("showValidDays")
    public String showValidDays;

    @SerializedName("discountTag")
    public String discountTag;

    /**
     * Plain id equality; for example, isThisSku(lastPaidSku) picks out the entry matching the last
     * purchase.
     */
    public boolean isThisSku(long inputSkuId) {
      return skuId == inputSkuId;
    }
  }
}
