/*
 * Renders text as a native rich-text view inside a declarative compose-style UI tree. BasicText
 * forwards to basicTextInternal. That either builds one reusable text node directly or, when
 * inline content is given, wraps the node in a Layout that stores placeholder rectangles from each
 * text layout and composes inline renders once they exist. The node's update block maps each
 * parameter to a setter, which fetches the node's RichTextSpanHolder, writes into its attribute
 * object and reassigns the node modifier. Styles are translated from ContentState and SpanStyle
 * into EventHost calls, and annotated strings are cut into spans at every boundary.
 */
package app.compose.measure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import annotated.AnnotatedString
import app.compose.measure.ContentState
import annotated.SpanStyle
import annotated.TextLayoutResult
import annotated.TextStyleAnnotation
import applier.UiApplier
import com.kwai.kcmp.compose.material3.emptyInlineContent
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.layout.Layout
import com.kwai.kcmp.compose.ui.materialize
import com.kwai.kcmp.compose.ui.node.ComposeUiNode
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode
import com.kwai.kcmp.core.views.RichTextAttr
import com.kwai.kcmp.core.views.RichTextSpanHolder
import app.ui.tokens.DefaultTextStyle
import font.FontFamilyToken
import font.FontStyleToken
import font.FontWeightToken
import font.TextStyleA
import font.TextStyleB
import com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui.FontFamilyAdapter
import geometry.OffsetToken
import app.compose.measure.ContentLambda
import graphics.LinearGradient
import app.graphics.LongMath
import graphics.ShadowToken
import graphics.SolidColor
import app.ui.view.ClickableText
import app.ui.view.EventHost
import richtext.PlaceholderSpan
import richtext.TextSpan
import runtime.MutableState
import runtime.ProvidableCompositionLocal
import runtime.ReusableComposeNode
import runtime.currentCompositeKeyHash
import runtime.mutableStateOf
import runtime.remember
import runtime.structuralEqualityPolicy
import app.text2.TextElement
import textstyle.BorderToken
import textstyle.ElevationToken
import textstyle.TextIndentToken
import textstyle.TextOverflowToken
import units.isUnspecified

/**
 * Uses structural equality, so providing a style equal to the current one does not invalidate
 * readers; with no provider in scope, readers get defaultTextStyle().
 */
val LocalTextStyle: ProvidableCompositionLocal<ContentState> = compositionLocalOf(structuralEqualityPolicy()) { defaultTextStyle() }

/**
 * Plain-string entry point; the hint lambda becomes the inline render token, which the node
 * invokes to obtain a text color.
 */
@Composable
fun BasicText(
    text: String,
    modifier: Modifier = Modifier,
    style: ContentState = ContentState.Default,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    overflow: TextOverflowToken = TextOverflowToken.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    hint: ContentLambda? = null
) {
    // No annotated spans are passed, so on the node path the view is driven by the plain-text
    // setter.
    basicTextInternal(
        text,
        modifier = modifier,
        style = style,
        onLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineRenderToken = hint
    )
}

@Composable
private fun basicTextInternal(
    text: String? = null,
    spans: AnnotatedString? = null,
    modifier: Modifier = Modifier,
    style: ContentState = ContentState.Default,
    onLayout: ((TextLayoutResult) -> Unit)? = null,
    overflow: TextOverflowToken = TextOverflowToken.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, AppContext> = emptyInlineContent(),
    inlineRenderToken: ContentLambda? = null
) {
    // Only the inline-content path uses this merged value; the other path receives the raw spans
    // and text and applies the same fallback itself, so absent text becomes an empty string.
    val annotated = spans ?: AnnotatedString(text ?: "")
    // A nonempty inline-content map needs placeholder positions from a finished layout, which is
    // why it takes the separate Layout-based path.
    if (inlineContent.isNotEmpty()) {
        layoutWithLinks(modifier, annotated, onLayout, inlineContent, style, overflow, softWrap, maxLines, minLines, inlineRenderToken)
    } else {
        BasicTextWithNoInlineContent(spans, text, style, overflow, softWrap, maxLines, onLayout, inlineContent, modifier, inlineRenderToken)
    }
}

/**
 * Builds one reusable node whose view is a RichTextSpanHolder and keeps it in sync through
 * per-parameter update setters.
 */
