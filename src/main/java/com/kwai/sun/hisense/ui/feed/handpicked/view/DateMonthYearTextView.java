/*
 * Draws the view's text one character at a time, spreading the characters evenly across the full
 * width instead of using normal text layout. The constructors all end in initPaint, which sets a
 * fixed typeface, size and color on the view's own paint and measures the width of "0" once.
 * onDraw then uses that single width for every character, so the spacing assumes all glyphs are
 * about as wide as a digit.
 */
package com.kwai.sun.hisense.ui.feed.handpicked.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.kwai.sun.hisense.R;
import app.font2.FontManager;

import java.util.Objects;

public class DateMonthYearTextView extends AppCompatTextView {
    private int charWidth;
    private Paint paint;
    private Rect textBounds = new Rect();

    public DateMonthYearTextView(Context context) {
        this(context, null);
    }

    public DateMonthYearTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DateMonthYearTextView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        initPaint();
    }

    private void initPaint() {
        this.paint = getPaint();
        this.paint.setTypeface(FontManager.getOswaldRegularFor(getContext()));
        this.paint.setTextSize((float) Objects.requireNonNull(getResources()).getDimensionPixelSize(R.dimen.fontsize_10px));
        this.paint.setColor(getResources().getColor(R.color.black_87));
        // The bounds of one "0" at the final size give charWidth, which is measured only here,
        // after the typeface and size are set.
        this.paint.getTextBounds("0", 0, 1, this.textBounds);
        this.charWidth = this.textBounds.width();
    }

    // Draws each character separately, spread evenly across the view's width.
    @Override
    protected void onDraw(Canvas canvas) {
        String charSequence = getText().toString();
        if (!TextUtils.isEmpty(charSequence)) {
            int width = getWidth();
            int baseline = getBaseline();
            // The gap is the space left after n character widths, divided by n. For example, width
            // 100, 4 characters and charWidth 10 give (100-40)/4 = 15, so characters start at x 0,
            // 25, 50 and 75. n is never 0 here because of the empty check, and text wider than the
            // view makes the gap negative.
            float length = (width - (this.charWidth * charSequence.length())) / (charSequence.length() * 1.0f);
            for (int i2 = 0; i2 < charSequence.length(); i2++) {
                // super.onDraw is not called, so only these per-character draws appear. Each x is
                // i*(charWidth+gap), and all characters share the baseline from getBaseline.
                canvas.drawText(String.valueOf(charSequence.charAt(i2)), ((float) i2) * (((float) this.charWidth) + length), (float) baseline, this.paint);
            }
        }
    }
}
