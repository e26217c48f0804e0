/*
 * Builds one horizontal row of child views from a TextWithSegments. Each segment with text becomes
 * a single-line TextView, and a segment without text but with an icon URL becomes a KwaiImageView
 * sized to the text height. Children are only appended, so calling addRichSegments again adds to
 * what is already shown.
 */
package com.kwai.sun.hisense.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.utils.ResourceUtils
import app.action.TextWithSegments
import app.ui.util.dpToPxInt
import app.ui.util.dpToPxRoundedInt

class SimpleSingleLineRichText : LinearLayout {
    /**
     * Each constructor forces horizontal orientation so segments line up left to right.
     */
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }

    fun addRichSegments(richText: TextWithSegments?, textSize: Int) {
        if (PatchProxy.isSupport(SimpleSingleLineRichText::class.java) && PatchProxy.applyVoidTwoRefs(richText, textSize, this, SimpleSingleLineRichText::class.java, "1")) {
            return
        }
        // A null rich text or a null segment list adds nothing.
        if (richText == null) return
        val segments = richText.segments ?: return
        for (richSegment in segments) {
            // An exception from one segment, such as Color.parseColor rejecting a malformed colour
            // string, drops only that segment, and the loop goes on with the rest.
            try {
                var textSegment = richSegment.text
                if (textSegment != null && textSegment.isNotEmpty()) {
                    val textView = TextView(getContext())
                    textView.text = richSegment.text
                    // textSize is read as sp here, while the icon below treats the same number as
                    // dp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                    var color = richSegment.textColor;
                    if (color != null && color.isNotEmpty()) {
                        textView.setTextColor(Color.parseColor(richSegment.textColor))
                    } else {
                        // A missing or empty colour falls back to the main text colour resource.
                        textView.setTextColor(ResourceUtils.getColor(R.color.text_main_color))
                    }
                    textView.includeFontPadding = false
                    textView.isSingleLine = true
                    if (richSegment.textBold == true) {
                        textView.setTypeface(textView.typeface, Typeface.BOLD)
                    }
                    addView(textView)
                } else {
                    var imageUrl = richSegment.iconUrl
                    if (imageUrl != null && imageUrl.isNotEmpty()) {
                        val imageView = KwaiImageView(getContext())
                        // Height is textSize in dp and width keeps the icon's aspect ratio: a
                        // 40x20 icon with textSize 14 gets 2 * 14 = 28 dp wide and 14 dp high.
                        val layoutParams = LayoutParams(
                                (richSegment.iconWidth.toFloat() / richSegment.iconHeight * textSize).dpToPxInt(),
                                (textSize).dpToPxRoundedInt()
                        )
                        imageView.layoutParams = layoutParams
                        imageView.bindUrl(richSegment.iconUrl)
                        addView(imageView)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
