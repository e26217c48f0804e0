/*
 * Renders video on a TextureView and fits the frame to the view through a transform matrix chosen
 * by videoTransMode. Each instance lazily owns one VideoPresenter, which outside
 * FeedDetailActivity is also registered as its surface texture listener at construction.
 * setVideoTransMode only stores the mode and optional rect. applyTransform later picks cover,
 * crop-to-rect, fit-inside or identity and applies it with the reused matrix.
 */
package com.zalmevik.feed.main.player.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.zalmevik.features.feed.main.detail.FeedDetailActivity;

import sd.VideoPresenter;

import app.audio4.KtvPlayer;

/**
 * 视频播放View
 */

public class VideoPlayerTextureView extends SafeTextureView {
    public final String tag = "VideoPlayerTextureView@" + hashCode();

    //1:FIT_INSIDE 2:Zoom&Crop
    public int videoTransMode = 0;
    /**
     * The part of the video, in its native pixel coordinates, that mode 2 centers and fills the
     * view with; null means plain cover.
     */
    public Rect videoRect;
    public final Matrix transformMatrix = new Matrix();

    public VideoPresenter videoPresenter;

    public VideoPlayerTextureView(Context context) {
        super(context);
        setupPresenter();
    }

    public VideoPlayerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPresenter();
    }

    public VideoPlayerTextureView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPresenter();
    }

    public final void setupPresenter() {
        // Inside FeedDetailActivity no presenter is created here and none is set as the surface
        // texture listener; getVideoPresenter still creates one on demand.
        if (getContext() instanceof FeedDetailActivity) {
            return;
        }
        videoPresenter = getVideoPresenter();
        setSurfaceTextureListener(videoPresenter);
    }

    /**
     * videoTransMode
     * 1:FIT_INSIDE 2:Zoom&Crop
     */
    public void setVideoTransMode(int videoTransMode, Rect videoRect) {
        this.videoTransMode = videoTransMode;
        this.videoRect = videoRect;
    }

    /**
     * 封面
     */
    public final void transformCover(float videoWidth, float videoHeight) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder("transformVideo");
        sb.append(" videoW=");
        sb.append(videoWidth);
        sb.append(" videoH=");
        sb.append(videoHeight);
        sb.append(" layoutW=");
        sb.append(viewWidth);
        sb.append(" layoutH=");
        sb.append(viewHeight);
        sb.append(" videoTransMode=");
        sb.append(videoTransMode);
        transformMatrix.reset();
        // The larger ratio makes the video cover the whole view and crops the overflow. For
        // example, a 1080x1920 view with a 1080x1080 video gives max(1, 1.78)=1.78, a centered
        // 1920x1920 frame with its sides cut off.
        float scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
        // Applied to the content last to first: the stretch to view size is undone to native size,
        // then the frame is centered, then it is scaled about the view center.
        transformMatrix.preTranslate((viewWidth - videoWidth) / 2, (viewHeight - videoHeight) / 2);
        transformMatrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight);
        transformMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
        setTransform(transformMatrix);
        postInvalidate();
    }


    public final void transformToRect(float videoWidth, float videoHeight) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0 || videoRect.width() == 0 || videoRect.height() == 0) {
            return;
        }
        transformMatrix.reset();
        float scale = Math.max(viewWidth / videoRect.width(), viewHeight / videoRect.height());
        // Brings the frame back to native size at the origin, then scales so the rect covers the
        // view and moves the rect center to the view center. For example, a 1000x1000 view and a
        // 500x250 rect centered at (400,300) give scale 4 and a translate of (-1100,-700).
        transformMatrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight, 0, 0);
        transformMatrix.postScale(scale, scale, 0, 0);
        transformMatrix.postTranslate(viewWidth / 2 - videoRect.centerX() * scale,
                viewHeight / 2 - videoRect.centerY() * scale);
        setTransform(transformMatrix);
        postInvalidate();
    }

    public final void transformFitInside(float videoWidth, float videoHeight) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder("transformVideo");
        sb.append(" videoW=");
        sb.append(videoWidth);
        sb.append(" videoH=");
        sb.append(videoHeight);
        sb.append(" layoutW=");
        sb.append(viewWidth);
        sb.append(" layoutH=");
        sb.append(viewHeight);
        sb.append(" videoTransMode=");
        sb.append(videoTransMode);
        transformMatrix.reset();
        // The smaller ratio keeps the whole video visible with bars. For a 1080x1920 view and a
        // 1080x1080 video it is min(1, 1.78)=1, leaving the square centered with 420 px above and
        // below.
        float scale = Math.min(viewWidth / videoWidth, viewHeight / videoHeight);
        transformMatrix.preTranslate((viewWidth - videoWidth) / 2, (viewHeight - videoHeight) / 2);
        transformMatrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight);
        transformMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
        setTransform(transformMatrix);
        postInvalidate();
    }

    public final void resetTransform() {
        // The identity matrix shows the video stretched to the view size, which is the TextureView
        // default.
        transformMatrix.reset();
        setTransform(transformMatrix);
        postInvalidate();
    }

    public void applyTransform(float videoWidth, float videoHeight) {
        // With the flag off, no transform is applied and the current one stays.
        if (!KtvPlayer.TRANSFORM_ENABLED) {
            return;
        }
        // Any mode other than 0, 1 or 2 leaves the current transform unchanged.
        switch (videoTransMode) {
            case 2:
                if (videoRect == null) {
                    transformCover(videoWidth, videoHeight);
                } else {
                    transformToRect(videoWidth, videoHeight);
                }
                break;
            case 1:
                transformFitInside(videoWidth, videoHeight);
                break;
            case 0:
                resetTransform();
                break;
        }
    }

    public VideoPresenter getVideoPresenter() {
        if (videoPresenter == null) {
            videoPresenter = new VideoPresenter(this);
        }
        return videoPresenter;
    }
}
