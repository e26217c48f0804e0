/*
 * A hand-drawn vertical slider whose progress runs from maxProgress at the top to 0 at the bottom.
 * A thumb bitmap sits between a track segment above it in activeColor and one below it in
 * inactiveColor. Touch input turns the finger's y position into progress, and onDraw turns
 * progress back into thumbY, so progress decides where the thumb is drawn. A press starts a drag
 * only when it lands on the thumb; moves then report progress, and every release jumps the thumb
 * to the finger. Events go to a SlideChangeListener, and the thumb bitmap is recycled on detach
 * and decoded again on attach.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.util8.AppContextHolder;
import app.util8.ImageUtils;
import app.util8.DimenUtils;
import com.kwai.module.component.common.utils.ResourceUtils;

public class CustomVerticalSeekBar extends View {
    /**
     * Set only on a press, by hitTest; moves are ignored unless it is true.
     */
    public boolean dragging;
    public Paint paint;
    /**
     * -1 marks that no size has been seen yet. onSizeChanged replaces it once, and onDraw
     * recomputes it from progress on every frame; hitTest reads that drawn value.
     */
    public int thumbY = -1;
    /**
     * Thumb size in px. Together with viewHeight it fixes the travel of the thumb centre, from
     * bitmapHeight / 2 to viewHeight - bitmapHeight / 2.
     */
    public int bitmapHeight;
    public int bitmapWidth;
    public int viewWidth, viewHeight;
    public int centerX;
    public float touchY, touchX;
    //    进度
    public float progress;
    //    最大进度
    public float maxProgress = 3.0F;

    public Context context;

    /**
     * Sets progress without clamping it and without calling the listener; the thumb moves on the
     * next onDraw.
     */
    public void setProgress(float p) {
        // If PatchProxy reports that it handled the call, the body is skipped. The other guarded
        // methods work the same way, and those that return a value use PatchProxy's result unless
        // it is the PatchProxyResult.class marker.
        if (PatchProxy.isSupport(CustomVerticalSeekBar.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(p), this, CustomVerticalSeekBar.class, "8")) {
            return;
        }

        // Before the first onSizeChanged, viewHeight is still 0, so the measured height is read
        // here for the next draw.
        if (this.viewHeight == 0) {
            this.viewHeight = getMeasuredHeight();
        }

        this.progress = p;
        invalidate();
    }

    /**
     * Runs fadeOutAndHide when executed.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1"))
                return;
            fadeOutAndHide();
        }
    };

    public SlideChangeListener slideListener;
    /**
     * Track thickness in px, derived once in init from trackDp, so changing trackDp later has no
     * effect.
     */
    public int trackWidth;
    public int trackDp = 2;
    /**
     * -1 is opaque white; both track colors stay white until they are set.
     */
    public int activeColor = -1;
    public int inactiveColor = -1;
    public int cornerRadius = 0;
    public Bitmap markBitmap;
    /**
     * onAttachedToWindow decodes this resource again; setThumbBitmap keeps it in step with the
     * bitmap.
     */
    private int thumbResId = R.drawable.mark_lightness;
    public RectF bitmapRect;
    public Paint bitmapPaint;
    /**
     * Holds the most recent fade animator; each fadeOutAndHide call creates a new one.
     */
    public ObjectAnimator alphaAnimator;

    public final String tag = CustomVerticalSeekBar.class.getSimpleName();

    public CustomVerticalSeekBar(Context context) {
        this(context, null, 0);
    }

    public CustomVerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(final Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(CustomVerticalSeekBar.class) && PatchProxy.applyVoidThreeRefs(context, attrs, Integer.valueOf(defStyleAttr), this, CustomVerticalSeekBar.class, "1"))
            return;

        this.context = context;
        this.paint = new Paint();
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setShadowLayer(4.0F, 0.0F, 0.0F, ResourceUtils.getColor(R.color.black40));

        // The thumb size starts as the decoded drawable's natural size, and bitmapRect, which is
        // used for drawing, matches it.
        markBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mark_lightness);
        if (markBitmap != null) {
            bitmapHeight = markBitmap.getHeight();
            bitmapWidth = markBitmap.getWidth();
        } else {
            bitmapHeight = viewWidth;
            bitmapWidth = viewWidth;
        }

        bitmapRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
        // A trackDp of 2 gives 2 px at density 1 or 6 px at density 3.
        trackWidth = DimenUtils.dpToPxInContext(AppContextHolder.getAppContext(), trackDp);
        cornerRadius = DimenUtils.dpToPx(1.0f);

        bitmapPaint = new Paint();
    }

    /**
     * The sizes used for touch mapping, hit testing and drawing (bitmapRect) all change here.
     */
    public void setThumbBitmap(int resId, int size) {
        if (PatchProxy.isSupport(CustomVerticalSeekBar.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(resId), Integer.valueOf(size), this, CustomVerticalSeekBar.class, "2"))
            return;

        // Any size is accepted. drawBitmap with a null source rect scales the whole bitmap into
        // bitmapRect, so a 96 px image given size 48 is drawn at 48 x 48.
        markBitmap = BitmapFactory.decodeResource(getResources(), resId);
        thumbResId = resId;
        bitmapWidth = size;
        bitmapHeight = size;
        bitmapRect.set(0, 0, bitmapWidth, bitmapHeight);
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(CustomVerticalSeekBar.class) && PatchProxy.applyVoidFourRefs(Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh), this, CustomVerticalSeekBar.class, "3"))
            return;

        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();
        // Only the first size sets thumbY to mid-height. Later size changes keep the old value,
        // and onDraw overwrites it from progress anyway.
        if (this.thumbY == -1) {
            this.centerX = this.viewWidth / 2;
            this.thumbY = this.viewHeight / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, CustomVerticalSeekBar.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Raw action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE.
        switch (event.getAction()) {
            case 0:
                this.dragging = hitTest(event);
                if (this.dragging) {
                    notifyStart(this, this.progress);
                }
                this.touchX = event.getX();
                this.touchY = event.getY();
                break;
            case 1:
                this.thumbY = (int) event.getY();
                clampThumbY();
                // This is the inverse of the placement in onDraw. With viewHeight 200,
                // bitmapHeight 40 and maxProgress 3, thumbY 20 gives 3, thumbY 100 gives 3 - 80 /
                // 160 * 3 = 1.5, and thumbY 180 gives 0. viewHeight must exceed bitmapHeight, or
                // the divisor is 0.
                this.progress = (this.maxProgress - (
                        this.thumbY - this.bitmapHeight * 0.5F) /
                        (this.viewHeight - this.bitmapHeight) * this.maxProgress);


                this.touchY = event.getY();
                this.touchX = event.getX();
                // A release reports progress even when no drag started, so a tap anywhere moves
                // the thumb and calls onProgress. notifyStop follows only while dragging is set.
                if (this.slideListener != null) {
                    this.slideListener.onProgress(this, this.progress);
                }
                invalidate();
                if (this.dragging) {
                    notifyStop(this, this.progress);
                }
                break;
            case 2:
                if (this.dragging) {
                    this.thumbY = (int) event.getY();
                    clampThumbY();
                    this.progress = (this.maxProgress - (
                            this.thumbY - this.bitmapHeight * 0.5F) /
                            (this.viewHeight - this.bitmapHeight) * this.maxProgress);


                    this.touchY = event.getY();
                    this.touchX = event.getX();

                    notifyProgress(this, this.progress);
                    invalidate();
                }
                break;
        }


        // Every action is consumed, so a press that misses the thumb still receives the rest of
        // its gesture.
        return true;
    }

    /**
     * Snapping runs before the range clamp. With height 200, any thumbY from 86 to 114 becomes
     * 100, and the result is then limited to [bitmapHeight / 2, viewHeight - bitmapHeight / 2].
     */
    public final void clampThumbY() {
        if (PatchProxy.applyVoid(null, this, CustomVerticalSeekBar.class, "5"))
            return;

        // snap to the middle when close to it
        if (this.thumbY > getHeight() / 2 - 15 && this.thumbY < getHeight() / 2 + 15) {
            this.thumbY = getHeight() / 2;
        }

        if (this.thumbY <= this.bitmapHeight / 2) {
            this.thumbY = this.bitmapHeight / 2;
        } else if (this.thumbY >= this.viewHeight - this.bitmapHeight / 2) {
            this.thumbY = this.viewHeight - this.bitmapHeight / 2;
        }
    }

    /**
     * The hit box has the thumb bitmap's size, centred on viewWidth / 2 and thumbY, with its edges
     * included. With viewWidth 60 and bitmapWidth 40, x must lie in [10, 50].
     */
    public final boolean hitTest(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, CustomVerticalSeekBar.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return (event.getX() >= this.viewWidth / 2.0F - this.bitmapWidth / 2.0F &&
                event.getX() <= this.viewWidth / 2.0F + this.bitmapWidth / 2.0F &&
                event.getY() >= this.thumbY - this.bitmapHeight / 2.0F &&
                event.getY() <= this.thumbY + this.bitmapHeight / 2.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, CustomVerticalSeekBar.class, "7"))
            return;

        // Maps progress back to the thumb's centre line. With the numbers used in onTouchEvent,
        // progress 1.5 gives 20 + 1.5 * 160 / 3 = 100. maxProgress must not be 0.
        this.thumbY = (int) (this.bitmapHeight * 0.5F + (this.maxProgress - this.progress) * (this.viewHeight - this.bitmapHeight) / this.maxProgress);

        this.paint.setColor(this.activeColor);
        // The active part runs from the top end of travel to the thumb's upper edge. It is skipped
        // when that length is not positive, as when the thumb sits near the top.
        if (this.bitmapRect.height() / 2.0F < this.thumbY - this.bitmapRect.height() / 2.0F) {
            // drawRoundRect with float coordinates needs API 21; older versions get square
            // corners.
            if (Build.VERSION.SDK_INT >= 21) {
                canvas.drawRoundRect(this.viewWidth / 2.0F - this.trackWidth / 2.0F, this.bitmapRect.height() / 2.0F, this.viewWidth / 2.0F + this.trackWidth / 2.0F, this.thumbY - this.bitmapRect.height() / 2.0F, this.cornerRadius, this.cornerRadius, this.paint);
            } else {
                canvas.drawRect(this.viewWidth / 2.0F - this.trackWidth / 2.0F, this.bitmapRect.height() / 2.0F, this.viewWidth / 2.0F + this.trackWidth / 2.0F, this.thumbY - this.bitmapRect.height() / 2.0F, this.paint);
            }
        }

        this.paint.setColor(this.inactiveColor);
        // The inactive part starts at the thumb's lower edge, so the bitmap fills exactly the
        // space between the two segments.
        if (this.thumbY + this.bitmapRect.height() / 2.0F < this.viewHeight - this.bitmapRect.height() / 2.0F) {
            if (Build.VERSION.SDK_INT >= 21) {
                canvas.drawRoundRect(this.viewWidth / 2.0F - this.trackWidth / 2.0F, this.thumbY + this.bitmapRect.height() / 2.0F, this.viewWidth / 2.0F + this.trackWidth / 2.0F, this.viewHeight - this.bitmapRect.height() / 2.0F, this.cornerRadius, this.cornerRadius, this.paint);
            } else {
                canvas.drawRect(this.viewWidth / 2.0F - this.trackWidth / 2.0F, this.thumbY + this.bitmapRect.height() / 2.0F, this.viewWidth / 2.0F + this.trackWidth / 2.0F, this.viewHeight - this.bitmapRect.height() / 2.0F, this.paint);
            }
        }

        // The translation puts bitmapRect, which starts at 0,0, with its centre at (viewWidth / 2,
        // thumbY); restore undoes the translation.
        canvas.save();
        canvas.translate(this.viewWidth / 2.0F - this.bitmapRect.width() / 2.0F, this.thumbY - this.bitmapRect.height() / 2.0F);
        // The thumb is drawn only when ImageUtils.isBitmapValid accepts the bitmap.
        if (ImageUtils.isBitmapValid(this.markBitmap)) {
            canvas.drawBitmap(this.markBitmap, null, this.bitmapRect, this.bitmapPaint);
        }
        canvas.restore();
        super.onDraw(canvas);
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.slideListener = listener;
    }

    /**
     * Does not rescale progress or redraw; the thumb moves at the next onDraw. Progress 1.5 sits
     * at mid-travel with a max of 3, but at the top with a max of 1.5.
     */
    public void setMaxProgress(float maxProgressNum) {
        this.maxProgress = maxProgressNum;
    }

    public float getMaxProgress() {
        return this.maxProgress;
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Fades alpha from 1 to 0 over 300 ms, then sets the view GONE.
     */
    public void fadeOutAndHide() {
        if (PatchProxy.applyVoid(null, this, CustomVerticalSeekBar.class, "16"))
            return;

        this.alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0F, 0.0F});
        this.alphaAnimator.setDuration(300L);
        this.alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1"))
                    return;
                // 8 is View.GONE. Alpha stays at 0, so showing the view again also needs its alpha
                // restored.
                CustomVerticalSeekBar.this.setVisibility(8);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.alphaAnimator.start();
    }


    /**
     * All three notify methods skip the call when no listener is set.
     */
    public final void notifyProgress(CustomVerticalSeekBar seekBar, float progress) {
        if (PatchProxy.isSupport(CustomVerticalSeekBar.class) && PatchProxy.applyVoidTwoRefs(seekBar, Float.valueOf(progress), this, CustomVerticalSeekBar.class, "18"))
            return;

        if (this.slideListener != null) {
            this.slideListener.onProgress(seekBar, progress);
        }
    }

    public final void notifyStart(CustomVerticalSeekBar seekBar, float progress) {
        if (PatchProxy.isSupport(CustomVerticalSeekBar.class) && PatchProxy.applyVoidTwoRefs(seekBar, Float.valueOf(progress), this, CustomVerticalSeekBar.class, "17"))
            return;

        if (this.slideListener != null) {
            this.slideListener.onStart(seekBar, progress);
        }
    }

    public final void notifyStop(CustomVerticalSeekBar seekBar, float progress) {
        if (PatchProxy.isSupport(CustomVerticalSeekBar.class) && PatchProxy.applyVoidTwoRefs(seekBar, Float.valueOf(progress), this, CustomVerticalSeekBar.class, "19"))
            return;

        if (this.slideListener != null) {
            this.slideListener.onStop(seekBar, progress);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, CustomVerticalSeekBar.class, "9"))
            return;

        // A recycled bitmap cannot be drawn. A view that is attached again gets a fresh one from
        // onAttachedToWindow.
        if (markBitmap != null) {
            markBitmap.recycle();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a bitmap recycled by onDetachedFromWindow is decoded again, from thumbResId.
        // bitmapRect keeps any size given to setThumbBitmap.
        if (markBitmap != null && markBitmap.isRecycled()) {
            markBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        }
    }

    /**
     * onStart comes on a press that hits the thumb. onProgress comes on each move while dragging
     * and on every release. onStop comes on a release while dragging is set.
     */
    public static interface SlideChangeListener {
        void onProgress(CustomVerticalSeekBar seekBar, float progress);

        void onStart(CustomVerticalSeekBar seekBar, float progress);

        void onStop(CustomVerticalSeekBar seekBar, float progress);
    }
}
