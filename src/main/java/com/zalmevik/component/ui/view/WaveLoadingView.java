package com.zalmevik.component.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Round loading button: the circle fills from the bottom as the progress (0..100) grows, and a
 * title is drawn in its centre (the callers show "NN%").
 */
public class WaveLoadingView extends View {

    private static final int MAX_PROGRESS = 100;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    private int progressValue;
    private String centerTitle = "";

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.parseColor("#33FF4E6A"));
        fillPaint.setColor(Color.parseColor("#FF4E6A"));
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressValue(int progress) {
        progressValue = progress;
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setCenterTitle(String title) {
        centerTitle = title == null ? "" : title;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (72 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, backgroundPaint);

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        float top = cy + radius - 2 * radius * progressValue / MAX_PROGRESS;
        canvas.drawRect(cx - radius, top, cx + radius, cy + radius, fillPaint);
        canvas.restore();

        Paint.FontMetrics metrics = titlePaint.getFontMetrics();
        canvas.drawText(centerTitle, cx, cy - (metrics.ascent + metrics.descent) / 2, titlePaint);
    }
}
