/*
 * Bridges a shadow node and its KWUIImageViewManager view. setProp casts each known key's value to
 * the type that key expects and forwards it to the view props. onLoad and onLoadError instead
 * store a callback and register one event-bus listener per event, and that listener calls
 * whichever callback is current when the event fires. Every key, known or unknown, is then also
 * passed to the superclass.
 */
package app.kcmp.image

import android.content.Context

import com.kwai.kcmp.component.kwui.android.component.image.KWUIImageViewManager
import com.kwai.kcmp.component.kwui.android.component.image.KWUIImageViewProps

import shadow.ShadowNode

import jalderel.view.ShadowNodeView

class KcmpImageViewManager(context: Context): ShadowNodeView<ShadowNode, KWUIImageViewManager>(context) {

    companion object {
        const val TAG = "KCMPImageView"

        /**
         * Casts the stored prop value to a one-argument function and calls it with the event
         * result, or with Unit when the result is null; a value that is not a function throws
         * ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        fun onLoadResult(any: Any, params: Any?) {
            (any as (result: Any) -> Unit)(params ?: Unit)
        }

        @Suppress("UNCHECKED_CAST")
        fun onLoadErrorResult(any: Any, params: Any?) {
            (any as (result: Any) -> Unit)(params ?: Unit)
        }
    }

    /**
     * Latest callback values, read by the listeners at event time rather than captured when the
     * listener is registered.
     */
    private var onLoadCallback: Any? = null
    private var onLoadErrorCallback: Any? = null
    /**
     * Flags that keep each event to at most one listener per manager instance, however often the
     * prop is set.
     */
    private var onLoadListenerAdded = false
    private var onLoadErrorListenerAdded = false

    override fun createShadowNode(context: Context): ShadowNode {
        return ShadowNode(context)
    }

    override fun createUiView(context: Context, shadow: ShadowNode): KWUIImageViewManager {
        return KWUIImageViewManager(context, shadow)
    }

    override fun setProp(propKey: String, propValue: Any): Boolean {
        // Assumes layout is a KWUIImageViewProps; any other type makes the cast throw before any
        // key is handled.
        val imageViewProps = layout as KWUIImageViewProps
        val props = requireShadowNode()
        val eventBus = props.eventBus()
        when(propKey) {
            "src" -> {
                imageViewProps.setSrc(propValue as String)
            }
            "fallbackImage" -> {
                imageViewProps.setFallback(propValue as String)
            }
            "placeholder" -> {
                imageViewProps.setPlaceholder(propValue as String)
            }
            "blur" -> {
                // blur must arrive as a Double; an Int value would fail this cast.
                imageViewProps.setBlurRadius(propValue as Double)
            }
            "fadeEnabled" -> {
                imageViewProps.setFadeEnabled(propValue as Boolean)
            }
            "tintColor" -> {
                imageViewProps.setColorFilter(propValue as String)
            }
            "objectFit" -> {
                imageViewProps.setResize(propValue as String)
            }
            "onLoad" -> {
                // The listener is added once; later calls with this key replace the callback.
                onLoadCallback = propValue
                if (!onLoadListenerAdded) {
                    onLoadListenerAdded = true
                    eventBus.addListener("onLoad") { result ->
                        onLoadCallback?.let { onLoadResult(it, result) }
                    }
                }
            }
            "onLoadError" -> {
                onLoadErrorCallback = propValue
                if (!onLoadErrorListenerAdded) {
                    onLoadErrorListenerAdded = true
                    eventBus.addListener("onLoadError") { result ->
                        onLoadErrorCallback?.let { onLoadErrorResult(it, result) }
                    }
                }
            }
            else -> {

            }
        } // end when

        return super.setProp(propKey, propValue)
    } // end setProp
}
