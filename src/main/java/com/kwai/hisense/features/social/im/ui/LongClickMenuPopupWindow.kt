/*
 * Shows a popup near a long-press point listing the conversation actions (copy, pin, delete) that
 * apply, with each row dismissing the popup when used. Construction inflates the layout, makes the
 * popup wrap its content, non-focusable and dismissable by an outside touch, then calls initView,
 * which adds rows and shows the popup straight away. When no action applies, nothing is shown and
 * no analytics event is sent.
 */
package com.kwai.hisense.features.social.im.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.PopupWindow
import application.appContext
import chatmenu.ChatMenuFunc
import chatmenu.ConversationCopyFunc
import com.kwai.imsdk.KwaiConversation
import com.kwai.sun.hisense.R
import common.Analytics
import dimension.dp
import com.kwai.sun.hisense.util.util.DisplayUtils

class LongClickMenuPopupWindow(
  private val anchorView: View,
  private val conversation: KwaiConversation,
  private val touchX: Float,
  private val touchY: Float
) : PopupWindow() {

  /**
   * The order of this list sets the order of the rows.
   */
  private val menuFuncs = listOf<ChatMenuFunc<KwaiConversation>>(
      ConversationCopyFunc(conversation),
      ConversationPinFunc(conversation),
      DeleteFunc(conversation)
  )

  init {
    val menuView =
        View.inflate(appContext(), R.layout.chat_conversation_long_click_menu, null)
    contentView = menuView
    menuView.setPadding(15.dp, 24.dp, 15.dp, 19.dp)

    width = WRAP_CONTENT
    height = WRAP_CONTENT
    isFocusable = false
    isOutsideTouchable = true

    initView()
  }

  fun initView() {
    var someVisible = false
    for (menuFunc in menuFuncs) {
      if (menuFunc.isAvailableFor(conversation)) {
        (contentView as LinearLayout).addView(
            LongClickMenuView(
                anchorView.context,
                conversation,
                menuFunc
            ) { dismiss() }
        )
        someVisible = true
      }
    }
    if (!someVisible) return
    Analytics.trackEvent("PRIVATE_MESSAGE_SET")
    var y = touchY
    // The menu is shifted 72dp left of the finger and clamped at the screen edge. For example, a
    // touch at 50dp gives -22dp, which becomes 0.
    var x = touchX - 72.dp

    if (x < 0) x = 0f
    // Measuring before the popup is shown is what makes measuredHeight usable in the fit check
    // below.
    contentView.measure(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED
    )
    // Show the menu above the touch point when it does not fit below it
    val gap = DisplayUtils.getScreenHeight() - 56.dp - contentView.measuredHeight - touchY
    // For example, with a 2000px screen, 56dp as 168px, a 400px menu and a touch at 1500px, the
    // gap is -68, so y becomes 1100. The top and bottom padding swap to match the down-arrow
    // background.
    if (gap < 0){
      y -= contentView.measuredHeight
      contentView.setBackgroundResource(R.drawable.bg_conv_long_click_arrow_down)
      contentView.setPadding(15.dp, 19.dp, 15.dp, 24.dp)
    }
    showAtLocation(anchorView, Gravity.NO_GRAVITY, x.toInt(), y.toInt())
  }
}
