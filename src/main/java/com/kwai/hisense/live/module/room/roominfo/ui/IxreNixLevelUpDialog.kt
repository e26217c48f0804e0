/*
 * Shows a level-up dialog for a room with the level number, title, subtitle, an optional action
 * button and an optional list of unlocked rights. The constructor inflates the layout and wires
 * the close button. bindRoomLevelUp fills the views and setActionInvoker wires the action button;
 * both return the dialog so calls can be chained. Each button reports its click with the
 * constructor's action text, then dismisses.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kwai.hisense.live.module.room.roominfo.model.RoomLevelUp
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.font2.FontManager
import app.filter2.RoomEventReporter

/**
 * The constructor's roomLevelUp supplies the click reports and the invoker's URL, while
 * bindRoomLevelUp's argument only fills the views, so the two can differ.
 */
class IxreNixLevelUpDialog(ctx: Context, private var roomLevelUp: RoomLevelUp) :
  Dialog(ctx, R.style.Theme_Dialog_Translucent) {
  /**
   * Lazy lookups resolve on first access, which comes after setContentView in init.
   */
  private val clDialogContainer by lazy { findViewById<ConstraintLayout>(R.id.cl_dialog_container) }
  private val imageRoomLevelUpClose by lazy { findViewById<ImageView>(R.id.image_room_level_up_close) }
  private val textRoomLevelUpLevel by lazy { findViewById<TextView>(R.id.text_room_level_up_level) }
  private val textRoomLevelUpTitle by lazy { findViewById<TextView>(R.id.text_room_level_up_title) }
  private val textRoomLevelUpMessage by lazy { findViewById<TextView>(R.id.text_room_level_up_message) }
  private val textRoomLevelUpAction by lazy { findViewById<TextView>(R.id.text_room_level_up_action) }
  private val constraintRoomLevelUpRightList by lazy { findViewById<ConstraintLayout>(R.id.constraint_room_level_up_right_list) } //等级权益
  private val linearRoomLevelUpRightList by lazy { findViewById<LinearLayout>(R.id.linear_room_level_up_right_list) } //等级权益

  init {
    setContentView(R.layout.ktv_dialog_room_level_up)
    imageRoomLevelUpClose.setOnClickListener {
      RoomEventReporter.reportRoomLevelPopupClick(roomLevelUp.action, "close")
      dismiss()
    }
    textRoomLevelUpLevel.typeface = FontManager.getDigitTypeface()
    // Back presses and outside taps do not dismiss the dialog.
    setCancelable(false)
    setCanceledOnTouchOutside(false)
  }

  fun setActionInvoker(invoker: (Dialog, url: String) -> Unit): IxreNixLevelUpDialog {
    textRoomLevelUpAction.setOnClickListener {
      RoomEventReporter.reportRoomLevelPopupClick(roomLevelUp.action, "button")
      // The dialog is dismissed first, then the invoker gets the dialog and the constructor's URL.
      dismiss()
      invoker(this, roomLevelUp.url)
    }
    return this
  }

  @SuppressLint("SetTextI18n")
  fun bindRoomLevelUp(roomLevelUp: RoomLevelUp): IxreNixLevelUpDialog {
    textRoomLevelUpLevel.text = roomLevelUp.level.toString()
    textRoomLevelUpTitle.text = roomLevelUp.title
    textRoomLevelUpMessage.text = roomLevelUp.subTitle

    // The button is shown only when both text and URL are non-empty; otherwise it keeps the
    // visibility set by the layout.
    if (roomLevelUp.action.isNotEmpty() && roomLevelUp.url.isNotEmpty()) {
      textRoomLevelUpAction.visibility = View.VISIBLE
      textRoomLevelUpAction.text = roomLevelUp.action
    }

    if (roomLevelUp.unlockRights.isNotEmpty()) {
      constraintRoomLevelUpRightList.visibility = View.VISIBLE


      val padding = DisplayUtils.dpToPx(4.0f)

      val textColor = Color.parseColor("#A8A4A3")

      // Adds one 12sp grey row per right, for example three rights give three rows, appended after
      // any children already in the list.
      roomLevelUp.unlockRights.forEach {
        val tv = TextView(context)
        tv.text = it
        tv.textSize = 12f
        tv.setTextColor(textColor)
        tv.setPadding(0, padding, 0, padding)
        linearRoomLevelUpRightList.addView(tv)
      }
    }


    return this
  }

  @SuppressLint("MissingSuperCall")
  override fun onStart() {
    super.onStart()

    try {
      val attributes = this.window?.attributes
      // verticalMargin is a fraction of the container's height, here minus 5%.
      attributes?.verticalMargin = -0.05f
    } catch (e: Exception) {
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (hasFocus) {
      // Lays out the container again once the dialog gains focus.
      clDialogContainer.requestLayout()
    }
  }

  override fun show() {
    super.show()
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, set after super.show() so the window spans the
    // full width and fits its content in height.
    window?.setLayout(-1, -2)
  }
}