@Composable
private fun BasicTextWithNoInlineContent(
    text: AnnotatedString?,
    plainText: String?,
    style: ContentState,
    overflow: TextOverflowToken,
    softWrap: Boolean,
    maxLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    inlineContent: Map<String, AppContext>,
    modifier: Modifier,
    inlineRenderToken: ContentLambda?
) {
    // Captured during composition because the update block runs outside it; both are written to
    // the node on creation and whenever they change.
    val compositeKeyHash = currentCompositeKeyHash
    val localMap = currentComposer.currentCompositionLocalMap
    // Materialized once here; every setter rebuilds the node modifier from this value plus the
    // current TextElement, so the element always ends the chain.
    val materialized = currentComposer.materialize(modifier)
    val measurePolicy = BoxMeasurePolicy
    val st = text ?: AnnotatedString(plainText ?: "")
    // A new TextElement is built on each composition and captured by all the update lambdas;
    // placeholders are left null here.
    val element = TextElement(
        st,
        style,
        onTextLayout,
        overflow,
        softWrap,
        maxLines,
        placeholders = null,
        inlineContent = inlineContent
    )
    // Each set(value) block runs when the node is created and again whenever that value changes
    // between compositions, so only changed parameters touch the native view.
    ReusableComposeNode<ComposeUiNode, UiApplier>(
        factory = { createTextNode() },
        update = {
            set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            set(modifier) { setModifier(this, materialized, element, it) }
            set(onTextLayout) { setModifier(this, materialized, element, modifier) }
            set(plainText) { setText(plainText, materialized, element, this, it) }
            set(text) { setAnnotatedText(text, materialized, element, inlineContent, this, it) }
            set(inlineContent) { setInlineContent(text, materialized, element, inlineContent, this, it) }
            set(style) { setTextStyle(materialized, element, style, this, it) }
            set(inlineRenderToken) { setTextColorBrush(materialized, element, inlineRenderToken, this, it) }
            set(softWrap) {
                // Changing softWrap must reapply overflow and max lines, because turning wrapping
                // off forces one clipped line and turning it back on has to restore the caller's
                // values.
                setSoftWrap(materialized, element, softWrap, this, it)
                // With softWrap false, this call and the next skip the view and only refresh the
                // modifier, so the one-line clip just set is not overwritten.
                applyTextAlign(softWrap, materialized, element, overflow, this, overflow)
                applyMaxLines(softWrap, materialized, element, maxLines, this, maxLines)
            }
            set(overflow) { applyTextAlign(softWrap, materialized, element, overflow, this, it) }
            set(maxLines) { applyMaxLines(softWrap, materialized, element, maxLines, this, it) }
        }
    )
}

// Lays out text that has inline content; the inline content is only composed once the text layout is known.
@Composable
private fun layoutWithLinks(
    modifier: Modifier,
    text: AnnotatedString,
    onLayout: ((TextLayoutResult) -> Unit)?,
    inlineContent: Map<String, AppContext>,
    style: ContentState,
    overflow: TextOverflowToken,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineHint: ContentLambda?
) {
    val linkRects = remember { mutableStateOf<List<*>?>(null) } // Holds the placeholder rects of the last layout
    // The first component holds the placeholder ranges, each with a width and height; the second
    // is passed to render for the inline content.
    val extracted = BasicTextLinks.extract(text, inlineContent)
    val linkAnnotations = extracted.component1()
    val linkSpans = extracted.component2()
    // The measure policy reads the rects through this lambda, so it sees whatever the latest
    // layout stored rather than a value fixed at composition.
    val dispatchToken = InlineContentRef { getLinkRects(linkRects) }
    Layout(
        content = {
            BasicTextWithNoInlineContent(
                text,
                null,
                style,
                overflow,
                softWrap,
                maxLines,
                { pl: TextLayoutResult -> onLayoutResult(linkRects, onLayout, pl) },
                inlineContent,
                Modifier,
                inlineHint
            )
            if (linkRects.value != null) {
                // Reading linkRects.value above subscribes this content to the state, so the first
                // layout callback that stores rects triggers a recomposition that adds the inline
                // renders.
                BasicTextLinks.render(text, linkSpans)
            }
        },
        modifier = modifier,
        measurePolicy = dispatchToken
    )
}

/**
 * Stores the rects before forwarding, so the caller's callback runs after the state already holds
 * the new layout's rects.
 */
private fun onLayoutResult(linkRects: MutableState<List<*>?>, userOnLayout: ((TextLayoutResult) -> Unit)?, result: TextLayoutResult) {
    linkRects.value = result.placeholderRects
    userOnLayout?.invoke(result)
}

