/*
 * Shifts a run of text so it lines up at the top or middle of text at a standard size, comparing
 * font metrics of two paint copies sized in pixels. The same shift is applied in both the measure
 * and draw passes so layout and rendering agree. The computed shift is also written to the
 * TextRangeInfo passed in.
 */
package com.zalnedex.core.component.text.richtext;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

import androidx.annotation.NonNull;

import app.emoji.TextRangeInfo;

import com.kwai.robust.PatchProxy;

/**
 * 对垂直对齐方式进行span处理
 */
public class VerticalAlignSpan extends SuperscriptSpan {

    //标准字体大小
    public final int mStandardFontSize;
    public final String mVerticalAlign;
    public final int mFontSizePx;
    public final TextRangeInfo mRichText;
    /**
     * Both copies are made from the first paint seen and then reused, so later calls measure with
     * that first paint's typeface and settings rather than the current paint's.
     */
    public TextPaint mStandTextPaint;
    public TextPaint mTextPaint;

    public VerticalAlignSpan(int standFontSizePx, int fontSizePx, String verticalAlign, TextRangeInfo label) {
        mStandardFontSize = standFontSizePx;
        mFontSizePx = fontSizePx;
        mVerticalAlign = verticalAlign;
        mRichText = label;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, VerticalAlignSpan.class, "2")) {
            return;
        }
        updateBaselineShift(textPaint);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, VerticalAlignSpan.class, "1")) {
            return;
        }
        updateBaselineShift(textPaint);
    }

    public final void updateBaselineShift(TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, VerticalAlignSpan.class, "3")) {
            return;
        }
        if (mStandTextPaint == null) {
            mStandTextPaint = new TextPaint(textPaint);
            mStandTextPaint.setTextSize(mStandardFontSize);
        }
        if (mTextPaint == null) {
            mTextPaint = new TextPaint(textPaint);
            mTextPaint.setTextSize(mFontSizePx);
        }

        int baseline = 0;
        if ("middle".equals(mVerticalAlign)) {
            // Each half of |ascent + descent| is truncated before subtracting. A standard sum of
            // 30 and an own sum of 15 give 15 - 7 = 8, raising the text 8 px.
            baseline = (int) Math.abs(mStandTextPaint.ascent() + mStandTextPaint.descent()) / 2 - (int) Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2;
            textPaint.baselineShift -= baseline;
        } else if ("top".equals(mVerticalAlign)) {
            baseline = (int) Math.abs(mStandTextPaint.ascent() - mTextPaint.ascent());
            textPaint.baselineShift -= baseline;
        }

        // Any alignment other than top or middle writes 0 here.
        mRichText.baseline = baseline;
    }
}
