package draw

/** Told when a canvas renderer (app.draw.CanvasWrapper) has drawn, so its view can redraw. */
interface InvalidateListener {
    fun onInvalidate()
}
