/*
 * Shrinks a TextView's text size so that its text fits the view. Size changes, text edits and
 * resets set needsAutoSize, and the next layout or size change with a positive area asks
 * TextSizeCalculator for a size, stepping down from initTextSize toward the minimum. Attributes
 * read in the constructor decide whether sizing is on, whether it fits wrapped lines by height or
 * one line by width, and the size bounds. These methods run only when the owning view forwards its
 * onLayout, onSizeChanged and onTextChanged calls.
 */
package text.autosize;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.kwai.sun.hisense.R;

import com.velbeno.utility.DensityUtil;

public class AutoSizeTextHelper {
    public TextView textView;
    /**
     * Cleared only when autoSizeText applies a size, so a skipped attempt is retried at the next
     * layout.
     */
    public boolean needsAutoSize = false;
    public boolean autoSizeEnabled;
    public float initTextSize;
    public float lineSpacingMultiplier = 1;
    public float lineSpacingExtra = 0;
    public int maxLines;
    public int maxWidth;
    public boolean adjustWithHeight;
    public TextSizeCalculator textSizeCalculator = new TextSizeCalculator();
    public float sizeScale = 1;

    public AutoSizeTextHelper(TextView textView, Context context, AttributeSet attrs) {
        this.textView = textView;
        this.initTextSize = textView.getTextSize();//初始大小为TextView定义大小
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SizeAdjustableTextView);
        //是否自动调整大小
        autoSizeEnabled = a.getBoolean(R.styleable.SizeAdjustableTextView_textSizeAdjustable, false);
        //是否根据高度调整
        adjustWithHeight = a.getBoolean(R.styleable.SizeAdjustableTextView_textSizeAdjustWithHeight, false);
        //最小大小
        float minSize = a.getDimensionPixelSize(R.styleable.SizeAdjustableTextView_minTextSize, DensityUtil.dpToPx(context, 10.0f));
        // The attribute overrides the TextView's own size as the starting size; the default is
        // cast to int, so 15.5px becomes 15.
        initTextSize = a.getDimensionPixelSize(R.styleable.SizeAdjustableTextView_initTextSize, (int) this.initTextSize);
        //尺寸调整步长,单位与minSize一致
        float stepSize = a.getDimensionPixelSize(R.styleable.SizeAdjustableTextView_textSizeStepGranularity, 1);
        textSizeCalculator.setMinTextSize(minSize);
        // Each search starts from this maximum and steps down by stepSize (1px by default) until
        // the text fits or reaches minSize (10dp by default).
        textSizeCalculator.setMaxTextSize(initTextSize);
        textSizeCalculator.setStepGranularity(stepSize);
        a.recycle();
    }

    /**
     * Sets the size in raw pixels, then pushes the stored line spacing into the calculator again.
     */
    public final void applyTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
    }

    public TextSizeCalculator getCalculator() {
        return textSizeCalculator;
    }

    /**
     * Example: left 0, right 300, maxWidth 250 and compound padding of 10 on each side give 250 -
     * 20 = 230 available pixels.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (autoSizeEnabled) {
            if (changed || needsAutoSize) {
                int availableWidth = right - left;
                if (maxWidth > 0) {
                    availableWidth = Math.min(availableWidth, maxWidth);
                }

                int horizontal = textView.getCompoundPaddingLeft() + textView.getCompoundPaddingRight();
                availableWidth -= horizontal;

                int availableHeight = bottom - top - textView.getCompoundPaddingBottom() - textView.getCompoundPaddingTop();
                autoSizeText(availableWidth, availableHeight);
            }
        }
    }

    /**
     * Flags a pending resize so the next onLayout recomputes even when the bounds are unchanged.
     */
    public void resetToInitialSize() {
        if (autoSizeEnabled) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, initTextSize);
            needsAutoSize = true;
        }
    }

    /**
     * The flag is set even while auto-sizing is off, so enabling it later still resizes at the
     * next layout.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            needsAutoSize = true;
            if (autoSizeEnabled) {
                int availableWidth = w
                        - textView.getCompoundPaddingLeft()
                        - textView.getCompoundPaddingRight();

                int availableHeight = h
                        - textView.getCompoundPaddingTop()
                        - textView.getCompoundPaddingBottom();
                autoSizeText(availableWidth, availableHeight);
            }
        }
    }

    /**
     * No sizing happens here; requesting layout makes onLayout run the search with the current
     * bounds.
     */
    public void onTextChanged(final CharSequence text, final int start,
                              final int before, final int after) {
        needsAutoSize = true;
        textView.requestLayout();
    }

    public void autoSizeText(int availableWidth, int availableHeight) {
        final CharSequence text = textView.getText();
        // Empty text, a non-positive area or a zero starting size skip the search and leave the
        // flag set.
        if (!TextUtils.isEmpty(text) && availableHeight > 0 && availableWidth > 0 && initTextSize != 0.0f) {
            // Height mode wraps lines at availableWidth and shrinks until their total height fits
            // availableHeight; width mode compares the single-line desired width with
            // availableWidth.
            float textSize = adjustWithHeight ? textSizeCalculator.findSizeForHeight(textView.getPaint(), availableWidth, availableHeight, text)
                    : textSizeCalculator.findSizeForWidth(textView.getPaint(), availableWidth, text);
            applyTextSize(textSize);
            needsAutoSize = false;
        }
    }

    /**
     * Also becomes the calculator's maximum, where each search starts; the view's size stays as it
     * is until the next search.
     */
    public void setInitTextSize(float initTextSize) {
        this.initTextSize = initTextSize;
        textSizeCalculator.setMaxTextSize(this.initTextSize);
    }

    /**
     * Stores the spacing for the calculator's height layouts only; the TextView's own spacing is
     * not changed here.
     */
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
        textSizeCalculator.setLineSpacingMultiplier(lineSpacingMultiplier)
                .setLineSpacingExtra(lineSpacingExtra);
    }

    public void setMaxLines(int lines) {
        this.maxLines = lines;
    }

    /**
     * A positive value caps the width that onLayout uses, while 0 or less leaves the bounds width
     * as it is.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMinTextSize(float minTextSize) {
        textSizeCalculator.setMinTextSize(minTextSize);
    }

    public void setAdjustWithHeight(boolean adjustWithHeight) {
        this.adjustWithHeight = adjustWithHeight;
    }

    public void setAutoSizeEnabled(boolean autoSizeEnabled) {
        this.autoSizeEnabled = autoSizeEnabled;
    }

    public void setStepGranularity(float stepGranularity) {
        textSizeCalculator.setStepGranularity(stepGranularity);
    }
}
