/*
 * Loads images into Fresco drawee views, holding a load back until the view has a real size.
 * loadImageWhenReady tags the view with the requested URL and then loads at once if the view is
 * laid out. Otherwise it waits for attachment and the next pre-draw pass, and the tag lets a late
 * listener skip a load for a URL that has since been replaced. loadFrescoImage builds an
 * ImageRequest through buildImageRequest and createResizeOptions, sets placeholder and failure
 * images, and turns the optional IImgResultListener into a Fresco controller listener. The GPU
 * maximum texture size is queried once and cached in maxTextureSize for full-size loads, and two
 * helpers pause or resume the shared image pipeline.
 */
package com.caltetix.android.sticker.fresco;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.caltetix.android.sticker.view.RecyclingImageView;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import com.facebook.drawee.drawable.ScalingUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import com.facebook.imagepipeline.image.ImageInfo;

public class ImageFetcher {
    public static final String TAG = "ImageFetcher";
    public static final String RES_URI_PREFIX = "res:///";
    public static final String FILE_URI_PREFIX = "file://";
    public static final int DEFAULT_SIZE = 144;

    public static final int SCALE_MODE_NONE = 0;
    public static final int SCALE_MODE_FIT = 1;
    public static final int SCALE_MODE_FILL = 2;

    /**
     * Passes no backup URL and no callback, so errorHolder is 0 and no failure image is set.
     */
    public static void displayImage(ImageView imgView, String imageUrl) {
        loadImageWithListener(imgView, imageUrl, null, null);
    }

    /**
     * Skips the wait for layout and uses the given size at once; errorHolder serves as both
     * placeholder and failure image.
     */
    public static void displayImageWithSize(ImageView imgView, String imageUrl, int errorHolder, int width, int height, boolean fitScale) {
        loadFrescoImage(imgView, imageUrl, null, errorHolder, errorHolder, width, height, null, fitScale);
    }


    /**
     * 在imgView可用情况下加载图片
     *
     * @param protocolUrl 图片的URL
     * @param errorHolder 错误图
     * @param callback    加载结果的回调
     */
    public static void loadImageWhenReady(final ImageView imgView, final String protocolUrl, final String backupCdnUrl, final int errorHolder, final IImgResultListener callback, boolean fitScale) {
        // A null view is ignored silently, and the callback is never invoked.
        if (null == imgView) {
            return;
        }
        // The tag always holds the most recently requested URL, and deferred pre-draw listeners
        // compare against it before loading.
        imgView.setTag(R.id.fetch_img_url_tag, protocolUrl);
        // A pending layout means the current width and height may still change, so the load is
        // deferred even when both are non-zero.
        if (imgView.getWidth() != 0 && imgView.getHeight() != 0 && !imgView.isLayoutRequested()) {
            loadFrescoImage(imgView, protocolUrl, backupCdnUrl, errorHolder, errorHolder, imgView.getWidth(), imgView.getHeight(), callback, fitScale);
        } else {
            // A view without a window token is not attached, so the pre-draw listener is
            // registered only after attachment, on the observer of the attached view.
            if (imgView.getWindowToken() == null) {
                imgView.addOnAttachStateChangeListener(createAttachStateListener(imgView, protocolUrl, backupCdnUrl, errorHolder, callback, fitScale));
            } else {
                imgView.getViewTreeObserver().addOnPreDrawListener(buildPreDrawListener(imgView, protocolUrl, backupCdnUrl, errorHolder, callback, fitScale));
            }
        }
    }

    /**
     * Uses no error image and no fit scaling.
     */
    public static void loadImageWithListener(ImageView imgView, String protocolUrl, String backupCdnUrl, IImgResultListener callback) {
        loadImageWhenReady(imgView, protocolUrl, backupCdnUrl, 0, callback, false);
    }

    public static void loadImageWithOption(ImageView imgView, String protocolUrl, boolean fitScale) {
        loadImageWhenReady(imgView, protocolUrl, null, 0, null, fitScale);
    }

