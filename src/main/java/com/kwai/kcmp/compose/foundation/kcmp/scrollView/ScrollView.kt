/*
 * Builds a scroll container that wraps a native vertical or horizontal scroll view in a compose
 * node, with an inner content node laid out as a column or a row. ScrollView creates the native
 * view through a remembered factory and stores it in a shared MutableState. The inner node's
 * factory then passes its inner view to a callback that attaches it to that stored view, so the
 * outer factory has to run first. Each scroll event moves the content node opposite to the offset,
 * scaled by density, and is then forwarded to the caller's onScroll. Scroll props travel as a
 * modifier element.
 */
package com.kwai.kcmp.compose.foundation.kcmp.scrollView

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.kwai.kcmp.compose.foundation.kcmp.scrollView.ScrollViewElement
import com.kwai.kcmp.compose.foundation.layout.ColumnMeasure
import com.kwai.kcmp.compose.foundation.layout.RowMeasure
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.composed
import com.kwai.kcmp.compose.ui.materialize
import com.kwai.kcmp.compose.ui.node.ComposeUiNode
import com.kwai.kcmp.compose.ui.node.KNode
import com.kwai.kcmp.compose.ui.node.LayoutNode
import com.kwai.kcmp.compose.ui.platform.LocalDensity
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollEventParams
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollInnerView
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollStateParams
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollView
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollViewEvent
import geometry.Offset
import horizontal.KCMPHorizontalScrollView
import kotlin.jvm.internal.Ref

/**
 * Emits the inner content node that wraps a fresh KCMPScrollInnerView and lays out the children as
 * a column when isVertical is true, or as a row otherwise.
 */
