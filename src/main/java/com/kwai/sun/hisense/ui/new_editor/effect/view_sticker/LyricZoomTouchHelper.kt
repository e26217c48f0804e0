/*
 * Turns touch events on a container of lyric stickers into matrix transforms. One finger drags the
 * selected sticker, a finger on its bottom-right handle scales and rotates it about its centre,
 * two fingers pinch-scale and rotate it, and a press on its top-left handle removes it.
 * ZoomItemTouchListener holds the gesture state: on each down it calls selectItemAt to pick a
 * sticker, and on each move it rebuilds baseMatrix from downMatrix and passes it to
 * adjustLocation. adjustLocation stores the moved corners on the view and a padded bounding box in
 * the holder's locationState, which the next selectItemAt hit test reads back.
 */
package com.kwai.sun.hisense.ui.new_editor.effect.view_sticker

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Keeps the sticker holders, the current selection and the two matrices shared by the touch
 * listener and the helper methods. Callers report drags and zooms through listener.
 */
class LyricZoomTouchHelper(
    private val context: Context,
    val container: FrameLayout,
    val listener: ZoomListener
) {
    /**
     * Searched from the last index down by selectItemAt, so later entries are hit-tested first.
     */
    private var items: MutableList<LyricStickerHolder> = arrayListOf()
    /**
     * Set on ACTION_DOWN and on each move; its corner points are what the handles and the centre
     * are measured from.
     */
    private var selectedView: LyricZoomContainerView? = null
    /**
     * Index into items, or -1 when no sticker is selected; every gesture branch checks it before
     * reading items.
     */
    private var selectedIndex = 0

    /**
     * Working matrix for the gesture. Each move resets it to downMatrix and then applies the new
     * offset, scale or rotation, so changes never pile up from one event to the next.
     */
    private var baseMatrix: Matrix = Matrix()
    /**
     * Snapshot of the matrix when a finger first goes down, or when a second finger goes down.
     */
    private var downMatrix = Matrix()

    /**
     * onDrag gets the offset since the finger went down; onZoom gets degrees and a scale relative
     * to that same state. In this class onLocationCommitted is called only from removeCurrentItem.
     */
    interface ZoomListener {
        fun onLocationCommitted(zoomContainer: LyricZoomContainerView, transform: LyricStickerHolder.StickerTransform)
        fun onDrag(index: Int, moveX: Float, moveY: Float)
        fun onZoom(index: Int, degree: Float, scale: Float)
    }

    /**
     * 调整位置
     */
    private fun adjustLocation(matrix: Matrix, view: LyricZoomContainerView) {
        // Applies the affine part of the matrix to the four corners of the visible lyric
        // rectangle: (0,0), (w,0), (0,h) and (w,h). The perspective entries are ignored.
        val mapArray = FloatArray(9)
        matrix.getValues(mapArray)

        val bRect = Rect()

        view.lyricItemView.getGlobalVisibleRect(bRect)

        val bWidth = bRect.width()
        val bHeight = bRect.height()

        val minX0 = mapArray[Matrix.MTRANS_X]
        val minY0 = mapArray[Matrix.MTRANS_Y]
        view.leftTop.set(minX0, minY0)

        // Top-right corner (w,0): x = scaleX·w + transX, y = skewY·w + transY.
        val minX1 = mapArray[Matrix.MSCALE_X] * bWidth + mapArray[Matrix.MTRANS_X]

        val minY1 = mapArray[Matrix.MSKEW_Y] * bWidth + mapArray[Matrix.MTRANS_Y]
        view.downPoint.set(minX1, minY1)

        // Bottom-left corner (0,h): x = skewX·h + transX, y = scaleY·h + transY.
        val minX2 = mapArray[Matrix.MSKEW_X] * bHeight + mapArray[Matrix.MTRANS_X]

        val minY2 = mapArray[Matrix.MSCALE_Y] * bHeight + mapArray[Matrix.MTRANS_Y]
        view.lastPoint.set(minX2, minY2)

        val minX3 = mapArray[Matrix.MSCALE_X] * bWidth + mapArray[Matrix.MSKEW_X] * bHeight +
                mapArray[Matrix.MTRANS_X]

        val minY3 = mapArray[Matrix.MSKEW_Y] * bWidth + mapArray[Matrix.MSCALE_Y] * bHeight +
                mapArray[Matrix.MTRANS_Y]

        view.rightBottom.set(minX3, minY3)

        // Padding added on every side of the hit box. Corner x values spanning 100..300 give a box
        // from 70 to 330.
        val width = 30f

        val minX = min(minX3, min(minX2, min(minX0, minX1))) - width

        val maxX = max(minX3, max(minX2, max(minX0, minX1))) + width

        val minY = min(minY3, min(minY2, min(minY0, minY1))) - width
        val maxY = max(minY3, max(minY2, max(minY0, minY1))) + width
        // The fields named scale and rotation hold the right and bottom edges of the padded box.
        // selectItemAt reads all four fields back as a Rect's left, top, right and bottom.
        items!![selectedIndex].locationState.positionX = minX
        items!![selectedIndex].locationState.positionY = minY
        items!![selectedIndex].locationState.scale = maxX
        items!![selectedIndex].locationState.rotation = maxY
        items!![selectedIndex].zoomContainer.setMatrix(matrix)
    }

    /**
     * 贴纸的触摸事件监听
     */
    inner class ZoomItemTouchListener : View.OnTouchListener {
        /**
         * mode starts at 0, which is the NONE value. DRAG, ZOOM and DOUBLE_ZOOM are set by the
         * down and move branches, and ACTION_UP and ACTION_POINTER_UP reset mode to NONE.
         */
        var NONE = 0
        val DRAG = 1
        val ZOOM = 2
        val DOUBLE_ZOOM = 3
        var mode = 0
        val startPoinF = PointF()
        var midP: PointF? = null

        // 原来图尺寸的  1/2 长度
        var imgLengHalf = 0f

        var oldRotation = 0f
        var baseValue = 0f
        var downX = 0f
        var downY = 0f
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Only the first pointer's position is kept, so single-finger moves are measured from
            // that pointer.
            downX = event.x
            downY = event.y

            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    baseValue = 0f
                    startPoinF[event.x] = event.y

                    selectItemAt(event.x, event.y)

                    if (selectedIndex != -1) {
                        selectedView = items!![selectedIndex].zoomContainer
                        // downMatrix takes a copy, so later edits to baseMatrix leave the
                        // gesture's starting state intact.
                        baseMatrix = selectedView!!.matrix
                        downMatrix.set(baseMatrix)
                        mode = DRAG

                        // 右下角 找准位置去按住
                        val otherArea = 50f
                        // Handles are 100-pixel squares centred on the stored corners. A
                        // rightBottom at (400,600) gives a handle covering 350..450 by 550..650.
                        val delRect = Rect((selectedView!!.rightBottom.x - otherArea).toInt(),
                            (selectedView!!.rightBottom.y - otherArea).toInt(),
                            (selectedView!!.rightBottom.x + otherArea).toInt(),
                            (selectedView!!.rightBottom.y + otherArea).toInt())

                        // 左上角 找准位置去按住
                        val delRect2 = Rect((selectedView!!.leftTop.x - otherArea).toInt(),
                            (selectedView!!.leftTop.y - otherArea).toInt(),
                            (selectedView!!.leftTop.x + otherArea).toInt(),
                            (selectedView!!.leftTop.y + otherArea).toInt())

                        // The bottom-right handle is checked first, so a touch inside both squares
                        // zooms rather than deletes.
                        if (delRect.contains(downX.toInt(), downY.toInt())) {
                            // 计算 图片的中心点
                            val centerP = midPoint(selectedView!!.leftTop, selectedView!!.rightBottom)
                            midP = centerP

                            // 计算 从中心点（图片），到图片右下角某个点的 长度
                            imgLengHalf = spacing(centerP, selectedView!!.rightBottom)
                            // 获得旋转的角度
                            oldRotation =
                                rotation(centerP, startPoinF)

                            // 点下缩放和旋转
                            mode = ZOOM
                        } else if (delRect2.contains(downX.toInt(), downY.toInt())) {
                            // 点下删除
                            removeCurrentItem()
                        }
                    }
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // 多点触摸
                    mode = NONE

                    if (selectedIndex != -1) {
                        val centerP = midPoint(selectedView!!.leftTop, selectedView!!.rightBottom)
                        midP = centerP

                        // 计算 从中心点（图片），到图片右下角某个点的 长度
                        imgLengHalf = spacing(centerP, selectedView!!.rightBottom)
                        oldRotation = rotationforTwo(event)
                        baseValue = 0f
                        // Re-anchors the gesture at the current matrix, so pinching continues from
                        // whatever drag or zoom came before.
                        downMatrix.set(baseMatrix)
                    }
                }
                MotionEvent.ACTION_POINTER_UP -> mode = NONE
                MotionEvent.ACTION_MOVE -> {

                    // 双指操作
                    if (event.pointerCount == 2) {
                        if (selectedIndex != -1) {
                            mode = DOUBLE_ZOOM

                            val x = event.getX(0) - event.getX(1)
                            val y = event.getY(0) - event.getY(1)
                            val value = sqrt((x * x + y * y).toDouble()).toFloat()
                            val rotation = rotationforTwo(event) - oldRotation

                            // The first two-finger move only records the finger gap. baseValue is
                            // reset on ACTION_DOWN and ACTION_POINTER_DOWN.
                            if (baseValue == 0f) {
                                baseValue = value
                            } else {
                                val scale = value / baseValue

                                // 缩放加旋转
                                val valInvalidScale = value - baseValue
                                // Scale and rotation are applied only once the finger gap has
                                // changed by at least 15 pixels. A gap going from 200 to 260 gives
                                // a scale of 1.3, while a pure twist with an unchanged gap leaves
                                // the matrix as it was.
                                if (valInvalidScale >= 15 || valInvalidScale <= -15) {
                                    baseMatrix!!.set(downMatrix)
                                    baseMatrix.postScale(scale, scale, midP!!.x, midP!!.y)
                                    baseMatrix.postRotate(rotation, midP!!.x, midP!!.y)
                                }
                            }
                        }
                    } else if (event.pointerCount == 1) {
                        if (selectedIndex != -1) {
                            if (mode == DRAG) {// 移动
                                // Drag is applied only while the finger stays at least 50 pixels
                                // from the side edges and 100 pixels from the top and bottom
                                // limits.
                                if (downX < container.width - 50 && downX > 50 && downY > 100 && downY < container.height + container.top - 100) {
                                    baseMatrix!!.set(downMatrix)
                                    // The offset is measured from the down point and applied on
                                    // top of downMatrix, so each move sets the total offset
                                    // directly.
                                    val moveX = downX - startPoinF.x
                                    val moveY = downY - startPoinF.y
                                    listener.onDrag(selectedIndex, moveX, moveY)
                                    baseMatrix!!.postTranslate(moveX, moveY)
                                }
                            } else if (mode == ZOOM) {
                                val newP = PointF(downX, downY)
                                val currentLength = spacing(startPoinF, newP)
                                val currentRotation = rotation(midP!!, newP) - oldRotation

                                // Zooming starts only after the finger has moved more than 10
                                // pixels from where it pressed.
                                if (currentLength > 10f) {
                                    // The scale is the ratio of the finger's distance from the
                                    // centre to the original centre-to-corner distance. A finger
                                    // 150 away with imgLengHalf 100 gives 1.5.
                                    val scale = spacing(midP!!, newP) / imgLengHalf
                                    listener.onZoom(selectedIndex, currentRotation, scale)
                                    baseMatrix!!.set(downMatrix)
                                    baseMatrix.postScale(scale, scale, midP!!.x, midP!!.y)
                                    baseMatrix.postRotate(currentRotation, midP!!.x, midP!!.y)
                                }
                            }
                        }
                    }
                    // Any active mode pushes the updated matrix into the view and refreshes the
                    // stored corners and hit box.
                    if (mode != NONE && selectedIndex != -1) {
                        selectedView = items!![selectedIndex].zoomContainer

                        // 图片的变换
                        adjustLocation(baseMatrix, selectedView!!)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    mode = NONE
                }
            }
            // Every event is consumed so that the later move and up events of the gesture keep
            // reaching this listener.
            return true
        }

        // 计算两个点的中心点
        fun midPoint(a: PointF, b: PointF): PointF {
            val mid = PointF()
            mid[(a.x + b.x) / 2] = (a.y + b.y) / 2
            return mid
        }

        // 计算两个触摸点之间的距离,在事件的down和move中使用
        fun spacing(p1: PointF, p2: PointF): Float {
            // Euclidean distance between the two points.
            val x = p1!!.x - p2!!.x
            val y = p1.y - p2.y
            return sqrt((x * x + y * y).toDouble()).toFloat()
        }

        // 计算两个触摸点之间的方向,在事件的down和move中使用
        fun rotation(p1: PointF, p2: PointF): Float {
            // Angle in degrees, from -180 to 180, of the vector from p2 to p1. Move handlers
            // subtract the angle taken at press time to get the turn.
            val x = (p1.x - p2.x).toDouble()
            val y = (p1.y - p2.y).toDouble()
            val radians = atan2(y, x)

            // 把弧度转换为角度
            return Math.toDegrees(radians).toFloat()
        }

        //双指触摸时计算两指之间的角度
        fun rotationforTwo(event: MotionEvent): Float {
            // Angle in degrees of the line from pointer 1 to pointer 0. Its change since
            // ACTION_POINTER_DOWN gives the two-finger rotation.
            val deltaX = (event.getX(0) - event.getX(1)).toDouble()
            val deltaY = (event.getY(0) - event.getY(1)).toDouble()
            val radians = atan2(deltaY, deltaX) //radians是得到的弧度值

            // 把弧度转换为角度
            return Math.toDegrees(radians).toFloat()
        }
    }

    /**
     * 删除当前选中的
     */
    private fun removeCurrentItem() {
        // The listener is told about the selected view and its state before the view and its
        // holder are removed. selectedIndex then becomes -1, so later moves do nothing until a new
        // press selects a sticker.
        if (selectedIndex == -1) {
            return
        }
        if (selectedView != null) {
            listener.onLocationCommitted(selectedView!!, items!![selectedIndex].locationState)
        }
        container.removeView(items!![selectedIndex].zoomContainer)
        items!!.removeAt(selectedIndex)
        selectedIndex = -1
    }

    /**
     * Clears the selected flag on the highest-indexed selected item only, then hit-tests from the
     * last item down. The first match is brought to the front and becomes the selection, and if
     * nothing matches selectedIndex stays -1.
     */
    private fun selectItemAt(x: Float, y: Float) {
        // 遍历处理所有选中的，都重置成不是选中
        for (i in items!!.indices.reversed()) {
            if (items!![i].locationState.selected) {
                items!![i].locationState.selected = false
                break
            }
        }

        // 重现遍历，寻找被选中的
        selectedIndex = -1
        for (i in items!!.indices.reversed()) {
            val item = items!![i]

            val minX0 = item.locationState.positionX
            val minY0 = item.locationState.positionY
            val minX00 = item.locationState.scale
            val minY00 = item.locationState.rotation

            // Integer box built from the edges that adjustLocation stored, padding included.
            val rect = Rect(minX0.toInt(), minY0.toInt(), minX00.toInt(), minY00.toInt())

            if (rect.contains(x.toInt(), y.toInt())) {
                // 自己选中，则拿之置于前端，
                item.zoomContainer.bringToFront()
                item.locationState.selected = true

                selectedIndex = i
                break
            } else {
                selectedIndex = -1
            }
        }
    }
}
