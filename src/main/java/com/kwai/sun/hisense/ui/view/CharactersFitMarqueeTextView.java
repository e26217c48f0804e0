/*
 * A single-line label that draws its own text and, when that text is wider than the available
 * space and the marquee is started, scrolls it left in repeating copies. setText measures the
 * text; onMeasure compares that width plus padding with the allowed width, sets overflowing, and
 * starts or stops a DelayedTicker on the main looper. Each tick advances scrollOffset and
 * invalidates, and onDraw paints copies separated by a 20 dp gap. While overflowing,
 * updateGradient sets a paint shader that fades the text out over 10 dp at each edge.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.kwai.sun.hisense.ui.detail.playback.DelayedTicker;
import com.kwai.sun.hisense.util.util.ScreenUtils;

/**
 * 跑马灯效果
 */
public class CharactersFitMarqueeTextView extends AppCompatTextView {
    private static final int DEFAULT_SPEED_PX_PER_SECOND = 30;
    private static final int DEFAULT_FPS = 30;
    private static final int DEFAULT_FADE_WIDTH_DP = 10;
    /**
     * Static, so every instance shares it and each init overwrites it.
     */
    private static int marqueeGap;

    private int textColor = Color.WHITE;
    private int fadeWidth;
    private Rect clipBounds;
    private float baselineY;

    private boolean overflowing;

    /**
     * The string onDraw paints; it is set only by setText(String) and is separate from the text
     * the superclass holds.
     */
    private String text;
    private float textWidth;
    private float scrollOffset;
    private float scrollStep;
    private DelayedTicker ticker;
    private boolean marqueeEnabled;

    public CharactersFitMarqueeTextView(Context context) {
        super(context);
        init(context);
    }

    public CharactersFitMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CharactersFitMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setMaxLines(1);
        marqueeGap = ScreenUtils.dpToPx(20f);
        float density = context.getResources().getDisplayMetrics().density;
        // Pixels moved per tick; at density 3.0 it is 3 * 30 * 30 / 1000 = 2.7 px.
        scrollStep = density * DEFAULT_SPEED_PX_PER_SECOND * DEFAULT_FPS / 1000;
        clipBounds = new Rect();
        fadeWidth = ScreenUtils.dpToPx(DEFAULT_FADE_WIDTH_DP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int textNaturalWidth = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // A positive maxWidth caps the available width.
        if (getMaxWidth() > 0) {
            measuredWidth = Math.min(getMaxWidth(), measuredWidth);
        }
        // With 200 px available, a 150 px text plus 20 px padding fits, so the view narrows to
        // 170; a 250 px text overflows and the width stays 200.
        if (measuredWidth >= textNaturalWidth) {
            overflowing = false;
            measuredWidth = textNaturalWidth;
        } else {
            overflowing = true;
        }
        // Scrolling starts and stops here, so text or size changes take effect on the next measure
        // pass.
        if (marqueeEnabled && overflowing) {
            startScrolling();
        } else {
            stopScrolling();
        }
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The clip excludes padding, so scrolling copies never draw into it.
        clipBounds.set(getPaddingLeft(), getPaddingTop(), measuredWidth - getPaddingRight(),
                measuredHeight - getPaddingBottom());
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateGradient();
    }

    private void updateGradient() {
        if (overflowing) {
            // Skipped until the view has a width; startScrolling runs it again.
            if (getWidth() <= 0) {
                return;
            }
            ColorStateList colorStateList = getTextColors();
            if (colorStateList != null) {
                textColor = colorStateList.getColorForState(new int[]{0}, textColor);
            }
            // The fade as a fraction of the inner width; 30 px over 300 px gives 0.1, so text is
            // clear at the edges and opaque from 10% to 90%.
            float fadeFraction = (float) fadeWidth / (getWidth() - getPaddingLeft() - getPaddingRight());
            Shader shader = new LinearGradient(getPaddingLeft(), 0, getWidth() - getPaddingRight(), 0,
                    new int[]{0, textColor, textColor, 0}, new float[]{0, fadeFraction, 1 - fadeFraction, 1},
                    Shader.TileMode.CLAMP);
            getPaint().setShader(shader);
        } else {
            getPaint().setShader(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the text vertically; with height 60, ascent -30 and descent 8 this is 30 + 11 =
        // 41, plus 1 gives 42.
        baselineY = (int) (getHeight() / 2 - (getPaint().descent() + getPaint().ascent()) / 2) + 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip is applied after super.onDraw, so it limits only the text drawn here.
        canvas.clipRect(clipBounds);
        if (!TextUtils.isEmpty(text)) {
            if (overflowing && marqueeEnabled) {
                // Copies start at -scrollOffset and repeat every textWidth + gap until past the
                // width, so one copy enters as the previous one leaves.
                for (float x = -scrollOffset; x < getMeasuredWidth(); x += textWidth + marqueeGap) {
                    canvas.drawText(text, x, baselineY, getPaint());
                }
            } else {
                canvas.drawText(text, getPaddingLeft(), baselineY, getPaint());
            }
        }
    }

    /**
     * Null or empty text clears the label. The width is measured with the current paint, so set
     * the text size first.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            // Invalidates as well as requesting layout, so the old text is redrawn away even if
            // the measured size stays the same.
            this.text = text;
            textWidth = 0;
            requestLayout();
            invalidate();
            return;
        }
        this.text = text;
        textWidth = getPaint().measureText(this.text);
        requestLayout();
    }

    public void startMarquee() {
        marqueeEnabled = true;
        // If the text is not overflowing yet, onMeasure starts scrolling once it does.
        if (overflowing) {
            startScrolling();
        }
    }

    public void stopMarquee() {
        marqueeEnabled = false;
        if (overflowing) {
            stopScrolling();
        }
    }

    private void startScrolling() {
        updateGradient();
        if (ticker == null) {
            // Created lazily and discarded on stop, so each start after a stop builds a new
            // ticker.
            ticker = new DelayedTicker(Looper.getMainLooper(), 30, () -> advanceScroll());
        }
        ticker.start();
    }

    private void advanceScroll() {
        scrollOffset += scrollStep;
        // Wraps by one period to keep the offset small; with textWidth 200 and gap 60, an offset
        // of 261 becomes 1.
        if (scrollOffset > textWidth + marqueeGap) {
            scrollOffset -= (textWidth + marqueeGap);
        }
        invalidate();
    }

    private void stopScrolling() {
        if (ticker != null) {
            ticker.stop();
            ticker = null;
        }
        // Returns the text to its start position, redrawing only if it had moved.
        if (scrollOffset != 0) {
            scrollOffset = 0;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScrolling();
    }
}
