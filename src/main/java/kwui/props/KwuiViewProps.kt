/*
 * Holds the style and behavior state of one view and turns loosely typed property values into
 * typed fields. setProperty maps a property name to a setXxx method. That method checks the
 * value's type and either logs it and returns false, or passes it to an applyXxx method that
 * parses colors, gradients and border styles into the color, gradient and border fields.
 * Side-specific border updates copy the existing BorderColors, BorderStyles, BorderWidths or
 * BorderRadii, while the all-sides forms replace them, so the order in which properties arrive
 * decides which value wins. The touch flags in the companion object are shared by every instance.
 */
package kwui.props

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import animation.LayoutNode2
import app.layout4.BorderColors
import app.layout4.BorderRadii
import app.layout4.BorderStyles
import app.layout4.BorderWidths
import app.layout4.LayoutTag
import app.props.PropsHolder
import app.util5.ColorParser
import app.util5.ColorParser2
import util.toLength
import com.kwai.kcmp.component.kwui.android.component.base.Visibility
import com.kwai.kcmp.component.kwui.android.component.base.layout.BorderStyle
import java.util.concurrent.atomic.AtomicInteger
import log.KLogger2
import render.ViewHelper
import render.ViewOverlay

/**
 * Each instance takes its own viewId from the shared counter when it is constructed. setProperty
 * is open, so subclasses can override how names are dispatched.
 */
open class KwuiViewProps(val context: Context) : LayoutTag() {
    companion object {
        private const val TAG = "KWUIBaseProps"
        private const val VIEW_ID_PREFIX = "KWUI_view_"
        private const val DEFAULT_PIVOT = 0.5f
        private const val PIVOT_SCALE = 1f

        /**
         * Companion fields exist once per process, so setPreventTouch on any instance changes the
         * value that every instance reads.
         */
        var globalPreventTouch: Boolean? = false

        var sharedFlag: Boolean? = false

        /**
         * Written by setConsumeDown. Like globalPreventTouch, it is shared across all instances
         * rather than held per view.
         */
        var globalConsumeDown: Boolean? = false

        /**
         * getAndIncrement is atomic, so concurrent constructions still get distinct ids: the first
         * instance is KWUI_view_0, the next KWUI_view_1, and so on.
         */
        private val viewIdCounter = AtomicInteger(0)
    }

    var parent: KwuiViewProps? = null

    var layoutNode: LayoutNode2? = null
    var eventHandler: PropsHolder? = null

    // 基础属性
    var viewHelper: ViewHelper? = null
    var viewOverlay: ViewOverlay? = null
    var nativeId: String? = null
    /**
     * Negative assignments are silently dropped and the previous value stays; height below follows
     * the same rule.
     */
    var width: Float = 0f
        set(value) {
            if (value >= 0) field = value
        }
    var height: Float = 0f
        set(value) {
            if (value >= 0) field = value
        }
    /**
     * Null means no color is set. setBackgroundColor writes null for unsupported value types, and
     * isNoneOrUndefined writes Color.TRANSPARENT.
     */
    var backgroundColor: Int? = null
    /**
     * Written only when a gradient string parses. A later plain background color does not clear
     * it; only "none" or "undefined" does.
     */
    var gradient: Gradient? = null
    var left: Float = 0f
    var top: Float = 0f
    var shadow2: String? = null
    var zIndex: Int = 0
    var backgroundImage: String? = null
    var backgroundSize: String? = null
    var backgroundPosition: String? = null
    /**
     * Defaults to the center, 0.5 on each axis, until setPivotPoint receives a non-empty map.
     */
    var pivotX: Float = DEFAULT_PIVOT
    var pivotY: Float = DEFAULT_PIVOT
    var style: Map<String, Any>? = null
    var borderWidths: BorderWidths? = null
    var translateX: Float? = null
    var translateY: Float? = null
    var translateZ: Float? = null
    var scaleX: Float? = null
    var scaleY: Float? = null
    var rotateX: Float? = null
    var rotateY: Float? = null
    var rotateZ: Float? = null
    var rotate: Float? = null
    var perspective: Float? = null
    var borderColors: BorderColors? = null
    var borderRadii: BorderRadii? = null
    var borderStyles: BorderStyles? = null
    /**
     * The counter is read in the field initializer, so a number is consumed once per construction
     * even if viewId is reassigned later.
     */
    var viewId: String = VIEW_ID_PREFIX + viewIdCounter.getAndIncrement()
    var spareFloatM: Float = 0f
    var spareFloatN: Float = 0f
    var spareInt: Int = 0
    var accessible: Boolean = false
    var accessibilityLabel: String? = null
    var disallowParentInterceptTouchEvent: Boolean = false
    /**
     * Written by applyGradientBackground before its colors are parsed. applyLinearGradient keeps
     * its converted angle local and only passes it into the Gradient.
     */
    var gradientAngle: Int = 0
    var gradientColors: IntArray = intArrayOf()
    var gradientStops: FloatArray = floatArrayOf()
    var pendingFlag: Boolean = false
    var pivotMap: Map<String, Float>? = null
    var onToggleX: ((Boolean) -> Unit)? = null
    var onToggleY: ((Boolean) -> Unit)? = null
    var enabled: Boolean? = null
    var visibility: Visibility = Visibility.Visible
    /**
     * Values are clamped into 0..1, e.g. 1.5 is stored as 1.0 and -0.2 as 0.0.
     */
    var opacity: Float = 1f
        set(value) {
            field = value.coerceIn(0f, 1f)
        }

