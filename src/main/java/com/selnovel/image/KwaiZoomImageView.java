package com.selnovel.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selnovel.image.photodraweeview.Attacher;
import com.selnovel.image.photodraweeview.ZoomController;

import java.io.File;

/**
 * An image view the user can pinch to zoom and drag; the picture is shown fit-centre and drawn
 * through the zoom controller's matrix.
 */
public class KwaiZoomImageView extends KwaiImageView {

    private final ZoomController zoomController = new ZoomController(this);
    private final Attacher attacher = new Attacher(this, zoomController);

    public KwaiZoomImageView(Context context) {
        super(context);
        init();
    }

    public KwaiZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KwaiZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

    /** Shows the file, decoded at width x height when both are positive. */
    public void bindFile(File file, int width, int height) {
        bindZoomable(Uri.fromFile(file), width, height, null);
    }

    /** Shows the picture at url, decoded at width x height when both are positive. */
    @Override
    public void bindUrl(String url, int width, int height) {
        if (url == null || url.isEmpty()) {
            super.bindUrl(url, width, height);
            return;
        }
        bindZoomable(Uri.parse(url), width, height, null);
    }

    /** As bindFile; a failed load is handed to retryListener, which loads the file once more. */
    public void bindFileWithRetry(File file, int width, int height, RetryOnFailListener retryListener) {
        retryListener.setRetry(() -> bindFile(file, width, height));
        bindZoomable(Uri.fromFile(file), width, height, retryListener);
    }

    private void bindZoomable(Uri uri, int width, int height, @Nullable RetryOnFailListener retryListener) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                            @Nullable Animatable animatable) {
                        if (imageInfo != null) {
                            zoomController.setImageSize(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (retryListener != null) {
                            retryListener.onFailure(id, throwable);
                        }
                    }
                })
                .build());
    }

    /** The picture's scale type and tap listener, over this view's zoom controller. */
    public Attacher getAttacher() {
        return attacher;
    }

    public void setBoundsProvider(ZoomController.BoundsProvider provider) {
        zoomController.setBoundsProvider(provider);
    }

    public void setAutoSetMinScale(boolean auto) {
        zoomController.setAutoSetMinScale(auto);
    }

    public void resetScale() {
        zoomController.reset();
    }

    /** Where the picture is shown now, in view pixels; null until it has loaded. */
    public RectF getDisplayRect() {
        return zoomController.getDisplayRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return zoomController.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(zoomController.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
