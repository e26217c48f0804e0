/*
 * Drag gesture callbacks: start, each move's start point and translation, and end.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

interface TrackDragListener {

  fun beginDrag()

  fun drag(currentDragStartX: Float, currentDragStartY: Float,
           currentDragTranslationX: Float, currentDragTranslationY: Float)

  fun endDrag()

}
