/*
 * Loads images into KwaiImageView for the Zalnedex image component through the Fresco pipeline,
 * and applies rounding, scale type, tint background and fade on the view's drawee hierarchy.
 * loadImage picks a path by param.pathType: a plain uri built into an ImageRequest, an icon name
 * resolved to a uri first, or a JSON list of CDN hosts tried one after another until one succeeds.
 * Each path resolves an optional placeholder, builds the request, binds a drawee controller, and
 * reports start, success, image-set and failure to param.controller.callback. Pending async work
 * is held in param.controller.disposable, which the uri, icon and CDN paths dispose before they
 * start. The last successful CDN entry is remembered both per view in
 * param.controller.lastUrlWithoutCdn and in the shared cdnUrlCache, so a host whose image is still
 * in memory can be tried first on the next load.
 */
package app.image.zalnedex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.Choreographer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.common.util.UriUtil;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.reflect.TypeToken;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.imageview.TKImageView;
import com.zalnedex.component.imageview.model.TKIcon;
import com.zalnedex.component.imageview.model.TKImageLoadParam;
import com.zalnedex.core.utility.DrawableUtils;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.request.UrlImageRequestBuilder;
import com.velbeno.image.request.cdntransform.CdnResizeOptions;
import com.velbeno.image.request.cdntransform.IImageCDNTransformer;
import com.velbeno.utility.TextUtils;

import config.PkFragmentBuilder;

import app.zalnedex.ZalnedexManager;

import app.image2.ExtendedImageRequest;
import app.image2.KwaiImageRequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import file.PathUtils;
import app.util8.ThreadUtils2;
import com.kwai.sun.hisense.util.CommonUtil;
import display.ScreenUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import zalnedex.log.ZalnedexLog;

import app.v8.perf.ResourceTracker;

import image.ImageManager2;

import app.bitmap2.UrlChecks;

import app.misc.GsonProvider;

/**
 * Image loader for Zalnedex image views backed by KwaiImageView. Every load carries a
 * requestTime, and results for a request whose time no longer equals controller.latestRequestTime
 * are dropped, so only the newest load on a view reports. Most methods first offer the call to
 * PatchProxy and return at once when it handles it.
 */
public class DefaultImageLoadPlugin implements ImageLoadPlugin<KwaiImageView> {
    public static final String TAG = "DefaultImageLoadPlugin";

    /**
     * Taken lazily in loadImage from Choreographer.getInstance(), so it belongs to the looper
     * thread of the first loadImage call. While it is set, loadCdnUrls uses the frame-callback
     * branch; while it is null, that method delivers the CDN list through
     * AndroidSchedulers.mainThread() instead.
     */
    public Choreographer choreographer = null;
    /**
     * Tri-state flag shared by all instances: null means not read yet. isSyncBuildEnabled fills it
     * once from the preload params' "isSyncBuildRequest" entry and reuses it after that; while the
     * preload params are still null it stays null and reads as false.
     */
    public static Boolean syncBuildRequest = null;

    /**
     * Shared across instances and views. It maps a URL with its CDN host stripped (see
     * stripCdnPrefix) to the CDNUrl entry that last loaded it successfully. LruCache's default
     * sizeOf counts each entry as 1, so at most 20 paths are kept before the least recently used
     * one is evicted. Written in loadCdnUrlAt on final image set and read in isCdnUrlCached.
     */
    public static LruCache<String, CDNUrl> cdnUrlCache = new LruCache<>(20);

    /**
     * Request keys (request.toString()) whose size has already been sent to ResourceTracker. add
     * returning false suppresses a second report for the same key, and onRelease removes the key
     * so a later bind reports again.
     */
    public Set<String> loadedUrls;

    /**
     * loadedUrls is allocated only when roomImage is true at construction; every later use of
     * loadedUrls sits behind the same flag.
     */
    public DefaultImageLoadPlugin() {
        if (PkFragmentBuilder.roomImage) {
            loadedUrls = new CopyOnWriteArraySet<>();
        }
    }

    @Override
    @NonNull
    public KwaiImageView createView(@NonNull Context context) {
        Object applyResult = PatchProxy.applyOneRefs(context, this, DefaultImageLoadPlugin.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (KwaiImageView) applyResult;
        }
        return new KwaiImageView(context);
    }

    @Override
    @SuppressLint("CheckResult")
    public void prefetchImages(List<String> urls, final TKImageLoadParam param) {
        if (PatchProxy.applyVoidTwoRefs(urls, param, this, DefaultImageLoadPlugin.class, "3")) {
            return;
        }
        // A null or empty list reports failure at once, because no per-url results would ever
        // arrive to trigger notifyPrefetch.
        if (urls == null || urls.isEmpty()) {
            notifyPrefetch(param, false);
            return;
        }

        // Collects one Boolean per url as results arrive. The end of the batch is detected by its
        // size reaching urls.size(), since the inner observables never call onComplete. Example: 3
        // urls giving true, false, true fill it to size 3 and notify with allSuccess false.
        final List<Boolean> results = new ArrayList<>();
        // flatMap subscribes to every url's prefetch at once, so results come back in completion
        // order rather than list order; order does not matter because only the all-true check is
        // made.
        Observable.fromIterable(urls)
                .flatMap(uri -> prefetchSource(param, uri))
                .subscribe(
                        result -> onPrefetchResult(param, results, urls, result),
                        throwable -> onPrefetchError(param, results, urls, throwable));
    }

