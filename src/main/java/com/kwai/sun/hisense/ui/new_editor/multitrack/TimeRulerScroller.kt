/*
 * Extends EditScroller so that each scroll change passes the new scrollX and the horizontal delta
 * l - oldl to the listener from getScrollChangeListener, if one is set.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.util.AttributeSet

class TimeRulerScroller : EditScroller {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    super.onScrollChanged(l, t, oldl, oldt)
    getScrollChangeListener()?.onHorizontalScrollChanged(scrollX, l - oldl)
  }
}
