/*
 * Holds the parsed properties of a text node. setProperty takes each key with its raw value, casts
 * or converts it, and stores it in a field: dp values such as lineHeight and headIndent become
 * pixels, and color and fontStyle become ints. Unknown keys go to the base class, and
 * TextComponent reads the fields when binding. Rich text arrives through the "values" key, which
 * sets both the JSON array and richTextSource, whose setter drops the cached spannableString so
 * that TextComponent rebuilds it. Setting text clears values but not richTextSource, so once a
 * source is set the rich path stays selected.
 */
package app.talvivia.text

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import app.util5.ColorParser2
import app.util5.DensityUtils
import app.util5.NumberUtils
import com.kwai.kcmp.component.kwui.android.component.text.common.richtext.RichTextBuilder
import kwui.props.KwuiViewProps
import org.json.JSONArray

open class TextViewProps(context: Context) : KwuiViewProps(context) {


    /**
     * Filled by TextComponent.bindRichText; null means it must be built from richTextSource.
     */
    var spannableString: SpannableString? = null
    /**
     * Any assignment, including null or the same object, drops the cached spannableString; a
     * non-null value sends TextComponent down the rich-text path.
     */
    var richTextSource: Any? = null
        set(value) {
            //更新了source重新创建
            spannableString = null
            field = value
        }
    var extraText: String = ""


    var values: JSONArray? = null
    var text: String = ""
        get() = field
    var scaleFactor: Float = 1f
    var includeFontPadding: Boolean = true
    var textDecoration: String = ""
        get() = (field)
        set(value) {
            field = value
        }

    /**
     * when "center" textAlignment = View.TEXT_ALIGNMENT_CENTER
     * when "right" textAlignment = View.TEXT_ALIGNMENT_TEXT_END
     * otherwise   textAlignment = View.TEXT_ALIGNMENT_TEXT_START
     */
    var textAlign: String = ""
        get() = field
        set(value) {
            field = value
        }
    var needsRecalculate: Boolean = false
    var baseFontScale: Float = 0f
    var fontWeight: String = ""
        set(value) {
            field = value
        }

    var fontStyle: Int = 0
        get() = field

    /**
     * 字体变化
     */
    var fontFamily: String = ""
    /**
     * 文字间距
     */
    var letterSpacing: Float = 0f
        get() = field

    /**
     * 文字颜色
     */
    var color: Int = Color.BLACK
        get() = field
    /**
     * In sp, or in dp when useDpFontSizeDim is true; TextComponent applies only values above 0.
     */
    var fontSize: Float = DEFAULT_FONT_SIZE
        get() = field

    /**
     * 0 means no line limit; only positive values set maxLines.
     */
    var numberOfLines: Int = 0

    var textKey: String = ""

    /**
     * Stored in pixels after conversion in setProperty; UNSET_LINE_HEIGHT leaves the view's line
     * height alone.
     */
    var lineHeight: Float = UNSET_LINE_HEIGHT
        get() = field

    /**
     * 设置缩进
     */
    var headIndent: Int = 0
        get() = field
    /**
     * Either "none" or four space-separated tokens in the order TextComponent parses: dx, dy,
     * radius, color.
     */
    var textShadow: String? = null
        get() = field
    var lineClamp: Int? = null
    var textLineClamp: Int? = null
    /**
     * When true, fontSize is applied in dp and isAutoSize reports false.
     */
    var useDpFontSizeDim: Boolean = false
    var lineSpacing: Number? = null
    var textLineHeight: Number? = null
    var textLineHeightClamp: Number? = null

    var textLetterSpace: Number? = null

    /**
     * Takes effect only when strictly between 0 and 1 and on API 26 or later.
     */
    var minimumTextScaleFactor: Float? = null
    var lineBreakMode: String? = null
    var textVerticalAlign: String? = null
    /**
     * False for both a null and an empty array.
     */
    fun hasValues(): Boolean {
        return (values?.length() ?: 0) > 0
    }


