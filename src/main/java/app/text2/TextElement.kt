/*
 * Carries one text element's immutable content and layout settings and builds a TextLayoutNode
 * from them. On recomposition it hands the settings to an existing node through its three update
 * methods, and their change flags decide whether that node remeasures.
 */
package app.text2

import com.kwai.kcmp.compose.material3.ThemeRenderer
import graphics.PlaceholderList
import inlinecontent.InlineTextContent
import app.info.ElementScope
import ui.measure.Element2
import richtext.AnnotatedString
import richtext.TextLayoutResult
import app.textstyle.TextStyle
import textstyle.TextOverflow

/**
 * When no inline content is given, it defaults to ThemeRenderer.defaultInlineContent().
 */
internal class TextElement(
    private val text: AnnotatedString,
    private val style: TextStyle,
    private val onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    private val overflow: TextOverflow = TextOverflow.clip,
    private val softWrap: Boolean = true,
    private val maxLines: Int = Int.MAX_VALUE,
    private val minLines: Int = 1,
    private val placeholders: PlaceholderList? = null,
    private val inlineContent: Map<String, InlineTextContent> =
        ThemeRenderer.defaultInlineContent(),
) : Element2<TextLayoutNode>() {

    override fun create(): TextLayoutNode {
        return TextLayoutNode(
            text = text,
            style = style,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            placeholders = placeholders,
            inlineContent = inlineContent
        )
    }

    override fun update(node: TextLayoutNode) {
        // Each update result is kept in its own value, so all three calls run and store their
        // values even after an earlier one has reported a change.
        val textChanged = node.updateText(text)
        val layoutChanged = node.updateLayoutParams(
            style,
            minLines,
            maxLines,
            softWrap,
            overflow,
            inlineContent
        )
        val callbackChanged = node.updateOnTextLayout(onTextLayout)
        // Remeasurement is requested only if the node is attached and at least one flag is true.
        node.invalidateIfChanged(textChanged, layoutChanged, callbackChanged)
    }

    // No inspector properties are reported for this element.
    override fun ElementScope.inspect() {
    }

    /**
     * Two elements are equal only when all nine constructor values match, and the same-instance
     * check runs first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextElement) return false

        if (text != other.text) return false
        if (style != other.style) return false
        if (inlineContent != other.inlineContent) return false
        if (onTextLayout != other.onTextLayout) return false
        if (overflow != other.overflow) return false
        if (softWrap != other.softWrap) return false
        if (maxLines != other.maxLines) return false
        if (minLines != other.minLines) return false
        if (placeholders != other.placeholders) return false

        return true
    }

    /**
     * Mixes the same nine values as equals using the multiply-by-31 scheme, so equal elements hash
     * alike, and a null callback or placeholder list adds 0.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (onTextLayout?.hashCode() ?: 0)
        result = 31 * result + overflow.hashCode()
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + maxLines
        result = 31 * result + minLines
        result = 31 * result + inlineContent.hashCode()
        result = 31 * result + (placeholders?.hashCode() ?: 0)
        return result
    }
}
