/*
 * Binds a list of diamond recharge options into RecyclerView rows and tracks which row is selected
 * by adapter position. Clicking a row changes no state here: it only reports the item to
 * ItemListener, with a flag saying whether it was already selected. The highlighted row moves only
 * through selectBySkuId, which sends SELECT_CHANGE payloads so that just the selection visuals of
 * the old and new rows are redrawn. A REMAIN_TIME_CHANGE payload redraws only the row content.
 * setItems replaces or appends data with a full refresh.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.feature.api.ktv.model.DiamondChargeInfoResponse
import com.kwai.sun.hisense.R
import app.font2.FontManager
import app.process2.ResourcesHelper

/**
 * 礼物商店充值列表适配器
 */
class GiftShopChargeAdapter(
    private val context: Context,
    val listener: ItemListener?
) : RecyclerView.Adapter<GiftShopChargeAdapter.ChargeViewHolder>() {

    companion object {
        const val SELECT_CHANGE = "select_change"
        const val REMAIN_TIME_CHANGE = "remain_time_change"
    }

    interface ItemListener {
        /**
         * When this returns true, the check icon stays hidden even on the selected row.
         */
        fun enableCustomPay(): Boolean

        /**
         * needCheckOnly is true when the clicked row is already the selected one.
         */
        fun onItemSelect(info: DiamondChargeInfoResponse.ChargeInfo, needCheckOnly: Boolean)
    }

    // 当前选中位置
    private var selectedPosition: Int = 0
    /**
     * Starts at 0, so the first row counts as selected before selectBySkuId is ever called.
     */
    private val items = mutableListOf<DiamondChargeInfoResponse.ChargeInfo>()

    inner class ChargeViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        private val customTitleText: TextView = itemView.findViewById<TextView>(
            R.id.text_gift_shop_diamond_custom_title
        )
        private val diamondCountText: TextView = itemView.findViewById<TextView>(
            R.id.text_gift_shop_diamond_count
        )
        private val priceText: TextView = itemView.findViewById<TextView>(
            R.id.text_gift_shop_diamond_price
        )
        private val extraTipsText: TextView = itemView.findViewById<TextView>(
            R.id.text_gift_shop_diamond_extra_tips
        )
        private val countDownText: TextView = itemView.findViewById<TextView>(
            R.id.text_gift_shop_diamond_count_down
        )
        private val tipsText: TextView = itemView.findViewById<TextView>(
            R.id.text_gift_shop_diamond_tips
        )
        private val selectIcon: ImageView = itemView.findViewById<ImageView>(
            R.id.image_gift_shop_diamond_charge_select
        )

        // Kept so selectItem and the payload-only rebinds can reuse the last bound item without
        // going back to the adapter's list.
        private var boundItem: DiamondChargeInfoResponse.ChargeInfo? = null

        init {
            containerView.setOnClickListener { selectItem() }
            diamondCountText.typeface = FontManager.getOswaldMedium()
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: DiamondChargeInfoResponse.ChargeInfo) {
            boundItem = model
            bindContent()
            bindSelection()
        }

        fun selectItem() {
            boundItem?.let {
                listener?.onItemSelect(
                    it,
                    selectedPosition == adapterPosition
                )
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindContent() {
            boundItem?.let { item ->
                if (item.type == 1 && item.priceRmbFen <= 0) {
                    customTitleText.isVisible = true
                    diamondCountText.isVisible = false
                    priceText.isVisible = false
                } else {
                    if (item.type == 1) {
                        priceText.setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            ResourcesHelper.getDrawable(R.drawable.ktv_icon_fans_team_vocal_edit_name), null
                        )
                    } else {
                        // Clears any drawable left on this recycled view by an earlier type 1 row.
                        priceText.setCompoundDrawables(null, null, null, null)
                    }
                    customTitleText.isVisible = false
                    diamondCountText.isVisible = true
                    priceText.isVisible = true
                }

                if (item.type == 1) {
                    // Type 1 shows the total with both rebates: 60 + 6 + 10 shows 76, while other
                    // types show only the base amount.
                    diamondCountText.text = "${
                        item.diamondAmount + item.rebateDiamonds +
                                item.firstPayRebateDiamonds
                    }"
                } else {
                    diamondCountText.text = "${item.diamondAmount}"
                }
                // 价格保留整数，不保留小数
                priceText.text = "¥" + "${item.priceRmbFen / 100}"
                extraTipsText.isVisible = false
                countDownText.isVisible = false
                // isPayback is checked first, so an item that also passes isGreatPay still shows
                // the rebate label and its background.
                when {
                    item.isPayback() -> {
                        tipsText.isVisible = true
                        tipsText.text =
                            "限时返" +
                                    "${item.rebateDiamonds + item.firstPayRebateDiamonds}"
                        tipsText.setBackgroundResource(R.drawable.ktv_bg_gift_charge_diamond_tips_new)
                    }
                    item.isGreatPay() -> {
                        tipsText.isVisible = true
                        tipsText.text = item.firstPayRebateTips
                        tipsText.setBackgroundResource(R.drawable.ktv_bg_gift_charge_diamond_tips)
                    }
                    else -> {
                        tipsText.isVisible = false
                    }
                }
            }
        }

        fun bindSelection() {
            containerView.isSelected =
                bindingAdapterPosition == selectedPosition

            selectIcon.isVisible =
                bindingAdapterPosition == selectedPosition &&
                        listener?.enableCustomPay() != true

            // Unselected rows hide their tip by alpha, not visibility, so the layout keeps its
            // size; payback tips stay visible on every row.
            tipsText.alpha =
                if (bindingAdapterPosition != selectedPosition) {
                    if (boundItem?.isPayback() == true)
                        1f else 0f
                } else 1f
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ChargeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(
        holder: ChargeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the base class falls through to the two-argument onBindViewHolder,
        // which does a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is looked at, so when changes for one row are merged only the
            // first queued payload takes effect.
            if (payloads[0] == SELECT_CHANGE) {
                holder.bindSelection()
            }
            if (payloads[0] == REMAIN_TIME_CHANGE) {
                holder.bindContent()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChargeViewHolder {
        return ChargeViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.ktv_item_gift_shop_charge_list,
                parent,
                false
            )
        )
    }

    fun setItems(
        chargeList: List<DiamondChargeInfoResponse.ChargeInfo>?,
        shouldAppend: Boolean
    ) {
        // When not appending, the list is cleared first; selectedPosition is not reset, so it may
        // point at a different item or past the end.
        if (!shouldAppend) {
            items.clear()
        }
        // A refresh is sent only when chargeList is non-null.
        chargeList?.let {
            items.addAll(it)
            this.notifyDataSetChanged()
        }
    }

    fun selectBySkuId(skuId: Long) {
        // Only the first row with a matching skuId is used; the return leaves the method without
        // running the clearing code below.
        items.forEachIndexed { index, chargeInfo ->
            if (skuId == chargeInfo.skuId) {
                // Selecting the row that is already selected sends no refresh.
                if (index != selectedPosition) {
                    val tempPosition = selectedPosition
                    selectedPosition = index
                    // Both the old and new rows are refreshed with a payload, so only
                    // bindSelection runs on them.
                    this.notifyItemChanged(tempPosition, SELECT_CHANGE)
                    this.notifyItemChanged(selectedPosition, SELECT_CHANGE)
                }
                return
            }
        }
        // No match clears the selection to -1 and redraws the row that was selected before.
        val tempPosition = selectedPosition
        selectedPosition = -1
        this.notifyItemChanged(tempPosition, SELECT_CHANGE)
    }

    fun findPosition(info: DiamondChargeInfoResponse.ChargeInfo): Int {
        // Matching uses equals on ChargeInfo and gives -1 when the item is absent.
        return items.indexOf(info)
    }

    public fun getSelectedItem(): DiamondChargeInfoResponse.ChargeInfo? {
        // The bounds check covers the cleared state of -1 and a position left past the end after
        // setItems shrank the list.
        if (selectedPosition >= 0 && selectedPosition < items.size) {
            return items[selectedPosition]
        }
        return null
    }
}
