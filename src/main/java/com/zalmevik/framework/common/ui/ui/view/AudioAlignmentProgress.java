/*
 * Draws a horizontal two-way slider whose button rests at the centre and can be dragged left or
 * right, with progress from -100 at the left end to 100 at the right. Position is held as two
 * pixel lengths from the centre, of which at most one is non-zero. setProgress and touch dragging
 * through moveButtonTo write these lengths, onDraw reads them, and getProgress turns them back
 * into a percentage. onLayout fixes the centre and the left drag limit, and drawButton records the
 * hit area that onTouchEvent tests on the next press.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kwai.sun.hisense.R;

public class AudioAlignmentProgress extends View {

    /**
     * Shared fill paint; each draw step that uses it sets its own colour first.
     */
    public Paint paint = new Paint();

    /**
     * Pixel distances of the button from centerX. After setProgress or moveButtonTo one of them is
     * zero, and both zero means the button sits at the centre.
     */
    public int leftProgressLength = 0;
    public int rightProgressLength = 0;


    public int backgroundBarColor = 0xFF000000;
    public int backgroundBarBorder = 10;

    public int progressBarColor = 0xFFFF0000;
    public int progressBarBorder = 10;
    public int progressCenterPointSize = 20;
    public int progress;

    public int progressButtonColor = 0xFFFF00FF;
    public int progressButtonSize = 50;

    /**
     * buttonRect is the drawn button square and touchRect is that square grown by touchPadding on
     * each side. Both are refreshed on every draw, so before the first draw touchRect is empty and
     * no press can start a drag.
     */
    public RectF buttonRect = new RectF();
    public RectF touchRect = new RectF();


    public RectF strokeRect = new RectF();
    public Paint strokePaint = new Paint();
    public int progressButtonStrokeColor = 0;
    public int progressButtonStrokeWidth = 0;



    public Paint shadowPaint = new Paint();
    public int progressButtonShadowColor = 0;
    public float progressButtonShadowRadius = 15f;
    public float progressButtonShadowX = 0f;
    public float progressButtonShadowY = 0f;

    public int touchPadding = 15;
    /**
     * Half the button size, also kept as the margin at each end of the track so the button stays
     * inside the view; parseAttributes derives it from progressButtonSize.
     */
    public int buttonRadius = 25;
    public int centerX = 0;
    public int centerY = 0;
    /**
     * dragLeftLimit is how far a drag may go left of centre in pixels, computed as
     * dragLeftProgress percent of the half-track; at 100 the drag reaches the track end.
     */
    public int dragLeftLimit = 0;
    public int dragLeftProgress = 100; /*0-100*/

    /**
     * True from a press inside touchRect until a release, a cancel or any other non-move action.
     */
    public boolean dragging = false;

    public onTranslateListener translateListener;
    public OnProgressListener progressListener;

    public AudioAlignmentProgress(Context context) {
        super(context);
    }


    public AudioAlignmentProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    /**
     * The track spans from buttonRadius to width minus buttonRadius, centred vertically, with ends
     * rounded by half its thickness.
     */
    public final void drawBackgroundBar(Canvas canvas) {
        paint.setColor(backgroundBarColor);
        canvas.drawRoundRect(buttonRadius, centerY - backgroundBarBorder / 2, getWidth() - buttonRadius, centerY + backgroundBarBorder / 2,
                backgroundBarBorder / 2, backgroundBarBorder / 2, paint);

    }

    public final void drawProgressBar(Canvas canvas) {
        paint.setColor(progressBarColor);

        //中心点
        int left = centerX - progressCenterPointSize / 2;
        int top = centerY - progressCenterPointSize / 2;
        RectF rectF = new RectF(left, top, left + progressCenterPointSize, top + progressCenterPointSize);
        canvas.drawArc(rectF, 0f, 360f, true, paint);

        //左半边
        if (leftProgressLength > 0) {
            // Each fill runs from centerX out to the button, so only the side the button is on is
            // coloured.
            canvas.drawRect(centerX - leftProgressLength, centerY - progressBarBorder / 2,
                    centerX, centerY + progressBarBorder / 2, paint);
        }

        //右半边
        if (rightProgressLength > 0) {
            canvas.drawRect(centerX, centerY - progressBarBorder / 2,
                    centerX + rightProgressLength, centerY + progressBarBorder / 2, paint);
        }
    }

    public final void drawButton(Canvas canvas) {
        paint.setColor(progressButtonColor);

        // The offset comes from whichever length is set. A left length moves the button left;
        // otherwise the right length is negated so that subtracting it moves right. For example
        // centerX 250 and rightProgressLength 90 give length -90 and drawCenterX 340.
        int length = leftProgressLength;
        if (length == 0) {
            length = -rightProgressLength;
        }

        int drawCenterX = centerX - length;

        buttonRect.set(drawCenterX - progressButtonSize / 2, centerY - progressButtonSize / 2,
                drawCenterX + progressButtonSize / 2, centerY + progressButtonSize / 2);

        touchRect.set(drawCenterX - progressButtonSize / 2 - touchPadding, centerY - progressButtonSize / 2 - touchPadding,
                drawCenterX + progressButtonSize / 2 + touchPadding, centerY + progressButtonSize / 2 + touchPadding);

        // The shadow is drawn before the button so the button covers it, shifted by the shadow x
        // and y and blurred by the mask filter set in parseAttributes.
        if (progressButtonShadowRadius != 0f) {
            canvas.drawCircle(drawCenterX + progressButtonShadowX,
                    centerY + progressButtonShadowY,
                    progressButtonSize / 2,
                    shadowPaint);
        }

        canvas.drawArc(buttonRect, 0f, 360f, true, paint);

        // A ring is added only when a stroke width was configured, which is also the only case in
        // which parseAttributes sets up strokePaint.
        if(progressButtonStrokeWidth != 0){
            drawButtonStroke(canvas);
        }
    }

    public final void drawButtonStroke(Canvas canvas){
        // The ring's oval is the button square grown by the stroke width on every side, drawn
        // unfilled with strokePaint.
        strokeRect.set(buttonRect.left - progressButtonStrokeWidth,buttonRect.top - progressButtonStrokeWidth,
                buttonRect.right + progressButtonStrokeWidth,buttonRect.bottom + progressButtonStrokeWidth);
        canvas.drawArc(strokeRect, 0f, 360f, false, strokePaint);
    }

    /**
     * Reads the XML attributes into the fields, then prepares the stroke and shadow paints once.
     * Only the two-argument constructor calls it, so a view built with the one-argument
     * constructor keeps the field defaults.
     */
    public final void parseAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AudioAlignmentProgress);

        backgroundBarColor = typedArray.getColor(R.styleable.AudioAlignmentProgress_backgroundBarColor, 0xFF000000);
        backgroundBarBorder = typedArray.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_backgroundBarBorder, 10);

        progressBarColor = typedArray.getColor(R.styleable.AudioAlignmentProgress_progressBarColor, 0xFFFF0000);
        // The fill's thickness falls back to the background bar thickness just read, so fill and
        // track match unless it is set.
        progressBarBorder = typedArray.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressBarBorder, backgroundBarBorder);
        progressCenterPointSize = typedArray.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressCenterPointSize, 20);

        progressButtonColor = typedArray.getColor(R.styleable.AudioAlignmentProgress_progressButtonColor, 0xFFFF00FF);
        progressButtonSize = typedArray.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonSize, 50);

        touchPadding = typedArray.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_touchPadding, 15);
        // buttonRadius follows the button size, so the track margin and the drag clamps use half
        // the button width.
        buttonRadius = progressButtonSize / 2;

        progressButtonStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonStrokeWidth, 0);
        progressButtonStrokeColor = typedArray.getColor(R.styleable.AudioAlignmentProgress_progressButtonStrokeColor, 0);
        progressButtonShadowColor = typedArray.getColor(R.styleable.AudioAlignmentProgress_progressButtonShadowColor, 0);
        progressButtonShadowX = typedArray.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonShadowX, 0);
        progressButtonShadowY = typedArray.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonShadowY, 0);
        // Here the shadow radius defaults to 0 rather than the field's initial 15, which turns the
        // shadow off unless the attribute is given.
        progressButtonShadowRadius = typedArray.getDimensionPixelSize(R.styleable.AudioAlignmentProgress_progressButtonShadowRadius, 0);

        typedArray.recycle();

        if(progressButtonStrokeWidth != 0){
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(progressButtonStrokeColor);
            strokePaint.setStrokeWidth(progressButtonStrokeWidth);
        }

        if (progressButtonShadowRadius != 0f) {
            // The view is moved to a software layer so the BlurMaskFilter on shadowPaint takes
            // effect.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            shadowPaint.setColor(progressButtonShadowColor);
            shadowPaint.setMaskFilter(new BlurMaskFilter(progressButtonShadowRadius, BlurMaskFilter.Blur.NORMAL));
        }


    }

    @Override
    public void onDraw(Canvas canvas) {
        // The call order sets the stacking: track first, then the fill and centre dot, then the
        // button on top.
        drawBackgroundBar(canvas);

        drawProgressBar(canvas);

        drawButton(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centre and left limit are computed while either coordinate is still 0 and again whenever
        // the layout bounds change.
        if (changed || centerX == 0 || centerY == 0) {
            centerX = (right - left) / 2;
            centerY = (bottom - top) / 2;
            // For example a 500 px wide view with buttonRadius 25 and dragLeftProgress 100 gives a
            // half-track of 225 and a dragLeftLimit of 225.
            dragLeftLimit = (int) ((getWidth() / 2 - buttonRadius) * dragLeftProgress / 100f);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A stored non-zero progress is reapplied at the new width so the pixel lengths scale with
        // the view. centerX is reset here because onSizeChanged runs before onLayout.
        if(progress != 0){
            centerX = (int) (getWidth() / 2f);
            setProgress(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            switch (event.getAction()) {
                // A press is always consumed so that later events of the gesture reach this view,
                // but a drag starts only inside touchRect. The parent is asked not to intercept
                // until the gesture ends.
                case MotionEvent.ACTION_DOWN:
                    if (touchRect.contains(event.getX(), event.getY())) {
                        dragging = true;
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Each move reports onProgressUpdate through moveButtonTo with done false.
                    if (dragging) {
                        moveButtonTo(event.getX(), false);
                    }

                    return super.onTouchEvent(event);
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // fall through
                default:
                    // A release, a cancel or any other action ends the drag with a final move that
                    // reports onProgressDone.
                    if (dragging) {
                        moveButtonTo(event.getX(), true);
                    }
                    dragging = false;
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Clamps x and turns it into one of the two lengths. Right of centre, x stops at width minus
     * buttonRadius. Left of centre, a dragLeftLimit below the half-track stops x at width/2 minus
     * the limit; otherwise x stops at buttonRadius. For example width 500, buttonRadius 25 and
     * dragLeftLimit 112 hold x at 138 or more, giving leftProgressLength 112 and progress -49. The
     * translate listener receives the clamped x.
     */
    public final void moveButtonTo(float x, boolean done) {
        if (x > centerX) {
            if (x > getWidth() - buttonRadius) {
                x = getWidth() - buttonRadius;
            }

            rightProgressLength = (int) (x - centerX);
            leftProgressLength = 0;
        } else {
            if (dragLeftLimit < getWidth() / 2 - buttonRadius) {
                if (x < getWidth() / 2 - dragLeftLimit) {
                    x = getWidth() / 2 - dragLeftLimit;
                }
            } else {
                if (x < buttonRadius) {
                    x = buttonRadius;
                }
            }
            leftProgressLength = (int) (centerX - x);
            rightProgressLength = 0;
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
            translateListener.onTranslate((int) (x));
        }
    }

    /**
     * 设置进度，0-100，left（负）-right(正)
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // The value is stored before the width check, so a non-zero value set before layout is
        // applied later by onSizeChanged.
        if(getWidth() <= 0){
            return;
        }

        if (progress > 0) {
            // Progress is clamped to -100..100 and scaled onto the half-track of width/2 minus
            // buttonRadius. Width 500, buttonRadius 25 and progress 40 give 40 * 225 / 100 = 90.
            // Zero goes to the else branch and clears both lengths.
            rightProgressLength = Math.min(progress, 100) * (getWidth() / 2 - buttonRadius) / 100;
            leftProgressLength = 0;
        } else {
            leftProgressLength = -Math.max(progress, -100) * (getWidth() / 2 - buttonRadius) / 100;
            rightProgressLength = 0;
        }

        invalidate();
        if (translateListener != null) {
            // The listener receives the button centre x; with the figures above that is 250 + 90 =
            // 340.
            translateListener.onTranslate((int) (centerX - leftProgressLength + rightProgressLength));
        }
    }

    public int getCenterX() {
        return centerX;
    }

    /**
     * 返回当前进度，0-100，left（负）-right(正)
     */
    public int getProgress() {
        // Returns 0 before layout. Integer division truncates toward zero, so a round trip can
        // lose a point: leftProgressLength 112 on a 225 px half-track reads back as -49.
        if (getWidth() == 0) {
            return 0;
        }
        if (leftProgressLength != 0) {
            return -leftProgressLength * 100 / (getWidth() / 2 - buttonRadius);
        }

        return rightProgressLength * 100 / (getWidth() / 2 - buttonRadius);
    }

    public int getProgressButtonWidth(){
        return progressButtonSize;
    }

    /**
     * If this is called before layout, the limit is computed from a zero width; the first layout
     * recomputes it from dragLeftProgress.
     */
    public void setDragLeftProgress(int percentInteger) {
        dragLeftProgress = percentInteger;
        dragLeftLimit = (getWidth() / 2 - buttonRadius) * dragLeftProgress / 100;
    }

    public void setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }


    public void setonTranslateListener(onTranslateListener translateListener) {
        this.translateListener = translateListener;
    }

    /**
     * onProgressUpdate fires on each drag move and onProgressDone once at the end of a drag; this
     * view always passes false for animating.
     */
    public interface OnProgressListener {
        void onProgressUpdate(int progress);

        void onProgressDone(int progress, boolean animating);
    }

    /**
     * Receives the button centre x in view pixels after each drag move, and after each setProgress
     * call made once the view has a width.
     */
    public interface onTranslateListener {
        /**
         * @param translate 转换后的锚点x轴值
         */
        void onTranslate(int translate);
    }
}
