/*
 * Renders a text node into an AppCompatTextView. On attach, the node's TextViewProps pick one of
 * two paths. The rich-text path builds a SpannableString once and caches it on the props. The
 * plain-text path wraps the text in a SpannableString, adds gradient and indent spans, applies
 * color, alignment, decoration, typeface, line, size, spacing, auto-size and shadow settings to
 * the view, and sets the text last. Sizes come from the view's current Layout through
 * measureLayout, which yields 0×0 until the view has been laid out, so size consumers read it
 * lazily through lambdas rather than at bind time.
 */
package app.talvivia.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.textstyle.TextStyle
import app.util5.ColorParser2
import app.util5.DensityUtils
import com.kwai.kcmp.component.kwui.android.component.base.BaseViewComponent
import com.kwai.kcmp.component.kwui.android.component.text.common.richtext.RichTextBuilder
import com.kwai.kcmp.component.kwui.android.component.text.common.richtext.TypefaceUtils
import com.kwai.kcmp.component.kwui.android.component.text.common.richtext.span.FontWeightSpan
import textspan.GradientTextSpan

/**
 * Props are cast to TextViewProps throughout, so the shadow node must carry that props type or
 * each cast throws ClassCastException.
 */
class TextComponent(context: Context, shadow: TextShadowNode) :
    BaseViewComponent<AppCompatTextView>(context, shadow), TextStyle {

    /**
     * A non-null richTextSource wins over text, and bindRichText only sets the text, so the
     * plain-text styling props are not applied by this method on the rich path.
     */
    override fun onAttach() {
        super.onAttach()
        val textViewProps = shadow.props as TextViewProps
        if (textViewProps.richTextSource != null) {
            bindRichText(textViewProps)
        } else {
            bindPlainText(textViewProps)
        }
    }

    override fun buildView(context: Context): AppCompatTextView {
        return AppCompatTextView(context)
    }

    /**
     * True unless the font size is given in dp; bindPlainText uses the same flag to choose dp or
     * sp units.
     */
    override val isAutoSize: Boolean
        get() = !(props as TextViewProps).useDpFontSizeDim

    override fun getLabel(): String {
        return (props as TextViewProps).textDecoration
    }

    override fun getStrokeColor(): Int {
        return (props as TextViewProps).fontSize.toInt()
    }

    override val content: String
        get() = (props as TextViewProps).text.toString()

    override fun getFillColor(): Int {
        return (props as TextViewProps).headIndent
    }

    override val fontFamily: String
        get() = ""
    override val typeface: Typeface
        get() = Typeface.DEFAULT

    /**
     * Each read returns a new lambda, and each call of it measures the layout again, so the result
     * follows later relayouts.
     */
    override val sizeObservable: () -> SizeF
        get() = { measureLayout(this) }

    @SuppressLint("RestrictedApi")
    fun bindPlainText(textViewProps: TextViewProps) {
        val appCompatTextView = this.view
        val spannableText =
            SpannableString(textViewProps.text)

        // The span asks for its size through the lambda, which returns the measured layout width
        // and height in pixels.
        if (textViewProps.backgroundImage?.isNotBlank() == true) {
            spannableText.setSpan(
                GradientTextSpan(textViewProps.backgroundImage!!) {
                    measureLayout(this@TextComponent)
                },
                0,
                spannableText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // headIndent is already in pixels, converted in TextViewProps.setProperty; with a rest
        // margin of 0, only the first line of each paragraph is indented.
        if (textViewProps.headIndent != 0) {
            spannableText.setSpan(
                LeadingMarginSpan.Standard(
                    textViewProps.headIndent,
                    0
                ), 0, spannableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        appCompatTextView.setTextColor(textViewProps.color)
        // Lowercasing makes the match case-insensitive: "Right" becomes "right" and maps to
        // TEXT_ALIGNMENT_TEXT_END, while an empty or unknown value falls back to
        // TEXT_ALIGNMENT_TEXT_START.
        val s = textViewProps.textAlign.lowercase()
        appCompatTextView.setTextAlignment(
            if (s == TextViewProps.CENTER) View.TEXT_ALIGNMENT_CENTER else if (s == TextViewProps.RIGHT) View.TEXT_ALIGNMENT_TEXT_END else View.TEXT_ALIGNMENT_TEXT_START
        )
        appCompatTextView.setIncludeFontPadding(textViewProps.includeFontPadding)
        run {
            val value = textViewProps.textDecoration
            // Flags are OR-ed into or masked out of the existing paint flags, so "underline" and
            // "line-through" add to any earlier decoration. Only "none" clears both, and any other
            // value, including the empty default, leaves the flags untouched.
            when (value) {
                "line-through" -> appCompatTextView.setPaintFlags(
                    appCompatTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                )

                "none" -> appCompatTextView.setPaintFlags(
                    (appCompatTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()) and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                )

                "underline" -> appCompatTextView.setPaintFlags(
                    appCompatTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                )

                else -> {}
            }
        }
        // A non-empty fontWeight also draws weight as a stroke of the width FontWeightSpan gives.
        // This method never sets the paint style back to FILL when fontWeight is empty.
        if (textViewProps.fontWeight.length > 0) {
            appCompatTextView.getPaint().style = Paint.Style.FILL_AND_STROKE
            appCompatTextView.getPaint()
                .setStrokeWidth(FontWeightSpan.strokeWidth(textViewProps.fontWeight).toFloat())
        }
        // The parsed weight and fontStyle (Typeface.NORMAL or ITALIC) are combined into one style
        // for createTypeface, and fontStyle is passed again to setTypeface.
        val typeface = TypefaceUtils.combineStyle(
            TypefaceUtils.parseFontWeight(textViewProps.fontWeight),
            textViewProps.fontStyle
        )
        val selectedTypeface = TypefaceUtils.createTypeface(
            context,
            textViewProps.fontFamily,
            typeface,
            "",
            "",
            0
        )
        appCompatTextView.setTypeface(
            selectedTypeface,
            textViewProps.fontStyle
        )
        // 0, the default, means no limit; only positive counts set maxLines.
        if (textViewProps.numberOfLines > 0) {
            appCompatTextView.setMaxLines(textViewProps.numberOfLines)
        }
        // "clip" and unknown modes both clear ellipsizing, while a null lineBreakMode leaves the
        // view's current setting as it is.
        if (textViewProps.lineBreakMode != null) {
            val str = textViewProps.lineBreakMode
            appCompatTextView.setEllipsize(
                when (str) {
                    "clip" -> null
                    "head" -> TextUtils.TruncateAt.START
                    "middle" -> TextUtils.TruncateAt.MIDDLE
                    "tail" -> TextUtils.TruncateAt.END
                    else -> null
                }
            )
        }
        // lineSpacing is added as extra pixels with a multiplier of 1, so the font's own line
        // spacing is kept.
        if (textViewProps.lineSpacing != null) {
            appCompatTextView.setLineSpacing(textViewProps.lineSpacing!!.toFloat(), 1.0f)
        }
        // -1 is UNSET_LINE_HEIGHT; the pixel value from setProperty is truncated here, e.g. 20.7
        // becomes 20.
        if (textViewProps.lineHeight != -1.0f) {
            appCompatTextView.setLineHeight(textViewProps.lineHeight.toInt())
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP and 2 is COMPLEX_UNIT_SP, so useDpFontSizeDim
        // keeps the size independent of the user's font scale. A non-positive fontSize keeps the
        // view's default size.
        if (textViewProps.fontSize > 0.0f) {
            appCompatTextView.setTextSize(
                if (textViewProps.useDpFontSizeDim) 1 else 2,
                textViewProps.fontSize
            )
        }
        // The view takes letter spacing in em, so the pixel value from DensityUtils.dpToPx is
        // divided by the current text size, which is why this step runs after setTextSize. For
        // example, 6 px over a 42 px text size gives about 0.143 em; coerceAtLeast(1) keeps the
        // divisor from being zero.
        if (textViewProps.letterSpacing > 0.0f) {
            appCompatTextView.setLetterSpacing(
                DensityUtils.dpToPx(textViewProps.letterSpacing)
                    .toFloat() / appCompatTextView.getTextSize()
                    .coerceAtLeast(1.0f)
            ) //像素转em
        }
        if (textViewProps.minimumTextScaleFactor != null) {
            val minSpfactor: Float = textViewProps.minimumTextScaleFactor!!
            // Only a factor strictly between 0 and 1, on API 26 or later, enables uniform
            // auto-size. The current text size is the maximum, size times factor is the minimum,
            // and the step is 1 in unit 0 (TypedValue.COMPLEX_UNIT_PX). For example, 42 px text
            // with factor 0.5 may shrink down to 21 px.
            if (minSpfactor > 0.0f && minSpfactor < 1.0f && Build.VERSION.SDK_INT >= 26) {
                appCompatTextView.setAutoSizeTextTypeUniformWithConfiguration(
                    (appCompatTextView.getTextSize() * minSpfactor).toInt(),
                    appCompatTextView.getTextSize().toInt(),
                    1,
                    0
                )
            }
        }
        if (textViewProps.textShadow != null) {
            // "none" removes the shadow by using a zero radius and a transparent color.
            if ("none" == textViewProps.textShadow) {
                appCompatTextView.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
            } else {
                // Exactly four space-separated tokens are required, and they are reordered because
                // setShadowLayer takes the radius first: tokens "1 2 3 c" give radius 3, dx 1, dy
                // 2. Extra spaces change the token count and skip the shadow, and unparsable
                // tokens are caught and only logged.
                val values: List<String> =
                    textViewProps.textShadow!!.split(" ")
                if (values.size == 4) {
                    try {
                        //配置文字阴影，dx、dy、模糊度、阴影颜色
                        appCompatTextView.setShadowLayer(
                            values[2].toFloat(),
                            values[0].toFloat(),
                            values[1].toFloat(),
                            ColorParser2.parseColor(values[3])
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }


        appCompatTextView.setText(spannableText)
    }

    fun bindRichText(textViewProps: TextViewProps) {
        // The built string is cached on the props and reused on later attaches. Assigning
        // richTextSource clears that cache, so a new source is rebuilt here; only the first
        // element of generate's pair is used.
        if (textViewProps.spannableString == null) {
            val any = textViewProps.richTextSource!!
            val spannable = RichTextBuilder().generate(this, any).first as SpannableString?
            textViewProps.apply { spannableString = spannable }
            view.setText(textViewProps.spannableString)
        } else {
            view.setText(textViewProps.spannableString)
        }
    }

    companion object {
        /**
         * A TextView's Layout is null before its first layout pass, so callers get 0×0 until then.
         * Width and height are the text layout's pixel extents, without the view's padding.
         */
        fun measureLayout(component: TextComponent): SizeF {
            val layout = component.view.layout

            return layout?.let {
                SizeF(it.width.toFloat(), it.height.toFloat())
            } ?: SizeF(0f, 0f)
        }

        /**
         * Copies LayoutParams as they are, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) come through
         * as -1f and -2f rather than as measured sizes.
         */
        fun sizeFromLayoutParams(params: ViewGroup.LayoutParams): SizeF {
            return SizeF(params.width.toFloat(), params.height.toFloat())
        }
    }
}
