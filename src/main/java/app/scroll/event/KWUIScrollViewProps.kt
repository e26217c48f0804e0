/*
 * Holds scroll-view settings that arrive as keyed values, turning Boolean-or-Int flags into
 * Booleans and nested-scroll JSON into NestedScrollOptions, while other keys go to KwuiViewProps.
 * Content insets arrive as one space-separated string via setContentInsetString and take effect
 * only when applyContentInsets parses it and sets margins on the view given to setContentView, so
 * both setters must run before it. Scroll positions reach the registered ScrollListener through
 * dispatchScrollEvent.
 */
package app.scroll.event

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.kwai.kcmp.component.kwui.android.component.scroller.NestedScrollMode
import kwui.log.KLogger2
import kwui.props.KwuiViewProps
import org.json.JSONObject

class KWUIScrollViewProps(context: Context): KwuiViewProps(context) {

    companion object {
        const val TAG = "KWUIScrollViewProps"
    }

    // Props
    var contentInsetTop = 0F
    var contentInsetLeft = 0F
    var contentInsetBottom = 0F
    var contentInsetRight = 0F
    /**
     * Raw inset text; while empty, applyContentInsets does nothing.
     */
    private var contentInsetString = ""
    var scrollListener: ScrollListener? = null
    private var contentView: View? = null
    var pagingEnabled = false
    var showScrollIndicator = false
    var bounces = true
    var scrollEnabled = true
    var scrollEventThrottle = 400
    var softInputMode = ""
    var nestedScrollOptions = NestedScrollOptions()

    private var isVertical = true

    fun setContentInsetString(params: String) {
        contentInsetString = params
    }

    fun setContentView(view: View) {
        contentView = view
    }

    /**
     * Matching ignores case, and any unrecognised text falls back to SELF_FIRST, e.g. "parallel"
     * gives PARALLEL and "" gives SELF_FIRST.
     */
    fun parseScrollMode(value: String): NestedScrollMode {
        return when (value.uppercase()) {
            "SELF_FIRST" -> NestedScrollMode.SELF_FIRST
            "PARENT_FIRST" -> NestedScrollMode.PARENT_FIRST
            "PARALLEL" -> NestedScrollMode.PARALLEL
            "SELF_ONLY" -> NestedScrollMode.SELF_ONLY
            else -> NestedScrollMode.SELF_FIRST
        }
    }

    fun parseNestedScroll(value: String) {
        try {
            val jsonObject = JSONObject(value)

            // A missing key defaults to SELF_ONLY, unlike an unrecognised value, which becomes
            // SELF_FIRST; e.g. {"forward":"parent_first"} gives forward PARENT_FIRST and backward
            // SELF_ONLY.
            val forward = jsonObject.optString("forward", "SELF_ONLY")
            val backward = jsonObject.optString("backward", "SELF_ONLY")

            nestedScrollOptions = NestedScrollOptions(
                forward = parseScrollMode(forward),
                backward = parseScrollMode(backward)
            )
        } catch (e: Exception) {
            // Malformed JSON resets both directions to SELF_ONLY instead of keeping the previous
            // options.
            nestedScrollOptions = NestedScrollOptions()
            KLogger2.e(TAG, "Error parsing nested scroll options: $value", e)
        }
    }

    fun dispatchScrollEvent(x: Int, y: Int, isEnd: Long) {
        // With no listener set, the event is dropped.
        scrollListener?.onScroll(x, y, isEnd)
    }

    fun setContentInsets(top: Float, left: Float, bottom: Float, right: Float, enableAnimation: Boolean) {
        contentInsetTop = top
        contentInsetLeft = left
        contentInsetBottom = bottom
        contentInsetRight = right

        // Margins change only when a content view is set and its layout params are
        // MarginLayoutParams; otherwise just the inset fields update. Floats are truncated, so
        // 12.7 becomes a 12-pixel margin.
        contentView?.let { view ->
            val layoutParams = view.layoutParams
            val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
            marginLayoutParams?.let {
                it.setMargins(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                // Assigning the params back makes the view request a new layout, so the margins
                // take effect.
                view.layoutParams = layoutParams
            }
        }
    }

    override fun setProperty(propKey: String, propValue: Any): Boolean {
        when(propKey) {
            "scrollEnabled" -> {
                // A Boolean is used as is, the Int 1 means true, and any other Int or type, such
                // as the string "true", gives false; the other flag keys below follow the same
                // rule.
                scrollEnabled = propValue as? Boolean
                        ?: (propValue as? Int)?.let {
                            it == 1
                        } ?: false
            }
            "pagingEnabled" -> {
                pagingEnabled = propValue as? Boolean
                        ?: (propValue as? Int)?.let {
                            it == 1
                        } ?: false
            }
            "bounces" -> {
                bounces = propValue as? Boolean
                        ?: (propValue as? Int)?.let {
                            it == 1
                        } ?: false
            }
            "scrollEventThrottle" -> scrollEventThrottle = (propValue as? Int) ?: 400
            "nestedScroll" -> parseNestedScroll(propValue.toString())
            "showScrollIndicator" -> showScrollIndicator = propValue as? Boolean
                    ?: (propValue as? Int)?.let {
                        it == 1
                    } ?: false
            "isVertical" -> isVertical = propValue as? Boolean
                    ?: (propValue as? Int)?.let {
                        it == 1
                    } ?: false
            "softInputMode" -> softInputMode = propValue.toString()
            else -> return super.setProperty(propKey, propValue)
        }
        // True tells the caller the key was handled here.
        return true
    }

    // contentInsetString: "top left bottom right [enableAnimation]"
    fun applyContentInsets() {
        // E.g. "10 0 20 5 true" gives top 10, left 0, bottom 20, right 5 with animation on; fewer
        // than four parts change nothing, and a non-numeric part counts as 0.
        if (contentInsetString.isNotEmpty()) {
            try {
                // Splitting on a single space means doubled spaces yield empty parts, which read
                // as 0 and push later values one place along.
                val parts = contentInsetString.split(" ")
                if (parts.size >= 4) {
                    val top = parts[0].toFloatOrNull() ?: 0f
                    val left = parts[1].toFloatOrNull() ?: 0f
                    val bottom = parts[2].toFloatOrNull() ?: 0f
                    val right = parts[3].toFloatOrNull() ?: 0f

                    val enableAnimation = if (parts.size > 4) {
                        // Only the exact text "true" or "false" is accepted; anything else means
                        // false.
                        parts[4].toBooleanStrictOrNull() ?: false
                    } else false

                    setContentInsets(top, left, bottom, right, enableAnimation)
                }
            } catch (error: Throwable) {
                KLogger2.e(TAG, "Error parsing content inset when end drag: $contentInsetString", error)
            }
        }
    }
}
