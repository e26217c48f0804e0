/*
 * Adapts a subclass's item view to TrackItemHolder by casting it to TrackItemView and forwarding
 * drag, selection, clipping, segment and offset calls. Most members use an unchecked cast, so
 * getItemView2 must return a TrackItemView or they throw ClassCastException. drawTrack first
 * pushes the clip parameters into the view, then draws it clipped to and translated into the given
 * rectangle.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.Log
import android.view.View
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment

abstract class TrackAdapter<ItemView : View>(private val context: Context)
    : TrackItemHolder {

  abstract fun getItemView2(): ItemView

  override fun getItemView(): View = getItemView2()

  /**
   * The index is taken from the view's background color value.
   */
  override val trackIndex: Int
    get() = (getItemView2() as TrackItemView).getBgColor()

  /**
   * 设置为拖拽照片状态
   *
   * @param dragging  是否正在拖拽
   * @param isCurrent 是否是被拖拽的
   */
  override fun setDragging(dragging: Boolean, isCurrent: Boolean) {
    val view = getItemView2() as TrackItemView
    view.setDragState(dragging, isCurrent)
  }

  private var tag = javaClass.simpleName.plus("_TrackAdapter")
  private val clipRect = RectF()
  override fun drawTrack(canvas: Canvas, left: Float, top: Float, right: Float,
                         bottom: Float,
                         clipLeft: Float, clipLength: Float) {
    Log.d(tag,
        "drawOn->$left, $right, $top, $bottom, $clipLeft, $clipLength")
    getItemView2().apply {
      //此处设置裁剪部分的参数
      when (this) {
        is TrackItemView -> {
          setClipLeft(clipLeft)
        }
      }
      when (this) {
        is TrackItemView -> {
          setClipLength(clipLength)
        }
      }
      // Saving first lets restore undo both the clip and the translation for the caller's later
      // drawing. The translation makes the view draw from its own origin at (left, top).
      canvas.save()
      clipRect.set(left, top, right, bottom)
      canvas.clipRect(clipRect)
      canvas.translate(left, top)
      when (this) {
        is TrackItemView -> {
          drawOn(canvas)
        }
      }
      canvas.restore()
    }
  }

  private var visible = false
  override fun reset() {
    val trackItemView: TrackItemView = getItemView2() as TrackItemView
    trackItemView.reset()
  }

  override fun setSelected(selected: Boolean) {
    (getItemView2() as TrackItemView).setClipping(selected)
  }

  override fun setMoveEnabled(enabled: Boolean) {
    visible = enabled
  }

  /***
   * 设置为当前的拖拽
   * @param current
   */
  override fun setCurrentDragging(current: Boolean) {
    (getItemView2() as TrackItemView).setDrawDivider(current)
  }

  /**
   * 设置裁剪状态
   *
   * @param clipping
   */
  override fun setClipping2(clipping: Boolean) {
    val trackItemView = getItemView2() as TrackItemView
    trackItemView.setItemSelected(clipping)
    // Leaving clip mode zeroes the clip offset and length, so the next draw shows no leftover
    // clip.
    if (!clipping) {
      trackItemView.setClipLeft(0f)
      trackItemView.setClipLength(0f)
    }
  }

  override fun setSegment2(segmentInfo: Segment) {
    (getItemView2() as TrackItemView).setSegment(segmentInfo)
  }

  override fun getSegmentInfo2(): Segment {
    return (getItemView2() as TrackItemView).getSegmentInfo()
  }

  /**
   * Forwards the exact segment offset to the view's setTimelineScale.
   */
  override fun setOffset(trackSegmentExactOffset: Float) {
    val view = (getItemView2() as TrackItemView)
    view.setTimelineScale(trackSegmentExactOffset)
  }
}
