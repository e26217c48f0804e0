/*
 * Shows a list of charge package SKUs in a RecyclerView. onCreateViewHolder inflates one row per
 * holder, then onBindViewHolder takes the SKU at the row's position in skus and passes it to the
 * holder's bind, which sets the row's two text views. The row count is read straight from skus.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.sun.hisense.R

class GiftShopChargePackageAdapter(var context: Context, var listener: ItemListener?) :
    RecyclerView.Adapter<GiftShopChargePackageAdapter.ChargePackageViewHolder>() {
  /**
   * Assigning a new list does not refresh the RecyclerView by itself, so a caller must also send a
   * notify call before rows change.
   */
  var skus: List<NewGiftMarketInfoResponse.SkuInfo> = arrayListOf()

  inner class ChargePackageViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    val infoView: TextView = containerView.findViewById(R.id.text_gift_shop_charge_package_info)
    val tipsView: TextView = containerView.findViewById(R.id.text_gift_shop_charge_package_tips)
    val previewView: ImageView = containerView.findViewById(R.id.image_gift_shop_charge_package_preview)

    @SuppressLint("SetTextI18n")
    fun bind(model: NewGiftMarketInfoResponse.SkuInfo) {
      infoView.text = "额外钻石"
      tipsView.text = "50%"
    }
  }

  interface ItemListener {
    fun onItemSelect(skuInfo: NewGiftMarketInfoResponse.SkuInfo, selected: Boolean)
  }

  override fun onBindViewHolder(holder: ChargePackageViewHolder, position: Int) {
    val skuInfo = skus[position]
    holder.bind(skuInfo)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargePackageViewHolder {
    // Passing false for attachToRoot applies the parent's layout params but leaves attaching the
    // row to RecyclerView.
    val view = LayoutInflater.from(context).inflate(
      R.layout.ktv_item_gift_shop_charge_package_list,
      parent,
      false
    )
    return ChargePackageViewHolder(view)
  }

  override fun getItemCount(): Int {
    return skus.size
  }
}