private fun getLinkRects(linkRects: MutableState<List<*>?>): List<*>? {
    return linkRects.value
}

/**
 * Each node wraps a fresh RichTextSpanHolder; every setter below reaches it again through
 * getView().
 */
private fun createTextNode(): ComposeUiNode {
    val holder = RichTextSpanHolder()
    return DeclarativeLayoutNode(holder) { initTextNode(this) }
}

/**
 * Used for both modifier and onTextLayout changes, so a new callback reaches the node through the
 * freshly built TextElement.
 */
private fun setModifier(node: ComposeUiNode, modifier: Modifier, element: TextElement, dispatchedTextWrapper: Modifier) {
    node.modifier = modifier.then(element)
}

/**
 * Collects every boundary into a set, sorts it and turns each adjacent pair into one span. For
 * "Hello world" (length 11) with a span style over 0..5 and a link over 6..11, the stops sort to
 * [0, 5, 6, 11], giving ranges 0..5, 5..6 and 6..11. The set drops duplicate boundaries, so each
 * pair is a nonempty range.
 */
private fun applyAnnotatedSpans(attr: RichTextAttr, annotatedString: AnnotatedString, inlineContentMap: Map<String, AppContext>) {
    val listOfSpans = ArrayList<TextSpan>()
    // Every style, paragraph, link and placeholder boundary splits the text into a separate span.
    val stops = LinkedHashSet<Int>()
    stops.add(0)
    stops.add(annotatedString.text.length)
    annotatedString.spanStyles.forEach { range -> stops.add(range.start); stops.add(range.end) }
    annotatedString.paragraphStyles.forEach { range -> stops.add(range.start); stops.add(range.end) }
    // Queried over the whole text, so every link contributes its boundaries here and, further
    // down, a style and a click handler.
    val string_annotations = annotatedString.getLinkAnnotations(0, annotatedString.length)
    string_annotations.forEach { range -> stops.add(range.start); stops.add(range.end) }
    // Placeholder ranges are only extracted when the string has links; otherwise both components
    // are null and no range can become a placeholder.
    val linkAnnot = (if (BasicTextLinks.hasLinks(annotatedString)) {
        BasicTextLinks.extract(annotatedString, inlineContentMap)
    } else {
        Pair(null, null)
    }).component1()
    if (linkAnnot != null) {
        linkAnnot.forEach { range -> stops.add(range.start); stops.add(range.end) }
    }
    // Sorting is needed because the set keeps insertion order, not text position.
    val stopList = stops.sorted()
    var i = 0
    while (i < stopList.size - 1) {
        val spanStart = stopList[i]
        val spanEnd = stopList[i + 1]
        // A range becomes a placeholder only when it matches an extracted placeholder exactly. A
        // placeholder over 2..6 with a style boundary at 4 splits into 2..4 and 4..6, and both
        // render as text.
        val isLinkPortion = linkAnnot != null && linkAnnot.any { link -> link.start == spanStart && link.end == spanEnd }
        if (isLinkPortion) {
            val linkItem = linkAnnot?.firstOrNull { range -> range.start == spanStart }
            if (linkItem != null) {
                val placeholderForLink = PlaceholderSpan()
                placeholderForLink.setSize(linkItem.item.width.value, linkItem.item.height.value)
                listOfSpans.add(placeholderForLink)
            }
        } else {
            if (spanStart < spanEnd) {
                val s = ClickableText()
                s.pagerId = attr.pagerId
                s.setText(annotatedString.text.substring(spanStart, spanEnd))
                // Overlap is tested on half-open ranges, so a style ending exactly at spanStart
                // does not apply; matching styles are applied in list order.
                annotatedString.spanStyles.filter { p -> spanEnd > p.start && spanStart < p.end }
                    .forEach { p -> applySpanStyle(s, p.item) }
                annotatedString.paragraphStyles.filter { p -> spanEnd > p.start && spanStart < p.end }
                    .forEach { z ->
                        val pss = z.item
                        setTextDirection(s, pss.textAlign)
                        s.lineHeight(pss.lineHeight.value)
                        setTextIndent(s, pss.textIndent)
                    }
                // Only the first overlapping link is used; its own style is applied after the span
                // styles, and the click handler hands the annotation back to its listener.
                val link = string_annotations.firstOrNull { p -> spanEnd > p.start && spanStart < p.end }
                if (link != null) {
                    val ret: SpanStyle = link.item.styles?.style ?: SpanStyle()
                    applySpanStyle(s, ret)
                    s.click { _ ->
                        link.item.listener?.onClick(link.item)
                    }
                    applyNoOpSpan(s, link.item)
                }
                listOfSpans.add(s)
            }
        }
        i++
    }
    // Empty text yields the stops {0} only, so the loop builds nothing; this fallback still gives
    // the view exactly one span.
    if (listOfSpans.isEmpty()) {
        val emptySpan = ClickableText()
        emptySpan.pagerId = attr.pagerId
        emptySpan.setText(annotatedString.text)
        listOfSpans.add(emptySpan)
    }
    attr.setSpans(listOfSpans)
}

