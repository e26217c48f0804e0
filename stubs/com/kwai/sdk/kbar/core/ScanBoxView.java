/*
 * Stand-in for the kbar scanning SDK's scan box (see QRCodeView): a square frame drawn at its top
 * offset, centred across the view.
 */
package com.kwai.sdk.kbar.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rectSize;
    private int topOffset;

    public ScanBoxView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        rectSize = (int) (200 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
    }

    public int getRectHeight() {
        return rectSize;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = (getWidth() - rectSize) / 2;
        canvas.drawRect(left, topOffset, left + rectSize, topOffset + rectSize, paint);
    }
}