    /**
     * Accepts numbers and numeric strings through toFloatValue, so both 800 and "800" store 800f;
     * any other value is logged and reported as false. The rotate, scale and translate setters
     * below follow the same pattern.
     */
    fun setPerspective(value: Any?): Boolean {
        value.toFloatValue()?.let { perspective = it; return true }
        KLogger2.warn(TAG, "Invalid perspective value: $value")
        return false
    }

    /**
     * Only a non-empty Map is used; anything else leaves the pivot state untouched and still
     * returns true. Non-numeric entries become 0.5 in pivotMap, and a missing x or y key falls
     * back to 0.5. PIVOT_SCALE is 1, so {x: 0, y: 1} gives pivotX 0 and pivotY 1.
     */
    fun setPivotPoint(value: Any?): Boolean {
        (value as? Map<String, Any?>)?.let { pivot ->
            if (pivot.isNotEmpty()) {
                pivotMap = pivot.mapValues { (it.value as? Number)?.toFloat() ?: DEFAULT_PIVOT }
                pivotX = ((pivot["x"] as? Number)?.toFloat() ?: DEFAULT_PIVOT) * PIVOT_SCALE
                pivotY = ((pivot["y"] as? Number)?.toFloat() ?: DEFAULT_PIVOT) * PIVOT_SCALE
            }
        }
        return true
    }

    /**
     * Writes the companion field, not per-instance state, so the last call from any view decides
     * the value for all views.
     */
    fun setPreventTouch(value: Any?): Boolean {
        (value as? Boolean)?.let { globalPreventTouch = it; return true }
        KLogger2.warn(TAG, "Invalid preventTouch value: $value")
        return false
    }

    fun setRotate(value: Any?): Boolean {
        value.toFloatValue()?.let { rotate = it; return true }
        KLogger2.warn(TAG, "Invalid rotate value: $value")
        return false
    }

    fun setRotateX(value: Any?): Boolean {
        value.toFloatValue()?.let { rotateX = it; return true }
        KLogger2.warn(TAG, "Invalid rotateX value: $value")
        return false
    }

    fun setRotateY(value: Any?): Boolean {
        value.toFloatValue()?.let { rotateY = it; return true }
        KLogger2.warn(TAG, "Invalid rotateY value: $value")
        return false
    }

    fun setRotateZ(value: Any?): Boolean {
        value.toFloatValue()?.let { rotateZ = it; return true }
        KLogger2.warn(TAG, "Invalid rotateZ value: $value")
        return false
    }

    fun setScaleX(value: Any?): Boolean {
        value.toFloatValue()?.let { scaleX = it; return true }
        KLogger2.warn(TAG, "Invalid scaleX value: $value")
        return false
    }

    fun setScaleY(value: Any?): Boolean {
        value.toFloatValue()?.let { scaleY = it; return true }
        KLogger2.warn(TAG, "Invalid scaleY value: $value")
        return false
    }

    /**
     * A String value resolves to the setShadow(String?) overload. Other types are ignored, yet
     * true is still returned.
     */
    fun setShadow(value: Any?): Boolean {
        (value as? String)?.let { setShadow(it) }
        return true
    }

    /**
     * A value that is not a Map clears style to null instead of keeping the old map.
     */
    fun setStyle(value: Any?): Boolean {
        style = value as? Map<String, Any>
        return true
    }

    /**
     * Creates the helper on the first call and caches it. Later calls return the cached helper
     * even when a different view is passed.
     */
    fun getViewHelper(view: View): ViewHelper {
        return viewHelper ?: ViewHelper(view).also { viewHelper = it }
    }

    /**
     * Building the overlay also caches a helper through getViewHelper, so both stay bound to the
     * view from the first call.
     */
    fun getViewOverlay(view: View): ViewOverlay {
        return viewOverlay ?: ViewOverlay(getViewHelper(view)).also { viewOverlay = it }
    }

    fun setTranslateX(value: Any?): Boolean {
        value.toFloatValue()?.let { translateX = it; return true }
        KLogger2.warn(TAG, "Invalid translateX value: $value")
        return false
    }

    fun setTranslateY(value: Any?): Boolean {
        value.toFloatValue()?.let { translateY = it; return true }
        KLogger2.warn(TAG, "Invalid translateY value: $value")
        return false
    }

