/*
 * Keeps a reusable paint, path and 4dp radius for drawing shapes for a TrackItemView.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.velbeno.utility.DensityUtil

import com.kwai.module.component.common.utils.GlobalData
import app.editor.scroll.TrackItemView

class TrackItemDrawer(private val itemView: TrackItemView) {

  private val paint = Paint()
  private val path = Path()
  private val radius =
      DensityUtil.dpToPx(GlobalData.app(),
          4f)

  /**
   * Goes along the top edge, then curves back from the top-right to the bottom-left with the
   * top-left as control point, and closes; the path is reset each call.
   */
  private val drawFn: (Canvas, Float, Float, Float, Float) -> Unit =
      { canvas, left, top, width, height ->
        path.reset()
        path.moveTo(left, top)
        path.lineTo(left + width, top)
        path.quadTo(left, top, left, top + height)
        path.close()
        canvas.drawPath(path, paint)
      }

}