/**
 * Anything other than italic, including null, resets to normal, so a style removed from a reused
 * view does not linger.
 */
private fun setFontStyle(view: EventHost, style: FontStyleToken?) {
    val italic = FontStyleToken.Italic
    if (style != null && style == italic) {
        view.setItalic()
        return
    }
    view.setNormalStyle()
}

/**
 * Null maps to normal weight, and several tokens share a view call; for example W700, W800 and
 * W900 all map to bold.
 */
private fun setFontWeight(view: EventHost, weight: FontWeightToken?) {
    when (weight) {
        FontWeightToken.W100 -> view.fontWeightLight()
        FontWeightToken.W200 -> view.fontWeightExtraLight()
        FontWeightToken.W300 -> view.fontWeightLight()
        FontWeightToken.W400 -> view.fontWeightNormal()
        FontWeightToken.W500 -> view.fontWeightMedium()
        FontWeightToken.W600 -> view.fontWeightSemiBold()
        FontWeightToken.W700 -> view.fontWeightBold()
        FontWeightToken.W800 -> view.fontWeightBold()
        FontWeightToken.W900 -> view.fontWeightBold()
        null -> view.fontWeightNormal()
    }
}

private fun setMaxLines(view: EventHost, maxLines: Int) {
    view.maxLines(maxLines)
}

/**
 * Turning wrapping off clips and limits the view to one line, while turning it on only calls
 * wrapLines; the caller's line limit comes back through applyMaxLines.
 */
private fun setSoftWrapFlag(view: EventHost, softWrap: Boolean) {
    if (softWrap) {
        view.wrapLines()
    } else {
        view.clipOverflow()
        view.maxLines(1)
    }
}

/**
 * An unspecified font size or letter spacing is skipped. The brush wins over the color: a solid
 * brush sets the color, a linear gradient sets a gradient from its direction and stops, and any
 * other brush falls back to the plain color only when it is specified.
 */
private fun applySpanStyle(span: ClickableText, spanStyle: SpanStyle) {
    if (!spanStyle.fontSize.isUnspecified) {
        span.fontSize(spanStyle.fontSize.value)
    }
    setFontWeight(span, spanStyle.fontWeight)
    setFontStyle(span, spanStyle.fontStyle)
    setShadow(span, spanStyle.shadow)
    spanStyle.brush.let {
        when (it) {
            is SolidColor -> span.textColor(it.value.toColorString())
            is LinearGradient -> {
                val direction = when (val linearDirection = it.direction) {
                    else -> linearDirection
                }
                val swappedColorsToken = it.colorStops.toTypedArray()
                span.textGradient(direction, *swappedColorsToken)
            }
            else -> {
                if (spanStyle.color != LongMath.Unspecified) {
                    span.textColor(spanStyle.color.toColorString())
                }
            }
        }
    }
    if (spanStyle.background != LongMath.Unspecified) {
        span.backgroundColor(spanStyle.background.toColorString())
    }
    spanStyle.textDecoration?.let {
        setTextDecoration(span, it)
    }
    if (!spanStyle.letterSpacing.isUnspecified) {
        span.letterSpacing(spanStyle.letterSpacing.value)
    }
}

private fun applyNoOpSpan(span: ClickableText, link: TextStyleAnnotation) {}

/**
 * A null shadow writes an empty transparent shadow to clear an earlier one. A shadow with
 * unspecified color, zero offset and no blur writes nothing, which leaves the view's current
 * shadow in place.
 */
private fun setShadow(view: EventHost, shadow: ShadowToken?) {
    when {
        shadow == null -> view.textShadow(0.0f, 0.0f, 0.0f, LongMath.Transparent.toColorString())
        (shadow.color != LongMath.Unspecified
                || shadow.offset != OffsetToken.Zero
                || shadow.blurRadius > 0f) -> view.textShadow(shadow.offset.x, shadow.offset.y, shadow.blurRadius, shadow.color.toColorString())
    }
}

