/*
 * Draws one video clip as a horizontal strip of thumbnails whose width is the clip duration in
 * seconds times THUMB_WIDTH. bindData sizes the view and creates or rezooms a VideoThumbnailSource
 * for the clip's millisecond range; attaching, resizing and trimming call updateThumbnailRange,
 * which turns the visible pixels into a time window for that source. The source calls back through
 * onFrameResult to invalidate, and onDraw places each ready frame by its timestamp. Trimming needs
 * startDrag first, because setLeftPadding and setRightPadding derive new times from the snapshot
 * it takes.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;
import com.velbeno.utility.TextUtils;

import java.util.List;

import app.thumbnail.Frame2;
import app.thumbnail.ThumbnailSource;
import app.thumbnail.ThumbnailManager;

import app.util8.ImageUtils;
import com.kwai.module.component.common.utils.ResourceUtils;

import app.editor.scroll.TimelineConfig;

import app.util6.AppContextHolder;

import display.ScreenUtils;

/**
 * 新UI 下的轨道模式
 * 缩略图 加载和消费分离
 */
public class VideoFrameTrack extends View implements VideoThumbnailSource.Callback2 {
    /**
     * THUMB_WIDTH acts as pixels per second of clip time; every time and pixel conversion below
     * scales by it.
     */
    public static final int THUMB_WIDTH = TimelineConfig.INSTANCE.getVideoFrameWidth();
    public static final int THUMB_HEIGHT = TimelineConfig.INSTANCE.getTrackHeight();

    public static final int BORDER_WIDTH = ScreenUtils.dpToPx(8.0F);
    public static final int MIN_WIDTH = ScreenUtils.dpToPx(30.0F);

    public static final String TAG = "VideoFrameTrack";

    /**
     * Trim-handle offsets in pixels, measured from the snapshot in lastDragData; zero means that
     * edge is unchanged.
     */
    public float leftPadding = 0;
    public float rightPadding = 0;
    public boolean dragging;
    /**
     * Copy of trackData taken by startDrag; trims are computed from it, so repeated padding
     * updates replace rather than accumulate.
     */
    public VideoTrackData lastDragData;

    public VideoTrackData trackData;

    public Rect visibleRect = new Rect();
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();
    public VideoThumbnailSource thumbnailHolder;

    /**
     * Pixels equal to the screen's short side, added to the right of the visible rectangle when
     * requesting thumbnails.
     */
    public int trackPadding = ScreenUtils.getScreenShortSide();

    public VideoFrameTrack(Context context) {
        this(context, null);
    }

