/*
 * Shows a row of gift SKUs and gives each item one of three looks: plain, selected, or combo with
 * a countdown ring and an "xN" counter. Item clicks only report to the listener through
 * onSelectItem. The adapter changes state only when setComboPosition is called, which updates
 * selectPosition and comboPosition and re-renders the affected items with a payload. Every bind
 * runs bind and then refresh, so refresh picks the look from those two shared positions. In combo
 * state each holder runs a one-second tick on a main-thread handler that counts the SKU's
 * currentComboTime down, and when it runs out it reports onFinishSelect and clears both positions.
 */
package com.kwai.hisense.live.module.room.playmode.zennorio.ui

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import app.logging2.Logger2
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.util.UUID

/**
 * 云游戏礼物列表适配器
 */
class LiveZennoRioGiftAdapter : RecyclerView.Adapter<LiveZennoRioGiftAdapter.GiftViewHolder>() {

    /**
     * Receives item clicks and combo ends; isSelected in onSelectItem tells whether the clicked
     * position already was selectPosition.
     */
    interface OnItemOperatorListener {
        fun onSelectItem(item: NewGiftMarketInfoResponse.SkuInfo, position: Int, isSelected: Boolean)
        fun onFinishSelect(item: NewGiftMarketInfoResponse.SkuInfo)
    }

    /**
     * Only setData replaces this list; selectPosition and comboPosition index into it.
     */
    private val dataSet = arrayListOf<NewGiftMarketInfoResponse.SkuInfo>()
    /**
     * Index of the selected item, -1 for none.
     */
    private var selectPosition = -1
    /**
     * Index of the item in combo state, -1 for none; it is only ever set to -1 or to a value equal
     * to selectPosition.
     */
    private var comboPosition = -1

