/*
 * Shows a list of gift level-up SKUs in a RecyclerView, where each row has an icon, a name, a lock
 * state with unlock progress or a price, and a check mark on at most one row. Selection is a
 * single index into dataList. setSelectedSku moves that index and requests partial rebinds tagged
 * PAYLOAD_SELECT_CHANGE, and the payload overload turns those into a check-mark refresh instead of
 * a full bind. A tap does not change the selection by itself. It only reports the bound SKU and
 * whether that row was already selected to ItemListener, which is expected to call setSelectedSku
 * or clearSelection.
 */
package com.zalmevik.component.component.gift.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R

class GiftLevelUpAdapter(private var itemListener: ItemListener?) :
    BaseRecyclerAdapter<NewGiftMarketInfoResponse.SkuInfo, GiftLevelUpAdapter.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<NewGiftMarketInfoResponse.SkuInfo> {

    interface ItemListener {
        /**
         * check is true when the tapped row was already the selected one, so the receiver can
         * treat a second tap as a toggle.
         */
        fun onItemSelect(skuInfo: NewGiftMarketInfoResponse.SkuInfo, check: Boolean)
    }

    companion object {
        /**
         * Payload that marks a rebind as touching only the selected state of a row.
         */
        const val PAYLOAD_SELECT_CHANGE = "select_change"
    }

    /**
     * Index of the checked row, or NO_POSITION. It starts at 0, so the first row draws as selected
     * until setSelectedSku or clearSelection runs.
     */
    private var selectedPosition: Int = 0

    fun getItemListener(): ItemListener? = itemListener

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The base bind runs first, then holder.bind fills every view from the item at this
        // position.
        super.onBindViewHolder(holder, position)
        holder.bind(dataList[position])
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, handed to the base implementation. Payloads
        // other than PAYLOAD_SELECT_CHANGE are ignored and leave the row as drawn.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (payloads[0] == PAYLOAD_SELECT_CHANGE) {
            holder.updateSelectedState()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.gift_item_gift_level_up, parent, false)
        return ViewHolder(root)
    }

    /**
     * Only resets the index and notifies nothing, so check marks change when rows are next
     * rebound.
     */
    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
    }

    /**
     * Matches by equals and picks the first match. A free gift never becomes selected and falls
     * through to clearing. Example: with index 0 selected and the SKU at index 3, rows 0 and 3 are
     * each notified once with the payload. If the SKU is already at the selected index, nothing is
     * notified.
     */
    fun setSelectedSku(skuInfo: NewGiftMarketInfoResponse.SkuInfo?) {
        for (i in 0 until dataList.size) {
            if (skuInfo == dataList[i] && dataList[i].isFreeGift().not()) {
                if (i != selectedPosition) {
                    val previous = selectedPosition
                    selectedPosition = i
                    notifyItemChanged(previous, PAYLOAD_SELECT_CHANGE)
                    notifyItemChanged(selectedPosition, PAYLOAD_SELECT_CHANGE)
                }
                return
            }
        }
        // Reached when skuInfo is null, absent from the list, or a free gift. The selection is
        // cleared and the old row is redrawn without its check mark.
        val previous = selectedPosition
        selectedPosition = RecyclerView.NO_POSITION
        notifyItemChanged(previous, PAYLOAD_SELECT_CHANGE)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageGiftIcon: KwaiImageView =
            itemView.findViewById(R.id.image_gift_icon)
        private val imageLock: ImageView =
            itemView.findViewById(R.id.image_lock)
        private val textGiftName: TextView =
            itemView.findViewById(R.id.text_gift_name)
        private val textGiftDesc: TextView =
            itemView.findViewById(R.id.text_gift_desc)
        private val imageSelect: ImageView =
            itemView.findViewById(R.id.image_select)

        /**
         * Item from the last bind, read by the click handler because the listener needs the SKU
         * rather than the position.
         */
        private var boundSku: NewGiftMarketInfoResponse.SkuInfo? = null

        /**
         * Set once per holder, so it always acts on whatever boundSku holds at tap time.
         */
        init {
            itemView.setOnClickListener {
                notifySelect()
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(skuInfo: NewGiftMarketInfoResponse.SkuInfo) {
            boundSku = skuInfo
            ImageLoader.load(imageGiftIcon, skuInfo.icon)
            textGiftName.text = skuInfo.name
            textGiftDesc.text = "未解锁"
            // Counts as locked only when unlockStatus exists and isLock() returns true. A missing
            // giftExtInfo falls to the unlocked branch and shows the price.
            val isLocked = skuInfo.giftExtInfo?.unlockStatus?.isLock() == true
            if (isLocked) {
                imageGiftIcon.alpha = 0.5f
                // 状态 1：解锁中，显示进度/目标
                if (skuInfo.giftExtInfo?.unlockStatus?.status == 1) {
                    // Builds the text as the prefix, then short-form progress, "/", then
                    // short-form target. Each replace removes every ".0" substring from the
                    // formatted count.
                    textGiftDesc.text =
                        "解锁中:" + UiStringUtils.formatCountShort(skuInfo.giftExtInfo.unlockStatus.progress.toLong())
                            .replace(".0", "") + "/" + UiStringUtils.formatCountShort(
                            skuInfo.giftExtInfo.unlockStatus.target.toLong()
                        ).replace(".0", "")
                } else {
                    textGiftDesc.text = "未解锁"
                }
                imageLock.visibility = View.VISIBLE
            } else {
                imageGiftIcon.alpha = 1.0f
                // Unlocked rows show the price followed by the diamond unit.
                textGiftDesc.text = "${skuInfo.price}钻"
                imageLock.visibility = View.GONE
            }
            // Every full bind refreshes the check mark, so a recycled view never keeps the
            // selection state of its previous item.
            updateSelectedState()
        }

        private fun notifySelect() {
            // Does nothing if the holder has not been bound yet.
            boundSku?.let { sku ->
                itemListener?.onItemSelect(sku, selectedPosition == adapterPosition)
            }
        }

        fun updateSelectedState() {
            val isSelected = adapterPosition == selectedPosition
            // isSelected drives any selector state on the row, and the check image is shown only
            // for the selected row.
            itemView.isSelected = isSelected
            imageSelect.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }
}
