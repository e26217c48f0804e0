/*
 * Fetches encoded images over HTTP with OkHttp for a Fresco-style pipeline. createFetchState makes
 * a per-request OkHttpFetchState, fetchImage builds and enqueues one GET call and passes the body
 * stream to the NetworkFetcher callback, and releaseResult closes that body afterwards. Before the
 * request is built, rewriteKimgUri can extend a kimg URL's path with size, quality and output
 * suffixes, using buildResizeParams and formatResizeParams with RequestRewriteRules. When Hodor is
 * enabled, extra request headers are sent, and timing headers from the response are copied into
 * the ImageHttpStatistics object shared through the fetch state and the request tag.
 * OkHttpImageFetcherBuilder supplies timeouts, listeners and an OkHttpClient.Builder, and the
 * constructor fills defaults for anything left unset.
 */
package com.velbeno.image.network;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.image.okhttp3.OkHttpException;
import com.velbeno.image.ImageManager;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.cdn.CdnResizeMode;
import com.velbeno.image.common.log.Log;

import fetcher.AbstractImageFetcher;
import fetcher.ImageFetchListener;
import fetcher.OkHttpClientProvider;
import fetcher.OkHttpFetchState;
import fetch.RequestFactory;

import app.image.resize.ResizeModes;

import app.image2.ExtendedImageRequest;
import app.image2.RequestRewriteRules;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import util.UriUtils;

public class OkHttpImageFetcher extends AbstractImageFetcher {
    public static final String KS_CACHE_HEADER = "X-Ks-Cache"; // http头，表示一个CDN请求命中情况
    public static final String IMAGINARY_FROM_HEADER = "x-imaginary-from"; // 图片真实来源
    public static final String AMZ_IMAGINARY_FROM_HEADER = "x-amz-meta-imaginary-from"; // 图片真实来源
    /**
     * Request headers sent only when ImageManager.isHodorEnabled() is true; they carry
     * CallerContext business fields, the Hodor timeouts, the preload flag or the joined CDN URL
     * list.
     */
    public static final String HODOR_BIZ_FT_HEADER = "Hodor-Biz-Ft";
    public static final String HODOR_BIZ_TYPE_HEADER = "Hodor-Biz-Type";
    public static final String HODOR_BIZ_EXTRA_HEADER = "Hodor-Biz-Extra";
    public static final String HODOR_CONNECT_TIMEOUT_HEADER = "Hodor-Connect-Timeout";
    public static final String HODOR_READ_TIMEOUT_HEADER = "Hodor-Read-Timeout";
    public static final String HODOR_IS_PRELOAD_HEADER = "Hodor-Is-Preload";
    public static final String HODOR_CDN_URLS_HEADER = "Hodor-Cdn-Urls";
    /**
     * Read from the response to fill mContentLength of the request info that matches the current
     * fetch.
     */
    public static final String CONTENT_LENGTH_HEADER = "Content-Length";

    /**
     * Response header names: fillTimeStampFromResponse parses each one as a long, the first three
     * on every call and the five duration keys only when Hodor is enabled.
     */
    public static final String IMAGE_REQUEST_START_TIME_KEY = "image_request_start_time";
    public static final String IMAGE_REQUEST_END_TIME_KEY = "image_request_end_time";
    public static final String IMAGE_RESPONSE_RETURN_TIME_KEY = "image_response_return_time";
    public static final String IMAGE_HODOR_BEFORE_NET_DUR_KEY = "image_hodor_before_net_dur";
    public static final String IMAGE_HODOR_DL_NET_DUR_KEY = "image_hodor_dl_net_dur";
    public static final String IMAGE_HODOR_AFTER_NET_DUR_KEY = "image_hodor_after_net_dur";
    public static final String IMAGE_HODOR_DL_NET_PROGRESS_DUR_KEY = "image_hodor_dl_net_progress_dur";
    public static final String IMAGE_HODOR_DL_NET_CALLBACK_DUR_KEY = "image_hodor_dl_net_callback_dur";

