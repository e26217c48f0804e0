/*
 * Draws a text outline under the normal text of an AppCompatTextView. When hasOutStroke is set,
 * onDraw lays the same text out again with a stroke-style copy of the view's paint and draws it
 * offset by the padding. The superclass then paints the fill on top. The setters store stroke
 * size, color, alignment and direction and invalidate, so the next onDraw picks up the change.
 * horizontalDirection chooses whether the outline layout is as wide as the content area or as wide
 * as the measured text.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.kwai.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util6.AppContextHolder;

public class StrokeTextView extends AppCompatTextView {
    /**
     * Set by the three-argument constructor: true when the initial gravity was kept, false when
     * bottom was swapped for top. The one-argument constructor never sets it, so there it stays
     * false.
     */
    public boolean keepGravity;
    public TextPaint strokePaint;

    public String tag = "StrokeTextView@" + this.hashCode();

    /**
     * Outline stroke width in pixels, passed to Paint.setStrokeWidth.
     */
    public int outStrokeSize;
    public @ColorInt
    int outStrokeColor;

    /**
     * Alignment of the outline layout; setTextAlignType keeps it in step with the fill's gravity.
     */
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public boolean horizontalDirection = true;

    /**
     * Gates the whole outline pass in onDraw; setStrokeColor turns it on for any non-zero color.
     */
    public boolean hasOutStroke;

    /**
     * Values taken by setTextAlignType; only the first three change anything there.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlignmentType {
        int TYPE_ALIGNMENT_LEFT = 1;
        int TYPE_ALIGNMENT_CENTER = 2;
        int TYPE_ALIGNMENT_RIGHT = 3;

        int TYPE_ALIGNMENT_VERTICAL = 4;
    }

    /**
     * Skips the gravity check done by the three-argument constructor.
     */
    public StrokeTextView(Context context) {
        super(context, null, 0);
        strokePaint = new TextPaint();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokePaint = new TextPaint();
        int gravity = getGravity();
        // bottom vertical gravity is replaced by top
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            // Keeps the horizontal gravity bits and ORs in TOP, e.g. BOTTOM|RIGHT becomes
            // TOP|RIGHT.
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            keepGravity = false;
        } else {
            keepGravity = true;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(StrokeTextView.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, StrokeTextView.class, "2")) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, StrokeTextView.class, "3")) {
            return;
        }
        if (hasOutStroke) {
            // Size, typeface and flags are copied from the fill paint on each draw. This gives the
            // outline glyphs the same metrics and positions as the text drawn by super.onDraw.
            TextPaint curPaint = getPaint();
            strokePaint.setTextSize(curPaint.getTextSize());
            strokePaint.setTypeface(curPaint.getTypeface());
            strokePaint.setFlags(curPaint.getFlags());
            strokePaint.setAlpha(curPaint.getAlpha());
            // Stroke style paints only the glyph outlines, centered on the glyph edges, so half
            // the width lies outside the fill.
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(outStrokeSize);
            try {
                strokePaint.setColor(outStrokeColor);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String text = getText().toString();
            if (horizontalDirection) {
                // E.g. a 300 px wide view with 16 px padding on each side gives 268 px.
                final int shouldIntrucWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                // In the horizontal direction an outline layout is built whenever the content width
                // is not negative.
                if (shouldIntrucWidth >= 0) {
                    canvas.save();

                    // This layout uses spacing multiplier 1, no extra spacing and no font padding,
                    // unlike the vertical branch, which takes the view's own values.
                    StaticLayout strokeLayout = new StaticLayout(text, strokePaint, shouldIntrucWidth, alignment,
                            1.0F, 0.0F, false);

                    if (AppContextHolder.isDebuggable()) {
                        ViewGroup parent = (ViewGroup) this.getParent();
                        new StringBuilder().append("draw left").append(this.getLeft()).append(
                                " paddingLeft=").append(this.getPaddingLeft()).append(" top=").append(
                                this.getTop()).append(" paddingTop=").append(this.getPaddingTop()).append(
                                    " parentLeft=").append(parent.getLeft()).append(
                                            " parentTop").append(
                                    parent.getTop()).append(" parentPaddingLeft= ").append(
                                    parent.getPaddingLeft()).append(" parentPaddingTop").append(
                                            parent.getPaddingTop());

                    }
                    // Moves the origin to the content area, since StaticLayout draws from (0,0).
                    canvas.translate(this.getPaddingLeft(), this.getPaddingTop());
                    strokeLayout.draw(canvas);
                    if (!horizontalDirection) {
                        drawExtra(canvas);
                    }

                    canvas.restore();

                }
            } else {
                // Width is the measured stroke width plus both paddings, e.g. 120 + 10 + 10 = 140.
                // This layout uses the stroke paint and the view's own spacing, and draws shifted
                // by the padding.
                int layoutMaxWidth = (int) (strokePaint.measureText(text) + getPaddingLeft() + getPaddingRight());
                // Because the width is at least the measured text width, the text is not wrapped
                // for lack of room.
                StaticLayout layout = new StaticLayout(text, strokePaint,
                        layoutMaxWidth, alignment, getLineSpacingMultiplier(), getLineSpacingExtra(),
                        getIncludeFontPadding());
                canvas.save();
                canvas.translate(this.getPaddingLeft(), this.getPaddingTop());
                layout.draw(canvas);
                canvas.restore();
            }

        }
        // The fill is drawn last, over the outline, whether or not an outline was drawn.
        super.onDraw(canvas);
    }

    public final void drawExtra(Canvas canvas) {

    }

    public void setTitle(boolean title) {
        if (PatchProxy.isSupport(StrokeTextView.class) && PatchProxy.applyVoidOneRefs(title, this, StrokeTextView.class, "1")) {
            return;
        }

        new StringBuilder().append("isTitle").append(title);
    }

    /**
     * Each handled type sets both the outline alignment and the view gravity, e.g. 3 gives
     * ALIGN_OPPOSITE and RIGHT. 4 or any other value changes nothing and does not invalidate.
     */
    public void setTextAlignType(int type) {
        if (PatchProxy.isSupport(StrokeTextView.class) && PatchProxy.applyVoidOneRefs(type, this, StrokeTextView.class, "9")) {
            return;
        }

        new StringBuilder().append("setTextAlignType type=").append(type);
        switch (type) {
            case AlignmentType.TYPE_ALIGNMENT_LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                setGravity(Gravity.LEFT);
                invalidate();
                break;
            case AlignmentType.TYPE_ALIGNMENT_CENTER:
                alignment = Layout.Alignment.ALIGN_CENTER;
                setGravity(Gravity.CENTER);
                invalidate();
                break;
            case AlignmentType.TYPE_ALIGNMENT_RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                setGravity(Gravity.RIGHT);
                invalidate();
                break;
        }
    }

    /**
     * True sizes the outline layout to the content width; false sizes it to the measured text plus
     * padding.
     */
    public void setIsHorizontalDirection(boolean isHorizontal) {
        if (PatchProxy.isSupport(StrokeTextView.class) && PatchProxy.applyVoidOneRefs(isHorizontal, this, StrokeTextView.class, "6")) {
            return;
        }

        horizontalDirection = isHorizontal;
        invalidate();
    }

    /**
     * Stores size and color only; the outline appears once hasOutStroke is true.
     */
    public void setOutStroke(int outStrokeSize, @ColorInt int outStrokeColor) {
        if (PatchProxy.isSupport(StrokeTextView.class) && PatchProxy.applyVoidTwoRefs(outStrokeSize, outStrokeColor, this, StrokeTextView.class, "5")) {
            return;
        }
        this.outStrokeSize = outStrokeSize;
        this.outStrokeColor = outStrokeColor;
        invalidate();
    }

    public void setOutStroke(int outStrokeSize, String outStrokeColor) {
        if (PatchProxy.isSupport(StrokeTextView.class) && PatchProxy.applyVoidTwoRefs(outStrokeSize, outStrokeColor, this, StrokeTextView.class, "7")) {
            return;
        }

        new StringBuilder().append("setOutStroke outStrokeSize=").append(outStrokeSize).append(
                    " outStrokeColor=").append(outStrokeColor);
        this.outStrokeSize = outStrokeSize;
        try {
            // Color.parseColor throws for strings it cannot parse. The previous color is then
            // kept, while the new size still applies.
            this.outStrokeColor = Color.parseColor(outStrokeColor);
        } catch (Exception e) {
            new StringBuilder().append("setOutStroke parseColor failed=").append(e.getMessage());
        }
        invalidate();
    }

    public void setHasOutStroke(boolean hasOutStroke) {
        if (PatchProxy.isSupport(StrokeTextView.class) && PatchProxy.applyVoidOneRefs(hasOutStroke, this, StrokeTextView.class, "8")) {
            return;
        }

        new StringBuilder().append("setHasOutStroke hasOutStroke=").append(hasOutStroke);
        this.hasOutStroke = hasOutStroke;
        invalidate();
    }

    /**
     * A color of 0 turns the outline off and any other value turns it on. A fully transparent but
     * non-zero color therefore still enables the pass.
     */
    public void setStrokeColor(@ColorInt int outStrokeColor) {
        if (PatchProxy.isSupport(StrokeTextView.class) && PatchProxy.applyVoidOneRefs(outStrokeColor, this, StrokeTextView.class, "4")) {
            return;
        }

        this.outStrokeColor = outStrokeColor;
        setHasOutStroke(outStrokeColor != 0);
        invalidate();
    }
}
