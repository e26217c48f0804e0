/*
 * Measures a lyric text sticker, keeps its size and placement matrix, and writes both back into a
 * TimelineClip's subtitle config. computeIntrinsicSize builds a StaticLayout from the config's
 * text and style to fill intrinsicWidth and intrinsicHeight. getWidth and getHeight trigger that
 * measurement lazily while the values are still 0. updateSize rebuilds or shifts the matrix for a
 * new size and center, then stores them in the config; syncToSticker stores only the size.
 * Selection and size changes reach one optional listener through notifyChanged.
 */
package app.lyric;

import app.editor.effect.TextStickerConfig;
import app.editor.segment.TimelineClip;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.AlignmentUtils;
import com.xiaopo.flying.sticker.Sticker;

public class LyricTextSticker extends Sticker {
    public StaticLayout staticLayout;
    /**
     * Width and height in px, where 0 means not measured yet and makes getWidth or getHeight call
     * computeIntrinsicSize. updateSize may set fractional values.
     */
    public float intrinsicWidth;
    public float intrinsicHeight;
    public String tag = "LyricTextSticker@" + hashCode();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch arrays reused by updateSize when it maps the new size's center through the matrix.
     */
    public float[] srcPoints = new float[2];
    public float[] dstPoints = new float[2];
    public TimelineClip stickerData;
    public OnStickerChangeListener stickerListener;
    /**
     * Stays null until updateSize receives a non-null center. Once it is set, every later
     * updateSize call writes it to the config.
     */
    public PointF centerPoint;

    public LyricTextSticker(TimelineClip clip) {
        this.stickerData = clip;
    }

    /**
     * Does nothing when there is no clip or no config, leaving the sizes as they were. Otherwise
     * the layout is built at the text's full measured width, and both sizes are read back from
     * that layout.
     */
    public final void computeIntrinsicSize() {
        if (PatchProxy.applyVoid(null, this, LyricTextSticker.class, "11")) {
            return;
        }

        if (stickerData != null && stickerData.getSubtitleConfig() != null) {
            TextStickerConfig config = stickerData.getSubtitleConfig();
            textPaint.setTextSize(config.getTextSize());
            textPaint.setTypeface(config.getTypeface());
            // The layout width is the measured text width, rounded up to an int, for example 120.7
            // becomes 121.
            stickerData.getSubtitleConfig().setStaticLayoutWidth((int) Math.ceil(textPaint.measureText(stickerData.getSubtitleConfig().getText())));
            // Alignment, line spacing and font padding come from the same config, so
            // intrinsicHeight reflects them.
            staticLayout = new StaticLayout(stickerData.getSubtitleConfig().getText(), textPaint, stickerData.getSubtitleConfig().getStaticLayoutWidth(), AlignmentUtils.toLayoutAlignment(config.getTextAlignment()), config.getLineSpacingMultiplier(), config.getLineSpacingExtra(), config.getIncludeFontPadding());

            // getLayoutWidth returns the width the layout was built with, so intrinsicWidth equals
            // the rounded-up text width.
            intrinsicWidth = getLayoutWidth(staticLayout);
            intrinsicHeight = getLayoutHeight(staticLayout);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.isSupport(LyricTextSticker.class) && PatchProxy.applyVoidOneRefs(selected, this, LyricTextSticker.class, "5")) {
            return;
        }

        // The listener is notified only after super.setSelected, so it sees the new selection
        // state.
        super.setSelected(selected);
        notifyChanged();
    }

    @Override
    public void setMatrix(Matrix matrix) {
        if (PatchProxy.applyVoidOneRefs(matrix, this, LyricTextSticker.class, "4")) {
            return;
        }

        super.setMatrix(matrix);
    }

    public TimelineClip syncToSticker() {
        Object apply = PatchProxy.apply(null, this, LyricTextSticker.class, "1");
        if (apply != PatchProxyResult.class) {
            return (TimelineClip) apply;
        }

        // getHeight and getWidth may measure the text first. stickerData and its config are
        // dereferenced directly here, so both must be set before this call.
        stickerData.getSubtitleConfig().setStickerHeight(getHeight());
        stickerData.getSubtitleConfig().setStickerWidth(getWidth());

        return stickerData;
    }

