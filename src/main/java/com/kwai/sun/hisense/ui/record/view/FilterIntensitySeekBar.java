/*
 * Draws a horizontal stepped slider: a track at two thirds of the view height, one dot and one
 * text label per entry, and a round thumb resting on the dot at index progress. onMeasure derives
 * stepWidth from the measured width and the label count, and onDraw and updateProgressByX both
 * rely on that spacing, so initData must supply labels before the first measure. Drags and
 * releases map the touch x to the nearest dot index and redraw, and on release the index is passed
 * to the ResponseOnTouch listener.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class FilterIntensitySeekBar extends View {

    /**
     * Circle bitmaps built in the constructor; the 48 px thumb and 16 px dots fix every pixel
     * offset used in drawing and hit testing.
     */
    private Bitmap thumbBitmap;
    private Bitmap dotBitmap;
    private Bitmap activeDotBitmap;

    private Paint linePaint;
    private Paint textPaint;
    private Paint thumbPaint;

    private ArrayList<String> labels;
    private int viewWidth;
    private int viewHeight;
    private int textSize;
    private int strokeWidth;
    private int labelOffset;
    private int thumbRadius;

    private int pressedX = 0;
    private int pressedY = 0;

    private int releaseX = 0;
    private int releaseY = 0;

    private int moveX = 0;
    private int moveY = 0;

    private float scale = 0;

    private int stepWidth = 0;

    /**
     * Replaced in onMeasure with half of stepWidth.
     */
    private int halfStep = 100;

    /**
     * Index of the dot the thumb sits on; dots before it are drawn active and joined by filled
     * segments.
     */
    private int progress = 2;

    /**
     * The first entry colors the filled segments, the second the base track.
     */
    private int colors[] = {0xffdf5600, 0x33000000};

    private final String tag = "CustomSeekBar";

    public FilterIntensitySeekBar(Context context) {
        this(context, null);
    }

    public FilterIntensitySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterIntensitySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Starts at the first dot, replacing the field's initial value.
        progress = 0;

        thumbBitmap = this.createCircleBitmap(48, 48, Color.BLACK);
        dotBitmap = this.createCircleBitmap(16, 16, Color.GRAY);
        activeDotBitmap = this.createCircleBitmap(16, 16, Color.RED);

        // With the 48 px thumb, thumbRadius is 24 and labels sit 46 px above the track.
        thumbRadius = thumbBitmap.getHeight() / 2;
        labelOffset = thumbRadius + 22;

        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, this.getResources().getDisplayMetrics());
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, this.getResources().getDisplayMetrics());

        linePaint = new Paint(Paint.DITHER_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3.0f);

        textPaint = new Paint(Paint.DITHER_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xffb5b5b4);

        thumbPaint = new Paint(Paint.DITHER_FLAG);
        thumbPaint.setAntiAlias(true);
    }

    /**
     * The radius is half the smaller side, so the circle always fits. For example, 48 by 48 gives
     * radius 24 centered at (24, 24), leaving the corners transparent.
     */
    private Bitmap createCircleBitmap(int width, int height, int color) {
        Bitmap circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(circleBitmap);
        int cCenter = width / 2;
        int r = cCenter <= height / 2 ? cCenter : height / 2;
        canvas.drawCircle(cCenter, height / 2, r, paint);
        return circleBitmap;
    }

    /**
     * A null list falls back to three built-in labels. A given list is kept by reference, so later
     * changes to it show on the next measure and draw.
     */
    public void initData(ArrayList<String> labels) {
        if (labels != null) {
            this.labels = labels;
        } else {
            String[] temp = {"低", "中", "高"};
            this.labels = new ArrayList<String>();
            for (int i = 0; i < temp.length; i++) {
                this.labels.add(temp[i]);
            }
        }
    }


    /**
     * Height is fixed at 62 dp whatever the spec asks. The width is trimmed by thumbRadius / 2
     * and, after removing every dot width and half a thumb, split into labels.size() - 1 gaps.
     * With 1080 px and three labels, the trimmed width is 1068 and (1068 - 48 - 24) / 2 gives 498
     * px per step. At least two labels are needed because the gap count is the divisor.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int wh = MeasureSpec.getSize(heightMeasureSpec);
        scale = Math.max(viewWidth / 1080, wh / 1920);

        viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62, this.getResources().getDisplayMetrics());
        setMeasuredDimension(viewWidth, viewHeight);
        viewWidth = viewWidth - thumbRadius / 2;
        stepWidth = (viewWidth - labels.size() * dotBitmap.getWidth() - thumbBitmap.getWidth() / 2) / (labels.size() - 1);
        halfStep = stepWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.FILL);
        // The alpha-0 fill leaves the background visible; alpha goes back to 255 before the track
        // is drawn.
        linePaint.setAlpha(0);
        canvas.drawRect(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight(), linePaint);
        linePaint.setAlpha(255);
        linePaint.setColor(colors[1]);
        canvas.drawLine(thumbRadius, viewHeight * 2 / 3, viewWidth - thumbRadius - activeDotBitmap.getWidth() / 2, viewHeight * 2 / 3, linePaint);

        // Dot i sits at 24 + i * (stepWidth + 16) px. Dots before progress are drawn active, each
        // with a filled segment running one step on from its right edge; the rest are drawn plain.
        for (int i = 0; i < labels.size(); i++) {

            if (i < progress) {
                linePaint.setColor(colors[0]);
                canvas.drawLine(thumbBitmap.getWidth() / 2 + stepWidth * i + activeDotBitmap.getWidth() * (i + 1), viewHeight * 2 / 3, thumbBitmap.getWidth() / 2 + stepWidth * i + activeDotBitmap.getWidth() * (i + 1) + stepWidth, viewHeight * 2 / 3, linePaint);
                canvas.drawBitmap(activeDotBitmap, thumbBitmap.getWidth() / 2 + stepWidth * i + activeDotBitmap.getWidth() * i, viewHeight * 2 / 3 - activeDotBitmap.getHeight() / 2, linePaint);
            } else {
                linePaint.setAlpha(255);
                if (i == labels.size() - 1) {
                    // The last dot ignores the step formula and is pinned 28 px (dot width plus
                    // 12) left of the trimmed width.
                    canvas.drawBitmap(dotBitmap, viewWidth - activeDotBitmap.getWidth() - thumbRadius / 2, viewHeight * 2 / 3 - dotBitmap.getHeight() / 2, linePaint);
                } else {
                    canvas.drawBitmap(dotBitmap, thumbBitmap.getWidth() / 2 + stepWidth * i + activeDotBitmap.getWidth() * i, viewHeight * 2 / 3 - dotBitmap.getHeight() / 2, linePaint);
                }
            }

            // Each label sits labelOffset above the track, left-aligned with its dot; the last one
            // is shifted left by half the text size.
            if (i == labels.size() - 1) {
                canvas.drawText(labels.get(i), viewWidth - activeDotBitmap.getWidth() - thumbRadius / 4 - textSize / 2, viewHeight * 2 / 3 - labelOffset, textPaint);
            } else {
                canvas.drawText(labels.get(i), thumbBitmap.getWidth() / 2 + stepWidth * i + activeDotBitmap.getWidth() * i, viewHeight * 2 / 3 - labelOffset, textPaint);
            }


        }

        // At the last index the thumb is pinned near the last dot. Elsewhere it is drawn 12 px
        // left of its dot's left edge; progress 1 with 498 px steps puts it at 24 + 498 + 16 - 12
        // = 526.
        if (progress == labels.size() - 1) {
            canvas.drawBitmap(thumbBitmap, viewWidth - activeDotBitmap.getWidth() - thumbRadius / 2 - thumbBitmap.getWidth() / 2, viewHeight * 2 / 3 - thumbRadius, thumbPaint);

        } else {
            canvas.drawBitmap(thumbBitmap, thumbBitmap.getWidth() / 2 + stepWidth * progress + activeDotBitmap.getWidth() * progress - thumbBitmap.getWidth() / 4, viewHeight * 2 / 3 - thumbRadius, thumbPaint);
        }

    }

    /**
     * Returning true for every action keeps MOVE and UP arriving after DOWN, which itself changes
     * nothing. MOVE redraws at the nearest dot, and UP also reports the final index.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                thumbBitmap = this.createCircleBitmap(48, 48, 0xff000000);

                moveX = (int) event.getX();
                moveY = (int) event.getY();

                updateProgressByX(moveX, moveY);

                break;
            case MotionEvent.ACTION_UP:

                thumbBitmap = this.createCircleBitmap(48, 48, 0xff000000);

                releaseX = (int) event.getX();
                releaseY = (int) event.getY();

                updateProgressByX(releaseX, releaseY);

                // Needs a listener set through setResponseOnTouch before the first release.
                responseOnTouch.onTouchResponse(progress);

                break;
        }

        return true;
    }

    /**
     * Subtracts the widths of the dots already passed, then rounds the remaining distance to the
     * nearest step. With 16 px dots and 498 px steps, x = 530 passes 518 / 514 + 1 = 2 dots,
     * leaving 498, and (498 + 249) / 498 gives index 1. Touches left of the first dot clamp to 0,
     * and any x past viewWidth - 12 selects the last index. The y value is not used.
     */
    private void updateProgressByX(int presentX, int presentY) {

        if (presentX <= viewWidth - thumbRadius / 2) {
            presentX = presentX - ((presentX - 12) / (dotBitmap.getWidth() + stepWidth) + 1) * dotBitmap.getWidth();
            progress = Math.max(0, (presentX + stepWidth / 2) / stepWidth);
        } else {
            progress = labels.size() - 1;
        }
        invalidate();
    }

    /**
     * Receives the selected dot index when a drag ends.
     */
    public interface ResponseOnTouch {
        void onTouchResponse(int which);
    }

    private ResponseOnTouch responseOnTouch;

    public void setResponseOnTouch(ResponseOnTouch responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
    }

    /**
     * Expects an index from 0 to labels.size() - 1. The value is stored as given and only triggers
     * a redraw; the listener is not called.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