@Composable
fun KCMPScrollContentView(
    isVertical: Boolean,
    ref: ((KCMPScrollInnerView) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val measurePolicy = if (isVertical) ColumnMeasure.columnMeasurePolicy() else RowMeasure.rowMeasurePolicy()
    val scopeId = currentCompositeKeyHash
    val current = currentComposer.currentCompositionLocalMap
    // Only the empty Modifier is materialized, so this node carries no modifiers from the caller.
    val mergedModifiers = currentComposer.materialize(Modifier)
    // The factory is keyed on ref, so a node that is created later calls the current callback.
    val factory = remember(ref) { { createContentNode(ref) } }
    ReusableComposeNode<ComposeUiNode, Applier<Any>>(
        factory = factory,
        update = {
            set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            set(current, ComposeUiNode.SetResolvedCompositionLocals)
            set(scopeId, ComposeUiNode.SetCompositeKeyHash)
            set(mergedModifiers, ComposeUiNode.SetModifier)
        },
        content = content
    )
}

/**
 * The inner view goes to ref before it is wrapped in a KNode; this is how ScrollView receives the
 * view and attaches it to the native scroll view.
 */
private fun createContentNode(
    ref: ((KCMPScrollInnerView) -> Unit)?
): ComposeUiNode {
    return KNode(KCMPScrollInnerView().also {
        ref?.invoke(it)
    }, config = ::noOpNodeConfig)
}

/**
 * Config for the inner view does nothing, so the content node registers no events of its own.
 */
private fun noOpNodeConfig(node: KCMPScrollInnerView) = Unit

/**
 * Packs the six scroll props into a ScrollViewElement; composed delays building it until the
 * modifier is materialized in ScrollView.
 */
internal fun Modifier.KCMPScrollViewProps(
    bounces: Boolean,
    isVertical: Boolean,
    scrollEnabled: Boolean,
    scrollEventThrottle: Number,
    showsScrollIndicator: Boolean,
    directionalLockEnabled: Boolean
): Modifier = composed {
    Modifier.then(
        ScrollViewElement(
            bounces,
            isVertical,
            scrollEnabled,
            scrollEventThrottle,
            showsScrollIndicator,
            directionalLockEnabled
        )
    )
}

/**
 * Public scroll container that forwards props through the modifier, native events through the
 * factory, and lays out content in a KCMPScrollContentView.
 */
@Composable
fun ScrollView(
    modifier: Modifier = Modifier,

    // ----- Props -----
    bounces: Boolean = true,
    isVertical: Boolean = true,
    scrollEnabled: Boolean = false,
    scrollEventThrottle: Number = 400,
    directionalLockEnabled: Boolean = false,
    showsScrollIndicator: Boolean = true,

    // ----- Events -----
    onScroll: ((KCMPScrollEventParams) -> Unit)? = null,
    onMomentumScrollBegin: ((KCMPScrollEventParams) -> Unit)? = null,
    onMomentumScrollEnd: ((KCMPScrollEventParams) -> Unit)? = null,
    onReachStart: ((KCMPScrollEventParams) -> Unit)? = null,
    onReachEnd: ((KCMPScrollEventParams) -> Unit)? = null,
    onBeginDrag: ((KCMPScrollEventParams) -> Unit)? = null,
    onEndDrag: ((KCMPScrollEventParams) -> Unit)? = null,
    onScrollStateChanged: ((KCMPScrollStateParams) -> Unit)? = null,
    onContentSizeChanged: ((KCMPScrollEventParams) -> Unit)? = null,
    ref: ((KCMPScrollView) -> Unit)? = null,

    content: @Composable () -> Unit,
) {
    // Density is read as a plain float and is also a remember key below, so a density change
    // produces a new native view.
    val density = LocalDensity.current.density
    val scopeId = currentCompositeKeyHash
    val current = currentComposer.currentCompositionLocalMap
    val mergedModifiers = currentComposer.materialize(
        modifier.KCMPScrollViewProps(
            bounces,
            isVertical,
            scrollEnabled,
            scrollEventThrottle,
            showsScrollIndicator,
            directionalLockEnabled
        )
    )
    // 保存原生滚动视图引用，内容视图创建后挂载到这里。
    val scrollState = remember { mutableStateOf<KCMPScrollView?>(null) }
    // A change to the orientation, ref, density or any event callback yields a new factory lambda.
    // The same values otherwise reuse the previous one.
    val factory = remember(
        isVertical,
        ref,
        density,
        onScroll,
        onMomentumScrollBegin,
        onMomentumScrollEnd,
        onReachStart,
        onReachEnd,
        onBeginDrag,
        onEndDrag,
        onScrollStateChanged,
        onContentSizeChanged
    ) {
        {
            // This runs each time a node is inserted; it builds a fresh native view and fills
            // scrollState.
            createScrollViewNode(
                isVertical = isVertical,
                ref = ref,
                scrollStateState = scrollState,
                onScroll = onScroll,
                density = density,
                onMomentumScrollBegin = onMomentumScrollBegin,
                onMomentumScrollEnd = onMomentumScrollEnd,
                onReachStart = onReachStart,
                onReachEnd = onReachEnd,
                onBeginDrag = onBeginDrag,
                onEndDrag = onEndDrag,
                onScrollStateChanged = onScrollStateChanged,
                onContentSizeChanged = onContentSizeChanged
            )
        }
    }

    // A factory is called only when a node is inserted. Keying the group on it makes the old node
    // leave and a new one, with its content, be built whenever a key above changes.
    key(factory) {
    // The update block builds a new ScrollMeasurePolicy instance on every recomposition.
    ReusableComposeNode<ComposeUiNode, Applier<Any>>(
        factory = factory,
        update = {
            set(ScrollMeasurePolicy(isVertical), ComposeUiNode.SetMeasurePolicy)
            set(current, ComposeUiNode.SetResolvedCompositionLocals)
            set(scopeId, ComposeUiNode.SetCompositeKeyHash)
            set(mergedModifiers, ComposeUiNode.SetModifier)
        }
    ) {
        // 内容节点：创建内容视图并挂载到原生滚动视图。
        val storeRef = remember {
            { contentView: KCMPScrollInnerView -> updateScrollView(scrollState, contentView) }
        }
        // The content node is created after its parent's factory has filled scrollState, so
        // storeRef can attach the inner view. Because storeRef is remembered inside key(factory),
        // it is rebuilt together with the node.
        KCMPScrollContentView(
            isVertical = isVertical,
            ref = storeRef,
            content = content
        )
    }
    }
}

/**
 * Returns whatever native view the state holds at the moment, which is null until a factory has
 * stored one.
 */
private fun unwrapScrollState(
    stateState: MutableState<KCMPScrollView?>
): KCMPScrollView? = stateState.value

/**
 * Creates the native scroll view, publishes it to ref and to the shared state, and wraps it in a
 * KNode whose native events are wired to the given callbacks.
 */
private fun createScrollViewNode(
    isVertical: Boolean,
    ref: ((KCMPScrollView) -> Unit)?,
    scrollStateState: MutableState<KCMPScrollView?>,
    onScroll: ((KCMPScrollEventParams) -> Unit)?,
    density: Float,
    onMomentumScrollBegin: ((KCMPScrollEventParams) -> Unit)?,
    onMomentumScrollEnd: ((KCMPScrollEventParams) -> Unit)?,
    onReachStart: ((KCMPScrollEventParams) -> Unit)?,
    onReachEnd: ((KCMPScrollEventParams) -> Unit)?,
    onBeginDrag: ((KCMPScrollEventParams) -> Unit)?,
    onEndDrag: ((KCMPScrollEventParams) -> Unit)?,
    onScrollStateChanged: ((KCMPScrollStateParams) -> Unit)?,
    onContentSizeChanged: ((KCMPScrollEventParams) -> Unit)?
): ComposeUiNode {
    // 纵向使用 KCMPScrollView，否则使用横向滚动视图。
    val scrollView: KCMPScrollView = if (isVertical) KCMPScrollView(true) else KCMPHorizontalScrollView(true)
    // 将原生视图回传给调用方
    ref?.invoke(scrollView)
    // The view must be stored before the content node is created, because updateScrollView asserts
    // that the state is non-null.
    storeScrollViewRef(scrollStateState, scrollView)
    // 滚动时同步内容节点的偏移。
    val scrollNodeRef = Ref.ObjectRef<LayoutNode?>()
    // This wrapper is always installed, even when onScroll is null, so the content keeps following
    // the scroll position.
    val onScrollWithOffset: (KCMPScrollEventParams) -> Unit = { params ->
        syncContentOffset(
            scrollNodeRef = scrollNodeRef,
            onScroll = onScroll,
            isVertical = isVertical,
            density = density,
            params = params
        )
    }

    // 在原生视图上注册滚动事件。
    val node = KNode(
        nativeView = scrollView,
        config = {
            event(
                registerScrollListeners(
                    onScroll = onScrollWithOffset,
                    onMomentumScrollBegin = onMomentumScrollBegin,
                    onMomentumScrollEnd = onMomentumScrollEnd,
                    onReachStart = onReachStart,
                    onReachEnd = onReachEnd,
                    onBeginDrag = onBeginDrag,
                    onEndDrag = onEndDrag,
                    onScrollStateChanged = onScrollStateChanged,
                    onContentSizeChanged = onContentSizeChanged
                )
            )
        }
    )
    // The listener reads this reference only when an event fires, so setting it after the KNode is
    // built is enough for the listener to find the node.
    scrollNodeRef.element = node

    return node
}

/**
 * Returns a receiver block for KCMPScrollViewEvent. onScroll is always registered; each other
 * event is registered only when its callback is non-null.
 */
private fun registerScrollListeners(
    onScroll: (KCMPScrollEventParams) -> Unit,
    onMomentumScrollBegin: ((KCMPScrollEventParams) -> Unit)?,
    onMomentumScrollEnd: ((KCMPScrollEventParams) -> Unit)?,
    onReachStart: ((KCMPScrollEventParams) -> Unit)?,
    onReachEnd: ((KCMPScrollEventParams) -> Unit)?,
    onBeginDrag: ((KCMPScrollEventParams) -> Unit)?,
    onEndDrag: ((KCMPScrollEventParams) -> Unit)?,
    onScrollStateChanged: ((KCMPScrollStateParams) -> Unit)?,
    onContentSizeChanged: ((KCMPScrollEventParams) -> Unit)?
): KCMPScrollViewEvent.() -> Unit = {
    this.onScroll(onScroll)
    // 动量滚动起止
    onMomentumScrollBegin?.let { this.onMomentumScrollBegin(it) }
    onMomentumScrollEnd?.let { this.onMomentumScrollEnd(it) }
    // 临界点通知
    onReachStart?.let { this.onReachStart(it) }
    onReachEnd?.let { this.onReachEnd(it) }
    // 拖拽起止与状态切换
    onBeginDrag?.let { this.onBeginDrag(it) }
    onEndDrag?.let { this.onEndDrag(it) }
    onScrollStateChanged?.let { this.onScrollStateChanged(it) }
    onContentSizeChanged?.let { this.onContentSizeChanged(it) }
}

/**
 * Moves the content node to match the native scroll offset, then passes the event on.
 */
private fun syncContentOffset(
    scrollNodeRef: Ref.ObjectRef<LayoutNode?>,
    onScroll: ((KCMPScrollEventParams) -> Unit)?,
    isVertical: Boolean,
    density: Float,
    params: KCMPScrollEventParams
) {
    // Only the first child, which is the content node, is repositioned. If no node has been
    // stored, this step is skipped.
    scrollNodeRef.element?.children?.get(0)?.let { contentNode ->
        if (isVertical) {
            // Offsets arrive unscaled and are multiplied by density, e.g. offsetY 100 at density 3
            // gives a y position of -300.
            contentNode.position = Offset(0f, -params.offsetY * density)
        } else {
            // In the horizontal case, offsetX 50 at density 2 gives an x position of -100, and y
            // stays 0.
            contentNode.position = Offset(-params.offsetX * density, 0f)
        }
    }
    // The caller's callback runs after the repositioning and receives the params unchanged.
    onScroll?.invoke(params)
}

/**
 * Writes the newly created native view into the state that the content node's callback reads
 * later.
 */
private fun storeScrollViewRef(
    scrollStateState: MutableState<KCMPScrollView?>,
    scrollView: KCMPScrollView
) {
    scrollStateState.value = scrollView
}

/**
 * Attaches the inner content view to the native scroll view that createScrollViewNode stored.
 */
private fun updateScrollView(
    scrollStateState: MutableState<KCMPScrollView?>,
    contentView: KCMPScrollInnerView
) {
    // This requires that the outer factory has already stored a view; if the state is still null,
    // it throws.
    val nativeView = unwrapScrollState(scrollStateState)!!
    nativeView.attachContentView(contentView)
}
