/*
 * Shows an image that can be pinch-zoomed, dragged and double-tap zoomed, with every transform
 * held in one Matrix and applied through setImageMatrix. Once the view is attached, the first
 * global layout that finds a drawable fits and centers the image and derives the min, mid and max
 * scales from that fit; the gestures depend on those values. Each touch goes first to the
 * double-tap detector, then to the pinch detector, then to a drag handler that follows the average
 * finger position. After each change, centerWithinBounds or keepEdgesInView moves the image so it
 * leaves no gap along an axis where it overflows the view.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageView extends AppCompatImageView implements
        ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**

     * 图片的变换矩阵

     */

    private Matrix imageMatrix = new Matrix();

    /**

     * 初始化时的缩放比例，如果图片宽或高大于控件，此值将小于1

     */

    private float minScale;

    /**

     * 用于双击时放大到中间的缩放比例

     */

    private float midScale;

    /**

     * 手势缩放时的最大缩放比例

     */

    private float maxScale;

    /**

     * 上次触摸时的手指个数

     */

    private int touchPointerCount;

    /**

     * 上次触摸点的横坐标平均值

     */

    private float lastFocusX;

    /**

     * 上次触摸点的纵坐标平均值

     */

    private float lastFocusY;

    /**

     * 表示触摸的点是否大于touchslop

     */

    private boolean isDragging;

    /**

     * 是否已完成首次布局的初始化

     */

    private boolean initialized;

    /**

     * 缩放手势监测判断器

     */

    private ScaleGestureDetector scaleDetector;

    /**

     * 双击手势监测器

     */

    private GestureDetector gestureDetector;

    /**

     * 是否正在执行双击缩放动画

     */

    private boolean isAnimating;

    /**
     * Minimum finger travel in pixels, scaled for the screen, before a move counts as a drag.
     */
    private int touchSlop;

    /**

     * 垂直方向是否允许移动

     */

    private boolean allowVertical;

    /**

     * 水平方向是否允许移动

     */

    private boolean allowHorizontal;

    public ZoomImageView(Context context) {
        this(context, null);

    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
        //设置触摸监听器
        setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(context, this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        allowVertical = true;
        allowHorizontal = true;

        gestureDetector = new GestureDetector(context,

                new GestureDetector.SimpleOnGestureListener() {

                    @Override

                    public boolean onDoubleTap(MotionEvent e) {

                        // Taps that arrive while a zoom animation runs are consumed without
                        // starting a second one, because both would post-scale the same matrix.
                        if (isAnimating) {

                            return true;

                        }

                        // Below midScale the tap zooms in to midScale around the tap point; at or
                        // above it, the tap zooms back to the fitted minScale.
                        if (getScale() < midScale) {

                            //动画放大

                            postDelayed(new AutoScaleRunnable(midScale, e.getX(), e.getY()), 16);

                            isAnimating = true;

                        } else {

                            postDelayed(new AutoScaleRunnable(minScale, e.getX(), e.getY()), 16);

                            isAnimating = true;

                        }


                        return true;

                    }

                });

    }

    /*************************************************************************************************************************
     * 在attachwindow和detachwindow时注册删除ViewTreeObserver的OnGlobalLayoutListener监听器
     *
     *************************************************************************************************************************/
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }

    //首次布局时根据控件与图片尺寸初始化缩放比例和位置

    @Override
    public void onGlobalLayout() {

        if (!initialized) {

            //得到控住的宽高
            int w = getWidth();
            int h = getHeight();
            //得到我们的图片以及宽高
            Drawable d = getDrawable();
            // Without a drawable the method returns before initialized is set, so the fit is
            // retried on a later layout; once it is set, the fit is not redone even if the view is
            // resized.
            if (d == null) {
                return;
            }
            int draw_w = d.getIntrinsicWidth();
            int draw_h = d.getIntrinsicHeight();
            // When either image side equals the view side, none of the strict comparisons below
            // match, so scale stays 1.
            float scale = 1.0f;

            //如果图片的宽度大于控件宽度，但高度小于， 我们将其缩放至控件宽度
            if (draw_w > w && draw_h < h) {
                scale = w * 1.0f / draw_w;
            }
            //如果图片的高度大于空间高度，但宽度小于控件宽度，我们将其缩放至高度
            if (draw_w < w && draw_h > h) {
                scale = h * 1.0f / draw_h;
            }
            //如果图片的宽高都大于或都小于控件宽高，按较小比例缩放至控件内
            if ((draw_w > w && draw_h > h) || (draw_w < w && draw_h < h)) {
                // For a 1000x800 view and a 500x200 image, both sides are smaller, giving min(2.0,
                // 4.0) = 2.0, so the image fills the width at 1000x400.
                scale = Math.min(w * 1.0f / draw_w, h * 1.0f / draw_h);
            }
            minScale = scale;
            midScale = 3 * scale;
            maxScale = 5 * scale;
            //将图片移动至控件中心
            int dx = w / 2 - draw_w / 2;
            int dy = h / 2 - draw_h / 2;
            // Translating before scaling keeps the image centered: the image center moves to the
            // view center, and the scale pivots on that same point, so it leaves the center in
            // place.
            imageMatrix.postTranslate(dx, dy);

            //以控件中心为缩放中心进行缩放
            imageMatrix.postScale(scale, scale, w / 2, h / 2);
            setImageMatrix(imageMatrix);

        }

        initialized = true;

    }

    /**********************************************************************************

     * 缩放相关代码

     **********************************************************************************/
    /**************************************************************************************

     * 获取当前的缩放比例

     **************************************************************************************/
    float getScale() {

        float[] values = new float[9];

        // MSCALE_X alone is enough because every postScale in this view uses the same factor for x
        // and y.
        imageMatrix.getValues(values);

        // x方向的缩放
        return values[Matrix.MSCALE_X];

    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        float scale = getScale();

        float scaleFactor = detector.getScaleFactor();

        if (getDrawable() == null) return true;

        //控制缩放比例，当图片没有达到最大缩放比例，且用户企图进一步放大，或达到最小比例，且用户企图进一步缩小时。
        if ((scale < maxScale && scaleFactor > 1f) || (scale > minScale && scaleFactor < 1f)) {


            //缩放后不超过最大比例
            if (scale * scaleFactor > maxScale) {

                // With minScale 1 and maxScale 5, a scale of 4.5 and a factor of 1.2 would give
                // 5.4, so the factor is cut to 5 / 4.5 ≈ 1.11 and the result lands exactly on 5.
                scaleFactor = maxScale / scale;

            }
            //缩放后不小于最小比例
            if (scale * scaleFactor < minScale) {

                scaleFactor = minScale / scale;

            }

            imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

            // Scaling about an off-center focus can expose a gap, so the image is pulled back
            // before the matrix is applied.
            centerWithinBounds();

            setImageMatrix(imageMatrix);

        }
        // Returning true makes the detector reset its previous span on each event, so each factor
        // is relative to the last one applied.
        return true;

    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /*************************************************************************

     * 缩放完毕后将图片移动到适当的位置

     *************************************************************************/
    private void centerWithinBounds() {

        RectF rect = getMatrixRectf();

        int w = getWidth();

        int h = getHeight();

        float dx = 0f, dy = 0f;

        //图片宽度大于控件宽度时，向左右两边靠，不能出现留白
        //图片宽度小于控件宽度时，向中心靠拢
        if (rect.width() >= w) {

            // When the image is at least as wide as the view, at most one side can show a gap, so
            // only one of the two shifts can apply.
            if (rect.left > 0) {

                dx = -rect.left;

            }

            if (rect.right < w) {

                dx = w - rect.right;

            }

        }

        if (rect.height() >= h) {

            if (rect.top > 0) {

                dy = -rect.top;

            }

            if (rect.bottom < h) {

                dy = h - rect.bottom;

            }

        }

        if (rect.width() < w) {

            // The shift moves the image center to the view center: for w = 1000 and a rect from
            // 100 to 500, dx = 500 - 500 + 200 = 200, which puts the center at 500.
            dx = w / 2f - rect.right + rect.width() / 2;

        }

        if (rect.height() < h) {

            dy = h / 2f - rect.bottom + rect.height() / 2;

        }

        imageMatrix.postTranslate(dx, dy);

    }

    /*******************************************************************************************

     * 保证边的位置，图片移动时，不出现间距

     *******************************************************************************************/
    private void keepEdgesInView() {

        RectF rectF = getMatrixRectf();

        int w = getWidth();

        int h = getHeight();

        float dx = 0f, dy = 0f;

        // Unlike centerWithinBounds, this only closes gaps, and only on the axes the current drag
        // allows, so an image narrower than the view keeps its horizontal position.
        if (rectF.left > 0 && allowHorizontal) {

            dx = -rectF.left;

        }

        if (rectF.right < w && allowHorizontal) {

            dx = w - rectF.right;

        }

        if (rectF.top > 0 && allowVertical) {

            dy = -rectF.top;

        }

        if (rectF.bottom < h && allowVertical) {

            dy = h - rectF.bottom;

        }

        imageMatrix.postTranslate(dx, dy);

    }

    /***********************************************************************************

     * 获取当前ImageView中的matrix的矩形对象

     ***********************************************************************************/
    private RectF getMatrixRectf() {

        Matrix matrix = imageMatrix;

        Drawable d = getDrawable();

        RectF rectF = new RectF();

        // Without a drawable the rect stays empty, with width and height 0, so callers treat the
        // image as smaller than the view.
        if (d != null) {

            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

            matrix.mapRect(rectF);

        }

        return rectF;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A touch consumed by the double-tap detector skips pinch and drag handling.
        if (gestureDetector.onTouchEvent(event)) {

            return true;

        }

        //只要有触摸，就交由缩放手势检测器处理
        scaleDetector.onTouchEvent(event);

        int pointerCount = event.getPointerCount();

        float x = 0f, y = 0f;

        // Averaging all pointers gives one focus point, so a two-finger pan moves the image by the
        // travel of the fingers' midpoint.
        for (int i = 0; i < pointerCount; i++) {

            x += event.getX(i);

            y += event.getY(i);

        }

        //计算所有此次触摸时手指触摸点的平均坐标
        x /= pointerCount;

        y /= pointerCount;

        //当触摸点个数变化时
        if (touchPointerCount != pointerCount) {

            // Adding or lifting a finger makes the average jump, and resetting the last focus and
            // the drag flag keeps that jump from being applied as a move.
            isDragging = false;

            lastFocusX = x;

            lastFocusY = y;

        }

        touchPointerCount = pointerCount;

        RectF rect = getMatrixRectf();

        /**************************************
         * 处理离手和拖动
         **************************************/
        switch (event.getAction()) {

            // The parent is stopped from intercepting only when the image overflows the view, so a
            // fitted image still lets the parent scroll.
            case MotionEvent.ACTION_DOWN: {

                //当图片的宽度大于控件宽度，或高度大于控件高度时，图片即可拖动
                if (rect.width() > getWidth() || rect.height() > getHeight()) {

                    //决定外层布局容器是否禁止拦截ontouch事件，这里我们禁止之
                    getParent().requestDisallowInterceptTouchEvent(true);

                }

            }

            break;

            case MotionEvent.ACTION_MOVE: {

                float xDistance = x - lastFocusX;

                float yDistance = y - lastFocusY;

                //如果控件尚未在移动，且用户手指的移动大于touchSlop，则允许移动。这里是为了防止用户在双击缩放时误触，因为此时用户的手指会多次触摸该控件
                if (!isDragging) {

                    // Once the slop is passed, dragging stays on until the pointer count changes,
                    // which includes the first touch after ACTION_UP.
                    isDragging = exceedsTouchSlop(xDistance, yDistance);

                }

                if (getDrawable() != null && isDragging) {

                    //宽度或者高度小于当前控件尺寸时不允许拖动。如果一个方向上，图片尺寸小于控件尺寸，那么这个方向上不能被移动
                    allowHorizontal = true;

                    allowVertical = true;

                    // On an axis where the image is smaller than the view, the move is dropped and
                    // keepEdgesInView is told to leave that axis alone.
                    if (rect.width() < getWidth()) {

                        xDistance = 0;

                        allowHorizontal = false;

                    }

                    if (rect.height() < getHeight()) {

                        yDistance = 0;

                        allowVertical = false;

                    }

                    imageMatrix.postTranslate(xDistance, yDistance);

                    //边缘回移检测
                    keepEdgesInView();

                    setImageMatrix(imageMatrix);

                }

                // The last focus is updated even before the slop is passed, so the slop test
                // measures each move from the previous event, not from the down point.
                lastFocusX = x;

                lastFocusY = y;

            }

            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                // A zero count makes the next touch register as a pointer change, which resets the
                // focus and the drag state.
                touchPointerCount = 0;

                //手指离开后，恢复外层布局容器对touch事件的拦截
                getParent().requestDisallowInterceptTouchEvent(false);

            }

            break;

        }

        return true;

    }

    private boolean exceedsTouchSlop(float x, float y) {

        // Euclidean distance: moves of 3 and 4 pixels give 5, which must be strictly greater than
        // touchSlop.
        return Math.sqrt(x * x + y * y) > touchSlop;

    }

    /**
     * Animates a double-tap zoom by multiplying the scale by a fixed step each frame around the
     * tap point until it passes targetScale, then snaps exactly onto it. From scale 1 toward 3,
     * 1.07^16 ≈ 2.95 still falls short and 1.07^17 ≈ 3.16 passes, so 17 frames run and a final
     * factor of 3 / 3.16 ≈ 0.95 removes the overshoot.
     */
    class AutoScaleRunnable implements Runnable {

        private float targetScale;

        private float focusX;

        private float focusY;

        /**************************************************************************************

         * 动画每一帧的缩放倍数

         **************************************************************************************/
        private float scaleStep;

        private final float zoomInStep = 1.07f;

        private final float zoomOutStep = 0.93f;

        public AutoScaleRunnable(float targetScale, float focusX, float focusY) {

            this.targetScale = targetScale;

            this.focusX = focusX;

            this.focusY = focusY;

            if (getScale() < targetScale) {

                scaleStep = zoomInStep;

            }

            if (getScale() > targetScale) {

                scaleStep = zoomOutStep;

            }

        }

        @Override
        public void run() {

            imageMatrix.postScale(scaleStep, scaleStep, focusX, focusY);

            centerWithinBounds();

            setImageMatrix(imageMatrix);

            final float currentScale = getScale();

            // The loop continues, 15 ms per frame, while the scale is still on the starting side
            // of the target.
            if ((currentScale < targetScale && scaleStep > 1f) || (currentScale > targetScale && scaleStep < 1f)) {

                postDelayed(this, 15);

            } else {


                float scale = targetScale / currentScale;

                imageMatrix.postScale(scale, scale, focusX, focusY);

                centerWithinBounds();

                setImageMatrix(imageMatrix);

                // The flag is cleared only after the snap, so the next double tap can start a new
                // animation.
                isAnimating = false;

            }

        }

    }
}
