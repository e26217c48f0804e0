/*
 * Lets the user pan and zoom an image under a fixed crop overlay, then cuts the covered region out
 * of a freshly decoded bitmap and returns it to the caller. onCreate reads aspect and margin
 * options from the intent, configures the overlay and creates a temp file. The image itself is
 * bound in init, which runs on the overlay's first layout. The zoom view is kept within the crop
 * window through mBoundsProvider, which reads the overlay's Edge coordinates. On OK, doCrop
 * reloads the source file, maps the crop window from screen to bitmap pixels and optionally scales
 * it, and saveCroppedImage returns the result inline, writes it to mSaveUri, or inserts it into
 * MediaStore.
 */
package android.camera;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.albinmathew.photocrop.cropoverlay.CropOverlayView;
import com.albinmathew.photocrop.cropoverlay.edge.Edge;
import com.selnovel.image.KwaiZoomImageView;
import com.selnovel.image.ImageLoader;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.kwai.sun.hisense.R;

import camera2.ImageCropper;

import chat.ChatSystemPresenter;

import app.analytics.KanasReporter;
import app.image.ImageListenerNotifier;
import app.image.ImageLoadListener;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片裁剪页面
 */
public class ImageCropActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "ImageCropActivity";

    // These are various options can be specified in the intent.
    public static final String KEY_OUTPUT_X = "outputX";
    public static final String KEY_OUTPUT_Y = "outputY";
    /**
     * Side margin for the overlay; onCreate treats -1, its default when the extra is absent, as
     * leaving the overlay's own margin.
     */
    public static final String KEY_MARGIN_SIDE = "margin_side";
    public static final String KEY_DARK_THEME = "darkTheme";

    /**
     * Filesystem path of the source image, resolved in init from the intent data; doCrop decodes
     * this path, and init finishes the activity when it stays null.
     */
    public String mFile;

    /**
     * Requested output size read in init; when both are non-zero, doCrop derives mOutputScale from
     * them, while 0 (getInt's default) leaves the scale at 1.
     */
    public int mOutputX;
    public int mOutputY;
    public KwaiZoomImageView mImageView;
    public CropOverlayView mCropOverlayView;


    public ContentResolver mContentResolver;

    /**
     * Format used by saveOutput; init replaces it only when an output Uri and an outputFormat name
     * are both given, through CompressFormat.valueOf, which throws on an unknown name.
     */
    public Bitmap.CompressFormat mOutputFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Destination for saveOutput; onCreate points it at the temp file, and init then replaces it
     * with the output extra whenever the intent has extras, leaving it null if that extra is
     * absent.
     */
    public Uri mSaveUri = null;

    /**
     * Aspect parts from the intent; the overlay receives height over width, so aspectX 4 and
     * aspectY 3 give a ratio of 0.75.
     */
    public int mAspectX = 1;
    public int mAspectY = 1;
    public int mAspectCenterX = 1;
    public int mAspectCenterY = 1;
    public int mCropModel = 1;
    public boolean mUseDarkTheme;
    /**
     * Set after the first layout pass so that init runs once; later layout changes only reset the
     * zoom.
     */
    public boolean mHasInited;

    /**
     * Scale applied to the cut region; at 1 no matrix is built, so the region is copied at bitmap
     * resolution.
     */
    public float mOutputScale = 1;
    public File mTempFile;
    public String mTempFilePath;
    /**
     * Reports the crop window in screen coordinates from the overlay's Edge values; the same RectF
     * is reused and overwritten on every call, so a caller that keeps it sees later values.
     */
    public com.selnovel.image.photodraweeview.ZoomController.BoundsProvider mBoundsProvider = new com.selnovel.image.photodraweeview.ZoomController.BoundsProvider() {

        public RectF bounds = new RectF();

        @Override
        public RectF getBounds() {
            bounds.left = Edge.LEFT.getCoordinate();
            bounds.right = Edge.RIGHT.getCoordinate();
            bounds.top = Edge.TOP.getCoordinate();
            bounds.bottom = Edge.BOTTOM.getCoordinate();
            return bounds;
        }
    };

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.album_activity_image_crop);

        KanasReporter.disableAutoPageTracking();
        KanasReporter.enterPage("IMAGE_CROP");

        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();

        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        mContentResolver = getContentResolver();

        mUseDarkTheme = ChatSystemPresenter.getBooleanExtra(getIntent(), KEY_DARK_THEME, false);

        mImageView = (KwaiZoomImageView) findViewById(R.id.image_editor);

        mCropOverlayView = (CropOverlayView) findViewById(R.id.crop_overlay);

        int marginSide = ChatSystemPresenter.getIntExtra(getIntent(), KEY_MARGIN_SIDE, -1);
        if (marginSide != -1) {
            mCropOverlayView.setMarginSide(marginSide);
        }
        mAspectX = ChatSystemPresenter.getIntExtra(getIntent(), "aspectX", 1);
        mAspectY = ChatSystemPresenter.getIntExtra(getIntent(), "aspectY", 1);
        mAspectCenterX = ChatSystemPresenter.getIntExtra(getIntent(), "aspectCenterX", 1);
        mAspectCenterY = ChatSystemPresenter.getIntExtra(getIntent(), "aspectCenterY", 1);
        mCropModel = ChatSystemPresenter.getIntExtra(getIntent(), "cropModel", 1);

        mCropOverlayView.setRectRatio(mAspectY * 1.0f / mAspectX);
        mCropOverlayView.setCropMode(mCropModel);
        mCropOverlayView.setCenterRectRatio(mAspectCenterY * 1.0f / mAspectCenterX);

        // Without a temp file there is no default output target, so the activity closes before the
        // layout listener and the bounds provider are set up.
        if (!createTempFile()) {
            finish();
            return;
        }

        mTempFilePath = mTempFile.getPath();
        // Default output target until init reads the extras.
        mSaveUri = Uri.fromFile(new File(mTempFilePath));

        if (mCropOverlayView != null) {
            mCropOverlayView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Binding the image waits for the overlay's first layout, so the Edge
                    // coordinates read by mBoundsProvider describe the laid-out crop window.
                    if (!mHasInited) {
                        init();
                        mHasInited = true;
                    } else {
                        // Unchanged bounds return early, so a repeated layout pass does not throw
                        // away the user's zoom and pan.
                        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                            return;
                        }
                        mImageView.resetScale();
                    }
                }
            });

        }

        mImageView.setBoundsProvider(mBoundsProvider);

        // 自动设置最小缩放倍数
        mImageView.setAutoSetMinScale(true);
    }

    /**
     * Creates ImageCropper.cropDir if it is missing and a uniquely named temp_photo*.jpg inside
     * it; returns false when createTempFile throws IOException.
     */
    public final boolean createTempFile() {
        boolean success = true;
        try {
            File file = ImageCropper.cropDir;
            if (!file.exists()) {
                file.mkdirs();
            }

            mTempFile = File.createTempFile("temp_photo", ".jpg", file);
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    @Override
    public void onDestroy() {
        // Only a BitmapDrawable is recycled; this releases the displayed bitmap's pixel memory as
        // the activity is torn down.
        if (mImageView.getDrawable() != null && mImageView.getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("restoreState", true);
    }

    /**
     * Reads the output options, resolves the source to a file path and binds it to the zoom view,
     * finishing the activity when there is no intent data or no path. A content Uri is resolved
     * through MediaStore's DATA column; any other scheme uses the Uri path, and falls back to the
     * whole Uri string when that path is null.
     */
    public void init() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Any non-null circleCrop string, even an empty one, turns on the circular overlay.
            String circleCrop = extras.getString("circleCrop");
            if (circleCrop != null) {
                mCropOverlayView.setDrawCircle(true);
            }
            mSaveUri = (Uri) extras.getParcelable("output");
            if (mSaveUri != null) {
                String outputFormatString = extras.getString("outputFormat");
                if (outputFormatString != null) {
                    mOutputFormat = Bitmap.CompressFormat.valueOf(outputFormatString);
                }
            }
            mOutputX = extras.getInt("outputX");
            mOutputY = extras.getInt("outputY");
        }
        final Uri data = intent.getData();
        if (data != null) {
            String path = null;
            mFile = null;
            if ("content".equals(data.getScheme())) {
                // Only the first row's DATA column is used; an empty cursor leaves mFile null, and
                // the activity then finishes.
                Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), data, new String[]{MediaStore.Images.ImageColumns.DATA});
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            mFile = cursor.getString(0);
                        }
                    } finally {
                        try {
                            cursor.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                path = data.getPath();
                mFile = path;
                if (path == null) {
                    mFile = data.toString();
                }
            }
            if (mFile != null) {
                mImageView.bindFile(new File(mFile), 0, 0);
            } else {
                finish();
            }
        } else {
            finish();
        }
        mImageView.resetScale();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok) {
            doCrop();
        } else if (v.getId() == R.id.cancel) {
            userCancelled();
        } else if (v.getId() == R.id.reset) {
            resetCrop();
        }
    }

    public void resetCrop() {
        mImageView.resetScale();
    }

    /**
     * The caller receives RESULT_CANCELED with an empty intent.
     */
    public void userCancelled() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Null-tolerant close that swallows any Throwable; saveOutput calls it from its finally block.
     */
    public void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Throwable t) {
            // do nothing
        }
    }

    /**
     * Decodes mFile again through ImageLoader instead of reusing the displayed drawable, and maps
     * the crop window into that bitmap's pixels in onCompletedDrawable. The crop runs only for a
     * BitmapDrawable result with a known display rect; other results, and exceptions from
     * createBitmap, end with no result set and without finishing.
     */
    public void doCrop() {
        ImageLoader.load(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(mFile)))
                .build(), new ImageLoadListener() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onCompletedUrl(String requestUrl) {
                ImageListenerNotifier.notifyCompletedUrl(this, requestUrl);
            }

            @Override
            public void onCompletedBitmap(Bitmap bitmap) {
                ImageListenerNotifier.notifyCompletedBitmap(this, bitmap);
            }

            @Override
            public void onCompletedDrawable(@Nullable Drawable drawable) {
                RectF displayRect = mImageView.getDisplayRect();
                if (drawable != null && drawable instanceof BitmapDrawable && displayRect != null) {
                    // Screen-to-bitmap factor taken from widths: a 2000px wide bitmap shown 500px
                    // wide gives 4, so a crop edge 50px right of the image's left edge maps to x =
                    // 200.
                    float scale = 1.0f * ((BitmapDrawable) drawable).getBitmap().getWidth() / displayRect.width();
                    RectF cropRect = mBoundsProvider.getBounds();
                    float x = (cropRect.left - displayRect.left) * scale;
                    float y = (cropRect.top - displayRect.top) * scale;
                    Matrix matrix = null;
                    if (mOutputX != 0 && mOutputY != 0) {
                        // The smaller factor keeps the output within outputX by outputY: a 300x300
                        // on-screen crop at scale 4 covers 1200x1200 bitmap pixels, and outputX
                        // 600 with outputY 400 gives min(0.5, 0.333) = 0.333, about 400x400.
                        mOutputScale = Math.min(mOutputX * 1.0f / cropRect.width() / scale, mOutputY * 1.0f / cropRect.height() / scale);
                    }

                    // A null matrix makes createBitmap copy the region without scaling.
                    if (mOutputScale != 1) {
                        matrix = new Matrix();
                        matrix.setScale(mOutputScale, mOutputScale);
                    }

                    try {
                        int w = ((BitmapDrawable) drawable).getBitmap().getWidth();
                        int h = ((BitmapDrawable) drawable).getBitmap().getHeight();
                        // Offsets are clamped at 0 and sizes at the bitmap area past the offsets,
                        // so the region stays inside the bitmap.
                        int left = (int) Math.max(0, x);
                        int top = (int) Math.max(0, y);
                        // For example, in a 2000x1500 bitmap with top 400 and a crop height of
                        // 1200 bitmap pixels, the height becomes min(1100, 1200) = 1100.
                        Bitmap bitmap = Bitmap.createBitmap(((BitmapDrawable) drawable).getBitmap(), left, top, (int)Math.min(w - left, cropRect.width() * scale), (int)Math.min(h - top, cropRect.height() * scale), matrix, false);
                        saveCroppedImage(bitmap);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                ImageListenerNotifier.notifyError(this, error);
            }
        });
    }

    /**
     * A null bitmap returns without finishing; otherwise the activity finishes after delivery. The
     * bitmap goes inline in the result when the caller passed a data parcel or return-data;
     * otherwise it is written to mSaveUri, or, if that fails, inserted into MediaStore with the
     * returned string as the result action.
     */
    public final void saveCroppedImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null && (extras.getParcelable("data") != null || extras.getBoolean("return-data"))) {
            Bundle newExtras = new Bundle();
            newExtras.putParcelable("data", bitmap);
            setResult(RESULT_OK,
                    new Intent().setAction("inline-data").putExtras(newExtras));
        } else {
            Bundle myExtras = new Bundle();
            // These extras report the size of the bitmap actually cut, which can differ from the
            // requested outputX and outputY.
            myExtras.putInt("outputX", bitmap.getWidth());
            myExtras.putInt("outputY", bitmap.getHeight());
            if (saveOutput(bitmap)) {
                // The bitmap is recycled only after it has been written to the Uri; on the inline
                // path it stays alive in the result Bundle.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                setResult(RESULT_OK, new Intent(mSaveUri.toString()).putExtras(myExtras));
            } else {
                myExtras.putString("rect", mCropOverlayView.getImageBounds().toString());
                try {
                    String path = MediaStore.Images.Media.insertImage(mContentResolver, bitmap, "Cropped", "Cropped");
                    setResult(RESULT_OK,
                            new Intent().setAction(path).putExtras(myExtras));
                } catch (Exception e) {
                    // ignore exception
                }
            }
        }

        finish();
    }

    /**
     * Compresses the bitmap at quality 90 in mOutputFormat to mSaveUri. Returns false when there
     * is no Uri or when opening the stream throws IOException, and true otherwise, including when
     * the resolver returns a null stream and nothing is written.
     */
    public final boolean saveOutput(Bitmap croppedImage) {
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = mContentResolver.openOutputStream(mSaveUri);
                if (outputStream != null) {
                    croppedImage.compress(mOutputFormat, 90, outputStream);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            } finally {
                closeSilently(outputStream);
            }
            return true;
        } else {
            return false;
        }
    }
}
