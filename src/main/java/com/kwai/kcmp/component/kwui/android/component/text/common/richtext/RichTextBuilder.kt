/*
 * Turns parsed rich-text data (a single map, or a list of strings and maps) into an Android
 * SpannableString, together with the character range each item occupies. generate first resets the
 * per-run state, then converts raw maps into TextSpec objects through parseItem. buildSpannable
 * joins the items' text and lays spans over it in two passes: the first settles padding and the
 * tallest size, and the second records ranges and attaches spans. parseItem sets
 * hasTextDecoration, which buildSpannable reads, so parsing must come before building in the same
 * run. The companion object turns a JSONArray into the maps that parseItem reads.
 */
package com.kwai.kcmp.component.kwui.android.component.text.common.richtext

import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.Pair
import app.textstyle.TextSpec
import app.textstyle.TextStyle
import app.util5.DensityUtils
import com.kwai.kcmp.component.kwui.android.component.text.common.richtext.span.GeneralTextSpan
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import textspan.FixedSizeSpan
import textspan.GradientTextSpan
import textspan.LineHeightCenterSpan
import textspan.PlaceholderSpan
import textspan.RichTextRange

internal class RichTextBuilder {

    /**
     * Set by parseItem when any item has a non-empty textDecoration. buildSpannable then gives
     * every item without its own decoration the style's label.
     */
    var hasTextDecoration = false
    /**
     * Largest item size found in the first pass of buildSpannable. Every GeneralTextSpan receives
     * the final value, which is why that pass finishes before any span is attached.
     */
    var maxLineHeight = 0f
    /**
     * The list last passed to buildSpannable; reset sets it back to null.
     */
    var items: List<TextSpec>? = null
    /**
     * Counts calls to generate; reset leaves it unchanged.
     */
    var renderCount = 0

    /**
     * A Map becomes a one-item list and a List goes through convertItems. Any other input, null
     * included, returns empty text with no ranges. In that case the listener is not called, unlike
     * the empty-list path in buildSpannable.
     */
    fun generate(richTextConfig: TextStyle, parsed: Any?, listener: OnRichTextGenerateListener? = null): Pair<SpannableString, List<RichTextRange>> {
        reset(richTextConfig)
        ++renderCount
        return when (parsed) {
            is Map<*, *> -> {
                val list = mutableListOf<TextSpec>().apply {
                    add(parseItem(richTextConfig, parsed))
                }
                buildSpannable(richTextConfig, list, listener)
            }
            is List<*> -> {
                buildSpannable(richTextConfig, convertItems(richTextConfig, parsed), listener)
            }
            else -> {
                Pair<SpannableString, List<RichTextRange>>(SpannableString(""), ArrayList())
            }
        }
    }