    public int getStyleId() {
        Object apply = PatchProxy.apply(null, this, LyricTextSticker.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        // Returns -1 when there is no clip or no config.
        return stickerData != null && stickerData.getSubtitleConfig() != null ? stickerData.getSubtitleConfig().getTextEffectConfigIndex() : -1;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, LyricTextSticker.class, "6")) {
            return;
        }

        LogManager.getTaggedLogger(tag).log("draw...width:" + intrinsicWidth + "  height:" + intrinsicHeight + "    " + getMatrix().toString());

    }

    public String getText() {
        Object apply = PatchProxy.apply(null, this, LyricTextSticker.class, "14");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }

        // Returns an empty string, not null, when there is no clip or no config.
        return stickerData != null && stickerData.getSubtitleConfig() != null ?
                stickerData.getSubtitleConfig().getText() : "";
    }

    @Override
    public int getHeight() {
        Object apply = PatchProxy.apply(null, this, LyricTextSticker.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        // If measuring still leaves 0, because there is no clip or no config, 5 is used so a zero
        // height is not reported. The float is truncated on return, for example 12.9 becomes 12.
        if (intrinsicHeight == 0) {
            computeIntrinsicSize();
            if (intrinsicHeight == 0) intrinsicHeight = 5;
        }
        return (int) intrinsicHeight;
    }

    @Override
    public int getWidth() {
        Object apply = PatchProxy.apply(null, this, LyricTextSticker.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        // Uses the same lazy scheme as getHeight. Empty text measures 0 wide, which gives a layout
        // width of 0, so the width falls back to 5.
        if (intrinsicWidth == 0) {
            computeIntrinsicSize();
            if (intrinsicWidth == 0) intrinsicWidth = 5;
        }
        return (int) intrinsicWidth;
    }

    @Override
    public LyricTextSticker copy() {
        Object apply = PatchProxy.apply(null, this, LyricTextSticker.class, "9");
        if (apply != PatchProxyResult.class) {
            return (LyricTextSticker) apply;
        }

        // The copy holds the same TimelineClip reference, so edits through either sticker reach
        // one clip. Only the measured sizes are carried over here; the matrix, listener and center
        // are not.
        LyricTextSticker sticker = new LyricTextSticker(stickerData);
        sticker.intrinsicWidth = intrinsicWidth;
        sticker.intrinsicHeight = intrinsicHeight;
        return sticker;
    }

    public static int getLayoutWidth(StaticLayout layout) {
        Object apply = PatchProxy.applyOneRefs(layout, null, LyricTextSticker.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Returns the width the layout was built with, not the width of its widest line.
        return layout.getWidth();
    }

    public static int getLayoutHeight(StaticLayout layout) {
        Object apply = PatchProxy.applyOneRefs(layout, null, LyricTextSticker.class, "13");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return layout.getHeight();
    }

    public void setStickerListener(OnStickerChangeListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    public void notifyChanged() {
        if (PatchProxy.applyVoid(null, this, LyricTextSticker.class, "16")) {
            return;
        }
        // Only one listener is kept, and setStickerListener replaces it. With none set, the change
        // goes unreported.
        if (stickerListener != null) {
            stickerListener.onStickerChanged(this);
        }
    }

    public void setStickerData(TimelineClip stickerData) {
        if (PatchProxy.applyVoidOneRefs(stickerData, this, LyricTextSticker.class, "2")) {
            return;
        }
        // The new clip is adopted only when both it and the current clip have a config; otherwise
        // the call is ignored and the old clip stays. Before adopting, the current style index is
        // written into the incoming config, so the chosen style survives the swap.
        if (stickerData != null && stickerData.getSubtitleConfig() != null && this.stickerData.getSubtitleConfig() != null) {
            //  preserve styleId
            stickerData.getSubtitleConfig().setTextEffectConfigIndex(this.stickerData.getSubtitleConfig().getTextEffectConfigIndex());
            this.stickerData = stickerData;
        }
    }

    /**
     * Returns true when the width, height or center changed. A different center counts only once a
     * center is stored. So a first call with an unchanged size and a new center returns false and
     * leaves the matrix alone.
     */
    public boolean updateSize(float width, float height, PointF newCenterPoint, float scale, float rotationAngle) {
        if (PatchProxy.isSupport(LyricTextSticker.class)) {
            Object apply = PatchProxy.apply(new Object[]{width, height, newCenterPoint, scale, rotationAngle}, this, LyricTextSticker.class, "10");
            if (apply != PatchProxyResult.class) {
                return (Boolean) apply;
            }
        }
        boolean isUpdate = false;

        if (this.intrinsicWidth != width || this.intrinsicHeight != height || (centerPoint != null && !centerPoint.equals(newCenterPoint))) {
            isUpdate = true;

            if (newCenterPoint != null) {
                Matrix matrix = getMatrix();
                // With a center, the matrix is rebuilt from scratch. Example: size 200x100, scale
                // 2, angle 0, center (500,300). The box center (100,50) moves to (0,0), then to
                // (500,300). The corner (0,0) goes to (-100,-50), then (-200,-100), then
                // (300,200).
                matrix.reset();
                //先平移,把sticker的中点移到（0,0）点上
                matrix.postTranslate(-width / 2f, -height / 2f);
                //进行缩放
                matrix.postScale(scale, scale);
                //进行旋转
                matrix.postRotate(rotationAngle);
                //把sticker的中点移到newCenterPoint中
                matrix.postTranslate(newCenterPoint.x, newCenterPoint.y);
                this.intrinsicWidth = width;
                this.intrinsicHeight = height;
                centerPoint = newCenterPoint;
                notifyChanged();
                LogManager.getTaggedLogger(tag).log("setWidthAndHeight update =======   w=" + width + "; height=" + height + "; mIntrinsicWidth=" + intrinsicWidth + "; mIntrinsicHeight=" + intrinsicHeight + "   center x: " + newCenterPoint.x + "  y: " + newCenterPoint.y + "  " + stickerData.getSubtitleConfig().getText());
            } else {
                // keep the mapped center of the new size on the current center point
                Matrix matrix = getMatrix();
                // Without a center, the current matrix is kept and only shifted so the new box's
                // mapped center lands on the current mapped center; centerPoint is not changed.
                // Example: identity matrix, mapped center (50,20), new size 140x40. dst is
                // (70,20), so dx=20 and dy=0, and the shift of (-20,0) puts the new center at
                // (50,20).
                PointF center = getMappedCenterPoint();
                srcPoints[0] = width / 2;
                srcPoints[1] = height / 2;
                dstPoints[0] = 0;
                dstPoints[1] = 0;
                matrix.mapPoints(dstPoints, srcPoints);
                LogManager.getTaggedLogger(tag).log("setWidthAndHeight src=" + srcPoints[0] + "," + srcPoints[1] + ", dst=" + dstPoints[0] + "," + dstPoints[1] + ", centerPoint=" + center.x + "," + center.y);
                float dx = dstPoints[0] - center.x;
                float dy = dstPoints[1] - center.y;
                matrix.postTranslate(-dx, -dy);
                LogManager.getTaggedLogger(tag).log("setWidthAndHeight postTranslate =" + dx + "," + dy);
                this.intrinsicWidth = width;
                this.intrinsicHeight = height;
                LogManager.getTaggedLogger(tag).log("setWidthAndHeight =" + intrinsicWidth + "," + intrinsicHeight + ", " + getMatrix());

                notifyChanged();
            }
        }

        // Runs on every call. The center is written once one is stored, by this call or an
        // earlier one given a center.
        stickerData.getSubtitleConfig().setStickerWidth((int) intrinsicWidth);
        // The casts truncate, so a width of 120.7 is stored as 120.
        stickerData.getSubtitleConfig().setStickerHeight((int) intrinsicHeight);
        if (centerPoint != null) {
            stickerData.getSubtitleConfig().setCenterPoint(new float[]{centerPoint.x, centerPoint.y});
        }

        return isUpdate;
    }

    /**
     * Receives this sticker from notifyChanged after selection changes and size updates.
     */
    public interface OnStickerChangeListener {
        void onStickerChanged(Sticker sticker);
    }

    public interface OnTextStickerSelectListener {
        void onEditRequested(LyricTextSticker mSticker, boolean confirm);
    }
}
