/*
 * Shows a floating entry made of an icon with a speech bubble beside it; the bubble holds a text
 * and an arrow. showContent normalises the text and renders it as HTML when it carries a colour
 * tag. It then switches the bubble between a one-line width fitted to the text and a fixed
 * two-line box. shrinkToIcon scales and fades the icon and hides the bubble. showContent and
 * hideContent first call resetAnimation, so any shrink is undone before the content changes. Click
 * handlers are stored in fields and read when each click happens.
 */
package com.kwai.hisense.live.module.room.peltetix.ui

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.richtext.ColorTagFormatter
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import kotlin.math.ceil

class PelteTixFloatEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Pivot (0,0) makes any scaling shrink the icon toward its top-left corner. The click reads
     * iconClickListener at click time, so the listener can be set after construction, and a null
     * listener makes the click do nothing.
     */
    private val icon = ImageView(context).apply {
        id = R.id.ktv_image_anchor_mind_float_entry
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        setImageResource(R.drawable.ktv_icon_anchor_mind)
        scaleType = ImageView.ScaleType.FIT_CENTER
        pivotX = 0f
        pivotY = 0f
        layoutParams = LayoutParams(ICON_SIZE, ICON_SIZE)
        clickWithTrigger {
            iconClickListener?.invoke()
        }
    }

    /**
     * Hidden until showContent receives non-blank text.
     */
    private val bubble = FrameLayout(context).apply {
        id = R.id.ktv_layout_anchor_mind_float_entry_bubble
        background = ContextCompat.getDrawable(context, R.drawable.ktv_bg_anchor_mind_bubble)
        visibility = GONE
        clipChildren = false
        clipToPadding = false
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, BUBBLE_HEIGHT).apply {
            marginStart = BUBBLE_MARGIN_START
        }
        clickWithTrigger {
            bubbleClickListener?.invoke()
        }
    }

    private val textView = TextView(context).apply {
        id = R.id.ktv_text_anchor_mind_float_entry_bubble
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
        includeFontPadding = false
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            marginStart = TEXT_PADDING_START
            // The end margin reserves the arrow plus a gap (12 + 16 + 8 dp), so ellipsizing stops
            // before the arrow.
            marginEnd = TEXT_PADDING_START + ARROW_SIZE + TEXT_END_GAP
        }
    }

    private val arrow = ImageView(context).apply {
        id = R.id.ktv_image_anchor_mind_float_entry_arrow
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        setImageResource(R.drawable.ktv_icon_arrow_right_ffffff)
        scaleType = ImageView.ScaleType.FIT_CENTER
        layoutParams = FrameLayout.LayoutParams(ARROW_SIZE, ARROW_SIZE).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            // The arrow sits at the end with the same 12 dp inset that the text uses at its start.
            marginEnd = TEXT_PADDING_START
        }
    }

    private var bubbleClickListener: (() -> Unit)? = null
    private var iconClickListener: (() -> Unit)? = null

    /**
     * Children are added icon first, then the bubble, so in this horizontal row the bubble appears
     * after the icon.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        clipChildren = false
        clipToPadding = false

        addView(icon)
        bubble.addView(textView)
        bubble.addView(arrow)
        addView(bubble)
    }

    /**
     * Animations are reset first, so a previous shrinkToIcon is reversed. Null or blank text takes
     * the hideContent path instead of showing an empty bubble.
     */
    fun showContent(text: CharSequence?) {
        resetAnimation()
        val content = formatContent(text?.toString().orEmpty())
        if (content.isBlank()) {
            hideContent()
            return
        }
        textView.text = content
        bubble.visibility = VISIBLE
        // Sizing runs after the text is set, measured with the same paint the TextView draws with.
        updateBubbleWidth(content)
    }

    fun hideContent() {
        resetAnimation()
        bubble.visibility = GONE
        textView.text = null
    }

    /**
     * The icon animates to 28/44 of its size at 0.7 alpha over 100 ms. The bubble becomes GONE at
     * once and only its translation is animated, down by (44 − 28)/2 = 8 dp.
     */
    fun shrinkToIcon() {
        icon.animate().cancel()
        icon.animate()
            .scaleX(SMALL_SCALE)
            .scaleY(SMALL_SCALE)
            .alpha(INACTIVE_ALPHA)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(INTERPOLATOR)
            .start()

        bubble.visibility = GONE
        bubble.animate().cancel()
        bubble.animate()
            .translationY(HIDDEN_TRANSLATION_Y)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(INTERPOLATOR)
            .start()
    }

    fun setOnBubbleClickListener(listener: (() -> Unit)?) {
        bubbleClickListener = listener
    }

    fun setOnEntryIconClickListener(listener: (() -> Unit)?) {
        iconClickListener = listener
    }

    /**
     * Only input containing a colour tag is parsed as HTML, which yields a Spanned. Anything else
     * is returned as the normalised plain string, and empty input becomes "".
     */
    private fun formatContent(content: String): CharSequence {
        val normalized = ColorTagFormatter.normalizeInput(content)
        if (normalized.isEmpty()) {
            return ""
        }
        return if (ColorTagFormatter.hasColorTag(normalized)) {
            HtmlCompat.fromHtml(normalized, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            normalized
        }
    }

    /**
     * Running animations are cancelled first, so a new one starts from the current values. If the
     * icon is not at full size and opacity, it animates back over 100 ms along with the bubble's
     * translation. Otherwise the values are set directly with no animation.
     */
    private fun resetAnimation() {
        icon.animate().cancel()
        bubble.animate().cancel()
        if (icon.scaleX != 1f || icon.scaleY != 1f || icon.alpha != 1f) {
            icon.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(INTERPOLATOR)
                .start()
            bubble.animate()
                .translationY(0f)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(INTERPOLATOR)
                .start()
        } else {
            icon.scaleX = 1f
            icon.scaleY = 1f
            icon.alpha = 1f
            bubble.translationY = 0f
        }
    }

    private fun updateBubbleWidth(content: CharSequence) {
        val isColorText = content is Spanned
        val contentValue = content.toString()
        // Use the two-line bubble when the text has a line break or does not fit on one line
        val multiLine = contentValue.contains('\n') ||
            ceil(textView.paint.measureText(contentValue).toDouble()).toInt() > MAX_TEXT_WIDTH
        val layoutParams = bubble.layoutParams as LayoutParams
        if (multiLine) {
            layoutParams.width = MULTI_LINE_WIDTH
            layoutParams.height = MULTI_LINE_HEIGHT
            textView.maxLines = TWO_LINES
        } else {
            // Width is the text plus 48 dp of padding and arrow. A 100 dp text gives 148 dp,
            // capped at MAX_WIDTH.
            layoutParams.width = (
                ceil(textView.paint.measureText(contentValue).toDouble()).toInt() + TEXT_EXTRA_WIDTH
                ).coerceAtMost(MAX_WIDTH)
            layoutParams.height = BUBBLE_HEIGHT
            textView.maxLines = ONE_LINE
        }
        // Assigning layoutParams back makes the view request a new layout with the updated size.
        bubble.layoutParams = layoutParams
    }

    companion object {
        private const val TAG = "PelteTixFloatEntryView"
        private const val ANIMATION_DURATION = 100L
        private const val ONE_LINE = 1
        private const val TWO_LINES = 2
        private const val INACTIVE_ALPHA = 0.7f
        private const val TEXT_SIZE = 14f

        /**
         * These sizes are converted from dp to pixels once, when the companion object is first
         * loaded.
         */
        private val ICON_SIZE = 44.dpToPxRoundedInt()
        private val BUBBLE_MARGIN_START = 8.dpToPxRoundedInt()
        private val ICON_SIZE_SMALL = 28.dpToPxRoundedInt()
        private val BUBBLE_HEIGHT = 44.dpToPxRoundedInt()
        private val MAX_WIDTH = 234.dpToPxRoundedInt()
        private val MULTI_LINE_WIDTH = 234.dpToPxRoundedInt()
        private val MULTI_LINE_HEIGHT = 64.dpToPxRoundedInt()
        private val ARROW_SIZE = 16.dpToPxRoundedInt()
        /**
         * The ratio used for the icon's shrink scale, 28/44 ≈ 0.64.
         */
        private val SMALL_SCALE = ICON_SIZE_SMALL.toFloat() / ICON_SIZE
        private val HIDDEN_TRANSLATION_Y = (ICON_SIZE - ICON_SIZE_SMALL) / 2f
        private val TEXT_PADDING_START = 12.dpToPxRoundedInt()
        private val TEXT_END_GAP = 8.dpToPxRoundedInt()
        /**
         * The sum of the text's start margin, the gap, the arrow and the arrow's end inset: 12 + 8
         * + 16 + 12 = 48 dp. It must stay in step with the margins set on textView and arrow, or
         * the fitted width will clip or pad the text.
         */
        private val TEXT_EXTRA_WIDTH = TEXT_PADDING_START + TEXT_END_GAP + ARROW_SIZE + TEXT_PADDING_START
        private val MAX_TEXT_WIDTH = MAX_WIDTH - TEXT_EXTRA_WIDTH
        private val INTERPOLATOR = AccelerateInterpolator()
    }
}