    fun setTranslateZ(value: Any?): Boolean {
        value.toFloatValue()?.let { translateZ = it; return true }
        KLogger2.warn(TAG, "Invalid translateZ value: $value")
        return false
    }

    /**
     * Non-String values are ignored but still reported as accepted. A String is mapped by
     * setVisibility(String).
     */
    fun setVisibility(value: Any?): Boolean {
        (value as? String)?.let { setVisibility(it) }
        return true
    }

    /**
     * Only Number values are accepted, and toInt truncates, so 2.7 becomes 2. A numeric string
     * such as "2" is rejected.
     */
    fun setZIndex(value: Any?): Boolean {
        (value as? Number)?.toInt()?.let { zIndex = it; return true }
        KLogger2.warn(TAG, "Invalid zIndex value: $value")
        return false
    }

    fun setAccessibilityLabel(value: Any?): Boolean {
        (value as? String)?.let { accessibilityLabel = it; return true }
        KLogger2.warn(TAG, "Invalid accessibleLabel value: $value")
        return false
    }

    /**
     * Declared as a member extension, so it can be called only inside this class or its
     * subclasses. For example, 3 gives 3f, "1.5" gives 1.5f, and "abc" or true gives null.
     */
    fun Any?.toFloatValue(): Float? {
        return when (this) {
            is Number -> this.toFloat()
            is String -> this.toFloatOrNull()
            else -> null
        }
    }

    fun setAccessible(value: Any?): Boolean {
        (value as? Boolean)?.let { accessible = it; return true }
        KLogger2.warn(TAG, "Invalid accessible value: $value")
        return false
    }

    /**
     * The branch order matters. "none" or "undefined" clears to transparent first. A
     * "linear-gradient" prefix comes next, then any comma outside an rgb color means the
     * angle-first gradient format.
     * Only what remains is parsed as a plain color. Parse errors are logged and the old values are
     * kept.
     */
    fun applyBackground(background: String?) {
        // Null and empty strings return before any branch, so they neither clear nor change the
        // background.
        if (background.isNullOrEmpty()) return

        try {
            when {
                // isNoneOrUndefined has a side effect: on a match it has already set the
                // transparent color and cleared the gradient before this return.
                isNoneOrUndefined(background) -> return
                background.startsWith("linear-gradient") -> applyLinearGradient(background)
                // Any comma sends the string to the angle-first gradient parser, unless the string
                // is a single rgb or rgba color.
                background.contains(",") && !background.trimStart().startsWith("rgb", ignoreCase = true) ->
                    applyGradientBackground(background)
                // Reached only by strings with no comma or with a leading rgb. A string that still
                // contains linear-gradient here matches no branch and changes nothing. A plain
                // color leaves any earlier gradient in place.
                !background.contains("linear-gradient") -> {
                    ColorParser.parse(background).let { backgroundColor = it }
                }
            }
        } catch (e: Throwable) {
            KLogger2.error(TAG, "Failed to set background: $background", e)
        }
    }

    /**
     * Int values are taken as already-packed colors. Unsupported types log a warning, set
     * backgroundColor to null and still return true, so they clear an earlier color.
     */
    fun setBackgroundColor(value: Any?): Boolean {
        val parsedColor = when (value) {
            is Int -> value
            is String -> ColorParser.parse(value)
            else -> {
                KLogger2.warn(TAG, "Invalid backgroundColor value: $value")
                null
            }
        }
        backgroundColor = parsedColor
        return true
    }

    /**
     * Parse failures from ColorParser2 are caught and logged, leaving borderColors unchanged. The
     * other sides keep their values because the existing object, or a default one, is copied with
     * only bottom replaced; the other per-side color methods work the same way.
     */
    fun applyBorderBottomColor(color: String?) {
        if (color.isNullOrEmpty()) return
        runCatching {
            val colorValue = ColorParser2.parseColor(color)
            borderColors = (borderColors ?: BorderColors()).copy(bottom = colorValue)
        }.onFailure { e ->
            KLogger2.error(TAG, "Failed to parse border bottom color: $color", e)
        }
    }

    /**
     * A non-String value clears backgroundImage to null. setBackgroundSize and
     * setBackgroundPosition behave the same for their fields.
     */
    fun setBackgroundImage(value: Any?): Boolean {
        backgroundImage = value as? String
        return true
    }

    /**
     * Unknown style names map to SOLID through parseBorderStyle, so any non-empty string produces
     * a style.
     */
    fun applyBorderBottomStyle(style: String?) {
        if (style.isNullOrEmpty()) return
        val borderStyle = parseBorderStyle(style)
        borderStyles = (borderStyles ?: BorderStyles()).copy(bottom = borderStyle)
    }

