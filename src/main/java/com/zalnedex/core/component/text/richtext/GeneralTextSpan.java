/*
 * Styles one range of rich text by copying per-range attributes from a TextRangeInfo onto the
 * TextPaint. When the range leaves size, weight, style or typeface unset, the owning TKText
 * supplies them. Android calls updateMeasureState during layout and updateDrawState while
 * painting. Both start with the baseline shift, then set size, typeface and letter spacing;
 * drawing also adds shadow, color and decoration. Each method except the constructor first offers
 * the call to PatchProxy and returns early when PatchProxy reports it handled.
 */
package com.zalnedex.core.component.text.richtext;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.SuperscriptSpan;

import androidx.annotation.NonNull;

import app.emoji.TextRangeInfo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.text.TKText;
import com.zalnedex.core.component.text.font.FontStyleUtils;

import app.util3.ColorParser;
import app.util3.DensityUtil;

import zalnedex.log.ZalnedexLog;

import app.diagnostic.ExceptionReporter2;

public class GeneralTextSpan extends SuperscriptSpan {
    public final TKText mTKText;
    /**
     * Several fields are read with a meaning other than their names: tag as weight, action as
     * style, backgroundColor as shadow, ellipsis and linkUrl as text and background color,
     * borderColor as vertical alignment, borderWidth as letter spacing, key as decoration and hint
     * as an image marker.
     */
    public final TextRangeInfo mRichText;
    /**
     * Parsed shadow in the order dx, dy, radius, color, filled by the first successful parse in
     * updateShadowLayer and reused on later draws.
     */
    public float[] mShadowValues;
    //标准字体大小
    public final float mStandardFontSizeDP;