    /**
     * Supplies the OkHttpClient that fetchImage uses for each call; it is built from this fetcher
     * in the constructor.
     */
    public final OkHttpClientProvider clientProvider;
    /**
     * When the builder's set is non-null, this is that same set object, not a copy, so listeners
     * added to the builder after build() also show up here.
     */
    public final Set<ImageFetchListener> listeners;
    /**
     * Positive after construction, because the constructor replaces non-positive builder values
     * with defaults.
     */
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public final OkHttpClient.Builder clientBuilder;

    public OkHttpImageFetcher(OkHttpImageFetcherBuilder builder) {
        listeners = builder.listeners == null ? new HashSet<>() : builder.listeners;
        // Non-positive means unset: a builder left at 0 gives 3000 for connect and 5000 for read.
        // The write line uses the mirrored test (> 0 keeps the value), which has the same effect.
        connectTimeout = builder.connectTimeout <= 0 ? 3000 : builder.connectTimeout;
        readTimeout = builder.readTimeout <= 0 ? 5000 : builder.readTimeout;
        writeTimeout = builder.writeTimeout > 0 ? builder.writeTimeout : 5000;
        clientBuilder = builder.clientBuilder == null ? new OkHttpClient.Builder() : builder.clientBuilder;
        // Created last so that every field above is already assigned when the provider receives
        // this.
        clientProvider = new OkHttpClientProvider(this);
    }

    public static OkHttpImageFetcherBuilder newBuilder() {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value is
        // returned in place of the normal result; every guarded method below follows the same
        // rule.
        Object result = PatchProxy.apply(null, null, OkHttpImageFetcher.class, "1");
        if (result != PatchProxyResult.class) {
            return (OkHttpImageFetcherBuilder) result;
        }
        return new OkHttpImageFetcherBuilder();
    }

