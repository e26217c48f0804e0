/*
 * Turns ImageLoadOptions into Glide requests and starts them into an ImageView, a custom
 * ImageTarget, a notification, a callback target or a preload target. Each entry point converts
 * the options with ImageLoadRequest.from and passes them to dispatcherLoader. dispatcherLoader
 * picks one handler in a fixed order: callback, notification, GIF, SVG, then plain image. The
 * handlers share loadFrom for the source model and configRequest for placeholders,
 * transformations, caching and size. They also share configThumbnail and configFallback for
 * secondary requests, and record the built request and its target in a RequestHolder. A holder
 * whose intoTarget is false lets obtainRequest build a request without starting it, and the
 * blocking helpers download a file or decode a bitmap but refuse to run when k.c() is true.
 */
package com.kwai.modules.imageloader.impl.strategy.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.vectordrawable.a.a.i;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.f.k;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.a.j;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.kwai.common.android.ActivityUtils;
import com.kwai.modules.imageloader.DiskCacheType;
import com.kwai.modules.imageloader.IGlideImageLoaderStrategy;
import com.kwai.modules.imageloader.ImageLoadOptions;
import com.kwai.modules.imageloader.ImageLoadRequest;
import com.kwai.modules.imageloader.ImageTarget;
import com.kwai.modules.imageloader.TransformationType;
import com.kwai.modules.imageloader.impl.strategy.glide.internal.DebugLoadStateListener;
import com.kwai.modules.imageloader.impl.strategy.glide.internal.LoadStateListener;
import com.kwai.modules.imageloader.impl.strategy.glide.log.ImageLogger;
import com.kwai.modules.imageloader.impl.strategy.glide.model.QiniuImageModel;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideProvider;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideRequest;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideRequests;
import com.kwai.modules.imageloader.listener.ImageLoadCallback;
import com.kwai.modules.imageloader.listener.ImageLoadStateListener;
import com.kwai.modules.imageloader.model.Image;
import com.kwai.modules.imageloader.model.ImageType;
import com.kwai.modules.imageloader.model.NotificationModel;
import com.kwai.modules.imageloader.model.Thumbnail;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Holds only the application context. A request manager is looked up through GlideProvider on each
 * call, so the strategy itself keeps no per-request state between loads.
 */
@SuppressWarnings({"rawtypes", "NullableProblems"})
public class GlideImageLoaderStrategy implements IGlideImageLoaderStrategy {

    private static final String TAG = "GlideImageLoaderStrategy";

    // Shared decode options for the SVG pipelines: this one sets the decode type to SVG and the
    // next one to class i. Both are built once and reused by every SVG load, together with the
    // matching SvgOptions flag set in the per-request options.
    private static final RequestOptions DECODE_TYPE_SVG = RequestOptions.decodeTypeOf(SVG.class).p();
    private static final RequestOptions DECODE_TYPE_SVG_COMPAT = RequestOptions.decodeTypeOf(i.class)
            .p();

    // Application context kept from the constructor. It is used for lookups not bound to a view or
    // screen, for NotificationTarget, and by the blocking download and bitmap helpers.
    private Context mAppCxt;


    // Stores only the application context, so the strategy keeps no reference to an Activity that
    // was passed in.
    public GlideImageLoaderStrategy(Context context) {
        mAppCxt = context.getApplicationContext();
    }


    @Override
    public void clear(Target<?> target) {
        GlideProvider.with(mAppCxt).clear(target);
    }

    // The logger is initialised before the flag is set. Once debug is on, configRequest attaches a
    // DebugLoadStateListener to every request built afterwards.
    @Override
    public void setDebugEnable(boolean isDebug) {
        ImageLogger.init(mAppCxt);
        ImageLogger.setDebugEnable(isDebug);
    }

    // Uses the application-context manager rather than one bound to a view or screen.
    public void loadImage(ImageLoadOptions options) {
        dispatcherLoader(GlideProvider.with(mAppCxt), ImageLoadRequest.from(options));
    }

    // Takes exactly the same path as loadImage. With no ImageView, ImageTarget or preload listener
    // in the options, into() ends in a plain PreloadTarget.
    public void preloadImage(ImageLoadOptions options) {
        dispatcherLoader(GlideProvider.with(mAppCxt), ImageLoadRequest.from(options));
    }

    // Same as the three-argument form with no holder, so the caller gets no target back.
    public void loadImage(GlideRequests requests, ImageLoadOptions options) {
        loadImage(requests, options, null);
    }

    // After dispatch, listenerHolder.target receives whatever target the handler recorded, so the
    // caller can clear it later. It is left untouched when building throws, because the exception
    // is caught before the copy.
    public void loadImage(GlideRequests requests, ImageLoadOptions options, LoadListenerHolder listenerHolder) {
        dispatcherLoader(requests, ImageLoadRequest.from(options), listenerHolder);
    }

