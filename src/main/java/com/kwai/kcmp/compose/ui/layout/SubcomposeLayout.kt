/*
 * Hosts subcomposed content inside a native scroll view and keeps a scroll controller in step with
 * that view. It emits one node, vertical or horizontal, and its update block passes the layout
 * state, composition context, measure policy, locals and modifier on to that node. Native scroll,
 * scroll-end and pager drag-end events are scaled by density and reduced to one axis offset. That
 * offset updates the controller and is clamped against content size before the delta is
 * dispatched. scrollViewRef and scrollViewSize are shared between the node and two effects, and
 * the controller must be bound to the view before those events matter.
 */
package com.kwai.kcmp.compose.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.setValue
import applier.NodeApplier
import com.kwai.kcmp.compose.foundation.gestures.Orientation
import com.kwai.kcmp.compose.foundation.gestures.ScrollableState
import com.kwai.kcmp.compose.foundation.pager.PagerState
import com.kwai.kcmp.compose.scroller.applyContentOffset
import com.kwai.kcmp.compose.scroller.currentContentSize
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.UiComposable
import com.kwai.kcmp.compose.ui.materialize
import com.kwai.kcmp.compose.ui.node.ComposeUiNode
import com.kwai.kcmp.compose.ui.node.KNode
import com.kwai.kcmp.compose.ui.platform.LocalDensity
import com.kwai.kcmp.compose.ui.platform.LocalPlatformContext
import com.kwai.kcmp.compose.ui.unit.Constraints
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollView
import convert.scaledBy
import events.onLayoutFrameChanged
import extprops.scrollControllerKey
import geometry.Size
import scrollable.disallowNegativeOffset
import scrollable.dispatchScrollDelta
import scrollable.handlePagerDragEnd
import scrollable.handleScrollEnd
import scrollable.scrollController
import scrollview.HorizontalScrollView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 子合成布局的内部标记ID，用于标识可复用的插槽
 */
private val ReusedSlotId = object {
    // The marker is an anonymous object, so toString only gives it a readable name when printed.
    override fun toString(): String = "ReusedSlotId"
}

/**
 * 创建最多保留 [maxSlotsToRetain] 个插槽的复用策略
 */
fun SlotReusePolicy(maxSlotsToRetain: Int): SlotReusePolicy =
    FixedCountSlotReusePolicy(maxSlotsToRetain)

/**
 * 创建子合成布局，内部自动创建并记住 [SubcomposeLayoutState]
 *
 * @param modifier 应用于布局的修饰符
 * @param measurePolicy 测量策略，定义如何测量和创建子内容
 * @param scrollableState 滚动状态管理器
 * @param orientation 滚动方向，默认为垂直
 * @param scrollEnabled 是否允许滚动，默认为true
 */
@Composable
fun SubcomposeLayout(
    modifier: Modifier = Modifier,
    measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
    scrollableState: ScrollableState? = null,
    orientation: Orientation = Orientation.Vertical,
    scrollEnabled: Boolean = true,
) {
    // Remembering the state here keeps one SubcomposeLayoutState per call site across
    // recompositions.
    SubcomposeLayout(
        state = remember { SubcomposeLayoutState() },
        modifier = modifier,
        measurePolicy = measurePolicy,
        scrollableState = scrollableState,
        orientation = orientation,
        scrollEnabled = scrollEnabled,
    )
}

/**
 * 创建子合成布局
 * 根据滚动方向创建垂直或水平滚动视图，并把滚动视图的事件同步到滚动状态
 *
 * @param state 子合成布局状态
 * @param modifier 应用于布局的修饰符
 * @param measurePolicy 测量策略，定义如何测量和创建子内容
 * @param scrollableState 滚动状态管理器，如果为null则不执行操作
 * @param orientation 滚动方向，默认为垂直
 * @param scrollEnabled 是否允许滚动，默认为true
 */
