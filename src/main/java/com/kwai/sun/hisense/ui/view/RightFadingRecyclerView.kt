/*
 * A RecyclerView whose left and top fading edges always report zero strength, so only the right
 * and bottom edges can fade when fading edges are enabled.
 */
package com.kwai.sun.hisense.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

// 右边开启渐变效果的 RecyclerView
class RightFadingRecyclerView : RecyclerView {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  override fun getLeftFadingEdgeStrength(): Float {
    return 0F
  }

  override fun getTopFadingEdgeStrength(): Float {
    return 0F
  }
}