    /**
     * Null or negative widths are logged at debug level and leave borderWidths as it was. Valid
     * widths are converted with toLength before they are stored.
     */
    fun applyBorderBottomWidth(width: Float?) {
        if (width == null || width < 0) {
            KLogger2.debug(TAG, "Invalid border bottom width: $width")
            return
        }
        borderWidths = (borderWidths ?: BorderWidths()).copy(bottom = width.toLength())
    }

    fun setBackground(value: Any?): Boolean {
        applyBackground(value as? String)
        return true
    }

    /**
     * Builds a fresh BorderColors with all four sides equal, discarding earlier per-side colors.
     * If borderBottomColor arrives before borderColor, the bottom override is lost; in the reverse
     * order it survives.
     */
    fun applyBorderColor(color: String?) {
        if (color.isNullOrEmpty()) return
        runCatching {
            val colorValue = ColorParser2.parseColor(color)
            borderColors = BorderColors(
                top = colorValue,
                right = colorValue,
                bottom = colorValue,
                left = colorValue
            )
        }.onFailure { e ->
            KLogger2.error(TAG, "Failed to parse border color: $color", e)
        }
    }

    fun setBackgroundSize(value: Any?): Boolean {
        backgroundSize = value as? String
        return true
    }

    fun applyBorderLeftColor(color: String?) {
        if (color.isNullOrEmpty()) return
        runCatching {
            val colorValue = ColorParser2.parseColor(color)
            borderColors = (borderColors ?: BorderColors()).copy(left = colorValue)
        }.onFailure { e ->
            KLogger2.error(TAG, "Failed to parse border left color: $color", e)
        }
    }