/**
 * Fallback value for LocalTextStyle when no provider is in scope.
 */
private fun defaultTextStyle(): ContentState {
    return DefaultTextStyle.get()
}

@Composable
fun ProvideTextStyle(value: ContentState, content: @Composable () -> Unit) {
    // Nested providers stack: each one merges its value onto the style already in scope before
    // passing it down.
    CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.merge(value), content)
}

/**
 * Writes the whole style into the native attributes; if the view is not a RichTextSpanHolder, only
 * the modifier is refreshed.
 */
private fun setTextStyle(modifier: Modifier, element: TextElement, style: ContentState, node: ComposeUiNode, _dispatchedTextWrapper: ContentState) {
    val view = (node as? DeclarativeLayoutNode<*>)?.getView()
    val roomHolder = view as? RichTextSpanHolder
    if (roomHolder != null) {
        roomHolder.getAttr().applyTextStyle(style)
    }
    node.modifier = modifier.then(element)
}

/**
 * An sp font size also turns on font scaling. Unspecified size, spacing and line height leave the
 * view untouched. Weight, style, family, shadow, alignment and indent are always written, so they
 * reset to defaults when the style leaves them unset.
 */
fun EventHost.applyTextStyle(style: ContentState) {
    if (!style.fontSize.isUnspecified) {
        val rrr = style.fontSize.isSp
        if (rrr) {
            setFontScaling(true)
        }
        fontSize(style.fontSize.value)
    }
    setFontWeight(this, style.fontWeight)
    setFontStyle(this, style.fontStyle)
    setFontFamily(this, style.fontFamily)
    setShadow(this, style.shadow)
    if (!style.letterSpacing.isUnspecified) {
        letterSpacing(style.letterSpacing.value)
    }
    if (!style.lineHeight.isUnspecified) {
        lineHeight(style.lineHeight.value)
    }
    setTextDirection(this, style.textAlign)
    setTextIndent(this, style.textIndent)
    // Same precedence as for spans: a brush overrides the plain color, which is used only for
    // other brushes and only when specified.
    val color = style.brush
    when (color) {
        is SolidColor -> {
            textColor(color.value.toColorString())
        }
        is LinearGradient -> {
            val linearDirection = color.direction
            val token = color.colorStops.toTypedArray()
            textGradient(linearDirection, *token)
        }
        else -> {
            if (style.color != LongMath.Unspecified) {
                textColor(style.color.toColorString())
            }
        }
    }
    if (style.background != LongMath.Unspecified) {
        backgroundColor(style.background.toColorString())
    }
    style.textDecoration?.let {
        setTextDecoration(this, it)
    }
}

private fun setColor(view: EventHost, color: LongMath) {
    view.textColor(color.toColorString())
}

/**
 * Invokes the render token for a color and applies it only when the result is non-null, so a null
 * token or a null result keeps the current color.
 */
private fun setTextColorBrush(modifier: Modifier, element: TextElement, brush: ContentLambda?, node: ComposeUiNode, brush6: ContentLambda?) {
    val view = (node as? DeclarativeLayoutNode<*>)?.getView()
    val b = view as? RichTextSpanHolder
    if (b != null) {
        val attr = b.getAttr()
        val color = brush?.invoke()
        if (color != null) {
            setColor(attr, color)
        }
    }
    node.modifier = modifier.then(element)
}

private fun setSoftWrap(modifier: Modifier, element: TextElement, softWrap: Boolean, node: ComposeUiNode, dispatchedTextWrapper: Boolean) {
    val m = (node as? DeclarativeLayoutNode<*>)?.getView()
    val mm = m as? RichTextSpanHolder
    if (mm != null) {
        setSoftWrapFlag(mm.getAttr(), softWrap)
    }
    node.modifier = modifier.then(element)
}

/**
 * TextStyleA is applied by its name, and TextStyleB by a name resolved from its font list. Any
 * other value clears the family, but only if one was set before.
 */
private fun setFontFamily(view: EventHost, family: FontFamilyToken?) {
    when (family) {
        is TextStyleA -> {
            view.fontFamily(family.name)
        }
        is TextStyleB -> {
            view.fontFamily(FontFamilyAdapter.familyName(family.fonts))
        }
        else -> {
            if (view.getProp("fontFamily") != null) {
                view.fontFamily("")
            }
        }
    }
}

/**
 * A null or unspecified indent writes 0, which clears an indent left by an earlier style.
 */
