/*
 * Connects a scroll-view component to string-keyed props and string-argument method calls. setProp
 * turns event keys into listeners on the shadow node's event bus that pass each payload to the
 * callback given as the prop value. Other keys go to the scroll props first and then to the base
 * class. invokeMethod reads its space-separated arguments from the callbackId string and converts
 * dp values to pixels. onAttach binds the view's first child as the scrolled content.
 */
package kcmp.scroll

import android.content.Context
import android.view.ViewGroup
import com.kwai.kcmp.component.kwui.android.component.scroller.KWUIScrollViewComponent
import com.kwai.barrage.extension.dpToPx
import app.ui.util.dpToPxInt
import app.scroll.event.KWUIScrollView
import app.scroll.event.KWUIScrollViewProps
import jalderel.view.ShadowNodeView

class ScrollViewManager(context: Context,
                        val useNativeScroll: Boolean) :
    ShadowNodeView<KWUIScrollView, KWUIScrollViewComponent>(context) {
    companion object {
        const val TAG = "KCMPScrollView"
    }

    override fun createComponent(context: Context, shadow: KWUIScrollView): KWUIScrollViewComponent {
        return KWUIScrollViewComponent(context, useNativeScroll, shadow)
    }

    override fun createShadowNode(context: Context): KWUIScrollView {
        return KWUIScrollView(context)
    }

    /**
     * Expects "top right bottom left [animate]" in dp and does nothing with fewer than four
     * tokens. A token that is not a number becomes 0. The optional fifth token animates only when
     * it is exactly "true". For example, "10 0 20 0 true" sets a 10dp top inset and a 20dp bottom
     * inset with animation. Splitting on single spaces means a doubled space yields an empty
     * token, which then counts as 0.
     */
    private fun setContentInset(args: String) {
        val s = args.split(" ")
        if (s.size >= 4) {
            val top = s[0].toFloatOrNull() ?: 0f
            val right = s[1].toFloatOrNull() ?: 0f
            val bottom = s[2].toFloatOrNull() ?: 0f
            val left = s[3].toFloatOrNull() ?: 0f
            val hasAnimation = s.getOrNull(4)?.toBooleanStrictOrNull() ?: false
            (layout as KWUIScrollViewProps).setContentInsets(
                top = top.dpToPx(),
                right = right.dpToPx(),
                bottom = bottom.dpToPx(),
                left = left.dpToPx(),
                hasAnimation = hasAnimation,
            )
        }
    }

    /**
     * Each event key adds a listener and returns true, so that key never reaches the props or the
     * base class.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        val props = layout as KWUIScrollViewProps
        val eventBus = requireShadowNode().getEventBus()
        when (propKey) {
            "onScroll" -> {
                eventBus.addListener("onScroll") {
                    onScrollEvent(propValue, it)
                }
                return true
            }

            "onScrollEnd" -> {
                eventBus.addListener("onScrollEnd") {
                    onScrollEndEvent(propValue, it)
                }
                return true
            }

            "onMomentumScrollBegin" -> {
                eventBus.addListener("onMomentumScrollBegin") {
                    onMomentumScrollBeginEvent(propValue, it)
                }
                return true
            }

            "onMomentumScrollEnd" -> {
                eventBus.addListener("onMomentumScrollEnd") {
                    onMomentumScrollEndEvent(propValue, it)
                }
                return true
            }

            "onReachStart" -> {
                eventBus.addListener("onReachStart") {
                    onReachStartEvent(propValue, it)
                }
                return true
            }

            "onReachEnd" -> {
                eventBus.addListener("onReachEnd") {
                    onReachEndEvent(propValue, it)
                }
                return true
            }

            "onBeginDrag" -> {
                eventBus.addListener("onBeginDrag") {
                    onBeginDragEvent(propValue, it)
                }
                return true
            }

            "onEndDrag" -> {
                eventBus.addListener("onEndDrag") {
                    onEndDragEvent(propValue, it)
                }
                return true
            }

            "onScrollStateChanged" -> {
                eventBus.addListener("onScrollStateChanged") {
                    onScrollStateChangedEvent(propValue, it)
                }
                return true
            }

            "onContentSizeChanged" -> {
                eventBus.addListener("onContentSizeChanged") {
                    onContentSizeChangedEvent(propValue, it)
                }
                return true
            }
        }
        // Non-event keys are offered to the scroll props first. Only keys those props reject fall
        // through to the base implementation.
        if (props.setProperty(propKey, propValue)) {
            return true
        }
        return super.setProp(propKey, propValue)
    }

    /**
     * Recognised methods return Unit once handled. When callbackId is null they return null
     * instead and do not reach the base implementation.
     */
    override fun invokeMethod(method: String, callbackId: String?, success: ((Any?) -> Unit)?): Any? {
        val props = layout as KWUIScrollViewProps
        when (method) {
            "setContentInset" -> {
                return callbackId?.let {
                    setContentInset(it)
                    Unit
                }
            }
            "setContentInsetWhenEndDrag" -> {
                return callbackId?.let {
                    // The raw argument string goes to the props unparsed, unlike setContentInset,
                    // which parses it here.
                    props.setContentInsetString(it)
                    Unit
                }
            }
            "scrollTo" -> {
                // Needs "x y [duration]". A missing or non-numeric x or y makes toFloat or the
                // index access throw, while a missing or invalid duration becomes 0. For example,
                // "100 200 300" scrolls to 100dp and 200dp, converted to whole pixels, with
                // duration 300.
                return callbackId?.split(" ")?.let { args ->
                    val x = args[0].toFloat()
                    val y = args[1].toFloat()
                    val duration = args.getOrNull(2)?.let {
                        it.toLongOrNull()
                    } ?: 0L
                    props.dispatchScrollEvent(x.dpToPxInt(), y.dpToPxInt(), duration)
                    Unit
                }
            }
        }
        return super.invokeMethod(method, callbackId, success)
    }

    override fun onAttach(parent: ViewGroup) {
        super.onAttach(parent)
        // ScrollView只允许添加一个子View
        val nativeView= view as? KWUIScrollViewComponent ?: return
        if (nativeView.view.childCount > 0) {
            val child = nativeView.view.getChildAt(0)
            // Only child 0 becomes both the component's native view and the props' content view.
            nativeView.setNativeView(child)
            (layout as KWUIScrollViewProps).setContentView(child)
        }
    }

    /**
     * All ten event forwarders cast the prop value to a one-argument function and call it. A null
     * payload is replaced with Unit, so the callback always receives a non-null argument.
     */
    private fun onScrollEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }

    private fun onScrollEndEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }

    private fun onMomentumScrollBeginEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }

    private fun onMomentumScrollEndEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }

    private fun onReachStartEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }

    private fun onReachEndEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }

    private fun onBeginDragEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }

    private fun onEndDragEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }

    private fun onScrollStateChangedEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }

    /**
     * Same forwarding as the handlers above, for content size changes.
     */
    private fun onContentSizeChangedEvent(value: Any, param: Any?) {
        (value as (result: Any) -> Unit)(param ?: Unit)
    }
}
