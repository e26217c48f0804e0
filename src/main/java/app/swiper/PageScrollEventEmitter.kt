/*
 * Sends pager scroll, selection, state and content-offset events to the kwui side. Each dispatch
 * method packs its arguments and a type string into a map and emits it under a fixed event name
 * through the eventEmitter holder. Pixel offsets are converted with DensityUtils.toDp before
 * sending, while positions and state strings pass through unchanged.
 */
package app.swiper

import android.content.Context
import kwui.props.BaseNode
import kwui.props.KwuiViewProps
import app.layout4.LayoutHelper
import app.props.PropsHolder
import app.util5.DensityUtils

/**
 * 事件发送器
 */
class PageScrollEventEmitter(

    context: Context,
    props: KwuiViewProps = PagerProps(context),
    state: LayoutHelper = LayoutHelper(),
    eventEmitter: PropsHolder = PropsHolder(props)
) : BaseNode<KwuiViewProps>(context, props, state, eventEmitter) {

    fun dispatchPageScroll(
        position: Int,
        offset: Float,
        contentOffset: Float,
        type: String = "pageScroll"
    ) {
        val params = mapOf(
            "type" to type,
            "position" to position,
            "offset" to DensityUtils.toDp(offset),
            "contentOffset" to DensityUtils.toDp(contentOffset)
        )
        // The type key travels inside the payload, so it can differ from the event name when a
        // caller overrides the default.
        eventEmitter.emit("onPageScroll", params)
    }

    fun dispatchPageScrollFinished(
        position: Int,
        offset: Float,
        contentOffset: Float,
        type: String = "pageScrollFinished"
    ) {
        val params = mapOf(
            "type" to type,
            "position" to position,
            "offset" to DensityUtils.toDp(offset),
            "contentOffset" to DensityUtils.toDp(contentOffset)
        )
        eventEmitter.emit("onPageScrollFinished", params)
    }

    /**
     * Carries no position or offsets; both state and type must be given, as type has no default
     * here.
     */
    fun dispatchPageScrollStateChanged(
        state: String,
        type: String
    ) {
        val params = mapOf(
            "type" to type,
            "state" to state
        )
        eventEmitter.emit("onPageScrollStateChanged", params)
    }

    /**
     * Only position is sent, as given, and type must be passed explicitly.
     */
    fun dispatchPageSelected(position: Int, type: String) {
        val params = mapOf(
            "type" to type,
            "position" to position,
        )
        eventEmitter.emit("onPageSelected", params)
    }

    /**
     * Same payload as dispatchPageScroll, but emitted as onContentOffsetChanged with
     * pageContentOffsetChanged as the default type.
     */
    fun dispatchContentOffsetChanged(position: Int, offset: Float, contentOffset: Float, type: String = "pageContentOffsetChanged") {
        val params = mapOf(
            "type" to type,
            "position" to position,
            "offset" to DensityUtils.toDp(offset),
            "contentOffset" to DensityUtils.toDp(contentOffset)
        )
        eventEmitter.emit("onContentOffsetChanged", params)
    }


}
