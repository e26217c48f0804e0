/*
 * Wraps a subtitle Segment as a sticker whose size comes from laying out the segment's text and
 * whose placement is held in the Matrix returned by w(). The size is measured lazily through c()
 * and d(), or set from outside through setWidthAndHeight, which also rebuilds or shifts that
 * matrix and writes size and centre back into the segment's TextStickerConfig. Touch and geometry
 * changes are reported to a single OnStickerChangedListener.
 */
package com.kwai.sun.hisense.ui.new_editor.effect.text_sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.kwai.modules.base.log.AppLog;
import com.kwai.sun.hisense.ui.new_editor.SubtitleAlignmentConverter;
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment;
import app.editor.effect.TextStickerConfig;
import com.xiaopo.flying.sticker.Sticker;
import com.velbeno.utility.Log;

public class LyricTextSticker extends Sticker {

    /**
     * Includes the instance hash so log lines from several stickers can be told apart.
     */
    private String tag = "LyricTextSticker@" + hashCode();

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Supplies text, font and layout settings and receives the sticker's size and centre; copies
     * share this same object.
     */
    private Segment model;

    private StaticLayout staticLayout;

    @Override
    public Sticker h() {
        return copy();
    }

    public LyricTextSticker(Segment segment) {
        model = segment;
    }

    /**
     * Calls d() and c() first, so an unmeasured sticker is measured, or falls back to 5, before
     * the size is stored.
     */
    public Segment toModel() {
        model.getSubtitleConfigInfo().setStickerHeight(d());
        model.getSubtitleConfigInfo().setStickerWidth(c());
        return model;
    }

    /**
     * Adopts the new segment but carries over the current text effect index into its config; a
     * null segment or a missing config on either side keeps the old model.
     */
    public void setModel(Segment segment) {
        if (null != segment
                && null != segment.getSubtitleConfigInfo()
                && null != model.getSubtitleConfigInfo()) {
            segment.getSubtitleConfigInfo().setTextEffectConfigIndex(
                    model.getSubtitleConfigInfo().getTextEffectConfigIndex()
            );
            model = segment;
        }
    }

    /**
     * Returns -1 when there is no model or config to read the index from.
     */
    public int getModelId() {
        return null != model
                && null != model.getSubtitleConfigInfo()
                ? model.getSubtitleConfigInfo().getTextEffectConfigIndex() : -1;
    }

    /**
     * Zero means not yet measured, which makes c() and d() compute it.
     */
    private float intrinsicWidth;

    private float intrinsicHeight;

    @Override
    public void a(Matrix matrix) {
        super.a(matrix);

    }

    @Override
    public void a(boolean touched) {
        super.a(touched);
        notifyListener();
    }

    /**
     * Only logs the size and the matrix from w(); this override paints nothing onto the canvas.
     */
    @Override
    public void a(Canvas canvas) {
        AppLog.forTag(tag).debug("draw..."
                + "width:" + intrinsicWidth
                + "  height:" + intrinsicHeight + "    " + w().toString());
    }

    /**
     * If measuring still gives 0, for example with no model or with empty text measured at width
     * 0, the width becomes 5 so later calls skip measuring.
     */
    @Override
    public int c() {
        if (intrinsicWidth == 0) {
            computeIntrinsicSize();
            if (intrinsicWidth == 0) intrinsicWidth = 5;
        }
        return (int) intrinsicWidth;
    }

    /**
     * One measurement fills both fields, so whichever of c() or d() runs first does the work for
     * the other.
     */
    @Override
    public int d() {
        if (intrinsicHeight == 0) {
            computeIntrinsicSize();
            if (intrinsicHeight == 0) intrinsicHeight = 5;
        }

        return (int) intrinsicHeight;
    }

    /**
     * Shares the same Segment and copies only the measured size; centre and listener are not
     * carried over.
     */
    public LyricTextSticker copy() {
        LyricTextSticker copy = new LyricTextSticker(model);
        copy.intrinsicWidth = intrinsicWidth;
        copy.intrinsicHeight = intrinsicHeight;
        return copy;
    }

    /**
     * Null until a call supplies a centre; calls with a null centre leave it unchanged.
     */
    private PointF center;

