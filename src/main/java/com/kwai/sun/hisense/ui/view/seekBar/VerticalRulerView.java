/*
 * Draws a vertical dB scale of evenly spaced stops from the top padding down. The top, middle and
 * bottom stops are labelled +12db, 0 and -12db, and every other stop gets a short horizontal tick.
 * The size comes from exact measure specs; otherwise it is 200dp wide and the full screen height.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.sun.hisense.R;
import app.font2.FontManager;

public class VerticalRulerView extends View {

    private Paint linePaint;
    private Paint textPaint;
    private Context context;
    private int viewWidth;
    private int viewHeight;

    /**
     * Counts intervals, so the loop draws TICK_COUNT + 1 stops. The middle label sits on an exact
     * stop only while the count is even.
     */
    private static int TICK_COUNT = 10;

    public VerticalRulerView(Context context) {
        this(context, null);
    }

    public VerticalRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        this.context = context;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.white_30));
        // Stroke width and text size are raw pixels and do not scale with density.
        linePaint.setStrokeWidth(3f);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.white_50));
        textPaint.setTextSize(27f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontManager.getOswaldRegularFor(context));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // 200dp rounded to whole pixels; at density 2.625 this is 525.
            viewWidth = (int) (200 * context.getResources().getDisplayMetrics().density + 0.5);
        }

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            viewHeight = context.getResources().getDisplayMetrics().heightPixels;
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制刻度线
        int tickWidth = 26;
        // Integer division drops the remainder: 1000px with no padding gives 100px steps, and
        // 1005px also gives 100.
        int tickInterval = (viewHeight - getPaddingBottom() - getPaddingTop()) / (TICK_COUNT);
        int startX = viewWidth / 2;
        int startY = getPaddingTop();

        // 获取文字高度
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Font top is negative (above the baseline), so subtracting it moves the baseline down
        // until the text's top touches the stop.
        float textHeight = fm.top;
        float heightBase = fm.bottom;
        for (int i = 0; i <= TICK_COUNT; i++) {
            if (i == 0) {
                // 绘制顶部刻度文字
                canvas.drawText("+12db", startX, startY - textHeight, textPaint);
            } else if (i == (TICK_COUNT / 2)) {
                // 绘制中间刻度文字
                canvas.drawText("0", startX, startY - heightBase / 2 -textHeight / 2, textPaint);
            } else if (i == (TICK_COUNT)) {
                // 绘制底部刻度文字
                canvas.drawText("-12db", startX, startY - heightBase, textPaint);
            } else {
                // 绘制刻度线
                canvas.drawLine(startX - tickWidth / 2, startY, startX + tickWidth / 2, startY, linePaint);
            }
            startY += tickInterval;
        }
    }
}
