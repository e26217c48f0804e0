/*
 * An AppBarLayout behavior that stops the app bar from scrolling past the point where a short
 * list's bottom meets the parent's bottom. onLayoutChild recomputes that limit from measured
 * heights, and setTopAndBottomOffset then clamps offsets against it. The RecyclerView has to be
 * passed in through setRecycleView first; while it or its adapter is missing, no limit is computed
 * or applied.
 */
package com.kwai.sun.hisense.ui.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.math.abs

/**
 * 底部填充的 AppBarLayout Behavior
 */
class BottomFillAppBarBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {

  private var mCurrentRecyclerView: RecyclerView? = null
  private var radioGroup: RadioGroup? = null
  private var recyclerViewH = 0
  /**
   * Largest upward offset allowed, in pixels; it is never negative and stays 0 until a layout with
   * an adapter has run.
   */
  private var maxScrollH = 0

  private fun calculateMaxScrollH(parent: CoordinatorLayout, abl: AppBarLayout) {
    if (PatchProxy.applyVoidTwoRefs(parent, abl, this, BottomFillAppBarBehavior::class.java, "3")) {
      return
    }
    // Without an adapter the heights from the previous layout are kept.
    if (mCurrentRecyclerView?.adapter == null) return
    val parentH = parent.measuredHeight
    val appBarLayoutH = abl.totalScrollRange
    recyclerViewH = mCurrentRecyclerView!!.measuredHeight
    // 最大滑动距离 = appBarLayout 可滑动范围 + 列表高度 - 父布局高度
    this.maxScrollH = appBarLayoutH - parentH + recyclerViewH
    if (this.maxScrollH < 0) {
      this.maxScrollH = 0
    }
  }

  fun setRecycleView(recyclerView: RecyclerView?) {
    mCurrentRecyclerView = recyclerView
  }

  override fun onLayoutChild(
      parent: CoordinatorLayout,
      abl: AppBarLayout,
      layoutDirection: Int,
  ): Boolean {
    if (PatchProxy.isSupport(BottomFillAppBarBehavior::class.java)) {
      val patchProxyResult = PatchProxy.applyThreeRefs(
          parent, abl, layoutDirection, this,
          BottomFillAppBarBehavior::class.java, "1"
      )
      if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as Boolean
    }
    calculateMaxScrollH(parent, abl)
    return super.onLayoutChild(parent, abl, layoutDirection)
  }

  override fun setTopAndBottomOffset(offset: Int): Boolean {
    if (PatchProxy.isSupport(BottomFillAppBarBehavior::class.java)) {
      val patchProxyResult = PatchProxy.applyOneRefs(offset, this,
          BottomFillAppBarBehavior::class.java, "2")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as Boolean
      }
    }
    var offsetResult = offset
    // 列表条目少于 8 个时，偏移量不超过 maxScrollH
    if (maxScrollH <= abs(offset) && mCurrentRecyclerView?.adapter != null) {
      if (mCurrentRecyclerView!!.adapter!!.itemCount < 8) {
        offsetResult = -maxScrollH
      }
    }
    return super.setTopAndBottomOffset(offsetResult)
  }
}