    /**
     * Each fetch gets its own state: fetchImage reads its statistics object and stores the
     * response body in it, and releaseResult closes that body.
     */
    @Override
    public OkHttpFetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
        Object result = PatchProxy.applyTwoRefs(consumer, producerContext, this, OkHttpImageFetcher.class, "2");
        if (result != PatchProxyResult.class) {
            return (OkHttpFetchState) result;
        }
        return new OkHttpFetchState(consumer, producerContext);
    }

    @Override
    public void releaseResult(OkHttpFetchState fetchState, int status) {
        if (PatchProxy.isSupport(OkHttpImageFetcher.class) && PatchProxy.applyVoidTwoRefs(fetchState, status, this, OkHttpImageFetcher.class, "3")) {
            return;
        }
        // Closes and clears the body stored by onResponse before the superclass release runs, so a
        // second release finds null and skips the close.
        if (fetchState.mResponseBody != null) {
            fetchState.mResponseBody.close();
            fetchState.mResponseBody = null;
        }
        super.releaseResult(fetchState, status);
    }

    /**
     * Builds one GET request from the possibly rewritten URI, registers cancellation, then
     * enqueues the call. Results reach callback on OkHttp's callback thread, as onResponse with
     * the body stream, onFailure, or onCancellation.
     */
    @Override
    public void fetchImage(final OkHttpFetchState fetchState, final NetworkFetcher.Callback callback) {
        if (PatchProxy.applyVoidTwoRefs(fetchState, callback, this, OkHttpImageFetcher.class, "5")) {
            return;
        }
        final ImageHttpStatistics statistics = fetchState.mStatistics;
        // Fetch start, enqueue and response times are recorded on the same statistics object, in
        // that order.
        statistics.mHodorTimeStampInfo.mFetchStartTime = System.currentTimeMillis();
        List<String> kimgUrls = new ArrayList<>();
        // Each kimg URL in the multi-URL list is rewritten. Entry i of mKimgProxyList says whether
        // entry i of kimgUrls came from a rewrite, and non-kimg URLs are left out of both lists,
        // so the two stay aligned.
        if (ImageManager.isMultiUrlEnabled()) {
            List<Uri> urls = getMultiUrls(fetchState.getContext().getImageRequest());
            if (urls != null) {
                for (int i = 0; i < urls.size(); i++) {
                    Uri uri = urls.get(i);
                    if (UriUtils.isKimgUri(uri)) {
                        Uri rewrittenUri = rewriteKimgUri(uri, fetchState.getContext().getImageRequest(), fetchState.getContext().getCallerContext());
                        // Both appends happen under statistics.mLock, so any reader holding the
                        // same lock sees the two lists change together.
                        synchronized (statistics.mLock) {
                            // rewriteKimgUri returns the same object when it does not rewrite, so
                            // a reference comparison is the rewrite test.
                            if (rewrittenUri != uri) {
                                statistics.mKimgProxyList.add(true);
                                // Uri.Builder encodes the path and query it was given, so the
                                // rewritten string is decoded back before it is stored.
                                kimgUrls.add(URLDecoder.decode(rewrittenUri.toString()));
                            } else {
                                statistics.mKimgProxyList.add(false);
                                kimgUrls.add(uri.toString());
                            }
                        }
                    }
                }
            }
        }

        // The main URI goes through the same rewrite; mKimgProxy is set only when a new URI comes
        // back, and only that case is decoded.
        Uri uri = rewriteKimgUri(fetchState.getUri(), fetchState.getContext().getImageRequest(), fetchState.getContext().getCallerContext());
        String rawUrl;
        if (uri != fetchState.getUri()) {
            statistics.mKimgProxy = true;
            rawUrl = URLDecoder.decode(uri.toString());
        } else {
            rawUrl = uri.toString();
        }

        // If the final URL has an imaginary-from query value, it is recorded as the URL origin in
        // statistics.
        Uri parsedUri = Uri.parse(rawUrl);
        String imaginaryFrom = parsedUri.getQueryParameter(OkHttpImageFetcher.IMAGINARY_FROM_HEADER);
        if (imaginaryFrom != null && !imaginaryFrom.isEmpty()) {
            // '+' in the query value is decoded as a space
            statistics.mUrlOrigin = imaginaryFrom.replace(" ", "+");
        }

        // noStore keeps OkHttp's HTTP cache from storing the response. The statistics are tagged
        // under their class, so any code that sees the Request can fetch them with
        // request.tag(ImageHttpStatistics.class).
        Request.Builder requestBuilder = new Request
                .Builder()
                .cacheControl(new CacheControl.Builder().noStore().build())
                .get()
                .tag(ImageHttpStatistics.class, statistics)
                .url(rawUrl);
        if (ImageManager.isHodorEnabled()) {
            Object callerContextObj = fetchState.getContext().getCallerContext();
            if (callerContextObj instanceof CallerContext) {
                CallerContext callerContext = (CallerContext) callerContextObj;
                // OkHttp's addHeader throws on names or values with illegal characters. The catch
                // logs that and skips the remaining business headers, while the CDN, timeout and
                // preload headers below are still added.
                try {
                    if (callerContext.mBizFt != null) {
                        requestBuilder.addHeader(OkHttpImageFetcher.HODOR_BIZ_FT_HEADER, callerContext.mBizFt);
                    }
                    if (callerContext.mBizType != null) {
                        requestBuilder.addHeader(OkHttpImageFetcher.HODOR_BIZ_TYPE_HEADER, callerContext.mBizType);
                    }
                    if (callerContext.getBizExtra() != null) {
                        requestBuilder.addHeader(OkHttpImageFetcher.HODOR_BIZ_EXTRA_HEADER, callerContext.getBizExtra());
                    }
                } catch (Exception ex) {
                    Log.error("OkHttpImageFetcher", "add hodor header error", ex);
                }
            }

            if (ImageManager.isMultiUrlEnabled()) {
                // joinCdnUrls leaves out the first entry, so with only one kimg URL the string is
                // empty and no header is sent.
                String cdnUrls = joinCdnUrls(kimgUrls);
                if (!cdnUrls.isEmpty()) {
                    requestBuilder.addHeader(OkHttpImageFetcher.HODOR_CDN_URLS_HEADER, cdnUrls);
                    Log.info("OkHttpImageFetcher", "add hodor header image request: " + cdnUrls);
                }
            }

            // These values come from ImageManager, not from this fetcher's connectTimeout or
            // readTimeout fields.
            requestBuilder.addHeader(
                    OkHttpImageFetcher.HODOR_CONNECT_TIMEOUT_HEADER,
                    String.valueOf(ImageManager.getHodorConnectTimeout()));
            requestBuilder.addHeader(
                    OkHttpImageFetcher.HODOR_READ_TIMEOUT_HEADER,
                    String.valueOf(ImageManager.getHodorReadTimeout()));

            // Sent as 1 for a prefetch request and as 0 otherwise.
            if (ImageManager.isHodorPreloadEnabled()) {
                requestBuilder.addHeader(HODOR_IS_PRELOAD_HEADER,
                        fetchState.getContext().isPrefetch() ? "1" : "0");
            }
        }

        // Custom headers are added last and apply whether or not Hodor is enabled.
        addCustomHeaders(fetchState.getContext().getImageRequest(), requestBuilder);

        Request request = requestBuilder.build();
        final OkHttpClient client = clientProvider.get();
        final Call call = client.newCall(request);

        // The cancellation callback is registered before enqueue, so a cancel that arrives while
        // the call is still queued reaches it.
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // On the main looper, the cancel is handed to the client's dispatcher executor so
                // that it runs off the main thread; on any other thread it runs directly.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // notifyAll needs the call's monitor, which is why cancel and notify share
                    // this synchronized block; it wakes threads waiting on this same call object.
                    synchronized (call) {
                        call.cancel();
                        if (ImageManager.isHodorEnabled() && ImageManager.isCancelNotifyEnabled()) {
                            call.notifyAll();
                        }
                    }
                } else {
                    client.dispatcher().executorService().execute(() -> {
                        synchronized (call) {
                            call.cancel();
                            if (ImageManager.isHodorEnabled() && ImageManager.isCancelNotifyEnabled()) {
                                call.notifyAll();
                            }
                        }
                    });
                }
            }
        });

        statistics.mHodorTimeStampInfo.mEnqueueTime = System.currentTimeMillis();
        // OkHttp invokes exactly one of onFailure or onResponse per call. Both end in
        // handleFailure unless the body reached callback.onResponse without error.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException exception) {
                if (PatchProxy.applyVoidTwoRefs(call, exception, this, getClass(), "2")) {
                    return;
                }
                handleFailure(call, exception);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "1")) {
                    return;
                }
                // Taken before the Hodor timing headers are parsed, so it reflects when the
                // response arrived.
                statistics.mHodorTimeStampInfo.mResponseTime = System.currentTimeMillis();
                if (ImageManager.isHodorEnabled()) {
                    fillTimeStampFromResponse(statistics, response);
                }
                Exception exception = null;
                // A null body throws here, before the try, so the code below never sees a missing
                // body.
                ResponseBody responseBody = Preconditions.checkNotNull(response.body());
                try {
                    // A cancelled call with a successful status is still treated as a failure, and
                    // handleFailure turns it into onCancellation.
                    if (!response.isSuccessful() || call.isCanceled()) {
                        exception = new OkHttpException(response);
                    } else {
                        onResponseReceived(fetchState);
                        try {
                            // Stored before the callback runs, so releaseResult can close the body
                            // even if reading the stream fails.
                            fetchState.mResponseBody = responseBody;
                            // A non-numeric Content-Length throws NumberFormatException, which the
                            // inner catch turns into a failure reported through handleFailure.
                            if (response.header(OkHttpImageFetcher.CONTENT_LENGTH_HEADER) != null) {
                                NetworkRequestInfo lastInfo;
                                // With multiple URLs, the length goes to the latest entry of
                                // mRequestInfoList; otherwise it goes to the single mRequestInfo.
                                if (ImageManager.isMultiUrlEnabled() && statistics.mRequestInfoList.size() > 0) {
                                    lastInfo = statistics.mRequestInfoList.get(statistics.mRequestInfoList.size() - 1);
                                } else {
                                    lastInfo = statistics.mRequestInfo;
                                }
                                lastInfo.mContentLength = Long.parseLong(response.header(CONTENT_LENGTH_HEADER));
                            }
                            // If the header is missing or says neither hit nor miss, the
                            // lowercased name is tried as well. The type is stored as its
                            // lowercased toString.
                            CdnCacheType type = parseCdnCacheType(response.header(KS_CACHE_HEADER));
                            if (type == CdnCacheType.UNKNOWN) {
                                type = parseCdnCacheType(response.header(KS_CACHE_HEADER.toLowerCase()));
                            }
                            statistics.mCdnCache = type.toString().toLowerCase();
                            statistics.mImageOrigin = response.header(AMZ_IMAGINARY_FROM_HEADER);
                            // contentLength is -1 when unknown and is narrowed to int. The body is
                            // closed right after this call returns, so the callback must finish
                            // reading the stream before it returns.
                            callback.onResponse(responseBody.byteStream(), (int) responseBody.contentLength());
                        } catch (Exception ex) {
                            exception = ex;
                        }
                    }
                } catch (Throwable ex) {
                    if (responseBody != null) {
                        try {
                            responseBody.close();
                        } catch (Throwable throwable) {
                            ex.addSuppressed(throwable);
                        }
                    }

                    throw ex;
                }
                // The body is closed before any failure is reported.
                if (responseBody != null) {
                    responseBody.close();
                }

                if (exception != null) {
                    handleFailure(call, exception);
                }
            }

            // A cancelled call is reported as onCancellation whatever exception arrived; only a
            // call that was not cancelled reports onFailure.
            public final void handleFailure(@NonNull Call call, @NonNull Exception exception) {
                if (PatchProxy.applyVoidTwoRefs(call, exception, this, getClass(), "3")) {
                    return;
                }
                if (call.isCanceled()) {
                    callback.onCancellation();
                } else {
                    callback.onFailure(exception);
                }
            }
        });
    }

    public final void addCustomHeaders(@NonNull ImageRequest imageRequest, @NonNull Request.Builder requestBuilder) {
        if (PatchProxy.applyVoidTwoRefs(imageRequest, requestBuilder, this, OkHttpImageFetcher.class, "6")) {
            return;
        }
        // If the request has no custom headers, none are added.
        List<Pair<String, String>> customHeaders = getCustomHeaders(imageRequest);
        if (customHeaders == null) {
            return;
        }
        // Pairs are added in list order, and those rejected by isValidHeaderPair are skipped.
        // addHeader appends, so a repeated name produces repeated headers.
        for (Pair<String, String> header : customHeaders) {
            if (isValidHeaderPair(header)) {
                requestBuilder.addHeader(header.first, header.second);
            }
        }
    }

    /**
     * Joins the entries from index 1 onward with ", ": for [a, b, c] the result is "b, c", and for
     * zero or one entry it is empty. A null list throws.
     */
    public final String joinCdnUrls(List<String> urls) {
        Object apply = PatchProxy.applyOneRefs(urls, this, OkHttpImageFetcher.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 1; i < urls.size(); ++i) {
            stringBuilder.append(urls.get(i));
            if (i < urls.size() - 1) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Reads the timing response headers into mHodorTimeStampInfo in order. A missing header makes
     * Long.parseLong throw, and the catch logs it and keeps the fields already set, so a missing
     * start time leaves all of them unchanged.
     */
    public final void fillTimeStampFromResponse(ImageHttpStatistics statistics, @NonNull Response response) {
        if (PatchProxy.applyVoidTwoRefs(statistics, response, this, OkHttpImageFetcher.class, "9")) {
            return;
        }
        try {
            statistics.mHodorTimeStampInfo.mRequestStartTime = Long.parseLong(response.header(OkHttpImageFetcher.IMAGE_REQUEST_START_TIME_KEY));
            statistics.mHodorTimeStampInfo.mRequestEndTime = Long.parseLong(response.header(OkHttpImageFetcher.IMAGE_REQUEST_END_TIME_KEY));
            statistics.mHodorTimeStampInfo.mResponseReturnTime = Long.parseLong(response.header(OkHttpImageFetcher.IMAGE_RESPONSE_RETURN_TIME_KEY));
            if (ImageManager.isHodorEnabled()) {
                statistics.mHodorTimeStampInfo.mBeforeNetDuration = Long.parseLong(response.header(OkHttpImageFetcher.IMAGE_HODOR_BEFORE_NET_DUR_KEY));
                statistics.mHodorTimeStampInfo.mDownloadNetDuration = Long.parseLong(response.header(OkHttpImageFetcher.IMAGE_HODOR_DL_NET_DUR_KEY));
                statistics.mHodorTimeStampInfo.mAfterNetDuration = Long.parseLong(response.header(OkHttpImageFetcher.IMAGE_HODOR_AFTER_NET_DUR_KEY));
                statistics.mHodorTimeStampInfo.mDownloadProgressDuration = Long.parseLong(response.header(OkHttpImageFetcher.IMAGE_HODOR_DL_NET_PROGRESS_DUR_KEY));
                statistics.mHodorTimeStampInfo.mDownloadCallbackDuration = Long.parseLong(response.header(OkHttpImageFetcher.IMAGE_HODOR_DL_NET_CALLBACK_DUR_KEY));
            }
        } catch (Exception ex) {
            Log.warn("OkHttpImageFetcher", "fillHodorTimeStampInfoFromResponseHeader Error" + ex.getMessage());
        }

    }

    public OkHttpClient.Builder getClientBuilder() {
        return clientBuilder;
    }

    /**
     * Case-insensitive substring match with hit tested first: "TCP_HIT" gives HIT, "MISS" gives
     * MISS, and a value containing both gives HIT. Null, empty or any other value gives UNKNOWN.
     */
    public final CdnCacheType parseCdnCacheType(String header) {
        Object result = PatchProxy.applyOneRefs(header, this, OkHttpImageFetcher.class, "8");
        if (result != PatchProxyResult.class) {
            return (CdnCacheType) result;
        }
        CdnCacheType cdnCacheType = CdnCacheType.UNKNOWN;
        if (header == null || TextUtils.isEmpty(header)) {
            return cdnCacheType;
        }
        if (header.toLowerCase().contains("hit")) {
            cdnCacheType = CdnCacheType.HIT;
        } else if (header.toLowerCase().contains("miss")) {
            cdnCacheType = CdnCacheType.MISS;
        }

        return cdnCacheType;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Set<ImageFetchListener> getListeners() {
        return listeners;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * FILL puts the mode value before the size, as _<m>_WxH, even when both sides are 0 or less.
     * Other modes put it after, as _WxH<m>, and only when at least one side is positive, otherwise
     * the result is empty. For example, width 300, height -1 and a non-FILL mode give _300x-1<m>.
     */
    public final String formatResizeParams(int dstWidth, int dstHeight, CdnResizeMode cdnResizeMode) {
        if (PatchProxy.isSupport(OkHttpImageFetcher.class)) {
            Object result = PatchProxy.applyThreeRefs(dstWidth, dstHeight, cdnResizeMode, this, OkHttpImageFetcher.class, "12");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        if (cdnResizeMode == CdnResizeMode.FILL) {
            return String.format("_%s_%dx%d",
                    ResizeModes.toKimgResizeMode(cdnResizeMode).getValue(),
                    dstWidth,
                    dstHeight
                    );
        } else if (dstWidth > 0 || dstHeight > 0) {
            return String.format("_%dx%d%s",
                    dstWidth,
                    dstHeight,
                    ResizeModes.toKimgResizeMode(cdnResizeMode).getValue());
        }
        return  "";
    }

    /**
     * Selects the branch of buildResizeParams. LOCAL_RESIZE_PARAM gives a square size,
     * VIEW_DIMENSION gives one only when OSS resize is enabled, and CDN_PARAM keeps the request's
     * aspect by sending -1 for a missing side.
     */
    public enum ResizeDimensionOrigin {
        CDN_PARAM, LOCAL_RESIZE_PARAM, VIEW_DIMENSION
    }

    public final String buildResizeParams(int width, int height, CdnResizeMode resizeMode, ResizeDimensionOrigin dimensionOrigin) {
        if (PatchProxy.isSupport(OkHttpImageFetcher.class)) {
            Object result = PatchProxy.applyFourRefs(width, height, resizeMode, dimensionOrigin, this, OkHttpImageFetcher.class, "11");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // The longer side picks the range: width 0 and height 500 give rawSide 500. A rawSide of 0
        // or less means no size was asked for, so there is no suffix.
        int rawSide = Math.max(width, height);
        if (rawSide <= 0) {
            return "";
        }
        int rangeSide = RequestRewriteRules.findRangeValue(rawSide);
        if (rangeSide <= 0) {
            return "";
        }
        // Both sides become the range value, so the request's aspect ratio is dropped.
        if (dimensionOrigin == ResizeDimensionOrigin.LOCAL_RESIZE_PARAM ||
            (RequestRewriteRules.isOssResizeEnabled() && dimensionOrigin == ResizeDimensionOrigin.VIEW_DIMENSION)) {
            return String.format("_%dx%d%s",
                    rangeSide,
                    rangeSide,
                    ResizeModes.toKimgResizeMode(resizeMode).getValue());

        }

        if (dimensionOrigin == ResizeDimensionOrigin.CDN_PARAM) {
            // With rewrite disabled, the end of the range replaces the range value found above.
            if (!RequestRewriteRules.isRewriteEnabled()) {
                rangeSide = RequestRewriteRules.findRangeEnd(rawSide);
            }

            if (ResizeModes.isFillLike(resizeMode) || rangeSide <= 0) {
                // 按原始尺寸透传
                return formatResizeParams(width, height, resizeMode);
            }

            // 以区间值作为边长，缺失的一边传 -1
            if (width <= 0) {
                // For example, width 0, height 500 and a range side R give _-1xR followed by the
                // mode value, for a non-FILL mode.
                return formatResizeParams(-1, rangeSide, resizeMode);
            } else if (height <= 0) {
                return formatResizeParams(rangeSide, -1, resizeMode);
            } else {
                return formatResizeParams(rangeSide, rangeSide, resizeMode);
            }

        }
        // VIEW_DIMENSION without OSS resize ends here, with no size suffix.
        return "";
    }

    /**
     * Returns rawUri itself when there is nothing to rewrite, and callers detect that by
     * reference. Otherwise it builds a new URI with the same scheme, authority, query and fragment
     * and a longer path. The skip test reads request.getSourceUri(), not rawUri, and request must
     * be non-null.
     */
    public final Uri rewriteKimgUri(Uri rawUri, ImageRequest request, Object callerContextObj) {
        Object result = PatchProxy.applyThreeRefs(rawUri, request, callerContextObj, this, OkHttpImageFetcher.class, "10");
        if (result != PatchProxyResult.class) {
            return (Uri) result;
        }
        boolean hasTransform = false;
        if (request instanceof ExtendedImageRequest) {
            hasTransform = ((ExtendedImageRequest)request).hasCdnTransformer();
        }
        if (hasTransform || (!RequestRewriteRules.shouldRewrite(request.getSourceUri()))) {
            return rawUri;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(rawUri.getScheme())
                .authority(rawUri.getAuthority())
                .query(rawUri.getQuery())
                .fragment(rawUri.getFragment());
        // Suffixes are added in a fixed order: .krtimg, _q<minSide>, _alpha, resize params,
        // _<quality>, _<default>, then the output suffix. For example, /p/a.jpg with minSide 0,
        // alpha off and every other suffix empty becomes /p/a.jpg.krtimg.
        String newPath = rawUri.getPath();
        newPath += ".krtimg";
        int minSide = RequestRewriteRules.getMinSide();
        if (minSide > 0) {
            newPath += "_q" + minSide;
        }
        if (RequestRewriteRules.isEnabled()) {
            newPath += "_alpha";
        }

        // When the CDN resize mode is NONE, MFIT is used, and isResizeRequestMatch decides between local-resize
        // and view-dimension rules.
        if (getCdnResizeMode(request) == CdnResizeMode.NONE) {
            ResizeDimensionOrigin lowerDimensionOrigin = RequestRewriteRules.isResizeRequestMatch(request)
                ? ResizeDimensionOrigin.LOCAL_RESIZE_PARAM : ResizeDimensionOrigin.VIEW_DIMENSION;
            newPath += buildResizeParams(request.getPreferredWidth(), request.getPreferredHeight(), CdnResizeMode.MFIT
                ,lowerDimensionOrigin);
        } else {
            newPath += buildResizeParams(request.getPreferredWidth(), request.getPreferredHeight(), getCdnResizeMode(request),
                    ResizeDimensionOrigin.CDN_PARAM);
        }

        String quality = RequestRewriteRules.getQualitySuffix();
        if (!quality.isEmpty()) {
            newPath += "_" + quality;
        }

        String defaultSuffix = RequestRewriteRules.getDefaultSuffix();
        if (!defaultSuffix.isEmpty()) {
            newPath += "_" + defaultSuffix;
        }

        newPath += RequestRewriteRules.getOutputSuffix(request.getPreferredWidth(), request.getPreferredHeight());
        builder.path(newPath);
        // The biz parameter is appended after the copied query, and only for a non-empty mBizFt.
        if (callerContextObj instanceof CallerContext) {
            CallerContext callerContext = (CallerContext) callerContextObj;
            if (callerContext.mBizFt != null && !callerContext.mBizFt.isEmpty()) {
                builder.appendQueryParameter("biz", callerContext.mBizFt);
            }
        }

        return builder.build();
    }

    /**
     * The further URLs of a multi-URL request. Fresco 2.6.0's ImageRequest holds one source URI,
     * so there are none.
     */
    public static List<Uri> getMultiUrls(ImageRequest request) {
        return null;
    }

    /** Extra HTTP headers of the request: Fresco 2.6.0's ImageRequest carries none. */
    public static List<Pair<String, String>> getCustomHeaders(ImageRequest request) {
        return null;
    }

    /** The CDN resize mode of the request: NONE, as Fresco 2.6.0's ImageRequest asks for none. */
    public static CdnResizeMode getCdnResizeMode(ImageRequest request) {
        return CdnResizeMode.NONE;
    }

    /**
     * Both parts must be non-null and non-empty: a null pair, a pair with a null name, or a pair
     * such as (X-A, "") is rejected.
     */
    public final boolean isValidHeaderPair(Pair<String, String> header) {
        Object result = PatchProxy.applyOneRefs(header, this, OkHttpImageFetcher.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }
        if (header == null) {
            return false;
        }
        return (header.first != null
                && header.second != null
                && !header.first.isEmpty()
                && !header.second.isEmpty());
    }

    public static class OkHttpImageFetcherBuilder {
        public boolean enabled;
        /**
         * Left at 0 unless set; the fetcher constructor turns 0 or a negative value into its
         * default.
         */
        public int connectTimeout;
        public int readTimeout;
        public int writeTimeout;

        /**
         * If null, the fetcher creates a plain OkHttpClient.Builder.
         */
        public OkHttpClient.Builder clientBuilder;
        /**
         * Starts as an empty set so addListener never meets null; the fetcher takes this same set
         * object.
         */
        public Set<ImageFetchListener> listeners;
        public RequestFactory requestFactory;

        public OkHttpImageFetcherBuilder() {
            this.listeners = new HashSet<>();
        }

        public OkHttpImageFetcherBuilder addListener(ImageFetchListener listener) {
            Object result = PatchProxy.applyOneRefs(listener, this, OkHttpImageFetcherBuilder.class, "1");
            if (result != PatchProxyResult.class) {
                return (OkHttpImageFetcherBuilder)result;
            }
            this.listeners.add(listener);
            return this;
        }

        public OkHttpImageFetcher build() {
            Object result = PatchProxy.apply(null, this, OkHttpImageFetcherBuilder.class, "2");
            if (result != PatchProxyResult.class) {
                return (OkHttpImageFetcher)result;
            }
            return new OkHttpImageFetcher(this);
        }

        public OkHttpImageFetcherBuilder setClientBuilder(OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
            return this;
        }

        public OkHttpImageFetcherBuilder setRequestFactory(RequestFactory requestFactory) {
            this.requestFactory = requestFactory;
            return this;
        }

        public OkHttpImageFetcherBuilder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public OkHttpImageFetcherBuilder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public OkHttpImageFetcherBuilder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }
    }
}