    /**
     * Mutates each TextSpec: content gains padding spaces or a zero-width character, the margin
     * counters change, and maxLines and textColor are overwritten with offsets. Building the same
     * list a second time would therefore add the padding again.
     */
    fun buildSpannable(textStyle: TextStyle, spans: List<TextSpec>?, listener: OnRichTextGenerateListener?): Pair<SpannableString, List<RichTextRange>> {
        items = spans
        val rangs = mutableListOf<RichTextRange>()
        if (spans.isNullOrEmpty()) {
            listener?.onRichTextGenerated(SpannableString(""))
            return Pair(SpannableString(""), rangs)
        } else {
            val sb = StringBuilder()
            // First pass. Image items that have no text of their own are left out of the height
            // check. Every item then gets its final content, and the pieces are joined into sb so
            // that the offsets in the second pass match.
            spans.forEach { span: TextSpec ->
                if (span.hintText.isNullOrEmpty() || (!span.hintText.isNullOrEmpty() && span.content.isNotEmpty())) {
                    // 判断是不是span的高度是不是最高的。我们以fontSize为依据进行判断。
                    if (span.iconRes > 0) {
                        // iconRes holds the item's fontSize from parseItem. When it is not
                        // positive, the style's strokeColor value stands in.
                        if (span.iconRes > maxLineHeight) {
                            maxLineHeight = span.iconRes.toFloat()
                        }
                    } else if (textStyle.strokeColor > 0) {
                        if (textStyle.strokeColor > maxLineHeight) {
                            maxLineHeight = textStyle.strokeColor.toFloat()
                        }
                    } else {
                        // Reached only when strokeColor is not positive, so it is passed through
                        // DensityUtils first. applyGeneralSpans repeats this same fallback chain,
                        // so the two must change together.
                        val newHeight: Float = DensityUtils.toPixelFloat(textStyle.strokeColor)
                        if (maxLineHeight < newHeight) {
                            maxLineHeight = newHeight
                        }
                    }
                }
                // The flag covers the whole list, so once any item declares a decoration, every
                // undecorated item borrows textStyle.label.
                if (hasTextDecoration && span.tagText.isNullOrEmpty() && !textStyle.label.isNullOrEmpty()) {
                    span.tagText = textStyle.label
                }
                // A link item with no text shows its href string as its text.
                if (span.content.isNullOrEmpty() && span.caption != null) {
                    val caption = span.caption!!
                    span.content = caption
                }
                if (!span.hintText.isNullOrEmpty() && span.content.isNullOrEmpty()) {
                    // 如果是占位符，在占位符中添加一个零宽空格内容。
                    span.content = "\u200B"
                }
                // 没有图片且设置了左边距时，在文本左边加一个空格。
                if (span.hintText.isNullOrEmpty() && span.scaleY != 0f) {
                    // The counter records the added space so that applyMarginSpans can find it.
                    // For example, marginLeft 8 on "ab" gives " ab", and the counter goes from 0
                    // to 1.
                    span.content = " " + span.content
                    span.marginLeft += 1
                }
                // 没有图片且设置了右边距时，在文本右边加一个空格。
                if (span.hintText.isNullOrEmpty() && span.scaleX != 0f) {
                    span.content = span.content + " "
                    // marginTop counts the trailing space; applyMarginSpans locates that space by
                    // counting back from the item's end.
                    span.marginTop += 1
                }
                sb.append(span.content)
            }
            // Second pass, over the text whose length is now final.
            val spannable = SpannableString(sb)
            var start = 0
            spans.forEachIndexed { index: Int, span: TextSpec ->
                val length = span.content.length
                // maxLines and textColor receive the item's start and end offsets. For example,
                // contents " ab" and "cd" give ranges (0, 0, 3) and (1, 3, 5).
                span.maxLines = start
                val end = start + length
                span.textColor = end
                rangs.add(RichTextRange(index, span.maxLines, span.textColor))
                if (!span.caption.isNullOrEmpty()) {
                    applyHrefSpan(textStyle, spannable, span, start, end)
                }
                if (!span.hintText.isNullOrEmpty()) {
                    applyImageSpan(textStyle, spannable, span, start, end, listener)
                }
                // General spans go on before the PlaceholderSpan, and each item's end becomes the
                // next item's start.
                applyGeneralSpans(index, textStyle, spannable, span, start, end, listener)
                applyOffsetSpan(index, textStyle, spannable, span, start, end, listener)
                start = end
            }
            // A positive fillColor indents the first line of the whole text by that many pixels
            // and later lines by zero.
            if (textStyle.fillColor > 0) {
                spannable.setSpan(LeadingMarginSpan.Standard(textStyle.fillColor, 0), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            listener?.onRichTextGenerated(spannable)
            // The listener sees spannable itself, while the caller receives a new SpannableString
            // built from it.
            return Pair(SpannableString(spannable), rangs)
        }
    }

    fun applyHrefSpan(textStyle: TextStyle, string: SpannableString, span: TextSpec, start: Int, end: Int) {
        // NOOP
    }

    fun applyImageSpan(textStyle: TextStyle, string: SpannableString, span: TextSpec, start: Int, end: Int, listener: OnRichTextGenerateListener?) {
        // NOOP
    }

    fun applyOffsetSpan(index: Int, textStyle: TextStyle, string: SpannableString, span: TextSpec, start: Int, end: Int, listener: OnRichTextGenerateListener?) {
        // paddingRight comes from placeholderWidth. A zero or negative pixel value adds no
        // placeholder.
        val width = DensityUtils.converter.toPixelInt(span.paddingRight)
        if (width <= 0) {
            return
        }
        string.setSpan(PlaceholderSpan(width), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun applyGeneralSpans(index: Int, textStyle: TextStyle, string: SpannableString, span: TextSpec, start: Int, end: Int, listener: OnRichTextGenerateListener?) {
        // Content can still be empty here only for an item with no text, image, href or margins,
        // such as an empty string element.
        if (span.content.isNullOrEmpty()) {
            return
        }
        // The color string in title is copied into fontFamily unless the item has both an href and
        // a link color.
        if (span.title != null && (span.caption == null || span.linkColor == null)) {
            span.fontFamily = span.title
        }
        // The same fallback as in the first pass. For example, fontSize 0 with strokeColor 16
        // gives 16f, which is stored in letterSpacing.
        var am: Float = span.iconRes.toFloat()
        if (am <= 0f) {
            am = textStyle.strokeColor.toFloat()
            if (am <= 0f) {
                am = DensityUtils.toPixelFloat(textStyle.strokeColor)
            }
        }
        span.letterSpacing = am
        prepareItemSpan(textStyle, span, string, listener)
        string.setSpan(GeneralTextSpan(textStyle, span, maxLineHeight, index), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        applyMarginSpans(span, string, start, end)
        // textSize is the item's lineHeight, already converted to pixels by parseItem.
        if (span.textSize > 0) {
            string.setSpan(LineHeightCenterSpan(span.textSize), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // tooltip holds the item's backgroundImage string.
        if (span.tooltip.isNotEmpty()) {
            string.setSpan(
                GradientTextSpan(
                    span.tooltip,
                    textStyle.sizeObservable,
                ),
                start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Strings become plain TextSpecs, maps are parsed, and elements of any other type are dropped.
     * Range indices therefore count positions in the returned list: in ["a", 5, map] the map gets
     * index 1.
     */
    fun convertItems(textStyle: TextStyle, parsedList: List<*>): List<TextSpec> {
        val list = mutableListOf<TextSpec>()
        parsedList.forEach { item ->
            when (item) {
                is String -> {
                    list.add(TextSpec(item))
                }
                is Map<*, *> -> {
                    list.add(parseItem(textStyle, item))
                }
            }
        }
        return list
    }

    /**
     * Each key is copied only when its value has the expected type; anything else is ignored.
     * Numbers are truncated by toInt, so fontSize 14.7 becomes 14. Some key groups are read only
     * when the item has text, a link or an image.
     */
    fun parseItem(textStyle: TextStyle, item: Map<*, *>): TextSpec {
        val textSpec = TextSpec()
        var temp: Any? = item[TEXT]
        if (temp is String) {
            textSpec.content = temp
        }
        // A non-empty emojiText replaces text as the content and marks the spec visible.
        temp = item[EMOJI_TEXT]
        if (temp is String) {
            textSpec.actionLabel = temp
            if (!textSpec.actionLabel.isNullOrEmpty()) {
                textSpec.content = textSpec.actionLabel!!
                textSpec.visible = true
            }
        }
        temp = item[IMAGE]
        if (temp is String) {
            textSpec.hintText = temp
            if (!textSpec.hintText.isNullOrEmpty()) {
                // Image size keys are read only when the image string is non-empty.
                val width = item[IMAGE_WIDTH]
                val height = item[IMAGE_HEIGHT]
                if (width is Number) {
                    textSpec.paddingLeft = width.toInt()
                }
                if (height is Number) {
                    textSpec.paddingTop = height.toInt()
                }
            }
        }
        val href: Any? = item[HREF]
        if (href is String) {
            textSpec.caption = href
            if (!textSpec.caption.isNullOrEmpty()) {
                val color = item[HREF_COLOR]
                if (color is String) {
                    textSpec.linkColor = color
                }
            }
        }
        // marginRight goes to scaleX and marginLeft to scaleY. When either is non-zero,
        // buildSpannable pads the text with a space on that side.
        val scaleX = item[MARGIN_RIGHT]
        if (scaleX is Number) {
            textSpec.scaleX = scaleX.toFloat()
        }
        val scaleY = item[MARGIN_LEFT]
        if (scaleY is Number) {
            textSpec.scaleY = scaleY.toFloat()
        }
        val width = item[PLACEHOLDER_WIDTH]
        if (width is Number) {
            textSpec.paddingRight = width.toInt()
        }
        val height = item[PLACEHOLDER_HEIGHT]
        if (height is Number) {
            textSpec.paddingBottom = height.toInt()
        }
        val lineHeight = item[LINE_HEIGHT]
        if (lineHeight is Number) {
            val line = lineHeight.toInt()
            // lineHeight is converted to pixels once here; applyGeneralSpans uses the result
            // directly.
            textSpec.textSize = DensityUtils.converter.toPixelInt(line)
        }
        val background = item[BACKGROUND_IMAGE]
        if (background is String) {
            if (background.isNotEmpty()) {
                textSpec.tooltip = background
            }
        }
        // Font keys are ignored for items with neither text nor a link.
        if (textSpec.content.isNotEmpty() || !textSpec.caption.isNullOrEmpty()) {
            val fontFamily = item[FONT_FAMILY]
            val fontFace = item[FONT_FACE]
            val fontSize = item[FONT_SIZE]
            val weight = item[FONT_WEIGHT]
            val style = item[FONT_STYLE]
            val decoration = item[TEXT_DECORATION]
            val shadow = item[TEXT_SHADOW]
            val spacing = item[LETTER_SPACING]
            if (fontFamily is String) {
                textSpec.subtitle = fontFamily
            }
            if (fontFace is Map<*, *>) {
                textSpec.extras = fontFace
            }
            // Reset to 0 so that a missing or non-numeric fontSize falls back to the style's size
            // in buildSpannable.
            textSpec.iconRes = 0
            if (fontSize is Number) {
                textSpec.iconRes = fontSize.toInt()
            }
            if (weight is String) {
                textSpec.linkTarget = weight
            }
            if (style is String) {
                textSpec.badgeText = style
            }
            if (decoration is String) {
                textSpec.tagText = decoration
                if (!textSpec.tagText.isNullOrEmpty()) {
                    hasTextDecoration = true
                }
            }
            if (shadow is String) {
                textSpec.sourceUrl = shadow
            }
            if (spacing is Number) {
                textSpec.weight = spacing.toFloat()
            }
        }
        // Background color, offsetY and verticalAlign need text, a link or an image.
        if (textSpec.content.isNotEmpty() || !textSpec.caption.isNullOrEmpty() || !textSpec.hintText.isNullOrEmpty()) {
            val color = item[BACKGROUND_COLOR]
            val offsetY = item[OFFSET_Y]
            val verticalAlign = item[VERTICAL_ALIGN]
            if (color is String) {
                textSpec.imageUrl = color
            }
            if (offsetY is Number) {
                textSpec.rotation = offsetY.toFloat()
            }
            if (verticalAlign is String) {
                textSpec.description = verticalAlign
            }
        }
        // Text color is read for items with content, an image or margins, but never for links,
        // since a non-empty caption fails the last test.
        if ((textSpec.content.isNotEmpty() || !textSpec.caption.isNullOrEmpty() || !textSpec.hintText.isNullOrEmpty() || textSpec.scaleY != 0f || textSpec.scaleX != 0f) && textSpec.caption.isNullOrEmpty()) {
            val textColor = item[COLOR]
            if (textColor is String) {
                textSpec.title = textColor
            }
            val onClick = item[ONCLICK]
        }
        return textSpec
    }

    fun prepareItemSpan(textStyle: TextStyle, span: TextSpec, string: SpannableString, listener: OnRichTextGenerateListener?) {
        // NOOP
    }

    /**
     * Clears the per-run state that parseItem and buildSpannable fill; renderCount is kept.
     */
    fun reset(textStyle: TextStyle) {
        hasTextDecoration = false
        maxLineHeight = 0f
        items = null
    }

    /**
     * Puts a FixedSizeSpan of the margin's pixel size over each padding space. For example, a
     * counter of 1 and start 10 give ind 10, so the span covers [10, 11).
     */
    fun applyMarginSpans(span: TextSpec, string: SpannableString, start: Int, end: Int) {
        if (span.hintText.isNullOrEmpty() && span.scaleY != 0f && span.marginLeft > 0) {
            val ind = start + span.marginLeft - 1
            string.setSpan(FixedSizeSpan(DensityUtils.toPixelSize(span.scaleY)), ind, ind + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Drops the counter by the one space that buildSpannable counted.
            span.marginLeft -= 1
        }
        if (span.hintText.isNullOrEmpty() && span.scaleX != 0f && span.marginTop > 0) {
            // With a counter of 1 this is end - 1, the trailing space.
            val ind = end - span.marginTop
            string.setSpan(FixedSizeSpan(DensityUtils.toPixelSize(span.scaleX)), ind, ind + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            span.marginTop -= 1
        }
    }

    /**
     * Key names shared by parseRichDataList and parseItem.
     */
    companion object RichTextJsonParser {
        const val EMOJI_TEXT = "emojiText"
        const val LINE_HEIGHT = "lineHeight"
        const val BACKGROUND_IMAGE = "backgroundImage"
        const val PLACEHOLDER_WIDTH = "placeholderWidth"
        const val PLACEHOLDER_HEIGHT = "placeholderHeight"

        const val TEXT = "text"
        const val COLOR = "color"
        const val BACKGROUND_COLOR = "backgroundColor"
        const val FONT_FAMILY = "fontFamily"
        const val FONT_SIZE = "fontSize"
        const val FONT_WEIGHT = "fontWeight"
        const val FONT_STYLE = "fontStyle"
        const val TEXT_DECORATION = "textDecoration"
        const val IMAGE = "image"
        const val IMAGE_WIDTH = "imageWidth"
        const val IMAGE_HEIGHT = "imageHeight"
        const val MARGIN_RIGHT = "marginRight"
        const val MARGIN_LEFT = "marginLeft"
        const val OFFSET_Y = "offsetY"
        const val HREF = "href"
        const val HREF_COLOR = "hrefColor"
        const val ONCLICK = "onclick"
        const val TEXT_SHADOW = "textShadow"
        const val VERTICAL_ALIGN = "verticalAlign"
        const val LETTER_SPACING = "letterSpacing"
        const val FONT_FACE = "fontFace"

        /**
         * 解析整个 RichData JSON 数组
         */
        fun parseRichDataList(composeRichDataList: JSONArray): List<Map<*, *>> {
            // Builds one map per array element, copying only the keys listed below. Other keys,
            // such as image, href or marginLeft, do not reach parseItem from here.
            val resultList = mutableListOf<Map<*, *>>()
            // Any exception, for instance from an element that is not an object, stops the loop;
            // maps built before it are still returned.
            try {
                val length = composeRichDataList.length()
                for (i in 0 until length) {
                    val item = composeRichDataList.optJSONObject(i)
                    val map = HashMap<String, Any>()
                    // text is always set; optString yields an empty string when the key is
                    // missing.
                    map[TEXT] = item.optString(TEXT)

                    if (item.has(FONT_FAMILY)) {
                        map[FONT_FAMILY] = item.optString(FONT_FAMILY)
                    }

                    if (item.has(FONT_FACE)) {
                        item.optJSONObject(FONT_FACE)?.let { jsonFontFace ->
                            map[FONT_FACE] = jsonObjectToMap(jsonFontFace)
                        }
                    }

                    if (item.has(COLOR)) {
                        map[COLOR] = item.optString(COLOR)
                    } else {
                        // Fixed default color string used when the item gives none.
                        map[COLOR] = "-16777216"
                    }

                    if (item.has(FONT_SIZE)) {
                        // optInt yields 0 for a value that is not numeric.
                        map[FONT_SIZE] = item.optInt(FONT_SIZE)
                    }

                    if (item.has(FONT_WEIGHT)) {
                        map[FONT_WEIGHT] = item.optString(FONT_WEIGHT)
                    }

                    if (item.has(FONT_STYLE)) {
                        map[FONT_STYLE] = item.optString(FONT_STYLE)
                    }

                    if (item.has(LINE_HEIGHT)) {
                        map[LINE_HEIGHT] = item.optInt(LINE_HEIGHT)
                    }

                    if (item.has(BACKGROUND_IMAGE)) {
                        map[BACKGROUND_IMAGE] = item.optString(BACKGROUND_IMAGE)
                    }

                    if (item.has(TEXT_DECORATION)) {
                        map[TEXT_DECORATION] = item.optString(TEXT_DECORATION)
                    }

                    if (item.has(PLACEHOLDER_WIDTH)) {
                        map[PLACEHOLDER_WIDTH] = item.optInt(PLACEHOLDER_WIDTH)
                    }

                    if (item.has(PLACEHOLDER_HEIGHT)) {
                        map[PLACEHOLDER_HEIGHT] = item.optInt(PLACEHOLDER_HEIGHT)
                    }

                    if (item.has(FONT_STYLE)) {
                        map[FONT_STYLE] = item.optString(FONT_STYLE)
                    }

                    if (item.has(TEXT_SHADOW)) {
                        map[TEXT_SHADOW] = item.optString(TEXT_SHADOW)
                    }

                    if (item.has(LETTER_SPACING)) {
                        // optDouble yields NaN for a value that is not numeric.
                        map[LETTER_SPACING] = item.optDouble(LETTER_SPACING)
                    }

                    resultList.add(map)
                }
            } catch (e: Exception) {

            }
            return resultList
        }

        /**
         * Converts nested objects and arrays recursively into maps and lists. Other values,
         * JSONObject.NULL included, are stored as they are.
         */
        @Throws(JSONException::class)
        fun jsonObjectToMap(jsonObject: JSONObject): Map<String, Any> {
            val map = HashMap<String, Any>()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                var value = jsonObject.opt(key)

                // 1. 递归处理嵌套的 JSONObject
                if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                }
                // 2. 递归处理嵌套的 JSONArray
                else if (value is JSONArray) {
                    value = jsonArrayToList(value)
                }

                map[key] = value
            }
            return map
        }

        @Throws(JSONException::class)
        fun jsonArrayToList(jsonArray: JSONArray): List<Any> {
            val list = mutableListOf<Any>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                var value: Any? = jsonArray.opt(i)

                // 1. 递归处理数组中的 JSONObject
                if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                }
                // 2. 递归处理嵌套的 JSONArray
                else if (value is JSONArray) {
                    value = jsonArrayToList(value)
                }

                // Throws if opt returns null for an element.
                list.add(value!!)
            }
            return list
        }
    }
}
