package com.kwai.sun.hisense.ui.view.trimvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop page's trimmer: the adapter's thumbnails in one strip across the width, two handles that
 * select a range of frames (0 to getOriginCount() - 1, one every getFrameInterval() ms) and a
 * progress line. Dragging a handle reports its frame; letting go reports the range in ms. A drag
 * anywhere else seeks, in seconds.
 */
public class VideoTrimmer extends View {
    private static final int HANDLE_WIDTH_DP = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect tile = new Rect();
    private FrameAdapter frameAdapter;
    private SeekListener seekListener;
    private RangeSelectListener rangeSelectListener;
    private int duration;
    private int startFrame;
    private int endFrame;
    private float progress;
    /** What the finger holds: 0 nothing, 1 the start handle, 2 the end handle, 3 the progress. */
    private int dragging;

    public VideoTrimmer(Context context) {
        this(context, null);
    }

    public VideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameAdapter(FrameAdapter frameAdapter) {
        this.frameAdapter = frameAdapter;
        setSelectedRange(0, getFrameCount() - 1);
    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setRangeSelectListener(RangeSelectListener rangeSelectListener) {
        this.rangeSelectListener = rangeSelectListener;
    }

    /** The video's length in ms. */
    public void setDuration(int duration) {
        this.duration = duration;
        invalidate();
    }

    public void setSelectedRange(int startFrame, int endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        invalidate();
    }

    /** The playing position in seconds. */
    public void setVideoProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** The start handle's x in px. */
    public int getStartThumbPosition() {
        return frameToX(startFrame);
    }

    /** The end handle's x in px. */
    public int getEndThumbPosition() {
        return frameToX(endFrame);
    }

    private int getFrameCount() {
        return frameAdapter == null ? 0 : frameAdapter.getOriginCount();
    }

    private int frameToX(int frame) {
        int count = getFrameCount();
        return count <= 1 ? 0 : (int) ((long) frame * getWidth() / (count - 1));
    }

    private int xToFrame(float x) {
        int count = getFrameCount();
        int frame = getWidth() == 0 ? 0 : Math.round(x * (count - 1) / getWidth());
        return Math.max(0, Math.min(count - 1, frame));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (frameAdapter != null && frameAdapter.getWidth() > 0 && frameAdapter.getCount() > 0) {
            int tiles = (width + frameAdapter.getWidth() - 1) / frameAdapter.getWidth();
            for (int i = 0; i < tiles; i++) {
                Bitmap frame = frameAdapter.getFrame(i * frameAdapter.getCount() / tiles);
                if (frame != null) {
                    tile.set(i * frameAdapter.getWidth(), 0, (i + 1) * frameAdapter.getWidth(), height);
                    canvas.drawBitmap(frame, null, tile, paint);
                }
            }
        }
        int left = getStartThumbPosition();
        int right = getEndThumbPosition();
        int handle = (int) (HANDLE_WIDTH_DP * getResources().getDisplayMetrics().density);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, left, height, paint);
        canvas.drawRect(right, 0, width, height, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(left, 0, left + handle, height, paint);
        canvas.drawRect(right - handle, 0, right, height, paint);
        if (duration > 0) {
            float x = progress * 1000 * width / duration;
            paint.setColor(Color.WHITE);
            canvas.drawRect(x - 1, 0, x + 1, height, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getFrameCount() == 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int handle = (int) (HANDLE_WIDTH_DP * 2 * getResources().getDisplayMetrics().density);
                if (Math.abs(x - getStartThumbPosition()) <= handle) {
                    dragging = 1;
                } else if (Math.abs(x - getEndThumbPosition()) <= handle) {
                    dragging = 2;
                } else {
                    dragging = 3;
                }
                if (dragging == 3) {
                    if (seekListener != null) {
                        seekListener.onSeekStart();
                    }
                } else if (rangeSelectListener != null) {
                    rangeSelectListener.onPressed();
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(x);
                if (dragging == 3) {
                    if (seekListener != null) {
                        seekListener.onSeekEnd();
                    }
                } else if (rangeSelectListener != null) {
                    long interval = frameAdapter.getFrameInterval();
                    rangeSelectListener.onRangeSelected(startFrame * interval, endFrame * interval,
                            startFrame, endFrame, false, true);
                    rangeSelectListener.onPressEnd();
                }
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        int frame = xToFrame(x);
        if (dragging == 3) {
            float seconds = Math.max(0, Math.min(getWidth(), x)) * duration / 1000f / Math.max(1, getWidth());
            setVideoProgress(seconds);
            if (seekListener != null) {
                seekListener.onPositionChange(seconds);
            }
            return;
        }
        if (dragging == 1 && frame != startFrame) {
            setSelectedRange(Math.min(frame, endFrame), endFrame);
            if (rangeSelectListener != null) {
                rangeSelectListener.onStartFrameChange(startFrame);
                rangeSelectListener.onRangeChange(startFrame, endFrame);
            }
        } else if (dragging == 2 && frame != endFrame) {
            setSelectedRange(startFrame, Math.max(frame, startFrame));
            if (rangeSelectListener != null) {
                rangeSelectListener.onEndFrameChange(endFrame);
                rangeSelectListener.onRangeChange(startFrame, endFrame);
            }
        }
    }
}
