/*
 * Shows a floating menu for a long-pressed conversation at the touch point. It holds the sticky,
 * hide and delete items whose matches accepts the conversation. The constructor inflates the
 * container, sets padding for the arrow-up background, and immediately builds and shows the menu.
 * If no item applies, nothing is reported or shown. Each item view dismisses the popup through its
 * callback.
 */
package com.kwai.hisense.features.social.im.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.analytics.KanasReporter
import app.helpers.StickyConversationItem
import app.ui.util.dpToPxRoundedInt
import app.util6.AppContextHolder
import com.kwai.imsdk.KwaiConversation
import com.kwai.sun.hisense.R
import display.ScreenUtils

class LongClickMenuPopup(
    private val anchorView: View,
    private val conversation: KwaiConversation,
    private val anchorX: Float,
    private val anchorY: Float
) : PopupWindow() {
    private val menuItems = listOf(
        StickyConversationItem(conversation),
        HideConversationMenuItem(conversation),
        DeleteConversationMenuItem(conversation)
    )

    private fun buildMenuItems() {
        var show = false
        menuItems.forEach {
            if (it.matches(conversation)) {
                show = true
                (contentView as LinearLayout).addView(
                    LongClickMenuView(
                        anchorView.context,
                        conversation,
                        it
                    ) { dismiss() }
                )
            }
        }
        if (!show) return

        KanasReporter.reportElementShow("PRIVATE_MESSAGE_SET")

        // Shifts left by 72dp and clamps at 0. For example, anchorX 100 with 72dp at 216px gives
        // -116, so the menu is shown at 0.
        var offsetX = anchorX - 72.dpToPxRoundedInt()
        if (offsetX < 0) {
            offsetX = 0f
        }
        val screenHeight = ScreenUtils.getScreenLongSide().toInt()
        // Measured unspecified so measuredHeight is the menu's natural height before it is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        var offsetY = anchorY
        // 下方空间不足时，菜单改为显示在触点上方，箭头朝下
        if (screenHeight - 56.dpToPxRoundedInt() - contentView.measuredHeight < anchorY) {
            offsetY -= contentView.measuredHeight
            contentView.setBackgroundResource(R.drawable.bg_conv_long_click_arrow_down)
            contentView.setPadding(
                15.dpToPxRoundedInt(), 19.dpToPxRoundedInt(),
                15.dpToPxRoundedInt(), 24.dpToPxRoundedInt()
            )
        }
        showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX.toInt(), offsetY.toInt())
    }

    init {
        val view =
            View.inflate(
                AppContextHolder.getContext(),
                R.layout.chat_conversation_long_click_menu,
                null
            )
        contentView = view
        view.setPadding(
            15.dpToPxRoundedInt(), 24.dpToPxRoundedInt(),
            15.dpToPxRoundedInt(), 19.dpToPxRoundedInt()
        )
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        // 设置点击外部可消失
        isOutsideTouchable = true

        buildMenuItems()
    }
}