    /**
     * Returns true only when the size or the centre differs from what is stored. The segment's
     * size fields are written on every call, including when nothing changed, and its centre field
     * once a centre has been stored.
     */
    public boolean setWidthAndHeight(float w, float h, PointF centerPoint, float scale, float rotation) {
        // A differing centre only counts once a centre is stored, so a first call with a centre
        // but unchanged size returns false and stores no centre.
        boolean refreshMatrix = intrinsicWidth != w
                || intrinsicHeight != h
                || (center != null && !center.equals(centerPoint));
        if (!refreshMatrix) {
        } else {

            // Rebuilds the matrix: move the box centre to the origin, scale, rotate, then move to
            // centerPoint. For w=200, h=100, scale 2, rotation 0, centre (500,300), corner (0,0)
            // goes to (-100,-50), then (-200,-100), then (300,200).
            if (centerPoint != null) {
                Matrix matrix = w();
                matrix.reset();
                matrix.postTranslate(-w / 2, -h / 2);
                matrix.postScale(scale, scale);
                matrix.postRotate(rotation);
                matrix.postTranslate(centerPoint.x, centerPoint.y);

                intrinsicWidth = w;
                intrinsicHeight = h;
                center = centerPoint;

                notifyListener();

                AppLog.forTag(tag).debug("setWidthAndHeight update =======   "
                        + "w=" + w
                        + "; height=" + h
                        + "; mIntrinsicWidth=" + intrinsicWidth
                        + "; mIntrinsicHeight=" + intrinsicHeight +
                        "   center x: " + centerPoint.x + "  y: " + centerPoint.y
                        + "  " + model.getSubtitleConfigInfo().getText());
            } else {
                // keep the current center while the size changes
                Matrix matrix = w();
                // Maps the new box centre (w/2, h/2) through the current matrix and shifts by its
                // offset from z(); if it lands at (310,205) and z() is (300,200), the shift is
                // (-10,-5).
                PointF centerPoint2 = z();
                srcPoint[0] = w / 2;
                srcPoint[1] = h / 2;
                dstPoint[0] = 0;
                dstPoint[1] = 0;
                matrix.mapPoints(dstPoint, srcPoint);
                AppLog.forTag(tag).debug("setWidthAndHeight src=" + srcPoint[0] + "," + srcPoint[1] + ", dst=" + dstPoint[0] + "," + dstPoint[1]
                        + ", centerPoint=" + centerPoint2.x + "," + centerPoint2.y);
                float x = dstPoint[0] - centerPoint2.x;
                float y = dstPoint[1] - centerPoint2.y;
                matrix.postTranslate(-x, -y);
                AppLog.forTag(tag).debug("setWidthAndHeight postTranslate =" + x + "," + y);

                intrinsicWidth = w;
                intrinsicHeight = h;

                AppLog.forTag(tag).debug("setWidthAndHeight =" + intrinsicWidth + "," + intrinsicHeight + ", " + w());
                notifyListener();
            }
        }

        // The cast truncates, so a width of 120.7 is stored as 120.
        model.getSubtitleConfigInfo().setStickerWidth((int) intrinsicWidth);
        model.getSubtitleConfigInfo().setStickerHeight((int) intrinsicHeight);

        if (center != null) {
            float[] centerCoordinates = new float[]{center.x, center.y};
            model.getSubtitleConfigInfo().setCenterPoint(centerCoordinates);
        }

        return refreshMatrix;
    }

    private float[] srcPoint = new float[2];
    private float[] dstPoint = new float[2];

    /**
     * Leaves the size at 0 when model or config is missing. Otherwise lays the text out at exactly
     * its measured width, rounded up, overwriting the config's static layout width with that
     * value, and takes the size from the layout.
     */
    private void computeIntrinsicSize() {
        if (null == model || null == model.getSubtitleConfigInfo()) {
            return;
        }
        TextStickerConfig subtitleEffectConfig = model.getSubtitleConfigInfo();
        Log.debug(tag, "computeIntrinsicSize"
                + " text size : "
                + subtitleEffectConfig.getTextSize()
                + "  " + subtitleEffectConfig.getStaticLayoutWidth() + "; text= "
                + subtitleEffectConfig.getText());

        textPaint.setTextSize(subtitleEffectConfig.getTextSize());
        textPaint.setTypeface(subtitleEffectConfig.getTypeface());

        model.getSubtitleConfigInfo().setStaticLayoutWidth(
                (int) Math.ceil(textPaint.measureText(model.getSubtitleConfigInfo().getText())));

        staticLayout = new StaticLayout(
                model.getSubtitleConfigInfo().getText(),
                textPaint,
                model.getSubtitleConfigInfo().getStaticLayoutWidth(),
                SubtitleAlignmentConverter.toLayoutAlignment(subtitleEffectConfig.getTextAlignment()),
                subtitleEffectConfig.getLineSpacingMultiplier(),
                subtitleEffectConfig.getLineSpacingExtra(),
                subtitleEffectConfig.isIncludeFontPadding());

        intrinsicWidth = getLayoutWidth(staticLayout);
        intrinsicHeight = getLayoutHeight(staticLayout);
        Log.debug(tag, "computeIntrinsicSize"
                + " mIntrinsicWidth : "
                + intrinsicWidth + " mIntrinsicHeight:  " + intrinsicHeight);
    }

    private static int getLayoutWidth(StaticLayout staticLayout) {
        return staticLayout.getWidth();
    }

    private static int getLayoutHeight(StaticLayout staticLayout) {
        return staticLayout.getHeight();
    }

    /**
     * Gives an empty string rather than null when model or config is missing.
     */
    public String getText() {
        return null != model
                && null != model.getSubtitleConfigInfo()
                ? model.getSubtitleConfigInfo().getText() : "";
    }

    private OnStickerChangedListener listener;

    /**
     * Called by a(boolean) and setWidthAndHeight; does nothing when no listener is set.
     */
    public void notifyListener() {
        if (listener != null) {
            listener.onStickerChanged(this);
        }
    }

    public void setListener(OnStickerChangedListener listener) {
        this.listener = listener;
    }

    public interface OnStickerChangedListener {
        void onStickerChanged(Sticker sticker);
    }
}
