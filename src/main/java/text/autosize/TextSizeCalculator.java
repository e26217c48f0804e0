package text.autosize;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Finds the largest text size, stepping down from a starting size, at which the text fits. Sizes
 * are in the paint's pixel units.
 */
public class TextSizeCalculator {
    /**
     * A value of zero or less means the search starts from the paint's current size instead.
     */
    public float maxTextSize = -1.0f;
    public float minTextSize = 10.0f;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0;
    public float stepGranularity = 1;

    /**
     * The search repeatedly calls setTextSize, so it runs on a copy to leave the view's own paint
     * unchanged.
     */
    public float findSizeForHeight(final TextPaint oTextPaint, int height, int width, final CharSequence text) {
        // With no space there is no search; the paint's current size comes back unchanged.
        if (height <= 0) return oTextPaint.getTextSize();
        // Work on a copy of the paint
        TextPaint textPaintClone = new TextPaint(oTextPaint);
        //默认进行自适应时,使用原始大小
        float targetTextSize = maxTextSize > 0.0f ? maxTextSize : textPaintClone.getTextSize();
        // Get the required text height
        int textHeight = getStaticLayoutHeight(text, textPaintClone, height, targetTextSize);

        // Until we either fit within our text view or we had reached our min text size, incrementally try smaller sizes
        while (textHeight > width && targetTextSize > minTextSize) {
            // The clamp keeps the last step from undershooting the minimum. If the start size is
            // already at or below minTextSize, the loop never runs and the start size is returned.
            targetTextSize = Math.max(targetTextSize - stepGranularity, minTextSize);
            textHeight = getStaticLayoutHeight(text, textPaintClone, height, targetTextSize);
        }
        return targetTextSize;
    }

    public float findSizeForWidth(final TextPaint oTextPaint, int width, final CharSequence text) {
        if (width <= 0) return oTextPaint.getTextSize();
        // Work on a copy of the paint
        TextPaint textPaintClone = new TextPaint(oTextPaint);
        //默认进行自适应时,使用原始大小
        float targetTextSize = maxTextSize > 0.0f ? maxTextSize : textPaintClone.getTextSize();

        // Get the required text width
        float textHeight = measureWidth(text, textPaintClone, targetTextSize);

        // Until we either fit within our text view or we had reached our min text size, incrementally try smaller sizes
        while (textHeight > width && targetTextSize > minTextSize) {
            // stepGranularity must be positive, or the size never drops while the text is too
            // wide. Example: start 15, min 10, step 2 tries 15, 13, 11, then 10.
            targetTextSize = Math.max(targetTextSize - stepGranularity, minTextSize);
            textHeight = measureWidth(text, textPaintClone, targetTextSize);
        }
        return targetTextSize;
    }

    public final int getStaticLayoutHeight(CharSequence source, TextPaint paint, int width, float textSize) {
        paint.setTextSize(textSize);
        // The last argument true adds font padding to the height. Lines wrap at the given width.
        final StaticLayout layout = new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL
                , lineSpacingMultiplier, lineSpacingExtra, true);
        return layout.getHeight();
    }

    public float measureWidth(final CharSequence text, final TextPaint oTextPaint, final float textSize) {
        // This changes the passed paint; callers pass their copy.
        oTextPaint.setTextSize(textSize);
        // This measures the width of the text unwrapped.
        return Layout.getDesiredWidth(text, oTextPaint);
    }

    public interface TextSource {
        CharSequence getText();

        TextPaint getTextPaint();

    }

    public TextSizeCalculator setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
        return this;
    }

    public TextSizeCalculator setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        return this;
    }

    public TextSizeCalculator setLineSpacingExtra(float lineSpacingExtra) {
        this.lineSpacingExtra = lineSpacingExtra;
        return this;
    }

    public TextSizeCalculator setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TextSizeCalculator setStepGranularity(float stepGranularity) {
        this.stepGranularity = stepGranularity;
        return this;
    }
}