    /**
     * Returns true for each key handled here. Precondition: each value must already have its cast
     * type, e.g. fontSize must arrive as a Float, not a Double or Int, or the cast throws
     * ClassCastException instead of returning false.
     */
    override fun setProperty(propKey: String, propValue: Any): Boolean {
        if (propKey == "useDpFontSizeDim") {
            useDpFontSizeDim = propValue as Boolean
            return true
        } else if (propKey == "text") {
            text = propValue as String
            values = null
            return true
        } else if (propKey == "fontWeight") {
            fontWeight = propValue as String
            return true
        } else if (propKey == "fontStyle") {
            // Only the exact string "italic" gives ITALIC; anything else, including "Italic", sets
            // NORMAL.
            fontStyle = if ((propValue as String) == ITALIC) Typeface.ITALIC else Typeface.NORMAL
            return true
        } else if (propKey == "lineHeight") {
            // NumberUtils.toFloat lets any numeric value through before the dp-to-pixel
            // conversion.
            lineHeight = DensityUtils.dpToPx(NumberUtils.toFloat(propValue))
            return true
        } else if (propKey == "textAlign") {
            textAlign = propValue as String
            return true
        } else if (propKey == "textDecoration") {
            textDecoration = propValue as String
            return true
        } else if (propKey == "fontSize") {
            fontSize = propValue as Float
            return true
        } else if (propKey == "fontFamily") {
            fontFamily = propValue as String
            return true
        } else if (propKey == "includeFontPadding") {
            includeFontPadding = propValue as Boolean
            return true
        } else if (propKey == "color") {
            color = ColorParser2.parseColor(propValue as String)
            return true
        } else if (propKey == "textShadow") {
            textShadow = propValue as String?
            return true
        } else if (propKey == "headIndent") {
            // Stored as whole pixels because LeadingMarginSpan.Standard takes an int.
            headIndent = DensityUtils.dpToPxInt(NumberUtils.toFloat(propValue))
            return true
        } else if (propKey == "numberOfLines") {
            numberOfLines = propValue as Int
            return true
        } else if (propKey == "lineClamp") {
            lineClamp = propValue as Int?
            return true
        } else if (propKey == "lineBreakMode") {
            lineBreakMode = propValue as String?
            return true
        } else if (propKey == "lineSpacing") {
            lineSpacing = propValue as Number?
            return true
        } else if (propKey == "textLineHeight") {
            textLineHeight = propValue as Number?
            return true
        } else if (propKey == "textLineHeightClamp") {
            textLineHeightClamp = propValue as Number?
            return true
        } else if (propKey == "textLineClamp") {
            textLineClamp = propValue as Int?
            return true
        } else if (propKey == "textLetterSpace") {
            textLetterSpace = propValue as Number?
            return true
        } else if (propKey == "values") {
            // The string is parsed twice, once for values and once for RichTextBuilder.fromJson.
            // Invalid JSON throws JSONException at the first parse, before values or
            // richTextSource change.
            val valuesJson = propValue as String
            values = JSONArray(valuesJson)
            richTextSource = RichTextBuilder.Companion.fromJson(JSONArray(valuesJson))
            return true
        } else if (propKey == "textVerticalAlign") {
            textVerticalAlign = propValue as String?
            return true
        } else if (propKey == "letterSpacing") {
            letterSpacing = propValue as Float
            return true
        } else if (propKey == "minimumTextScaleFactor") {
            minimumTextScaleFactor = propValue as Float?
            return true
        }
        // Keys not matched above are handed to KwuiViewProps.
        return super.setProperty(propKey, propValue)
    }

    companion object {
        const val ITALIC = "italic"
        const val UNDERLINE = "underline"
        const val LINE_THROUGH = "line-through"
        const val CENTER = "center"
        const val RIGHT = "right"
        const val DEFAULT_FONT_SIZE = 13f
        const val UNSET_LINE_HEIGHT = -1f
        const val KEY_X = "x"
        const val KEY_Y = "y"
    }
}