    public VideoFrameTrack(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A fixed 1000 ms handed lazily to each VideoThumbnailSource.
     */
    public static Long getDefaultDurationMs() {
        return (long) 1000;
    }

    public VideoFrameTrack(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bounds.set(10, 10, 10 + MIN_WIDTH, 20 + BORDER_WIDTH);
        borderPaint.setColor(ResourceUtils.getColor(R.color.black_50));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(20);

        offsetX = -trackPadding;
        baseOffset = trackPadding;
    }

    /**
     * Active only while some part of the view is on screen, as reported by getLocalVisibleRect.
     */
    @Override
    public boolean isActive() {
        return getLocalVisibleRect(visibleRect);
    }

    /**
     * Redraws only on success; the timestamp is not needed because onDraw asks the source for all
     * visible frames.
     */
    @Override
    public void onFrameResult(boolean ok, long ts) {
        LogManager.getTaggedLogger(TAG).setTag("onThumbnailArrive");
        if (ok) {
            invalidate();
        }
    }

    /**
     * Width is clipDuration times THUMB_WIDTH, e.g. 2.5 s at a THUMB_WIDTH of 100 gives 250 px.
     * The existing source is kept unless a previous non-empty path differs from the new one; then
     * its bitmaps are cleared and a new source is built.
     */
    public void bindData(VideoTrackData trackData) {
        String lastPath = "";
        if (this.trackData != null) {
            lastPath = this.trackData.path;
        }
        this.trackData = trackData;
        setLayoutParams(new LinearLayout.LayoutParams((int) (trackData.clipDuration * THUMB_WIDTH), THUMB_HEIGHT));

        boolean dirty = false;
        if (!TextUtils.isEmpty(lastPath)
                && !TextUtils.equals(lastPath, this.trackData.path)
                && thumbnailHolder != null) {
            new StringBuilder().append("bindData lastPath->").append(lastPath).append("; path=").append(this.trackData.path);
            dirty = true;
            thumbnailHolder.clearBitmap();
            thumbnailHolder = null;
        }

        if (thumbnailHolder == null) {
            thumbnailHolder = new VideoThumbnailSource(
                    this.trackData.path,
                    secondsToMs(this.trackData.clipStartTime),
                    secondsToMs(this.trackData.clipStartTime + this.trackData.clipDuration),
                    THUMB_WIDTH, THUMB_HEIGHT, this,
                    () -> getDefaultDurationMs());

            // Only a source that replaces an earlier one gets a visible range here; a first bind
            // relies on onAttachedToWindow and onSizeChanged, which both call
            // updateThumbnailRange.
            if (dirty) {
                updateThumbnailRange();
            }

            new StringBuilder().append("ThumbnailHolder == ").append(thumbnailHolder).append("; path=").append(thumbnailHolder.getPath());
        } else {
            // Same video: the window moves to the new clip range without clearing bitmaps.
            thumbnailHolder.setZoom(secondsToMs(this.trackData.clipStartTime),
                    secondsToMs(this.trackData.clipStartTime + this.trackData.clipDuration));
        }
    }

    /**
     * Takes milliseconds: 1500 ms gives 1.5 times THUMB_WIDTH, truncated to int.
     */
    public final int msToPixels(double time) {
        return (int) (THUMB_WIDTH * (time / 1000D));
    }

    /**
     * 重置pad和拖拽状态
     */
    public void resetDrag() {
        dragging = false;
        leftPadding = 0;
        rightPadding = 0;
    }

    /**
     * 获取右边界（绝对坐标）
     */
    public float computeRightBound(float offset) {
        // Offset plus the pixels of video after the clip end plus the clip width; e.g.
        // originDuration 10, start 2, duration 3, THUMB_WIDTH 100, offset 0 gives 500 + 300 = 800.
        // While dragging, the snapshot's bound is also computed and the larger wins, so the edge
        // never moves left of where the drag began.
        float right = (float) ((trackData.originDuration - (trackData.clipStartTime + trackData.clipDuration)) * THUMB_WIDTH + offset + getShowWidth());
        if (dragging && lastDragData != null) {
            // 计算保持不动的右边界
            float fixBound = (float) ((lastDragData.originDuration - (lastDragData.clipStartTime + lastDragData.clipDuration)) * THUMB_WIDTH
                    + offset + lastDragData.clipDuration * THUMB_WIDTH);
            return Math.max(fixBound, right);
        }
        return right;
    }

    public ThumbnailSource getConsumer() {
        return thumbnailHolder;
    }

    public VideoTrackData getData() {
        return trackData;
    }

    @SuppressLint("DefaultLocale")
    public String getDuration() {
        // One decimal place, e.g. 2.46 becomes "2.5s".
        return String.format("%.1fs", trackData.clipDuration);
    }

    @NonNull
    public Bitmap getFirstBitmap() {
        // Falls back to the bg_gif_default drawable when the source has no bitmap yet.
        Bitmap bitmap =  thumbnailHolder.getBitmap();
        if (bitmap == null) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.bg_gif_default);
            bitmap = ImageUtils.drawableToBitmap2(drawable);
        }
        return bitmap;
    }

    public VideoTrackData getLastDragData() {
        return lastDragData;
    }

    // 默认展示宽度
    public int getShowWidth() {
        return (int) (trackData.clipDuration * THUMB_WIDTH);
    }

    public double getStartTime() {
        return trackData.clipStartTime;
    }

    public int getThumbnailItemHeight() {
        return THUMB_HEIGHT;
    }

    public int getThumbnailItemWidth() {
        // A full THUMB_WIDTH per thumbnail, except clips under 1 s, which get a width scaled to
        // their length, e.g. 0.4 s gives 0.4 times THUMB_WIDTH.
        return trackData.clipDuration >= 1 ? THUMB_WIDTH : (int)(THUMB_WIDTH * trackData.clipDuration);
    }

    /**
     * 获取左边界（绝对坐标）
     */
    public float computeOffsetX(float offset) {
        // Offset minus the pixels trimmed from the start, e.g. offset 500, clipStartTime 2 and
        // THUMB_WIDTH 100 give 300. While dragging the smaller of current and snapshot is used, so
        // the edge never moves right of where the drag began.
        float left = (float) (offset - trackData.clipStartTime * THUMB_WIDTH);
        if (dragging && lastDragData != null) {
            float drawLeft = (float) (offset - lastDragData.clipStartTime * THUMB_WIDTH);
            return Math.min(left, drawLeft);
        }
        return left;
    }

    public final void preloadFirstFrame() {
        LogManager.getTaggedLogger(TAG).setTag("preloadFirstFrame");
        if (thumbnailHolder != null) {
            thumbnailHolder.requestLoad();
        }
    }

    public void startDrag() {
        // Must precede setLeftPadding or setRightPadding, which read lastDragData.
        lastDragData = trackData.copy();
        dragging = true;
    }

    public final void updateThumbnailRange() {
        LogManager.getTaggedLogger(TAG).setTag("update");
        // No part on screen means no range to request.
        if (!getLocalVisibleRect(visibleRect)) {
            return;
        }

        int visibleLeft = visibleRect.left;
        // Extending the right edge by trackPadding also requests frames beyond the screen edge.
        int visibleRight = visibleRect.right + trackPadding;

        new StringBuilder().append("update-> visibleLeft=").append(visibleLeft).append(";visibleRight=").append(visibleRight)
                .append(";clipStart=").append(thumbnailHolder.getScale()).append("; for index=").append(trackData.index);

        // 可见区域换算成视频内的毫秒时间，结尾不超过视频总时长
        double visibleRangeStart = pixelToMs(visibleLeft) + thumbnailHolder.getScale();
        // Example: visible pixels 0 to 300, padding included, with THUMB_WIDTH 100 and a getScale
        // of 2000 give 2000 to 5000 ms before the cap.
        double visibleRangeEnd = Math.min(pixelToMs(visibleRight) + thumbnailHolder.getScale(), trackData.originDuration * 1000);
        thumbnailHolder.updateVisibleRange(visibleRangeStart, visibleRangeEnd);
        invalidate();
    }

    /**
     * A left trim moves the start forward and shortens the duration by the same seconds, keeping
     * the clip end fixed; e.g. snapshot start 1.0, duration 4.0, leftPadding 50 at THUMB_WIDTH 100
     * give start 1.5, duration 3.5. A right trim changes only the duration. Both start from
     * lastDragData, so paddings are absolute offsets from the start of the drag.
     */
    public final void updateTimeFromPadding() {
        if (leftPadding != 0) {
            double dit = leftPadding / (THUMB_WIDTH * 1d);
            trackData.clipStartTime = lastDragData.clipStartTime + dit;
            trackData.clipDuration = lastDragData.clipDuration - dit;
        }

        if (rightPadding != 0) {
            double dit = (rightPadding / (THUMB_WIDTH * 1d));
            trackData.clipDuration = lastDragData.clipDuration + dit;
        }
        new StringBuilder().append("updateTime->").append(trackData.clipStartTime).append(",").append(trackData.clipDuration);
    }

    /**
     * Inverse of msToPixels: THUMB_WIDTH pixels equal 1000 ms.
     */
    public final double pixelToMs(int pixel) {
        return ((pixel * 1000d) / THUMB_WIDTH);
    }

    public final double secondsToMs(double time) {
        return time * 1000D;
    }

    /**
     * Once attached the view can have a visible rectangle, so the window is set and loading starts
     * here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogManager.getTaggedLogger(TAG).debug("onAttachedToWindow");
        updateThumbnailRange();
        preloadFirstFrame();
    }

    /**
     * Bitmaps are released, but the source object is kept for a later bindData or reattach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogManager.getTaggedLogger(TAG).debug("onDetachedFromWindow");
        if (thumbnailHolder != null) {
            thumbnailHolder.clearBitmap();
        }
    }


    /**
     * The destination rectangle's vertical span follows the view height, while onDraw sets only
     * left and right; a resize changes the visible area, so the range is recomputed.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dstRect.top = 0;
        dstRect.bottom = h;
        updateThumbnailRange();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        if (thumbnailHolder == null) {
            if (AppContextHolder.isDebuggable()) {
                throw new IllegalStateException("Whats wrong !!!");
            }
            return;
        }
        canvas.clipRect(0, 0, getWidth(), getHeight());
        List<Frame2> list = thumbnailHolder.getDrawListForVisible();

        LogManager.getTaggedLogger(TAG).setTag("onDraw list= " + list.size());
        for (Frame2 item : list) {
            // Left is the frame timestamp minus getScale, in pixels; e.g. timestamp 3000, getScale
            // 2000 and THUMB_WIDTH 100 give 100.
            int left = msToPixels((long) (item.getTimestampMs() - thumbnailHolder.getScale()));
            LogManager.getTaggedLogger(TAG).setTag("onDraw draw item timestamp = " + item.getTimestampMs() + "; left=" + left);

            srcRect.left = 0;
            srcRect.top = 0;
            srcRect.right = item.getBitmap().getWidth();
            srcRect.bottom = item.getBitmap().getHeight();

            dstRect.left = left;
            dstRect.right = left + THUMB_WIDTH;
            // Scales only when the bitmap differs from the THUMB_WIDTH by view-height slot;
            // otherwise draws unscaled at its top-left.
            if (srcRect.width() != dstRect.width()
                    || srcRect.height() != dstRect.height()) {
                canvas.drawBitmap(item.getBitmap(),
                        srcRect,
                        dstRect,
                        bitmapPaint);
            } else {
                canvas.drawBitmap(item.getBitmap(),
                        dstRect.left,
                        dstRect.top,
                        bitmapPaint);
            }
        }
        canvas.restore();
    }

    public int cacheCount;

    public RectF bounds = new RectF();
    public Rect drawRect = new Rect();
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint;

    public int offsetX;
    public int baseOffset;

    /**
     * Order matters: times are updated from the padding, then the width is taken from the new
     * duration, then the source is rezoomed and the range refreshed. Needs startDrag and the
     * LinearLayout.LayoutParams set by bindData.
     */
    public void setLeftPadding(float leftPadding) {
        dragging = true;
        this.leftPadding = leftPadding;
        updateTimeFromPadding();
        LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) getLayoutParams());
        lp.width = getShowWidth();
        new StringBuilder().append("setLeftPadding->").append(lp.width);
        setLayoutParams(lp);
        thumbnailHolder.setZoom(secondsToMs(trackData.clipStartTime), secondsToMs(trackData.clipStartTime + trackData.clipDuration));
        updateThumbnailRange();
        LogManager.debug("updateOnClip left="+getLeft()+"width="+getWidth()+" measureW="+getMeasuredWidth());
    }

    /**
     * Same sequence as setLeftPadding; the start time is unchanged, so only the width and the end
     * of the zoom window move.
     */
    public void setRightPadding(float rightPadding) {
        dragging = true;
        this.rightPadding = rightPadding;
        updateTimeFromPadding();
        LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) getLayoutParams());
        lp.width = getShowWidth();
        new StringBuilder().append("setRightPadding->").append(lp.width);
        setLayoutParams(lp);
        thumbnailHolder.setZoom(secondsToMs(trackData.clipStartTime), secondsToMs(trackData.clipStartTime + trackData.clipDuration));
        updateThumbnailRange();
    }

    /**
     * Needs bindData first, so that getConsumer returns a source for the manager and
     * preloadFirstFrame has something to load.
     */
    public void setVideoThumbnailManager(ThumbnailManager manager) {
        manager.setSource(getConsumer());

        preloadFirstFrame();
    }
}
