/*
 * A FrameLayout that turns on nested scrolling for itself and agrees to take part in every nested
 * scroll that a descendant starts.
 */
package com.kwai.sun.hisense.ui.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParentHelper

class NestedDeliveryParentView : FrameLayout {
  var ctx: Context
  var attributeSet: AttributeSet
  private val nestedScrollingParentHelper: NestedScrollingParentHelper
  private val nestedScrollingChildHelper: NestedScrollingChildHelper

  constructor(ctx: Context, attributeSet: AttributeSet) : super(ctx, attributeSet) {
    this.ctx = ctx
    this.attributeSet = attributeSet
    isNestedScrollingEnabled = true
    nestedScrollingParentHelper = NestedScrollingParentHelper(this)
    nestedScrollingChildHelper = NestedScrollingChildHelper(this)
  }

  /**
   * Returning true for every child, target and axis means descendants always offer their nested
   * scroll events to this view.
   */
  override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
    return true
  }
}
