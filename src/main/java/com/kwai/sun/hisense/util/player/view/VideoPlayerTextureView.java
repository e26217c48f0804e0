/*
 * Renders video on a TextureView and fits frames to the view by setting a transform matrix. On
 * creation it makes a VideoPlayerPresenter its surface texture listener. Inside FeedDetailActivity
 * or ScreenRecorderActivity no presenter is created, and getVideoPresenter returns null.
 * setTransMode stores a mode and an optional crop rect, which applyTransform later combines with
 * the video size; applyTransform does nothing unless WhaleMixPlayController.enabled is set. The
 * cover, fit and crop builders reuse one Matrix and are skipped with an error log while the view
 * has no size.
 */
package com.kwai.sun.hisense.util.player.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.recoder.ScreenRecorderActivity;
import com.kwai.sun.hisense.util.player.presenter.VideoPlayerPresenter;
import com.kwai.sun.hisense.util.widget.SafeTextureView;
import com.velbeno.plugin.media.player.WhaleMixPlayController;

public class VideoPlayerTextureView extends SafeTextureView {
    private Rect cropRect;
    private final String tag;
    private VideoPlayerPresenter presenter;
    private int transMode;
    private final Matrix transformMatrix;

    public VideoPlayerTextureView(Context context) {
        super(context);
        this.tag = "VideoPlayerTextureView@" + this.hashCode();
        this.transMode = 0;
        this.transformMatrix = new Matrix();
        // The presenter is created last, after tag, mode and matrix are set, since it receives
        // this view.
        this.setupPresenter();
    }

    public VideoPlayerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tag = "VideoPlayerTextureView@" + this.hashCode();
        this.transMode = 0;
        this.transformMatrix = new Matrix();
        this.setupPresenter();
    }

    public VideoPlayerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tag = "VideoPlayerTextureView@" + this.hashCode();
        this.transMode = 0;
        this.transformMatrix = new Matrix();
        this.setupPresenter();
    }

    private void setupPresenter() {
        if (getContext() instanceof FeedDetailActivity || getContext() instanceof ScreenRecorderActivity) {
            return;
        }
        this.presenter = new VideoPlayerPresenter(this);
        this.setSurfaceTextureListener(this.presenter);
    }

    public VideoPlayerPresenter getVideoPresenter() {
        return this.presenter;
    }

    /**
     * Only stores the values; they take effect at the next applyTransform.
     */
    public void setTransMode(int transMode, Rect cropRect) {
        this.transMode = transMode;
        this.cropRect = cropRect;
    }

    public void applyTransform(float videoW, float videoH) {
        // When the flag is off the matrix is not touched; a mode other than 0, 1 or 2 also leaves
        // the current transform in place.
        if (!WhaleMixPlayController.enabled) return;
        // 0: identity, 1: fit inside the view, 2: fill the view (centred on cropRect when set)
        switch (this.transMode) {
            case 0:
                resetTransform();
                break;
            case 1:
                transformFit(videoW, videoH);
                break;
            case 2:
                if (cropRect == null)
                    transformCover(videoW, videoH);
                else
                    transformCropped(videoW, videoH);
                break;
        }
    }

    /**
     * Treats cropRect as video-pixel coordinates and scales it until it covers the view, then puts
     * the rect's centre at the view centre. Example: view 1080x1920, video 1920x1080, crop
     * 420..1500 by 0..1080. Scale = max(1080/1080, 1920/1080) = 1.78, the crop centre (960, 540)
     * maps to (1706.7, 960), and the translate of (-1166.7, 0) lands it on (540, 960).
     */
    private void transformCropped(float videoW, float videoH) {
        float layoutW = this.getWidth();
        float layoutH = this.getHeight();

        if (layoutW == 0.0F || layoutH == 0.0F || cropRect.width() == 0 || cropRect.height() == 0) {
            Log.e(tag, "transformCroppedVideo not valid");
            return;
        }

        transformMatrix.reset();
        float scale = Math.max(layoutW / (float) cropRect.width(), layoutH / (float) cropRect.height());
        // TextureView stretches the frame to the view by default; this pre-scale undoes that, so
        // the frame takes its own size from the origin.
        transformMatrix.preScale(videoW / layoutW, videoH / layoutH, 0.0F, 0.0F);
        transformMatrix.postScale(scale, scale, 0.0F, 0.0F);
        transformMatrix.postTranslate(layoutW / 2.0F - (float) cropRect.centerX() * scale,
                layoutH / 2.0F - (float) cropRect.centerY() * scale);
        this.setTransform(transformMatrix);
        this.postInvalidate();
    }

    private void transformCover(float videoW, float videoH) {
        float layoutW = this.getWidth();
        float layoutH = this.getHeight();

        if (layoutW != 0.0F && layoutH != 0.0F && videoW != 0.0F && videoH != 0.0F) {
            Log.d(tag, "transformVideo videoW=" + videoW + " videoH=" + videoH + " layoutW=" + layoutW + " layoutH=" + layoutH + " videoTransMode=" + transMode);
            transformMatrix.reset();
            // The max ratio makes the frame cover the view and crops the overflow. Example: view
            // 1080x1920 and video 1920x1080 give scale 1.78, a 3413x1920 frame with its sides cut
            // off.
            float scale = Math.max(layoutW / videoW, layoutH / videoH);
            // Read right to left: the pre-scale undoes the default stretch, the pre-translate
            // centres the native-size frame, and the post-scale about the view centre applies the
            // uniform scale.
            transformMatrix.preTranslate((layoutW - videoW) / 2.0F, (layoutH - videoH) / 2.0F);
            transformMatrix.preScale(videoW / layoutW, videoH / layoutH);
            transformMatrix.postScale(scale, scale, layoutW / 2.0F, layoutH / 2.0F);
            this.setTransform(transformMatrix);
            this.postInvalidate();
        } else {
            Log.e(tag, "transformVideo not valid");
        }
    }

    private void transformFit(float videoW, float videoH) {
        float layoutW = this.getWidth();
        float layoutH = this.getHeight();
        if (layoutW != 0.0F && layoutH != 0.0F && videoW != 0.0F && videoH != 0.0F) {
            Log.d(tag, "transformVideo videoW=" + videoW + " videoH=" + videoH + " layoutW=" + layoutW + " layoutH=" + layoutH + " videoTransMode=" + transMode);
            transformMatrix.reset();
            // The min ratio keeps the whole frame visible with bars. In the same example, scale
            // 0.5625 gives a 1080x607.5 frame centred vertically.
            float scale = Math.min(layoutW / videoW, layoutH / videoH);
            transformMatrix.preTranslate((layoutW - videoW) / 2.0F, (layoutH - videoH) / 2.0F);
            transformMatrix.preScale(videoW / layoutW, videoH / layoutH);
            transformMatrix.postScale(scale, scale, layoutW / 2.0F, layoutH / 2.0F);
            this.setTransform(transformMatrix);
            this.postInvalidate();
        } else {
            Log.e(tag, "transformVideo not valid");
        }
    }


    /**
     * Mode 0 sets the identity matrix, so the frame fills the view as TextureView stretches it.
     */
    private void resetTransform() {
        transformMatrix.reset();
        setTransform(transformMatrix);
        postInvalidate();
    }
}
