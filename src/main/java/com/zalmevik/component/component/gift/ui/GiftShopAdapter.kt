/*
 * Feeds a RecyclerView of gift items from skuList. A placeholder entry with skuType -1 becomes a
 * join panel row, and every other entry becomes a gift row bound by GiftItemViewHolder. Callers
 * load data through updateData, move the highlight with selectSku, start a level-up swap with
 * highlightLevelUp and drive timers by calling tickRemainTime repeatedly. These methods change
 * adapter state (selectedPosition, levelUpSku, selectedSku and counters inside the SKU objects),
 * then post item changes with a string payload. onBindViewHolder routes each payload to
 * updateSelection, updateCountdown or playLevelUpAnimation instead of a full rebind. Gift row
 * clicks go out through ItemListener, and the adapter never changes the selection on a click by
 * itself.
 */
package com.zalmevik.component.component.gift.ui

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
import app.gift.GiftReportHelper
import app.gift4.GiftShopViewModel
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.util.Locale

/**
 * viewModel is read only for its scrollLiveData pair in the free-gift countdown. getDataList hands
 * out skuList itself rather than a copy, so the provider sees later updates to the same list.
 */
class GiftShopAdapter(
    private val context: Context,
    var viewModel: GiftShopViewModel?,
    var listener: ItemListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<NewGiftMarketInfoResponse.SkuInfo> {
    companion object {
        const val VIEW_TYPE_GIFT = 0
        const val VIEW_TYPE_JOIN_PANEL = 1
        const val NO_POSITION = -1

        /**
         * Payload values passed to notifyItemChanged; the payload form of onBindViewHolder
         * compares them by equality to choose a partial update.
         */
        const val PAYLOAD_SELECT_CHANGE = "select_change"
        const val PAYLOAD_REMAIN_TIME_CHANGE = "remain_time_change"
        const val PAYLOAD_GIFT_LEVEL_UP = "gift_level_up"

        /**
         * Matches by skuId only, so two SKU objects with the same id count as the same gift even
         * if their other fields differ.
         */
        private fun isSameSku(sku: NewGiftMarketInfoResponse.SkuInfo, it: NewGiftMarketInfoResponse.SkuInfo) =
            it.skuId == sku.skuId
    }

    private val skuList: MutableList<NewGiftMarketInfoResponse.SkuInfo> = mutableListOf()

    override fun getDataList(): List<NewGiftMarketInfoResponse.SkuInfo> {
        return skuList
    }

    /**
     * Each JoinPanelViewHolder captures this when it is created, so it must be assigned before the
     * join row is first inflated; later assignments do not reach holders that already exist.
     */
    var joinCallback: (() -> Unit)? = null;

    // 当前选择的position进行礼物赠送。对应着skuList里面的index
    var selectedPosition: Int = NO_POSITION

    /**
     * selectedSku remembers which SKU the preview currently shows during a chain of level-ups, and
     * levelUpSku is the SKU a bundle item is being upgraded to; selectSku clears both, and
     * highlightLevelUp sets or clears them.
     */
    private var selectedSku: NewGiftMarketInfoResponse.SkuInfo? = null
    private var levelUpSku: NewGiftMarketInfoResponse.SkuInfo? = null

    /**
     * Prefers the level-up target when one is set; otherwise returns the realSku of the selected
     * entry, or null when selectedPosition is outside the list, for example NO_POSITION or an
     * index left over after a shorter reload.
     */
    val currentSku: NewGiftMarketInfoResponse.SkuInfo?
        get() = levelUpSku ?: skuList.takeIf {
            selectedPosition in 0 until it.size
        }?.let {
            it[selectedPosition].realSku
        }

    /**
     * Same bounds check as currentSku, but returns the wrapping list entry itself and ignores any
     * level-up target.
     */
    val selectedGift: NewGiftMarketInfoResponse.SkuInfo?
        get() = skuList.takeIf {
            selectedPosition in 0 until it.size
        }?.let {
            it[selectedPosition]
        }

    /**
     * Read only when a gift holder is inflated, so changing it affects rows created afterwards,
     * not rows already on screen.
     */
    var darkMode: Boolean = false

    override fun getItemCount(): Int {
        return skuList.size
    }

    /**
     * The id is the position, so an item's id changes whenever entries before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * skuType -1 is the marker that updateData gives to the join panel entry it inserts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (skuList[position].skuType == -1) {
            VIEW_TYPE_JOIN_PANEL
        } else {
            VIEW_TYPE_GIFT
        }
    }

    interface ItemListener {
        /**
         * The third argument is true when the clicked row was already at selectedPosition, which
         * lets the listener tell a repeat tap from a new choice.
         */
        fun onItemSelect(
            sku: NewGiftMarketInfoResponse.SkuInfo,
            position: Int,
            onItemSelect: Boolean,
        )
    }

    class JoinPanelViewHolder(
        view: View,
        private val joinCallback: (() -> Unit)?,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The hide report fires once per holder creation, not once per bind; the show report fires
         * on each click, just before the callback.
         */
        init {
            GiftReportHelper.instance.hideCompanionPanelButton()
            view.setOnClickListener {
                GiftReportHelper.instance.showCompanionPanelButton()
                joinCallback?.invoke()
            }
        }
    }

    fun clearSelection() {
        selectedPosition = NO_POSITION
    }

    /**
     * Inner so it can read the adapter's selection, level-up state, listener and viewModel
     * directly.
     */
    inner class GiftItemViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {

        private val previewImage: KwaiImageView = itemView.findViewById(R.id.image_gift_shop_item_preview)
        /**
         * Nullable because a layout may lack this view, so every use goes through a safe call;
         * without it, a level-up changes only the main preview and the texts.
         */
        private val alternateImage: KwaiImageView? = itemView.findViewById(R.id.image_gift_shop_item_preview_alternate)
        private val nameText: TextView = itemView.findViewById(R.id.text_gift_shop_item_name)
        private val priceIcon: ImageView = itemView.findViewById(R.id.iv_gift_shop_item_price)
        private val priceText: TextView = itemView.findViewById(R.id.tv_gift_shop_item_price)
        private val timeText: TextView = itemView.findViewById(R.id.tv_gift_shop_item_time)
        private val amountText: TextView = itemView.findViewById(R.id.text_gift_shop_amount_tips)
        private val topTagText: TextView = itemView.findViewById(R.id.text_gift_shop_tag_tips)
        private val lockIcon: ImageView = itemView.findViewById(R.id.image_gift_locked)
        private val bannerText: TextView = itemView.findViewById(R.id.text_gift_shop_banner_tips)
        private val countdownText: TextView = itemView.findViewById(R.id.text_gift_shop_countdown_tips)

        // 真实的 sku信息。
        var realSku: NewGiftMarketInfoResponse.SkuInfo? = null

        // 包裹后的 sku，后续逻辑可以使用。
        var boundSku: NewGiftMarketInfoResponse.SkuInfo? = null

        init {
            containerView.setOnClickListener {
                notifyItemSelected()
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(sku: NewGiftMarketInfoResponse.SkuInfo) {
            boundSku = sku
            realSku = sku.realSku
            previewImage.let {
                it.bindUrl(realSku?.icon)
            }
            nameText.text = realSku?.name
            // Diamond gifts and free gifts share the diamond icon; any SKU that matches none of
            // the flags gets the coin icon.
            if (realSku?.isDiamondGift == true) {
                priceIcon.setImageResource(R.drawable.ktv_icon_gift_shop_diamond_tips)
            } else if (realSku?.isFreeGift == true) {
                priceIcon.setImageResource(R.drawable.ktv_icon_gift_shop_diamond_tips)
            } else if (realSku?.isExposureShardGift == true) {
                priceIcon.setImageResource(R.drawable.gift_icon_exposure_shard_tips)
            } else {
                priceIcon.setImageResource(R.drawable.icon_gift_shop_coin_tips)
            }
            bindTags()
            updateCountdown()
            updateSelection()
        }

        /**
         * adapterPosition is read at click time, so it reflects moves made since binding; nothing
         * is reported while no SKU is bound.
         */
        fun notifyItemSelected() {
            boundSku?.let {
                listener?.onItemSelect(it, adapterPosition, selectedPosition == adapterPosition)
            }
        }

        /**
         * Compares against the laid-out width and reassigns layout params only when it differs, so
         * repeated ticks with the same width do not request a new layout; before the first layout
         * the width is 0, so the params are set.
         */
        fun setViewWidth(view: View, width: Int) {
            if (view.width != width) {
                val lp = view.layoutParams
                lp.width = width
                view.layoutParams = lp
            }
        }

        @SuppressLint("SetTextI18n")
        fun updateCountdown() {
            realSku?.let { sku ->
                if (sku.isFreeGift) {
                    // The pair's difference is shown with an s suffix. For example, (10, 25) shows
                    // 15s and sets canFreeSend false, while a difference of 0 or less shows a
                    // price of 0 and allows a free send. The early return skips the other
                    // branches; when the LiveData has no value, a free gift falls through to them.
                    viewModel?.scrollLiveData?.value?.let { pair ->
                        val diff = pair.second - pair.first
                        if (diff > 0) {
                            priceIcon.visibility = View.GONE
                            priceText.text = "${diff}s"
                            timeText.visibility = View.GONE
                            realSku?.canFreeSend = false
                        } else {
                            priceIcon.visibility = View.VISIBLE
                            priceText.text = "0"
                            timeText.visibility = View.GONE
                            realSku?.canFreeSend = true
                        }
                        countdownText.visibility = View.GONE
                        return
                    }
                }
                if (sku.isRedPacketGift) {
                    priceIcon.visibility = View.GONE
                    priceText.text = "气氛支援"
                    timeText.visibility = View.GONE
                } else if (sku.isAssetGift) {
                    // Bonus asset gifts hide the price icon and show a fixed label instead of the
                    // price; every asset gift shows its formatted remaining grant time.
                    priceIcon.visibility = if (sku.isBonusGift) View.GONE else View.VISIBLE
                    priceText.text = if (sku.isBonusGift) "活动限定" else sku.price.toString()
                    timeText.visibility = View.VISIBLE
                    timeText.text = formatRemainTime(sku.grantInfo.remainTime)
                    countdownText.visibility = View.GONE
                } else if (sku.skuType == 6) {
                    priceIcon.visibility = View.GONE
                    priceText.text = "点击开启"
                    timeText.visibility = View.GONE

                    // Missing luck-box data becomes -1, so both -1 and 0 mean there is no buff to
                    // show.
                    val buffLeftSeconds = sku.giftExtInfo?.luckBoxInfo?.buffLeftSeconds ?: -1L
                    if (buffLeftSeconds == -1L || buffLeftSeconds == 0L) {
                        countdownText.visibility = View.GONE
                    } else {
                        // 添加buff信息
                        topTagText.visibility = View.GONE
                        countdownText.visibility = View.VISIBLE
                        setViewWidth(countdownText, 68.dpToPxRoundedInt())
                        countdownText.setTextColor(Color.parseColor("#5F319F"))
                        countdownText.setBackgroundResource(R.drawable.gift_bg_pandora_box_bonus_cd)
                        countdownText.text = "${sku.giftExtInfo?.luckBoxInfo?.boxBuffTips} ${buffLeftSeconds}s"
                    }
                } else if (sku.giftExtInfo?.luckBoxInfo != null) {  //潘多拉礼物盒
                    priceIcon.visibility = View.VISIBLE
                    // Shadows the holder's realSku, so the price and buff shown can come from the
                    // level-up target when that target is one of this bundle's gifts, without
                    // changing the field.
                    var realSku = sku
                    // 如果当前item包含升级列表里面的礼物。
                    if (levelUpSku != null) {
                        if (boundSku?.giftBundleExtInfo?.gifts?.find { it.skuId == levelUpSku?.skuId } != null) {
                            levelUpSku?.let { realSku = it }
                        }
                    }
                    priceText.text = realSku.price.toString()
                    timeText.visibility = View.GONE
                    val buffLeftSeconds = realSku.giftExtInfo?.luckBoxInfo?.buffLeftSeconds ?: -1L
                    if (buffLeftSeconds == -1L || buffLeftSeconds == 0L) {
                        countdownText.visibility = View.GONE
                        // Restores only a top tag that an earlier buff display made INVISIBLE; a
                        // GONE tag, hidden because bindTags found no position 2 tag, stays hidden.
                        if (topTagText.visibility == View.INVISIBLE) {
                            topTagText.visibility = View.VISIBLE
                        }
                    } else {
                        topTagText.visibility = View.INVISIBLE
                        countdownText.visibility = View.VISIBLE
                        setViewWidth(countdownText, 68.dpToPxRoundedInt())
                        countdownText.setTextColor(Color.parseColor("#5F319F"))
                        countdownText.setBackgroundResource(R.drawable.gift_bg_pandora_box_bonus_cd)
                        countdownText.text = "${realSku.giftExtInfo?.luckBoxInfo?.boxBuffTips} ${buffLeftSeconds}s"
                    }
                } else {
                    priceIcon.visibility = View.VISIBLE
                    priceText.text = sku.price.toString()
                    timeText.visibility = View.GONE
                    // -1 means there is no offline timer, 0 shows the offline label, and a
                    // positive count shows a clock; for example, 3725 seconds gives 01:02:05.
                    val leftSeconds = sku.giftExtInfo?.leftSeconds ?: -1L
                    if (leftSeconds == -1L) {
                        countdownText.visibility = View.GONE
                    } else if (leftSeconds == 0L) {
                        topTagText.visibility = View.GONE
                        countdownText.visibility = View.VISIBLE
                        setViewWidth(countdownText, 32.dpToPxRoundedInt())
                        countdownText.setTextColor(Color.WHITE)
                        countdownText.setBackgroundResource(R.drawable.bg_black70_corner_16dp)
                        countdownText.text = "已下线"
                    } else {
                        topTagText.visibility = View.GONE
                        countdownText.visibility = View.VISIBLE
                        setViewWidth(countdownText, 76.dpToPxRoundedInt())
                        countdownText.setTextColor(Color.WHITE)
                        countdownText.setBackgroundResource(R.drawable.bg_black70_corner_16dp)
                        countdownText.text = "即将下线 ${formatClock(leftSeconds)}"
                    }
                }
            }
        }

        /**
         * Splits seconds into hours, minutes and seconds with integer division. Hours are not
         * wrapped at 24, so 90000 gives 25:00:00.
         */
        fun formatClock(l: Long): String {
            val totalSeconds = l
            return String.format(
                Locale.CHINA, "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds / 60) % 60,
                totalSeconds % 60
            )
        }

        /**
         * Input is milliseconds. Above one minute, only the largest nonzero unit among days, hours
         * of the day and minutes of the hour appears, followed by its unit text. For example,
         * 90061000 ms is 90061 s, 1501 min and 25 h, which is 1 day, so only the day count shows.
         * Otherwise, a positive value shows whole seconds, -1 shows the 永久 text, and 0 or any
         * other negative shows the 已失效 text.
         */
        fun formatRemainTime(l: Long): String {
            var remainTime = l
            var str = ""
            remainTime /= 1000
            val min = remainTime / 60
            val hour = min / 60
            val day = hour / 24
            val hour2 = hour % 24
            val min2 = min % 60
            val sec = remainTime % 60
            if (l > 60000L) {
                str += if (day > 0) {
                    "${day}\u5929"
                } else if (hour2 > 0) {
                    "${hour2}\u5c0f\u65f6"
                } else if (min2 > 0) {
                    "${min2}\u5206\u949f"
                } else {
                    ""
                }
            } else {
                str += if (l > 0) {
                    "${sec}\u79d2"
                } else if (l == -1L) {
                    "${str}永久"
                } else {
                    "${str}已失效"
                }
            }
            return str
        }

        @SuppressLint("SetTextI18n")
        fun bindTags() {
            realSku?.let { sku ->
                // 数量养成礼物。
                if (sku.isAssetGift) {
                    amountText.visibility = View.VISIBLE
                    // A null grantInfo or amount shows x0.
                    amountText.text = "x${sku.grantInfo?.amount ?: 0}"
                } else {
                    amountText.visibility = View.GONE
                }
                topTagText.visibility = View.GONE
                lockIcon.visibility = if (sku.giftExtInfo?.locked == true) View.VISIBLE else View.GONE
                bannerText.visibility = View.GONE
                sku.tags?.takeIf { it.isNotEmpty() }?.let {
                    it.forEach { tag ->
                        when (tag.position) {
                            2 -> {
                                // Start and end colors are prefixed with #; if either fails to
                                // parse, applyGradient keeps whatever background this reused view
                                // already had.
                                applyGradient(topTagText, GradientDrawable.Orientation.LEFT_RIGHT, "#${tag.startColor}", "#${tag.endColor}", ScreenUtils.dpToPx(7f))
                                topTagText.visibility = View.VISIBLE
                                topTagText.text = tag.text
                                // A six-character color gets a leading # and keeps the current
                                // text color if parsing fails; a seven-character value is parsed
                                // exactly as given.
                                if (tag.textColor != null && tag.textColor.length == 6) {
                                    runCatching { Color.parseColor("#${tag.textColor}") }.getOrNull()
                                        ?.let { topTagText.setTextColor(it) }
                                }
                                if (tag.textColor != null && tag.textColor.length == 7) {
                                    topTagText.setTextColor(Color.parseColor("${tag.textColor}"))
                                }
                            }
                            4 -> {
                                applyGradient(bannerText, GradientDrawable.Orientation.LEFT_RIGHT, "#${tag.startColor}", "#${tag.endColor}", ScreenUtils.dpToPx(7f))
                                bannerText.visibility = View.VISIBLE
                                bannerText.text = tag.text
                                // Same text color rules as the top tag.
                                if (tag.textColor != null && tag.textColor.length == 6) {
                                    runCatching { Color.parseColor("#${tag.textColor}") }.getOrNull()
                                        ?.let { bannerText.setTextColor(it) }
                                }
                                if (tag.textColor != null && tag.textColor.length == 7) {
                                    bannerText.setTextColor(Color.parseColor("${tag.textColor}"))
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * radii becomes a single corner radius for all corners; callers pass the value returned by
         * ScreenUtils.dpToPx(7f).
         */
        fun applyGradient(view: TextView, orientation: GradientDrawable.Orientation, start: String, end: String, radii: Int) {
            try {
                val gradientDrawable = GradientDrawable(orientation, intArrayOf(Color.parseColor(start), Color.parseColor(end)))
                gradientDrawable.cornerRadius = radii.toFloat()
                view.background = gradientDrawable
            } catch (e: Exception) {
                // invalid color, keep the current background
            }
        }

        /**
         * Marks the container selected when this row is at selectedPosition. The selected row with
         * a level-up target jumps straight to the target's icon, name and price. Any other row
         * whose preview an animation has moved is restored to its own SKU, and rows never animated
         * keep translationX 0 and stay as bound.
         */
        fun updateSelection() {
            val position = adapterPosition
            val onSelect = position == selectedPosition
            containerView.isSelected = onSelect
            if (onSelect && levelUpSku != null) { // 升级
                animateToSku(levelUpSku)
            } else if (previewImage.translationX != 0f) { // 恢复
                animateToSku(realSku)
            }
        }

        /**
         * Shows the given SKU without the slide-in: the alternate image shrinks away to the right,
         * while the main preview takes the SKU's icon and returns to its normal position and
         * scale.
         */
        fun animateToSku(sku: NewGiftMarketInfoResponse.SkuInfo?) {
            alternateImage?.animate()?.translationX(100.dpToPxRoundedFloat())?.scaleX(0f)?.scaleY(0f)?.start()
            previewImage.bindUrl(sku?.icon)
            previewImage.animate().translationX(0f).scaleX(1f).scaleY(1f).start()
            nameText.text = sku?.name
            priceText.text = sku?.price.toString()
        }

        /**
         * Animates from the SKU currently shown to levelUpSku: the preview is reset to full size,
         * then slides left and shrinks, while the alternate image grows in from the right with the
         * target icon. selectedSku starts as the row's realSku and then becomes the target, so a
         * second level-up animates out from the previous target rather than from the base gift.
         */
        fun playLevelUpAnimation() {
            if (levelUpSku != null) {
                if (selectedSku == null) {
                    selectedSku = realSku
                }
                previewImage.bindUrl(selectedSku?.icon)
                previewImage.translationX = 0f
                previewImage.scaleX = 1f
                previewImage.scaleY = 1f
                previewImage.animate().translationX((-100).dpToPxRoundedFloat()).scaleX(0f).scaleY(0f).start()

                alternateImage?.let {
                    it.bindUrl(levelUpSku?.icon)
                    it.translationX = 100.dpToPxRoundedFloat()
                    it.scaleX = 0f
                    it.scaleY = 0f
                    it.animate().translationX(0f).scaleX(1f).scaleY(1f).start()
                }

                nameText.text = levelUpSku?.name
                priceText.text = levelUpSku?.price.toString()
                selectedSku = levelUpSku
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        "recycled from ${holder.adapterPosition}"
    }

    /**
     * Join panel rows use a fixed layout; gift rows choose their layout by the value of darkMode
     * at this moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_JOIN_PANEL) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_companion_club_join_panel, parent, false)
            return JoinPanelViewHolder(view, joinCallback)
        }
        val view = LayoutInflater.from(context).inflate(
            if (darkMode) R.layout.ktv_item_gift_shop_list_dark else R.layout.item_gift_shop_list, parent, false
        )
        return GiftItemViewHolder(view)
    }

    /**
     * Join panel holders skip both bind paths. An empty payload list goes to the base
     * implementation, which delegates to the two-argument onBindViewHolder for a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder !is GiftItemViewHolder) return
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each merged payload for the item is applied in turn.
            for (payload in payloads) {
                if (payload == PAYLOAD_SELECT_CHANGE) {
                    holder.updateSelection()
                }
                if (payload == PAYLOAD_REMAIN_TIME_CHANGE) {
                    holder.updateCountdown()
                }
                if (payload == PAYLOAD_GIFT_LEVEL_UP) {
                    holder.playLevelUpAnimation()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is GiftItemViewHolder) return
        holder.bind(skuList[position])
    }

    /**
     * isMore false replaces the list, and isMore true appends to it. A null list on a replace
     * still notifies, so the empty list is shown; a null list on an append changes nothing. The
     * join panel entry is added only on a replace, at index 0, and selectedPosition becomes 1 so
     * the first real gift starts selected; otherwise selectedPosition is kept. Every change is
     * reported with notifyDataSetChanged.
     */
    fun updateData(list: List<NewGiftMarketInfoResponse.SkuInfo>?, isMore: Boolean, addJoinPanel: Boolean) {
        if (!isMore) {
            skuList.clear()
            if (list == null) notifyDataSetChanged()
        }

        list?.let {
            if (addJoinPanel && !isMore) {
                skuList.add(NewGiftMarketInfoResponse.SkuInfo().apply {
                    skuType = -1
                })
                selectedPosition = 1
            }

            skuList.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Always clears the level-up state first. An entry equal to sku that is not a free gift
     * becomes selected, and both the old and new rows get the selection payload; choosing the row
     * that is already selected sends nothing. A free gift or no match ends in the fallback below,
     * which clears the selection.
     */
    fun selectSku(sku: NewGiftMarketInfoResponse.SkuInfo) {
        selectedSku = null
        levelUpSku = null
        for (i in 0 until skuList.size) {
            if (sku == skuList[i] && !skuList[i].isFreeGift) {
                if (i != selectedPosition) {
                    val oldSelectedPosition = selectedPosition
                    selectedPosition = i
                    notifyItemChanged(oldSelectedPosition, PAYLOAD_SELECT_CHANGE)
                    notifyItemChanged(selectedPosition, PAYLOAD_SELECT_CHANGE)
                }
                return
            }
        }

        val oldSelectedPosition = selectedPosition
        selectedPosition = NO_POSITION
        notifyItemChanged(oldSelectedPosition, PAYLOAD_SELECT_CHANGE)
    }

    /**
     * null clears the level-up state and fully rebinds the selected row, which restores its
     * preview through bind and updateSelection. Otherwise, the first stack or pandora entry whose
     * alternate list holds the same skuId gets the target and the level-up payload; when no entry
     * matches, levelUpSku keeps its previous value.
     */
    fun highlightLevelUp(sku: NewGiftMarketInfoResponse.SkuInfo?) {
        if (sku == null) {
            selectedSku = null
            levelUpSku = null
            notifyItemChanged(selectedPosition)
        } else {
            for (i in 0 until skuList.size) {
                if (skuList[i].isStackGift || skuList[i].isPandoraGift) {
                    if (skuList[i].giftBundleExtInfo?.alternate?.any { isSameSku(sku, it) } == true) {
                        levelUpSku = sku
                        notifyItemChanged(i, PAYLOAD_GIFT_LEVEL_UP)
                        return
                    }
                }
            }
        }
    }

    /**
     * Each call advances every running timer by one step: asset grant time by 1000 ms, offline and
     * buff counters by 1. Asset gifts count down only once they are under a minute; for example,
     * 59000 becomes 58000 and 500 is clamped to 0, while longer times are not changed here. One
     * item can be notified several times in one call with the same payload.
     */
    fun tickRemainTime() {
        for (i in skuList.indices) {
            if (skuList[i].isAssetGift) {
                if (skuList[i].grantInfo.remainTime > 0L && skuList[i].grantInfo.remainTime < 60_000L) {
                    skuList[i].grantInfo.remainTime -= 1000L
                    if (skuList[i].grantInfo.remainTime <= 0L) {
                        skuList[i].grantInfo.remainTime = 0L
                    }
                    notifyItemChanged(i, PAYLOAD_REMAIN_TIME_CHANGE)
                }
            }
            if (skuList[i].giftExtInfo != null && skuList[i].giftExtInfo.leftSeconds > 0) {
                skuList[i].giftExtInfo.leftSeconds -= 1L
                notifyItemChanged(i, PAYLOAD_REMAIN_TIME_CHANGE)
            }
            if (skuList[i].giftExtInfo != null && skuList[i].giftExtInfo.luckBoxInfo != null) {
                if (skuList[i].giftExtInfo.luckBoxInfo.buffLeftSeconds > 0L) {
                    skuList[i].giftExtInfo.luckBoxInfo.buffLeftSeconds -= 1L
                    notifyItemChanged(i, PAYLOAD_REMAIN_TIME_CHANGE)
                }
            }
            // 潘多拉礼盒内的礼物倒计时。
            var needUpdate = false
            // Buff counters of the gifts inside a bundle are decremented too, with a single
            // notification for the bundle row however many inner gifts changed.
            skuList[i].giftBundleExtInfo?.gifts?.forEach {
                if (it.giftExtInfo?.luckBoxInfo != null && it.giftExtInfo.luckBoxInfo.buffLeftSeconds > 0L) {
                    it.giftExtInfo.luckBoxInfo.buffLeftSeconds -= 1L
                    needUpdate = true
                }
            }
            if (needUpdate) {
                notifyItemChanged(i, PAYLOAD_REMAIN_TIME_CHANGE)
            }
        }
    }

    /**
     * Refreshes only the first free gift in the list, through the countdown payload, so its
     * scroll-based timer text is recomputed.
     */
    fun refreshFreeGift(position: Int) {
        for (i in 0 until skuList.size) {
            if (skuList[i].isFreeGift) {
                notifyItemChanged(i, PAYLOAD_REMAIN_TIME_CHANGE)
                break
            }
        }
    }

}
