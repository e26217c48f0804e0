/*
 * Draws a horizontal time ruler: "mm:ss" labels every `step` seconds from zero up to
 * `totalDuration`, with a small dot after each label. The constructor sets defaults, pads both
 * sides by half the screen's short side less `ScrollerTrack.EDGE_PADDING`, and fixes `originX`.
 * `init` then applies XML overrides and configures the one `Paint` used for all drawing.
 * `setTotalDuration` changes how many labels `onDraw` lays out and requests a redraw.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.timer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.new_editor.muxer.track.ScrollerTrack;

import display.ScreenUtils;

import app.util8.AppContextHolder;

public class TimeRulerTrack extends View {
    public static final int DEFAULT_STEP = 2;
    public static final int DEFAULT_TEXT_SIZE = ScreenUtils.dpToPx(11.0F);
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#64000000");
    public static final int DEFAULT_SCALE_SPACING = ScreenUtils.dpToPx(98.0F);
    public static final int DEFAULT_DOT_OFFSET = ScreenUtils.dpToPx(27.0F);
    public static final int DEFAULT_DOT_COLOR = Color.parseColor("#32000000");
    public static final int DEFAULT_DOT_RADIUS = ScreenUtils.dpToPx(1.5F);
    public int textSize;
    public int textColor;
    public int scaleSpacing;
    public int originX;
    public Paint paint;
    public final Rect textBounds = new Rect();
    /**
     * Length of the ruler in seconds. With the default step of 2, a value of 10 gives labels at 0,
     * 2, 4, 6, 8 and 10.
     */
    public double totalDuration = 10;
    public int step = DEFAULT_STEP;
    public int dotOffset;
    public int dotColor;
    public int dotRadius;

    public TimeRulerTrack(final Context context) {
        this(context, null);
    }

    public TimeRulerTrack(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRulerTrack(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = DEFAULT_TEXT_SIZE;
        dotOffset = DEFAULT_DOT_OFFSET;
        textColor = DEFAULT_TEXT_COLOR;
        scaleSpacing = DEFAULT_SCALE_SPACING;
        dotColor = DEFAULT_DOT_COLOR;
        dotRadius = DEFAULT_DOT_RADIUS;
        setPadding(ScreenUtils.getScreenShortSide() / 2 - ScrollerTrack.EDGE_PADDING, 0, ScreenUtils.getScreenShortSide() / 2 - ScrollerTrack.EDGE_PADDING, 0);
        // This runs before `init` reads XML attributes, so it always uses the default text size,
        // even when the layout sets track_word_size.
        originX = ScreenUtils.getScreenShortSide() / 2 - textSize / 2 + ScreenUtils.dpToPx(3.0F);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Builds the `Paint` that draws both labels and dots. Only text size and text color can be
     * overridden from XML; each falls back to the value the constructor set. The typeface is
     * loaded from the app assets every time a view is constructed.
     */
    public final void init(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        if (PatchProxy.isSupport(TimeRulerTrack.class) && PatchProxy.applyVoidThreeRefs(context, attrs, defStyleAttr, this, TimeRulerTrack.class, "1")) {
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (attrs != null) {
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.TimeRulerTrack, defStyleAttr, 0);
            if (typedArray != null) {
                textSize = (int) typedArray.getDimension(R.styleable.TimeRulerTrack_track_word_size, textSize);
                textColor = typedArray.getColor(R.styleable.TimeRulerTrack_track_word_color, textColor);
                typedArray.recycle();
            }
        }
        final Typeface typeface = Typeface.createFromAsset(AppContextHolder.getContext().getAssets(), "fonts/Oswald-Regular.ttf");
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, TimeRulerTrack.class, "3")) {
            return;
        }
        super.onDraw(canvas);
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int width = getWidth();
        final int height = getHeight();
        final int right = (width - paddingLeft - paddingRight) / 2;
        final int centerY = paddingTop + (height - paddingTop - paddingBottom) / 2;
        // Counts the whole steps that fit in `totalDuration`; a remainder gets no label. For
        // example, 11 seconds with step 2 gives 5, so the last label is 00:10.
        final int maxStep = (int) Math.floor(totalDuration / step);
        for (int i = 0; i <= maxStep; i++) {
            textBounds.setEmpty();
            final String text = formatTime(i * step);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Each label is centered on `originX + i * scaleSpacing`. With the default 98dp
            // spacing, the label for 4 seconds (i = 2) is centered 196dp right of `originX`.
            final int textX = originX + scaleSpacing * i - textBounds.width() / 2;
            // The baseline sits half the measured text height below `centerY`, so the glyphs are
            // roughly centered vertically.
            final int textY = centerY + textBounds.height() / 2;
            // The color is set again on every pass because the same paint is switched to
            // `dotColor` for the dot.
            paint.setColor(textColor);
            canvas.drawText(text, textX, textY, paint);
            paint.setColor(dotColor);
            // The dot sits half a spacing plus half `dotOffset` right of the label's left edge,
            // less its radius. One dot is drawn after every label, including the last.
            canvas.drawCircle(textX + scaleSpacing / 2 + dotOffset / 2 - dotRadius, centerY, dotRadius, paint);
        }
    }

    /**
     * Converts whole seconds to zero-padded minutes and seconds: 125 becomes "02:05" and 7 becomes
     * "00:07". Minutes are not capped, so 6000 gives "100:00". Integer division already truncates,
     * so `Math.floor` does not change the value.
     */
    public final String formatTime(final int time) {
        if (PatchProxy.isSupport(TimeRulerTrack.class)) {
            final Object result = PatchProxy.applyOneRefs(time, this, TimeRulerTrack.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        final int floor = (int) Math.floor(time / 60);
        final int second = time % 60;
        String floorValue = String.valueOf(floor);
        if (floor < 10) {
            floorValue = "0" + floorValue;
        }

        String secondValue = String.valueOf(second);
        if (second < 10) {
            secondValue = "0" + secondValue;
        }
        return String.format("%s:%s", floorValue, secondValue);
    }

    public void setTotalDuration(final double totalDuration) {
        if (PatchProxy.isSupport(TimeRulerTrack.class) && PatchProxy.applyVoidOneRefs(totalDuration, this, TimeRulerTrack.class, "2")) {
            return;
        }
        this.totalDuration = totalDuration;
        // `onDraw` reads `totalDuration` only when the view redraws, so the new length appears
        // only after this call.
        invalidate();
    }
}
