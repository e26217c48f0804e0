/*
 * Shows a popup of preset gift counts for the user to pick from, and writes the chosen number into
 * a caller's TextView. showWindow is the entry point: it builds the window, chains setCount and
 * setListener, shows it at an anchor, and keeps the anchor selected until the popup is dismissed.
 * Preset rows, the "all" button and the edit button all end in CountSelectListener.onClick and
 * then dismiss. The edit path hides the popup while EditGiftCountFragment is open and shows it
 * again if that returns 0.
 */
package com.zalmevik.component.component.gift.ui

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import app.util8.AppContextHolder
import app.logging2.Logger2
import app.analytics.KanasReporter
import app.font2.FontManager
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.util6.ClickThrottle
import uiutil.DensityUtils

class GiftCountOptionWindow(private val fragmentManager: FragmentManager, private val isDark: Boolean, private val minShowCount: Int) : PopupWindow() {
    interface CountSelectListener {
        fun onClick(count: Int)
    }


    companion object {
        fun showWindow(skuInfo: NewGiftMarketInfoResponse.SkuInfo?, targetView: TextView, anchorView: View, fragmentManager: FragmentManager, isDark: Boolean = false) {
            if (ClickThrottle.isFastClick()) return

            // Int.MAX_VALUE means no cap. Only asset gifts get a cap, taken from grantInfo.amount,
            // and a missing amount gives 0.
            var maxCount = Int.MAX_VALUE
            if (skuInfo?.isAssetGift() == true) {
                maxCount = skuInfo.grantInfo?.amount ?: 0
            }
            // The current text is read only for logging; it does not affect the selection.
            val count = targetView.text
            Logger2.logger.log("SendGiftProcessor", "edit gift count show pre count: $count")
            GiftCountOptionWindow(fragmentManager, isDark, skuInfo?.minFloatingCnt ?: 0).setCount(maxCount).setListener(object : CountSelectListener {
                override fun onClick(countNum: Int) {
                    Logger2.logger.log("SendGiftProcessor", "edit gift count input count: $countNum ${targetView.text}")
                    // Counts of zero or below are dropped, so an "all" tap with a cap of 0 only
                    // closes the popup.
                    if (countNum <= 0) return
                    var selectCount = countNum
                    // Example: with a cap of 30, picking 99 writes "30" and shows the adjustment
                    // toast.
                    if (selectCount > maxCount) {
                        selectCount = maxCount
                        ToastUtil.showToast("已自动调整为选中礼物的最大数量")
                    }
                    targetView.text = selectCount.toString()
                    Logger2.logger.log("SendGiftProcessor", "edit gift count final show count: $selectCount")
                }
            }).apply {
                setOnDismissListener { resetSelected(anchorView) }
                showAtAnchor(anchorView)
            }.also { anchorView.isSelected = true }
        }

        private fun resetSelected(anchorView: View) {
            anchorView.isSelected = false
        }
    }

    /**
     * These fields must stay declared above the init block: Kotlin runs initializers in text
     * order, so moving them below would let their defaults overwrite the views that initView looks
     * up.
     */
    private var listener: CountSelectListener? = null
    private var countLayout: LinearLayout? = null
    private var editCountText: TextView? = null
    private var allCountText: TextView? = null
    private var splitView: View? = null
    /**
     * Holds the cap passed to setCount; the "all" button sends it and the edit dialog receives it.
     */
    private var count: Int = 0

    data class CountOption(val count: Int, val name: String)

    init {
        val view = View.inflate(AppContextHolder.getContext(), R.layout.pop_gift_count_option, null)
        if (isDark) {
            view.findViewById<View>(R.id.layout_root).setBackgroundResource(R.drawable.gift_bg_gift_shop_count_popup_black)
        }
        contentView = view
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.FadeInOutAnimation
        initView()
    }