    public GeneralTextSpan(TKText tkText, TextRangeInfo richText, float standardFontSizeDP) {
        mTKText = tkText;
        mRichText = richText;
        mStandardFontSizeDP = standardFontSizeDP;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint ds) {
        // Only properties that change glyph size or position are set here; color, shadow and
        // decoration wait for the draw pass.
        if (PatchProxy.applyVoidOneRefs(ds, this, GeneralTextSpan.class, "2")) {
            return;
        }
        // Baseline runs first, so its aligned paint copies inherit whatever typeface the paint had
        // before updateTypeface. A Throwable from any step is logged and the later steps are
        // skipped, which can leave the paint partly styled.
        try {
            updateBaselineShift(ds);
            updateTextSize(ds);
            updateTypeface(ds);
            updateLetterSpacing(ds);
        } catch (Throwable e) {
            ZalnedexLog.error("Component", "GeneralTextSpan", "updateMeasureState exception", e);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        if (PatchProxy.applyVoidOneRefs(tp, this, GeneralTextSpan.class, "1")) {
            return;
        }
        try {
            updateBaselineShift(tp);
            updateShadowLayer(tp);
            updateColor(tp);
            updateTextSize(tp);
            updateTypeface(tp);
            updateDecoration(tp);
            updateLetterSpacing(tp);
        } catch (Throwable e) {
            ZalnedexLog.error("Component", "GeneralTextSpan", "updateDrawState exception", e);
        }
    }

    /**
     * Applies the given style to the paint, faking bold and italic where the typeface lacks them.
     */
    public final void apply(Paint paint, int at) {
        if (PatchProxy.isSupport(GeneralTextSpan.class)
                && PatchProxy.applyVoidTwoRefs(paint, at, this, GeneralTextSpan.class, "8")) {
            return;
        }
        int style;
        switch (at) {
            case Typeface.BOLD:
                style = Typeface.BOLD;
                break;
            case Typeface.ITALIC:
                style = Typeface.ITALIC;
                break;
            case Typeface.BOLD_ITALIC:
                style = Typeface.BOLD_ITALIC;
                break;
            default:
                style = Typeface.NORMAL;
                break;
        }

        Typeface typeface = paint.getTypeface();
        if (typeface == null) {
            typeface = Typeface.defaultFromStyle(style);
        } else {
            typeface = Typeface.create(typeface, style);
        }

        // These are style bits requested but missing from the resolved typeface. For example, if
        // at is BOLD_ITALIC and the typeface reports BOLD, fake is ITALIC and only skew is added.
        int fake = at & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        if (style == Typeface.NORMAL || style == Typeface.BOLD) {
            paint.setTextSkewX(0);
        }

        paint.setTypeface(typeface);
    }

    public final void updateTextSize(TextPaint tp) {
        if (PatchProxy.applyVoidOneRefs(tp, this, GeneralTextSpan.class, "6")) {
            return;
        }
        // The span's size wins when positive, otherwise the component's size is used. If both are
        // zero or negative, the paint keeps its incoming size.
        int fontSize = mRichText.textSize;
        if (fontSize <= 0) {
            fontSize = mTKText.getFontSize();
        }
        if (fontSize > 0) {
            float density;
            // scaledDensity includes the system font scale. A size of 14 with density 3.0 gives 42
            // px; with scaledDensity 3.3 it gives 46.2, truncated to 46.
            if (mTKText.adjustFontSizeWithSystemChange) {
                density = Resources.getSystem().getDisplayMetrics().scaledDensity;
            } else {
                density = Resources.getSystem().getDisplayMetrics().density;
            }
            tp.setTextSize((int) (fontSize * density));
        }
    }

    public final void updateTypeface(TextPaint tp) {
        if (PatchProxy.applyVoidOneRefs(tp, this, GeneralTextSpan.class, "7")) {
            return;
        }
        String weight = mRichText.tag;
        if (TextUtils.isEmpty(weight)) {
            weight = mTKText.getFontWeight();
        }
        String style = mRichText.action;
        if (TextUtils.isEmpty(style)) {
            style = mTKText.getFontStyle();
        }

        int realWeight = FontStyleUtils.parseWeight(weight);
        int realStyle = FontStyleUtils.parseStyle(style);
        Typeface rawTypeface = mRichText.typeface;
        if (rawTypeface == null) {
            rawTypeface = mTKText.getTypeface();
        }
        Typeface typeface = Typeface.create(rawTypeface, FontStyleUtils.combine(realWeight, realStyle));
        tp.setTypeface(typeface);

        // When needsFakeBold holds, fake bold is turned on for bold weights and cleared otherwise,
        // so a flag left on a reused paint does not carry into this range.
        if (FontStyleUtils.needsFakeBold(realWeight, realStyle)) {
            if (FontStyleUtils.isBold(weight)) {
                tp.setFakeBoldText(true);
            } else {
                if (tp.isFakeBoldText()) {
                    tp.setFakeBoldText(false);
                }
            }
        }
    }

    public final void updateShadowLayer(TextPaint tp) {
        if (PatchProxy.applyVoidOneRefs(tp, this, GeneralTextSpan.class, "4")) {
            return;
        }
        // Without a shadow string the paint keeps whatever shadow it already has.
        if (!TextUtils.isEmpty(mRichText.backgroundColor)) {
            if (mShadowValues != null && mShadowValues.length == 4) {
                tp.setShadowLayer(
                        mShadowValues[2], mShadowValues[0], mShadowValues[1], (int) mShadowValues[3]
                );
            } else {
                // Four space-separated tokens are expected: dx, dy, blur radius, color.
                String[] shadowValues = mRichText.backgroundColor.split(" ");
                if (shadowValues.length != 4) {
                    // On a wrong token count nothing is cached, so the string is split and
                    // reported again on the next draw.
                    ExceptionReporter2.reportException(mTKText.getTKJSContext(), new Exception("text shadow is error " + mRichText.backgroundColor));
                    return;
                }
                float[] values = new float[4];
                // Only the first three tokens are lengths. A "px" suffix in any case means pixels;
                // anything else is dp, e.g. "2px 3 4 …" gives dx 2 px with dy and radius converted
                // from dp. A non-numeric token throws, and the caller's catch logs it.
                for (int i = 0, len = shadowValues.length; i < len - 1; i++) {
                    String shadowValue = shadowValues[i];
                    if (shadowValue.toLowerCase().contains("px")) {
                        values[i] = Float.parseFloat(shadowValue.toLowerCase().replace("px", ""));
                    } else {
                        values[i] = DensityUtil.dpToPx(Float.parseFloat(shadowValue));
                    }
                }
                values[values.length - 1] = ColorParser.parseColor(shadowValues[shadowValues.length - 1]);
                mShadowValues = values;
                tp.setShadowLayer(values[2], values[0], values[1], (int) values[3]);
            }
        }
    }

    public final void updateColor(TextPaint tp) {
        if (PatchProxy.applyVoidOneRefs(tp, this, GeneralTextSpan.class, "5")) {
            return;
        }
        if (mRichText.ellipsis != null) {
            tp.setColor(ColorParser.parseColor(mRichText.ellipsis));
        }
        if (mRichText.linkUrl != null) {
            tp.bgColor = ColorParser.parseColor(mRichText.linkUrl);
        }
    }

    public final void updateBaselineShift(TextPaint ds) {
        if (PatchProxy.applyVoidOneRefs(ds, this, GeneralTextSpan.class, "3")) {
            return;
        }
        // Only "top" and "middle" compare the range against a paint at the standard size; other
        // values leave mRichText.baseline untouched.
        if ("top".equals(mRichText.borderColor)
                || "middle".equals(mRichText.borderColor)) {
            TextPaint orignPaint = new TextPaint(ds);
            float standardHeight = DensityUtil.dpToPx(mStandardFontSizeDP);
            orignPaint.setTextSize(standardHeight);
            TextPaint paint = new TextPaint(ds);
            //lineSpacing 读取的就是字体大小
            float curHeight = DensityUtil.dpToPx(mRichText.lineSpacing);
            paint.setTextSize(curHeight);
            int baseline = 0;
            if ("middle".equals(mRichText.borderColor)) {
                // Standard ascent -40 and descent 10 give |−30| = 30, halved to 15. Range ascent
                // -20 and descent 5 give 15, halved to 7 by integer division. The baseline
                // therefore moves up by 8.
                baseline = (int) Math.abs(orignPaint.ascent() + orignPaint.descent()) / 2 - (int) Math.abs(paint.ascent() + paint.descent()) / 2;
                ds.baselineShift -= baseline;
            } else if ("top".equals(mRichText.borderColor)) {
                // Tops are aligned: the ascent gap, e.g. |-40 - (-20)| = 20, moves the baseline up
                // 20 px.
                baseline = (int) Math.abs(orignPaint.ascent() - paint.ascent());
                ds.baselineShift -= baseline;
            }
            mRichText.baseline = baseline;
        }
        // Image ranges skip the extra offset. For text, a nonzero dp value is added, and a
        // positive value moves the text down.
        if (!isImage()) {
            if (mRichText.fontSize != 0) {
                ds.baselineShift += DensityUtil.dpToPx(mRichText.fontSize);
            }
        }
    }

    public final void updateLetterSpacing(TextPaint ds) {
        if (PatchProxy.applyVoidOneRefs(ds, this, GeneralTextSpan.class, "10")) {
            return;
        }
        if (mRichText.borderWidth != 0f) {
            //图片不需要设置字间距
            if (!isImage() && mRichText.lineSpacing != 0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ds.setLetterSpacing(mRichText.borderWidth / mRichText.lineSpacing);
            }
        }
    }

    public final boolean isImage() {
        Object result = PatchProxy.apply(null, this, GeneralTextSpan.class, "11");
        // PatchProxyResult.class signals that PatchProxy did not handle the call; any other result
        // is returned as the answer.
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return !TextUtils.isEmpty(mRichText.hint);
    }

    public final void updateDecoration(TextPaint tp) {
        if (PatchProxy.applyVoidOneRefs(tp, this, GeneralTextSpan.class, "9")) {
            return;
        }
        // Unrecognized values leave the underline and strike-through flags as the paint already
        // has them.
        if (!TextUtils.isEmpty(mRichText.key)) {
            switch (mRichText.key) {
                case "underline":
                    tp.setUnderlineText(true);
                    tp.setStrikeThruText(false);
                    break;
                case "line-through":
                    tp.setUnderlineText(false);
                    tp.setStrikeThruText(true);
                    break;
                case "none":
                    tp.setUnderlineText(false);
                    tp.setStrikeThruText(false);
                    break;
                default:
                    break;
            }
        }
    }
}
