/*
 * Loads images into KwaiImageView through Fresco and reports progress to the object in
 * param.controller.c. loadImage picks a path by param.pathType: URIs go through loadUriImage and
 * buildImageRequest, icons are first resolved to a URI by loadIcon, and CDN lists are parsed and
 * tried entry by entry by loadFromCdnUrl and loadCdnUrlAt. Each path settles a placeholder (none,
 * a "#" colour or an asynchronously loaded drawable), then fetchAndApplyImage installs a
 * controller, and failures end in showFallbackImage. Listeners report only while their startTime
 * still equals param.controller.a, and param.controller.b holds the latest pending subscription.
 */
package imageload;

import datasource.BaseDataSubscriber;
import datasource.DataSource2;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.selnovel.image.KwaiImageView;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.imageview.TKImageView;
import com.zalnedex.component.imageview.model.TKIcon;
import com.zalnedex.component.imageview.model.TKImageLoadParam;
import com.velbeno.utility.TextUtils;

import config.PkFragmentBuilder;

import resource.ResourceIdHelper;

import app.zalnedex.ZalnedexManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import util.ImagePathUtil;
import app.util8.ThreadUtils2;
import app.util3.ColorParser;
import app.util3.DensityUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import scaling.ScalingUtils;

import app.image.zalnedex.ImageLoadPlugin;

import drawable.ColorBackground;

import imageinfo.ImageInfo;

import uriutil.ResourceUriFactory;

import app.v8.perf.ResourceTracker;

import zalnedex.log.ZalnedexLog;

import controller.DraweeContext;

import resize.ResizeOptions;

import hierarchy.ImageHierarchy;

import image.ImageManager2;

import com.google.gson.reflect.TypeToken;

import json.JsonHelper;

/**
 * Instance state is the lazily captured choreographer and the inFlightRequests set; cdnUrlCache
 * and syncBuildRequest are static, so every plugin instance in the process shares them.
 */
public class DefaultImageLoadPlugin implements ImageLoadPlugin<KwaiImageView> {
    public static final String TAG = "DefaultImageLoadPlugin";
    /**
     * Reads the "isSyncBuildRequest" flag from the preload params once and caches it in the static
     * field. While the preload params are still null nothing is cached, so the method returns
     * false and tries again on the next call; once a value is stored it is never re-read.
     */
    public static boolean isSyncBuildRequest() {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value replaces the method body; most methods in this class start with a check of this
        // kind.
        Object apply = PatchProxy.apply(null, null, DefaultImageLoadPlugin.class, "37");
        if (apply != PatchProxyResult.class) {
            return((Boolean) apply).booleanValue();
        }
        // Reading only when the field is still null keeps the lookup and its log line to a single
        // occurrence once a value has been found.
        if (syncBuildRequest == null && ZalnedexManager.getInstance().getPreloadParams() != null) {
            syncBuildRequest = ZalnedexManager.getInstance().getPreloadParams().getBooleanOrDefault(
                    "isSyncBuildRequest", false);
            ZalnedexLog.info("Component", TAG, "enable sync request " + syncBuildRequest);
        }
        // Null here means the preload params were unavailable, which is treated as false.
        return syncBuildRequest == null ? false : syncBuildRequest.booleanValue();
    }

    /**
     * Null means the flag has not been read yet; isSyncBuildRequest fills it at most once.
     */
    public static Boolean syncBuildRequest = null;
    /**
     * Set in loadImage from Choreographer.getInstance(), which returns the calling thread's
     * choreographer, so the first loadImage call fixes the thread whose frame callbacks
     * scheduleCdnUrlsApply later uses. While it is null, loadFromCdnUrl switches to the
     * main-thread observeOn branch.
     */
    public Choreographer choreographer = null;

    /**
     * inFlightRequests exists only when PkFragmentBuilder.roomImage is set; its uses in
     * setupFrescoController's listener are guarded by the same flag.
     */
    public DefaultImageLoadPlugin() {
        if (PkFragmentBuilder.roomImage) {
            inFlightRequests = new CopyOnWriteArraySet<>();
        }
    }

