/*
 * Builds a text node for a composition from a plain string and a set of text parameters.
 * composeText wraps the string in an AnnotatedString, merges the font arguments into a copy of the
 * given ContentState and bundles both into a TextElement. It then emits a ComposeUiNode around a
 * new ComposeTextView. Each parameter gets a setter in the update block; a setter casts the node
 * to KNode and its view to RichTextSpanHolder, hands the value to an apply helper on the holder's
 * viewContainer, and then resets the node's modifier to the materialized modifier followed by the
 * element. If either cast fails, only the modifier reset happens.
 */
package kcmp.text

import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.materialize
import com.kwai.kcmp.compose.ui.node.ComposeUiNode
import com.kwai.kcmp.compose.ui.node.KNode
import com.kwai.kcmp.compose.ui.unit.TextUnit
import com.kwai.kcmp.core.views.RichTextSpanHolder
import ez0.Offset
import app.graphics.Color
import app.graphics.LinearGradient
import app.graphics.Shadow
import app.graphics.SolidColor
import app.ui.view.BaseNode
import mx0.NodeApplier
import app.text2.TextElement
import tz0.AnnotatedString
import app.compose.measure.ContentState
import tz0.TextLayoutResult
import app.ui.theme.LocalContentColor
import uz0.FontFamily
import uz0.FontListFontFamily
import uz0.FontStyle
import uz0.FontWeight
import uz0.NamedFontFamily
import w21.ComposeTextView
import xz0.LetterSpacing
import xz0.TextAlign
import dallania.TextDecoration
import xz0.TextOverflow
import app.unit.isUnspecified
import app.unit.sp
import app.label.fontFamilyName

/**
 * color, letterSpacing, textDecoration, textAlign and lineHeight never enter newStyle; they reach
 * the view only through their own setters in the update block, while fontSize always replaces the
 * style's size (16.sp unless given).
 */
