/*
 * Shows a full-screen popup of actions for one chat message, placed next to the tapped message
 * view. showAtAnchor asks MessageUtils for the allowed options and stores the message in
 * selectedMessages. It then aligns the menu by sender, works out its vertical offset, and calls
 * dealWithOptions to show only those option views and wire their clicks before the window appears.
 * Each click passes the option and selectedMessages to the listener from setCallback. Like and
 * unlike clicks also write a status to MessageLogicTrigger, keyed by the message seq.
 */
package com.kwai.hisense.features.social.im.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.social.im.model.MessageOption
import com.kwai.hisense.features.social.im.util.MessageLogicTrigger
import com.kwai.hisense.features.social.im.util.MessageUtils
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R
import common.SizeUtils
import common.ViewClickUtils
import com.kwai.sun.hisense.util.util.DisplayUtils

class NewMessageOptionWindow constructor(ctx: Context) :
    PopupWindow() {
  /**
   * Menu heights in pixels, picked in showAtAnchor by option count. topThreshold is the smallest
   * top offset allowed before the menu is moved below the anchor.
   */
  private val tallOptionHeight = SizeUtils.dp2px(124)
  private val shortOptionHeight = SizeUtils.dp2px(70)
  private val topThreshold = SizeUtils.dp2px(86)
  private val verticalGap = SizeUtils.dp2px(8)

  private lateinit var constraintResultContainer: ConstraintLayout
  private lateinit var textEdit: TextView
  private lateinit var textCopy: TextView
  private lateinit var textDelete: TextView
  private lateinit var viewLine: View
  private lateinit var imageLike: KwaiLottieAnimationView
  private lateinit var imageUnlike: ImageView

  /**
   * Holds only the message from the latest showAtAnchor call; the click lambdas read this list
   * when tapped, not when they are wired.
   */
  private val selectedMessages: ArrayList<KwaiMsg> = ArrayList()

  interface OptionSelectListener {
    fun onOptionSelected(
        option: MessageOption,
        selectedMessages: List<KwaiMsg>
    )
  }

  private var callback: OptionSelectListener? = null

  init {
    val view =
        View.inflate(ctx, R.layout.layout_msg_option_new_popup, null)
    contentView = view
    // The window fills the screen, so a tap that no option view consumes reaches the root and
    // closes the menu.
    view.setOnClickListener { v ->
      dismiss()
    }
    width = ViewGroup.LayoutParams.MATCH_PARENT
    height = ViewGroup.LayoutParams.MATCH_PARENT
    isFocusable = false
    isOutsideTouchable = true
    animationStyle = R.style.FadeInOutAnimation
    update()
    bindViews(view)
  }

  fun bindViews(view: View) {
    constraintResultContainer = view.findViewById(R.id.constraint_result_container)
    textEdit = view.findViewById(R.id.text_edit)
    textCopy = view.findViewById(R.id.text_copy)
    textDelete = view.findViewById(R.id.text_delete)
    viewLine = view.findViewById(R.id.view_line)
    imageLike = view.findViewById(R.id.image_like)
    imageUnlike = view.findViewById(R.id.image_unlike)
  }

  fun setCallback(callback: OptionSelectListener) {
    this.callback = callback
  }

  fun showAtAnchor(
      kwaiMsg: KwaiMsg,
      parentView: View?,
      targetView: View,
      recyclerView: View,
      hasClubRanking: Boolean
  ) {
    val options = MessageUtils.getMessageOptions(kwaiMsg, hasClubRanking)
    // With no options the window is not shown, and the previous selection is left untouched.
    if (options.isEmpty()) return
    selectedMessages.clear()
    selectedMessages.add(kwaiMsg)

    // Menus for the user's own messages sit at the right edge with extra vertical padding, and
    // others sit at the left; both are inset by 68 dp.
    if (MessageUtils.isSelfMessage(kwaiMsg)) {
      (constraintResultContainer.layoutParams as? FrameLayout.LayoutParams)?.apply {
        rightMargin = SizeUtils.dp2px(68)
        gravity = Gravity.END

      }

      constraintResultContainer.setPadding(
        SizeUtils.dp2px(6),
        SizeUtils.dp2px(16),
        SizeUtils.dp2px(6),
        SizeUtils.dp2px(16)
      )
    } else {
      (constraintResultContainer.layoutParams as? FrameLayout.LayoutParams)?.apply {
        leftMargin = SizeUtils.dp2px(68)
        gravity = Gravity.START
      }
    }

    val anchorLocation = IntArray(2)
    targetView.getLocationInWindow(anchorLocation)

    // Two options or fewer use the short height.
    val menuHeight = if (options.size <= 2) shortOptionHeight else tallOptionHeight

    // Places the menu above the anchor: an anchor top at 600 px, a 24 px gap and a 372 px menu
    // give 204.
    var topY = anchorLocation[1] - verticalGap - menuHeight

    // Not enough room above the anchor: show below it, or centre in the list if that overflows too
    if (topY <= topThreshold) {
      val recyclerViewLocation = IntArray(2)
      recyclerView.getLocationInWindow(recyclerViewLocation)
      topY = anchorLocation[1] + targetView.height + verticalGap
      if (topY >= recyclerViewLocation[1] + recyclerView.height) {
        // Fallback when below would pass the list's bottom: the list's centre minus half
        // the menu. List top 100, height 1500, menu 124 gives 850 - 62 = 788.
        topY = recyclerViewLocation[1] + recyclerView.height / 2 - menuHeight / 2
      }
    }
    // The window-space position is shifted up by the status bar height and then applied as the
    // container's translation.
    constraintResultContainer.translationY = (topY - DisplayUtils.getStatusBarHeight()).toFloat()

    dealWithOptions(options)
    // Shown at the origin of parentView's window, because the container's translation already
    // positions the menu.
    showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
  }

  fun dealWithOptions(options: List<MessageOption>) {
    // These are hidden first, so only the given options reappear.
    textEdit.visibility = View.GONE
    textCopy.visibility = View.GONE
    textDelete.visibility = View.GONE
    viewLine.visibility = View.GONE
    imageLike.visibility = View.GONE
    imageUnlike.visibility = View.GONE
    for (option in options) {
      when (option) {
        MessageOption.EDIT -> {
          textEdit.visibility = View.VISIBLE
          textEdit.setOnClickListener { callback?.onOptionSelected(option, selectedMessages); dismiss() }

        }
        MessageOption.COPY -> {
          textCopy.visibility = View.VISIBLE
          textCopy.setOnClickListener { callback?.onOptionSelected(option, selectedMessages); dismiss() }
        }
        // Both delete variants share one view, and the click passes whichever of them set the
        // listener last.
        MessageOption.DELETE, MessageOption.DELETE_WITH_NOTIFY -> {
          textDelete.visibility = View.VISIBLE
          textDelete.setOnClickListener { callback?.onOptionSelected(option, selectedMessages); dismiss() }
        }
        MessageOption.LIKE -> {
          // Like status per message seq: 1 shows liked and 2 shows unliked, and a toggle-off
          // writes 0.
          viewLine.visibility = View.VISIBLE
          imageLike.visibility = View.VISIBLE
          // Lottie text layers are given the default typeface.
          imageLike.setFontAssetDelegate(TypefaceFontDelegate())

          val msgFirst = selectedMessages.firstOrNull()
          if (msgFirst!=null) {
                    val likeStatus = MessageLogicTrigger.getLikeStatus(msgFirst.seq.toString())
                    // Progress 1 shows the animation's final frame, so an existing like appears
                    // filled without playing.
                    if (likeStatus == 1) {
                      imageLike.progress = 1.0F
                      imageLike.isSelected = true
                    } else {
                      imageLike.progress = 0.0F
                      imageLike.isSelected = false
                    }
                  }

          ViewClickUtils.throttleClick(imageLike) {
            // Liking resets the unlike icon to its plain image.
            imageUnlike.setImageResource(R.drawable.im_icon_msg_option_unlike)
            // Tapping an active like clears the status and closes the window without calling the
            // listener.
            if (imageLike.isSelected) {
              val msgFirst = selectedMessages.firstOrNull()
              if (msgFirst!=null) {
                        MessageLogicTrigger.setLikeStatus(msgFirst.seq.toString(), 0)
                      }

              imageLike.progress = 0.0F
              dismiss()
            } else {
              val msgFirst = selectedMessages.firstOrNull()
              if (msgFirst!=null) {
                        MessageLogicTrigger.setLikeStatus(msgFirst.seq.toString(), 1)
                      }

              // The alpha animation acts as a 1200 ms delay before dismiss so the Lottie can play,
              // while the listener is called at once.
              imageLike.play()
              imageLike.animate()
                .alpha(1f)
                .setDuration(1200).withEndAction {
                dismiss()
              }
              callback?.onOptionSelected(option, selectedMessages)
            }
          }
        }
        MessageOption.UNLIKE -> {
          imageUnlike.visibility = View.VISIBLE
          val msgFirst = selectedMessages.firstOrNull()
          if (msgFirst!=null) {
                    val likeStatus = MessageLogicTrigger.getLikeStatus(msgFirst.seq.toString())
                    if (likeStatus == 2) {
                      imageUnlike.setImageResource(R.drawable.im_icon_msg_option_unlike_selected)
                      imageUnlike.isSelected = true
                    } else {
                      imageUnlike.setImageResource(R.drawable.im_icon_msg_option_unlike)
                      imageUnlike.isSelected = false
                    }
                  }



          ViewClickUtils.throttleClick(imageUnlike) {
            // Any unlike tap resets the like animation.
            imageLike.progress = 0.0F
            // Tapping an active unlike clears the status without calling the listener. Otherwise
            // the status becomes 2 and the listener fires. Both paths close the window.
            if (imageUnlike.isSelected) {
              val msgFirst = selectedMessages.firstOrNull()
              if (msgFirst!=null) {
                        MessageLogicTrigger.setLikeStatus(msgFirst.seq.toString(), 0)
                      }

              imageUnlike.setImageResource(R.drawable.im_icon_msg_option_unlike)
            } else {
              val msgFirst = selectedMessages.firstOrNull()
              if (msgFirst!=null) {
                        MessageLogicTrigger.setLikeStatus(msgFirst.seq.toString(), 2)
                      }

              imageUnlike.setImageResource(R.drawable.im_icon_msg_option_unlike_selected)
              callback?.onOptionSelected(option, selectedMessages)
            }
            dismiss()
          }
        }
        else -> {
          // 其他选项不处理
        }
      }
    }

  }
}