    // Builds the request without starting it (intoTarget false) and returns the builder with its
    // options applied. Callback and notification requests are still built, but this method returns
    // null for them. GIF, SVG and plain requests return the builder, or null if building threw,
    // since the exception is only printed.
    public RequestBuilder<?> obtainRequest(GlideRequests requests, ImageLoadOptions options) {
        ImageLoadRequest request = ImageLoadRequest.from(options);
        RequestHolder holder = new RequestHolder();
        // Must be set before any handler runs, because each handler reads it just before calling
        // into.
        holder.intoTarget = false;
        try {
            if (options.getCallback() != null) {
                handleLoadWithListener(requests, request, holder);
                ImageLogger.warn(TAG, "obtainRequest for callback request is dangerous (暴露 Request 可能导致篡改 Target)");
                return null;
            } else if (options.getNotificationModel() != null) {
                handleLoadNotificationTarget(requests, request, holder);
                ImageLogger.warn(TAG, "obtainRequest for Notification request is dangerous (暴露 Request 可能导致篡改 Target)");
                return null;
            } else if (options.isGif()) {
                handleLoadGif(requests, request, holder);
                return holder.request;
            } else if (options.isSvg()) {
                if (options.isSvgCompat()) {
                    handleLoadSVGCompat(requests, request, null, holder);
                } else {
                    handleLoadSVG(requests, request, null, holder);
                }

                return holder.request;
            } else {
                // For an ImageTarget whose type is neither Drawable nor Bitmap, handleCustomTarget
                // builds nothing, so holder.request stays null and null is returned.
                handleLoadImage(requests, request, holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder.request;
    }

    // Returns at once when the view's context reports destroyed; otherwise the manager is taken
    // from the view itself.
    @Override
    public void loadImage(View target, ImageLoadOptions options) {
        if (ActivityUtils.isDestroyed(target.getContext())) {
            return;
        }

        GlideRequests requests = GlideProvider.with(target);
        ImageLoadRequest request = ImageLoadRequest.from(options);
        // An ImageView in the options wins. The view becomes the target only if it implements
        // ImageTarget and no ImageView was set.
        if (request.getImageView() == null && target instanceof ImageTarget) {
            //绑定ImageTarget
            request.setImageTarget((ImageTarget) target);
        }
        dispatcherLoader(requests, request);
    }

    // Skipped when the activity is destroyed; otherwise the manager is bound to this activity.
    public void loadImage(Activity activity, ImageLoadOptions options) {
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }

        dispatcherLoader(GlideProvider.with(activity), ImageLoadRequest.from(options));
    }

    public void loadImage(FragmentActivity activity, ImageLoadOptions options) {
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }

        dispatcherLoader(GlideProvider.with(activity), ImageLoadRequest.from(options));
    }

    // Both fragment overloads check the host activity rather than the fragment before binding the
    // manager to the fragment.
    public void loadImage(Fragment fragment, ImageLoadOptions options) {
        if (ActivityUtils.isDestroyed(fragment.getActivity())) {
            return;
        }

        dispatcherLoader(GlideProvider.with(fragment), ImageLoadRequest.from(options));
    }

    public void loadImage(androidx.fragment.app.Fragment fragment, ImageLoadOptions options) {
        if (ActivityUtils.isDestroyed(fragment.getActivity())) {
            return;
        }

        dispatcherLoader(GlideProvider.with(fragment), ImageLoadRequest.from(options));
    }


    // Dispatches with no LoadListenerHolder, so the target is recorded only in the local holder.
    private void dispatcherLoader(GlideRequests requests, ImageLoadRequest request) {
        dispatcherLoader(requests, request, null);
    }

    // The dispatch order decides conflicts. A callback beats a notification model, which beats
    // GIF, then SVG, then plain. For example, options with both a callback and isGif go through
    // handleLoadWithListener and never use asGif. Any exception while building, such as a null
    // disk cache type reaching configRequest, is printed and swallowed, so the caller gets no
    // signal.
    private void dispatcherLoader(GlideRequests requests, ImageLoadRequest request, LoadListenerHolder listenerHolder) {
        // A fresh holder keeps intoTarget true, so the chosen handler starts the load instead of
        // only building it.
        RequestHolder holder = new RequestHolder();

        try {
            if (request.getCallback() != null) {
                handleLoadWithListener(requests, request, holder);
                if (listenerHolder != null) {
                    listenerHolder.target = holder.target;
                }
            } else if (request.getNotificationModel() != null) {
                handleLoadNotificationTarget(requests, request, holder);
                if (listenerHolder != null) {
                    listenerHolder.target = holder.target;
                }
            } else if (request.isGif()) {
                handleLoadGif(requests, request, holder);
                if (listenerHolder != null) {
                    listenerHolder.target = holder.target;
                }
            } else if (request.isSvg()) {
                if (request.isSvgCompat()) {
                    handleLoadSVGCompat(requests, request, null, holder);
                } else {
                    handleLoadSVG(requests, request, null, holder);
                }
                if (listenerHolder != null) {
                    listenerHolder.target = holder.target;
                }
            } else {
                handleLoadImage(requests, request, holder);
                if (listenerHolder != null) {
                    listenerHolder.target = holder.target;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the same precedence as loadFrom, except that any Image is returned as-is whatever its
    // type and a uri is not rewritten. It is used only as the model handed to
    // ListenablePreloadTarget, and returns null when no source is set.
    private Object getModel(ImageLoadRequest request) {
        if (request.getResId() != 0) {
            return request.getResId();
        } else if (request.getImage() != null) {
            return request.getImage();
        } else if (request.getUri() != null) {
            return request.getUri();
        } else if (request.getFile() != null) {
            return request.getFile();
        } else if (request.getRawModel() != null) {
            return request.getRawModel();
        } else if (request.getCustomModel() != null) {
            return request.getCustomModel();
        }

        return null;
    }

    // Chooses the source in a fixed order: nonzero resource id, an Image of the type checked in
    // the next branch, uri, file, raw model, custom model, then the Image url. An Image of any
    // other type therefore comes last; for example, a request with both such an Image and a uri
    // loads the uri. Reaching the final url branch requires a non-null Image.
    private <TranscodeType> GlideRequest<TranscodeType> loadFrom(GlideRequest<TranscodeType> requestBuilder, ImageLoadRequest request) {
        if (request.getResId() != 0) {
            return requestBuilder.load(request.getResId());
        } else if (request.getImage() != null
                && request.getImage().type == ImageType.QINIU) {
            // The whole request is passed into the model alongside the image.
            return requestBuilder.load(new QiniuImageModel(request.getImage(), request));
        } else if (request.getUri() != null) {
            Uri androidAssetUri = request.getUri();
            if (com.kwai.common.lang.StringUtils.startsWith(androidAssetUri.toString(), "asset:///")) {
                androidAssetUri = Uri.parse(com.kwai.common.lang.StringUtils.replace(androidAssetUri.toString(), "asset:///", "file:///android_asset/"));
            }
            return requestBuilder.load(androidAssetUri);
        } else if (request.getFile() != null) {
            return requestBuilder.load(request.getFile());
        } else if (request.getRawModel() != null) {
            return requestBuilder.load(request.getRawModel());
        } else if (request.getCustomModel() != null) {
            return requestBuilder.load(request.getCustomModel());
        }

        // Applies the same asset-scheme rewrite to a plain url string before loading it.
        String androidAsset = request.getImage().url;
        if (com.kwai.common.lang.StringUtils.startsWith(androidAsset, "asset:///")) {
            androidAsset = com.kwai.common.lang.StringUtils.replace(androidAsset, "asset:///", "file:///android_asset/");
        }
        return requestBuilder.load(androidAsset);
    }

    private void handleLoadWithListener(GlideRequests requests, ImageLoadRequest request) {
        handleLoadWithListener(requests, request, null);
    }

    @SuppressLint("CheckResult")
    private void handleLoadWithListener(GlideRequests requests, ImageLoadRequest request, RequestHolder holder) {
        final ImageLoadCallback callback = request.getCallback();
        Pair<Integer, Integer> override = request.getOverrideSize();
        Class transcodeType = callback.getTranscodeType();
        if (transcodeType == Drawable.class) {
            // SVG with a Drawable callback goes through the overloads that take no holder. The
            // holder therefore stays empty, and the load starts even when intoTarget is false.
            if (request.isSvg()) {
                if (request.isSvgCompat()) {
                    handleLoadSVGCompat(requests, request, new j<i>() {

                        @Override
                        public void a(i resource, com.bumptech.glide.request.transition.Transition<? super i> transition) {
                            callback.onResourceReady(resource);
                        }

                        @Override
                        public void b(Drawable placeholder) {
                            callback.onLoadCleared(placeholder);
                        }
                    });
                } else {
                    handleLoadSVG(requests, request, new j<PictureDrawable>() {
                        @Override
                        public void a(PictureDrawable resource, com.bumptech.glide.request.transition.Transition<? super PictureDrawable> transition) {
                            callback.onResourceReady(resource);
                        }

                        @Override
                        public void b(Drawable placeholder) {
                            callback.onLoadCleared(placeholder);
                        }
                    });
                }
            } else {
                GlideRequest<Drawable> requestBuilder;
                // This path configures no transition and no thumbnail, unlike
                // applyDrawableRequest; only the options and the fallback are set.
                requestBuilder = (GlideRequest<Drawable>) loadFrom(requests.asDrawable(), request);
                RequestOptions requestOptions = configRequest(requestBuilder, request);

                configFallback(requestBuilder, request);

                @SuppressWarnings("rawtypes")
                j target;
                if (override != null) {
                    target = new j<Drawable>(override.first, override.second) {
                        @Override
                        public void a(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource);
                        }

                        @Override
                        public void b(Drawable placeholder) {
                            callback.onLoadCleared(placeholder);
                        }
                    };
                } else {
                    target = new j<Drawable>() {
                        @Override
                        public void a(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource);
                        }

                        @Override
                        public void b(Drawable placeholder) {
                            callback.onLoadCleared(placeholder);
                        }
                    };
                }
                // Options from configRequest are applied last, after configFallback has already
                // cloned the builder.
                GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions);
                if (holder != null) {
                    holder.request = afterRequestBuilder;
                    holder.target = target;
                }
                // A null holder, from the two-argument overload, means start now; otherwise the
                // holder's intoTarget decides.
                if (holder == null || holder.intoTarget) {
                    afterRequestBuilder.into(target);
                }
            }
        } else if (transcodeType == Bitmap.class) {
            // Bitmap callbacks also accept SVG. The decode-type options go straight onto the
            // builder, and the matching SvgOptions flag goes into the options applied below.
            GlideRequest<Bitmap> requestBuilder = loadFrom(requests.asBitmap(), request);
            RequestOptions requestOptions = configRequest(requestBuilder, request);

            if (request.isSvg()) {
                if (request.isSvgCompat()) {
                    requestBuilder.apply(DECODE_TYPE_SVG_COMPAT);
                    requestOptions.set(com.kwai.modules.imageloader.impl.strategy.glide.svg.SvgOptions.ENABLE_SVG_COMPAT, true);
                } else {
                    requestBuilder.apply(DECODE_TYPE_SVG);
                    requestOptions.set(com.kwai.modules.imageloader.impl.strategy.glide.svg.SvgOptions.ENABLE_SVG, true);
                }
            }

            configFallback(requestBuilder, request);

            @SuppressWarnings("rawtypes")
            j target;
            if (override != null) {
                target = new j<Bitmap>(override.first, override.second) {
                    @Override
                    public void a(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        callback.onResourceReady(resource);
                    }

                    @Override
                    public void b(Drawable placeholder) {
                        callback.onLoadCleared(placeholder);
                    }
                };
            } else {
                target = new j<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        callback.onResourceReady(resource);
                    }

                    @Override
                    public void b(Drawable placeholder) {
                        callback.onLoadCleared(placeholder);
                    }
                };
            }
            GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions);
            if (holder != null) {
                holder.request = afterRequestBuilder;
                holder.target = target;
            }
            if (holder == null || holder.intoTarget) {
                afterRequestBuilder.into(target);
            }
        } else if (transcodeType == File.class) {
            // File callbacks do not check for SVG and set no transitions. They use the same source
            // rules, options and fallback as the other branches.
            GlideRequest<File> requestBuilder = loadFrom(requests.asFile(), request);
            RequestOptions requestOptions = configRequest(requestBuilder, request);

            configFallback(requestBuilder, request);

            @SuppressWarnings("rawtypes")
            j target;
            if (override != null) {
                target = new j<File>(override.first, override.second) {
                    @Override
                    public void a(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                        callback.onResourceReady(resource);
                    }

                    @Override
                    public void b(Drawable placeholder) {
                        callback.onLoadCleared(placeholder);
                    }
                };
            } else {
                target = new j<File>() {
                    @Override
                    public void a(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                        callback.onResourceReady(resource);
                    }

                    @Override
                    public void b(Drawable placeholder) {
                        callback.onLoadCleared(placeholder);
                    }
                };
            }
            GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions);
            if (holder != null) {
                holder.request = afterRequestBuilder;
                holder.target = target;
            }
            if (holder == null || holder.intoTarget) {
                afterRequestBuilder.into(target);
            }
        }
    }

    private void handleLoadNotificationTarget(GlideRequests requests, ImageLoadRequest request) {
        handleLoadNotificationTarget(requests, request, null);
    }

    // Loads a bitmap into the RemoteViews view given by the model's imageViewId, for the model's
    // notification and id, built with the application context. The local flag replaces the holder
    // check but has the same effect: start unless a holder says otherwise.
    private void handleLoadNotificationTarget(GlideRequests requests, ImageLoadRequest request, RequestHolder holder) {
        NotificationModel model = request.getNotificationModel();
        NotificationTarget notificationTarget = new NotificationTarget(mAppCxt, model.imageViewId, model.remoteViews, model.notification, model.notificationId);

        GlideRequest<Bitmap> requestBuilder = loadFrom(requests.asBitmap(), request);

        // The transition is set before configRequest, configThumbnail and configFallback, so both
        // the thumbnail and fallback clones carry it.
        configTransition4Bitmap(requestBuilder, request);

        RequestOptions requestOptions = configRequest(requestBuilder, request);
        configThumbnail(requestBuilder, request);
        configFallback(requestBuilder, request);

        GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions);
        boolean flag = true;
        if (holder != null) {
            holder.request = afterRequestBuilder;
            holder.target = notificationTarget;
            flag = holder.intoTarget;
        }
        if (flag) {
            afterRequestBuilder.into(notificationTarget);
        }
    }


    private void handleLoadGif(GlideRequests requests, ImageLoadRequest request) {
        handleLoadGif(requests, request, null);
    }

    // Decodes as GifDrawable and then hands off to into(). An ImageTarget therefore must accept a
    // type assignable from GifDrawable, such as Drawable.
    private void handleLoadGif(GlideRequests requests, ImageLoadRequest request, RequestHolder holder) {
        GlideRequest<GifDrawable> requestBuilder = (GlideRequest<GifDrawable>) loadFrom(requests.asGif(), request);

        configTransition4Drawable(requestBuilder, request);

        RequestOptions requestOptions = configRequest(requestBuilder, request);

        // The thumbnail is configured before the fallback, so the fallback clone also carries the
        // thumbnail request.
        configThumbnail(requestBuilder, request);

        configFallback(requestBuilder, request);

        GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions);
        if (holder != null) {
            holder.request = afterRequestBuilder;
        }
        if (holder == null || holder.intoTarget) {
            final Target target = into(requests, GifDrawable.class, afterRequestBuilder, request);
            if (holder != null) {
                holder.target = target;
            }
        } else {
            ImageLogger.debug(TAG, "handleLoadGif : cancel into target");
        }
    }

    private void handleLoadSVG(GlideRequests requests, ImageLoadRequest request, Target<PictureDrawable> pictureTarget) {
        handleLoadSVG(requests, request, pictureTarget, null);
    }

    // Decodes the source to PictureDrawable using DECODE_TYPE_SVG, sets ENABLE_SVG in the options,
    // and attaches an SvgRequestListener after the options are applied. A caller-given target is
    // used directly; otherwise into() chooses the ImageView, the ImageTarget or a preload target.
    private void handleLoadSVG(GlideRequests requests, ImageLoadRequest request, Target<PictureDrawable> pictureTarget, RequestHolder holder) {
        GlideRequest<PictureDrawable> requestBuilder = loadFrom(requests.as(PictureDrawable.class)
                .apply(DECODE_TYPE_SVG), request);

        configTransition4Drawable(requestBuilder, request);

        RequestOptions requestOptions = configRequest(requestBuilder, request)
                .set(com.kwai.modules.imageloader.impl.strategy.glide.svg.SvgOptions.ENABLE_SVG, true);

        configThumbnail(requestBuilder, request);

        configFallback(requestBuilder, request);

        if (pictureTarget != null) {
            GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions)
                    .listener(new com.kwai.modules.imageloader.impl.strategy.glide.svg.SvgRequestListener());
            if (holder != null) {
                holder.request = afterRequestBuilder;
                holder.target = pictureTarget;
            }
            // On the caller-target path the request starts unless a holder sets intoTarget to
            // false.
            boolean flag = true;
            if (holder != null) {
                flag = holder.intoTarget;
            }
            if (flag) {
                afterRequestBuilder.into(pictureTarget);
            }
        } else {
            GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions)
                    .listener(new com.kwai.modules.imageloader.impl.strategy.glide.svg.SvgRequestListener());
            if (holder != null) {
                holder.request = afterRequestBuilder;
            }
            if (holder == null || holder.intoTarget) {
                final Target target = into(requests, PictureDrawable.class, afterRequestBuilder, request);
                if (holder != null) {
                    holder.target = target;
                }
            } else {
                ImageLogger.debug(TAG, "handleLoadSVG : cancel into target");
            }
        }
    }

    private void handleLoadSVGCompat(GlideRequests requests, ImageLoadRequest request, Target<i> svgTarget) {
        handleLoadSVGCompat(requests, request, svgTarget, null);
    }

    // Follows the same flow as handleLoadSVG, but with class i as the result,
    // DECODE_TYPE_SVG_COMPAT and the ENABLE_SVG_COMPAT flag, and no SvgRequestListener.
    private void handleLoadSVGCompat(GlideRequests requests, ImageLoadRequest request, Target<i> svgTarget, RequestHolder holder) {
        GlideRequest<i> requestBuilder = (GlideRequest<i>) loadFrom(requests.as(i.class)
                .apply(DECODE_TYPE_SVG_COMPAT), request);

        configTransition4Drawable(requestBuilder, request);

        RequestOptions requestOptions = configRequest(requestBuilder, request)
                .set(com.kwai.modules.imageloader.impl.strategy.glide.svg.SvgOptions.ENABLE_SVG_COMPAT, true);

        configThumbnail(requestBuilder, request);

        configFallback(requestBuilder, request);

        if (svgTarget != null) {
            GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions);
            if (holder != null) {
                holder.request = afterRequestBuilder;
                holder.target = svgTarget;
            }
            boolean flag = true;
            if (holder != null) {
                flag = holder.intoTarget;
            }
            if (flag) {
                afterRequestBuilder.into(svgTarget);
            }
        } else {
            GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions);
            if (holder != null) {
                holder.request = afterRequestBuilder;
            }
            if (holder == null || holder.intoTarget) {
                final Target target = into(requests, i.class, afterRequestBuilder, request);
                if (holder != null) {
                    holder.target = target;
                }
            } else {
                ImageLogger.debug(TAG, "handleLoadSVGCompat : cancel into target");
            }
        }
    }

    private void handleLoadImage(GlideRequests requests, ImageLoadRequest request) {
        handleLoadImage(requests, request, null);
    }

    @SuppressLint("CheckResult")
    private void handleLoadImage(GlideRequests requests, ImageLoadRequest request, RequestHolder holder) {
        if (request.getImageView() == null
                && request.getImageTarget() != null) {
            handleCustomTarget(requests, request, request.getImageTarget(), holder);
        } else {
            applyDrawableRequest(requests, request, holder);
        }
    }

    // Standard Drawable pipeline in this order: source, drawable transitions, options and
    // listeners, thumbnail, fallback, then the options are applied and into() is called.
    private void applyDrawableRequest(GlideRequests requests, ImageLoadRequest request, RequestHolder holder) {
        GlideRequest<Drawable> requestBuilder = (GlideRequest<Drawable>) loadFrom(requests.asDrawable(), request);

        configTransition4Drawable(requestBuilder, request);

        RequestOptions requestOptions = configRequest(requestBuilder, request);

        configThumbnail(requestBuilder, request);

        configFallback(requestBuilder, request);

        GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions);
        if (holder != null) {
            holder.request = afterRequestBuilder;
        }
        if (holder == null || holder.intoTarget) {
            final Target target = into(requests, Drawable.class, afterRequestBuilder, request);
            if (holder != null) {
                holder.target = target;
            }
        } else {
            ImageLogger.debug(TAG, "applyDrawableRequest : cancel into target");
        }
    }

    // Bitmap counterpart of applyDrawableRequest, reached only from handleCustomTarget when the
    // target asks for Bitmap.
    private void applyBitmapRequest(GlideRequests requests, ImageLoadRequest request, RequestHolder holder) {
        GlideRequest<Bitmap> requestBuilder = loadFrom(requests.asBitmap(), request);

        configTransition4Bitmap(requestBuilder, request);

        RequestOptions requestOptions = configRequest(requestBuilder, request);

        configThumbnail(requestBuilder, request);

        configFallback(requestBuilder, request);

        GlideRequest afterRequestBuilder = (GlideRequest) requestBuilder.apply(requestOptions);
        if (holder != null) {
            holder.request = afterRequestBuilder;
        }
        if (holder == null || holder.intoTarget) {
            final Target target = into(requests, Bitmap.class, afterRequestBuilder, request);
            if (holder != null) {
                holder.target = target;
            }
        } else {
            ImageLogger.debug(TAG, "applyBitmapRequest : cancel into target");
        }
    }


    @SuppressWarnings("unchecked")
    private void handleCustomTarget(GlideRequests requests, ImageLoadRequest request, ImageTarget customTarget, RequestHolder holder) {
        @SuppressWarnings("unchecked")
        Class transcodeType = customTarget.getTranscodeType();
        if (Drawable.class.isAssignableFrom(transcodeType)) {
            applyDrawableRequest(requests, request, holder);
        } else if (Bitmap.class.isAssignableFrom(transcodeType)) {
            applyBitmapRequest(requests, request, holder);
        } else {
            customTarget.onTranscodeTypeMismatch(null, transcodeType);
            ImageLogger.warn(TAG, "mismatchTranscodeType for custom target, cannot support transcodeType :" + transcodeType + "; you can use Drawable or Bitmap instead");
        }
    }

    // Starts the built request into, in order: the ImageView, the custom ImageTarget, a
    // ListenablePreloadTarget when a preload listener is set, and otherwise a plain PreloadTarget.
    // Returns the target used, or null on a type mismatch.
    private <TranscodeType> Target<TranscodeType> into(RequestManager requests, Class<TranscodeType> transcodeType, GlideRequest<TranscodeType> requestBuilder, ImageLoadRequest request) {
        Target<TranscodeType> target = null;
        if (request.getImageView() != null) {
            target = requestBuilder.into(request.getImageView());
        } else if (request.getImageTarget() != null) {
            ImageTarget<TranscodeType> customTarget = request.getImageTarget();
            final Target<TranscodeType> customT = customTarget.getTarget();
            final Class<TranscodeType> customTranscodeType = customTarget.getTranscodeType();
            // The custom target must accept the loaded type. A Drawable target accepts a
            // GifDrawable load because Drawable is assignable from GifDrawable. A Bitmap target
            // given a Drawable load gets onTranscodeTypeMismatch instead, and no load starts.
            if (customTranscodeType.isAssignableFrom(transcodeType)) {
                target = requestBuilder.into(customT);
            } else {
                customTarget.onTranscodeTypeMismatch(transcodeType, customTranscodeType);
            }
        } else if (request.getPreloadListener() != null) {
            // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, which asks for the
            // source's own dimensions.
            target = requestBuilder.into(com.kwai.modules.imageloader.impl.strategy.glide.internal.ListenablePreloadTarget.obtain(requests, request.getPreloadListener(), this.getModel(request),
                    Integer.MIN_VALUE, Integer.MIN_VALUE));
        } else {
            target = requestBuilder.into(com.bumptech.glide.request.target.PreloadTarget.obtain(
                    requests, Integer.MIN_VALUE, Integer.MIN_VALUE));
        }
        return target;
    }

    @SuppressLint("CheckResult")
    private <T> void configFallback(GlideRequest<T> requestBuilder, ImageLoadRequest request) {
        Image image = request.getFallbackImage();
        if (image != null) {
            GlideRequest<T> thumRequestBuilder = requestBuilder.clone();
            thumRequestBuilder.load(image.url);
            requestBuilder.error(thumRequestBuilder);
        }
    }

    @SuppressLint("CheckResult")
    private <T> void configThumbnail(GlideRequest<T> requestBuilder, ImageLoadRequest request) {
        if (request.isThumbnailEnabled()) {
            Thumbnail thumbnail = request.getThumbnail();
            // Cloned so the thumbnail keeps the main builder's transitions and listeners; only the
            // model is replaced when a source is found, and the clone is unused otherwise.
            GlideRequest<T> thumRequestBuilder = requestBuilder.clone();
            boolean hasTurn = true;
            if (thumbnail != null) {
                if (thumbnail.resId > 0) {
                    thumRequestBuilder.load(thumbnail.resId);
                } else if (!TextUtils.isEmpty(thumbnail.url)) {
                    thumRequestBuilder.load(thumbnail.url);
                } else if (thumbnail.file != null && thumbnail.file.exists()) {
                    thumRequestBuilder.load(thumbnail.file);
                } else {
                    hasTurn = false;
                }
            } else {
                hasTurn = false;
            }
            if (hasTurn) {
                requestBuilder.thumbnail(thumRequestBuilder);
            } else {
                float sizeMultiplier = request.getThumbnailSizeMultiplier();
                if (sizeMultiplier > 0) {
                    requestBuilder.thumbnail(sizeMultiplier);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private <T extends Drawable> void configTransition4Drawable(GlideRequest<T> requestBuilder, ImageLoadRequest request) {
        if (request.isAnimationEnabled()) {
            requestBuilder.transition(DrawableTransitionOptions.c());
        }
        com.bumptech.glide.TransitionOptions transition = request.getTransitionOptions();
        if (transition instanceof DrawableTransitionOptions) {
            requestBuilder.transition((DrawableTransitionOptions) transition);
        }
    }

    @SuppressLint("CheckResult")
    private void configTransition4Bitmap(GlideRequest<? extends Bitmap> requestBuilder, ImageLoadRequest request) {
        if (request.isAnimationEnabled()) {
            requestBuilder.transition(BitmapTransitionOptions.c());
        }
        com.bumptech.glide.TransitionOptions transition = request.getTransitionOptions();
        if (transition instanceof BitmapTransitionOptions) {
            requestBuilder.transition((BitmapTransitionOptions) transition);
        }
    }

    @SuppressLint("CheckResult")
    private <TranscodeType> RequestOptions configRequest(GlideRequest<TranscodeType> requestBuilder, ImageLoadRequest request) {
        RequestOptions requestOptions = new RequestOptions();

        if (request.getPlaceholderResId() > 0) {
            requestOptions.a(request.getPlaceholderResId());
        } else if (request.getPlaceholderDrawable() != null) {
            requestOptions.a(request.getPlaceholderDrawable());
        }

        if (request.getErrorResId() > 0) {
            requestOptions.b(request.getErrorResId());
        } else if (request.getErrorDrawable() != null) {
            requestOptions.b(request.getErrorDrawable());
        }

        // Step3: Priority settings.
        if (request.getPriority() != null) {
            switch (request.getPriority()) {
                case LOW:
                    requestOptions.priority(Priority.LOW);
                    break;
                case HIGH:
                    requestOptions.priority(Priority.HIGH);
                    break;
                case NORMAL:
                    requestOptions.priority(Priority.NORMAL);
                    break;
                case IMMEDIATE:
                    requestOptions.priority(Priority.IMMEDIATE);
                    break;
                default:
                    break;
            }
        }

        // Step4: Scale Type Options
        TransformationType transType = request.getTransformationType();
        // A null transformation type skips this step entirely; otherwise each case adds exactly
        // one option.
        if (transType != null) {
            switch (transType) {
                case NONE:
                    requestOptions.n();
                    break;
                case BLUR:
                    requestOptions.a(new jp.wasabeef.glide.transformations.BlurTransformation());
                    break;
                case CENTER_CROP:
                    requestOptions.h();
                    break;
                case CENTER_INSIDE:
                    requestOptions.l();
                    break;
                case FIT_CENTER:
                    requestOptions.j();
                    break;
                case GRAY_SCALE:
                    requestOptions.a(new jp.wasabeef.glide.transformations.GrayscaleTransformation());
                    break;
                case CROP_SQUARE:
                    requestOptions.a(new jp.wasabeef.glide.transformations.CropSquareTransformation());
                    break;
                default:
                    break;
            }
        }

        // Step5: Round Corner Options
        if (request.isCircleCrop()) {
            requestOptions.m();
        }
        if (request.getTransformationValue() > 0) {
            requestOptions.a(new jp.wasabeef.glide.transformations.c_2(request.getTransformationValue()));
        }
        if (request.getRoundedCornerRadius() > 0) {
            requestOptions.a(new RoundedCorners(request.getRoundedCornerRadius()));
        }

        com.bumptech.glide.load.Transformation<Bitmap> imageTransation = request.getTransformation();
        if (imageTransation != null) {
            requestOptions.a(imageTransation);
        }

        com.bumptech.glide.load.d<Bitmap> bitmapEncoder = request.getBitmapEncoder();
        if (bitmapEncoder != null) {
            requestOptions.a(bitmapEncoder);
        }

        // With animation off, the options also call o(). The same flag decides whether
        // configTransition4Drawable and configTransition4Bitmap add their default transition.
        if (!request.isAnimationEnabled()) {
            requestOptions.o();
        }

        // Step6: CacheStrategy Options
        DiskCacheType diskCacheType = request.getDiskCacheType();
        // getDiskCacheType must be non-null, because a switch on a null enum throws
        // NullPointerException. dispatcherLoader catches that exception and only prints it.
        switch (diskCacheType) {
            case ALL://任意一个缓存
                requestOptions.diskCacheStrategy(DiskCacheStrategy.a);
                break;
            case NONE://不缓存任何
                requestOptions.diskCacheStrategy(DiskCacheStrategy.b);
                break;
            case SOURCE://原始数据
                // For SOURCE with a positive resource id, the same strategy as RESULT is used; any
                // other source uses the constant chosen in the else branch.
                if (request.getResId() > 0) {
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.d);
                } else {
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.c);
                }
                break;
            case RESULT://加工后的数据
                requestOptions.diskCacheStrategy(DiskCacheStrategy.d);
                break;
            case DEFAULT:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.e);
                break;
            default:
                break;
        }


        // Both flags are written unconditionally, so the request's values replace whatever the
        // options held before.
        requestOptions.c(request.isSkipMemoryCache());
        requestOptions.b(request.isUseAnimationPool());

        // Step8: Signature
        com.bumptech.glide.load.Key signature = request.getSignature();
        if (signature != null) {
            requestOptions.signature(signature);
        }

        // Step9: Override
        Pair<Integer, Integer> override = request.getOverrideSize();
        // The same pair is also used to construct the callback targets in handleLoadWithListener.
        if (override != null) {
            requestOptions.override(override.first, override.second);
        }

        if (request.isDisallowHardwareConfig()) {
            requestOptions.f();
        }

        ImageLoadStateListener stateListener = request.getLoadStateListener();
        // Listeners are attached to the builder rather than the returned options, so they are
        // already present when configThumbnail and configFallback clone the builder.
        if (stateListener != null) {
            requestBuilder.listener(new LoadStateListener(stateListener));
        }

        if (ImageLogger.isDebugEnable()) {
            requestBuilder.listener(new DebugLoadStateListener());
        }

        return requestOptions;
    }

    public void clearMemory() {
        GlideProvider.get(mAppCxt).f();
    }

    public void clearDiskCache() {
        GlideProvider.get(mAppCxt).g();
    }

    // Each clear overload returns without clearing when its view, activity or fragment's activity
    // reports destroyed. Otherwise it clears the view through the manager bound to that view or
    // screen.
    public void clear(View view) {
        if (ActivityUtils.isDestroyed(view.getContext())) {
            return;
        }
        GlideProvider.with(view).clear(view);
    }

    public void clear(Activity activity, View view) {
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        GlideProvider.with(activity).clear(view);
    }

    public void clear(FragmentActivity activity, View view) {
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        GlideProvider.with(activity).clear(view);
    }

    public void clear(androidx.fragment.app.Fragment fragment, View view) {
        if (ActivityUtils.isDestroyed(fragment.getActivity())) {
            return;
        }
        GlideProvider.with(fragment).clear(view);
    }

    public void clear(Fragment fragment, View view) {
        if (ActivityUtils.isDestroyed(fragment.getActivity())) {
            return;
        }
        GlideProvider.with(fragment).clear(view);
    }


    @Override
    public File downloadImageToFile(ImageLoadOptions options) throws ExecutionException, InterruptedException {
        // Throws IllegalThreadStateException when k.c() is true, before any request is built.
        if (k.c()) {
            throw new IllegalThreadStateException("must call in WorkThread");
        }
        // Stays null until submit returns, so the finally block cancels only a future that
        // actually exists.
        com.bumptech.glide.request.FutureTarget<File> futureTarget = null;
        ImageLoadRequest request = ImageLoadRequest.from(options);
        try {
            GlideRequest<File> requestBuilder = GlideProvider.with(mAppCxt).downloadOnly();
            requestBuilder = loadFrom(requestBuilder, request);
            // Blocks until the download finishes; a load failure surfaces from get as
            // ExecutionException.
            futureTarget = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            return futureTarget.get();
        } finally {
            if (futureTarget != null) {
                futureTarget.cancel(true);
            }
        }
    }

    // Decodes a bitmap at original size using the loadFrom source rules. No placeholder,
    // transformation, cache or size setting from the request is applied on this path.
    public Bitmap loadBitmap(ImageLoadOptions options) throws ExecutionException, InterruptedException {
        if (k.c()) {
            throw new IllegalThreadStateException("must call in WorkThread");
        }
        ImageLoadRequest request = ImageLoadRequest.from(options);
        GlideRequest<Bitmap> requestBuilder = GlideProvider.with(mAppCxt).asBitmap();
        loadFrom(requestBuilder, request);
        com.bumptech.glide.request.FutureTarget<Bitmap> futureTarget = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            return futureTarget.get();
        } finally {
            // Stops a load that has not finished; a completed load keeps its bitmap for the caller.
            futureTarget.cancel(true);
        }
    }

    // Acts only on the manager for the application context, the same one used by
    // loadImage(ImageLoadOptions).
    public void pause() {
        GlideProvider.with(mAppCxt).pauseRequests();
    }

    public void resume() {
        GlideProvider.with(mAppCxt).resumeRequests();
    }

    // Carries results out of a handler: the builder with options applied and the target it was, or
    // would have been, started into. target stays null when into() hit a type mismatch or
    // handleCustomTarget built nothing.
    private class RequestHolder {
        public RequestBuilder<?> request;
        public Target target;
        // when false, the request is only built and never started into its target
        public boolean intoTarget = true;
    }
}
