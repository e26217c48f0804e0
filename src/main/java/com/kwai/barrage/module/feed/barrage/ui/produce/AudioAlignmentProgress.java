/*
 * Horizontal two-way slider. It draws a pill track, a dot at the center, a bar from the center
 * toward the left or the right, and a round draggable button at the bar's end. The state is
 * leftLength or rightLength in pixels from centerX, with at most one of them nonzero, and progress
 * is that length as a percentage of the half track (half the width minus trackInset), negative to
 * the left, from -100 to 100. A touch down inside touchRect starts a drag. Each move calls
 * onProgressUpdate, and up or cancel calls onProgressDone. onLayout sets the center and the left
 * drag limit, so setProgress needs the view to be laid out first.
 */
package com.kwai.barrage.module.feed.barrage.ui.produce;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kwai.sun.hisense.R;

/**
 * 伴奏语音对齐进度控件
 */
public class AudioAlignmentProgress extends View {
    private Paint paint = new Paint();
    /**
     * Pixels the bar extends left of center. moveButton and setProgress zero rightLength whenever
     * they set this.
     */
    private int leftLength = 0;
    private int rightLength = 0;


    private int trackColor = Color.BLACK;
    private int trackHeight = 10;
    private int progressColor = Color.RED;
    /**
     * Defaults to the track height when the attribute is absent.
     */
    private int progressBarHeight = trackHeight;
    private int centerDotSize = 20; //中心线点大小


    private int buttonColor = Color.MAGENTA;
    private int buttonSize = 50;
    private RectF buttonRect = new RectF();
    private RectF touchRect = new RectF();
    private RectF strokeRect = new RectF();
    private Paint strokePaint = new Paint();
    private int strokeColor = 0;
    private int strokeWidth = 0;

    private Paint shadowPaint = new Paint();
    private int shadowColor = 0;
    private float shadowRadius = 15;
    private float shadowDx = 0;
    private float shadowDy = 0;


    /**
     * Margin added on every side of the button for hit testing, so touchRect is buttonSize + 2 *
     * touchPadding wide.
     */
    private int touchPadding = 15;

    /**
     * Half the button size, so a button centered at either end of the track still fits inside the
     * view. readAttributes recomputes it because buttonSize may change there.
     */
    private int trackInset = buttonSize / 2;
    private int centerX = 0;
    private int centerY = 0;
    /**
     * Farthest the button may travel left of center, in pixels. It is derived from dragLeftPercent
     * in onLayout and setDragLeftProgress.
     */
    private int leftDragLimit = 0;
    private int dragLeftPercent = 100;//拖动左侧的百分比
    /**
     * Set only when ACTION_DOWN lands inside touchRect; cleared after up or cancel.
     */
    private boolean isDragging = false;

    private OnProgressListener progressListener;

    private onTranslateListener translateListener;

    public AudioAlignmentProgress(Context context) {
        super(context);
    }

