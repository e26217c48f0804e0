/*
 * Seek bar shown and touched vertically, filling from the bottom, by running the stock horizontal
 * SeekBar on swapped dimensions. Measuring and size changes swap width and height before the base
 * class sees them, and onDraw rotates the canvas so the horizontal drawing appears vertical.
 * Touches are turned into progress directly from the y coordinate. During a gesture, the thumb
 * switches between the pressed and normal drawables.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.HisenseApplication;

public class SoundVerticalSeekBar extends SeekBar {

    private Drawable thumbDrawable;

    private Drawable thumbPressedDrawable;

    public SoundVerticalSeekBar(Context context) {
        super(context);
        this.initDrawables();
    }
    public SoundVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initDrawables();
    }
    public SoundVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initDrawables();
    }
    // Width and height are swapped because the bar is drawn rotated.
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(h, w, oldh, oldw);
    }
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if horizontal with the specs swapped, then swaps the result back so the view
        // comes out tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and shifting by -height maps the base class's left-to-right
        // track onto bottom-to-top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    private void initDrawables() {
        Log.e("devtrace998", " aaaa66666666aaaaaa");
        // Loaded from the application context, not from this view's context, so both images exist
        // before any touch.
        thumbDrawable = ContextCompat.getDrawable(HisenseApplication.getInstance(), R.drawable.seekbar_thumb);
        thumbPressedDrawable = ContextCompat.getDrawable(HisenseApplication.getInstance(), R.drawable.seekbar_thumb_pressed);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume the touch.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Progress is y measured up from the bottom: max 100, height 400 and y 100 give
                // 100 - 25 = 75. Touches beyond the ends are clamped by setProgress.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setThumb(thumbPressedDrawable);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setThumb(thumbDrawable);
                }
                setProgress(progress);
                Log.i("Progress",getProgress()+"");
                // Re-runs the swapped size handling so the base class places the thumb for the new
                // progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                setThumb(thumbDrawable);
                break;
        }
        // While enabled, every event is consumed, including actions not handled above.
        return true;
    }
    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // Same relayout for progress set in code, so the thumb moves without a touch.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        Log.i("devtraceaaa",getProgress()+"");
    }

}
