/*
 * Draws and hit-tests one thumb of the range seek bar together with an optional value indicator
 * above it. The constructor reads styled attributes, validates them and decodes the thumb and
 * indicator bitmaps. setThumbPosition then fixes the thumb's resting bounds and the track length,
 * and setPercent moves the thumb along the track. draw shifts the canvas by the current offset,
 * picks the text from the seek bar's indicator data (entry 0 for the left thumb, 1 for the right)
 * and measures it into textBounds. It then draws the indicator if visible, and finally the thumb
 * bitmap. The pressed flag and the indicator visibility carry touch state into drawing, while
 * animateReset drives animatedValue back to 0 through the two listener classes.
 */
package com.kwai.sun.hisense.ui.view.rangeSeekBar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;

import com.kwai.hisense.R;

import java.text.DecimalFormat;

/**
 * Thumb of a RangeSeekBar, drawn together with its indicator.
 */

public class RangeSeekBarThumb {

    /**
     * Owning view that supplies the context, track geometry and indicator data; it is
     * package-visible so the animator listeners can invalidate it.
     */
    RangeSeekBar rangeSeekBar;

    /**
     * Selects which entry of the seek bar's indicator data this thumb shows: 0 when true, 1
     * otherwise.
     */
    private boolean isLeftThumb;

    /*图片*/
    private Bitmap thumbBitmap;
    private Bitmap thumbPressedBitmap;
    /**
     * When non-null, the indicator is drawn as this bitmap instead of a filled box with an arrow.
     */
    private Bitmap indicatorBitmap;

    /*图片*/
    private int indicatorResId;
    private int thumbResId;
    private int thumbPressedResId;
    private int thumbSize;
    private float thumbScale;

    /**
     * Kept so that a new animateReset can cancel one that is still running.
     */
    private ValueAnimator animator;

    /**
     * Order matters: attributes must be read before checkConfig validates them, and bitmaps come
     * last because they depend on the resource ids and thumbSize.
     */
    public RangeSeekBarThumb(RangeSeekBar rangeSeekBar, AttributeSet attrs, boolean isLeftThumb) {
        this.rangeSeekBar = rangeSeekBar;
        this.isLeftThumb = isLeftThumb;
        initAttributes(attrs);
        checkConfig();
        loadBitmaps();
    }

    private void initAttributes(AttributeSet attrs) {

        // Attributes are read by index from the RangeSeekBarThumb styleable, and dimensions are
        // truncated to whole pixels. Defaults are 14dp text, opaque white text, the app accent
        // colour for the indicator, 26dp thumb and scale 1.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                com.kwai.sun.hisense.R.styleable.RangeSeekBarThumb);

        if (typedArray != null) {
            indicatorOffset = (int) typedArray.getDimension(4, 0);
            indicatorResId = typedArray.getResourceId(2, 0);
            // Without this attribute the indicator stays hidden, which also lets checkConfig
            // accept a zero indicatorHeight.
            indicatorMode = typedArray.getInt(10, INDICATOR_MODE_ALWAYS_HIDE);
            indicatorHeight = (int) typedArray.getDimension(3, 0);
            indicatorMinWidth = (int) typedArray.getDimension(13, 0);

            textSize = (int) typedArray.getDimension(12,
                    DrawUtils.dp2px(getContext(), 14));
            textColor = typedArray.getColor(11, 0xffffffff);

            indicatorColor = typedArray.getColor(1,
                    ContextCompat.getColor(getContext(), R.color.colorAccent));

            indicatorPaddingLeft = (int) typedArray.getDimension(6, 0);
            indicatorPaddingRight = (int) typedArray.getDimension(7, 0);
            textPaddingTop = (int) typedArray.getDimension(8, 0);
            textPaddingBottom = (int) typedArray.getDimension(5, 0);

            arrowSize = (int) typedArray.getDimension(0, 0);

            // Falls back to the default thumb drawable, so a thumb bitmap exists even without the
            // attribute; the pressed image has no default.
            thumbResId = typedArray.getResourceId(23, R.drawable.seekbar_thumb);
            thumbPressedResId = typedArray.getResourceId(24, 0);
            thumbSize = (int) typedArray.getDimension(26,
                    DrawUtils.dp2px(getContext(), 26));
            thumbScale = typedArray.getFloat(25, 1);

            cornerRadius = typedArray.getDimension(9, 0);

            typedArray.recycle();
        }
    }