    private fun initView() {
        val countList = listOf(
            CountOption(5, "勿忘我"),
            CountOption(12, "需要爱"),
            CountOption(25, "爱我吧"),
            CountOption(50, "吻你"),
            CountOption(99, "长长久久"),
            CountOption(520, "我爱你"),
            CountOption(1314, "一生一世")
        )

        countLayout = contentView.findViewById(R.id.linear_gift_count_popup)
        editCountText = contentView.findViewById(R.id.text_gift_count_edit)
        allCountText = contentView.findViewById(R.id.text_gift_count_all)
        splitView = contentView.findViewById(R.id.view_gift_count_split)
        contentView.findViewById<View>(R.id.view_line)?.apply {
            if (isDark) {
                setBackgroundColor(Color.parseColor("#33000000"))
            }
        }

        val layoutInflater = LayoutInflater.from(AppContextHolder.getContext())
        countList.forEach { countOption ->
           val view = layoutInflater.inflate(R.layout.item_gift_count_list, countLayout, false)
            view.findViewById<TextView>(R.id.text_gift_count_item_count)?.apply {
                typeface = FontManager.getOswaldRegular()
                text = countOption.count.toString()
                if (isDark) {
                    setTextColor(Color.WHITE)
                }
            }
            view.findViewById<TextView>(R.id.text_gift_count_item_name)?.apply {
                text = countOption.name
                if (isDark) {
                    setTextColor(Color.WHITE)
                }
            }
            view.findViewById<ImageView>(R.id.iv_show_anim)?.apply {
                // With a threshold of 50, the icon shows on 50, 99, 520 and 1314. Rows below the
                // threshold use INVISIBLE so they keep their space, and with no threshold the icon
                // is removed from the layout.
                if (minShowCount > 0) {
                    visibility = if (countOption.count >= minShowCount) View.VISIBLE else View.INVISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            view.setOnClickListener { onCountItemClick(countOption) }
            // Inserting at index 0 reverses the list, so 1314 ends up on top and 5 at the bottom.
            countLayout?.addView(view, 0)
        }
        // This is posted so it runs after layout has measured the rows. Together with the reversed
        // order, it leaves the smallest counts in view.
        countLayout?.post { scrollToBottom() }

        editCountText?.setOnClickListener { onEditClick() }
        allCountText?.setOnClickListener { onAllClick() }
        update()
    }

    fun setCount(count: Int): GiftCountOptionWindow {
        this.count = count
        // The "all" button and its divider are only ever made visible here, and only when a real
        // cap was given.
        if (count < Int.MAX_VALUE) {
            allCountText?.visibility = View.VISIBLE
            splitView?.visibility = View.VISIBLE
        }
        return this
    }

    fun setListener(listener: CountSelectListener?): GiftCountOptionWindow {
        this.listener = listener
        return this
    }

    private fun onCountItemClick(countOption: CountOption) {
        Logger2.logger.log("SendGiftProcessor", "edit gift count real select: ${countOption.count}")
        listener?.onClick(countOption.count)
        dismiss()
    }

    private fun scrollToBottom() {
        val parent = countLayout?.parent
        if (parent is ScrollView) {
            // ScrollView clamps scrollTo to its content range, so the large offset lands at the
            // bottom whatever the list height.
            parent.scrollTo(0, 10000)
        }
    }

    private fun onEditClick() {
        if (ClickThrottle.isFastClick()) return

        // The popup is hidden rather than dismissed, so the window and its listener stay alive
        // while the fragment is open.
        contentView?.visibility = View.INVISIBLE

        KanasReporter.reportOperationTask("EDIT_GIVE_GIFT_NUMS_BUTTON")

        Logger2.logger.log("SendGiftProcessor", "edit gift count try input")
        EditGiftCountFragment.show(fragmentManager, count) { realCount ->
            Logger2.logger.log("SendGiftProcessor", "edit gift count real input: $realCount")
            // A result of 0 means nothing was entered, so the hidden popup is shown again instead
            // of closing.
            if (realCount != 0) {
                listener?.onClick(realCount)
                dismiss()
            } else {
                contentView?.visibility = View.VISIBLE
            }
        }
    }

    private fun onAllClick() {
        if (ClickThrottle.isFastClick()) return

        KanasReporter.reportOperationTask("GIVE_PACKAGE_GIFT_ALL_BUTTON")
        listener?.onClick(count)
        dismiss()
    }

    fun showAtAnchor(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // The x offset is the anchor's x plus 64dp minus half the screen width. For example, an
        // anchor at 300px, 192px for 64dp and a 1080px screen give 300 + 192 − 540 = −48. The y
        // offset is 48dp.
        showAtLocation(anchor, Gravity.BOTTOM, location[0] + DisplayUtils.dp2px(64f) - DisplayUtils.getScreenWidth() / 2, DisplayUtils.dp2px(48f))
    }
}
