/*
 * Builds two pointer-input handlers that run as suspending extensions of ConversationClient. The
 * first reads pointer events in an endless loop and turns single-finger press, move and release
 * into click, double-click and long-press callbacks. It uses two TimeoutTask timers keyed by
 * pagerId: one started on press for the long press, and one started on release that holds back the
 * single click for the double-tap window. A press with two or more pointers resets the state and
 * sets a transforming flag that blocks single-finger handling until the next single-finger press.
 * The second handler passes its lock flag and four scroll-edge holders to detectTransformGestures
 * and forwards each centroid, pan, zoom and rotation to onZoomGesture.
 */
package com.kwai.kcmp.compose.ui.input.pointer

import com.kwai.kcmp.compose.foundation.gestures.detectTransformGestures
import e1.l1_2

/**
 * 手势检测封装，支持点击，双击，长按等操作
 *
 * @param onPointerEvent                每个[PointerEvent]到来时先触发回调
 * @param onDoubleClick                 当双击事件发生时触发回调
 * @param onLongPress                   当长按事件发生时触发回调
 * @param onClick                       点击事件发生时触发回调
 */
internal fun tapGestureDetector(
    onPointerEvent: ((PointerEvent) -> Unit)? = null,
    pagerId: String,
    longPressTimeoutMillis: Long,
    touchSlop: Float,
    doubleTapTimeoutMillis: Long,
    doubleTapSlop: Float,
    onDoubleClick: ((PointerEvent) -> Unit)?,
    onLongPress: ((PointerEvent) -> Unit)?,
    onClick: ((PointerEvent) -> Unit)?
): suspend ConversationClient.() -> Unit = {

    // 是否正在变换中
    var isTransforming = false
    // 上一次点击时间
    var lastTapTime = 0L
    // 上一次点击位置
    var lastTapPosition = ez0.f_2.b.c()
    // 上一次手指按压位置
    var downPosition: ez0.f_2? = null
    // 上一次手指按压时间
    var downTime = 0L
    // 是否应该吞掉手指操作事件
    var shouldConsumeEvents = false
    // 最后一次手指释放事件
    var lastReleasePointer: PointerChange? = null
    // 最后一次手指按压事件
    var lastPressPointer: PointerChange? = null
    // 单击的任务
    var singleTapTimeoutTask: TimeoutTask? = null
    // 长按的任务
    var longPressTimeoutTask: TimeoutTask? = null

    // 重置整个状态
    fun reset() {
        // Leaves downPosition, downTime, lastTapTime and lastTapPosition alone, so a new press
        // still keeps the previous tap available for double-tap matching.
        isTransforming = false
        singleTapTimeoutTask?.cancel()
        longPressTimeoutTask?.cancel()
        lastReleasePointer = null
        lastPressPointer = null
    }

    awaitEachGesture {
        while (true) {
            val event = awaitPointerEvent()
            // Runs before any gesture logic, for every event, including cancel releases.
            onPointerEvent?.invoke(event)
            val pointers = event.changes

            when (event.type) {
                CanvasReadyEvent.Press -> {
                    // Cleared on every press, so consumption started by a long press lasts only
                    // until the next press.
                    shouldConsumeEvents = false
                    // 单指
                    if (pointers.size == 1) {
                        reset()
                        // 手指按下的位置
                        downPosition = pointers[0].position()
                        // 手指按下的时间
                        downTime = h01.a_2.a.a()
                        lastPressPointer = pointers[0]
                        // The long press comes from this timer, not from a release. The block
                        // re-checks the pointer, the transforming flag and consumption when it
                        // runs, and it passes onLongPress the press event captured here.
                        longPressTimeoutTask = TimeoutTask(pagerId, longPressTimeoutMillis.toInt()) {
                            val pressPointer = lastPressPointer
                            if (pressPointer != null && !isTransforming && !pressPointer.isConsumed() && onLongPress != null) {
                                // 触发长按事件
                                onLongPress.invoke(event)
                                // After this, the step at the end of the loop consumes every
                                // change of later events. Consuming the press pointer also makes
                                // the pending click check against lastPressPointer fail.
                                shouldConsumeEvents = true
                                pressPointer.consume()
                                singleTapTimeoutTask?.cancel()
                            }
                        }
                    } else if (pointers.size >= 2) {
                        // 多指
                        reset()
                        // While this is set, the single-pointer Move and Release branches do
                        // nothing.
                        isTransforming = true
                    }
                }
                CanvasReadyEvent.Release -> {
                    val nativeEvent = event.nativeEvent
                    // A cancel release clears the state, and continue skips the consumption step
                    // at the end of the loop.
                    if (nativeEvent != null && nativeEvent == "cancel") {
                        reset()
                        continue
                    }
                    if (pointers.size == 1 && !isTransforming) {
                        val singlePointer = pointers[0]
                        val currentTime = h01.a_2.a.a()
                        // 手指抬起位置
                        val pressPointPosition = singlePointer.position()
                        // 手指抬起位置和手指按下的位置的距离
                        val distance = downPosition?.run {
                            // The result is compared with touchSlop. With no recorded press
                            // position the distance is Float.MAX_VALUE, so the release is dropped.
                            val pressPoint = ez0.f_2.n(pressPointPosition, s())
                            ez0.f_2.i(pressPoint)
                        } ?: Float.MAX_VALUE
                        // 未达到按压要求
                        if (distance > touchSlop) {
                            // Clearing downPosition makes a later release without a new press fall
                            // back to Float.MAX_VALUE and be dropped too; continue skips the final
                            // consumption step.
                            downPosition = null
                            continue
                        }
                        // Example with doubleTapTimeoutMillis 300: press at 1000 and release at
                        // 1400 gives 400 ≥ 300, so no tap is reported. The distance part always
                        // holds here, since larger distances left the loop above.
                        val isMorePress = (currentTime - downTime) >= doubleTapTimeoutMillis && distance <= touchSlop
                        if (isMorePress) {
                            longPressTimeoutTask?.cancel()
                        }
                        // 至少是一次点击事件
                        if (!isMorePress) {
                            val releaseTime = h01.a_2.a.a()
                            // 上次点击的时间差
                            val timeInterval = releaseTime - lastTapTime
                            // 按下的位置与上一次的点击位置的距离
                            val touchPointDistance = downPosition?.run {
                                val pressPoint = ez0.f_2.n(s(), lastTapPosition)
                                ez0.f_2.i(pressPoint)
                            } ?: Float.MAX_VALUE
                            // lastTapTime is the release time of the previous single tap. Example
                            // with timeout 300: releases at 1000 and 1200 give 200, a double click
                            // if the press lies within doubleTapSlop of lastTapPosition.
                            if (timeInterval <= doubleTapTimeoutMillis && touchPointDistance <= doubleTapSlop) {
                                // 双击事件
                                lastTapTime = 0
                                if (!singlePointer.isConsumed()) {
                                    if (onDoubleClick != null) {
                                        onDoubleClick.invoke(event)
                                        singlePointer.consume()
                                        singleTapTimeoutTask?.cancel()
                                        // Consuming the first tap's release pointer makes the
                                        // pending single-tap block fail its check, so the first
                                        // tap of a double click is not also reported as a click.
                                        lastReleasePointer?.consume()
                                    }
                                }
                                longPressTimeoutTask?.cancel()
                            } else {
                                lastTapTime = releaseTime
                                // Stores this tap's press position for the next tap's
                                // doubleTapSlop check.
                                lastTapPosition = downPosition?.s() ?: singlePointer.position()
                                lastReleasePointer = singlePointer
                                singleTapTimeoutTask?.cancel()
                                // 触发点击事件
                                singleTapTimeoutTask = TimeoutTask(pagerId, doubleTapTimeoutMillis.toInt()) {
                                    val releasePointer = lastReleasePointer
                                    if (releasePointer != null && !releasePointer.isConsumed()) {
                                        val pressPointer = lastPressPointer
                                        // Also requires an unconsumed press pointer, so a press
                                        // whose long press already fired yields no click.
                                        if (pressPointer != null && !pressPointer.isConsumed() && onClick != null) {
                                            lastReleasePointer?.consume()
                                            onClick.invoke(event)
                                        }
                                    }
                                    longPressTimeoutTask?.cancel()
                                }
                            }

                        }
                    } else if (pointers.size >= 2) {
                        // 多指
                        reset()
                    }
                }
                CanvasReadyEvent.Move -> {
                    // A single-finger move only cancels the long-press timer. Whether a tap
                    // happens is decided again at release from the press position.
                    if (pointers.size == 1 && !isTransforming) {
                        val singlePointer = pointers[0]
                        // 手指当前位置
                        val pressPointPosition = singlePointer.position()
                        // 与手指按下的位置的距离
                        val distance = downPosition?.run {
                            val movePoint = ez0.f_2.n(pressPointPosition, s())
                            ez0.f_2.i(movePoint)
                        }
                        // distance is null when no press position is recorded, and then the timer
                        // is left running.
                        if (distance != null && distance > touchSlop) {
                            // 取消长按事件计时器
                            longPressTimeoutTask?.cancel()
                        }
                    }
                }
            }
            // Skipped when every change is already consumed; otherwise, after a long press, every
            // change is consumed, moves and releases included.
            if (shouldConsumeEvents && !event.changes.all { it.isConsumed() }) {
                event.changes.forEach { pointerInputChange ->
                    pointerInputChange.consume()
                }
            }
        }
    }
}


/**
 * 支持双指旋转手势检测
 * @param onZoomGesture                 变换手势回调
 */
internal fun zoomClickable(
    panZoomLock: Boolean,
    scrollTopConsumedByNative: l1_2<Boolean>,
    scrollLeftConsumedByNative: l1_2<Boolean>,
    scrollRightConsumedByNative: l1_2<Boolean>,
    scrollBottomConsumedByNative: l1_2<Boolean>,
    onZoomGesture: ((ez0.f_2, ez0.f_2, Float, Float) -> Unit)? = null,
): suspend ConversationClient.() -> Unit = {
    detectTransformGestures(
        panZoomLock = panZoomLock,
        scrollTopConsumedByNative,
        scrollLeftConsumedByNative,
        scrollRightConsumedByNative,
        scrollBottomConsumedByNative) { centroid,
                                            pan,
                                            zoom,
                                            rotation ->
        onZoomGesture?.invoke(centroid, pan, zoom, rotation)
    }
}