    /**
     * Non-String and empty values are skipped, and every path returns true, so color parse errors
     * inside applyBorderBottomColor never reach setProperty as false. The other border color and
     * style setters below share this shape.
     */
    fun setBorderBottomColor(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderBottomColor(it)
            }
            return true
        }
        return true
    }

    fun applyBorderLeftStyle(style: String?) {
        if (style.isNullOrEmpty()) return
        val borderStyle = parseBorderStyle(style)
        borderStyles = (borderStyles ?: BorderStyles()).copy(left = borderStyle)
    }

    /**
     * Only Number values pass, so unlike the width setters a numeric string is rejected here. A
     * negative radius logs a warning and returns false before applyBorderBottomLeftRadius runs.
     */
    fun setBorderBottomLeftRadius(value: Any?): Boolean {
        (value as? Number)?.toFloat()?.let { radius ->
            if (radius >= 0) {
                applyBorderBottomLeftRadius(radius)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderBottomLeftRadius value: $value")
        return false
    }

    fun applyBorderLeftWidth(width: Float?) {
        if (width == null || width < 0) {
            KLogger2.debug(TAG, "Invalid border left width: $width")
            return
        }
        borderWidths = (borderWidths ?: BorderWidths()).copy(left = width.toLength())
    }

    fun setBorderBottomRightRadius(value: Any?): Boolean {
        (value as? Number)?.toFloat()?.let { radius ->
            if (radius >= 0) {
                applyBorderBottomRightRadius(radius)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderBottomRightRadius value: $value")
        return false
    }

    /**
     * Null or negative input resets every corner to the default BorderRadii rather than keeping
     * the old values. A valid radius overwrites all four corners, dropping any per-corner values.
     */
    fun applyBorderRadius(radius: Float?) {
        if (radius == null || radius < 0) {
            KLogger2.debug(TAG, "Invalid border radius: $radius. Setting default value.")
            borderRadii = BorderRadii()
            return
        }
        val radiusValue = radius.toLength()
        borderRadii = BorderRadii(
            topLeft = radiusValue,
            topRight = radiusValue,
            bottomLeft = radiusValue,
            bottomRight = radiusValue
        )
    }

    fun setBorderBottomStyle(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderBottomStyle(it)
            }
            return true
        }
        return true
    }

    fun applyBorderRightColor(color: String?) {
        if (color.isNullOrEmpty()) return
        runCatching {
            val colorValue = ColorParser2.parseColor(color)
            borderColors = (borderColors ?: BorderColors()).copy(right = colorValue)
        }.onFailure { e ->
            KLogger2.error(TAG, "Failed to parse border right color: $color", e)
        }
    }

    /**
     * Accepts numeric strings as well as numbers, e.g. "2" stores a bottom width of 2 after
     * toLength. Negative values are rejected with false.
     */
    fun setBorderBottomWidth(value: Any?): Boolean {
        value.toFloatValue()?.let { width ->
            if (width >= 0) {
                applyBorderBottomWidth(width)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderBottomWidth value: $value")
        return false
    }

    fun applyBorderRightStyle(style: String?) {
        if (style.isNullOrEmpty()) return
        val borderStyle = parseBorderStyle(style)
        borderStyles = (borderStyles ?: BorderStyles()).copy(right = borderStyle)
    }

    fun applyBorderRightWidth(width: Float?) {
        if (width == null || width < 0) {
            KLogger2.debug(TAG, "Invalid border right width: $width")
            return
        }
        borderWidths = (borderWidths ?: BorderWidths()).copy(right = width.toLength())
    }

    fun setBorderColor(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderColor(it)
            }
            return true
        }
        return true
    }

    fun setBorderLeftColor(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderLeftColor(it)
            }
            return true
        }
        return true
    }

    fun applyBorderStyle(style: String?) {
        if (style.isNullOrEmpty()) return
        val borderStyle = parseBorderStyle(style)
        borderStyles = BorderStyles(
            top = borderStyle,
            right = borderStyle,
            bottom = borderStyle,
            left = borderStyle
        )
    }

    fun setBorderLeftStyle(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderLeftStyle(it)
            }
            return true
        }
        return true
    }

    fun applyBorderTopColor(color: String?) {
        if (color.isNullOrEmpty()) return
        runCatching {
            val colorValue = ColorParser2.parseColor(color)
            borderColors = (borderColors ?: BorderColors()).copy(top = colorValue)
        }.onFailure { e ->
            KLogger2.error(TAG, "Failed to parse border top color: $color", e)
        }
    }

    fun setBorderLeftWidth(value: Any?): Boolean {
        value.toFloatValue()?.let { width ->
            if (width >= 0) {
                applyBorderLeftWidth(width)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderLeftWidth value: $value")
        return false
    }

    fun applyBorderTopStyle(style: String?) {
        if (style.isNullOrEmpty()) return
        val borderStyle = parseBorderStyle(style)
        borderStyles = (borderStyles ?: BorderStyles()).copy(top = borderStyle)
    }

    /**
     * Matches only the exact lowercase strings, so "None" or " none" do not match. On a match it
     * changes state as well as answering: the color becomes transparent and the gradient is
     * dropped.
     */
    fun isNoneOrUndefined(background: String): Boolean {
        if (background == "none" || background == "undefined") {
            backgroundColor = Color.TRANSPARENT
            gradient = null
            return true
        }
        return false
    }

    fun setBorderRadius(value: Any?): Boolean {
        (value as? Number)?.toFloat()?.let { radius ->
            if (radius >= 0) {
                applyBorderRadius(radius)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderRadius value: $value")
        return false
    }

    fun applyBorderTopWidth(width: Float?) {
        if (width == null || width < 0) {
            KLogger2.debug(TAG, "Invalid border top width: $width")
            return
        }
        borderWidths = (borderWidths ?: BorderWidths()).copy(top = width.toLength())
    }

    fun isAccessible(): Boolean = accessible

    fun setBorderRightColor(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderRightColor(it)
            }
            return true
        }
        return true
    }

    /**
     * Replaces all four sides at once, so it overrides earlier per-side widths. Null or negative
     * input leaves borderWidths untouched.
     */
    fun applyBorderWidth(width: Float?) {
        if (width == null || width < 0) {
            KLogger2.debug(TAG, "Invalid border width: $width")
            return
        }
        val widthValue = width.toLength()
        borderWidths = BorderWidths(
            top = widthValue,
            right = widthValue,
            bottom = widthValue,
            left = widthValue
        )
    }

    fun setBorderRightStyle(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderRightStyle(it)
            }
            return true
        }
        return true
    }

    /**
     * Null or negative input resets only this corner to 0f, unlike applyBorderRadius, which resets
     * every corner to the defaults. The setter filters out negatives first, so this branch is
     * reached only by direct calls. The other corner methods follow the same rule.
     */
    fun applyBorderBottomLeftRadius(radius: Float?) {
        if (radius == null || radius < 0) {
            KLogger2.debug(TAG, "Invalid bottom left radius: $radius. Setting default value.")
            borderRadii = (borderRadii ?: BorderRadii()).copy(bottomLeft = 0f)
            return
        }
        borderRadii = (borderRadii ?: BorderRadii()).copy(bottomLeft = radius.toLength())
    }

    fun setBorderRightWidth(value: Any?): Boolean {
        value.toFloatValue()?.let { width ->
            if (width >= 0) {
                applyBorderRightWidth(width)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderRightWidth value: $value")
        return false
    }

    fun applyBorderBottomRightRadius(radius: Float?) {
        if (radius == null || radius < 0) {
            KLogger2.debug(TAG, "Invalid bottom right radius: $radius. Setting default value.")
            borderRadii = (borderRadii ?: BorderRadii()).copy(bottomRight = 0f)
            return
        }
        borderRadii = (borderRadii ?: BorderRadii()).copy(bottomRight = radius.toLength())
    }

    fun setBorderStyle(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderStyle(it)
            }
            return true
        }
        return true
    }

    /**
     * Null or empty strings are ignored, so an empty value cannot wipe an existing shadow. The
     * string is stored as it is, without parsing.
     */
    fun setShadow(param: String?) {
        if (param.isNullOrEmpty()) {
            KLogger2.debug(TAG, "Empty shadow string")
            return
        }
        if (param != shadow2) {
            shadow2 = param
        }
    }

    fun setBorderTopColor(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderTopColor(it)
            }
            return true
        }
        return true
    }

    /**
     * Inverts the flag: setDisabled(true) stores enabled = false.
     */
    fun setDisabled(value: Boolean) {
        setEnabled(!value)
    }

    fun setBorderTopLeftRadius(value: Any?): Boolean {
        (value as? Number)?.toFloat()?.let { radius ->
            if (radius >= 0) {
                applyBorderTopLeftRadius(radius)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderTopLeftRadius value: $value")
        return false
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setBorderTopRightRadius(value: Any?): Boolean {
        (value as? Number)?.toFloat()?.let { radius ->
            if (radius >= 0) {
                applyBorderTopRightRadius(radius)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderTopRightRadius value: $value")
        return false
    }

    /**
     * Expects an integer angle first, then at least two color segments, such as "90,c1,c2 0.5,c3".
     */
    fun applyGradientBackground(gradientColorDesc: String?) {
        if (gradientColorDesc.isNullOrEmpty()) {
            KLogger2.debug(TAG, "Empty gradient color description")
            return
        }

        if (isNoneOrUndefined(gradientColorDesc)) return

        runCatching {
            val params = gradientColorDesc.split(",")
            // runCatching is inline, so these return statements exit applyGradientBackground
            // itself. Fewer than three parts, or an angle that is not an integer, therefore leave
            // every field unchanged.
            if (params.size < 3) return

            // 解析梯度方向
            val angle = params[0].trim().toIntOrNull() ?: return
            // The mapping that follows turns 90 into 0: 0 gives 90, 45 gives 45, 90 gives 0, 180
            // gives 270, and 360 wraps to 0 and gives 90. The result is stored in gradientAngle
            // before any color is parsed, so a later color parse failure still leaves the new
            // angle in place.
            val normalizedAngle = angle % 360

            // 转换角度逻辑
            gradientAngle = when (normalizedAngle) {
                in 0..90 -> 90 - normalizedAngle
                else -> 450 - normalizedAngle
            }

            // 解析颜色列表
            val colorsList = mutableListOf<Pair<Int, Float>>()
            for (i in 1 until params.size) {
                val currentSegment = params[i].trim()

                when {
                    // A segment containing a space is read as a color followed by a position. The
                    // position is used as written, so "c2 0.5" gives 0.5 and a non-number gives 0.
                    currentSegment.contains(" ") -> {
                        val colorAndPosition = currentSegment.split(" ")
                        if (colorAndPosition.size < 2) continue

                        val color = ColorParser2.parseColor(colorAndPosition[0].trim())
                        val position = colorAndPosition[1].toFloatOrNull() ?: 0f
                        colorsList.add(color to position)
                    }
                    else -> {
                        val color = ColorParser2.parseColor(currentSegment)
                        // A bare color is placed at 1 if it is the last segment and at 0
                        // otherwise. For "90,c1,c2 0.5,c3" the stops are c1 at 0, c2 at 0.5 and c3
                        // at 1.
                        val position = if (i == params.size - 1) 1f else 0f
                        colorsList.add(color to position)
                    }
                }
            }

            if (colorsList.isNotEmpty()) {
                gradient = Gradient(angle = gradientAngle, colors = colorsList)
            }
        }.onFailure { error ->
            KLogger2.error(TAG, "Failed to parse gradient background: $gradientColorDesc", error)
        }
    }

    fun setBorderTopStyle(value: Any?): Boolean {
        (value as? String)?.let {
            if (it.isNotEmpty()) {
                applyBorderTopStyle(it)
            }
            return true
        }
        return true
    }

    fun setBorderTopWidth(value: Any?): Boolean {
        value.toFloatValue()?.let { width ->
            if (width >= 0) {
                applyBorderTopWidth(width)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderTopWidth value: $value")
        return false
    }

    fun applyLinearGradient(linearColorDesc: String?) {
        if (linearColorDesc.isNullOrEmpty()) {
            KLogger2.debug(TAG, "Empty linear gradient background")
            return
        }

        runCatching {
            // Strips the wrapper and the deg unit, so "linear-gradient(45deg, c1 0%, c2 100%)"
            // becomes "45, c1 0%, c2 100%". It is then split on commas like the angle-first
            // format.
            val processedDesc = linearColorDesc
                .replace("linear-gradient(", "")
                .replace("deg", "")
                .replace(")", "")
                .trim()

            if (processedDesc.isEmpty()) {
                KLogger2.debug(TAG, "Empty processed linear gradient")
                return
            }

            val params = processedDesc.split(",")
            if (params.size < 3) return

            val angle = params[0].trim().toIntOrNull() ?: return
            // Uses the same angle mapping as applyGradientBackground, but keeps the result local
            // and does not write gradientAngle.
            val normalizedAngle = angle % 360

            // 角度转换逻辑
            val finalAngle = when (normalizedAngle) {
                in 0..90 -> 90 - normalizedAngle
                else -> 450 - normalizedAngle
            }

            val colorsList = mutableListOf<Pair<Int, Float>>()
            for (i in 1 until params.size) {
                val currentSegment = params[i].trim()

                when {
                    currentSegment.contains(" ") -> {
                        val colorAndPosition = currentSegment.split(" ")
                        val color = ColorParser2.parseColor(colorAndPosition[0].trim())
                        // Percent positions are scaled into 0..1, e.g. 20% becomes 0.2. Positions
                        // without a percent sign are used as written, and unparsable ones become
                        // 0.
                        val position = if (colorAndPosition[1].contains("%")) {
                            colorAndPosition[1].replace("%", "").toFloatOrNull()?.div(100) ?: 0f
                        } else {
                            colorAndPosition[1].replace("%", "").toFloatOrNull() ?: 0f
                        }
                        colorsList.add(color to position)
                    }
                    else -> {
                        val color = ColorParser2.parseColor(currentSegment)
                        // As in the angle-first parser, a bare color gets 1 when it is the last
                        // segment and 0 otherwise.
                        val position = if (i == params.size - 1) 1f else 0f
                        colorsList.add(color to position)
                    }
                }
            }

            if (colorsList.isNotEmpty()) {
                gradient = Gradient(angle = finalAngle, colors = colorsList)
            }
        }.onFailure { error ->
            KLogger2.error(TAG, "Failed to parse linear gradient: $linearColorDesc", error)
        }
    }

    /**
     * Matching ignores case, so "dashed" and "DASHED" both give DASHED. Any other name falls back
     * to SOLID.
     */
    fun parseBorderStyle(style: String): BorderStyle {
        return when (style.uppercase()) {
            "SOLID" -> BorderStyle.SOLID
            "DASHED" -> BorderStyle.DASHED
            "DOTTED" -> BorderStyle.DOTTED
            else -> BorderStyle.SOLID
        }
    }

    /**
     * Like setPreventTouch, this writes a companion field shared by all instances.
     */
    fun setConsumeDown(value: Any?): Boolean {
        (value as? Boolean)?.let { globalConsumeDown = it; return true }
        KLogger2.warn(TAG, "Invalid consumeDown value: $value")
        return false
    }

    /**
     * Dispatches a property name to its setter and returns that setter's result. Unknown names
     * return false, and any exception thrown by a setter is logged and turned into false. Because
     * value is typed Any, "enabled" and "disable" resolve to the Any? overloads of setEnabled and
     * setDisabled. "shadow" and "boxShadow" share one setter.
     */
    open fun setProperty(name: String, value: Any): Boolean {
        return runCatching {
            when (name) {
                "borderRightColor" -> setBorderRightColor(value)
                "borderRightStyle" -> setBorderRightStyle(value)
                "borderRightWidth" -> setBorderRightWidth(value)
                "translateX" -> setTranslateX(value)
                "translateY" -> setTranslateY(value)
                "translateZ" -> setTranslateZ(value)
                "enabled" -> setEnabled(value)
                "borderTopColor" -> setBorderTopColor(value)
                "borderTopStyle" -> setBorderTopStyle(value)
                "borderTopWidth" -> setBorderTopWidth(value)
                "gradientBgColor" -> setGradientBgColor(value)
                "background" -> setBackground(value)
                "borderBottomColor" -> setBorderBottomColor(value)
                "borderBottomStyle" -> setBorderBottomStyle(value)
                "borderBottomWidth" -> setBorderBottomWidth(value)
                "opacity" -> setOpacity(value)
                "borderTopLeftRadius" -> setBorderTopLeftRadius(value)
                "disallowParentInterceptTouchEvent" -> setDisallowParentInterceptTouchEvent(value)
                "accessible" -> setAccessible(value)
                "rotate" -> setRotate(value)
                "linearGradient" -> setLinearGradient(value)
                "scaleX" -> setScaleX(value)
                "scaleY" -> setScaleY(value)
                "shadow", "boxShadow" -> setShadow(value)
                "consumeDown" -> setConsumeDown(value)
                "zIndex" -> setZIndex(value)
                "preventTouch" -> setPreventTouch(value)
                "borderLeftColor" -> setBorderLeftColor(value)
                "borderLeftStyle" -> setBorderLeftStyle(value)
                "borderLeftWidth" -> setBorderLeftWidth(value)
                "frame" -> setFrame(value)
                "style" -> setStyle(value)
                "perspective" -> setPerspective(value)
                "borderTopRightRadius" -> setBorderTopRightRadius(value)
                "borderBottomLeftRadius" -> setBorderBottomLeftRadius(value)
                "borderBottomRightRadius" -> setBorderBottomRightRadius(value)
                "backgroundPosition" -> setBackgroundPosition(value)
                "borderColor" -> setBorderColor(value)
                "borderStyle" -> setBorderStyle(value)
                "borderWidth" -> setBorderWidth(value)
                "accessibilityLabel" -> setAccessibilityLabel(value)
                "pivotPoint" -> setPivotPoint(value)
                "backgroundColor" -> setBackgroundColor(value)
                "backgroundImage" -> setBackgroundImage(value)
                "borderRadius" -> setBorderRadius(value)
                "rotateX" -> setRotateX(value)
                "rotateY" -> setRotateY(value)
                "rotateZ" -> setRotateZ(value)
                "backgroundSize" -> setBackgroundSize(value)
                "disable" -> setDisabled(value)
                "visibility" -> setVisibility(value)
                "nativeID" -> setNativeId(value)
                else -> false
            }
        }.getOrElse { error ->
            KLogger2.error(TAG, "Error setting property $name with value $value", error)
            false
        }
    }

    /**
     * A non-Boolean value counts as false, so an unexpected value such as a string leaves the view
     * enabled.
     */
    fun setDisabled(value: Any?): Boolean {
        setDisabled((value as? Boolean) ?: false)
        return true
    }

    /**
     * A non-Boolean value resets the flag to false rather than keeping the previous value.
     */
    fun setDisallowParentInterceptTouchEvent(value: Any?): Boolean {
        disallowParentInterceptTouchEvent = (value as? Boolean) ?: false
        return true
    }

    fun applyBorderTopLeftRadius(radius: Float?) {
        if (radius == null || radius < 0) {
            KLogger2.debug(TAG, "Invalid top left radius: $radius. Setting default value.")
            borderRadii = (borderRadii ?: BorderRadii()).copy(topLeft = 0f)
            return
        }
        borderRadii = (borderRadii ?: BorderRadii()).copy(topLeft = radius.toLength())
    }

    /**
     * A non-Boolean value counts as true, so setting enabled to an unsupported type enables the
     * view.
     */
    fun setEnabled(value: Any?): Boolean {
        setEnabled((value as? Boolean) ?: true)
        return true
    }

    fun applyBorderTopRightRadius(radius: Float?) {
        if (radius == null || radius < 0) {
            KLogger2.debug(TAG, "Invalid top right radius: $radius. Setting default value.")
            borderRadii = (borderRadii ?: BorderRadii()).copy(topRight = 0f)
            return
        }
        borderRadii = (borderRadii ?: BorderRadii()).copy(topRight = radius.toLength())
    }

    /**
     * Only an android.graphics.Rect is accepted. Width takes value.right and height takes
     * value.bottom as they are, while left and top copy the Rect's left and top. For example,
     * Rect(10, 20, 110, 220) stores width 110, height 220, left 10 and top 20.
     */
    fun setFrame(value: Any?): Boolean {
        when (value) {
            is Rect -> {
                width = value.right.toFloat()
                height = value.bottom.toFloat()
                left = value.left.toFloat()
                top = value.top.toFloat()
                return true
            }
            else -> KLogger2.warn(TAG, "Invalid frame value type: ${value?.javaClass?.simpleName}")
        }
        return false
    }

    /**
     * Any string other than "hidden" or "gone", including an empty one, yields Visible.
     */
    fun setVisibility(value: String) {
        visibility = when (value) {
            "hidden" -> Visibility.Hidden
            "gone" -> Visibility.Gone
            else -> Visibility.Visible
        }
    }

    /**
     * Non-String values become null, which applyGradientBackground ignores after a debug log. True
     * is returned either way, and setLinearGradient behaves the same.
     */
    fun setGradientBgColor(value: Any?): Boolean {
        applyGradientBackground(value as? String)
        return true
    }

    fun setLinearGradient(value: Any?): Boolean {
        applyLinearGradient(value as? String)
        return true
    }

    /**
     * A non-String value clears nativeId to null.
     */
    fun setNativeId(value: Any?): Boolean {
        nativeId = value as? String
        return true
    }

    /**
     * Only numbers are accepted. The opacity setter then clamps them, so 1.5 is stored as 1 and
     * still reported as true.
     */
    fun setOpacity(value: Any?): Boolean {
        (value as? Number)?.toFloat()?.let { alpha ->
            opacity = alpha
            return true
        }
        KLogger2.warn(TAG, "Invalid opacity value: $value")
        return false
    }

    fun setBackgroundPosition(value: Any?): Boolean {
        backgroundPosition = value as? String
        return true
    }

    /**
     * Numeric strings are accepted as well as numbers. A valid value is applied to all four sides
     * through applyBorderWidth, replacing earlier per-side widths.
     */
    fun setBorderWidth(value: Any?): Boolean {
        value.toFloatValue()?.let { width ->
            if (width >= 0) {
                applyBorderWidth(width)
                return true
            }
        }
        KLogger2.warn(TAG, "Invalid borderWidth value: $value")
        return false
    }
}
