package com.zalmevik.framework.common.ui.ui.view.seekBar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The app's horizontal seek bar: a track, the filled part up to the thumb, and a thumb bitmap
 * centred on thumbCenterX. The value runs from 0 to max; dragging reports start, every change and
 * stop to the listener. Subclasses replace the thumb through getThumbThumbBitmap and may move it
 * in updateThumbRect.
 */
public class HisenceSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(HisenceSeekBar seekBar, int progress, float progressFloat, boolean fromUser);

        void onStartTrackingTouch(HisenceSeekBar seekBar, int progress, float progressFloat, boolean fromUser);

        void onStopTrackingTouch(HisenceSeekBar seekBar, int progress, float progressFloat, boolean fromUser);
    }

    private static final int TRACK_COLOR = Color.parseColor("#4DFFFFFF");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF5A5F");
    private static final int THUMB_COLOR = Color.WHITE;
    private static final int THUMB_BORDER_COLOR = Color.parseColor("#FF5A5F");

    protected Bitmap thumbBitmap;
    protected Rect thumbSrcRect = new Rect();
    protected Rect thumbDstRect = new Rect();
    /** x of the thumb's centre, in view pixels. */
    protected float thumbCenterX;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackHeight;
    private float max = 100f;
    private float progress;
    private OnProgressChangedListener onProgressChangedListener;

    public HisenceSeekBar(Context context) {
        this(context, null);
    }

    public HisenceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HisenceSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackHeight = dp(3f);
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
        progressPaint.setStrokeWidth(trackHeight);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbBitmap = getThumbThumbBitmap();
    }

    /** The thumb picture; also sets thumbSrcRect to the whole bitmap. */
    public Bitmap getThumbThumbBitmap() {
        int size = Math.round(dp(16f));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(THUMB_BORDER_COLOR);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - dp(2f), paint);
        thumbSrcRect = new Rect(0, 0, size, size);
        thumbDstRect = new Rect(0, 0, size, size);
        return bitmap;
    }

    /** Places thumbCenterX at the current value and centres the thumb on it. */
    public void updateThumbRect() {
        thumbCenterX = xForProgress(progress);
        int halfWidth = thumbBitmap.getWidth() / 2;
        int top = (getHeight() - thumbBitmap.getHeight()) / 2;
        thumbDstRect = new Rect((int) thumbCenterX - halfWidth, top,
                (int) thumbCenterX + halfWidth, top + thumbBitmap.getHeight());
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max > 0 ? max : 1f;
        setProgressInternal(Math.min(progress, this.max), false);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setProgress(float progress) {
        setProgressInternal(Math.max(0f, Math.min(progress, max)), false);
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.onProgressChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.max(thumbBitmap.getHeight(), Math.round(trackHeight))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateThumbRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, trackPaint);
        canvas.drawLine(trackStart(), centerY, thumbCenterX, centerY, progressPaint);
        canvas.drawBitmap(thumbBitmap, thumbSrcRect, thumbDstRect, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onStartTrackingTouch(this, getProgress(), progress, true);
                }
                setProgressInternal(progressForX(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressInternal(progressForX(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setProgressInternal(progressForX(event.getX()), true);
                    performClick();
                }
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onStopTrackingTouch(this, getProgress(), progress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void setProgressInternal(float value, boolean fromUser) {
        boolean changed = value != progress;
        progress = value;
        updateThumbRect();
        invalidate();
        if (changed && onProgressChangedListener != null) {
            onProgressChangedListener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumbBitmap.getWidth() / 2f;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbBitmap.getWidth() / 2f;
    }

    private float xForProgress(float value) {
        return trackStart() + (trackEnd() - trackStart()) * (value / max);
    }

    private float progressForX(float x) {
        float length = trackEnd() - trackStart();
        if (length <= 0) {
            return progress;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - trackStart()) / length));
        return fraction * max;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
