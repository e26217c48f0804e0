/*
 * Shows gift SKUs in a RecyclerView, keeps one selected position, and redraws single rows through
 * partial-bind payloads instead of full rebinds. Data comes in through updateSkus, which replaces
 * or appends and then refreshes the whole list. setSelectedSku moves the selection and notifies
 * rows with "select_change". updateRemainTimes and refreshFreeGiftTimer send "remain_time_change",
 * so a row rebinds only its price area. A free gift's price is read from the view model's
 * remainTimes pair at bind time, so that value must be current before its row is refreshed.
 * darkMode is read only when holders are created.
 */
package com.kwai.sun.hisense.ui.mine.task

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.framework.model.gift.NewGiftMarketInfoResponse.SkuInfo
import com.kwai.sun.hisense.R
import com.velbeno.utility.ScreenUtil
import i10.GiftShopViewModel
import t4.loadGiftImage

class GiftShopAdapter(
    var context: Context,
    var viewModel: GiftShopViewModel?,
    var listener: ItemListener?
) :
    RecyclerView.Adapter<GiftShopAdapter.GiftViewHolder>() {
    /**
     * Index into skuList, or -1 when no item is selected. It starts at 0, so the first row counts
     * as selected until setSelectedSku runs, and updateSkus never resets it.
     */
    private var selectedPosition = 0
    private var darkMode = false
    private val skuList: MutableList<SkuInfo> = mutableListOf()
    /**
     * Returns null when selectedPosition is -1 or past the end. For example, position 3 with 2
     * items gives null.
     */
    val selectedSku: SkuInfo?
        get() {
            val count = skuList.size
            return if (selectedPosition in 0 until count) skuList[selectedPosition] else null
        }

    override fun getItemCount(): Int {
        return skuList.size
    }

    /**
     * The id is the hash of skuId, so two SKUs with equal skuIds get the same id.
     */
    override fun getItemId(position: Int): Long {
        return skuList[position].skuId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        holder.bind(skuList[position])
    }

    /**
     * An empty payload list falls back to super, which calls the two-argument onBindViewHolder for
     * a full bind. Otherwise only payloads[0] is examined.
     */
    override fun onBindViewHolder(
        holder: GiftViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payloads[0] == "select_change") {
                holder.updateSelectedState()
            }
            if (payloads[0] == "remain_time_change") {
                holder.bindPrice()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        // The layout is fixed when the holder is created, so calling setDarkMode later does not
        // change existing rows.
        val layout: View = LayoutInflater.from(context)
            .inflate(
                if (darkMode) R.layout.ktv_item_gift_shop_list_dark else R.layout.item_gift_shop_list,
                parent,
                false
            )
        return GiftViewHolder(layout)
    }

    /**
     * With append=false the list is cleared first, so passing null then empties the adapter. Every
     * call does a full refresh and leaves selectedPosition as it was.
     */
    fun updateSkus(skuList: List<SkuInfo>?, append: Boolean) {
        if (!append) {
            this.skuList.clear()
        }
        if (skuList != null) {
            this.skuList.addAll(skuList)
        }
        notifyDataSetChanged()
    }

    /**
     * Scans the list with equals and selects the first matching item that is not a free gift. If
     * nothing qualifies, the selection becomes -1 and the old row is notified. For example, with
     * [A, B(free)] selected at 0, setSelectedSku(B) sets -1 and redraws row 0. Re-selecting the
     * current item sends no notification.
     */
    fun setSelectedSku(skuInfo: SkuInfo) {
        var changed = false
        var i = 0
        val count: Int = skuList.size
        while (i < count) {
            if (skuInfo == skuList[i] && !skuList[i].isFreeGift) {
                changed = true
                if (i != selectedPosition) {
                    val original: Int = selectedPosition
                    selectedPosition = i
                    // Both the old and the new row are notified, so the first clears its selected
                    // state and the second sets it.
                    notifyItemChanged(original, "select_change")
                    notifyItemChanged(
                        selectedPosition,
                        "select_change"
                    )
                }
                break
            }
            i++
        }
        if (!changed) {
            val original: Int = selectedPosition
            selectedPosition = -1
            notifyItemChanged(original, "select_change")
        }
    }

    /**
     * Each call subtracts 1000 ms, but only from asset gifts with 0 < remainTime < 60000. Longer
     * times and -1 (shown as permanent) are left unchanged. For example, 1500 becomes 500 (shown
     * as "0秒"), then -500, which is clamped to 0 and shown as "已失效". After that the row is no
     * longer counted down.
     */
    fun updateRemainTimes() {
        for (i in skuList.indices) {
            if (skuList[i].isAssetGift && skuList[i].grantInfo.remainTime > 0 && skuList[i].grantInfo.remainTime < 60 * 1000) {
                skuList[i].grantInfo.remainTime -= 1000
                if (skuList[i].grantInfo.remainTime <= 0) {
                    skuList[i].grantInfo.remainTime = 0L
                }
                notifyItemChanged(i, "remain_time_change")
            }
        }
    }


    /**
     * Notifies only the first free-gift row. Its countdown text is recomputed from
     * viewModel.remainTimes in bindPrice, not from grantInfo.
     */
    fun refreshFreeGiftTimer(position: Int) {
        for (i in skuList.indices) {
            if (skuList[i].isFreeGift) {
                notifyItemChanged(i, "remain_time_change")
                break
            }
        }
    }

    fun setDarkMode(darkMode: Boolean) {
        this.darkMode = darkMode
    }


    /**
     * Gets the tapped SKU and whether that row was already the selected one.
     */
    interface ItemListener {
        fun onItemSelect(skuInfo: SkuInfo, selected: Boolean)
    }

    /**
     * skuInfo is set in bind and read by click handling and by the payload-driven rebinds, so it
     * always reflects the item last bound to this holder.
     */
    inner class GiftViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        var skuInfo: SkuInfo? = null

        val previewImage: KwaiImageView =
            itemView.findViewById(R.id.image_gift_shop_item_preview)
        private val nameText: TextView = itemView.findViewById(R.id.text_gift_shop_item_name)
        private val priceIcon: ImageView = itemView.findViewById(R.id.iv_gift_shop_item_price)
        private val priceText: TextView = itemView.findViewById(R.id.tv_gift_shop_item_price)
        private val timeText: TextView = itemView.findViewById(R.id.tv_gift_shop_item_time)
        private val amountText: TextView = itemView.findViewById(R.id.text_gift_shop_amount_tips)
        private val topTagText: TextView = itemView.findViewById(R.id.text_gift_shop_tag_tips)
        private val bottomTagText: TextView = itemView.findViewById(R.id.text_gift_shop_banner_tips)

        /**
         * The listener is attached once per holder. Because onSelect reads skuInfo at click time,
         * a recycled holder reports its current item.
         */
        init {
            containerView.setOnClickListener {
                onSelect()
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: SkuInfo) {
            skuInfo = model
            loadGiftImage(previewImage, model.icon)
            nameText.text = model.name
            if (model.isDiamondGift || model.isFreeGift) {
                priceIcon.setImageResource(R.drawable.ktv_icon_gift_shop_diamond_tips)
            } else {
                priceIcon.setImageResource(R.drawable.icon_gift_shop_coin_tips)
            }
            bindTags()
            bindPrice()
            updateSelectedState()
        }

        /**
         * Above one minute, only the largest nonzero unit is shown: days, then leftover hours,
         * then leftover minutes. For example, 90,061,000 ms gives "1天" and 3,700,000 ms gives
         * "1小时". Up to one minute, 45,000 ms gives "45秒", -1 gives "永久", and 0 or any other
         * negative value gives "已失效".
         */
        private fun formatRemainTime(remainTime: Long): String {
            val seconds = remainTime / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24

            val restHours = hours % 24
            val restMinutes = minutes % 60
            val restSeconds = seconds % 60

            val text = StringBuilder()

            if (remainTime > 60 * 1000) {
                when {
                    days > 0 -> text.append(days).append("天")
                    restHours > 0 -> text.append(restHours).append("小时")
                    restMinutes > 0 -> text.append(restMinutes).append("分钟")
                }
            } else {
                when {
                    remainTime > 0 -> {
                        text.append(restSeconds).append("秒")
                    }
                    remainTime == -1L -> {
                        text.append("永久")
                    }
                    else -> text.append("已失效")
                }
            }
            return text.toString()
        }

        private fun setTagBackground(
            textView: TextView,
            orientation: GradientDrawable.Orientation,
            startColor: String,
            endColor: String,
            cornerRadius: Int
        ) {
            // Color.parseColor throws on a malformed string, and the catch leaves the view's
            // previous background in place.
            try {
                val gd = GradientDrawable(
                    orientation, intArrayOf(
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                    )
                )
                gd.cornerRadius = cornerRadius.toFloat()
                textView.background = gd
            } catch (e: Exception) {
                // 当颜色值解析失败时直接忽略
            }
        }


        /**
         * Reports whether the tapped row equals selectedPosition but does not change the selection
         * itself. Selection moves only through setSelectedSku.
         */
        fun onSelect() {
            skuInfo?.let {
                listener?.onItemSelect(
                    it,
                    selectedPosition == adapterPosition
                )
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindTags() {
            skuInfo?.apply {
                if (this.isAssetGift) {
                    amountText.visibility = View.VISIBLE
                    // A missing grantInfo shows "x0".
                    amountText.text = "x" + (this.grantInfo?.amount ?: 0)
                } else {
                    amountText.visibility = View.GONE
                }
                topTagText.visibility = View.GONE
                bottomTagText.visibility = View.GONE
                if (!tags.isNullOrEmpty()) {
                    tags?.forEach { tag ->
                        when (tag.position) {
                            2 -> {
                                setTagBackground(
                                    topTagText,
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    "#" + tag.startColor,
                                    "#" + tag.endColor,
                                    ScreenUtil.dpToPx(7f)
                                )

                                topTagText.visibility = View.VISIBLE
                                topTagText.text = tag.text
                                // The text color is applied only for an exact six-character RRGGBB
                                // value. Otherwise the view keeps its current text color.
                                if (!tag.textColor.isNullOrEmpty() && tag.textColor!!.length == 6) {
                                    runCatching { Color.parseColor("#" + tag.textColor) }.getOrNull()
                                        ?.let { topTagText.setTextColor(it) }
                                }
                            }
                            4 -> {
                                setTagBackground(
                                    bottomTagText,
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    "#" + tag.startColor,
                                    "#" + tag.endColor,
                                    ScreenUtil.dpToPx(7f)
                                )

                                bottomTagText.visibility = View.VISIBLE
                                bottomTagText.text = tag.text
                                if (!tag.textColor.isNullOrEmpty() && tag.textColor!!.length == 6) {
                                    runCatching { Color.parseColor("#" + tag.textColor) }.getOrNull()
                                        ?.let { bottomTagText.setTextColor(it) }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindPrice() {
            skuInfo?.apply {
                //免费礼物有倒计时数据时优先展示倒计时
                if (this.isFreeGift) {
                    val times = viewModel?.remainTimes()?.value
                    if (times != null) {
                        // With first=10 and second=30, rest is 20, so the row shows "20s", hides
                        // the icon and sets canFreeSend to false. A rest of 0 or less shows "0"
                        // with the icon and allows free sending.
                        val rest = times.second - times.first
                        if (rest > 0) {
                            priceIcon.visibility = View.GONE
                            priceText.text = "${rest}s"
                            timeText.visibility = View.GONE
                            skuInfo?.canFreeSend = false
                        } else {
                            priceIcon.visibility = View.VISIBLE
                            priceText.text = "0"
                            timeText.visibility = View.GONE
                            skuInfo?.canFreeSend = true
                        }
                        return
                    }
                }
                if (this.isAssetGift) {
                    priceIcon.visibility = View.VISIBLE
                    priceText.text = this.price.toString()
                    timeText.visibility = View.VISIBLE
                    // Shows the remaining time for asset gifts. updateRemainTimes changes this
                    // value and triggers this rebind.
                    timeText.text = formatRemainTime(this.grantInfo.remainTime)
                } else {
                    // skuType 6 shows a fixed prompt with no icon instead of a price.
                    if (skuType == 6) {
                        priceIcon.visibility = View.GONE
                        priceText.text = "点击开启魔盒"
                        timeText.visibility = View.GONE
                    } else {
                        priceIcon.visibility = View.VISIBLE
                        priceText.text = this.price.toString()
                        timeText.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Compares this holder's adapter position with selectedPosition, so the paired
         * "select_change" notifications turn one row off and the other on.
         */
        fun updateSelectedState() {
            containerView.isSelected = adapterPosition == selectedPosition
        }
    }

    companion object
}
