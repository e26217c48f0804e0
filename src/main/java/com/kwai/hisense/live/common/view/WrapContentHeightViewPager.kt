/*
 * Makes a ViewPager as tall as its tallest child, where a plain ViewPager takes whatever height
 * its parent offers.
 */
package com.kwai.hisense.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager : ViewPager {

  constructor(context : Context) : super(context) {

  }

  constructor(context : Context, attrs : AttributeSet?)
          : super(context, attrs) {

  }

  /**
   * After the normal pass, each child is re-measured at the pager's width spec with unbounded
   * height, so children of 120 and 300 px give the pager a height of 300. If no child exceeds 0,
   * the height from super stays.
   */
  override fun onMeasure(widthMeasureSpec : Int, heightMeasureSpec : Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val childCount : Int = getChildCount()
    var maxHeight : Int = 0
    var measureSpec : Int = widthMeasureSpec
    for(i in 0 until childCount) {
      val childAt : View = getChildAt(i)
      childAt.measure(measureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
      val measuredHeight : Int = childAt.getMeasuredHeight()
      if(measuredHeight > maxHeight) {
        maxHeight = measuredHeight
      }
    }
    if(maxHeight > 0) {
      setMeasuredDimension(getMeasuredWidth(), maxHeight)
    }
  }

}