    /**
     * @param imgView     对应需要加载的 imageView
     * @param imgUrl      对应需要加载的 图片的 URL
     * @param width       对应需要加载的 图片的 目标宽
     * @param height      对应需要加载的 图片的 目标高
     * @param errorHolder 图片兜底图 对应 ResId
     */
    public static void loadFrescoImage(ImageView imgView, String imgUrl, String backupCdnUrl, int placeHolderId, int errorHolder,
                                       int width, int height, IImgResultListener callback, boolean fitScale) {

        // Fresco can only drive GenericDraweeView, so any other ImageView, including null, throws.
        if (!(imgView instanceof GenericDraweeView)) {
            throw new IllegalArgumentException("imgview must be GenericDraweeview to use fresco ...");
        }

        GenericDraweeView draweeView = (GenericDraweeView) imgView;
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        // Circle rounding is read from the hierarchy and, like fitScale, makes buildImageRequest
        // decode all frames.
        boolean enableAnim = false;
        if (null != hierarchy) {
            RoundingParams params = hierarchy.getRoundingParams();
            if (null != params) {
                enableAnim = params.getRoundAsCircle();
            }
        }
        final ImageRequest request = buildImageRequest(draweeView, imgUrl, width, height, enableAnim, fitScale);
        // Ids of 0 or below leave the hierarchy's existing placeholder or failure image unchanged.
        if (placeHolderId > 0 && null != hierarchy) {
            hierarchy.setPlaceholderImage(placeHolderId, ScalingUtils.ScaleType.FIT_CENTER);
        }
        if (errorHolder > 0 && null != hierarchy) {
            hierarchy.setFailureImage(errorHolder, ScalingUtils.ScaleType.FIT_CENTER);
        }
        //需要先调用初始化
        AbstractDraweeControllerBuilder builder = null;
        // The builder is only requested once Fresco has a controller builder supplier; without one
        // the call logs and returns, leaving the view untouched.
        if (Fresco.getDraweeControllerBuilderSupplier() != null) {
            builder = Fresco.newDraweeControllerBuilder();
        }
        if (builder == null) {
            KwaiLog.n(TAG,
                    "Fresco.newDraweeControllerBuilder() return null, Initialized="
                            + Fresco.hasBeenInitialized());
            return;
        }
        ControllerListener l = null;
        // With no callback, l stays null and the controller gets no listener.
        if (null != callback) {
            l = new ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    // Reports imgUrl, or backupCdnUrl when imgUrl is empty, together with the
                    // decoded size; 0 by 0 is reported when imageInfo is null.
                    callback.onGetImgSuccess(TextUtils.isEmpty(imgUrl) ? backupCdnUrl : imgUrl, null != imageInfo ? imageInfo.getWidth() : 0, null != imageInfo ? imageInfo.getHeight() : 0);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // The failure report uses the same URL choice as the success path.
                    callback.onGetImgFailed(TextUtils.isEmpty(imgUrl) ? backupCdnUrl : imgUrl);
                }

                @Override
                public void onRelease(String id) {
                }
            };
        }

        // Passing the old controller lets Fresco reuse it. Animations play automatically only
        // above KitKat, and setRetainImageOnFailure keeps the last image shown when a load fails.
        AbstractDraweeController draweecontroller = builder.setImageRequest(request)
                .setOldController(draweeView.getController())
                .setTapToRetryEnabled(false)
                .setAutoPlayAnimations(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                .setRetainImageOnFailure(true)
                .setOldController(draweeView.getController())
                .setControllerListener(l)
                .build();
        draweeView.setController(draweecontroller);
    }

    /**
     * Creates a one-shot listener that removes itself before doing anything else, so each
     * registration makes at most one load attempt.
     */
    public static ViewTreeObserver.OnPreDrawListener buildPreDrawListener(final ImageView imageView, String protocolUrl,
                                                                          String backupCdnUrl, int errorHolder, IImgResultListener callback, boolean fitScale) {
        return new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = imageView.getViewTreeObserver();
                observer.removeOnPreDrawListener(this);
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                // Returning true lets the frame draw; a dead observer means this pass is abandoned
                // without loading.
                if (!observer.isAlive()) {
                    return true;
                }
                // The load happens only on this single pass, and only when the view has a positive
                // size and no pending layout.
                if (width > 0 && height > 0 && !imageView.isLayoutRequested()) {
                    Object o = imageView.getTag(R.id.fetch_img_url_tag);
                    // For example, if URL A is deferred and URL B is then requested, the tag
                    // becomes B, so A's listener sees a mismatch and skips loading. A missing tag
                    // does not block the load.
                    if (o == null || TextUtils.equals(protocolUrl, imageView.getTag(R.id.fetch_img_url_tag).toString())) {
                        loadFrescoImage(imageView, protocolUrl, backupCdnUrl, errorHolder, errorHolder, width, height, callback, fitScale);
                    }
                }
                // Always returns true, so the draw is never cancelled.
                return true;
            }
        };
    }

    public static View.OnAttachStateChangeListener createAttachStateListener(final ImageView imageView,
                                                                             final String protocolUrl, final String backupCdnUrl, final int errorHolder, final IImgResultListener callback, boolean fitScale) {
        return new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removes itself first so that only the first attachment registers a pre-draw
                // listener.
                v.removeOnAttachStateChangeListener(this);
                v.getViewTreeObserver().addOnPreDrawListener(createPreDrawListener(imageView, protocolUrl, backupCdnUrl, errorHolder, callback, fitScale));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
    }

    /**
     * Returns exactly what buildPreDrawListener returns.
     */
    public static ViewTreeObserver.OnPreDrawListener createPreDrawListener(ImageView imageView, String protocolUrl,
                                                                           String backupCdnUrl, int errorHolder, IImgResultListener callback, boolean fitScale) {
        return buildPreDrawListener(imageView, protocolUrl, backupCdnUrl, errorHolder, callback, fitScale);
    }

    /**
     * Passes every argument straight to loadFrescoImage, with no wait for layout.
     */
    public static void loadImageWithSize(ImageView imgView, String protocolUrl, String backupCdnUrl, int placeHolderId, int errorHolder, int width,
                                         int height, IImgResultListener callback, boolean fitScale) {
        loadFrescoImage(imgView, protocolUrl, backupCdnUrl, placeHolderId, errorHolder, width, height, callback, fitScale);
    }

    /**
     * Falls back from the measured height to the layout-param height and then to DEFAULT_SIZE.
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not positive, so an unmeasured WRAP_CONTENT view
     * resolves to 144.
     */
    public static int resolveHeight(View view) {
        int actualSize = view.getHeight();
        if (actualSize <= 0) {
            ViewGroup.LayoutParams layout = view.getLayoutParams();
            if (null != layout) {
                actualSize = layout.height;
            }
        }
        if (actualSize <= 0) {
            actualSize = DEFAULT_SIZE;
        }
        return actualSize;
    }

    /**
     * Applies the same fallback chain as resolveHeight, using width.
     */
    public static int resolveWidth(View view) {
        int actualSize = view.getWidth();
        if (actualSize <= 0) {
            ViewGroup.LayoutParams layout = view.getLayoutParams();
            if (null != layout) {
                actualSize = layout.width;
            }
        }
        if (actualSize <= 0) {
            actualSize = DEFAULT_SIZE;
        }
        return actualSize;
    }

    public static ImageRequest buildImageRequest(GenericDraweeView imgView, String imgUrl, int targetWidth, int targetHeight, boolean enableAnim, boolean fitScale) {
        ImageRequest req = null;
        // Only target sizes of 0 or below are replaced by the resolved view size; positive values
        // are used as given.
        final int m_targetWidth = targetWidth <= 0 ? resolveWidth(imgView) : targetWidth;
        final int m_targetHeight = targetHeight <= 0 ? resolveHeight(imgView) : targetHeight;
        ResizeOptions option = null;
        // A RecyclingImageView forcing full size passes 0 by 0, which steers createResizeOptions
        // to the GPU texture limit and ignores the target size.
        if (imgView instanceof RecyclingImageView && ((RecyclingImageView) imgView).isForceLoadFullSize()) {
            option = createResizeOptions(0, 0, true);
        } else {
            option = createResizeOptions(m_targetWidth, m_targetHeight, false);
        }


        // An empty or null URL produces a null request, which loadFrescoImage hands to the builder
        // as it is.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageDecodeOptions mImageDecodeOptions = ImageDecodeOptions.newBuilder().setDecodeAllFrames(enableAnim || fitScale).build();
            // autoRotate lets the pipeline rotate the image according to its orientation metadata;
            // progressive rendering and local thumbnail previews allow partial images to show
            // before the full decode.
            req = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl))
                    .setResizeOptions(option)
                    .setRotationOptions(RotationOptions.autoRotate()) //构建ImageRequest对象时使用ImageRotationOption对象
                    .setImageDecodeOptions(mImageDecodeOptions)
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setProgressiveRenderingEnabled(true)
                    .build();
        }
        return req;
    }

    /**
     * Both sizes positive: for example, 300 by 200 gives maxSide 300 and ResizeOptions(300, 200,
     * 2048), while 3000 by 1000 raises the maximum bitmap size to 3000.
     */
    public static ResizeOptions createResizeOptions(int m_targetWidth, int m_targetHeight, boolean fullSize) {
        ResizeOptions option = null;
        if (m_targetWidth > 0 && m_targetHeight > 0) {
            int maxSide = Math.max(m_targetWidth, m_targetHeight);
            // 最大位图尺寸不小于 2048
            option = new ResizeOptions(m_targetWidth, m_targetHeight, Math.max(maxSide, 2 * 1024));
        } else {
            // With a non-positive size and fullSize false, or with a GPU limit of 0 or below, the
            // result is null, and the request then carries no resize options.
            if (fullSize) {
                int gpuLimit = getMaxTextureSize();
                if (gpuLimit > 0) {
                    // The square limit caps both sides and the bitmap at the largest texture the
                    // GPU accepts.
                    option = new ResizeOptions(gpuLimit, gpuLimit, gpuLimit);
                }
            }
        }
        return option;
    }

    /**
     * Cached result of getMaxTextureSize, where -1 means not yet queried; any value of 0 or more
     * is kept for the life of the process.
     */
    public static int maxTextureSize = -1;

    // 通过 GLES10#glGetIntegerv 获取 GPU 的最大纹理尺寸
    public static int queryMaxTextureSizeGles1() {
        // Reads whichever GL context is current on the calling thread, and creates none of its
        // own.
        int[] params = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, params, 0);
        return params[0];
    }

    // 创建临时 EGL 上下文后查询 GPU 的最大纹理尺寸
    public static int queryMaxTextureSizeEgl() {
        // The steps are ordered: initialize the display, pick a pbuffer-capable RGB config, create
        // a 64x64 pbuffer surface and a GLES 1 context, and make them current before querying.
        // They are then unbound before being destroyed and the display is terminated.
        EGL10 egl = (EGL10) EGLContext.getEGL();

        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(display, version);

        int[] attrib = new int[]{
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        EGLConfig[] configs = new EGLConfig[1];

        int[] configCounts = new int[1];
        // At most one config is requested, and configs[0] is used as the match.
        egl.eglChooseConfig(display, attrib, configs, 1, configCounts);

        EGLConfig config = configs[0];

        int[] attributes = new int[]{
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, attributes);

        // Client version 1 matches the GLES10 call used for the query.
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{0x3098  /* EGL_CONTEXT_CLIENT_VERSION */, 1, EGL10.EGL_NONE});

        egl.eglMakeCurrent(display, surface, surface, context);

        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // The surface and context are unbound before being destroyed, so the calling thread keeps
        // no current context afterwards.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);

        return maxSize[0];
    }

    /**
     * The first call queries and caches the result. On Lollipop and later a temporary EGL context
     * is used, while earlier versions rely on the caller's current context; a 0 result is also
     * cached and never retried.
     */
    public static int getMaxTextureSize() {
        if (maxTextureSize < 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                maxTextureSize = queryMaxTextureSizeEgl();
            } else {
                maxTextureSize = queryMaxTextureSizeGles1();
            }
        }
        return maxTextureSize;
    }

    /**
     * Checks the current state first, so repeated calls with the same flag change nothing. This
     * method expects Fresco to be initialized already.
     */
    public static void setImagePipelinePaused(boolean paused) {
        if (paused) {
            if (!Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().pause();
            }
        } else {
            if (Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().resume();
            }
        }
    }

    public interface IBitmapLoadListener {
        void onBitmapLoaded(String imgUrl, Bitmap smallBitmap);

        void onBitmapLoadFailed(String imgUrl);
    }


    public interface IImagePreLoadListener {
        void onImagePreLoaded(String imgUrl);

        void onImagePreLoadFailed(String imgUrl);
    }


    public interface IImgSaveListener {
        void onSaveImgSuccess(String targetPath, String imgUrl);

        void onSaveImgFailed(String imgUrl);
    }


    public interface IImgCacheCheckListener {
        void existInCache(String imgUrl, int source);
    }


    /** Pauses the image pipeline's loads while a sticker list settles after a fling, and resumes them. */
    public static void setPauseLoading(boolean pause) {
        // Without initialization nothing happens. Otherwise pause or resume is issued without
        // checking the pipeline's current state.
        if (!Fresco.hasBeenInitialized()) {
            return;
        }
        if (pause) {
            Fresco.getImagePipeline().pause();
        } else {
            Fresco.getImagePipeline().resume();
        }
    }
}
