/*
 * Ties canvas props and state to one node. applyCanvasProps attaches a wrapper and pushes
 * configuration into it, and getCanvas returns that wrapper until clearState drops it.
 * onSizeChanged records the new size and emits an event.
 */
package app.draw

import android.content.Context
import app.props.PropsHolder
import kwui.props.BaseNode

open class CanvasShadowNode(context: Context,
                       props: CanvasProps = CanvasProps(context),
                       state: CanvasState = CanvasState(context),
                       eventEmitter: PropsHolder = PropsHolder(props)): BaseNode<CanvasState>(
  context, props, state, eventEmitter
) {

  val state: CanvasState = state

  fun clearState() {
    state.drawState.resetPaint()
    state.eventState.resetPath()
    state.canvas = null
    state.children.clear()
  }

  fun getCanvas(): CanvasWrapper? {
    return state.canvas
  }

  fun onSizeChanged(width: Int, height: Int) {
    props.setWidth(width.toFloat())
    props.setHeight(height.toFloat())

    // The payload pairs the current wall-clock milliseconds with the integer width and height as
    // received.
    val t = System.currentTimeMillis()
    val payload = TimedSizeResult(t, width, height)
    eventEmitter.dispatch("onSizeChanged", payload)
  }

  fun applyCanvasProps(canvas: CanvasWrapper) {
    state.canvas = canvas
    // Only imageSmoothingEnabled and imageSmoothingQuality are carried over; antiAlias is not read
    // here.
    val c = (props as CanvasProps).canvasProps
    canvas.autoInvalidate = c.imageSmoothingEnabled
    canvas.renderQuality = c.imageSmoothingQuality
  }

}
