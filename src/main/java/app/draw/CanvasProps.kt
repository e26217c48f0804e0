/*
 * Holds canvas configuration set from view props; the shadow node reads it when it attaches a
 * canvas wrapper.
 */
package app.draw

import android.content.Context
import com.kwai.kcmp.component.kwui.android.component.canvas.CanvasConfig
import kwui.props.KwuiViewProps

class CanvasProps(context: Context): KwuiViewProps(context) {
  val canvasProps = CanvasConfig()

  var forceRedraw = false

  var backgroundColor2: Int? = null

  private var canvasEnabled = true

  /**
   * Sets imageSmoothingEnabled, which the next applyCanvasProps copies into the wrapper's
   * autoInvalidate flag.
   */
  public fun setDrawEnabled(value: Boolean) {
    canvasProps.imageSmoothingEnabled = value
  }

  public fun setClipEnabled(value: Boolean) {
    canvasProps.antiAlias = value
  }

}