    /**
     * Starts a disk-cache prefetch and turns its outcome into one boolean on the emitter: true on
     * a result, false on failure. The subscriber callbacks run on AsyncTask.THREAD_POOL_EXECUTOR,
     * so prefetch's result handlers also run there.
     */
    private void prefetchToDiskCache2(ImageRequest request, TKImageLoadParam param,
        ObservableEmitter emitter) throws Exception {
        // createRequestContext returns null, so no caller context reaches the pipeline.
        Fresco.getImagePipeline().prefetchToDiskCache(request, createRequestContext(param.bundleId, param.bizType)).subscribe(new BaseDataSubscriber<Void>() {
            @Override
            public void onNewResultImpl(DataSource2<Void> dataSource) {
                if (!PatchProxy.applyVoidOneRefs(dataSource, this, getClass(), "1")) {
                    emitter.onNext(true);
                }
            }

            @Override
            public void onFailureImpl(DataSource2<Void> dataSource) {
                if (!PatchProxy.applyVoidOneRefs(dataSource, this, getClass(), "2")) {
                    emitter.onNext(false);
                }
            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private ObservableSource<Boolean> createPrefetchObservable(final TKImageLoadParam param, String source) throws Exception {
        ImageRequest request;
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            List<CDNUrl> cdnUrls = parseCdnUrls(source);
            if (cdnUrls == null || cdnUrls.isEmpty()) {
                return Observable.just(false);
            }
            CDNUrl first = (CDNUrl) cdnUrls.get(0);
            request = cdnUrls.get(0) != null ? ImageRequestBuilder.newBuilderWithSource(Uri.parse(first.getUrl())).a() : null;
        } else {
            request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(source)).a();
        }

        // The request is built eagerly, but the prefetch itself starts only when flatMap
        // subscribes to this observable.
        return Observable.create(emitter -> {
            prefetchToDiskCache2(request, param, emitter);
        });
    }

    /**
     * Collects one result per source into the shared results list and reports once the count
     * reaches sources.size(), passing true only if every entry is true. Example: three sources
     * giving true, false, true report false. While no callback is attached, the result is not
     * recorded, so the count never reaches the total and nothing is reported.
     */
    private void onPrefetchItemSuccess(TKImageLoadParam param, List results, List sources, Boolean success) throws Exception {
        if (isCallbackAttached(param)) {
            results.add(success);
            // The equality test fires exactly once, on the item that brings the list up to the
            // number of sources.
            if (results.size() == sources.size()) {
                boolean allSucceeded = true;
                Iterator iterator = results.iterator();

                while (iterator.hasNext()) {
                    Boolean result = (Boolean) iterator.next();
                    if (!result.booleanValue()) {
                        allSucceeded = false;
                        break;
                    }
                }

                notifyPrefetch(param, allSucceeded);
            }

        }
    }

    /**
     * Records a failed item as false and applies the same completion rule as
     * onPrefetchItemSuccess, so any failure makes the final report false.
     */
    private void onPrefetchItemFailure(TKImageLoadParam param, List results, List sources, Throwable throwable) throws Exception {
        if (isCallbackAttached(param)) {
            results.add(false);
            if (results.size() == sources.size()) {
                boolean allSucceeded = true;
                Iterator iterator = results.iterator();

                while (iterator.hasNext()) {
                    Boolean result = (Boolean) iterator.next();
                    if (!result.booleanValue()) {
                        allSucceeded = false;
                        break;
                    }
                }

                notifyPrefetch(param, allSucceeded);
            }

        }
    }

    /**
     * A loaded placeholder is shown while the CDN list is parsed and tried.
     */
    private void onPlaceholderBitmap(KwaiImageView view, TKImageLoadParam param, long startTime, BitmapDrawable drawable) throws Exception {
        loadFromCdnUrl(view, param.cdnUrl, drawable, param, startTime);
    }

    /**
     * A placeholder that fails to load does not stop the CDN load; it proceeds with no
     * placeholder.
     */
    private void onPlaceholderError(KwaiImageView view, TKImageLoadParam param, long startTime, Throwable throwable)
            throws Exception {
        loadFromCdnUrl(view, param.cdnUrl, null, param, startTime);
    }

    /**
     * Runs as the Callable body on the computation scheduler in loadFromCdnUrl's choreographer
     * branch.
     */
    private List fetchCdnUrls(String cdnUrlJson) throws Exception {
        return parseCdnUrls(cdnUrlJson);
    }

    /**
     * Called on the computation thread with the parsed list, and moves the controller work onto
     * the choreographer's thread by posting a frame callback. An empty or null list clears the
     * controller, shows the fallback and reports "cdnUrl is null".
     */
    private void scheduleCdnUrlsApply(KwaiImageView view, TKImageLoadParam param, long startTime, List cdnUrls)
            throws Exception {
        // The callback runs once, on the next frame of the choreographer captured in loadImage.
        this.choreographer.postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (!(PatchProxy.isSupport(this.getClass()) && PatchProxy.applyVoidOneRefs(frameTimeNanos, this,
                        this.getClass(), "1"))) {
                    if (cdnUrls != null && cdnUrls.size() > 0) {
                        // When isCdnCached finds the previous image in memory, it also inserts
                        // that cached entry at index 0, and the current controller is kept so the
                        // old image stays visible until the new one replaces it. Otherwise the
                        // controller is dropped so stale content is not shown during the load.
                        if (!isCdnCached(cdnUrls, param.controller.e) && view.getController() != null) {
                            ZalnedexLog.info("Component", TAG, "cdn url clean content");
                            view.setController(null);
                        }

                        // Starts with the first entry; loadCdnUrlAt moves to the next index on
                        // each failure.
                        loadCdnUrlAt(view, cdnUrls, 0, param, startTime);
                    } else {
                        if (view.getController() != null) {
                            view.setController(null);
                        }

                        // The fallback is requested before the failure is reported, so both happen
                        // even though the load never started.
                        showFallbackImage(view, param);
                        notifyLoadFailure(param, "cdnUrl is null", null, startTime);
                    }

                }
            }
        });
    }

    /**
     * Same parsing as fetchCdnUrls; used in loadFromCdnUrl's branch without a choreographer.
     */
    private List fetchCdnUrlsMainThread(String cdnUrlJson) throws Exception {
        return parseCdnUrls(cdnUrlJson);
    }

    /**
     * Same steps as the frame callback in scheduleCdnUrlsApply, run directly because observeOn
     * already delivers the list on the main thread.
     */
    private void applyCdnUrlsOnMain(KwaiImageView view, TKImageLoadParam param, long startTime,
                                    List cdnUrls) throws Exception {
        if (cdnUrls != null && cdnUrls.size() > 0) {
            if (!isCdnCached(cdnUrls, param.controller.e) && view.getController() != null) {
                ZalnedexLog.info("Component", TAG, "cdn url clean content");
                view.setController(null);
            }

            loadCdnUrlAt(view, cdnUrls, 0, param, startTime);
        } else {
            if (view.getController() != null) {
                view.setController(null);
            }

            showFallbackImage(view, param);
            notifyLoadFailure(param, "cdnUrl is null", null, startTime);
        }

    }

    /**
     * Failures loading the fallback image are only logged; the view keeps whatever it showed
     * before.
     */
    private static void logFallbackFailure(Throwable throwable) throws Exception {
        ZalnedexLog.debugWithThrowable("Component", TAG, "show fallback image fail", throwable);
    }

    /**
     * A null drawable is ignored, so the current image stays in place.
     */
    private void setFallbackDrawable(KwaiImageView view, BitmapDrawable drawable) throws Exception {
        if (drawable != null) {
            setHierarchyDrawableChecked(view, drawable);
        }
    }

    /**
     * Receives the result of fetchIconAsync on the main thread. A usable icon overwrites param.uri
     * with its resultUri and continues through loadUriImage with the same syncBuild value; a null
     * icon, empty resultUri or error shows the placeholder or fallback and reports a failure
     * carrying the throwable.
     */
    private void onIconResolved(KwaiImageView view, TKImageLoadParam param, long startTime, boolean syncBuild, TKIcon icon,
                                Throwable throwable) throws Exception {
        if (icon != null && !TextUtils.i(icon.resultUri)) {
            param.uri = icon.resultUri;
            // The icon's tint colour is applied, as the view background, only when the resolved
            // URI is a resource id and a tint colour is present.
            if (ResourceIdHelper.isResourceId(param.uri) && !TextUtils.i(icon.resultTintColor)) {
                param.tintColor = icon.resultTintColor;
                this.setBackgroundColor(view, param.tintColor);
            }

            param.tKIcon = icon;
            this.loadUriImage(view, param, startTime, syncBuild);
        } else {
            this.applyPlaceholderOrFallback(view, param);
            this.notifyLoadFailure(param, "icon data is null or cdn uri is null", throwable, startTime);
        }
    }

    /**
     * Applies a loaded placeholder; null drawables are ignored so the current image is kept.
     */
    private void setPlaceholderDrawable(KwaiImageView view, BitmapDrawable drawable) throws Exception {
        if (drawable != null) {
            setHierarchyDrawable(view, drawable);
        }
    }

    /**
     * Errors loading the placeholder in showPlaceholder are only logged and the view is left
     * unchanged.
     */
    private static void logPlaceholderFailure(Throwable throwable) throws Exception {
        ZalnedexLog.debugWithThrowable("Component", TAG, "show fallback image fail", throwable);
    }

    /**
     * Continues the URI load with the placeholder loaded by loadUriImage.
     */
    private void onPlaceholderReady(
            KwaiImageView view,
            TKImageLoadParam param,
            long startTime,
            boolean syncBuild,
            BitmapDrawable drawable) throws Exception {
        loadImageWithPlaceholder(view, drawable, param, startTime, syncBuild);
    }

    /**
     * A failed placeholder load still continues the URI load, just without a placeholder drawable.
     */
    private void onPlaceholderFailed(
            KwaiImageView view,
            TKImageLoadParam param,
            long startTime,
            boolean syncBuild,
            Throwable throwable) throws Exception {
        loadImageWithPlaceholder(view, null, param, startTime, syncBuild);
    }

    /**
     * Holds the string form of each request whose size has been reported to ResourceTracker; add()
     * returning false blocks a second report, and onRelease removes the key. Null unless
     * PkFragmentBuilder.roomImage was set at construction.
     */
    public Set<String> inFlightRequests;

    /**
     * Builds and installs the drawee controller for request, reusing the view's current controller
     * as the old controller. The wrapping listener reports image-set and size information only for
     * the current load, starts animations, and forwards final-image and failure events to the
     * caller's listener.
     */
    public final void setupFrescoController(final KwaiImageView view, ImageRequest request, final TKImageLoadParam param,
                                       final BaseControllerListener<ImageInfo> listener,
                                       final long startTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoid(
                new Object[]{view, request, param, listener, startTime}, this, DefaultImageLoadPlugin.class, "22")) {
            return;
        }
        // One-element arrays let the anonymous listener read values assigned after it is declared,
        // since captured locals must be effectively final.
        final int[] bytesPerPixel = new int[1];
        final String[] requestKey = new String[1];
        // Size tracking runs only under PkFragmentBuilder.roomImage; otherwise bytesPerPixel stays
        // 0 and requestKey stays null.
        if (PkFragmentBuilder.roomImage) {
            if (request != null && request.m() != null) {
                // Bytes per pixel by the request's config value, whose cases are Bitmap.Config
                // names; unknown configs count as 4. Example: a 100 x 50 image under ARGB_8888
                // gives decodedSize 100 * 50 * 4 = 20000 bytes.
                switch (request.m().g) {
                    case ALPHA_8:
                        bytesPerPixel[0] = 1;
                        break;
                    case RGB_565:
                        bytesPerPixel[0] = 2;
                        break;
                    case HARDWARE:
                        bytesPerPixel[0] = 8;
                        break;
                    case RGBA_F16:
                        bytesPerPixel[0] = 8;
                        break;
                    case ARGB_8888:
                        bytesPerPixel[0] = 4;
                        break;
                    case ARGB_4444:
                        bytesPerPixel[0] = 2;
                        break;
                    default:
                        bytesPerPixel[0] = 4;
                }
            }
            // The request's string form is the key into inFlightRequests for this controller.
            requestKey[0] = request.toString();
        }
        // setAutoPlayAnimations(true) lets Fresco play animated images on its own, and
        // setOldController passes in the view's existing controller.
        view.setController(
                ((DraweeContext) ((DraweeContext) Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (!PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, this.getClass(), "1")) {
                            // Reports only while a callback is attached and startTime still equals
                            // param.controller.a; a listener from a load started with a different
                            // startTime stays silent while still forwarding to its own listener
                            // below.
                            if (isCallbackAttached(param) && startTime == param.controller.a) {
                                if (imageInfo != null) {
                                    if (PkFragmentBuilder.roomImage) {
                                        try {
                                            // add() is false when the key is already present, so a
                                            // given request reports its size once until onRelease
                                            // removes the key.
                                            if (inFlightRequests.add(requestKey[0])) {
                                                // The "encoded_size" extra counts only when it is an
                                                // Integer; missing or other types leave encodedSize
                                                // at 0.
                                                Object size = imageInfo.getExtras().get("encoded_size");
                                                int encodedSize = 0;

                                                if (size instanceof Integer)
                                                    encodedSize = (int) size;

                                                // Pixel count times the bytes per pixel chosen above
                                                // gives the decoded size passed to ResourceTracker.
                                                int decodedSize =
                                                        imageInfo.getWidth() * imageInfo.getHeight() * bytesPerPixel[0];

                                                ResourceTracker.getInstance().setSize(
                                                        ((TKImageView) param.controller.c).getJsObj(), imageInfo.getWidth(),
                                                        imageInfo.getHeight(), encodedSize, decodedSize);
                                            }
                                        } catch (Throwable e) {
                                            // Any failure in size tracking is printed and
                                            // swallowed so that notifyImageSet still runs.
                                            e.printStackTrace();
                                        }
                                    }

                                    // A null imageInfo still reports, as success=false with a 0 x
                                    // 0 size.
                                    notifyImageSet(true, param, imageInfo.getWidth(), imageInfo.getHeight(), startTime);
                                } else {
                                    notifyImageSet(false, param, 0, 0, startTime);
                                }
                            }

                            // Animations are started before the caller's listener sees the final
                            // image; the listener gets this event whether or not the load is still
                            // current.
                            if (animatable == null) {
                                listener.onFinalImageSet(id, imageInfo, animatable);
                            } else {
                                animatable.start();
                                listener.onFinalImageSet(id, imageInfo, animatable);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (PatchProxy.applyVoidTwoRefs(id, throwable, this, this.getClass(), "2")) {
                            return;
                        }
                        super.onFailure(id, throwable);
                        // Failures are forwarded only to a non-null listener of the current load,
                        // so an outdated listener cannot move a newer load to its next CDN entry
                        // or fallback.
                        if (listener != null && isCallbackAttached(param) && startTime == param.controller.a) {
                            listener.onFailure(id, throwable);
                        }
                    }

                    @Override
                    public void onRelease(String id) {
                        if (PatchProxy.applyVoidOneRefs(id, this, this.getClass(), "3")) {
                            return;
                        }
                        if (PkFragmentBuilder.roomImage) {
                            // Removing the key lets the same request report its size again under a
                            // later controller.
                            inFlightRequests.remove(requestKey[0]);
                        }
                    }
                }).setAutoPlayAnimations(true).setOldController(view.getController())).setImageRequest(request).setCallerContext(createRequestContext(param.bundleId, param.bizType))).build());
    }


    /**
     * Shows drawable as the actual image and keeps the hierarchy's current scale type. A null
     * view, hierarchy or drawable does nothing, so a null placeholder leaves the existing image
     * untouched.
     */
    public final void setHierarchyDrawable(KwaiImageView view, Drawable drawable) {
        if (!PatchProxy.applyVoidTwoRefs(view, drawable, this, DefaultImageLoadPlugin.class, "32")) {
            if (view != null && view.getHierarchy() != null && drawable != null) {
                view.getHierarchy().setActualImage(drawable, view.getHierarchy().getActualImageScaleType());
            }

        }
    }

    /**
     * Produces a plain KwaiImageView unless PatchProxy supplies the view.
     */
    @Override
    @NonNull
    public KwaiImageView createView(@NonNull Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, DefaultImageLoadPlugin.class, "1");
        return result != PatchProxyResult.class ? (KwaiImageView) result : new KwaiImageView(context);
    }

    /**
     * corner 0 passes the radius to roundingParams.t for the whole view; corners 1 to 4 rewrite
     * one corner (1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right) through setCornersRadii
     * and keep the other three from the current radii. Any other corner value only applies
     * asCircle.
     */
    @Override
    public void setCornerRadiusAt(@NonNull KwaiImageView view, int corner, int radiusDp, boolean asCircle) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidFourRefs(view, corner, radiusDp,
                asCircle, this, DefaultImageLoadPlugin.class, "10"))) {
            if (view.getHierarchy() == null) {
                return;
            }

            // radiusDp is converted to pixels once; example: corner 2 with radiusDp 8 sets only
            // top-right to dpToPx(8).
            float radius = DensityUtil.dpToPx(radiusDp);
            float topLeft = 0.0F;
            float bottomLeft = 0.0F;
            float bottomRight = 0.0F;
            float topRight = 0.0F;

            // Rounding params are created and attached when missing, so later corner calls
            // accumulate on the same object.
            RoundingParams roundingParams = view.getHierarchy().getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
                view.getHierarchy().setRoundingParams(roundingParams);
            }

            roundingParams.w(asCircle);
            float[] radii = roundingParams.g();
            // The current radii come from the eight-value array of roundingParams.g(), with
            // indexes 0, 2, 4 and 6 read as top-left, top-right, bottom-right and bottom-left; any
            // other shape leaves all four at 0.
            if (radii != null && 8 == radii.length) {
                topLeft = radii[0];
                topRight = radii[2];
                bottomLeft = radii[6];
                bottomRight = radii[4];
            }

            // Every corner value not listed here falls through without touching the radii.
            switch (corner) {
                case 0:
                    roundingParams.t(radius);
                    break;
                case 1:
                    roundingParams.setCornersRadii(radius, topRight, bottomRight, bottomLeft);
                    break;
                case 2:
                    roundingParams.setCornersRadii(topLeft, radius, bottomRight, bottomLeft);
                    break;
                case 3:
                    roundingParams.setCornersRadii(topLeft, topRight, bottomRight, radius);
                    break;
                case 4:
                    roundingParams.setCornersRadii(topLeft, topRight, radius, bottomLeft);
            }
        }

    }

    /**
     * Maps a scale name to a ScaleType in two steps: the name gives a small code, and the code
     * picks the constant. "contain" selects ScaleType.e, "stretch" ScaleType.a and "center"
     * ScaleType.g; "cover" and any unknown name both end in the default ScaleType.i.
     */
    @Override
    public void setScaleType(@NonNull KwaiImageView view, String scaleName) {
        if (!PatchProxy.applyVoidTwoRefs(view, scaleName, this, DefaultImageLoadPlugin.class, "9")) {
            if (view.getHierarchy() == null) {
                ZalnedexLog.info("Component", TAG, "imageView hierarchy is null");
            } else {
                // -1 marks an unmatched name; code 3 for "cover" has no case of its own in the
                // second switch.
                byte scaleMode = -1;
                switch (scaleName) {
                    case "stretch":
                        scaleMode = 1;
                        break;
                    case "center":
                        scaleMode = 2;
                        break;
                    case "cover":
                        scaleMode = 3;
                        break;
                    case "contain":
                        scaleMode = 0;
                        break;
                    default:
                        break;
                }

                switch (scaleMode) {
                    case 0:
                        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.e);
                        break;
                    case 1:
                        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.a);
                        break;
                    case 2:
                        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.g);
                        break;
                    default:
                        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.i);
                }
            }

        }
    }

    /**
     * An empty colour string removes the background; any other string is parsed with ColorParser
     * and set as a ColorBackground. loadImage calls this with param.tintColor, and icon loading
     * calls it again with the icon's tint.
     */
    @Override
    public void setBackgroundColor(@NonNull KwaiImageView view, String color) {
        if (!PatchProxy.applyVoidTwoRefs(view, color, this, DefaultImageLoadPlugin.class, "7")) {
            ImageHierarchy hierarchy = view.getHierarchy();
            if (hierarchy != null) {
                if (TextUtils.i(color)) {
                    hierarchy.setBackground(null);
                } else {
                    int parsedColor = ColorParser.parseColor(color);
                    hierarchy.setBackground(new ColorBackground(parsedColor));
                }
            }
        }
    }

    /**
     * Entry point for a load: returns when the load is cancelled, optionally drops the current
     * controller, applies the tint background and fade setting, then dispatches on param.pathType.
     */
    @Override
    public void loadImage(@NonNull KwaiImageView view, TKImageLoadParam param, long startTime, boolean clearController, boolean syncBuild) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoid(
                new Object[]{view, param, startTime, clearController, syncBuild}, this,
                DefaultImageLoadPlugin.class, "2")) {
            return;
        }
        // A cancelled load changes nothing, not even the background or fade settings below.
        if (isCancelled(param)) {
            return;
        }

        if (clearController && view.getController() != null) {
            view.setController(null);
        }

        // Captured on first use and kept; loadFromCdnUrl chooses its frame-callback branch once
        // this is set.
        if (choreographer == null) {
            choreographer = Choreographer.getInstance();
        }

        setBackgroundColor(view, param.tintColor);
        setFadeEnabled(view, param.fadeEnabled);

        // Only exceptions thrown synchronously by the chosen path are caught and reported, with an
        // empty message; errors inside later asynchronous callbacks do not come back here.
        try {
            switch (param.pathType) {
                case 0:
                    loadUriImage(view, param, startTime, syncBuild);
                    break;
                case 2:
                    loadIcon(view, param, startTime, syncBuild);
                    break;
                default:
                    loadCdnImage(view, param, startTime);
                    break;
            }
        } catch (Throwable e) {
            // Failures thrown here are reported without showing a fallback image.
            notifyLoadFailure(param, "", e, startTime);
        }
    }

    /**
     * Converts param.uri into a Fresco request, rewriting the URI by its scheme, and returns null
     * for an empty uri or any error. "http", "https" and "data" keep the parsed URI (possibly
     * swapped for a local warmup file); "asset" becomes a "res" URI, and "file" and "bundle"
     * become file URIs from ImagePathUtil.
     */
    public ImageRequest buildImageRequest(KwaiImageView view, TKImageLoadParam param) {
        Object result = PatchProxy.applyTwoRefs(view, param, this, DefaultImageLoadPlugin.class, "23");
        if (result != PatchProxyResult.class) {
            return (ImageRequest) result;
        } else {
            String uri = param.uri;
            if (TextUtils.i(uri)) {
                return null;
            } else {
                int uriType = 0;
                // Reset on every build so a previous warmup hit does not carry over.
                param.isHitWarmup = false;

                try {
                    Uri parsedUri = Uri.parse(uri);
                    // A missing scheme becomes "://", which matches no case and lands in the
                    // default branch. Example: "icon.png" resolves against param.rootDir unless
                    // ResourceIdHelper accepts it as a resource id.
                    String scheme = TextUtils.i(parsedUri.getScheme()) ? "" : parsedUri.getScheme();
                    scheme = scheme + "://";

                    switch (scheme) {
                        case "bundle://":
                            uriType = 5;
                            break;
                        case "file://":
                            uriType = 4;
                            break;
                        case "asset://":
                            uriType = 3;
                            break;
                        case "https://":
                            uriType = 2;
                            break;
                        case "http://":
                            uriType = 1;
                            break;
                        case "data://":
                            break;
                        default:
                            uriType = -1;
                            break;
                    }

                    switch (uriType) {
                        case 0:
                        case 1:
                        case 2:
                            // With fromWarmup set, an existing local file resolved for the URI
                            // replaces it and sets isHitWarmup; a missing path or file keeps the
                            // network URI and only logs under roomImage.
                            if (param.fromWarmup) {
                                String warmupPath = ZalnedexManager.getInstance().getInitParams().resolveWarmupPath(
                                        uri);
                                if (TextUtils.i(warmupPath)) {
                                    if (PkFragmentBuilder.roomImage) {
                                        ZalnedexLog.info("Component", TAG, uri + " warmup resource not find.");
                                    }
                                } else {
                                    File warmupFile = new File(warmupPath);
                                    if (!warmupFile.exists()) {
                                        if (PkFragmentBuilder.roomImage) {
                                            ZalnedexLog.info("Component", TAG, uri
                                                    + " warmup resource file not exists.");
                                        }
                                    } else {
                                        if (PkFragmentBuilder.roomImage) {
                                            ZalnedexLog.info("Component", TAG, uri
                                                    + " warmup resource start loading.");
                                        }

                                        param.isHitWarmup = true;
                                        parsedUri = Uri.fromFile(warmupFile);
                                    }
                                }
                            }
                            break;
                        // The asset name is turned into a resource id by ImagePathUtil and loaded
                        // through a "res" URI.
                        case 3:
                            parsedUri =
                                    (new Uri.Builder()).scheme("res").path(String.valueOf(ImagePathUtil.getResourceId(uri))).build();
                            break;
                        // The file URI is first resolved to a path by ImagePathUtil before being
                        // wrapped as a file URI.
                        case 4:
                            parsedUri = Uri.fromFile(new File(ImagePathUtil.resolveFilePath(uri)));
                            break;
                        // Bundle URIs resolve relative to param.rootDir.
                        case 5:
                            parsedUri = Uri.fromFile(
                                    new File(ImagePathUtil.resolveBundlePath(uri, param.rootDir)));
                            break;
                        default:
                            // A string that ResourceIdHelper accepts as a resource id is parsed as
                            // an int and loaded as a resource URI; anything else is treated as a
                            // path inside the bundle.
                            if (ResourceIdHelper.isResourceId(uri)) {
                                parsedUri = ResourceUriFactory.fromResId(Integer.parseInt(uri));
                            } else {
                                parsedUri = Uri.fromFile(new File(ImagePathUtil.resolveBundlePath(uri,
                                        param.rootDir)));
                            }
                    }

                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(parsedUri);
                    // Resize options are applied only when both dimensions are positive; one zero
                    // dimension skips resizing entirely.
                    if (param.resizeWidth > 0 && param.resizeHeight > 0) {
                        builder.setResizeOptions(ResizeOptions.forDimensions(param.resizeWidth,
                                param.resizeHeight));
                    }

                    return builder.a();
                } catch (Throwable e) {
                    ZalnedexLog.debugWithThrowable("Component", TAG, "build image request failed", e);
                    return null;
                }
            }
        }
    }

    /**
     * Starts a CDN load: logs the source, reports load start, disposes the pending subscription,
     * then settles the placeholder before loadFromCdnUrl. An empty placeholder passes null, a "#"
     * string passes a ColorDrawable, and anything else is loaded asynchronously first.
     */
    public void loadCdnImage(final KwaiImageView view, final TKImageLoadParam param, final long startTime) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidThreeRefs(view,
                param, startTime, this, DefaultImageLoadPlugin.class, "26"))) {
            ZalnedexLog.info("Component", TAG, "uri = " + describeSource(param));
            notifyLoadStart(param);
            // Disposing first keeps an earlier placeholder or parse subscription from applying its
            // result over this load.
            Disposable previousDisposable = param.controller.b;
            if (previousDisposable != null && !previousDisposable.isDisposed()) {
                previousDisposable.dispose();
            }

            // Example: placeHolder "#FF0000" is parsed by ColorParser and shown immediately as a
            // ColorDrawable.
            if (TextUtils.i(param.placeHolder)) {
                loadFromCdnUrl(view, param.cdnUrl, null, param, startTime);
            } else if (param.placeHolder.startsWith("#")) {
                int color = ColorParser.parseColor(param.placeHolder);
                loadFromCdnUrl(view, param.cdnUrl, new ColorDrawable(color), param, startTime);
            } else {
                // The placeholder subscription replaces param.controller.b, so a newer load can
                // dispose it; its drawable or error both lead on to loadFromCdnUrl.
                param.controller.b = com.zalnedex.core.utility.b_2.O(view.getContext(), param.placeHolder, param.rootDir, -1,
                        -1).subscribe((drawable) -> {
                    this.onPlaceholderBitmap(view, param, startTime, drawable);
                }, (throwable) -> {
                    this.onPlaceholderError(view, param, startTime, throwable);
                });
            }
        }
    }

    /**
     * Shows the placeholder, then parses the CDN JSON on the computation scheduler and applies the
     * list either on the next frame or on the main thread. The parse subscription replaces
     * param.controller.b so that a later load can dispose it.
     */
    public final void loadFromCdnUrl(
            KwaiImageView view,
            String cdnUrlJson,
            Drawable placeholderDrawable,
            TKImageLoadParam param,
            long startTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoid(
                new Object[]{view, cdnUrlJson, placeholderDrawable, param, startTime},
                this,
                DefaultImageLoadPlugin.class,
                "27")) {
            return;
        }
        // A load cancelled while the placeholder was loading stops here without touching the view.
        if (isCancelled(param)) {
            return;
        }

        // Apply placeholder drawable (may be null)
        this.setHierarchyDrawable(view, placeholderDrawable);

        // The choreographer is non-null once loadImage has run on this instance.
        if (choreographer != null) {
            // Parse off the main thread, then apply on the next frame
            param.controller.b =
                    Single.fromCallable(() -> this.fetchCdnUrls(cdnUrlJson))
                            .subscribeOn(Schedulers.computation())
                            .subscribe(cdnUrls -> {
                                this.scheduleCdnUrlsApply(view, param, startTime, cdnUrls);
                            });
        } else {
            // No choreographer -> apply the parsed list on the main thread
            param.controller.b =
                    Single.fromCallable(() -> this.fetchCdnUrlsMainThread(cdnUrlJson))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(cdnUrls -> {
                                this.applyCdnUrlsOnMain(view, param, startTime, cdnUrls);
                            });
        }
    }

    /**
     * Tries the CDN entries in order, starting at index: a failure moves to index + 1, and after
     * the last entry it reports the failure and shows the fallback. Example: with three entries
     * where the first two fail, the third is loaded; if it also fails, the report carries its
     * controller id as the message.
     */
    public final void loadCdnUrlAt(
            KwaiImageView view,
            List<CDNUrl> cdnUrls,
            int index,
            TKImageLoadParam param,
            long startTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoid(
                new Object[]{view, cdnUrls, index, param, startTime},
                this,
                DefaultImageLoadPlugin.class,
                "28")) {
            return;
        }
        // An index past the end or a cancelled load stops silently, without reporting.
        if (cdnUrls == null || index >= cdnUrls.size() || isCancelled(param)) {
            return;
        }

        // Each entry gets its own request with the same resize and blur settings from
        // buildCdnImageRequest.
        CDNUrl cdnUrl = cdnUrls.get(index);
        ImageRequest request = this.buildCdnImageRequest(view, param, cdnUrl);
        this.fetchAndApplyImage(view, request, param, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (PatchProxy.applyVoidTwoRefs(id, throwable, this, this.getClass(), "1")) {
                    return;
                }

                super.onFailure(id, throwable);

                // The retry is started from inside the failure callback, so each entry's attempt
                // begins only after the previous one has failed.
                int nextIndex = index + 1;
                if (nextIndex < cdnUrls.size()) {
                    loadCdnUrlAt(view, cdnUrls, nextIndex, param, startTime);
                } else {
                    notifyLoadFailure(param, id, throwable, startTime);
                    showFallbackImage(view, param);
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, this.getClass(), "2")) {
                    return;
                }

                super.onFinalImageSet(id, imageInfo, animatable);

                // The successful entry is cached under its URL with the CDN host part stripped, so
                // the same image reached through another host maps to the same key.
                String cdnKeyUrl = stripCdnPrefix(cdnUrl.mUrl, cdnUrl.mCdn);
                cdnUrlCache.put(cdnKeyUrl, cdnUrl);

                // The key is stored in param.controller.e, which scheduleCdnUrlsApply passes to
                // isCdnCached on the next CDN load for this param.
                if (!isCancelled(param)) {
                    param.controller.e = cdnKeyUrl;
                }
            }
        }, startTime);
    }

    /**
     * Loads param.fallbackImage asynchronously and shows it through setFallbackDrawable. Nothing
     * happens when the load is cancelled or no fallback image is set.
     */
    public void showFallbackImage(KwaiImageView view, TKImageLoadParam param) {
        if (!PatchProxy.applyVoidTwoRefs(view, param, this, DefaultImageLoadPlugin.class, "25")) {
            if (!isCancelled(param)) {
                if (!TextUtils.i(param.fallbackImage)) {
                    // The fallback subscription replaces param.controller.b, so a new load that
                    // disposes it also stops a fallback that has not arrived yet.
                    param.controller.b =
                            com.zalnedex.core.utility.b_2.O(view.getContext(),
                                    param.fallbackImage, param.rootDir, -1, -1).subscribe(
                                    (drawable) -> this.setFallbackDrawable(view, drawable),
                                    (throwable) -> logFallbackFailure(throwable));
                }
            }
        }
    }

    /**
     * When no callback is needed, installs the controller right away. Otherwise the image is first
     * fetched and decoded through the pipeline, its width and height are reported with
     * notifyLoadSuccess, and only then is the controller installed on the UI thread; pipeline
     * failures go to listener.onFailure on the UI thread.
     */
    public void fetchAndApplyImage(
            KwaiImageView view,
            ImageRequest request,
            TKImageLoadParam param,
            BaseControllerListener<ImageInfo> listener,
            long startTime) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoid(
                new Object[]{view, request, param, listener, startTime},
                this,
                DefaultImageLoadPlugin.class,
                "21")) {
            return;
        }

        // Loads without a callback skip the decode step and its load-success report.
        if (!param.isNeedCallback()) {
            setupFrescoController(view, request, param, listener, startTime);
            return;
        }

        // Callback is needed -> fetch decoded image first
        Fresco.getImagePipeline()
                .fetchDecodedImage(request, createRequestContext(param.bundleId, param.bizType))
                .subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    public void onNewResultImpl(
                            DataSource2<CloseableReference<CloseableImage>> dataSource) {
                        if (PatchProxy.applyVoidOneRefs(dataSource, this, this.getClass(), "1")) {
                            return;
                        }

                        // With no result or a null reference, the method returns without reporting
                        // and without installing a controller.
                        if (!dataSource.hasResult()) {
                            return;
                        }

                        CloseableReference<CloseableImage> resultRef = dataSource.getResult();
                        if (resultRef == null) {
                            return;
                        }

                        // Guard against stale callback
                        if (!isCallbackAttached(param) || startTime != param.controller.a) {
                            resultRef.close();
                            return;
                        }

                        final int width;
                        final int height;
                        // Only the two ints leave this block; the reference is closed in finally
                        // even if reading the size throws.
                        try {
                            width = resultRef.w().getWidth();
                            height = resultRef.w().getHeight();
                        } finally {
                            resultRef.close();
                        }

                        // Report the size and set the controller on the main thread
                        ThreadUtils2.runOnUiThread(() -> {
                            notifyLoadSuccess(param,
                                    width,
                                    height,
                                    startTime);

                            setupFrescoController(view, request, param, listener, startTime);
                        });
                    }

                    @Override
                    public void onFailureImpl(
                            DataSource2<CloseableReference<CloseableImage>> dataSource) {
                        if (PatchProxy.applyVoidOneRefs(dataSource, this, this.getClass(), "2")) {
                            return;
                        }

                        // Without a listener, or for an outdated or detached load, a fetch failure
                        // is dropped and nothing else reacts to it.
                        if (listener == null) {
                            return;
                        }

                        if (!isCallbackAttached(param) || startTime != param.controller.a) {
                            return;
                        }

                        // Hopped to the UI thread because the listener's handlers touch the view,
                        // for example loading the next CDN entry or the fallback.
                        ThreadUtils2.runOnUiThread(() -> {
                            listener.onFailure(
                                    "image fetch failed",
                                    dataSource == null ? null : dataSource.getFailureCause()
                            );
                        });
                    }
                }, AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Resolves param.iconName to a TKIcon and then loads its URI like a plain URI load. With
     * syncBuild and the sync flag on, the icon is resolved on the calling thread; otherwise
     * fetchIconAsync delivers it on the main thread to onIconResolved. An empty iconName shows the
     * placeholder or fallback and reports "iconName is null".
     */
    public void loadIcon(KwaiImageView view, TKImageLoadParam param, long startTime, boolean syncBuild) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidFourRefs(view,
                param, startTime, syncBuild, this, DefaultImageLoadPlugin.class, "11"))) {
            if (param != null && !TextUtils.i(param.iconName)) {
                // Both the caller's syncBuild and the preload flag must be true for the
                // synchronous branch.
                if (syncBuild && isSyncBuildRequest()) {
                    TKIcon icon = ImageManager2.getInstance().getLegacyPlugin().resolveIcon(view,
                            param.iconName, param.viewMode);
                    if (icon != null && !TextUtils.i(icon.resultUri)) {
                        param.uri = icon.resultUri;
                        if (ResourceIdHelper.isResourceId(param.uri) && !TextUtils.i(
                                icon.resultTintColor)) {
                            param.tintColor = icon.resultTintColor;
                            this.setBackgroundColor(view, param.tintColor);
                        }

                        param.tKIcon = icon;
                        // true is passed because this branch only runs when syncBuild is already
                        // true.
                        this.loadUriImage(view, param, startTime, true);
                    } else {
                        this.applyPlaceholderOrFallback(view, param);
                        this.notifyLoadFailure(param, "icon data is null or cdn uri is null", null,
                                startTime);
                    }
                } else {
                    // Disposing the pending subscription keeps an earlier icon or placeholder
                    // result from landing after this request.
                    Disposable previousDisposable = param.controller.b;
                    if (previousDisposable != null && !previousDisposable.isDisposed()) {
                        param.controller.b.dispose();
                        ZalnedexLog.info("Component", TAG,
                                "imageView controller dispose " + (TextUtils.i(param.uri) ? "" :
                                        param.uri));
                    }

                    // A null Single is reported as its own failure rather than being subscribed
                    // to.
                    Single<TKIcon> iconSingle = ImageManager2.getInstance().getLegacyPlugin().fetchIconAsync(view
                            , param.iconName, param.viewMode);
                    if (iconSingle != null) {
                        param.controller.b = iconSingle.observeOn(AndroidSchedulers.mainThread()).subscribe(
                                (icon, throwable) -> {
                                    this.onIconResolved(view, param, startTime, syncBuild, icon
                                            , throwable);
                                });
                    } else {
                        // The placeholder or fallback is applied before the failure is reported.
                        this.applyPlaceholderOrFallback(view, param);
                        this.notifyLoadFailure(param, "fetchIconAsync single is null", null,
                                startTime);
                    }
                }
            } else {
                this.applyPlaceholderOrFallback(view, param);
                this.notifyLoadFailure(param, "iconName is null", null, startTime);
            }

        }
    }

    /**
     * Builds the request for one CDN entry from its URL, applying resize options only when both
     * dimensions are positive.
     */
    public ImageRequest buildCdnImageRequest(KwaiImageView view, TKImageLoadParam param,
                                             CDNUrl cdnUrl) {
        Object result =
                PatchProxy.applyThreeRefs(view, param, cdnUrl, this, DefaultImageLoadPlugin.class, "24");
        if (result != PatchProxyResult.class) {
            return (ImageRequest) result;
        } else {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(cdnUrl.getUrl()));
            if (param.resizeWidth > 0 && param.resizeHeight > 0) {
                builder.setResizeOptions(ResizeOptions.forDimensions(param.resizeWidth, param.resizeHeight));
            }

            // With a positive blurRadius, a postprocessor from createBlurPostprocessor is handed
            // to builder.X; zero or negative adds none.
            if (param.blurRadius > 0) {
                builder.X(ImageManager2.getInstance().getLegacyPlugin().createBlurPostprocessor(param.blurRadius, view.getContext()));
            }

            return builder.a();
        }
    }

    /**
     * Shows param.placeHolder when the load is not cancelled: a "#" colour is applied at once, any
     * other string is loaded asynchronously and stored in param.controller.b. An empty placeholder
     * does nothing.
     */
    public final void showPlaceholder(KwaiImageView view, TKImageLoadParam param) {
        if (!PatchProxy.applyVoidTwoRefs(view, param, this, DefaultImageLoadPlugin.class, "13")) {
            if (!isCancelled(param)) {
                if (!TextUtils.i(param.placeHolder)) {
                    // Colour placeholders need no loading, so they appear in the same call.
                    if (param.placeHolder.startsWith("#")) {
                        int color = ColorParser.parseColor(param.placeHolder);
                        this.setHierarchyDrawable(view, new ColorDrawable(color));
                    } else {
                        param.controller.b =
                                com.zalnedex.core.utility.b_2.O(view.getContext(), param.placeHolder, param.rootDir, -1, -1).subscribe((drawable) -> {
                                    this.setPlaceholderDrawable(view, drawable);
                                }, (throwable) -> {
                                    logPlaceholderFailure(throwable);
                                });
                    }

                }
            }
        }
    }

    /**
     * Wraps buildImageRequest in a Single that builds on the computation scheduler and delivers on
     * the main thread. A null request becomes an error whose message includes the uri, or an empty
     * string when the uri is empty.
     */
    public final Single<ImageRequest> buildImageRequestSingle(
            KwaiImageView view,
            TKImageLoadParam param) {

        Object obj = PatchProxy.applyTwoRefs(
                view, param, this,
                DefaultImageLoadPlugin.class, "35");

        if (obj != PatchProxyResult.class) {
            return (Single<ImageRequest>) obj;
        }

        // The request is built only when the Single is subscribed, so each subscription runs
        // buildImageRequest again.
        return Single
                .create(new SingleOnSubscribe<ImageRequest>() {

                    @Override
                    public void subscribe(SingleEmitter<ImageRequest> emitter) throws Exception {

                        if (PatchProxy.applyVoidOneRefs(emitter, this, getClass(), "1")) {
                            return;
                        }

                        ImageRequest request =
                                buildImageRequest(view, param);

                        if (request == null) {

                            // The error is skipped once the subscriber has disposed, because
                            // RxJava would route an error to a disposed emitter to its global
                            // error handler.
                            if (!emitter.isDisposed()) {
                                emitter.onError(
                                        new Throwable(
                                                "image request is null, uri is "
                                                        + (TextUtils.i(param.uri)
                                                        ? ""
                                                        : param.uri)
                                        )
                                );
                            }

                        } else {
                            emitter.onSuccess(request);
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Common tail of URI loading: reports load start, shows the placeholder and builds the
     * request. With syncBuild and the sync flag on, the request is built and fetched on the
     * calling thread; otherwise, or when that build returns null, building moves to
     * buildImageRequestSingle and ImageRequestConsumer continues.
     */
    public final void loadImageWithPlaceholder(
            KwaiImageView view,
            Drawable placeholder,
            TKImageLoadParam param,
            long startTime,
            boolean syncBuild) {

        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoid(
                new Object[]{view, placeholder, param, startTime, syncBuild},
                this,
                DefaultImageLoadPlugin.class,
                "20"))) {

            // A load cancelled while its placeholder was loading stops here before reporting a
            // start.
            if (isCancelled(param)) {
                return;
            }

            notifyLoadStart(param);

            setHierarchyDrawable(view, placeholder);

            // An empty uri shows the fallback and reports "uri is null" instead of building a
            // request.
            if (TextUtils.i(param.uri)) {
                showFallbackImage(view, param);

                notifyLoadFailure(param, "uri is null", null, startTime);

                return;
            }

            // The synchronous branch avoids the thread hop to the computation scheduler and back.
            if (syncBuild && isSyncBuildRequest()) {

                ImageRequest request =
                        buildImageRequest(view, param);

                // A null request falls through to the asynchronous branch below, which builds it
                // again and reports failure if it is still null.
                if (request != null) {

                    fetchAndApplyImage(view, request, param, new BaseControllerListener<ImageInfo>() {

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                            if (PatchProxy.applyVoidTwoRefs(
                                    id,
                                    throwable,
                                    this,
                                    this.getClass(),
                                    "1")) {
                                return;
                            }

                            super.onFailure(id, throwable);

                            notifyLoadFailure(param, id, throwable, startTime);

                            showFallbackImage(view, param);
                        }

                    }, startTime);

                    return;
                }
            }

            // The request subscription replaces param.controller.b so that a later load can
            // dispose it.
            param.controller.b =
                    buildImageRequestSingle(view, param)
                            .subscribe(new ImageRequestConsumer(this, view, param, startTime));
        }
    }


    /**
     * Starts a URI load: disposes the pending subscription, settles the placeholder, then hands
     * over to loadImageWithPlaceholder. An empty placeholder passes null, a "#" colour passes a
     * ColorDrawable, and any other string is loaded first, continuing with or without it.
     */
    public void loadUriImage(
            final KwaiImageView view,
            final TKImageLoadParam param,
            final long startTime,
            final boolean syncBuild) {

        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class)
                && PatchProxy.applyVoidFourRefs(
                view,
                param,
                startTime,
                syncBuild,
                this,
                DefaultImageLoadPlugin.class,
                "19")) {
            return;
        }

        // Disposing first keeps an earlier load's placeholder or request result from reaching this
        // view afterwards.
        Disposable previousDisposable = param.controller.b;

        if (previousDisposable != null && !previousDisposable.isDisposed()) {
            previousDisposable.dispose();

            ZalnedexLog.info(
                    "Component",
                    TAG,
                    "imageView controller dispose " + param.uri
            );
        }

        if (TextUtils.i(param.placeHolder)) {
            // no placeholder specified => call loadImageWithPlaceholder(view, null, ...)
            loadImageWithPlaceholder(view, null, param, startTime, syncBuild);
            return;
        }

        // Example: "#00FF00" is parsed and passed straight on as a ColorDrawable with no
        // asynchronous step.
        if (param.placeHolder.startsWith("#")) {
            int color =
                    ColorParser.parseColor(param.placeHolder);

            loadImageWithPlaceholder(view, new ColorDrawable(color), param, startTime, syncBuild);
            return;
        }


        // Both outcomes continue the load, so a missing placeholder file does not block the image.
        param.controller.b =
                com.zalnedex.core.utility.b_2.O(view.getContext(), param.placeHolder, param.rootDir, -1, -1)
                        .subscribe(
                        drawable -> {
                            onPlaceholderReady(view, param, startTime, syncBuild, drawable);
                        },
                        throwable -> {
                            onPlaceholderFailed(view, param, startTime, syncBuild, throwable);
                        });
    }


    /**
     * Returns true only when the first entry's stripped URL equals cachedUrl, cdnUrlCache holds an
     * entry for that key, and that entry's full URL is in Fresco's bitmap memory cache. On true it
     * inserts the cached entry at index 0 of cdnUrls, so loadCdnUrlAt tries the host that worked
     * before first. Example: [hostB/p/a.jpg] with cachedUrl "/p/a.jpg" and a cached hostA/p/a.jpg
     * becomes [hostA/p/a.jpg, hostB/p/a.jpg].
     */
    public final boolean isCdnCached(List<CDNUrl> cdnUrls, String cachedUrl) {

        Object obj = PatchProxy.applyTwoRefs(
                cdnUrls,
                cachedUrl,
                this,
                DefaultImageLoadPlugin.class,
                "30"
        );

        if (obj != PatchProxyResult.class) return (boolean) obj;

        // An empty list can never match the previous image.
        if (cdnUrls == null || cdnUrls.isEmpty()) {
            ZalnedexLog.info("Component", TAG, "cdn list is empty");
            return false;
        }

        CDNUrl first = cdnUrls.get(0);

        // Only the first entry is compared; a match through a later entry is not detected.
        String urlWithoutCdn = stripCdnPrefix(first.mUrl, first.mCdn);

        if (TextUtils.i(urlWithoutCdn)) {
            ZalnedexLog.info("Component", TAG, "urlWithoutCdn is empty");
            return false;
        }

        // A different stripped URL means the list describes another image, so the old content is
        // not kept.
        if (!urlWithoutCdn.equals(cachedUrl)) {
            ZalnedexLog.info("Component", TAG, "urlWithoutCdn is empty");
            return false;
        }

        // The key can be missing because the cache keeps only 20 entries and drops the least
        // recently used.
        CDNUrl cache = cdnUrlCache.get(urlWithoutCdn);

        if (cache == null) {
            ZalnedexLog.info("Component", TAG, "cache cdnUrl is empty");
            return false;
        }

        try {
            Uri cdnUri = Uri.parse(cache.mUrl);

            boolean isCached =
                    Fresco.getImagePipeline().isInBitmapMemoryCache(cdnUri);

            // Membership in the memory cache is checked on the cached entry's full URL, not on the
            // new list's URL.
            if (isCached) {
                ZalnedexLog.info("Component", TAG, "cdn uri is in cache");

                // This changes the caller's list in place; the lists from parseCdnUrls are
                // modifiable ArrayLists.
                cdnUrls.add(0, cache);

                return true;
            }

        } catch (Exception e) {
            ZalnedexLog.info("Component", TAG, "cache cdn url error: " + e.getMessage());
        }

        return false;
    }

    // True when there is no live controller or the controller has been released.
    public final boolean isCancelled(TKImageLoadParam param) {
        return param == null || param.controller == null || param.controller.d;
    }

    /**
     * Every notify method calls into param.controller.c only after this returns true.
     */
    public final boolean isCallbackAttached(TKImageLoadParam param) {

        return param != null
                && param.controller != null
                && param.controller.c != null;
    }

    /**
     * Removes both the placeholder and the controller; a null view is ignored.
     */
    @Override
    public void clearView(KwaiImageView view) {
        if (!PatchProxy.applyVoidOneRefs(view, this, DefaultImageLoadPlugin.class, "8")) {
            if (view != null) {
                view.setPlaceHolderImage(null);
                view.setController(null);
            }

        }
    }

    /**
     * Gives the source string used in log lines: uri for pathType 0 and unlisted types, the CDN
     * JSON for 1 and the icon name for 2. loadImage sends unlisted pathType values to the CDN
     * path, while this still logs param.uri for them.
     */
    public final String describeSource(TKImageLoadParam param) {
        String source;
        switch (param.pathType) {
            case 0:
                source = param.uri;
                break;
            case 1:
                source = param.cdnUrl;
                break;
            case 2:
                source = param.iconName;
                break;
            default:
                source = param.uri;
        }

        return source;
    }

    /**
     * Drops everything up to and including the first occurrence of cdn in url. Example: url
     * "hostA/p/a.jpg" with cdn "hostA" gives "/p/a.jpg". When either string is empty, or cdn is
     * not found, url comes back unchanged.
     */
    public final String stripCdnPrefix(String url, String cdn) {
        Object result =
                PatchProxy.applyTwoRefs(url, cdn, this, DefaultImageLoadPlugin.class, "31");
        if (result != PatchProxyResult.class) {
            return (String) result;
        } else {
            if (!TextUtils.i(url) && !TextUtils.i(cdn)) {
                // indexOf finds the first match anywhere in the URL, not only at the start.
                int index = url.indexOf(cdn);
                if (index != -1) {
                    url = url.substring(index + cdn.length());
                }
            }

            return url;
        }
    }

    /**
     * Settles the view when a load cannot go on. Placeholder takes priority over fallback, and
     * with neither the controller is cleared.
     */
    public final void applyPlaceholderOrFallback(KwaiImageView view, TKImageLoadParam param) {
        if (!PatchProxy.applyVoidTwoRefs(view, param, this, DefaultImageLoadPlugin.class, "12")) {
            // A cancelled load with a controller just clears it; showPlaceholder and
            // showFallbackImage would otherwise return without doing anything for a cancelled
            // load.
            if (isCancelled(param) && view.getController() != null) {
                view.setController(null);
            } else {
                if (!TextUtils.i(param.placeHolder)) {
                    this.showPlaceholder(view, param);
                } else if (!TextUtils.i(param.fallbackImage)) {
                    this.showFallbackImage(view, param);
                } else {
                    if (view.getController() != null) {
                        view.setController(null);
                    }

                }
            }
        }
    }

    /**
     * Parses colorString with ColorParser and passes it to roundingParams.p, creating and
     * attaching rounding params if the view has none; asCircle is applied through w.
     */
    @Override
    public void setBorderColor(@NonNull KwaiImageView view, @Nullable String colorString, boolean asCircle) {
        if (PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidThreeRefs(
                view, colorString, asCircle, this, DefaultImageLoadPlugin.class, "5")) {
            return;
        }

        int borderColor = ColorParser.parseColor(colorString);

        RoundingParams roundingParams =
                view.getHierarchy().getRoundingParams();

        if (roundingParams == null) {
            roundingParams = new RoundingParams();

            view.getHierarchy().setRoundingParams(roundingParams);
        }

        roundingParams.w(asCircle);
        roundingParams.p(borderColor);
    }

    /**
     * Converts radiusDp to pixels and passes it to roundingParams.t, creating and attaching
     * rounding params first when the hierarchy has none.
     */
    @Override
    public void setRoundedRadius(@NonNull KwaiImageView view, int radiusDp, boolean asCircle) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidThreeRefs(view,
                radiusDp, asCircle, this, DefaultImageLoadPlugin.class, "6"))) {
            RoundingParams roundingParams = view.getHierarchy().getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
                // Newly created params get the same initial p value as in setBorderWidth; existing
                // params keep theirs.
                roundingParams.p(-16777216);
                view.getHierarchy().setRoundingParams(roundingParams);
            }

            roundingParams.w(asCircle);
            roundingParams.t((float) DensityUtil.dpToPx(radiusDp));
        }

    }

    // Borders
    @Override
    public void setBorderWidth(@NonNull KwaiImageView view, double widthDp, boolean asCircle) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidThreeRefs(view,
                widthDp, asCircle, this, DefaultImageLoadPlugin.class, "4"))) {
            if (view.getHierarchy() == null) {
                return;
            }

            RoundingParams roundingParams = view.getHierarchy().getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
                roundingParams.p(-16777216);
                view.getHierarchy().setRoundingParams(roundingParams);
            }

            roundingParams.w(asCircle);
            roundingParams.q(DensityUtil.dpToPxFloat((float) widthDp));
        }

    }

    /**
     * Prefetches every source to the disk cache and reports one combined result through
     * notifyPrefetch. flatMap subscribes to all sources at once, and the shared results list
     * decides when the last one has arrived. A null or empty list reports false immediately.
     */
    @Override
    @SuppressLint("CheckResult")
    public void prefetch(List<String> sources, final TKImageLoadParam param) {
        if (!PatchProxy.applyVoidTwoRefs(sources, param, this, DefaultImageLoadPlugin.class, "3")
        ) {
            if (sources != null && !sources.isEmpty()) {
                // The list is shared by all item callbacks of this call; its size reaching
                // sources.size() marks completion.
                final List results = new ArrayList();
                // Each source yields one boolean, so results grows by one per source in completion
                // order.
                Observable.fromIterable(sources).flatMap((source) -> {
                    return this.createPrefetchObservable(param, source);
                }).subscribe((success) -> {
                    this.onPrefetchItemSuccess(param, results, sources, success);
                }, (throwable) -> {
                    this.onPrefetchItemFailure(param, results, sources, throwable);
                });
            } else {
                // An empty prefetch counts as a failure, not as a trivial success.
                this.notifyPrefetch(param, false);
            }

        }
    }

    /**
     * Logs the source and calls onLoadStart on param.controller.c when a callback is attached.
     */
    public void notifyLoadStart(TKImageLoadParam param) {
        if (!PatchProxy.applyVoidOneRefs(param, this, DefaultImageLoadPlugin.class, "14")) {
            ZalnedexLog.info("Component", TAG, "image load start " + this.describeSource(param));
            if (isCallbackAttached(param)) {
                param.controller.c.onLoadStart();
            }
        }
    }

    /**
     * Logs the source, message and throwable message, then calls onLoadFail with a new
     * TKImageLoadParam.c_2 built from param. A null throwable adds nothing to the log line.
     */
    @WorkerThread
    public void notifyLoadFailure(TKImageLoadParam param, String message, Throwable throwable, long startTime) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidFourRefs(param,
                message, throwable, startTime, this, DefaultImageLoadPlugin.class, "16"))) {
            ZalnedexLog.info("Component", TAG, "image load fail " + this.describeSource(param) + " " + message + " " + (throwable == null ? "" : throwable.getMessage()));
            if (isCallbackAttached(param)) {
                param.controller.c.onLoadFail(message, throwable, new TKImageLoadParam.c_2(param), startTime);
            }
        }
    }

    /**
     * Logs the size in pixels and reports it to onLoadSuccess converted to dp with
     * DensityUtil.pxToDp.
     */
    public final void notifyLoadSuccess(TKImageLoadParam param, int width, int height, long startTime) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidFourRefs(param,
                width, height, startTime, this, DefaultImageLoadPlugin.class, "15"))) {
            ZalnedexLog.info("Component", TAG,
                    "image load success " + this.describeSource(param) + " " + width + " " + height);
            if (isCallbackAttached(param)) {
                // Only the reported size is converted; the log line above keeps pixels.
                param.controller.c.onLoadSuccess(new TKImageLoadParam.c_2(DensityUtil.pxToDp(width),
                        DensityUtil.pxToDp(height), param), startTime);
            }
        }
    }

    /**
     * Reports whether the final image was set, with its size converted from pixels to dp;
     * setupFrescoController passes 0 x 0 when there is no image info.
     */
    public final void notifyImageSet(boolean success, TKImageLoadParam param, int width, int height, long startTime) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoid(new Object[]{success, param, width, height, startTime}, this, DefaultImageLoadPlugin.class, "18"))) {
            ZalnedexLog.info("Component", TAG,
                    "image set success " + this.describeSource(param) + " " + width + " " + height);
            if (isCallbackAttached(param)) {
                param.controller.c.onImageSet(success, new TKImageLoadParam.c_2(DensityUtil.pxToDp(width),
                        DensityUtil.pxToDp(height), param), startTime);
            }
        }
    }

    /**
     * Posts the prefetch result through ThreadUtils2.post instead of calling back on the prefetch
     * executor thread.
     */
    public final void notifyPrefetch(final TKImageLoadParam param, final boolean success) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidTwoRefs(param, success, this, DefaultImageLoadPlugin.class, "36"))) {
            // Attachment is checked when the runnable runs, so a callback detached in the meantime
            // receives nothing.
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    if (!PatchProxy.applyVoid(null, this, this.getClass(), "1")) {
                        if (isCallbackAttached(param)) {
                            param.controller.c.onPrefetch(success);
                        }
                    }
                }
            });
        }
    }

    /**
     * Parses a JSON array of CDNUrl through JsonHelper. An empty string gives an empty list, and a
     * parse error is logged and also gives the empty list created beforehand.
     */
    public final List<CDNUrl> parseCdnUrls(String cdnUrlJson) {
        Object result = PatchProxy.applyOneRefs(cdnUrlJson, this, DefaultImageLoadPlugin.class, "29");
        if (result != PatchProxyResult.class) {
            return (List) result;
        } else {
            // Every empty-string call gets its own new ArrayList, so isCdnCached can insert into
            // it.
            if (TextUtils.i(cdnUrlJson)) {
                return new ArrayList<>();
            }

            Type listType = (new TypeToken<ArrayList<CDNUrl>>() {
            }).getType();
            List<CDNUrl> cdnUrls = new ArrayList<>();

            try {
                // The parsed list replaces the empty default only when fromJson returns without
                // throwing.
                cdnUrls = (List) JsonHelper.getInstance().fromJson(cdnUrlJson, listType);
            } catch (Throwable e) {
                ZalnedexLog.debugWithThrowable("Component", TAG, "parse cdn list failed", e);
            }

            return (List) cdnUrls;
        }
    }

    // No caller context is passed to the pipeline.
    public final Object createRequestContext(String bundleId, String bizType) {
        return null;
    }

    /**
     * Same checks and effect as setHierarchyDrawable; used when showing the fallback image.
     */
    public final void setHierarchyDrawableChecked(KwaiImageView view, Drawable drawable) {
        if (!PatchProxy.applyVoidTwoRefs(view, drawable, this, DefaultImageLoadPlugin.class, "33")) {
            if (view != null && view.getHierarchy() != null && drawable != null) {
                view.getHierarchy().setActualImage(drawable, view.getHierarchy().getActualImageScaleType());
            }

        }
    }

    /**
     * Sets the hierarchy's fade duration to 300 ms when enabled and 0 otherwise; a view without a
     * hierarchy is left unchanged.
     */
    public final void setFadeEnabled(KwaiImageView view, boolean fadeEnabled) {
        if (!(PatchProxy.isSupport(DefaultImageLoadPlugin.class) && PatchProxy.applyVoidTwoRefs(view, fadeEnabled, this, DefaultImageLoadPlugin.class, "34"))) {
            ImageHierarchy hierarchy = view.getHierarchy();
            if (hierarchy != null) {
                hierarchy.setFadeDuration(fadeEnabled ? 300 : 0);
            }

        }
    }

    /**
     * Static LRU cache of at most 20 entries, keyed by CDN URLs with the host part stripped;
     * written after each successful CDN load and read by isCdnCached for every instance.
     */
    public static final LruCache<String, CDNUrl> cdnUrlCache = new LruCache<>(20);
}
