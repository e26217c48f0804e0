/*
 * Holds the mutable drawing state one CanvasShadowNode owns; its clearState resets all of it
 * except ready and timestamp.
 */
package app.draw

import android.content.Context
import app.layout4.LayoutHelper

class CanvasState(context: Context): LayoutHelper() {
  val drawState = TextPainter(context)

  val eventState = PathBuilder(context)

  // 清理状态时置空
  var canvas: CanvasWrapper? = null

  var ready = false

  val children: MutableList<Any> = mutableListOf()

  var timestamp = 0L

}
