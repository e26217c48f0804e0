/*
 * Shows video on a SafeTextureView and maps each frame onto the view through a Matrix chosen by
 * transMode. setTransMode stores the mode and an optional crop rectangle, and transformVideo later
 * applies identity, fit-center, centered crop fill or rectangle crop; each transform that passes
 * its size checks resets the shared transformMatrix, hands it to setTransform and posts an
 * invalidate. The view also owns the VideoPlayerPresenter, created lazily by getVideoPresenter and
 * registered as surface texture listener in setup except inside FeedDetailActivity or
 * AiFeedPreviewActivity.
 */
package com.zalmevik.features.feed.main.player.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.features.feed.module.aifeed.ui.AiFeedPreviewActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.feed.video.VideoPlayerPresenter;

import player.WhalePlayer;

public class VideoPlayerTextureView extends SafeTextureView {

    /**
     * Values for transMode; transformVideo ignores any other value.
     */
    public static final int MODE_ORIGINAL = 0;
    public static final int MODE_FIT_CENTER = 1;
    public static final int MODE_CROP = 2;
    public final String logTag = "VideoPlayerTextureView@" + hashCode();
    /**
     * Defaults to MODE_ORIGINAL, so transformVideo restores the identity matrix until setTransMode
     * picks another mode.
     */
    public int transMode = MODE_ORIGINAL;
    /**
     * Crop region in the video's own pixel coordinates, used only in MODE_CROP; null there means a
     * centered crop fill instead.
     */
    public Rect videoRect;
    /**
     * Reused by every transform, each of which resets it first, so nothing carries over between
     * calls.
     */
    public final Matrix transformMatrix = new Matrix();
    public VideoPlayerPresenter presenter;

    public VideoPlayerTextureView(Context context) {
        super(context);
        setup();
    }