    private ObservableSource<Boolean> prefetchSource(final TKImageLoadParam param, String uri) throws Exception {
        ExtendedImageRequest request;
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            List<CDNUrl> list = parseCdnUrls(uri);
            request = KwaiImageRequestBuilder
                    .create()
                    .addCdnUrls(list)
                    .build();
        } else {
            request = new UrlImageRequestBuilder(KwaiImageRequestBuilder.create()).setUrl(uri).build();
        }
        return Observable.create(emitter -> prefetchToDiskCache3(request, param, emitter));
    }

    /**
     * Prefetches into the disk cache only, without decoding. Each outcome becomes one onNext of
     * true or false on the emitter, delivered on AsyncTask.THREAD_POOL_EXECUTOR; the emitter is
     * never completed or errored here.
     */
    private void prefetchToDiskCache3(ExtendedImageRequest request, final TKImageLoadParam param, final ObservableEmitter emitter) throws Exception {
        final DataSource<Void> dataSource = Fresco.getImagePipeline().
                prefetchToDiskCache(request, buildCallerContext(param.bundleId, param.bizType));
        dataSource.subscribe(new BaseDataSubscriber<Void>() {
            @Override
            public void onNewResultImpl(DataSource<Void> dataSource) {
                if (PatchProxy.applyVoidOneRefs(dataSource, this, getClass(), "1")) {
                    return;
                }
                emitter.onNext(true);
            }

            @Override
            public void onFailureImpl(DataSource<Void> dataSource) {
                if (PatchProxy.applyVoidOneRefs(dataSource, this, getClass(), "2")) {
                    return;
                }
                emitter.onNext(false);
            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Results that arrive while the param has no callback are dropped without being counted, so
     * the total may then never reach urls.size() and no prefetch callback fires. The all-success
     * scan stops at the first false.
     */
    private void onPrefetchResult(final TKImageLoadParam param, List<Boolean> results, List<String> urls, Boolean b) throws Exception {
        if (!hasController(param)) {
            return;
        }
        results.add(b);
        if (results.size() == urls.size()) {
            boolean allSuccess = true;
            for (Boolean i : results) {
                if (!i) {
                    allSuccess = false;
                    break;
                }
            }
            notifyPrefetch(param, allSuccess);
        }
    }

    /**
     * Called when the flatMap stream errors, for example when parsing or building a request throws
     * in prefetchSource; the error counts as one more false result, and the same size check
     * decides whether to notify.
     */
    private void onPrefetchError(final TKImageLoadParam param, List<Boolean> results, List<String> urls, Throwable throwable) throws Exception {
        if (!hasController(param)) {
            return;
        }
        results.add(false);
        if (results.size() == urls.size()) {
            boolean allSuccess = true;
            for (Boolean i : results) {
                if (!i) {
                    allSuccess = false;
                    break;
                }
            }

            notifyPrefetch(param, allSuccess);
        }
    }

    /**
     * Hands the callback to ThreadUtils2.post and checks hasController again inside the Runnable,
     * because the callback can be removed between scheduling and running.
     */
    public final void notifyPrefetch(final TKImageLoadParam param, final boolean allSuccess) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidTwoRefs(param, Boolean.valueOf(allSuccess), this, DefaultImageLoadPlugin.class, "38")) {
            return;
        }
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid((Object[]) null, this, getClass(), "1")) {
                    return;
                }
                if (!hasController(param)) {
                    return;
                }
                param.controller.callback.onPrefetch(allSuccess);
            }
        });
    }

    @Override
    public void setRoundAsCircle(@NonNull KwaiImageView imageView, @Nullable String color, boolean isRound) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidThreeRefs(imageView, color, isRound, this, DefaultImageLoadPlugin.class, "5")) {
            return;
        }
        int overlayColor = CommonUtil.parseColor(color);

        // Existing RoundingParams are edited in place. Only when the hierarchy has none is a fresh
        // instance created and installed before the settings below are applied to it. The parsed
        // color is used only as the border color.
        RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            imageView.getHierarchy().setRoundingParams(roundingParams);
        }
        roundingParams.setRoundAsCircle(isRound);
        roundingParams.setBorderColor(overlayColor);
    }

    @Override
    public void setBorderColorRounding(@NonNull KwaiImageView imageView, int width, boolean isRound) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidThreeRefs(imageView, width, isRound, this, DefaultImageLoadPlugin.class, "6")) {
            return;
        }
        // Anti-aliasing is switched on for the rounded edges. Here width, converted from dp to
        // pixels, becomes the corner radius, and a newly created RoundingParams starts with a
        // black border color.
        imageView.setDoAntiAliasing(true);
        RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            roundingParams.setBorderColor(Color.BLACK);
            imageView.getHierarchy().setRoundingParams(roundingParams);
        }
        roundingParams.setRoundAsCircle(isRound);
        roundingParams.setCornersRadius(ScreenUtils.dpToPx(width));
    }

    @Override
    public void setCornerRadius(@NonNull KwaiImageView imageView, double radius, boolean isRound) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidThreeRefs(imageView, radius, isRound, this, DefaultImageLoadPlugin.class, "4")) {
            return;
        }
        // Returns without touching anything when the view has no hierarchy.
        if (imageView.getHierarchy() == null) {
            return;
        }

        RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            roundingParams.setBorderColor(Color.BLACK);
            imageView.getHierarchy().setRoundingParams(roundingParams);
        }
        roundingParams.setRoundAsCircle(isRound);
        // radius is treated as dp, converted to pixels, and applied as the border width of the
        // rounding params.
        roundingParams.setBorderWidth(ScreenUtils.dpToPx((float) radius));
    }

    @Override
    public void setCornerRadiusPosition(@NonNull KwaiImageView imageView, int corner, int radius, boolean isRound) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidFourRefs(imageView, corner, radius, isRound, this, DefaultImageLoadPlugin.class, "10")) {
            return;
        }
        if (imageView.getHierarchy() == null) {
            return;
        }

        imageView.setDoAntiAliasing(true);

        // Converted to pixels once and shared by every corner case below.
        float r = ScreenUtils.dpToPx(radius);

        RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            imageView.getHierarchy().setRoundingParams(roundingParams);
        }
        roundingParams.setRoundAsCircle(isRound);

        // Corners start at 0, so when no radii are set yet the corners this call leaves alone stay
        // square.
        float topLeft = 0, topRight = 0, bottomLeft = 0, bottomRight = 0;
        // RoundingParams stores four [x, y] pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so indexes 0, 2, 4 and 6 are the x radii kept for the corners this call
        // does not change; the y values are not read.
        float[] radii = roundingParams.getCornersRadii();
        if (radii != null && 8 == radii.length) {
            topLeft = radii[0];
            topRight = radii[2];
            bottomLeft = radii[6];
            bottomRight = radii[4];
        }

        // 0 applies the radius to all corners, 1-4 to a single corner
        switch (corner) {
            // Case numbers map to corners as 1 top-left, 2 top-right, 3 bottom-left, 4
            // bottom-right. Example: radius 8 dp with corner 2 and existing radii of 4 px keeps 4
            // px on three corners and sets dpToPx(8) on the top-right. Any corner outside 0 to 4
            // leaves the radii as they were.
            case 1:
                roundingParams.setCornersRadii(r, topRight, bottomRight, bottomLeft);
                break;
            case 2:
                roundingParams.setCornersRadii(topLeft, r, bottomRight, bottomLeft);
                break;
            case 3:
                roundingParams.setCornersRadii(topLeft, topRight, bottomRight, r);
                break;
            case 4:
                roundingParams.setCornersRadii(topLeft, topRight, r, bottomLeft);
                break;
            case 0:
                roundingParams.setCornersRadius(r);
                break;
        }
    }

    @Override
    public void setScaleType(@NonNull KwaiImageView imageView, String scaleType) {
        if (PatchProxy.applyVoidTwoRefs(imageView, scaleType, this, DefaultImageLoadPlugin.class, "9")) {
            return;
        }
        if (imageView.getHierarchy() == null) {
            ZalnedexLog.info("Component", TAG, "imageView hierarchy is null");
            return;
        }
        // scaleType must not be null, since switching on a null String throws
        // NullPointerException. Any value other than contain, stretch or center, including cover,
        // gives CENTER_CROP.
        switch (scaleType) {
            case "contain":
                imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                break;
            case "stretch":
                imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                break;
            case "center":
                imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
                break;
            case "cover":
            default:
                imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                break;
        }
    }

    @Override
    public void setBorderColor(@NonNull KwaiImageView imageView, String color) {
        if (PatchProxy.applyVoidTwoRefs(imageView, color, this, DefaultImageLoadPlugin.class, "7")) {
            return;
        }
        // The color fills the hierarchy's background layer as a ColorDrawable; loadImage passes
        // param.tintColor here. An empty or null string removes the background instead.
        GenericDraweeHierarchy imageHierarchy = imageView.getHierarchy();
        if (imageHierarchy == null) {
            return;
        }
        if (TextUtils.isEmpty(color)) {
            imageHierarchy.setBackgroundImage(null);
            return;
        }
        int borderColor = CommonUtil.parseColor(color);
        imageHierarchy.setBackgroundImage(new ColorDrawable(borderColor));
    }

    /**
     * A null param or a null controller counts as disabled, so callers that pass this check can
     * dereference param.controller.
     */
    public final boolean isControllerDisabled(TKImageLoadParam params) {
        return params == null || params.controller == null || params.controller.disabled;
    }

    @Override
    public void loadImage(@NonNull final KwaiImageView imageView, final TKImageLoadParam param, final long requestTime, boolean isReloadController, boolean isWebP) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoid(new Object[]{imageView, param, Long.valueOf(requestTime), Boolean.valueOf(isReloadController), Boolean.valueOf(isWebP)}, this, DefaultImageLoadPlugin.class, "2")) {
            return;
        }
        // Nothing is reported for a disabled controller: no start, success or failure callback
        // fires for such a load.
        if (isControllerDisabled(param)) {
            return;
        }

        // With isReloadController the previous image is cleared first, so it is not shown while
        // the new request runs.
        if (isReloadController && imageView.getController() != null) {
            imageView.clear();
        }
        // Captured on the thread calling loadImage, so later frame callbacks from loadCdnUrls run
        // on this thread's looper; getInstance throws if this thread has no looper.
        if (choreographer == null) {
            choreographer = Choreographer.getInstance();
        }
        // Tint and fade go on the hierarchy before any request starts, so they are in place before
        // a placeholder or image is set.
        setBorderColor(imageView, param.tintColor);
        setFadeEnabled(imageView, param.fadeEnabled);

        try {
            // pathType 0 loads param.uri, 2 resolves param.iconName first, and every other value
            // (describeParam names 1) loads the JSON CDN list in param.cdnUrl.
            switch (param.pathType) {
                case 0:
                    loadPlaceHolderThenImage(imageView, param, requestTime, isWebP);
                    break;
                case 2:
                    loadIcon(imageView, param, requestTime, isWebP);
                    break;
                default:
                    loadFromLocalOrUri(imageView, param, requestTime);
                    break;
            }
        } catch (Throwable e) {
            notifyLoadFail(param, "", e, requestTime);
        }
    }

    public final void setFadeEnabled(KwaiImageView imageView, boolean fadeEnabled) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidTwoRefs(imageView, Boolean.valueOf(fadeEnabled), this, DefaultImageLoadPlugin.class, "34")) {
            return;
        }
        GenericDraweeHierarchy imageHierarchy = imageView.getHierarchy();
        if (imageHierarchy == null) {
            return;
        }
        // A 300 ms fade when enabled; 0 turns the fade off.
        imageHierarchy.setFadeDuration(fadeEnabled ? 300 : 0);
    }

    public void loadPlaceHolderThenImage(final KwaiImageView imageView, final TKImageLoadParam param, final long requestTime, final boolean isWebP) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidFourRefs(imageView, param, Long.valueOf(requestTime), Boolean.valueOf(isWebP), this, DefaultImageLoadPlugin.class, "19")) {
            return;
        }
        // Disposes any pending placeholder decode or request build from an earlier load on this
        // controller, so it cannot bind an older image after this load starts.
        Disposable disposable = param.controller.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            param.controller.disposable.dispose();
            ZalnedexLog.info("Component", TAG, "imageView controller dispose " + param.uri);
        }
        // The placeholder has three forms: empty for none, a string starting with # parsed as a
        // color, or anything else decoded asynchronously from param.rootDir by DrawableUtils.
        // Example: "#FF0000" gives a ColorDrawable and the request starts at once.
        if (TextUtils.isEmpty(param.placeHolder)) {
            loadImageRequest(imageView, null, param, requestTime, isWebP);
        } else if (param.placeHolder.startsWith("#")) {
            final int bgColor = CommonUtil.parseColor(param.placeHolder);
            loadImageRequest(imageView, new ColorDrawable(bgColor), param, requestTime, isWebP);
        } else {
            // The image request starts only after the decode settles. On error it still starts,
            // just without a placeholder, so a bad placeholder never blocks the image.
            param.controller.disposable = DrawableUtils.loadDrawable(
                    imageView.getContext(), param.placeHolder, param.rootDir, -1, -1
            ).subscribe(drawable -> onPlaceHolderDecoded(imageView, param, requestTime, isWebP, drawable),
                    throwable -> onPlaceHolderError(imageView, param, requestTime, isWebP, throwable));
        }
    }

    private void onPlaceHolderDecoded(KwaiImageView imageView,
                                      TKImageLoadParam param,
                                      long requestTime,
                                      boolean isWebP,
                                      BitmapDrawable drawable) throws Exception {
        loadImageRequest(imageView, drawable, param, requestTime, isWebP);
    }

    private void onPlaceHolderError(KwaiImageView imageView,
                                    TKImageLoadParam param,
                                    long requestTime,
                                    boolean isWebP,
                                    Throwable throwable) throws Exception {
        loadImageRequest(imageView, null, param, requestTime, isWebP);
    }

    public final void loadImageRequest(final KwaiImageView imageView, Drawable placeHolder, final TKImageLoadParam param,
                                       final long requestTime, boolean isWebP) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoid(new Object[]{imageView, placeHolder, param, Long.valueOf(requestTime), Boolean.valueOf(isWebP)}, this, DefaultImageLoadPlugin.class, "20")) {
            return;
        }
        // Checked again because this can run after an async placeholder decode, by which time the
        // controller may have been disabled.
        if (isControllerDisabled(param)) {
            return;
        }
        // Load start is reported before the uri check, so an empty uri reports start and then
        // fail.
        notifyLoadStart(param);

        // The placeholder is set before the request is bound; a null placeholder leaves whatever
        // placeholder the hierarchy already has.
        setPlaceHolderDrawable(imageView, placeHolder);
        if (TextUtils.isEmpty(param.uri)) {
            showFallbackImage(imageView, param);
            notifyLoadFail(param, "uri is null", null, requestTime);
            return;
        }

        // Sync branch: only for WebP loads with the sync-build flag on, the request is built on
        // the calling thread and fetched straight away. If building returns null, the code falls
        // through to the async branch, which builds again on a computation thread and ends in the
        // failure path of ImageRequestConsumer.
        if (isWebP && isSyncBuildEnabled()) {
            ExtendedImageRequest request = buildImageRequest(imageView, param);
            if (request != null) {
                // This listener shows the fallback and reports failure. fetchAndBindController
                // forwards failures to it only for the current requestTime.
                fetchImage(imageView, request, param, new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (PatchProxy.applyVoidTwoRefs(id, throwable, this, getClass(), "1")) {
                            return;
                        }
                        super.onFailure(id, throwable);
                        notifyLoadFail(param, id, throwable, requestTime);
                        showFallbackImage(imageView, param);
                    }
                }, requestTime);
                return;
            }
        }

        // Async branch: the Single's disposable is stored on the controller so the next load can
        // cancel it. ImageRequestConsumer receives either the request or the error on the main
        // thread.
        param.controller.disposable = createImageRequestSingle(imageView, param)
                .subscribe(new ImageRequestConsumer(this, imageView, param, requestTime));
    }

    /**
     * Static, so the patch hook gets a null target. The preload params are consulted only until
     * the flag is first read; after that the cached value is returned without looking at them
     * again.
     */
    public static boolean isSyncBuildEnabled() {
        Object applyResult = PatchProxy.apply((Object[]) null, (Object) null, DefaultImageLoadPlugin.class, "39");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        if (syncBuildRequest == null && ZalnedexManager.getInstance().getPreloadParams() != null) {
            syncBuildRequest = ZalnedexManager.getInstance().getPreloadParams().getBoolean("isSyncBuildRequest", false);
            ZalnedexLog.info("Component", TAG, "enable sync request " + syncBuildRequest);
        }
        return syncBuildRequest != null && syncBuildRequest.booleanValue();
    }

    /**
     * Differs from !isControllerDisabled: it also needs a callback, and it ignores the disabled
     * flag, so callbacks still fire for a disabled controller.
     */
    public final boolean hasController(TKImageLoadParam params) {
        return params != null && params.controller != null && params.controller.callback != null;
    }

    public void fetchImage(final KwaiImageView imageView, final ImageRequest request, final TKImageLoadParam param, final BaseControllerListener<ImageInfo> listener, final long requestTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoid(new Object[]{imageView, request, param, listener, Long.valueOf(requestTime)}, this, DefaultImageLoadPlugin.class, "21")) {
            return;
        }
        // Without isNeedCallback the controller is bound directly and no separate load-success
        // report is made. With it, the image is first decoded through the pipeline so its size can
        // be reported, and only then is the controller bound.
        if (!param.isNeedCallback()) {
            fetchAndBindController(imageView, request, param, listener, requestTime);
        } else {
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, buildCallerContext(param.bundleId, param.bizType));
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                @Override
                public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (PatchProxy.applyVoidOneRefs(dataSource, this, getClass(), "1")) {
                        return;
                    }

                    // A result call without a result yet is skipped.
                    if (!dataSource.hasResult()) {
                        return;
                    }
                    // getResult hands over a reference that must be closed. Either
                    // bindDecodedImage closes it after reading the size, or the else branch closes
                    // it at once for a stale request or one without a callback, which releases the
                    // bitmap.
                    final CloseableReference<CloseableImage> result = dataSource.getResult();
                    if (result == null) {
                        return;
                    }
                    // Success reporting and binding hop to the UI thread, because this subscriber
                    // runs on AsyncTask.THREAD_POOL_EXECUTOR and the view must be touched on the
                    // UI thread.
                    if (hasController(param) && requestTime == param.controller.latestRequestTime) {
                        ThreadUtils2.runOnUiThread(() -> bindDecodedImage(param, result, requestTime, imageView, request, listener));
                    } else {
                        CloseableReference.closeSafely(result);
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (PatchProxy.applyVoidOneRefs(dataSource, this, getClass(), "2")) {
                        return;
                    }
                    // Failures reach the listener only when one was given and the request is still
                    // current. A stale failure is dropped, which also stops CDN failover for a
                    // load that a newer one has replaced.
                    if (listener != null && hasController(param) && requestTime == param.controller.latestRequestTime) {
                        ThreadUtils2.runOnUiThread(() -> notifyFailure(
                                listener,
                                dataSource
                        ));
                    }
                }
            }, AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Passes the pipeline's failure cause on with a fixed id string, since this path has no drawee
     * controller id.
     */
    private static void notifyFailure(BaseControllerListener<ImageInfo> listener, DataSource<CloseableReference<CloseableImage>> dataSource) {
        listener.onFailure("image fetch failed", dataSource == null ? null : dataSource.getFailureCause());
    }

    private void bindDecodedImage(TKImageLoadParam param,
                                  CloseableReference<CloseableImage> result,
                                  long requestTime,
                                  KwaiImageView imageView,
                                  ImageRequest request,
                                  BaseControllerListener<ImageInfo> listener) {
        // The finally block releases the decoded reference even if notifyLoadSuccess throws. The
        // controller bound afterwards issues its own request and does not use this reference.
        try {
            notifyLoadSuccess(param, result.get().getWidth(),
                    result.get().getHeight(), requestTime);
        } finally {
            CloseableReference.closeSafely(result);
        }
        fetchAndBindController(imageView, request, param, listener, requestTime);
    }

    public final void fetchAndBindController(final KwaiImageView imageView, ImageRequest request, final TKImageLoadParam param,
                                             final BaseControllerListener<ImageInfo> listener, final long requestTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoid(new Object[]{imageView, request, param, listener, Long.valueOf(requestTime)}, this, DefaultImageLoadPlugin.class, "22")) {
            return;
        }
        // One-element arrays let the anonymous listener read values computed here. bytePerPixel
        // stays 0 unless roomImage is on and the request has decode options; then it is the byte
        // size of the configured bitmap format, with HARDWARE counted as 8.
        final int[] bytePerPixel = new int[1];
        final String[] requestKey = new String[1];
        if (PkFragmentBuilder.roomImage) {
            if (request != null && request.getImageDecodeOptions() != null) {
                switch (request.getImageDecodeOptions().bitmapConfig) {
                    case ALPHA_8:
                        bytePerPixel[0] = 1;
                        break;
                    case RGBA_F16:
                    case HARDWARE:
                        bytePerPixel[0] = 8;
                        break;
                    case ARGB_4444:
                    case RGB_565:
                        bytePerPixel[0] = 2;
                        break;
                    case ARGB_8888:
                    default:
                        bytePerPixel[0] = 4;
                }
            }
            // requestKey identifies this request in loadedUrls. It is the request's toString(), so
            // two requests with equal strings share one size report.
            requestKey[0] = request.toString();
        }

        // setOldController gives the builder the view's current controller so it can be reused,
        // and setAutoPlayAnimations starts animated images on their own.
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, getClass(), "1")) {
                            return;
                        }
                        // Image-set is reported only for the current requestTime, but the wrapped
                        // listener below is called for every final image, current or not.
                        if (hasController(param) && requestTime == param.controller.latestRequestTime) {
                            if (imageInfo != null) {
                                if (PkFragmentBuilder.roomImage) {
                                    try {
                                        // Size is reported once per request key until onRelease.
                                        // Example: a 100 x 50 image with ARGB_8888 gives
                                        // decodedSize 5000 pixels and allocationSize 5000 * 4 =
                                        // 20000 bytes; encodedSize falls back to 0 when the extra
                                        // is missing or not an Integer.
                                        if (loadedUrls.add(requestKey[0])) {
                                            Object size = imageInfo.getExtras().get("encoded_size");
                                            int encodedSize = (size instanceof Integer) ? ((Integer) size).intValue() : 0;
                                            int decodedSize = imageInfo.getWidth() * imageInfo.getHeight();
                                            int allocationSize = decodedSize * bytePerPixel[0];
                                            // The callback is cast to TKImageView here. Any
                                            // failure in this tracking, including a failed cast,
                                            // is caught and printed, so it cannot block
                                            // notifyImageSet.
                                            ResourceTracker.getInstance().setSize(((TKImageView) param.controller.callback).getJsObj(), imageInfo.getWidth(), imageInfo.getHeight(), encodedSize, allocationSize);
                                        }
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                                notifyImageSet(true, param, imageInfo.getWidth(),
                                        imageInfo.getHeight(), requestTime);
                            } else {
                                // A null imageInfo is reported as image-set false with zero size.
                                notifyImageSet(false, param, 0, 0, requestTime);
                            }
                        }

                        // listener is called here without a null check, so callers binding through
                        // this method must pass one; each call shown in this code does.
                        if (animatable == null) {
                            listener.onFinalImageSet(id, imageInfo, animatable);
                            return;
                        }

                        // Animated images are started before the listener is told, so the listener
                        // sees a running animatable.
                        animatable.start();
                        listener.onFinalImageSet(id, imageInfo, animatable);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (PatchProxy.applyVoidTwoRefs(id, throwable, this, getClass(), "2")) {
                            return;
                        }
                        super.onFailure(id, throwable);

                        if (listener != null && hasController(param) && requestTime == param.controller.latestRequestTime) {
                            listener.onFailure(id, throwable);
                        }
                    }

                    @Override
                    public void onRelease(String id) {
                        if (PatchProxy.applyVoidOneRefs(id, this, getClass(), "3")) {
                            return;
                        }
                        // Removing the key lets the next bind of the same request report its size
                        // again.
                        if (PkFragmentBuilder.roomImage) {
                            loadedUrls.remove(requestKey[0]);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .setCallerContext(buildCallerContext(param.bundleId, param.bizType))
                .build());
    }


    public final CallerContext buildCallerContext(String bundleId, String bizType) {
        Object applyResult = PatchProxy.applyTwoRefs(bundleId, bizType, this, DefaultImageLoadPlugin.class, "37");
        if (applyResult != PatchProxyResult.class) {
            return (CallerContext) applyResult;
        }
        // An empty bizType becomes null in the caller context, while bundleId is passed as given.
        // The same context is used for prefetch, decode and controller binding.
        return new CallerContext(":ks-components:kwai-tach", TextUtils.isEmpty(bizType) ? null : bizType, bundleId);
    }

    public final void notifyImageSet(boolean b, TKImageLoadParam param, int width, int height, long requestTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoid(new Object[]{Boolean.valueOf(b), param, Integer.valueOf(width), Integer.valueOf(height), Long.valueOf(requestTime)}, this, DefaultImageLoadPlugin.class, "18")) {
            return;
        }
        // Logs before the controller check, so the message is written even when no callback will
        // receive it. Width and height arrive in pixels and are converted to dp for the callback.
        ZalnedexLog.info("Component", TAG, "image set success " + describeParam(param) + " " + width + " " + height);
        if (!hasController(param)) {
            return;
        }
        param.controller.callback.onImageSet(b, new TKImageLoadParam.LoadInfo(ScreenUtils.pxToDp(width), ScreenUtils.pxToDp(height), param), requestTime);
    }

    public void loadFromLocalOrUri(KwaiImageView imageView, TKImageLoadParam param, long requestTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidThreeRefs(imageView, param, Long.valueOf(requestTime), this, DefaultImageLoadPlugin.class, "26")) {
            return;
        }
        // Unlike the uri path, load start is reported here before the placeholder is resolved, and
        // the pending disposable is disposed after that report.
        ZalnedexLog.info("Component", TAG, "uri = " + describeParam(param));
        notifyLoadStart(param);
        Disposable disposable = param.controller.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Same three placeholder forms as loadPlaceHolderThenImage; a failed decode continues with
        // no placeholder.
        if (TextUtils.isEmpty(param.placeHolder)) {
            loadCdnUrls(imageView, param.cdnUrl, null, param, requestTime);
        } else if (param.placeHolder.startsWith("#")) {
            final int bgColor = CommonUtil.parseColor(param.placeHolder);
            loadCdnUrls(imageView, param.cdnUrl, new ColorDrawable(bgColor), param, requestTime);
        } else {
            param.controller.disposable = DrawableUtils.loadDrawable(
                    imageView.getContext(), param.placeHolder, param.rootDir, -1, -1
            ).subscribe(drawable -> onLocalDrawableLoaded(imageView, param, requestTime, drawable),
                    throwable -> onLocalDrawableError(imageView, param, requestTime, throwable));
        }
    }

    private void onLocalDrawableLoaded(KwaiImageView imageView,
                                       final TKImageLoadParam param,
                                       final long requestTime,
                                       BitmapDrawable drawable) throws Exception {
        loadCdnUrls(imageView, param.cdnUrl, drawable, param, requestTime);
    }

    private void onLocalDrawableError(KwaiImageView imageView,
                                      final TKImageLoadParam param,
                                      final long requestTime,
                                      Throwable throwable) throws Exception {
        loadCdnUrls(imageView, param.cdnUrl, null, param, requestTime);
    }

    public final void loadCdnUrls(final KwaiImageView imageView, final String cdnUrlString, Drawable placeHolder, final TKImageLoadParam param, final long requestTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoid(new Object[]{imageView, cdnUrlString, placeHolder, param, Long.valueOf(requestTime)}, this, DefaultImageLoadPlugin.class, "27")) {
            return;
        }
        if (isControllerDisabled(param)) {
            return;
        }
        // The placeholder goes on first. In both branches below the list is parsed off the main
        // thread, and the new disposable replaces the controller's previous one without disposing
        // it.
        setPlaceHolderDrawable(imageView, placeHolder);
        // Frame-callback branch, taken once loadImage has captured a Choreographer: the list is
        // parsed on a computation thread and onCdnListReady posts the view work to the next frame.
        // The other branch, for calls made before any loadImage on this plugin, delivers to
        // AndroidSchedulers.mainThread() instead.
        if (choreographer != null) {
            param.controller.disposable = Single.fromCallable(() -> fetchCdnUrlsSync(cdnUrlString))
                    .subscribeOn(Schedulers.computation())
                    .subscribe(cdnUrlList -> onCdnListReady(imageView, param, requestTime, cdnUrlList));
        } else {
            param.controller.disposable = Single.fromCallable(() -> fetchCdnUrlsAsync(cdnUrlString))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cdnUrlList -> onCdnListLoaded(imageView, param, requestTime, cdnUrlList));
        }
    }

    private List<CDNUrl> fetchCdnUrlsSync(String cdnUrl) throws Exception {
        return parseCdnUrls(cdnUrl);
    }

    private void onCdnListReady(final KwaiImageView imageView,
                                final TKImageLoadParam param,
                                final long requestTime,
                                final List<CDNUrl> cdnUrlList) throws Exception {
        // Runs on the computation thread and only posts. The frame callback does the view work on
        // the Choreographer's thread at the next frame.
        choreographer.postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(Long.valueOf(frameTimeNanos), this, getClass(), "1")) {
                    return;
                }
                if (cdnUrlList != null && cdnUrlList.size() > 0) {
                    // Unless isCdnUrlCached finds the last good entry in the bitmap memory cache,
                    // the view is cleared so the old image is not left up while another host
                    // loads. isCdnUrlCached may prepend that entry, so index 0 is then the cached
                    // host.
                    if (!isCdnUrlCached(cdnUrlList, param.controller.lastUrlWithoutCdn)
                            && imageView.getController() != null) {
                        ZalnedexLog.info("Component", TAG, "cdn url clean content");
                        imageView.clear();
                    }

                    loadCdnUrlAt(imageView, cdnUrlList, 0, param, requestTime);
                } else {
                    // An empty list, which is also what unparsable JSON gives, clears the view,
                    // shows the fallback and fails with "cdnUrl is null".
                    if (imageView.getController() != null) {
                        imageView.clear();
                    }
                    showFallbackImage(imageView, param);
                    notifyLoadFail(param, "cdnUrl is null", null, requestTime);
                }
            }
        });
    }

    private List<CDNUrl> fetchCdnUrlsAsync(String cdnUrl) throws Exception {
        return parseCdnUrls(cdnUrl);
    }

    private void onCdnListLoaded(KwaiImageView imageView, TKImageLoadParam param, long requestTime, List<CDNUrl> cdnUrlList) throws Exception {
        // Same decisions as onCdnListReady, run directly because this branch already observes on
        // the main thread.
        if (cdnUrlList != null && cdnUrlList.size() > 0) {
            if (!isCdnUrlCached(cdnUrlList, param.controller.lastUrlWithoutCdn)
                    && imageView.getController() != null) {
                ZalnedexLog.info("Component", TAG, "cdn url clean content");
                imageView.clear();
            }

            loadCdnUrlAt(imageView, cdnUrlList, 0, param, requestTime);
        } else {
            if (imageView.getController() != null) {
                imageView.clear();
            }
            showFallbackImage(imageView, param);
            notifyLoadFail(param, "cdnUrl is null", null, requestTime);
        }
    }

    public final boolean isCdnUrlCached(List<CDNUrl> list, String cacheCdnUrl) {
        Object applyResult = PatchProxy.applyTwoRefs(list, cacheCdnUrl, this, DefaultImageLoadPlugin.class, "30");
        if (applyResult != PatchProxyResult.class) {
            return ((Boolean) applyResult).booleanValue();
        }
        // Returns true only when all of these hold: the list is non-empty; its first entry,
        // stripped of its host, equals cacheCdnUrl (the controller's last successful path);
        // cdnUrlCache has an entry for that path; and that entry's full url is in the bitmap
        // memory cache.
        if (list == null || list.isEmpty()) {
            ZalnedexLog.info("Component", TAG, "cdn list is empty");
            return false;
        }
        CDNUrl firstCdnUrl = list.get(0);
        // Example: a first entry with mUrl "hostB/img/1.webp" and mCdn "hostB" strips to
        // "/img/1.webp". If the last success on this view was "hostA/img/1.webp", the cache maps
        // "/img/1.webp" to that hostA entry, and hostA's url is the one checked in memory.
        String urlWithoutCdn = stripCdnPrefix(firstCdnUrl.mUrl, firstCdnUrl.mCdn);
        if (TextUtils.isEmpty(urlWithoutCdn) || !urlWithoutCdn.equals(cacheCdnUrl)) {
            ZalnedexLog.info("Component", TAG, "urlWithoutCdn is empty");
            return false;
        }
        CDNUrl cdnUrl = cdnUrlCache.get(urlWithoutCdn);
        if (cdnUrl == null) {
            ZalnedexLog.info("Component", TAG, "cache cdnUrl is empty");
            return false;
        }
        try {
            if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(cdnUrl.mUrl))) {
                ZalnedexLog.info("Component", TAG, "cdn uri is in cache");

                // On a hit the cached entry is inserted at index 0 of the caller's list, so the
                // host already in memory is tried first and the original hosts follow.
                list.add(0, cdnUrl);
                return true;
            }
            return false;
        } catch (Exception e) {
            ZalnedexLog.info("Component", TAG, "cache cdn url error: " + e.getMessage());
            return false;
        }
    }

    public final String stripCdnPrefix(String url, String cdn) {
        Object applyResult = PatchProxy.applyTwoRefs(url, cdn, this, DefaultImageLoadPlugin.class, "31");
        if (applyResult != PatchProxyResult.class) {
            return (String) applyResult;
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cdn)) {
            return url;
        }
        // Cuts everything up to and including the first occurrence of cdn, wherever it appears in
        // the url, not just at the start. Example: url "hostA/img/1.webp" with cdn "hostA" gives
        // "/img/1.webp"; a url that does not contain cdn, or an empty url or cdn, comes back
        // unchanged.
        int cdnStart = url.indexOf(cdn);
        if (cdnStart != -1) {
            url = url.substring(cdnStart + cdn.length());
        }
        return url;
    }

    public final void loadCdnUrlAt(final KwaiImageView imageView,
                                   final List<CDNUrl> cdnUrlList,
                                   final int index,
                                   final TKImageLoadParam param,
                                   final long requestTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoid(new Object[]{imageView, cdnUrlList, Integer.valueOf(index), param, Long.valueOf(requestTime)}, this, DefaultImageLoadPlugin.class, "28")) {
            return;
        }
        // An index past the end returns without reporting. The failure branches below never step
        // beyond the last entry; at the last one they report instead.
        if (cdnUrlList == null || index >= cdnUrlList.size()) {
            return;
        }
        // Checked on every step because failover runs from async failure callbacks, after which
        // the controller may have been disabled.
        if (isControllerDisabled(param)) {
            return;
        }
        // cdnUrl is captured by the listener, so the host that succeeds is the one that gets
        // cached.
        final CDNUrl cdnUrl = cdnUrlList.get(index);
        ExtendedImageRequest request = buildCdnImageRequest(imageView, param, cdnUrl);
        if (request == null) {
            // An entry that gives no request fails like a host that fails.
            if (index + 1 < cdnUrlList.size()) {
                loadCdnUrlAt(imageView, cdnUrlList, index + 1, param, requestTime);
            } else {
                notifyLoadFail(param, "build image request failed", null, requestTime);
                showFallbackImage(imageView, param);
            }
            return;
        }
        fetchImage(imageView,
                request,
                param,
                new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (PatchProxy.applyVoidTwoRefs(id, throwable, this, getClass(), "1")) {
                            return;
                        }
                        super.onFailure(id, throwable);

                        // try the next cdn host before giving up
                        if (index + 1 < cdnUrlList.size()) {
                            loadCdnUrlAt(imageView, cdnUrlList, index + 1, param, requestTime);
                        } else {
                            notifyLoadFail(param, id, throwable, requestTime);
                            showFallbackImage(imageView, param);
                        }
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, getClass(), "2")) {
                            return;
                        }
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // On success the host-stripped path maps to this entry in the shared
                        // cache, and the controller remembers the path. Together they let
                        // isCdnUrlCached put this host first on the next load of the same path.
                        // The cache is written even when this request is no longer the latest.
                        String urlWithoutCdn = stripCdnPrefix(cdnUrl.mUrl, cdnUrl.mCdn);
                        cdnUrlCache.put(urlWithoutCdn, cdnUrl);
                        if (!isControllerDisabled(param)) {
                            param.controller.lastUrlWithoutCdn = urlWithoutCdn;
                        }
                    }
                },
                requestTime
        );
    }

    public ExtendedImageRequest buildCdnImageRequest(KwaiImageView imageView, final TKImageLoadParam param, CDNUrl cdnUrl) {
        Object applyResult = PatchProxy.applyThreeRefs(imageView, param, cdnUrl, this, DefaultImageLoadPlugin.class, "24");
        if (applyResult != PatchProxyResult.class) {
            return (ExtendedImageRequest) applyResult;
        }
        try {
            UrlImageRequestBuilder requestBuilder = new UrlImageRequestBuilder(KwaiImageRequestBuilder.create())
                    .setCdnUrl(cdnUrl);
            // Resizing applies only when both dimensions are positive; then both a CDN resize
            // transform and decode resize options are set.
            if (param.resizeWidth > 0 && param.resizeHeight > 0) {
                requestBuilder.setCdnTransformer(buildResizeTransformer(imageView, param.resizeWidth, param.resizeHeight, param.cdnResizeMode));
                requestBuilder.setResizeOptions(param.resizeWidth, param.resizeHeight);
            }
            // A positive blurRadius adds a blur postprocessor from the legacy image plugin.
            if (param.blurRadius > 0) {
                requestBuilder.getRequestBuilder().setPostprocessor(ImageManager2.getInstance().getLegacyPlugin().createBlurPostprocessor(param.blurRadius, imageView.getContext()));
            }
            return requestBuilder.build();
        } catch (Throwable e) {
            ZalnedexLog.debugWithThrowable("Component", TAG, "build cdn image request failed", e);
            return null;
        }
    }

    private void onCdnProgress(TKImageLoadParam param, float progress) {
        notifyLoadProgress(param, progress);
    }

    public final List<CDNUrl> parseCdnUrls(String cdnUrl) {
        Object applyResult = PatchProxy.applyOneRefs(cdnUrl, this, DefaultImageLoadPlugin.class, "29");
        if (applyResult != PatchProxyResult.class) {
            return (List) applyResult;
        }
        // An empty string gives an empty list, so callers can test size rather than null.
        if (TextUtils.isEmpty(cdnUrl)) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the generic type, so Gson builds an ArrayList of CDNUrl from a JSON
        // array. The result is mutable, which isCdnUrlCached relies on when it inserts at index 0.
        Type type = new TypeToken<ArrayList<CDNUrl>>() {
        }.getType();
        List<CDNUrl> cdnUrlList = new ArrayList<>();
        try {
            cdnUrlList = GsonProvider.getGson().fromJson(cdnUrl, type);
        } catch (Throwable e) {
            ZalnedexLog.debugWithThrowable("Component", TAG, "parse cdn list failed", e);
        }
        return cdnUrlList;
    }

    public ExtendedImageRequest buildImageRequest(KwaiImageView imageView, final TKImageLoadParam param) {
        Object applyResult = PatchProxy.applyTwoRefs(imageView, param, this, DefaultImageLoadPlugin.class, "23");
        if (applyResult != PatchProxyResult.class) {
            return (ExtendedImageRequest) applyResult;
        }
        String uriStr = param.uri;
        if (TextUtils.isEmpty(uriStr)) {
            return null;
        }
        // isHitWarmup is reset on each build and set again only when a warmup file is actually
        // used.
        param.isHitWarmup = false;
        try {
            Uri uri = Uri.parse(uriStr);
            switch (uri.getScheme() + "://") {
                case "https://":
                case "http://":
                case "data://":
                    //检查下是否有预热的资源
                    if (param.fromWarmup) {
                        // For warmup loads, a remote or data uri is swapped for a local file when
                        // the init params map it to a path that exists. Otherwise the original uri
                        // is kept, and the reason is logged only when roomImage is on.
                        String warmupPath = ZalnedexManager.getInstance().getInitParams().getWarmupPath(uriStr);
                        if (TextUtils.isEmpty(warmupPath)) {
                            if (PkFragmentBuilder.roomImage) {
                                ZalnedexLog.info("Component", "DefaultImageLoadPlugin", uriStr + " warmup resource not find.");
                            }
                        } else {
                            File warmupFile = new File(warmupPath);
                            if (!warmupFile.exists()) {
                                if (PkFragmentBuilder.roomImage) {
                                    ZalnedexLog.info("Component", "DefaultImageLoadPlugin", uriStr + " warmup resource file not exists.");
                                }
                            } else {
                                if (PkFragmentBuilder.roomImage) {
                                    ZalnedexLog.info("Component", "DefaultImageLoadPlugin", uriStr + " warmup resource start loading.");
                                }
                                param.isHitWarmup = true;
                                uri = Uri.fromFile(warmupFile);
                                break;
                            }
                        }
                    }
                    break;
                case "bundle://":
                    uri = Uri.fromFile(new File(PathUtils.getBundleFilePath(uriStr, param.rootDir)));
                    break;
                case "file://":
                    uri = Uri.fromFile(new File(PathUtils.getFilePath(uriStr)));
                    break;
                case "asset://":
                    // Asset uris become a res: uri built from the asset id that PathUtils returns.
                    uri = new Uri.Builder().scheme("res").path(String.valueOf(PathUtils.getAssetId(uriStr))).build();
                    break;
                default:
                    if (UrlChecks.isNumeric(uriStr)) {
                        // Integer.parseInt throws for numbers beyond int range; the catch below
                        // then returns null.
                        uri = UriUtil.getUriForResourceId(Integer.parseInt(uriStr));
                    } else {
                        uri = Uri.fromFile(new File(PathUtils.getBundleFilePath(uriStr, param.rootDir)));
                    }
            }

            UrlImageRequestBuilder requestBuilder = new UrlImageRequestBuilder(KwaiImageRequestBuilder.create())
                    .setUri(uri);
            // Resize and blur settings match buildCdnImageRequest.
            if (param.resizeWidth > 0 && param.resizeHeight > 0) {
                requestBuilder.setCdnTransformer(buildResizeTransformer(imageView, param.resizeWidth, param.resizeHeight, param.cdnResizeMode));
                requestBuilder.setResizeOptions(param.resizeWidth, param.resizeHeight);
            }
            if (param.blurRadius > 0) {
                requestBuilder.getRequestBuilder().setPostprocessor(ImageManager2.getInstance().getLegacyPlugin().createBlurPostprocessor(param.blurRadius, imageView.getContext()));
            }
            return requestBuilder.build();
        } catch (Throwable e) {
            ZalnedexLog.debugWithThrowable("Component", TAG, "build image request failed", e);
            // Null here makes the async branch emit an error and makes the sync branch fall back
            // to the async one.
            return null;
        }
    }

    private void onLocalProgress(TKImageLoadParam param, float progress) {
        notifyLoadProgress(param, progress);
    }

    public final Single<ImageRequest> createImageRequestSingle(final KwaiImageView imageView, final TKImageLoadParam param) {
        Object applyResult = PatchProxy.applyTwoRefs(imageView, param, this, DefaultImageLoadPlugin.class, "35");
        if (applyResult != PatchProxyResult.class) {
            return (Single) applyResult;
        }
        // The request is built on a computation thread, and the result or error is observed on the
        // main thread.
        return Single.create(new SingleOnSubscribe<ImageRequest>() {
            @Override
            public void subscribe(SingleEmitter<ImageRequest> emitter) throws Exception {
                if (PatchProxy.applyVoidOneRefs(emitter, this, getClass(), "1")) {
                    return;
                }
                ExtendedImageRequest request = buildImageRequest(imageView, param);
                // A null request becomes an error carrying the uri. The isDisposed check keeps
                // that error from going to RxJava's global error handler after the subscriber is
                // gone.
                if (request == null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Throwable("image request is null, uri is "
                                + (TextUtils.isEmpty(param.uri) ? "" : param.uri)));
                    }
                    return;
                }
                emitter.onSuccess(request);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public final CdnResizeOptions buildResizeTransformer(KwaiImageView imageView, int width, int height, int postUrlMode) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)) {
            Object applyResult = PatchProxy.applyFourRefs(imageView, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(postUrlMode), this, DefaultImageLoadPlugin.class, "36");
            if (applyResult != PatchProxyResult.class) {
                return (CdnResizeOptions) applyResult;
            }
        }
        // The view's current actual-image scale type guides the CDN resize; with none set,
        // CENTER_CROP is used, matching setScaleType's default. The output format is always webp.
        ScalingUtils.ScaleType scaleType = imageView.getHierarchy().getActualImageScaleType();
        if (scaleType == null) {
            scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        }
        return new CdnResizeOptions(width, height, scaleType, "webp", toCdnResizeMode(postUrlMode));
    }

    public final IImageCDNTransformer.CDNResizeMode toCdnResizeMode(int postUrlMode) {
        // Maps the numeric mode as 0 NONE, 2 MFIT, 3 FILL, 4 PAD and 5 FIXED; 1 and any other
        // value keep LFIT. Example: 4 gives PAD and 9 gives LFIT.
        IImageCDNTransformer.CDNResizeMode resizeMode = IImageCDNTransformer.CDNResizeMode.LFIT;
        switch (postUrlMode) {
            case 3:
                resizeMode = IImageCDNTransformer.CDNResizeMode.FILL;
                break;
            case 4:
                resizeMode = IImageCDNTransformer.CDNResizeMode.PAD;
                break;
            case 2:
                resizeMode = IImageCDNTransformer.CDNResizeMode.MFIT;
                break;
            case 5:
                resizeMode = IImageCDNTransformer.CDNResizeMode.FIXED;
                break;
            case 0:
                resizeMode = IImageCDNTransformer.CDNResizeMode.NONE;
                break;
            default:
                break;
        }
        return resizeMode;
    }

    public void loadIcon(final KwaiImageView imageView, final TKImageLoadParam param, final long requestTime, final boolean isWebP) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidFourRefs(imageView, param, Long.valueOf(requestTime), Boolean.valueOf(isWebP), this, DefaultImageLoadPlugin.class, "11")) {
            return;
        }
        // A missing icon name shows the placeholder or fallback and fails before any icon lookup.
        if (param == null || TextUtils.isEmpty(param.iconName)) {
            showPlaceHolderOrFallback(imageView, param);
            notifyLoadFail(param, "iconName is null", null, requestTime);
            return;
        }
        // Sync branch: the icon is resolved on the calling thread, then the image is loaded as a
        // WebP uri load. The async branch disposes pending work and resolves the icon through
        // fetchIconAsync.
        if (isWebP && isSyncBuildEnabled()) {
            TKIcon iconData = ImageManager2.getInstance().getLegacyPlugin().fetchIcon(
                    imageView,
                    param.iconName,
                    param.viewMode
            );
            if (iconData != null && !TextUtils.isEmpty(iconData.resultUri)) {
                // A numeric resultUri with a tint color applies that color as the hierarchy
                // background, as loadImage does for tintColor.
                if (UrlChecks.isNumeric(iconData.resultUri) && !TextUtils.isEmpty(iconData.resultTintColor)) {
                    param.tintColor = iconData.resultTintColor;
                    setBorderColor(imageView, param.tintColor);
                }
                // param.uri and param.tKIcon are overwritten with the resolved values, so from
                // here the icon loads exactly like a uri path.
                param.uri = iconData.resultUri;
                param.tKIcon = iconData;
                loadPlaceHolderThenImage(imageView, param, requestTime, true);
            } else {
                showPlaceHolderOrFallback(imageView, param);
                notifyLoadFail(param, "icon data is null or cdn uri is null", null, requestTime);
            }
        } else {
            Disposable disposable = param.controller.disposable;
            if (disposable != null && !disposable.isDisposed()) {
                param.controller.disposable.dispose();
                ZalnedexLog.info("Component", TAG, "imageView controller dispose " + (TextUtils.isEmpty(param.uri) ? "" : param.uri));
            }
            Single<TKIcon> iconSingle = ImageManager2.getInstance().getLegacyPlugin().fetchIconAsync(
                    imageView,
                    param.iconName,
                    param.viewMode
            );
            // A null Single from the plugin is treated as a failure.
            if (iconSingle == null) {
                showPlaceHolderOrFallback(imageView, param);
                notifyLoadFail(param, "fetchIconAsync single is null", null, requestTime);
            } else {
                // The BiConsumer receives either the icon or the error, and both go to
                // onIconFetched on the main thread.
                param.controller.disposable = iconSingle
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((data, throwable) -> onIconFetched(imageView, param, requestTime, isWebP, data, throwable));
            }
        }
    }

    private void onIconFetched(KwaiImageView imageView,
                               TKImageLoadParam param,
                               long requestTime,
                               boolean isWebP,
                               TKIcon data,
                               Throwable throwable) throws Exception {
        // An error arrives as null data, so it takes this branch and the throwable is passed on to
        // the fail report.
        if (data == null || TextUtils.isEmpty(data.resultUri)) {
            showPlaceHolderOrFallback(imageView, param);
            notifyLoadFail(param, "icon data is null or cdn uri is null", throwable, requestTime);
        } else {
            if (UrlChecks.isNumeric(data.resultUri) && !TextUtils.isEmpty(data.resultTintColor)) {
                param.tintColor = data.resultTintColor;
                setBorderColor(imageView, param.tintColor);
            }
            param.uri = data.resultUri;
            param.tKIcon = data;
            loadPlaceHolderThenImage(imageView, param, requestTime, isWebP);
        }
    }

    public final void showPlaceHolderOrFallback(KwaiImageView imageView, TKImageLoadParam params) {
        if (PatchProxy.applyVoidTwoRefs(imageView, params, this, DefaultImageLoadPlugin.class, "12")) {
            return;
        }
        // Order of choice: a disabled controller clears the view; otherwise the placeholder, then
        // the fallback image, and with neither the view is cleared if it has a controller.
        if (isControllerDisabled(params) && imageView.getController() != null) {
            imageView.clear();
        } else if (!TextUtils.isEmpty(params.placeHolder)) {
            showPlaceHolder(imageView, params);
        } else if (!TextUtils.isEmpty(params.fallbackImage)) {
            showFallbackImage(imageView, params);
        } else if (imageView.getController() != null) {
            imageView.clear();
        }
    }

    public void notifyLoadStart(TKImageLoadParam params) {
        if (PatchProxy.applyVoidOneRefs(params, this, DefaultImageLoadPlugin.class, "14")) {
            return;
        }
        // Logs before checking for a callback.
        ZalnedexLog.info("Component", TAG, "image load start " + describeParam(params));
        if (!hasController(params)) {
            return;
        }
        params.controller.callback.onLoadStart();
    }

    public final void showPlaceHolder(final KwaiImageView imageView, final TKImageLoadParam param) {
        if (PatchProxy.applyVoidTwoRefs(imageView, param, this, DefaultImageLoadPlugin.class, "13")) {
            return;
        }
        if (isControllerDisabled(param)) {
            return;
        }
        if (TextUtils.isEmpty(param.placeHolder)) {
            return;
        }
        // Colors are applied at once. Other placeholders are decoded asynchronously, and their
        // disposable replaces the controller's current one.
        if (param.placeHolder.startsWith("#")) {
            final int bgColor = CommonUtil.parseColor(param.placeHolder);
            setPlaceHolderDrawable(imageView, new ColorDrawable(bgColor));
        } else {
            param.controller.disposable = DrawableUtils.loadDrawable(
                    imageView.getContext(), param.placeHolder, param.rootDir, -1, -1
            ).subscribe(drawable -> onPlaceHolderLoaded(imageView, drawable),
                    throwable -> logPlaceHolderError(throwable));
        }
    }

    private void onPlaceHolderLoaded(KwaiImageView imageView, BitmapDrawable drawable) throws Exception {
        if (drawable == null) {
            return;
        }
        setPlaceHolderDrawable(imageView, drawable);
    }

    public static void logPlaceHolderError(Throwable throwable) throws Exception {
        ZalnedexLog.debugWithThrowable("Component", TAG, "show fallback image fail", throwable);
    }

    public final void setPlaceHolderDrawable(KwaiImageView imageView, Drawable placeHolder) {
        if (PatchProxy.applyVoidTwoRefs(imageView, placeHolder, this, DefaultImageLoadPlugin.class, "32")) {
            return;
        }
        if (imageView == null) {
            return;
        }
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        if (hierarchy == null) {
            return;
        }
        // A null placeholder is ignored and leaves the current one. The placeholder takes the
        // actual image's scale type, so both are laid out alike.
        if (placeHolder != null) {
            hierarchy.setPlaceholderImage(placeHolder, hierarchy.getActualImageScaleType());
        }
    }

    public final String describeParam(TKImageLoadParam params) {
        // params must not be null. pathType 2 names the icon, 1 the CDN list JSON, and 0 or any
        // other value the uri; the result is used only in log messages.
        switch (params.pathType) {
            case 2:
                return params.iconName;
            case 1:
                return params.cdnUrl;
            case 0:
            default:
                return params.uri;
        }
    }

    public void notifyLoadProgress(TKImageLoadParam params, float progress) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidTwoRefs(params, Float.valueOf(progress), this, DefaultImageLoadPlugin.class, "17")) {
            return;
        }
        if (!hasController(params)) {
            return;
        }
        params.controller.callback.onLoadProgress(progress);
    }

    public final void notifyLoadSuccess(TKImageLoadParam params, int width, int height, long requestTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidFourRefs(params, Integer.valueOf(width), Integer.valueOf(height), Long.valueOf(requestTime), this, DefaultImageLoadPlugin.class, "15")) {
            return;
        }
        // Logs, then converts the pixel size to dp for the callback. It is called only from
        // bindDecodedImage, that is, when isNeedCallback is set.
        ZalnedexLog.info("Component", TAG, "image load success " + describeParam(params) + " " + width + " " + height);
        if (!hasController(params)) {
            return;
        }
        params.controller.callback.onLoadSuccess(new TKImageLoadParam.LoadInfo(ScreenUtils.pxToDp(width), ScreenUtils.pxToDp(height), params), requestTime);
    }

    @WorkerThread
    public void notifyLoadFail(TKImageLoadParam params, String status, Throwable throwable, long requestTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidFourRefs(params, status, throwable, Long.valueOf(requestTime), this, DefaultImageLoadPlugin.class, "16")) {
            return;
        }
        // Logs before checking for a callback, so params must be non-null for describeParam even
        // when no callback exists. The LoadInfo passed on carries no size.
        ZalnedexLog.info("Component", TAG, "image load fail "
                + describeParam(params) + " "
                + status + " " + (throwable == null ? "" : throwable.getMessage()));
        if (!hasController(params)) {
            return;
        }
        params.controller.callback.onLoadFail(status, throwable, new TKImageLoadParam.LoadInfo(params), requestTime);
    }

    @Override
    public void clearImage(KwaiImageView imageView) {
        if (PatchProxy.applyVoidOneRefs(imageView, this, DefaultImageLoadPlugin.class, "8")) {
            return;
        }
        if (imageView != null) {
            // The placeholder is removed first, so clear leaves the view empty instead of showing
            // the placeholder.
            imageView.setPlaceHolderImage(null);
            imageView.clear();
        }
    }

    public void showFallbackImage(final KwaiImageView imageView, final TKImageLoadParam params) {
        if (PatchProxy.applyVoidTwoRefs(imageView, params, this, DefaultImageLoadPlugin.class, "25")) {
            return;
        }
        if (isControllerDisabled(params)) {
            return;
        }
        if (TextUtils.isEmpty(params.fallbackImage)) {
            return;
        }
        // The fallback is decoded asynchronously, and its disposable replaces the controller's, so
        // a later load disposes an unfinished fallback decode.
        params.controller.disposable = DrawableUtils.loadDrawable(
                imageView.getContext(), params.fallbackImage, params.rootDir, -1, -1
        ).subscribe(drawable -> onFallbackLoaded(imageView, drawable),
                throwable -> logFallbackError(throwable));
    }

    private void onFallbackLoaded(KwaiImageView imageView, BitmapDrawable drawable) throws Exception {
        if (drawable == null) {
            return;
        }
        setFinalDrawable(imageView, drawable);
    }

    public static void logFallbackError(Throwable throwable) throws Exception {
        ZalnedexLog.debugWithThrowable("Component", TAG, "show fallback image fail", throwable);
    }

    public final void setFinalDrawable(KwaiImageView imageView, Drawable drawable) {
        if (PatchProxy.applyVoidTwoRefs(imageView, drawable, this, DefaultImageLoadPlugin.class, "33")) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (imageView.getHierarchy() == null) {
            return;
        }
        // The drawable goes into the placeholder layer with the actual image's scale type; a null
        // drawable changes nothing.
        if (drawable != null) {
            imageView.getHierarchy().setPlaceholderImage(drawable, imageView.getHierarchy().getActualImageScaleType());
        }
    }
}
