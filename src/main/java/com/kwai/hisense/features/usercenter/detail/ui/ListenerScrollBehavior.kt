/*
 * Fades the attached child view out while the user drags a nested scroll and fades it back in when
 * the scroll stops. onStartNestedScroll records the scroll type and accepts every nested scroll.
 * onNestedPreScroll starts a 280 ms fade to transparent, and onStopNestedScroll starts a 280 ms
 * fade back to opaque. The shared fadeEnabled flag keeps a new fade-out from restarting while one
 * is already running.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ListenerScrollBehavior : CoordinatorLayout.Behavior<View> {

  /**
   * Cleared when a fade-out starts; set again when that fade-out ends or a stop fades the view
   * back in.
   */
  private var fadeEnabled = true

  constructor() : super()
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  /**
   * Despite its name, this holds the scroll type passed to the last onStartNestedScroll, not the
   * axes.
   */
  private var scrollAxes = 0

  override fun onStartNestedScroll(
      coordinatorLayout: CoordinatorLayout,
      child: View,
      directTargetChild: View,
      target: View,
      axes: Int,
      type: Int
  ): Boolean {
    if (PatchProxy.isSupport(ListenerScrollBehavior::class.java)) {
      val patchProxyResult = PatchProxy.apply(
          arrayOf<Any?>(coordinatorLayout, child, directTargetChild, target, axes, type),
          this, ListenerScrollBehavior::class.java, "3"
      )
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as Boolean
      }
    }
    // 记录开始时的滚动类型
    scrollAxes = type
    // Accepting regardless of axes ensures the pre-scroll and stop callbacks below are delivered.
    return true
  }

  override fun onNestedPreScroll(
      coordinatorLayout: CoordinatorLayout,
      child: View,
      target: View,
      dx: Int,
      dy: Int,
      consumed: IntArray,
      type: Int
  ) {
    if (PatchProxy.isSupport(ListenerScrollBehavior::class.java) && PatchProxy.applyVoid(
            arrayOf<Any?>(coordinatorLayout, child, target, dx, dy, consumed, type),
            this, ListenerScrollBehavior::class.java, "2"
        )
    ) {
      return
    }
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    // Non-RecyclerView targets count as scrollable; a RecyclerView already at its bottom returns
    // false, so no fade-out starts there.
    val canSliderUp = if (target is RecyclerView) target.canScrollVertically(1) else true
    // Type 0 is ViewCompat.TYPE_TOUCH, so only finger-driven scrolls fade the view out, never
    // flings.
    if (type == 0 && canSliderUp && fadeEnabled) {
      fadeEnabled = false
      // Cancelling first stops a running fade-in from competing with the new fade-out.
      child.animate()
          .cancel()
      child.animate()
          .alpha(0f)
          .setDuration(280)
          .withEndAction { fadeEnabled = true }
          .start()
    }
  }

  override fun onStopNestedScroll(
      coordinatorLayout: CoordinatorLayout,
      child: View,
      target: View,
      type: Int
  ) {
    if (PatchProxy.isSupport(ListenerScrollBehavior::class.java) && PatchProxy.applyVoidFourRefs(
            coordinatorLayout, child, target, type, this, ListenerScrollBehavior::class.java, "1"
        )
    ) {
      return
    }
    // type == TYPE_NON_TOUCH 会提供一次fling事件, 故可以开启渐变
    if (type == ViewCompat.TYPE_NON_TOUCH || scrollAxes == type) {
      fadeEnabled = true
      child.animate()
          .cancel()
      child.animate()
          .alpha(1f)
          .setDuration(280)
          .start()
    }
    super.onStopNestedScroll(coordinatorLayout, child, target, type)
  }
}