    public AudioAlignmentProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Only the AttributeSet constructor calls this; the one-argument constructor keeps the field
     * defaults.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AudioAlignmentProgress);

        trackColor = a.getColor(R.styleable.AudioAlignmentProgress_backgroundBarColor, Color.BLACK);

        trackHeight = a.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_backgroundBarBorder, 10);

        progressColor = a.getColor(R.styleable.AudioAlignmentProgress_progressBarColor, Color.RED);

        progressBarHeight = a.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressBarBorder, trackHeight);

        centerDotSize = a.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressCenterPointSize, 20);

        buttonColor = a.getColor(R.styleable.AudioAlignmentProgress_progressButtonColor, Color.MAGENTA);

        buttonSize = a.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonSize, 50);

        touchPadding = a.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_touchPadding, 15);

        trackInset = buttonSize / 2;

        strokeWidth = a.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonStrokeWidth, 0);

        strokeColor = a.getColor(R.styleable.AudioAlignmentProgress_progressButtonStrokeColor, 0);

        shadowColor = a.getColor(R.styleable.AudioAlignmentProgress_progressButtonShadowColor, 0);

        shadowDx = a.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonShadowX, 0);

        shadowDy = a.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonShadowY, 0);

        shadowRadius = a.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonShadowRadius, 0);

        a.recycle();

        // The stroke paint is set up only for a nonzero width, the same condition drawButton
        // checks before drawing the stroke.
        if (strokeWidth != 0) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }

        if (shadowRadius != 0) {
            // Switches the view to a software layer for the blurred shadow paint.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            shadowPaint.setColor(shadowColor);
            shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order sets the layering: the track at the bottom, then the bars, then the button on
        // top.
        drawTrack(canvas);
        drawProgressBars(canvas);
        drawButton(canvas);
    }

    private void drawTrack(Canvas canvas) {
        paint.setColor(trackColor);
        // Spans trackInset to width - trackInset, with a corner radius of half its height so the
        // ends are round.
        canvas.drawRoundRect(trackInset, centerY - trackHeight /2,
                getWidth() - trackInset, centerY + trackHeight / 2,
                trackHeight / 2, trackHeight / 2, paint);
    }

    private void drawProgressBars(Canvas canvas) {
        paint.setColor(progressColor);
        {
            // The dot is drawn at the center whatever the progress.
            int dotSize = centerDotSize;
            int left = centerX - dotSize / 2;
            int top = centerY - dotSize / 2;
            RectF rect = new RectF(left, top, left + dotSize, top + dotSize);
            canvas.drawArc(rect, 0, 360, true, paint);
        }
        if (leftLength > 0) {
            canvas.drawRect(centerX - leftLength,centerY - progressBarHeight / 2,
                    centerX,centerY + progressBarHeight / 2, paint);
        }
        if (rightLength > 0) {
            canvas.drawRect(centerX,centerY - progressBarHeight / 2,
                    centerX + rightLength,centerY + progressBarHeight / 2, paint);
        }
    }

    private void drawButton(Canvas canvas) {
        paint.setColor(buttonColor);

        // Gives a button center of centerX - leftLength or centerX + rightLength. Example: centerX
        // 300 and rightLength 80 give 380; leftLength 50 gives 250.
        int buttonCenterX = leftLength == 0 ? -rightLength: leftLength;
        buttonCenterX = centerX - buttonCenterX;
        int buttonCenterY = centerY;
        int left = buttonCenterX - buttonSize / 2;
        int top = buttonCenterY - buttonSize / 2;
        buttonRect.set(left,top, buttonCenterX + buttonSize / 2, buttonCenterY + buttonSize / 2);
        // Both rects are rebuilt on every draw, and onTouchEvent tests against the last drawn
        // touchRect, so no drag can start before the first draw.
        touchRect.set(left - touchPadding,top - touchPadding,
                buttonCenterX + buttonSize / 2 + touchPadding,buttonCenterY + buttonSize / 2 + touchPadding);

        if (shadowRadius != 0) {
            // The shadow is a circle of the button's radius, offset by shadowDx/shadowDy and drawn
            // before the button so it sits beneath it.
            canvas.drawCircle(buttonCenterX + shadowDx, buttonCenterY + shadowDy, buttonSize / 2, shadowPaint);
        }

        canvas.drawArc(buttonRect, 0, 360, true, paint);

        if (strokeWidth != 0) {
            drawStroke(canvas);
        }
    }

    private void drawStroke(Canvas canvas) {
        // Outsets the ring path by strokeWidth around the button rect before stroking it.
        strokeRect.set(buttonRect.left - strokeWidth, buttonRect.top - strokeWidth,
                buttonRect.right + strokeWidth, buttonRect.bottom + strokeWidth);
        canvas.drawArc(strokeRect, 0, 360, false, strokePaint);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on the first layout and whenever the bounds change. With width 600 and trackInset
        // 25 the half track is 275, and a dragLeftPercent of 50 gives leftDragLimit 137.
        if (changed || centerX == 0 || centerY == 0) {
            centerX = (right - left) / 2;
            centerY = (bottom - top) / 2;

            // 左边平移距离为半区轨道长度百分比
            leftDragLimit = (int)(dragLeftPercent * (getWidth()/2 - trackInset) / 100F);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view falls back to default handling and never moves the button.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN returns true even outside the button, so this view keeps getting the
                // gesture; only a hit inside touchRect starts a drag.
                if (touchRect.contains(event.getX(), event.getY())) {
                    isDragging = true;
                }
                // Stops the parent from intercepting the later move events.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    moveButton(event.getX(), false);
                }
                return super.onTouchEvent(event);
        }

        // Only ACTION_UP and ACTION_CANCEL reach here. Each commits the final position at the
        // event's x with done = true, then ends the drag.
        if (isDragging) {
            moveButton(event.getX(), true);
        }

        isDragging = false;
        return super.onTouchEvent(event);
    }

    /**
     * Clamps touchX on the right to width - trackInset. On the left it clamps to width/2 -
     * leftDragLimit when that limit is shorter than the half track, and otherwise to trackInset.
     * Example: width 600, trackInset 25 and leftDragLimit 137 turn a touch at 100 into 163, giving
     * leftLength 137. The translate listener receives the clamped x.
     */
    private void moveButton(float touchX, boolean done) {


        // A touch exactly at centerX takes the left branch and leaves both lengths at 0.
        if (touchX > centerX) {
            if (touchX > getWidth() - trackInset ) {
                touchX = getWidth() - trackInset;
            }
            rightLength= (int) (touchX - centerX);
            leftLength = 0;
        } else {
            // 左边平移距离为半区轨道长度百分比
            int draggedLeftLimit;
            if(leftDragLimit < getWidth()/2 - trackInset) {
                draggedLeftLimit = leftDragLimit;

                if(touchX < getWidth()/2 - draggedLeftLimit) {
                    touchX = getWidth()/2 - draggedLeftLimit;
                }
            } else {
                if (touchX < trackInset ) {
                    touchX = trackInset;
                }
            }
            leftLength= (int) (centerX - touchX);
            rightLength = 0;
        }


        invalidate();
        if (progressListener != null) {
            if (!done) {
                progressListener.onProgressUpdate(getProgress());
            } else {
                progressListener.onProgressDone(getProgress(), false);
            }
        }

        if (translateListener != null) {
            translateListener.onTranslate((int)touchX);
        }
    }

    public int getProgress() {
        // Returns 0 before layout, when there is no width to scale by.
        if (getWidth() == 0) {

            return 0;
        }
        if (leftLength != 0) {
            // Integer division truncates toward zero: with a half track of 275, a leftLength of
            // 137 gives -49.
            return -leftLength * 100 / (getWidth() / 2 - trackInset);
        } else {
            return rightLength * 100 / (getWidth() / 2 - trackInset);
        }
    }

    /**
     * Clamps progress to [-100, 100] and converts it to pixels of the half track, so it depends on
     * the current width. Zero takes the else branch and clears both lengths. Example: -40 with a
     * half track of 275 gives leftLength 110. Only the translate listener is notified, not
     * progressListener.
     */
    public void setProgress(int progress) {
       if (progress > 0) {
           rightLength = Math.min(progress, 100) * (getWidth() / 2 - trackInset) / 100;
           leftLength = 0 ;
       } else {
           leftLength = Math.max(progress, -100) * (getWidth() / 2 - trackInset) / 100;
           leftLength = -leftLength;
           rightLength = 0 ;
       }

       invalidate();
        if (translateListener != null) {
            // Passes the new button center x, centerX - leftLength + rightLength.
            translateListener.onTranslate((int)(centerX - leftLength +rightLength));
        }
    }

    /**
     * onLayout recomputes the limit from dragLeftPercent, so a percent set before layout still
     * takes effect.
     */
    public void setDragLeftProgress(int percent) {
        dragLeftPercent = percent;
        leftDragLimit =  (dragLeftPercent * (getWidth()/2 - trackInset) / 100);
    }

    public int getProgressButtonWidth(){
        return buttonSize;
    }

    public int getCenterX(){
        return centerX;
    }


    public void setOnProgressListener(OnProgressListener l) {
        this.progressListener = l;
    }

    public void setonTranslateListener(onTranslateListener l) {
        this.translateListener = l;
    }

    /**
     * Both callbacks receive the progress value from -100 to 100. This view always passes false
     * for completed.
     */
    public interface OnProgressListener {
        void onProgressUpdate(int pts);

        void onProgressDone(int pts, boolean completed);
    }

    /**
     * Receives the button's x position in pixels.
     */
    public interface onTranslateListener {
        void onTranslate(int pts);
    }

}