    private void checkConfig() {
        // Fails fast when an indicator could be shown but has no height to draw in.
        if (indicatorHeight <= 0 && indicatorMode != INDICATOR_MODE_ALWAYS_HIDE) {
            throw new IllegalArgumentException("if you want to show indicator, the indicatorHeight must > 0");
        }

        // Defaults the arrow to a quarter of the thumb, e.g. 26px gives 6px. Once it is positive
        // it is kept, so later thumbSize changes do not resize it.
        if (arrowSize <= 0) arrowSize = thumbSize / 4;
    }

    private Context getContext() {
        return rangeSeekBar.getContext();
    }

    private Resources getResources2() {
        // Null when the view has no context; the thumb setters then skip decoding.
        return getContext() != null ? getContext().getResources() : null;
    }

    /**
     * Re-applies the stored ids through the public setters, so bitmaps are rebuilt at the current
     * thumbSize; a zero id leaves the existing bitmap untouched.
     */
    private void loadBitmaps() {

        setIndicatorBackground(indicatorResId);

        setThumbResId(thumbResId);

        setThumbPressedResId(thumbPressedResId);
    }


    /**
     * Optional text overrides: fixedText replaces the value, decimalFormat formats the numeric
     * value instead of using the stored text, and formatPattern wraps the result.
     */
    private DecimalFormat decimalFormat;
    private String formatPattern;
    private String fixedText;

    /**
     * Written by the animator listeners while animateReset runs, ending at 0.
     */
    protected float animatedValue = 0;
    /**
     * Fraction of the track in [0, 1], kept in range by setPercent.
     */
    protected float percent;

    private int indicatorMode;
    private int indicatorHeight;
    private int indicatorOffset;
    private int arrowSize;
    private int textSize;
    private int textColor;
    private int indicatorColor;
    /**
     * Thumb bounds at percent 0; the offset trackLength * percent is added when drawing and
     * hit-testing.
     */
    protected int thumbLeft;
    protected int thumbRight;
    protected int thumbTop;
    protected int thumbBottom;
    private float cornerRadius;
    private boolean pressed = false;

    protected int trackLength;
    /**
     * The path and rectangles are reused across draws and overwritten each time.
     */
    private Path indicatorPath = new Path();
    private Rect textBounds = new Rect();
    private Rect indicatorRect = new Rect();
    /**
     * One paint serves both the indicator fill and the text, so drawIndicator sets the colour
     * before each use.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorPaddingLeft;
    private int indicatorPaddingRight;
    private int textPaddingTop;
    private int textPaddingBottom;
    private int indicatorMinWidth;
    private boolean indicatorVisible;

    private static final int INDICATOR_MODE_HOVER = 0;
    private static final int INDICATOR_MODE_ALWAYS_SHOW = 2;
    private static final int INDICATOR_MODE_ALWAYS_HIDE = 1;
    private static final int INDICATOR_MODE_ALWAYS_FIXED = 3;


    /**
     * Re-runs validation and bitmap loading first, so a size given to setThumbSize takes effect
     * here. Bounds are centred on (left, top): left 100 with size 26 gives 87 to 113, while an odd
     * size loses a pixel because 25 / 2 is 12.
     */
    protected void setThumbPosition(int left, int top, int trackLength) {
        checkConfig();
        loadBitmaps();
        this.thumbLeft = left - thumbSize / 2;
        this.thumbRight = left + thumbSize / 2;
        this.thumbTop = top - thumbSize / 2;
        this.thumbBottom = top + thumbSize / 2;
        this.trackLength = trackLength;
    }

    /**
     * Expects the canvas shifted so that x 0 is the thumb's left edge, and expects textBounds
     * already measured for value by draw.
     */
    private void drawIndicator(Canvas canvas, String value) {

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indicatorColor);

        // Box width is the text plus horizontal padding, widened to indicatorMinWidth when that is
        // larger.
        int w = textBounds.width() + indicatorPaddingLeft + indicatorPaddingRight;
        if (indicatorMinWidth > 0) {
            if (indicatorMinWidth >= w) {
                w = indicatorMinWidth;
            }
        }

        // Centres the box on the thumb centre and puts its bottom indicatorOffset above the thumb
        // top, since thumbBottom - thumbSize is the top edge.
        indicatorRect.left = thumbSize / 2 - w / 2;
        indicatorRect.top = thumbBottom - indicatorHeight - thumbSize - indicatorOffset;
        indicatorRect.right = indicatorRect.left + w;
        indicatorRect.bottom = indicatorRect.top + indicatorHeight;

