package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Stand-in for BigImageViewer's zoomable image view (the library is not served by the registries
 * this build uses). It holds a SubsamplingScaleImageView (served): a local uri (file, content,
 * asset) goes to it directly, any other is fetched through Fresco's pipeline and handed over as a
 * bitmap. The shown callback hears onMainImageShown once the image is set.
 */
public class BigImageView extends FrameLayout {

    private final SubsamplingScaleImageView mImageView;
    private ImageShownCallback mImageShownCallback;
    private DataSource<CloseableReference<CloseableImage>> mPending;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new SubsamplingScaleImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SubsamplingScaleImageView getSSIV() {
        return mImageView;
    }

    public void setImageShownCallback(ImageShownCallback callback) {
        mImageShownCallback = callback;
    }

    public void showImage(Uri uri) {
        if (mPending != null) {
            mPending.close();
            mPending = null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme) || "content".equals(scheme)
                || "android.resource".equals(scheme)) {
            mImageView.setImage(ImageSource.uri(uri));
            onShown();
            return;
        }
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), this);
        mPending = source;
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null && mPending == source) {
                    // The pipeline recycles its bitmap when the source closes: keep a copy.
                    mImageView.setImage(ImageSource.bitmap(bitmap.copy(bitmap.getConfig(), false)));
                    onShown();
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private void onShown() {
        if (mImageShownCallback != null) {
            mImageShownCallback.onMainImageShown();
        }
    }
}
