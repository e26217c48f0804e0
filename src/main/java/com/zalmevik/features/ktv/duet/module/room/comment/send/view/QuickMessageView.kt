/*
 * Shows a row of quick-message chips: the view inflates a layout holding a LinearLayout, and
 * setItems fills it with one TextView per string, styled with the current background resource and
 * text color and wired to the current click listener. Those three settings are read only while
 * setItems builds the chips, so they must be set before setItems is called to affect the chips it
 * creates.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.send.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import display.ScreenUtils
import com.kwai.sun.hisense.util.util.ListUtils

class QuickMessageView : FrameLayout {
  // 快捷消息item容器
  private lateinit var mLineLayoutContent: LinearLayout
  // item背景
  @DrawableRes
  private var itemBackgroundResource: Int = R.drawable.bg_semi_f4f4fc
  // item文字颜色
  @ColorInt
  private var itemTextColor: Int = Color.parseColor("#FFE42C")
  // item点击事件
  private var itemClickListener: OnItemClickListener? = null

  /**
   * Every constructor delegates down to the four-argument one, so initView runs once whichever is
   * used; the four-argument FrameLayout constructor needs API 21 or later.
   */
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    initView(context)
  }

  fun setItems(list: List<String>?) {
    // A null or empty list sets the view to GONE. A non-empty list sets it back to VISIBLE.
    if (ListUtils.isEmpty(list)) {
      visibility = View.GONE
    } else {
      visibility = View.VISIBLE
    }
    // Clearing first makes each call replace the previous chips instead of appending to them; with
    // a null or empty list the row ends up empty.
    mLineLayoutContent.removeAllViews()
    list?.forEachIndexed { index, s ->
      val textView = TextView(context)
      textView.setBackgroundResource(itemBackgroundResource)
      textView.setTextColor(itemTextColor)
      textView.gravity = Gravity.CENTER
      textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
      textView.setPadding(ScreenUtils.dpToPx(12f), 0, ScreenUtils.dpToPx(12f), 0)
      textView.includeFontPadding = false
      textView.text = s
      // Width wraps the text plus its 12dp side padding and height fills the container; 2dp
      // margins on both sides leave a 4dp gap between neighbouring chips.
      val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
      layoutParams.marginStart = ScreenUtils.dpToPx(2f)
      layoutParams.marginEnd = ScreenUtils.dpToPx(2f)
      layoutParams.gravity = Gravity.CENTER_VERTICAL
      mLineLayoutContent.addView(textView, layoutParams)

      // 添加点击事件
      itemClickListener?.apply {
        // The listener is captured when the chip is built, so a listener set later reaches no
        // existing chip and a null one leaves the chips without click handling; the callback
        // receives the chip text and its position in the list.
        textView.clickWithTrigger() {
          this.onItemClick(s, index)
        }
      }
    }
  }

  fun initView(context: Context) {
    // In edit mode the layout is not inflated and mLineLayoutContent stays unassigned.
    if (isInEditMode) {
      return
    }
    LayoutInflater.from(context).inflate(R.layout.duet_view_quick_message, this)
    mLineLayoutContent = findViewById(R.id.ll_content)
  }

  fun setItemBackgroundResource(@DrawableRes backgroundResource: Int) {
    this.itemBackgroundResource = backgroundResource
  }

  fun setItemTextColor(@ColorInt textColor: Int) {
    this.itemTextColor = textColor
  }

  fun setOnItemClickListener(listener: OnItemClickListener?) {
    this.itemClickListener = listener
  }

  interface OnItemClickListener {
    fun onItemClick(item: String, position: Int)
  }
}
