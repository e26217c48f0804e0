/*
 * Bridges a pager view to a render tree that drives it through props and methods. The
 * PageScrollEventEmitter shadow node supplies the event bus and is handed to the
 * KcmpSwiperComponent view when it is created. Incoming props are converted and written into the
 * shared PagerProps object. Event-named props instead become listeners on the shadow node's event
 * bus, which forward their params to the script callback. Commands arrive through invokeMethod as
 * comma-separated strings and act on the SwiperFrameLayout. Child render views are added and
 * removed through that layout, with attach and detach callbacks. Every setProp and invokeMethod
 * call also reaches the base class.
 */
package swiper

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.kwai.kcmp.component.kwui.android.component.swiper.KcmpSwiperComponent
import com.kwai.kcmp.component.kwui.android.component.swiper.SwiperFrameLayout
import jalderel.view.ShadowNodeView
import logging.KLogger2
import app.swiper.PageScrollEventEmitter
import app.swiper.PagerProps
import render.JalderelRenderView

class SwiperComponent(context: Context) :
    ShadowNodeView<PageScrollEventEmitter, KcmpSwiperComponent>(context) {

    companion object {
        const val TAG = "KCMPSwiper"

        /**
         * Casts the swiper's view to ViewGroup so the child render view can attach itself under
         * it; detachChildView does the reverse.
         */
        fun attachChildView(child: JalderelRenderView, component: SwiperComponent) {
            val view = component.getView()
            child.onAttach(view as ViewGroup)
        }

        fun detachChildView(child: JalderelRenderView, component: SwiperComponent) {
            val view = component.getView()
            child.detach(view as ViewGroup)
        }
    }

    override fun createView(context: Context, shadow: PageScrollEventEmitter): KcmpSwiperComponent {
        return KcmpSwiperComponent(context, shadow)
    }

    override fun createShadowNode(context: Context): PageScrollEventEmitter {
        return PageScrollEventEmitter(context)
    }

    override fun setProp(propKey: String, propValue: Any): Boolean {
        // The props cast and the event-bus lookup run before the key is checked. So
        // requireShadowNode must succeed for every prop, including those that are not events.
        val pagerProps = getProps() as PagerProps
        val eventBus = requireShadowNode().getEventBus()
        when (propKey) {
            "offscreenPageLimit" -> {
                // Numeric props accept any Number and are truncated by toInt, so 2.7 becomes 2.
                val offscreenPageLimit = (propValue as Number).toInt()
                pagerProps.offscreenPageLimit = offscreenPageLimit
            }
            "horizontal" -> {
                val horizontal = propValue as Boolean
                pagerProps.horizontal = horizontal
            }
            "clipChildren" -> {
                val clipChildren = propValue as Boolean
                pagerProps.clipChildren = clipChildren
            }
            "initialPage" -> {
                val initialPage = (propValue as Number).toInt()
                pagerProps.initialPage = initialPage
            }
            "autoPlay" -> {
                val autoPlay = propValue as Boolean
                pagerProps.autoPlay = autoPlay
            }
            "loop" -> {
                val loop = propValue as Boolean
                pagerProps.loop = loop
            }
            "duration" -> {
                // The duration prop is stored as intervalMillis. The optional third field of
                // setCurrentPageIndex and scrollPageBy overrides this same field.
                val intervalRate = (propValue as Number).toInt()
                pagerProps.intervalMillis = intervalRate
            }
            "pageMargin" -> {
                val margin = (propValue as Number).toInt()
                pagerProps.pageMargin = margin
            }
            "scrollEventThrottle" -> {
                val scrollEventThrottle = (propValue as Number).toInt()
                pagerProps.scrollEventThrottle = scrollEventThrottle
            }
            "childrenChanged" -> {
                val childrenChanged = propValue as Int
                pagerProps.childrenChanged = childrenChanged
            }
            "bounces" -> {
                val bounces = propValue as Boolean
                pagerProps.bounces = bounces
            }
            "scrollEnabled" -> {
                val enabled = propValue as Boolean
                pagerProps.scrollEnabled = enabled
            }
            "onPageScrollStateChanged",
            "onPageScrollFinished",
            "onPageScroll",
            "onPageSelected",
            "onContentOffsetChanged" -> {
                // Each event prop registers its listener under its own name. The prop value must
                // be a one-argument function, because invokeCallback casts it to one.
                eventBus.register(propKey) { params ->
                    invokeCallback(propValue, params)
                }
            }
        }
        // Keys not matched above fall through the when and still reach the base implementation.
        return super.setProp(propKey, propValue)
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeCallback(callback: Any?, params: Any?) {
        val innerCallback = callback as (result: Any) -> Unit
        // Null params become Unit because the callback takes a non-null argument.
        innerCallback(params ?: Unit)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun invokeMethod(method: String, params: String?, callback: ((Any) -> Unit)?): Any? {
        // params: "position,smoothScroll[,duration]"
        when (method) {
            "setCurrentPageIndex" -> {
                params?.let { p ->
                    val items = p.split(",")
                    // items[1] is read with no size check, so params must hold at least two
                    // fields. Any text other than exactly true means no smooth scroll. For
                    // "2,true,300", intervalMillis becomes 300 and the pager moves smoothly to
                    // page 2.
                    val position = items[0].toInt()
                    val smoothScroll = items[1] == "true"
                    if (items.size >= 3) {
                        // A third field that is zero, negative or not numeric leaves
                        // intervalMillis unchanged, and so does a missing one.
                        val rate = items[2].toIntOrNull() ?: 0
                        if (rate > 0) {
                            (getProps() as PagerProps).intervalMillis = rate
                        }
                    }
                    (getView() as SwiperFrameLayout).setCurrentPage(position, smoothScroll)
                }
            }
            "scrollPageBy" -> {
                params?.let { p ->
                    val items = p.split(",")
                    // Uses the same format as setCurrentPageIndex, but the first field is an
                    // offset passed to scrollBy.
                    val dy = items[0].toInt()
                    val smoothScroll = items[1] == "true"
                    if (items.size >= 3) {
                        val rate = items[2].toIntOrNull() ?: 0
                        if (rate > 0) {
                            (getProps() as PagerProps).intervalMillis = rate
                        }
                    }
                    (getView() as SwiperFrameLayout).scrollBy(dy, smoothScroll)
                }
            }
            "stopScroll" -> {
                (getView() as SwiperFrameLayout).pauseAutoPlay()
            }
            "notifyDataSetChanged" -> {
                (getView() as SwiperFrameLayout).refresh()
            }
        }
        // Unmatched methods do nothing here; the base class's return value is always the result.
        return super.invokeMethod(method, params, callback)
    }

    override fun getProp(method: String, params: String?): Any? {
        try {
            when (method) {
                "setScrollEnabled" -> {
                    // This synchronous getter acts as a setter. Only the exact string true enables
                    // scrolling, and the call always returns null.
                    val enabled = params == "true"
                    (getView() as SwiperFrameLayout).setScrollEnabled(enabled)
                }
            }
        } catch (t: Throwable) {
            // Failures, such as a view that is not a SwiperFrameLayout, are logged and not
            // rethrown.
            KLogger2.error(TAG, "Error in callSync method: ${t.message}")
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun addChild(childExport: JalderelRenderView, index: Int) {
        (getView() as SwiperFrameLayout).apply {
            // The layout receives the child's view at index, along with a callback that attaches
            // the child render view to this swiper's view group.
            addChildView(childExport.getView(), index) {
                attachChildView(childExport, this@SwiperComponent)
            }
        }
    }

    override fun removeChild(childExport: JalderelRenderView) {
        (getView() as SwiperFrameLayout).apply {
            // Mirrors addChild: the layout removes the child's view and is given a callback that
            // detaches the render view.
            removeChildView(childExport.getView()) {
                detachChildView(childExport, this@SwiperComponent)
            }
        }
    }
}
