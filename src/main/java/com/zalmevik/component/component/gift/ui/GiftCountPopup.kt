/*
 * Shows a popup listing preset gift counts built from `GiftBatchConfig` tiers, plus entries for a
 * custom count and for "All". The companion `show` builds the popup with a count cap and wires it
 * to a `GiftCountListener`. That cap is `Int.MAX_VALUE`, or the granted amount for asset gifts.
 * The listener clamps the chosen count to the cap and writes it into the caller's `TextView`.
 * Item, All and custom-edit choices all go through that listener, then close the popup. The anchor
 * view is marked selected while the popup shows and is cleared on dismiss.
 */
package com.zalmevik.component.component.gift.ui

import app.analytics.KanasReporter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.font2.FontManager
import app.gift3.GiftBatchConfig
import kotlin.jvm.internal.Ref
import app.logging2.Logger2
import app.util6.ClickThrottle

class GiftCountPopup
constructor(
    private val fragmentManager: FragmentManager,
    private var darkTheme: Boolean,
    private var minCount: Int
) : PopupWindow() {

    private var giftCountContainer: LinearLayout? = null

    private var editCountView: TextView? = null
    private var allCountView: TextView? = null
    private var splitView: View? = null

    // Holds the cap set by `setGiftCount`; it is the value sent for "All" and the limit handed to
    // the custom-count editor.
    private var giftCount: Int = 0

    private var listener: OnCountClickListener? = null

    init {
        // 加载布局
        val view = View.inflate(AppContextHolder.getAppContext(), R.layout.pop_gift_count_option, null)

        // 修改背景
        if (darkTheme) {
            view.findViewById<View>(R.id.layout_root)
                .setBackgroundResource(R.drawable.gift_bg_gift_shop_count_popup_black)
        }

        this.darkTheme = darkTheme
        this.contentView = view
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and touchable outside lets a tap outside the popup dismiss it.
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.animationStyle = R.style.FadeInOutAnimation

        // 初始化
        setupViews()
    }

    private fun setupViews() {
        val countOptions =
            GiftBatchConfig.getGiftTiers().map { splitGiftTier -> CountOption(splitGiftTier.count, splitGiftTier.name) }
        // 查找对应view
        giftCountContainer = contentView.findViewById(R.id.linear_gift_count_popup)
        editCountView = contentView.findViewById(R.id.text_gift_count_edit)
        allCountView = contentView.findViewById(R.id.text_gift_count_all)
        splitView = contentView.findViewById(R.id.view_gift_count_split)

        // 修改分割线背景
        contentView.findViewById<View>(R.id.view_line)?.let {
            if (darkTheme) {
                it.setBackgroundColor(Color.parseColor("#33000000"))
            }
        }

        // 通过countOptions添加到列表中
        val inflater = LayoutInflater.from(AppContextHolder.getAppContext())
        // Each row is inserted at index 0, so the tier order is reversed on screen. For example,
        // tiers 1, 10, 66 display top to bottom as 66, 10, 1, leaving the first tier at the
        // bottom.
        countOptions.forEach { option ->
            val itemView = inflater.inflate(R.layout.item_gift_count_list, giftCountContainer, false)

            // 字数
            itemView.findViewById<TextView>(R.id.text_gift_count_item_count)?.apply {
                this.typeface = FontManager.getOswaldRegular()
                text = option.count.toString()

                if (darkTheme) {
                    setTextColor(Color.WHITE)
                }
            }
            // 名字
            itemView.findViewById<TextView>(R.id.text_gift_count_item_name)?.apply {
                text = option.name

                if (darkTheme) {
                    setTextColor(Color.WHITE)
                }
            }

            // show anim
            itemView.findViewById<ImageView>(R.id.iv_show_anim)?.apply {
                // A `minCount` of 0 or less removes the animation icon from every row. Otherwise,
                // rows below the threshold use INVISIBLE, which keeps their space so the rows stay
                // aligned. With `minCount` 10, the icon shows for 10 and 66 but not for 1.
                if (minCount <= 0) {
                    visibility = View.GONE
                } else {
                    visibility = if (option.count >= minCount) View.VISIBLE else View.INVISIBLE
                }
            }

            itemView.setOnClickListener {
                onCountItemClick(option, this, it)
            }

            giftCountContainer?.addView(itemView, 0)
        }

        // Posting defers the scroll until the container has been laid out and its scroll range is
        // known, so the bottom rows show first.
        giftCountContainer?.post {
            scrollToBottom()
        }

        editCountView?.setOnClickListener {
            onEditClick(this, it)
        }
        allCountView?.setOnClickListener {
            onAllClick(this, it)
        }

        update()
    }

    /**
     * Set the gift count   用于动态设置"All"选项
     */
    fun setGiftCount(count: Int): GiftCountPopup {
        giftCount = count

        // 设置是否需要显示"All"
        if (count < Int.MAX_VALUE) {
            allCountView?.visibility = View.VISIBLE
            splitView?.visibility = View.VISIBLE
        }

        return this
    }

    /**
     * Set the click listener
     */
    fun setListener(listener: OnCountClickListener?): GiftCountPopup {
        this.listener = listener
        return this
    }

    /**
     * Show the popup window near the anchor view
     */
    fun showAtAnchor(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)

        KanasReporter.reportElementShow("MASS_GIFT")
        // 通过高度直接定位
        showAtLocation(
            anchor,
            Gravity.BOTTOM,
            location[0] + ScreenUtils.dpToPx(64F) - ScreenUtils.getScreenShortSide() / 2,
            ScreenUtils.dpToPx(48F)
        )
    }

    /**
     * The count option
     * @param count number of gift
     * @param name what kind of gift
     */
    data class CountOption(val count: Int, val name: String)

    interface OnCountClickListener {
        fun onClick(count: Int)
    }

    // The cap is read from the shared ref at click time. Counts of 0 or less are ignored. A count
    // above the cap is replaced by the cap and a toast is shown, so with a cap of 5 a choice of 8
    // shows 5.
    private class GiftCountListener(
        private val textResult: TextView,
        private val countRef: Ref.IntRef
    ) : OnCountClickListener {

        override fun onClick(count: Int) {
            Logger2.ImLogger.log("SendGiftProcessor", "edit gift count input count: $count ${textResult.text}")
            if (count <= 0) {
                return
            }

            var showCount = count

            // 如果count大于礼物总数提示并替换
            if (count > countRef.element) {
                showCount = countRef.element
                ToastUtil.showToast("已自动调整为选中礼物的最大数量")
            }
            textResult.text = showCount.toString()
            Logger2.ImLogger.log("SendGiftProcessor", "edit gift count final show count: $showCount")
        }
    }

    companion object {

        /**
         * 显示数量选择
         */
        fun show(
            info: NewGiftMarketInfoResponse.SkuInfo?,
            textResult: TextView,
            countBackground: View,
            fragmentManager: FragmentManager,
            darkTheme: Boolean = false
        ) {
            // 快速点击
            if (ClickThrottle.isShortInterval()) {
                return
            }

            // Non-asset gifts stay uncapped. An asset gift with no grant info gets a cap of 0, so
            // any positive choice is then written as 0.
            val countRef = Ref.IntRef()
            countRef.element = Int.MAX_VALUE
            if (info?.isAssetGift() == true) {
                countRef.element = info.grantInfo?.amount ?: 0
            }

            Logger2.ImLogger.log("SendGiftProcessor", "edit gift count show pre count: ${textResult.text}")

            // A missing `minFloatingCnt` becomes 0, which hides the animation icon on every row.
            val popup =
                GiftCountPopup(fragmentManager, darkTheme, minCount = info?.minFloatingCnt ?: 0).setGiftCount(countRef.element)
                    .setListener(GiftCountListener(textResult, countRef))
            popup.setOnDismissListener { resetSelected(countBackground) }
            popup.showAtAnchor(countBackground)
            // The anchor is marked selected only after the popup is shown; the dismiss listener
            // set above clears it.
            countBackground.isSelected = true
        }

        private fun resetSelected(countBackground: View) {
            countBackground.isSelected = false
        }

        /**
         * 点击 自定义
         */
        private fun onEditClick(popup: GiftCountPopup, view: View) {
            // 快速点击
            if (ClickThrottle.isShortInterval()) {
                return
            }

            // 隐藏
            popup.contentView?.visibility = View.INVISIBLE
            KanasReporter.reportOperationTask("EDIT_GIVE_GIFT_NUMS_BUTTON")

            Logger2.ImLogger.log("SendGiftProcessor", "edit gift count try input")

            EditGiftCountFragment.show(popup.fragmentManager, popup.giftCount) { count ->
                Logger2.ImLogger.log("SendGiftProcessor", "edit gift count real input: $count")

                // 如果input count为0 展示窗口
                if (count == 0) {
                    popup.contentView?.visibility = View.VISIBLE
                    return@show
                }

                val listener = popup.listener
                listener?.onClick(count)

                popup.dismiss()
            }
        }

        /**
         * 点击 All
         */
        private fun onAllClick(popup: GiftCountPopup, view: View) {
            // 快速点击
            if (ClickThrottle.isShortInterval()) {
                return
            }

            val listener = popup.listener
            KanasReporter.reportOperationTask("GIVE_PACKAGE_GIFT_ALL_BUTTON")
            listener?.onClick(popup.giftCount)

            popup.dismiss()
        }

        /**
         * 点击item
         */
        private fun onCountItemClick(option: CountOption, popup: GiftCountPopup, it: View) {
            // Unlike the edit and All handlers, an item tap has no throttle check, so every tap
            // reports, notifies and dismisses.
            Logger2.ImLogger.log("SendGiftProcessor", "edit gift count real select: ${option.count}")

            val bundle = Bundle()
            bundle.putInt("gift_number", option.count)
            KanasReporter.reportOperationTaskWithParams("MASS_GIFT", bundle)

            val listener = popup.listener
            listener?.onClick(option.count)
            popup.dismiss()
        }

        private fun GiftCountPopup.scrollToBottom() {
            val parent = giftCountContainer?.parent
            val scroll = parent as? ScrollView
            // `ScrollView` clamps `scrollTo` to its scroll range, so the oversized offset simply
            // lands at the bottom; nothing scrolls if the container's parent is not a
            // `ScrollView`.
            scroll?.scrollTo(0, 10000)
        }
    }
}
