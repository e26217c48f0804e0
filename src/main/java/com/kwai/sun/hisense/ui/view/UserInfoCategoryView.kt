/*
 * A bold 18 sp pager tab title that scales between 67% and 100% as it enters or leaves selection,
 * on top of the base class's colour transition. onEnter grows it with enterPercent and onLeave
 * shrinks it with leavePercent, so both paths meet at the same sizes.
 */
package com.kwai.sun.hisense.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import com.kwai.robust.PatchProxy
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * @description: 简单tab
 */
class UserInfoCategoryView(context: Context) : ColorTransitionPagerTitleView(context) {
  companion object {
    const val MIN_SCALE = 0.67f
    const val MAX_SCALE = 1.0f
    /**
     * SCALE_RANGE must equal MAX_SCALE minus MIN_SCALE, so changing either limit means changing
     * this too.
     */
    const val SCALE_RANGE = 0.33f
  }

  init {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
  }

  override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    if (PatchProxy.isSupport(UserInfoCategoryView::class.java) && PatchProxy.applyVoidFourRefs(index, totalCount, enterPercent, leftToRight, this, UserInfoCategoryView::class.java, "1")) {
      return
    }
    super.onEnter(index, totalCount, enterPercent, leftToRight)
    // enterPercent 0.5 gives 0.67 + 0.165 = 0.835.
    val scale = MIN_SCALE + SCALE_RANGE * enterPercent
    scaleX = scale
    scaleY = scale
  }

  override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    if (PatchProxy.isSupport(UserInfoCategoryView::class.java) && PatchProxy.applyVoidFourRefs(index, totalCount, leavePercent, leftToRight, this, UserInfoCategoryView::class.java, "2")) {
      return
    }
    super.onLeave(index, totalCount, leavePercent, leftToRight)
    // leavePercent 1 gives 1.0 - 0.33 = 0.67, the same size as entering at 0.
    val scale = MAX_SCALE - SCALE_RANGE * leavePercent
    scaleX = scale
    scaleY = scale
  }
}