    var listener: OnItemOperatorListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder =
        GiftViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ktv_item_cloud_game_gift, parent, false
            )
        )

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) =
        holder.bind(dataSet[position], position)

    /**
     * RecyclerView also uses this overload for full binds, with an empty payload list, so every
     * bind goes through bind (via super) and then refresh with comboClick false.
     */
    override fun onBindViewHolder(
        holder: GiftViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // A payload is sent by setComboPosition when the item is clicked.
        holder.refresh(dataSet[position], position, payloads.isNotEmpty())
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * Keeps the current items, selection and combo unless the new list differs from the old one in
     * size or in skuId, name or price at some index; changes to other fields alone are ignored. An
     * empty old or new list always counts as changed.
     */
    fun setData(data: List<NewGiftMarketInfoResponse.SkuInfo>?) {
        // 优化：只在数据真正变化时更新，避免不必要的刷新
        val oldList = dataSet.toList() // 创建副本进行比较
        val newList = data ?: emptyList()
        
        // 简单的数据变化检查：如果列表大小相同且内容相同，且名字一致，则视为相同
        val isSame = if (oldList.isEmpty()) {
            false // 初始化时需要更新
        } else if (newList.isEmpty()) {
            false // 清空时需要更新
        } else if (oldList.size != newList.size) {
            false // 大小不同需要更新
        } else {
            // 比较每个元素的关键字段（ID、名字、价格）
            // 如果所有关键字段都相同，才认为数据未变化
            var same = true
            for (i in oldList.indices) {
                val oldItem = oldList[i]
                val newItem = newList[i]
                // 只比较关键字段，如果都相同才认为数据未变化
                if (oldItem.skuId != newItem.skuId || 
                    oldItem.name != newItem.name || 
                    oldItem.price != newItem.price) {
                    same = false
                    break
                }
            }
            same
        }
        
        if (!isSame) {
            dataSet.clear()
            // A null list leaves the adapter empty.
            if (data != null) {
                dataSet.addAll(data)
            }
            
            // 重置状态
            selectPosition = -1
            comboPosition = -1
            
            notifyDataSetChanged()
        }
    }

    /**
     * Calling with the already selected position turns it into the combo item. Any other position,
     * -1 included, ends a running combo with onFinishSelect, makes that position selected and
     * redraws the new, the previous combo and the previous selected items. Example: with
     * selectPosition 2, a call with 2 sets comboPosition 2 and refresh plays a combo click; a
     * later call with 5 reports item 2 finished, sets selectPosition 5 and comboPosition -1.
     */
    fun setComboPosition(position: Int) {
        val lastSelectPosition = selectPosition
        if (position == selectPosition) {
            // 保持数字
            comboPosition = position
            if (position > -1 && position < dataSet.size) {
                // The payload makes refresh treat this redraw as a combo click, so the count goes
                // up by one.
                notifyItemChanged(comboPosition, 1)
            }

            if (position > -1 && position < dataSet.size) {
                notifyItemChanged(position, 1)
            }

        } else {
            // 完成上一个轮询
            selectPosition = position
            val prePosition = comboPosition
            if (prePosition > -1) {
                // Reports the interrupted combo before its index is dropped.
                listener?.onFinishSelect(dataSet[prePosition])
            }
            comboPosition = -1

            if (selectPosition > -1 && selectPosition < dataSet.size) {
                notifyItemChanged(position, 1)
            }

            if (prePosition > -1 && prePosition < dataSet.size) {
                notifyItemChanged(prePosition, 1)
            }

            if (lastSelectPosition > -1 && lastSelectPosition < dataSet.size) {
                notifyItemChanged(lastSelectPosition, 1)
            }
        }
    }

    /**
     * SKU data, the click listener, the counter, the ring and the countdown timer are per holder,
     * while repeatCount and currentComboTime are kept on the SKU object and survive rebinding.
     */
    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var currentSku: NewGiftMarketInfoResponse.SkuInfo? = null

        private val iconView = itemView.findViewById<KwaiImageView>(R.id.image_gift_icon)
        private val nameText = itemView.findViewById<TextView>(R.id.text_gift_name)
        private val costText = itemView.findViewById<TextView>(R.id.text_gift_cost)
        private val tvSendGift = itemView.findViewById<TextView>(R.id.tv_send_gift)
        private val tvShowPayCount = itemView.findViewById<TextView>(R.id.tv_show_pay_count)
        private val rlIconView = itemView.findViewById<View>(R.id.rl_icon_view)

        private val progressCombo by lazy {
            itemView.findViewById<TextView>(R.id.text_gift_combo_counter)
        }
        /**
         * Its maximum is set to 3000, one unit per millisecond of the countdown.
         */
        val progressView = itemView.findViewById<CircleProgressBar>(R.id.progress_live_room_gift_combo)
        /**
         * Runs the per-second ticks and the delayed finish; cancelCombo and each new click clear
         * everything queued on it.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Non-null while a combo run is going; only used to log repeated clicks within one run.
         */
        private var currentComboId: String? = null
        /**
         * Combo length in seconds; it scales both the ring maximum and the countdown start.
         */
        private var comboTimeout = 3

        init {
            progressView.setMaxProgress(comboTimeout * 1000)
        }

        private val floatAnimator = AnimatorInflater.loadStateListAnimator(
            itemView.context,
            R.animator.ktv_game_touch_scale_up_animator
        )

        /**
         * animateProgress sets the values on each tick; the 970 ms duration is shorter than the
         * one-second tick, so each sweep ends before the next tick starts.
         */
        private val progressAnimator = ObjectAnimator.ofInt(
            progressView,
            "progress",
            0,
            0
        ).apply {
            interpolator = LinearInterpolator()
            duration = 970
        }

        init {
            progressCombo.typeface = FontManager.getOswaldSemiBold()
        }

        /**
         * One countdown tick. Trace after a click with timeout 3: time 2 sweeps the ring
         * 3000→2000; time 1 sweeps 2000→1000; time 0 takes the first branch, sweeps 1000→0 and
         * schedules onComboFinished one second later, about three seconds after the last click.
         */
        private val comboRunnable: Runnable = object : Runnable {

            override fun run() {
                if ((currentSku?.currentComboTime ?: 0) <= 0) {
                    // With the ring already empty there is nothing to animate, so no finish is
                    // scheduled.
                    if (progressView.progress == 0) {
                        return
                    }
                    animateProgress(
                        progressView,
                        currentSku?.currentComboTime ?: 0,
                        progressAnimator
                    )
                    handler.postDelayed({ onComboFinished(this@LiveZennoRioGiftAdapter, this@GiftViewHolder) }, 1000)
                    return
                }
                progressView.alpha = 1f
                progressView.animate().startDelay = 0
                animateProgress(
                    progressView,
                    currentSku?.currentComboTime ?: 0,
                    progressAnimator
                )

                // Reposts before decrementing, so the next tick sees the lowered value.
                handler.postDelayed(this, 1000)
                currentSku?.let {
                    it.currentComboTime -= 1
                }
            }
        }


        private fun onItemClick(
            adapter: LiveZennoRioGiftAdapter,
            item: NewGiftMarketInfoResponse.SkuInfo,
            position: Int,
            itemView: View
        ) {
            // Only reports the click; the look changes when setComboPosition is called.
            adapter.listener?.onSelectItem(item, position, adapter.selectPosition == position)
        }

        /**
         * Notifies the listener for the combo item and resets this holder's counter and ring. It
         * then clears both positions and redraws the item, so refresh returns it to the plain
         * look.
         */
        private fun onComboFinished(adapter: LiveZennoRioGiftAdapter, holder: GiftViewHolder) {
            if (adapter.comboPosition > -1 && adapter.comboPosition < adapter.dataSet.size) {
                adapter.listener?.onFinishSelect(adapter.dataSet[adapter.comboPosition])
            }
            holder.run {
                currentComboId = null
                currentSku?.repeatCount = 0
                progressView.alpha = 0f
                // The ring is refilled but stays hidden at alpha 0.
                progressView.progress = comboTimeout * 1000
                progressCombo.alpha = 0f
                progressCombo.visibility = View.VISIBLE
                progressCombo.animate().alpha(0f).translationY(ScreenUtils.dpToPx(-20f).toFloat())
                    .setDuration(280).start()
            }

            val comboIndex = adapter.comboPosition
            // The combo is already cleared, for example by setComboPosition moving to another
            // item.
            if (comboIndex < 0) return
            adapter.comboPosition = -1
            adapter.selectPosition = -1
            adapter.notifyItemChanged(comboIndex, 1)
        }

        // 触发连击动画
        fun playComboClick() {
            val hostUserId = IxreNixManager.getInstance().hostUserId ?: ""
            val data = currentSku
            // No combo runs without a room host (the gifts' receiver) or before bind has set a SKU.
            if (hostUserId.isEmpty() || data == null) return

            progressCombo.run {
                visibility = View.VISIBLE
                alpha = 0f
                translationY = ScreenUtils.dpToPx(0f).toFloat()
                animate().alpha(1f).translationY(-20f).setInterpolator(
                    OvershootInterpolator()
                ).setDuration(280).start()
            }
            data.run {
                // Counts clicks in the current combo; refresh and onComboFinished reset it to 0.
                repeatCount++
            }
            progressCombo.run {
                text = "x${data.repeatCount}"
            }

            if (currentComboId.isNullOrEmpty()) {
                currentComboId = UUID.randomUUID().toString()
            } else {
                Logger2.ImLogger.log(
                    "ComboGiftBottomManager",
                    "combo click same:$currentComboId"
                )
            }
            // One below the timeout, so the first tick sweeps from full (3000) to 2000 and then
            // lowers the value to 1.
            data.currentComboTime = comboTimeout - 1
            progressView.progress = comboTimeout * 1000
            // Drops a pending tick or finish left by the previous click, so each click restarts
            // the full countdown.
            handler.removeCallbacksAndMessages(null)
            comboRunnable.run()
        }

        fun bind(data: NewGiftMarketInfoResponse.SkuInfo, position: Int) {
            currentSku = data

            iconView.bindUrl(data.icon)
            nameText.text = data.name
            // The cost and pay-count labels show the same price text.
            costText.text = "${data.price}钻石"
            tvShowPayCount.text = "${data.price}钻石"

            // The position is captured when binding; each bind replaces the listener.
            itemView.setOnClickListener {
                onItemClick(this@LiveZennoRioGiftAdapter, data, position, it)
            }
        }

        // Continues the countdown on a rebind without a click, keeping the combo count.
        private fun resumeCombo(data: NewGiftMarketInfoResponse.SkuInfo) {
            progressCombo.alpha = 1f
            progressCombo.visibility = View.VISIBLE
            progressCombo.text = "x${data.repeatCount}"
            handler.removeCallbacksAndMessages(null)
            // The ring is set one second above the remaining time because the next tick sweeps
            // down to currentComboTime; for example, time 1 gives a 2000→1000 sweep.
            progressView.progress = (data.currentComboTime + 1) * 1000
            comboRunnable.run()
        }

        fun cancelCombo() {
            handler.removeCallbacksAndMessages(null)
        }

        /**
         * Sweeps the ring to second×1000. If that target is above the current value, as after the
         * ring was reset to 0, the sweep starts from full: target 2000 from 0 runs 3000→2000.
         */
        private fun animateProgress(bar: CircleProgressBar, second: Int, animator: ObjectAnimator) {
            val oldProgress = bar.progress
            val afterProgress = second * 1000
            animator.setIntValues(if (afterProgress > oldProgress) comboTimeout * 1000 else oldProgress, afterProgress)
            animator.start()
        }

        /**
         * Unselected items scale to 1 and show name and cost. The selected item scales to 1.1,
         * hides name and cost, and shows the pay count and send label on a highlight. The combo
         * item scales to 1.3, keeps the highlight, hides those labels and shows the ring and
         * counter.
         */
        fun refresh(data: NewGiftMarketInfoResponse.SkuInfo, position: Int, comboClick: Boolean) {

            if (comboPosition == position) {
                // Once the grow animation ends, a touch-scale animator is attached; it is removed
                // when the item leaves combo.
                rlIconView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300)
                    .withEndAction { rlIconView.stateListAnimator = floatAnimator }.start()
                if (progressView.visibility != View.VISIBLE) {
                    progressView.visibility = View.VISIBLE
                    progressView.alpha = 0f
                    progressView.animate().alpha(1f).setDuration(300).start()
                }
                if (comboClick) {
                    // A payload click adds one to the count; a plain rebind only continues the
                    // running countdown.
                    playComboClick()
                } else {
                    resumeCombo(data)
                }
            } else {
                currentSku?.run {
                    repeatCount = 0
                }
                // Only the selected item keeps this 1.1 scale; the next block scales all other
                // items back to 1.
                rlIconView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start()
                tvShowPayCount.visibility = View.VISIBLE
                tvSendGift.visibility = View.VISIBLE
            }
            if (position == selectPosition) {
                nameText.visibility = View.GONE
                costText.visibility = View.GONE
            } else {
                nameText.visibility = View.VISIBLE
                costText.visibility = View.VISIBLE

                rlIconView.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
            }

            // Hides the pay and send labels again on unselected and combo items, undoing the else
            // branch above for them.
            if (position != selectPosition || position == comboPosition) {
                rlIconView.setBackgroundColor(Color.TRANSPARENT)
                tvShowPayCount.visibility = View.GONE
                tvSendGift.visibility = View.GONE
                tvShowPayCount.visibility = View.GONE
            }

            // Leaving combo stops the ring, zeroes the count and countdown on the SKU, and drops
            // any queued tick or finish, so no stale onComboFinished runs from this holder.
            if (comboPosition != position) {
                rlIconView.setBackgroundColor(Color.TRANSPARENT)

                progressCombo.alpha = 0f
                progressCombo.visibility = View.INVISIBLE
                currentSku?.run {
                    repeatCount = 0
                }
                currentSku?.run {
                    currentComboTime = 0
                }
                progressAnimator.cancel()
                progressView.progress = 0
                this.cancelCombo()
                rlIconView.stateListAnimator = null
            }

            // Runs last so the highlight overrides the transparent backgrounds set above.
            if (position == selectPosition || comboPosition == position) {
                rlIconView.setBackgroundResource(R.drawable.ktv_bg_30ffe42c_circle)
            } else {
                rlIconView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

}