@Composable
@UiComposable
fun SubcomposeLayout(
    state: SubcomposeLayoutState,
    modifier: Modifier = Modifier,
    measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
    scrollableState: ScrollableState? = null,
    orientation: Orientation = Orientation.Vertical,
    scrollEnabled: Boolean = true,
) {
    // scrollableState 必须提供，否则不执行操作
    if (scrollableState == null) {
        // Returning here emits no node, so nothing is composed or laid out without a scrollable
        // state.
        return
    }
    val compositeKeyHash = currentCompositeKeyHash
    // This context is handed to the state in the update block so that subcompositions run as
    // children of this composition.
    val compositionContext = rememberCompositionContext()
    val localMap = currentComposer.currentCompositionLocalMap
    /** 滚动视图引用，用于观察和更新状态 */
    var scrollViewRef by remember { mutableStateOf<KCMPScrollView?>(null) }
    val isVertical = orientation == Orientation.Vertical
    /** 滚动视图大小状态，用于跟踪布局尺寸变化 */
    var scrollViewSize by remember { mutableStateOf(Size.Zero) }
    // Composed modifiers are expanded against the current composer before the node receives them.
    val materialized = currentComposer.materialize(modifier)
    val isIOS = LocalPlatformContext.current.isIOS
    val density = LocalDensity.current
    // Both calls run on every composition, so orientation and platform changes reach the
    // controller even before the view exists.
    scrollableState.scrollController().updateOrientation(orientation)
    scrollableState.scrollController().updatePlatform(LocalPlatformContext.current.platform)

    // 滚动视图大小变化后更新滚动控制器
    LaunchedEffect(scrollViewSize) {
        // The effect is keyed on the size, so it reruns only when the view's frame changes, for
        // example once from Size.Zero to the first measured frame.
        scrollableState.scrollController().updateBounds()
    }

    // 滚动视图就绪后，绑定滚动控制器并配置滚动视图事件监听器
    LaunchedEffect(scrollViewRef, scrollableState) {
        // The factory sets scrollViewRef after the first run, and that change relaunches this
        // effect with a real view.
        if (scrollViewRef == null) {
            return@LaunchedEffect
        }
        scrollableState.scrollController().bindScrollView(scrollViewRef)
        scrollableState.scrollController().updateOrientation(orientation)
        // 将滚动控制器放入滚动视图的 ExtProps 中
        scrollViewRef?.getExtProps()?.put(scrollControllerKey, scrollableState.scrollController() as Any)
        val controller = scrollableState.scrollController()
        scrollViewRef?.getViewEvent()?.apply {
            // 添加布局事件监听，用于跟踪大小变化
            onLayoutFrameChanged {
                scrollViewSize = Size(it.width, it.height)
            }
            if (scrollableState is PagerState) {
                // A pager drag end is dropped when its offset is negative and negative offsets are
                // disallowed, or when it passes contentSize minus viewport. With content 3000 and
                // viewport 1000, an offset of 2100 is ignored.
                willDragEndBySync(isIOS) { params ->
                    val viewportSize = controller.viewportSize
                    val scaledParams = params.scaledBy(density.density)
                    val offset = (if (isVertical) scaledParams.offsetY else scaledParams.offsetX).toInt()
                    if (offset < 0 && scrollableState.disallowNegativeOffset() ||
                        offset > controller.contentSize - viewportSize
                    ) {
                        return@willDragEndBySync
                    }
                    scrollableState.handlePagerDragEnd(scaledParams, orientation)
                }
            }
            onScrollEnd { params ->
                val scaledParams = params.scaledBy(density.density)
                // The settled native offset is recorded before handleScrollEnd, so the end handler
                // sees the final position.
                controller.updateNativeOffset((if (isVertical) scaledParams.offsetY else scaledParams.offsetX).toInt())
                scrollableState.handleScrollEnd(scaledParams)
            }
            onScroll { params ->
                val scaledParams = params.scaledBy(density.density)
                val offset = (if (isVertical) scaledParams.offsetY else scaledParams.offsetX).toInt()
                controller.updateNativeOffset(offset)
                // While a programmatic target is set, events only track the native offset. The
                // target clears once both axes are within half the density; at density 3 that is
                // within 1.5.
                if (controller.targetOffset != null) {
                    // 正在滚向目标位置：到达目标附近（半个像素密度以内）时清除目标
                    val target = controller.targetOffset!!
                    val threshold = density.density * 0.5
                    if (abs(target.x - scaledParams.offsetX) <= threshold &&
                        abs(target.y - scaledParams.offsetY) <= threshold
                    ) {
                        controller.updateTargetOffset(null)
                    }
                    return@onScroll
                }
                // The delta is measured against the controller's own offset. An offset of 500
                // against 499.6 gives 0.4, which truncates to 0 and is skipped.
                val delta = offset - controller.scrollOffset
                if (delta.toInt() == 0) {
                    return@onScroll
                }
                val controllerContentSize = controller.contentSize
                val contentSize = scrollableState.currentContentSize()
                // When content shrinks below the controller's size, the size is kept large enough
                // for the current offset. With content 1500, old size 2000, viewport 800 and
                // offset 900, maxOffset is 700, so the size becomes max(1500, 1700) = 1700.
                if (contentSize < controllerContentSize) {
                    // 内容变少时，保证当前偏移仍在内容范围内
                    val maxOffset = max(0, contentSize - controller.viewportSize)
                    if (controller.scrollOffset > maxOffset) {
                        controller.updateContentSize(
                            max(contentSize, controller.scrollOffset.toInt() + controller.viewportSize)
                        )
                    } else {
                        controller.updateContentSize(contentSize)
                    }
                } else {
                    controller.updateContentSize(contentSize)
                }
                controller.updateBounds()
                // Remaining scroll room is the max offset minus the viewport minus the current
                // offset; it is null when no max is known.
                val remaining = if (controller.maxScrollOffset != null) {
                    controller.maxScrollOffset!! - controller.viewportSize - controller.scrollOffset
                } else {
                    null
                }
                if (offset < 0 && scrollableState.disallowNegativeOffset()) {
                    return@onScroll
                }
                // Past the end, the controller advances only by the remaining room. With a max of
                // 3000, viewport 800 and offset 2100, remaining is 100, so a delta of 150 moves
                // the offset to 2200. When no room is left, only the content offset is applied and
                // nothing is dispatched.
                if (remaining != null && delta > remaining) {
                    if (remaining.toInt() <= 0) {
                        scrollableState.applyContentOffset(offset, true)
                        return@onScroll
                    }
                    controller.updateScrollOffset(controller.scrollOffset + min(delta, remaining))
                } else {
                    // Without a limit, the offset is floored at 0 so the controller never goes
                    // negative.
                    controller.updateScrollOffset(max(0f, controller.scrollOffset + delta))
                }
                // The full, unclamped delta is dispatched before the content is moved to the
                // native offset.
                scrollableState.dispatchScrollDelta(delta)
                scrollableState.applyContentOffset(offset, true)
            }
        }
        // Flushing after all listeners are registered pushes the new event setup to the view at
        // once.
        scrollViewRef?.flush()
    }

    // The factory runs once per node; later changes arrive only through the update setters below.
    ComposeNode<KNode<KCMPScrollView>, NodeApplier>(
        factory = {
            val scrollView: KCMPScrollView = if (orientation == Orientation.Vertical) {
                // 垂直滚动：创建 KCMPScrollView
                KCMPScrollView()
            } else {
                // 水平滚动：创建 HorizontalScrollView
                HorizontalScrollView()
            }
            // 保存滚动视图引用，用于后续观察和更新
            scrollViewRef = scrollView
            KNode(scrollView) {
                // 配置滚动视图属性
                attr {
                    // Flex direction follows the scroll axis, so children stack along the
                    // direction that scrolls.
                    if (orientation == Orientation.Vertical) {
                        flexDirectionColumn()
                    } else {
                        flexDirectionRow()
                    }
                    isVerticalScroll(orientation == Orientation.Vertical)
                    // Scroll indicators are always hidden, and scrolling can be switched off
                    // through scrollEnabled.
                    showScrollerIndicator(false)
                    scrollEnable(scrollEnabled)
                }
                // 配置滚动视图事件监听器
                event {
                    // 添加布局事件监听，用于跟踪大小变化
                    onLayoutFrameChanged {
                        scrollViewSize = Size(it.width, it.height)
                    }
                }
                // prepare() finishes the view's setup once its attributes and events are declared.
                prepare()
            }
        },
        update = {
            set(state, state.setRoot)
            set(compositionContext, state.setCompositionContext)
            set(measurePolicy, state.setMeasurePolicy)
            set(localMap, ComposeUiNode.SetCompositionLocalMap)
            set(materialized, ComposeUiNode.SetModifier)
            set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            set(scrollableState) {
                // 当滚动视图被创建或重用后，重新绑定滚动控制器
                scrollViewRef = view as? KCMPScrollView
                scrollableState.scrollController().bindScrollView(scrollViewRef)
                scrollableState.scrollController().updateOrientation(orientation)
                // 将滚动控制器放入滚动视图的 ExtProps 中
                scrollViewRef?.getExtProps()?.put(scrollControllerKey, scrollableState.scrollController() as Any)
                // The size is seeded from the current render frame, or zero without one, so the
                // bounds effect fires without waiting for a layout event.
                scrollViewSize = Size(
                    scrollViewRef?.getRenderView()?.frame?.width ?: 0f,
                    scrollViewRef?.getRenderView()?.frame?.height ?: 0f,
                )
            }
        },
    )
    // When this composition was not skipped, the children are forced to recompose once changes are
    // applied, so subcomposed content sees new parameters.
    if (!currentComposer.skipping) {
        SideEffect {
            state.forceRecomposeChildren()
        }
    }
}
