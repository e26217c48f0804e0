/*
 * Builds and places a long-press action menu for one chat message. The constructor makes one
 * candidate item per action, inflates the popup layout and sets it up as a wrap-content popup that
 * does not take focus. showMenu then adds a view for each item whose matches(msg) is true and
 * measures the content. Only if at least one item was added does it report an exposure event and
 * show the popup. The popup goes below the anchor when anchor plus menu fit above a bottom margin,
 * otherwise above it; a message sent by the current user gets a right-aligned menu, any other
 * message a left-aligned one.
 */
package com.kwai.hisense.features.social.im.widget

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.children
import app.analytics.KanasReporter
import app.helpers.ConfigItem
import app.ui.util.dpToPxRoundedInt
import com.kwai.hisense.features.social.im.ui.ChatAdapter
import com.kwai.hisense.features.social.im.ui.MsgLongClickMenuView
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R
import display.ScreenUtils
import im.menu.AddMenuItem
import im.menu.CopyMenuItem
import im.menu.DeleteMenuItem
import im.menu.EditMenuItem
import im.menu.ForwardMenuItem
import im.menu.MultiSelectMenuItem
import im.menu.RecallMenuItem
import im.menu.ReportMenuItem
import service.ServiceLocator
import app.bridge6.UserProfileProvider

class MsgLongClickMenuPopup(anchorView: View, msg: KwaiMsg, conversation: KwaiConversation,mAdapter: ChatAdapter) :
    PopupWindow() {
    val menuItems: List<ConfigItem<KwaiMsg>>

    val anchorView: View

    val msg: KwaiMsg

    val conversation: KwaiConversation

    val adapter: ChatAdapter

    init {
        this.anchorView = anchorView
        this.msg = msg
        this.conversation = conversation
        this.adapter = mAdapter
        // The order of this list is the order the entries appear, because showMenu adds their
        // views in list order.
        menuItems = listOf(
            AddMenuItem(msg, conversation, anchorView),
            EditMenuItem(msg, conversation, anchorView,mAdapter),
            CopyMenuItem(msg, conversation, anchorView),
            ForwardMenuItem(msg, conversation, anchorView),
            MultiSelectMenuItem(msg, conversation, anchorView),
            RecallMenuItem(msg, conversation, anchorView),
            DeleteMenuItem(msg, conversation, anchorView),
            ReportMenuItem(msg, conversation, anchorView)
        )
        // showMenu casts this view to LinearLayout, so the layout's root must be a LinearLayout.
        val contentView = View.inflate(anchorView.context, R.layout.pop_msg_menu, null)
        setContentView(contentView)
        // A tap on the menu's padding, outside any entry, closes the popup.
        contentView.setOnClickListener { view: View? -> dismiss() }
        contentView.setPadding(17.dpToPxRoundedInt(), 12.dpToPxRoundedInt(), 17.dpToPxRoundedInt(), 12.dpToPxRoundedInt())
        contentView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = true
        animationStyle = R.style.FadeInOutAnimation
        update()
    }

    /**
     * Each call adds item views again without removing the old ones, so call it once per popup.
     */
    fun showMenu() {
        var menuIsValid = false
        menuItems.forEach {
            if (it.matches(msg)) {
                (contentView as LinearLayout).addView(
                    MsgLongClickMenuView(
                        anchorView.context,
                        msg,
                        it
                    ) { dismiss() }
                )
                menuIsValid = true
            }
        }
        // Passing 0 for both specs measures without limits, so measuredWidth and measuredHeight
        // give the content's natural size for the placement maths below.
        contentView.measure(0, 0)
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        // If no item matched, nothing is reported or shown.
        if (menuIsValid) {
            // The element name is SET_B when the current user sent the message and SET_A
            // otherwise.
            KanasReporter.reportElementShow(if (msg.sender == ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()) "MESSAGE_DETAIL_SET_B" else "MESSAGE_DETAIL_SET_A")
            // Example: anchor top 1500 px, anchor height 100, menu height 200, long side 2340,
            // 88dp at density 3 = 264; 1800 < 2076, so the menu goes below. Screen height is taken
            // as the long side whatever the orientation.
            if (y + anchorView.measuredHeight + contentView.measuredHeight < ScreenUtils.getScreenLongSide() - 88.dpToPxRoundedInt()) {
                for (v in (contentView as ViewGroup).children) {
                    v.translationY = -2.dpToPxRoundedInt().toFloat()
                }
                val menuX: Int
                if (msg.sender == ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()) {
                    contentView.setBackgroundResource(R.drawable.bg_msg_long_click_arrow_right)
                    // Right-aligned with a 31dp margin. Example: short side 1080, 31dp = 93, menu
                    // width 300 gives menuX = 687.
                    menuX = ScreenUtils.getScreenShortSide() - 31.dpToPxRoundedInt() - contentView.measuredWidth
                } else {
                    contentView.setBackgroundResource(R.drawable.bg_msg_long_click_arrow_up)
                    menuX = 31.dpToPxRoundedInt()
                }
                // showAsDropDown's x offset counts from the anchor's left edge, so subtracting the
                // anchor's screen x turns menuX into that offset; y offset 0 puts the menu right
                // under the anchor.
                showAsDropDown(anchorView, menuX - x, 0)
            } else {
                for (v in (contentView as ViewGroup).children) {
                    v.translationY = 2.dpToPxRoundedInt().toFloat()
                }
                val menuX: Int
                if (msg.sender == ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()) {
                    // 发送者的弹窗右下角
                    contentView.setBackgroundResource(R.drawable.bg_msg_long_click_arrow_right_down)
                    menuX = ScreenUtils.getScreenShortSide() - 31.dpToPxRoundedInt() - contentView.measuredWidth
                } else {
                    //接收方，弹窗在左下角
                    contentView.setBackgroundResource(R.drawable.bg_msg_long_click_arrow_left_down)
                    menuX = 31.dpToPxRoundedInt()
                }
                // The y offset of minus menu height minus anchor height moves the menu from below
                // the anchor to just above its top.
                showAsDropDown(
                    anchorView,
                    menuX - x,
                    -contentView.measuredHeight - anchorView.measuredHeight
                )
            }
        }
    }
}
