/*
 * Draws a thin vertical rounded bar at the horizontal center of the view with a soft glow. Each
 * frame paints the bar once in the base color through an outer blur mask, then again in the
 * highlight color with no mask on top. Sizes are fixed in dp by the constructor, which sets
 * `blurRadius` before `initPaint` builds the blur filter from it.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.kwai.robust.PatchProxy;

import display.ScreenUtils;

public class MuxerTrackIndicator extends View {
    public Paint paint;
    public int color;
    public int blurRadius;
    public int indicatorWidth;
    public int highlightColor;
    public MaskFilter blurFilter;

    public MuxerTrackIndicator(final Context context) {
        this(context, null);
    }

    public MuxerTrackIndicator(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuxerTrackIndicator(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        color = CommonUtil.parseColorSafe("#64000000");
        blurRadius = ScreenUtils.dpToPx(3.0F);
        indicatorWidth = ScreenUtils.dpToPx(3.0F);
        highlightColor = Color.WHITE;
        initPaint();
    }

    public final void initPaint() {
        if (PatchProxy.applyVoid(null, this, MuxerTrackIndicator.class, "1")) {
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Draws this view in a software layer so the blur mask filter is applied.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // `Blur.OUTER` draws the blur only outside the shape's edge, so the glow surrounds the bar
        // without covering it.
        blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDraw(final Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, MuxerTrackIndicator.class, "2")) {
            return;
        }
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int width = getWidth();
        final int height = getHeight();
        paint.setColor(color);
        paint.setMaskFilter(blurFilter);
        // This is the center of the padded content area; the bar runs from `paddingTop` to
        // `height` minus `paddingBottom`.
        final int centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2;
        // The half-width uses integer division, so an odd width loses a pixel: 9 px gives a bar
        // from centerX - 4 to centerX + 4, which is 8 px wide. The corner radius reuses
        // `blurRadius`.
        canvas.drawRoundRect(centerX - indicatorWidth / 2, paddingTop, centerX + indicatorWidth / 2, height - paddingBottom, blurRadius, blurRadius, paint);
        paint.setColor(highlightColor);
        // Clears the mask so the second pass draws a sharp bar over the glow.
        paint.setMaskFilter(null);
        canvas.drawRoundRect(centerX - indicatorWidth / 2, paddingTop, centerX + indicatorWidth / 2, height - paddingBottom, blurRadius, blurRadius, paint);
    }

}