@Composable
@JvmName("KCMComposeTextWithString")
fun composeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    fontSize: TextUnit = 16.sp,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: ContentState = ContentState.Default
) {
    val compositeKeyHash = currentCompositeKeyHash
    val localMap = currentComposer.currentCompositionLocalMap
    // Every setter chains this materialized result with the element, not the raw modifier
    // argument.
    val materialized = currentComposer.materialize(modifier)
    val defaultColor = LocalContentColor.current
    val txt = AnnotatedString(text)

    // All four fields are overwritten even when null, so a style with fontWeight Medium plus a
    // null fontWeight argument yields a null weight, which applyFontWeight turns into
    // setWeightBold.
    val newStyle = style.copy(
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontFamily = fontFamily,
    )

    val element = TextElement(
        txt,
        newStyle,
        onTextLayout,
        overflow,
        softWrap,
        maxLines,
        minLines,
        null,
        emptyMap()
    )

    // On first composition the set calls run in the order written, and later each runs only when
    // its own key changes; overflow and maxLines capture softWrap but are keyed only on their own
    // values, so a softWrap change alone reruns only setSoftWrap.
    ComposeNode<ComposeUiNode, NodeApplier>(
        factory = ::createNode,
        update = {
            set(TextMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            set(modifier) { setModifier(materialized, element, this, it) }
            set(newStyle) { setTextStyle(materialized, element, newStyle, defaultColor, this, it) }
            set(text) { setText(materialized, element, text, this, it) }
            set(textAlign) { setTextAlign(materialized, element, textAlign, this, it) }
            set(textDecoration) { setTextDecoration(textDecoration, materialized, element, this, it) }
            set(letterSpacing) { setMinWidth(letterSpacing, materialized, element, this, it) }
            set(lineHeight) { setMaxWidth(lineHeight, materialized, element, this, it) }
            set(color) {
                // The style setter runs earlier and already applied a brush, style or default
                // color, so a non-null color here overrides it; if newStyle later changes while
                // color stays the same, only the style's color is reapplied.
                if (color != null) {
                    ((this as? KNode<*>)?.view as? RichTextSpanHolder)?.let {
                        applyColorDefault(it.viewContainer, color)
                    }
                }
                // Inside update the receiver is the node, so this calls its member setModifier,
                // not the private helper below.
                setModifier(materialized.then(element))
            }
            set(softWrap) { setSoftWrap(materialized, element, softWrap, this, it) }
            set(overflow) { setOverflow(softWrap, materialized, element, overflow, this, it) }
            set(maxLines) { setMaxLinesNode(softWrap, materialized, element, maxLines, this, it) }
        }
    )
}

// The node wraps a fresh text view; nothing else is set up on creation.
private fun createNode(): ComposeUiNode = KNode(ComposeTextView()) {
}

// Each setter below pushes its value to the underlying text view (if any)
// and then refreshes the node's modifier chain.
private fun setModifier(
    modifier: Modifier,
    element: TextElement,
    node: ComposeUiNode,
    it: Modifier
) {
    // The trailing argument is the new raw modifier and is not read; the node always gets the
    // modifier materialized in the same composition.
    node.setModifier(modifier.then(element))
}

/**
 * color is the LocalContentColor read during composition; applyTextStyle falls back to it only
 * when the style has no SolidColor or LinearGradient brush and an Unspecified color.
 */
private fun setTextStyle(
    modifier: Modifier,
    element: TextElement,
    style: ContentState,
    color: Color,
    node: ComposeUiNode,
    it: ContentState
) {
    (node as? KNode<*>)?.view?.let { view ->
        val holder = view as? RichTextSpanHolder

        holder?.let {
            applyTextStyle(it.viewContainer, style, color)
        }
    }
    node.setModifier(modifier.then(element))
}

/**
 * The view receives the plain string, while the element holds an AnnotatedString built from the
 * same text.
 */
private fun setText(
    modifier: Modifier,
    element: TextElement,
    text: String,
    node: ComposeUiNode,
    it: String
) {
    (node as? KNode<*>)?.view?.let { view ->
        val holder = view as? RichTextSpanHolder

        holder?.let {
            it.viewContainer.setText(text)
        }
    }
    node.setModifier(modifier.then(element))
}

/**
 * A null alignment reaches applyTextAlign, which maps it to start.
 */
private fun setTextAlign(
    modifier: Modifier,
    element: TextElement,
    align: TextAlign?,
    node: ComposeUiNode,
    it: TextAlign?
) {
    (node as? KNode<*>)?.view?.let { view ->
        val holder = view as? RichTextSpanHolder

        holder?.let {
            applyTextAlign(it.viewContainer, align)
        }
    }
    node.setModifier(modifier.then(element))
}

/**
 * A null decoration makes no view call, so a decoration applied earlier stays on the view.
 */
private fun setTextDecoration(
    decoration: TextDecoration?,
    modifier: Modifier,
    element: TextElement,
    node: ComposeUiNode,
    it: TextDecoration?
) {
    if (decoration != null) {
        (node as? KNode<*>)?.view?.let { view ->
            val holder = view as? RichTextSpanHolder

            holder?.let {
                applyTextDecoration(it.viewContainer, decoration)
            }
        }
    }
    node.setModifier(modifier.then(element))
}

/**
 * The letterSpacing argument's raw value, whatever its unit, is passed to the view's
 * setLineHeight.
 */
private fun setMinWidth(
    width: TextUnit?,
    modifier: Modifier,
    element: TextElement,
    node: ComposeUiNode,
    it: TextUnit?
) {
    if (width != null) {
        (node as? KNode<*>)?.view?.let { view ->
            val holder = view as? RichTextSpanHolder

            holder?.let {
                it.viewContainer.setLineHeight(width.value)
            }
        }
    }
    node.setModifier(modifier.then(element))
}

/**
 * The lineHeight argument's raw value is passed to the view's setTextIndent.
 */
private fun setMaxWidth(
    width: TextUnit?,
    modifier: Modifier,
    element: TextElement,
    node: ComposeUiNode,
    it: TextUnit?
) {
    if (width != null) {
        (node as? KNode<*>)?.view?.let { view ->
            val holder = view as? RichTextSpanHolder

            holder?.let {
                it.viewContainer.setTextIndent(width.value)
            }
        }
    }
    node.setModifier(modifier.then(element))
}

private fun setSoftWrap(
    modifier: Modifier,
    element: TextElement,
    softWrap: Boolean,
    node: ComposeUiNode,
    it: Boolean
) {
    (node as? KNode<*>)?.view?.let { view ->
        val holder = view as? RichTextSpanHolder

        holder?.let {
            applySoftWrap(it.viewContainer, softWrap)
        }
    }
    node.setModifier(modifier.then(element))
}

/**
 * When softWrap is false nothing is sent, since applySoftWrap has already forced clip and one
 * line.
 */
private fun setOverflow(
    softWrap: Boolean,
    modifier: Modifier,
    element: TextElement,
    overflow: TextOverflow,
    node: ComposeUiNode,
    it: TextOverflow
) {
    if (softWrap) {
        (node as? KNode<*>)?.view?.let { view ->
            val holder = view as? RichTextSpanHolder

            holder?.let {
                applyOverflow(it.viewContainer, overflow)
            }
        }
    }
    node.setModifier(modifier.then(element))
}

/**
 * The default Int.MAX_VALUE is passed through unchanged; with softWrap false the single line set
 * by applySoftWrap stays.
 */
private fun setMaxLinesNode(
    softWrap: Boolean,
    modifier: Modifier,
    element: TextElement,
    maxLines: Int,
    node: ComposeUiNode,
    it: Int
) {
    if (softWrap) {
        (node as? KNode<*>)?.view?.let { view ->
            val holder = view as? RichTextSpanHolder

            holder?.let {
                applyMaxLines(it.viewContainer, maxLines)
            }
        }
    }
    node.setModifier(modifier.then(element))
}

private fun applyColorDefault(node: BaseNode, color: Color) {
    applyColor(node, color)
}


private fun applyColor(node: BaseNode, color: Color) {
    node.setColor(color.toNativeColor())
}


private fun applyFontFamily(node: BaseNode, fontFamily: FontFamily?) {
    // Named families pass their name, font lists pass the name fontFamilyName derives from the
    // fonts, and any other value or null only clears a family the node already holds.
    when (fontFamily) {
        is NamedFontFamily -> {
            node.setFontFamily(fontFamily.name)
        }

        is FontListFontFamily -> {
            node.setFontFamily(fontFamilyName(fontFamily.fonts))
        }

        else -> {
            // Clear a previously set family only
            if (node.getProperty("fontFamily") != null) {
                node.setFontFamily("")
            }
        }
    }
}

private fun applyFontStyle(node: BaseNode, fontStyle: FontStyle?) {
    // Null and every non-italic style both select normal.
    if (fontStyle == FontStyle.Italic) {
        node.setItalic()
    } else {
        node.setNormal()
    }
}

private fun applyFontWeight(node: BaseNode, fontWeight: FontWeight?) {
    // Regular and Normal share normal weight, Thin, ExtraLight and Light all map to light, and
    // null maps to bold; a weight matching no branch makes no call.
    when (fontWeight) {
        FontWeight.Regular -> {
            node.setWeightNormal()
        }
        FontWeight.Medium -> {
            node.setWeightMedium()
        }
        FontWeight.Normal -> {
            node.setWeightNormal()
        }
        FontWeight.Bold -> {
            node.setWeightBold()
        }
        FontWeight.SemiBold -> {
            node.setWeightSemiBold()
        }
        FontWeight.Black -> {
            node.setWeightBlack()
        }
        FontWeight.Light -> {
            node.setWeightLight()
        }
        FontWeight.Thin -> {
            node.setWeightLight()
        }
        FontWeight.ExtraLight -> {
            node.setWeightLight()
        }
        null -> {
            node.setWeightBold()
        }
    }
}

private fun applyShadow(node: BaseNode, shadow: Shadow?) {
    // Null clears the shadow with zero offset, zero blur and transparent color; a shadow whose
    // color is Unspecified, offset is Zero and blur is at most 0 makes no call, so the previous
    // shadow stays.
    if (shadow == null) {
        node.setShadow(0.0f, 0.0f, 0.0f, Color.Transparent.toNativeColor())
    } else if (shadow.color != Color.Unspecified || shadow.offset != Offset.Zero || shadow.blurRadius > 0.0f) {
        node.setShadow(
            shadow.offset.x,
            shadow.offset.y,
            shadow.blurRadius,
            shadow.color.toNativeColor()
        )
    }
}

private fun applyTextAlign(node: BaseNode, textAlign: TextAlign?) {
    // Start, null and every value besides End and Center all map to start alignment.
    when (textAlign) {
        TextAlign.Start -> {
            node.setAlignStart()
        }

        TextAlign.End -> {
            node.setAlignEnd()
        }

        TextAlign.Center -> {
            node.setAlignCenter()
        }

        null -> {
            node.setAlignStart()
        }

        else -> {
            node.setAlignStart()
        }
    }
}

private fun applyLetterSpacing(node: BaseNode, letterSpacing: LetterSpacing?) {
    // Null or unspecified spacing resets to 0; otherwise the raw value is sent, so 2.sp sends
    // 2.0f.
    if (letterSpacing != null && !letterSpacing.spacing.isUnspecified) {
        node.setLetterSpacing(letterSpacing.spacing.value)
    } else {
        node.setLetterSpacing(0.0f)
    }
}

private fun applyTextDecoration(node: BaseNode, decoration: TextDecoration) {
    // Only Underline and LineThrough produce a call; any other decoration leaves the view
    // unchanged.
    when (decoration) {
        TextDecoration.Underline -> {
            node.setUnderline()
        }
        TextDecoration.LineThrough -> {
            node.setLineThrough()
        }
    }
}

private fun applyOverflow(node: BaseNode, overflow: TextOverflow) {
    // Ellipsis is the only value that does not end in clip.
    when (overflow) {
        TextOverflow.Clip -> {
            node.setOverflowClip()
        }
        TextOverflow.Ellipsis -> {
            node.setOverflowEllipsis()
        }
        else -> {
            node.setOverflowClip()
        }
    }
}

private fun applyMaxLines(node: BaseNode, maxLines: Int) {
    node.setMaxLines(maxLines)
}

private fun applySoftWrap(node: BaseNode, softWrap: Boolean) {
    // Turning wrap back on only enables wrapping; the single-line limit set while off stays until
    // setMaxLinesNode sends a new maxLines.
    if (softWrap) {
        node.setSoftWrapEnabled()
    } else {
        node.setOverflowClip()
        node.setMaxLines(1)
    }
}

/**
 * Properties are applied in a fixed order, and unspecified size, line height, indent and
 * background make no call, so their earlier values remain on the node.
 */
private fun applyTextStyle(node: BaseNode, style: ContentState, color: Color) {
    if (!style.fontSize.isUnspecified) {
        // For 16.sp this enables auto-size and sends 16.0f; nothing here turns auto-size off
        // again.
        if (style.fontSize.isSp) {
            node.setAutoSizeEnabled(true)
        }
        node.setFontSizeSp(style.fontSize.value)
    }
    applyFontWeight(node, style.fontWeight)
    applyFontStyle(node, style.fontStyle)
    applyFontFamily(node, style.fontFamily)
    applyShadow(node, style.shadow)

    if (!style.lineHeight.isUnspecified) {
        node.setLineHeight(style.lineHeight.value)
    }

    if (!style.textIndent.isUnspecified) {
        node.setTextIndent(style.textIndent.value)
    }

    applyTextAlign(node, style.textAlign)
    applyLetterSpacing(node, style.letterSpacing)
    // Color precedence is SolidColor brush, then LinearGradient, then a specified style color,
    // then the composition's default content color.
    when (val gradient = style.brush) {
        is SolidColor -> {
            node.setColor(gradient.value.toNativeColor())
        }

        is LinearGradient -> {
            node.setGradient(gradient.direction, *gradient.stops.toTypedArray())
        }

        else -> {
            if (style.color != Color.Unspecified) {
                node.setColor(style.color.toNativeColor())
            } else {
                applyColorDefault(node, color)
            }
        }
    }

    if (style.background != Color.Unspecified) {
        node.setBackground(style.background.toNativeColor())
    }
    val decoration = style.textDecoration
    if (decoration != null) {
        applyTextDecoration(node, decoration)
    }

}