private fun setTextIndent(view: EventHost, indent: TextIndentToken?) {
    if (indent == null || indent.indent.isUnspecified)
        view.textIndent(0f)
    else
        view.textIndent(indent.indent.value)
}

/**
 * Skipped when softWrap is false, so the single-line limit from setSoftWrapFlag stays in force.
 */
private fun applyMaxLines(softWrap: Boolean, modifier: Modifier, element: TextElement, maxLines: Int, node: ComposeUiNode, newMaxLines: Int) {
    if (softWrap) {
        val c = (node as? DeclarativeLayoutNode<*>)?.getView()
        val cc = c as? RichTextSpanHolder
        if (cc != null) {
            setMaxLines(cc.getAttr(), maxLines)
        }
    }
    node.modifier = modifier.then(element)
}

/**
 * Applies the overflow mode only while wrapping is on; with wrapping off, the view keeps the clip
 * set by setSoftWrapFlag.
 */
private fun applyTextAlign(softWrap: Boolean, modifier: Modifier, element: TextElement, overflow: TextOverflowToken, node: ComposeUiNode, newOverflow: TextOverflowToken) {
    if (softWrap) {
        val view = (node as? DeclarativeLayoutNode<*>)?.getView()
        val p = view as? RichTextSpanHolder
        if (p != null) {
            setTextAlign(p.getAttr(), overflow)
        }
    }
    node.modifier = modifier.then(element)
}

/**
 * Only Ellipsis ellipsizes; Clip and every other token clip.
 */
private fun setTextAlign(view: EventHost, textAlign: TextOverflowToken) {
    when {
        textAlign == TextOverflowToken.Clip -> view.clipOverflow()
        textAlign == TextOverflowToken.Ellipsis -> view.ellipsizeOverflow()
        else -> view.clipOverflow()
    }
}

/**
 * Null means the node is driven by annotated text, so neither the view nor the modifier is
 * touched.
 */
private fun setText(text: String?, modifier: Modifier, element: TextElement, node: ComposeUiNode, _dispatchedTextWrapper: String?) {
    if (text == null) {
        return
    }
    val p2 = (node as? DeclarativeLayoutNode<*>)?.getView()
    val holder = p2 as? RichTextSpanHolder
    if (holder != null) {
        holder.getAttr().setText(text)
    }
    node.modifier = modifier.then(element)
}

/**
 * The map changes which link ranges become sized placeholders, so the span list is rebuilt from
 * the current annotated text.
 */
private fun setInlineContent(text: AnnotatedString?, modifier: Modifier, element: TextElement, inlineContent: Map<String, AppContext>, node: ComposeUiNode, inlineContent2: Map<String, AppContext>) {
    if (text == null) {
        return
    }
    val holder = (node as? DeclarativeLayoutNode<*>)?.getView()
    val inlineHolder = holder as? RichTextSpanHolder
    if (inlineHolder != null) {
        applyAnnotatedSpans(inlineHolder.getAttr(), text, inlineContent)
    }
    node.modifier = modifier.then(element)
}

/**
 * Returns early on null, which happens whenever the node was given plain text instead.
 */
private fun setAnnotatedText(text: AnnotatedString?, modifier: Modifier, element: TextElement, inlineContent: Map<String, AppContext>, node: ComposeUiNode, newText: AnnotatedString?) {
    if (text == null) {
        return
    }
    val p5 = (node as? DeclarativeLayoutNode<*>)?.getView()
    val p = p5 as? RichTextSpanHolder
    if (p != null) {
        applyAnnotatedSpans(p.getAttr(), text, inlineContent)
    }
    node.modifier = modifier.then(element)
}

/**
 * Null or any other token leaves the current decoration unchanged.
 */
private fun setTextDecoration(view: EventHost, decoration: BorderToken?) {
    when {
        decoration == BorderToken.None -> view.noDecoration()
        decoration == BorderToken.Underline -> view.underline()
        decoration == BorderToken.LineThrough -> view.lineThrough()
    }
}

/**
 * Null or Unspecified falls back to Start; the view receives the token's string form.
 */
private fun setTextDirection(view: EventHost, direction: ElevationToken?) {
    if (direction == null || direction == ElevationToken.Unspecified)
        view.textAlign(ElevationToken.Start.toString())
    else
        view.textAlign(direction.toString())
}

/**
 * Runs as the node's init block; it only calls getAttr on the holder and discards the result.
 */
private fun initTextNode(node: RichTextSpanHolder) {
    node.getAttr()
}