        // The triangle's tip sits on that bottom edge and its base lies arrowSize higher, spanning
        // arrowSize to each side. The box is then lifted by arrowSize so it rests on the base.
        if (indicatorBitmap == null) { // draw triangle
            int arrowLeft = (thumbSize / 2);
            int arrowTop = thumbBottom - thumbSize - indicatorOffset;
            int arrowRight = arrowLeft - arrowSize;
            int arrowBottom = arrowTop - arrowSize;

            // draw bottom arrow
            indicatorPath.reset();
            indicatorPath.moveTo(arrowLeft, arrowTop);
            indicatorPath.lineTo(arrowRight, arrowBottom);
            indicatorPath.lineTo(arrowLeft + arrowSize, arrowBottom);
            indicatorPath.close();

            canvas.drawPath(indicatorPath, paint);

            indicatorRect.bottom -= arrowSize;
            indicatorRect.top -= arrowSize;
        }

        // deltaLeft is how far the box's left half reaches past the track offset plus left track
        // padding, plus 1dp. For example, width 100, trackLength 400, percent 0.05, padding 10 and
        // 1dp = 3 give 50 - 20 - 10 + 3 = 23, so the box moves 23px right. deltaRight mirrors this
        // and moves the box left, but only when deltaLeft is not positive.
        int oneDp = DrawUtils.dp2px(getContext(), 1);
        int deltaLeft = indicatorRect.width() / 2 - (int) (trackLength * percent) - rangeSeekBar.getTrackPaddingLeft() + oneDp;
        int deltaRight = indicatorRect.width() / 2 - (int) (trackLength * (1 - percent)) - rangeSeekBar.getTrackPaddingRight() + oneDp;


        if (deltaLeft > 0) {
            indicatorRect.left += deltaLeft;
            indicatorRect.right += deltaLeft;
        } else if (deltaRight > 0) {
            indicatorRect.left -= deltaRight;
            indicatorRect.right -= deltaRight;
        }

        // A bitmap background is drawn into the final box; otherwise a plain or rounded rectangle
        // is filled.
        if (indicatorBitmap != null) {
            DrawUtils.drawBitmap(canvas, indicatorBitmap, indicatorRect);
        } else { // draw rectangle indicator
            if (cornerRadius > 0) {
                canvas.drawRoundRect(new RectF(indicatorRect), cornerRadius, cornerRadius, paint);
            } else {
                canvas.drawRect(indicatorRect, paint);
            }
        }

        int left = 0;
        int baseline = 0;

        // Left padding wins over right padding; with neither, the text is centred in the box width
        // w.
        if (indicatorPaddingLeft > 0) {
            left = indicatorRect.left + indicatorPaddingLeft;
        } else if (indicatorPaddingRight > 0) {
            left = indicatorRect.right - indicatorPaddingRight - textBounds.width();
        } else {
            left = indicatorRect.left + (w - textBounds.width()) / 2;
        }

        // Same precedence for the baseline, top padding before bottom padding. With neither, the
        // text is centred: indicatorHeight 60 and text height 30 put the baseline at bottom - 15 +
        // 1.
        if (textPaddingTop > 0) {
            baseline = indicatorRect.top + textBounds.height() + textPaddingTop;
        } else if (textPaddingBottom > 0) {
            baseline = indicatorRect.bottom - textBounds.height() - textPaddingBottom;
        } else {
            baseline = indicatorRect.bottom - (indicatorHeight - textBounds.height()) / 2 + 1;
        }