    public VideoPlayerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public VideoPlayerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Runs from all three constructors.
     */
    public final void setup() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerTextureView.class, "1")) {
            return;
        }
        if (getContext() instanceof FeedDetailActivity || getContext() instanceof AiFeedPreviewActivity) { // 详情页和数字人预览页面不用
            return;
        }
        // Called for its side effect of filling the presenter field, which the next line
        // registers.
        getVideoPresenter();
        this.setSurfaceTextureListener(presenter);
    }

    /**
     * Only stores the values, keeping the rectangle by reference; nothing changes on screen until
     * transformVideo runs.
     */
    public void setTransMode(int transMode, Rect videoRect) {
        this.transMode = transMode;
        this.videoRect = videoRect;
    }

    /**
     * Scales by the larger ratio so the video covers the view and overflows on one axis; preScale
     * applies first, mapping view coordinates to video pixel size, then the centering translate,
     * then the scale about the view center. Example: view 1080x1920, video 1920x1080: scale =
     * max(0.5625, 1.7778) = 1.7778; the frame is shifted by (-420, 420) to center it, then grows
     * to about 3413x1920, filling the height and cropping the sides.
     */
    public final void transformCropFill(float videoWidth, float videoHeight) {
        if (PatchProxy.isSupport(VideoPlayerTextureView.class)
                && PatchProxy.applyVoidTwoRefs(videoWidth, videoHeight, this, VideoPlayerTextureView.class, "5")) {
            return;
        }
        float layoutWidth = getWidth();
        float layoutHeight = getHeight();
        //校验参数
        if (layoutWidth == 0 || layoutHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("transformVideo videoW=").append(videoWidth).append(" videoH=").append(videoHeight).append(" layoutW=").append(layoutWidth).append(" layoutH=").append(layoutHeight).append(" videoTransMode=").append(transMode);

        //重置状态
        transformMatrix.reset();

        // 根据video和view的比例,计算缩放比例
        float scale = Math.max(layoutWidth / videoWidth, layoutHeight / videoHeight);

        // transform matrix 操作顺序：
        // 最后生效的为最后设置的
        // 比如，postA, postB 相当于 先 B, 再 A
        // 例如, A 缩放, B 旋转， C 平移
        // 期望缩放中心点位于中心，需要在缩放前移动中心点到坐标原点，缩放后移动中心点到原始位置
        // preC, A, postC, B
        // A, preC, B, postC 这些上面的操作顺序，缩放的中心点不慎准确

        //移动到坐标中心： preTranslate 视频宽高relative于自己的一半，layout 宽高relative于自己的一半
        transformMatrix.preTranslate((layoutWidth - videoWidth) / 2, (layoutHeight - videoHeight) / 2);

        //视频缩放到原始大小  preScale (1)
        transformMatrix.preScale(videoWidth / layoutWidth, videoHeight / layoutHeight);

        // 按照scale缩放视频
        transformMatrix.postScale(scale, scale, layoutWidth / 2, layoutHeight / 2);

        //应用matrix
        setTransform(transformMatrix);

        //重绘view
        postInvalidate();
    }

    /**
     * preScale maps view coordinates to video pixels, postScale scales by the larger
     * view-to-rectangle ratio, and postTranslate puts the rectangle center on the view center.
     * Example: view 1000x1000, video 2000x1000, rect (500,0)-(1500,1000): scaleFactor = max(1, 1)
     * = 1 and the translate is (500 - 1000, 500 - 500) = (-500, 0), so x 500..1500 lands on
     * 0..1000. The zero checks look at the rectangle, not the video size passed in.
     */
    public final void transformRectCrop(float videoWidth, float videoHeight) {
        if (PatchProxy.isSupport(VideoPlayerTextureView.class)
                && PatchProxy.applyVoidTwoRefs(videoWidth, videoHeight, this, VideoPlayerTextureView.class, "4")) {
            return;
        }
        // videoRect is dereferenced below; transformVideo calls this only with a non-null
        // rectangle.
        float layoutWidth = getWidth();
        float layoutHeight = getHeight();
        //校验参数
        if (layoutWidth == 0 || layoutHeight == 0 || videoRect.width() == 0 || videoRect.height() == 0) {
            return;
        }

        //重置状态
        transformMatrix.reset();

        // 根据视频区域裁切的大小和view的比例,计算缩放比例
        float scaleFactor = Math.max(layoutWidth / videoRect.width(), layoutHeight / videoRect.height());

        // transform matrix 操作顺序：
        // 最后生效的为最后设置的
        // 比如，postA, postB 相当于 先 B, 再 A
        // 例如, A 缩放, B 旋转， C 平移
        // 期望缩放中心点位于中心，需要在缩放前移动中心点到坐标原点，缩放后移动中心点到原始位置
        // preC, A, postC, B
        // A, preC, B, postC 这些上面的操作顺序，缩放的中心点不慎准确

        //先按裁剪区域缩放回原大, (preScale 相当于跨过该操作步骤)，缩放中心为坐标原点，故必须先处理，若放最后会同普通缩放一样，影响中心点
        transformMatrix.preScale(videoWidth / layoutWidth, videoHeight / layoutHeight, 0, 0);

        //按裁剪区域大小缩放, (postScale 相当于最后加入的操作)
        transformMatrix.postScale(scaleFactor, scaleFactor, 0, 0);

        //按裁剪中心, 移动到view中心
        transformMatrix.postTranslate(layoutWidth / 2 - videoRect.centerX() * scaleFactor, layoutHeight / 2 - videoRect.centerY() * scaleFactor);

        //应用matrix
        setTransform(transformMatrix);
        //重绘view
        postInvalidate();
    }

    /**
     * Same steps as transformCropFill but with the smaller ratio, so the whole video fits.
     * Example: view 1080x1920, video 1920x1080: adaptScale = min(0.5625, 1.7778) = 0.5625, so the
     * centered frame shrinks to 1080x607.5 with empty bands above and below.
     */
    public final void transformFitCenter(float videoWidth, float videoHeight) {
        if (PatchProxy.isSupport(VideoPlayerTextureView.class)
                && PatchProxy.applyVoidTwoRefs(videoWidth, videoHeight, this, VideoPlayerTextureView.class, "6")) {
            return;
        }
        float layoutWidth = getWidth();
        float layoutHeight = getHeight();

        //校验参数
        if (layoutWidth == 0 || layoutHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("transformVideo videoW=").append(videoWidth).append(" videoH=").append(videoHeight).append(" layoutW=").append(layoutWidth).append(" layoutH=").append(layoutHeight).append(" videoTransMode=").append(transMode);

        //重置状态
        transformMatrix.reset();

        // 根据video和view的比例,计算缩放比例
        float adaptScale = Math.min(layoutWidth / videoWidth, layoutHeight / videoHeight);

        // transform matrix 操作顺序：
        // 最后生效的为最后设置的
        // 比如，postA, postB 相当于 先 B, 再 A
        // 例如, A 缩放, B 旋转， C 平移
        // 期望缩放中心点位于中心，需要在缩放前移动中心点到坐标原点，缩放后移动中心点到原始位置
        // preC, A, postC, B
        // A, preC, B, postC 这些上面的操作顺序，缩放的中心点不慎准确

        //移动到坐标中心 preTranslate(), 相当于移动自己的左上角到view中心点
        transformMatrix.preTranslate((layoutWidth - videoWidth) / 2, (layoutHeight - videoHeight) / 2);

        //视频缩放到view的宽高   preScale (1), 相当于以自己左上角为原点缩放
        transformMatrix.preScale(videoWidth / layoutWidth, videoHeight / layoutHeight);

        // 按照adaptScale缩放视频
        transformMatrix.postScale(adaptScale, adaptScale, layoutWidth / 2, layoutHeight / 2);

        //应用matrix
        setTransform(transformMatrix);

        //重绘view
        postInvalidate();
    }

    /**
     * The identity matrix leaves the frame stretched to the view bounds, as TextureView draws it
     * by default.
     */
    public final void resetTransform() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerTextureView.class, "7")) {
            return;
        }
        //重置状态
        transformMatrix.reset();

        //应用matrix
        setTransform(transformMatrix);

        //重绘view
        postInvalidate();
    }

    /**
     * Nothing is transformed unless WhalePlayer.sIsActive is set. An unknown transMode leaves the
     * current matrix as it is.
     */
    public void transformVideo(float videoWidth, float videoHeight) {
        if (PatchProxy.isSupport(VideoPlayerTextureView.class)
                && PatchProxy.applyVoidTwoRefs(videoWidth, videoHeight, this, VideoPlayerTextureView.class, "3")) {
            return;
        }
        if (!WhalePlayer.sIsActive) return;
        switch (transMode) {
            case MODE_ORIGINAL:
                resetTransform();
                break;
            case MODE_FIT_CENTER:
                transformFitCenter(videoWidth, videoHeight);
                break;
            case MODE_CROP:
                // rect == null 按照原始比例局中裁剪填充，否则按照指定的区域裁切
                if (videoRect == null) {
                    transformCropFill(videoWidth, videoHeight);
                } else {
                    transformRectCrop(videoWidth, videoHeight);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the presenter with this view on the first call and returns the same one afterwards,
     * so setup and VideoPlayerPlugin.init share a single instance.
     */
    public VideoPlayerPresenter getVideoPresenter() {
        Object result = PatchProxy.apply(null, this, VideoPlayerTextureView.class, "2");
        if (result != PatchProxyResult.class) {
            return (VideoPlayerPresenter) result;
        }
        if (presenter == null) {
            presenter = new VideoPlayerPresenter(this);
        }
        return presenter;
    }
}
