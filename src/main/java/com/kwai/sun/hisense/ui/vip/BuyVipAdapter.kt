/*
 * Shows a list of VIP charge options in a RecyclerView and tracks one selected row by its index.
 * setChargeInfos fills or extends the backing list and triggers a full rebind. selectBySkuId moves
 * the selection and notifies only the old and new rows with the SELECT_CHANGE payload. The
 * three-argument onBindViewHolder turns that payload into a cheap isSelected refresh instead of a
 * full bind. A row tap reports its ChargeInfo to ItemListener together with whether that row is
 * already selected, but the tap itself does not change selectedPosition.
 */
package com.kwai.sun.hisense.ui.vip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.vip.model.VipChargeInfoResponse

class BuyVipAdapter(private var context: Context, var itemListener: ItemListener?) :
    RecyclerView.Adapter<BuyVipAdapter.ItemViewHolder>() {
    /**
     * Index into chargeInfos of the highlighted row. It starts at 0, so the first item shows as
     * selected once data arrives, and becomes -1 when selectBySkuId finds no matching sku.
     */
    private var selectedPosition = 0
    private var chargeInfos = mutableListOf<VipChargeInfoResponse.ChargeInfo>()

    fun getSelectedItem(): VipChargeInfoResponse.ChargeInfo? {
        // PatchProxy guard: if the call returns anything other than the PatchProxyResult class
        // object, a patch has handled the method and its value is returned instead of running the
        // body below.
        val patchProxyResult = PatchProxy.apply(null, this, BuyVipAdapter::class.java, "3")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as VipChargeInfoResponse.ChargeInfo?
        }
        // The range check covers the -1 "no selection" state and an index left past the end after
        // setChargeInfos replaced the list with a shorter one.
        return if (selectedPosition in 0 until chargeInfos.size) chargeInfos[selectedPosition] else null
    }

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.apply(null, this, BuyVipAdapter::class.java, "7")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }
        return chargeInfos.size
    }

    override fun onBindViewHolder(holder: BuyVipAdapter.ItemViewHolder, position: Int) {
        if (PatchProxy.isSupport(BuyVipAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                BuyVipAdapter::class.java,
                "6"
            )
        ) {
            return
        }
        holder.bind(chargeInfos[position])
    }

    override fun onBindViewHolder(
        holder: BuyVipAdapter.ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (PatchProxy.isSupport(BuyVipAdapter::class.java) && PatchProxy.applyVoidThreeRefs(
                holder,
                position,
                payloads,
                this,
                BuyVipAdapter::class.java,
                "5"
            )
        ) {
            return
        }
        // Empty payloads mean a full rebind, which the base class forwards to the two-argument
        // onBindViewHolder. Only the first payload is checked, and any payload other than
        // SELECT_CHANGE leaves the row untouched.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payloads[0] == SELECT_CHANGE) {
                holder.updateSelectedState()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BuyVipAdapter.ItemViewHolder {
        if (PatchProxy.isSupport(BuyVipAdapter::class.java)) {
            val patchProxyResult =
                PatchProxy.applyTwoRefs(
                    parent,
                    viewType,
                    this,
                    BuyVipAdapter::class.java,
                    "4"
                )
            if (patchProxyResult !== PatchProxyResult::class.java) {
                return patchProxyResult as BuyVipAdapter.ItemViewHolder
            }
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_buy_vip_charge_list, parent, false)
        return ItemViewHolder(view!!)
    }


    fun setChargeInfos(list: List<VipChargeInfoResponse.ChargeInfo>?, append: Boolean) {
        if (PatchProxy.isSupport(BuyVipAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                list,
                append,
                this,
                BuyVipAdapter::class.java,
                "8"
            )
        ) {
            return
        }
        // Replacing the list keeps selectedPosition as a plain index, so after a reload it may
        // point at a different item.
        if (!append) {
            chargeInfos.clear()
        }
        if (list != null) {
            chargeInfos.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun selectBySkuId(skuId: Long) {
        if (PatchProxy.isSupport(BuyVipAdapter::class.java) && PatchProxy.applyVoidOneRefs(
                skuId,
                this,
                BuyVipAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        // Set to true as soon as skuId is found, whether or not the selection actually moved.
        var invalidPosition = false
        for (index in chargeInfos.indices) {
            if (skuId == chargeInfos[index].skuId) {
                // Selecting the sku that is already selected sends no notification.
                if (index != selectedPosition) {
                    val pre = selectedPosition
                    selectedPosition = index
                    // Both rows get the payload so the old row clears isSelected and the new row
                    // sets it, without rebinding their texts.
                    notifyItemChanged(pre, SELECT_CHANGE)
                    notifyItemChanged(selectedPosition, SELECT_CHANGE)
                }
                invalidPosition = true
                break
            }
        }
        // No item carries this skuId. For example, with skuId 99 absent and selectedPosition 2,
        // the position becomes -1, row 2 is refreshed, and getSelectedItem then returns null.
        if (!invalidPosition) {
            val pre = selectedPosition
            selectedPosition = -1
            notifyItemChanged(pre, SELECT_CHANGE)
        }
    }

    inner class ItemViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        private var chargeInfo: VipChargeInfoResponse.ChargeInfo? = null
        private val nameView: TextView = itemView.findViewById<TextView>(R.id.text_buy_vip_name)!!
        private val priceView: TextView = itemView.findViewById<TextView>(R.id.text_buy_vip_price)!!
        private val strokePriceView: TextView =
            itemView.findViewById<TextView>(R.id.text_buy_vip_stroke_price)!!
        private val tipsView: TextView = itemView.findViewById<TextView>(R.id.text_buy_vip_tips)!!

        init {
            // Tapping a row only reports it through onItemClick; the click guard lets a patch
            // replace that handling.
            containerView.setOnClickListener { view ->
                if (PatchProxy.applyVoidTwoRefsWithListener(
                        this,
                        view,
                        null,
                        BuyVipAdapter.ItemViewHolder::class.java,
                        "5"
                    )
                ) {
                    return@setOnClickListener
                }
                onItemClick()
                PatchProxy.onMethodExit(BuyVipAdapter.ItemViewHolder::class.java, "5")
            }
            // setFlags replaces the paint's existing flags, so the original-price text is drawn
            // struck through and anti-aliased, with no other flags.
            strokePriceView.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: VipChargeInfoResponse.ChargeInfo) {
            if (PatchProxy.applyVoidOneRefs(
                    model,
                    this,
                    BuyVipAdapter.ItemViewHolder::class.java,
                    "2"
                )
            ) {
                return
            }
            // Kept on the holder so onItemClick and updateTexts can read the bound item later.
            chargeInfo = model

            updateTexts()
            updateSelectedState()
        }

        fun onItemClick() {
            if (PatchProxy.applyVoid(
                    null,
                    this,
                    BuyVipAdapter.ItemViewHolder::class.java,
                    "1"
                )
            ) {
                return
            }
            chargeInfo?.let {
                // needPay is true only when the tapped row is already the selected one. Tapping
                // any other row reports false and leaves selectedPosition unchanged here.
                itemListener?.onItemSelect(it, selectedPosition == adapterPosition)
            }
        }

        @SuppressLint("SetTextI18n")
        fun updateTexts() {
            if (PatchProxy.applyVoid(
                    null,
                    this,
                    BuyVipAdapter.ItemViewHolder::class.java,
                    "3"
                )
            ) {
                return
            }
            chargeInfo?.let { chargeInfo ->
                nameView.text = chargeInfo.showValidDays
                // The price arrives in fen, and float division by 100 gives the yuan text: 1990
                // becomes "19.9" and 1800 becomes "18.0".
                priceView.text = "${chargeInfo.priceRmbFen.toFloat() / 100.toFloat()}"
                strokePriceView.text = chargeInfo.originalPriceInfo
                var tips: String? = chargeInfo.discountTag
                // The tag view is hidden when the discount tag is null or empty, so no blank badge
                // takes up space.
                if (tips.isNullOrEmpty()) {
                    tipsView.visibility = View.GONE
                } else {
                    tipsView.visibility = View.VISIBLE
                    tipsView.text = chargeInfo.discountTag
                }
            }
        }

        fun updateSelectedState() {
            if (PatchProxy.applyVoid(
                    null,
                    this,
                    BuyVipAdapter.ItemViewHolder::class.java,
                    "4"
                )
            ) {
                return
            }
            // selectedPosition is read at call time and compared with the holder's current
            // adapterPosition. When it is -1, every refreshed row becomes unselected.
            containerView.isSelected = adapterPosition == selectedPosition
        }
    }

    /**
     * Receives row taps. needPay tells the receiver whether the tapped row was already the
     * selected one.
     */
    interface ItemListener {
        fun onItemSelect(
            chargeInfo: VipChargeInfoResponse.ChargeInfo,
            needPay: Boolean
        )
    }

    companion object {
        /**
         * Payload marker sent through notifyItemChanged and matched in the three-argument
         * onBindViewHolder.
         */
        const val SELECT_CHANGE = "select_change"
    }
}