        paint.setColor(textColor);
        canvas.drawText(value, left, baseline, paint);
    }

    protected void draw(Canvas canvas) {
        // Current offset along the track, e.g. trackLength 400 at percent 0.25 shifts the thumb
        // 100px right.
        int xPos = (int) (trackLength * percent);

        // Saved and restored around both translations so that later drawing on the seek bar is not
        // shifted.
        canvas.save();
        canvas.translate(xPos, 0);

        String progressText = null;

        IndicatorData[] indicatorTexts = rangeSeekBar.getIndicatorData();
        if (isLeftThumb) {
            if (fixedText != null) {
                progressText = fixedText;
            } else {
                progressText = decimalFormat != null ? decimalFormat.format(
                        indicatorTexts[0].value) : indicatorTexts[0].text;
            }
        } else {

            if (fixedText != null) {
                progressText = fixedText;
            } else {
                progressText = decimalFormat != null ? decimalFormat.format(
                        indicatorTexts[1].value) : indicatorTexts[1].text;
            }
        }

        if (formatPattern != null) {
            // The chosen text is passed as the pattern's only argument.
            progressText = String.format(formatPattern, progressText);
        }

        paint.setTextSize(textSize);
        // Measured here because drawIndicator lays out this frame's text from textBounds.
        paint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        // After this, x 0 is the thumb's left edge, which drawIndicator and drawThumbBitmap both
        // assume.
        canvas.translate(thumbLeft, 0);

        // Fixed mode forces visibility on every draw, whatever earlier touch updates set.
        if (indicatorMode == INDICATOR_MODE_ALWAYS_FIXED) {
            updateIndicatorVisibility(true);
        }

        if (indicatorVisible) {
            drawIndicator(canvas, progressText);
        }

        drawThumbBitmap(canvas);

        canvas.restore();
    }

    /**
     * Draws the thumb bitmap vertically centered on the track.
     *
     * @param canvas canvas to draw on
     */
    private void drawThumbBitmap(Canvas canvas) {

        // The pressed image is used only while pressed and when one was loaded. The vertical
        // position comes from the track, not from thumbTop.
        if (thumbPressedBitmap != null && pressed) {
            canvas.drawBitmap(thumbPressedBitmap, 0,
                    rangeSeekBar.getTrackTop() + (rangeSeekBar.getTrackHeight() - thumbSize) / 2, null);
        } else if (thumbBitmap != null) {
            canvas.drawBitmap(thumbBitmap, 0,
                    rangeSeekBar.getTrackTop() + (rangeSeekBar.getTrackHeight() - thumbSize) / 2, null);
        }
    }

    /**
     * Extra pixels added on every side of the thumb for hit-testing.
     */
    int touchSlop = 20;

    protected boolean containsPoint(float x, float y) {
        int xPos = (int) (trackLength * percent);
        // The thumb bounds are shifted by the track offset and grown by touchSlop, with strict
        // comparisons. For example, 87..113 at offset 100 accepts x strictly between 167 and 233.
        return x > thumbLeft + xPos - touchSlop && x < thumbRight + xPos + touchSlop && y > thumbTop - touchSlop
                && y < thumbBottom + touchSlop;
    }


    protected void setPercent(float percent) {
        // Clamps to [0, 1]: -0.2 stores 0 and 1.3 stores 1.
        if (percent < 0) {
            percent = 0;
        } else if (percent > 1) {
            percent = 1;
        }

        this.percent = percent;

    }

    protected void updateIndicatorVisibility(boolean isMoving) {
        // Hover mode shows the indicator only while isMoving; an unknown mode leaves visibility
        // unchanged.
        switch (indicatorMode) {
            case INDICATOR_MODE_HOVER:
                indicatorVisible = isMoving;
                break;
            case INDICATOR_MODE_ALWAYS_HIDE:
                indicatorVisible = false;
                break;
            case INDICATOR_MODE_ALWAYS_SHOW:
            case INDICATOR_MODE_ALWAYS_FIXED:
                indicatorVisible = true;
                break;
        }
    }

    public void animateReset() {
        // Cancelling first keeps a single animator writing animatedValue, which then runs from its
        // current value down to 0.
        if (animator != null) animator.cancel();

        animator = ValueAnimator.ofFloat(animatedValue, 0);
        animator.addUpdateListener(new ThumbAnimatorUpdateListener(this));
        animator.addListener(new ThumbAnimatorEndListener(this));

        animator.start();
    }

    public void setIndicatorBackground(int indicatorResId) {
        // A zero id is ignored, keeping any previous indicator bitmap.
        if (indicatorResId != 0) {
            this.indicatorResId = indicatorResId;
            this.indicatorBitmap = BitmapFactory.decodeResource(getResources2(), indicatorResId);
        }

    }

    public int getArrowSize() {
        return arrowSize;
    }

    public int getIndicatorMode() {
        return indicatorMode;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setThumbPressedResId(int thumbPressedResId) {
        // Ignored for a zero id or when there are no resources; otherwise the drawable is
        // converted to a bitmap using the current thumbSize.
        if (thumbPressedResId != 0 && getResources2() != null) {
            this.thumbPressedResId = thumbPressedResId;
            this.thumbPressedBitmap = DrawUtils.drawableToBitmap(thumbSize,
                    getResources2().getDrawable(thumbPressedResId));
        }
    }

    public void setThumbResId(int thumbResId) {
        if (thumbResId != 0 && getResources2() != null) {
            this.thumbResId = thumbResId;
            this.thumbBitmap = DrawUtils.drawableToBitmap(thumbSize, getResources2().getDrawable(thumbResId));
        }
    }

    public int getThumbSize() {
        return thumbSize;
    }

    /**
     * Only stores the size; bitmaps and bounds pick it up at the next setThumbPosition.
     */
    public void setThumbSize(int thumbSize) {
        Log.e("devtrace998", " this=" + toString() + " thumbSize=" + thumbSize);
        this.thumbSize = thumbSize;
    }

    protected void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public float getThumbScale() {
        return thumbScale;
    }
}
