/*
 * Turns raw image-load data into fields of an ImageMetrics record: how the request is processed,
 * cache levels and keys, encoded and decoded sizes, animation, render and post-process timings,
 * caller details, device state, memory and disk cache state, and per-request network details. All
 * methods are static and keep no state of their own. Every method except fillDisplaySize first
 * asks PatchProxy whether a patched result should replace its body. Network data flows from
 * ImageHttpStatistics through buildStatisticsInfo or buildRequestInfoAt into RequestInfo entries,
 * while fillFirstNetworkInfo or fillLastNetworkInfo copy one chosen request into the top-level
 * network section. Cache figures are read live from the Fresco pipeline factory, which exposes
 * either one bitmap cache or a set of them depending on PipelineSwitch.
 */
package com.velbeno.image.metrics;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.statfs.StatFsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.cache.CountingLruMap;
import com.facebook.imagepipeline.cache.j_2;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.performance.overhead.battery.monitor.BatteryMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.cache.DiskEntryPropertiesManager;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.cdn.CdnResizeMode;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.common.utils.AppUtils;
import com.velbeno.image.network.ImageHttpStatistics;
import com.velbeno.image.network.NetworkRequestInfo;

import app.image2.ExtendedImageRequest;
import app.image2.RequestRewriteRules;

import app.image.resize.ResizeModes;

import hodor.NetworkPriorityConfig;

import json.i_2;

import ia.l;
import ia.n;

import imageload.CacheLevels;
import imageload.ImageLoadNames;
import image.load.ImageLoadStats;

import imagecache.CacheRecord;
import imagecache.CacheRegistry;
import imagecache.ExtendedCacheKeyFactory;
import imagecache.IndependentCacheLimits;
import imagecache.PipelineSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only constants and static helpers, so callers never create an instance.
 */
public class ImageMetricsUtils {

    /**
     * Log tag passed to Log.b and Log.c by the methods below.
     */
    public static final String TAG = "ImageMetricsUtils";

    public static final String NO_RESULT_REASON = "no result call back or scroll fast";

    public static String getProcessType(@NonNull ImageRequest request) {
        // If the patch proxy returns anything other than the PatchProxyResult.class sentinel, that
        // value is returned and the body below never runs; the same pattern opens most methods
        // here.
        Object result = PatchProxy.applyOneRefs(request, (Object) null, ImageMetricsUtils.class, "31");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // This check runs before E(), so a URL containing ".krtimg_" always gets this fixed label,
        // even for requests whose E() is false.
        if (request.B().toString().contains(".krtimg_")) {
            return "Cdn2kimg(参考Url中参数)";
        }
        // An empty string means "no process type"; fillRequestParams skips the image_process_type
        // key when it gets one.
        if (!request.E()) {
            return "";
        }

        // Default label, kept when neither l() nor k() is positive, or when every resize branch
        // below declines.
        String type = "仅格式转换";
        String resizeType = "";
        // A positive value in either l() or k() is enough to enter the resize branch; resizeType
        // comes only from whether the mode in i() is fill-like.
        if (request.l() > 0 || request.k() > 0) {
            resizeType = ResizeModes.isFillLike(request.i()) ? "裁切" : "等比";
            // The checks run in priority order: an explicit CDN resize mode wins, then a matching
            // rewrite rule, then dynamic OSS resize. Example: l()=300, k()=500, mode NONE, no rule
            // match, OSS resize enabled, so findRangeValue(500) is called; a positive result gives
            // "动态缩放", otherwise the default label stays.
            if (request.i() != CdnResizeMode.NONE) {
                type = "XOss参数转换";
            } else {
                if (RequestRewriteRules.isResizeRequestMatch(request)) {
                    type = "裁剪融合LocalResize";
                } else {
                    if (RequestRewriteRules.isOssResizeEnabled()) {
                        int resizeUnit = RequestRewriteRules.findRangeValue(
                                Math.max(request.l(), request.k()));
                        if (resizeUnit > 0) {
                            type = "动态缩放";
                        }
                    }
                }
            }
        }

        // resizeType is non-empty exactly when the resize branch ran, giving results such as
        // "XOss参数转换(等比)"; without it the bare label is returned.
        if (!resizeType.isEmpty()) {
            type += "(" + resizeType + ")";
        }
        return type;
    }

    /**
     * Maps a cache level to its reported name, with one substitution: cacheLevel 1 is reported as
     * level 5 when sourceLevel is 3 and both names equal the index-3 names. Example: (1, 3, source
     * name 3, state name 3) gives getCacheLevelName(5), while (1, 2, ...) gives
     * getCacheLevelName(1). The name checks are only evaluated when cacheLevel is 1, so sourceName
     * and stateName must be non-null only in that case.
     */
    public static String getDecodeState(int cacheLevel, int sourceLevel, String sourceName, String stateName) {
        // Primitive arguments are boxed for the four-argument proxy call, which runs only when
        // isSupport reports this class as patched.
        if (PatchProxy.isSupport(ImageMetricsUtils.class)) {
            Object result = PatchProxy.applyFourRefs(cacheLevel, sourceLevel, sourceName, stateName, (Object) null, ImageMetricsUtils.class, "18");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        String cacheLevelName = CacheLevels.getCacheLevelName(
                ((cacheLevel == 1)
                        && sourceName.equals(ImageLoadNames.getSourceName(3))
                        && sourceLevel == 3
                        && stateName.equals(ImageLoadNames.getStateName(3)))
                        ? 5 : cacheLevel);
        // Every name beginning with "memory_bitmap" collapses into "memory_decoded", the exact
        // value that fillCacheKey and buildCacheKeyString test for.
        return cacheLevelName.startsWith("memory_bitmap") ? "memory_decoded" : cacheLevelName;
    }

    /**
     * Returns 1.0 when prefetch is allowed or tiny images are enabled; otherwise the ratio comes
     * from ImageManager.getResizeRatio, keyed by source name, URI host and path.
     */
    public static double getScaleFactor(int sourceLevel, @NonNull Uri uri, Object callerContext) {
        if (PatchProxy.isSupport(ImageMetricsUtils.class)) {
            Object result = PatchProxy.applyThreeRefs(sourceLevel, uri, callerContext, (Object) null, ImageMetricsUtils.class, "25");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        if (ImageManager.isPrefetchAllowed() || ImageManager.isTinyImageEnabled()) {
            return 1.0;
        }
        // Caller name and scene are passed only for a CallerContext; any other object, including
        // null, takes the branch that passes nulls for both.
        if (callerContext instanceof CallerContext) {
            return ImageManager.getResizeRatio(ImageLoadNames.getSourceName(sourceLevel), uri.getHost(),
                    uri.getPath(), ((CallerContext) callerContext).callerName,
                    ((CallerContext) callerContext).scene);
        } else {
            return ImageManager.getResizeRatio(ImageLoadNames.getSourceName(sourceLevel), uri.getHost(),
                    uri.getPath(), null, null);
        }
    }

    @VisibleForTesting
    public static boolean isSupportedFormat(String format) {
        Object result = PatchProxy.applyOneRefs(format, (Object) null, ImageMetricsUtils.class, "24");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // A null format returns false instead of throwing from equals.
        if (format == null) {
            return false;
        }
        // These three names are accepted directly; any other name must equal the a() value of an
        // ImageFormat returned by aa.a_2.a().
        if (format.equals("KPG") || format.equals("KVIF") || format.equals("WEBP")) {
            return true;
        }
        for (ImageFormat supportedFormat : aa.a_2.a()) {
            if (format.equals(supportedFormat.a())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 图片自身分辨率与容器显示尺寸的宽、高比值是否均达到阈值
     */
    public static boolean isLargeImage(ImageMetrics imageMetrics) {
        Object result = PatchProxy.applyOneRefs(imageMetrics, (Object) null, ImageMetricsUtils.class, "28");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // When hasPrecision() is false, no image is ever considered large.
        if (!ImageManager.hasPrecision()) {
            return false;
        }
        float threshold = ImageManager.getMinResolutionRatio();
        int vw = imageMetrics.options.viewWidth;
        int vh = imageMetrics.options.viewHeight;
        int w = imageMetrics.meta.width;
        int h = imageMetrics.meta.height;

        // Both ratios must reach the threshold, and zero or negative view sizes return false
        // before any division. Multiplying by 1f forces float division. Example: threshold 2, view
        // 100x100, image 250x150 gives 2.5 and 1.5, so the result is false.
        return vw > 0 && vh > 0 && ((w * 1f) / vw >= threshold && (h * 1f) / vh >= threshold);
    }

    public static void reportPoolViolation(String violation) {
        if (PatchProxy.applyVoidOneRefs(violation, (Object) null, ImageMetricsUtils.class, "26")) {
            return;
        }
        // Only messages containing "Pool hard cap violation" are forwarded, and only when a status
        // listener is registered; all others are dropped.
        if (ImageManager.getStatusListener() != null && violation.contains("Pool hard cap violation")) {
            ImageManager.getStatusListener().report(violation);
        }
    }

    public static void fillEncodedInfo(@NonNull ImageMetrics metrics, @NonNull Map<String, Object> extraData) {
        if (PatchProxy.applyVoidTwoRefs(metrics, extraData, (Object) null, ImageMetricsUtils.class, "3")) {
            return;
        }
        // Each key is optional; a missing or null value leaves that meta field unchanged, so
        // values set earlier survive.
        Object format = extraData.get("image_format");
        if (format != null) {
            // The format is upper-cased so it compares cleanly with the upper-case names that
            // isSupportedFormat accepts. The value must be a String.
            metrics.meta.format = ((String) format).toUpperCase();
        }
        Object size = extraData.get("encoded_size");
        if (size != null) {
            // Values must be Integer; any other type throws ClassCastException, which this method
            // does not catch.
            metrics.meta.size = (Integer) size;
        }
        Object width = extraData.get("encoded_width");
        if (width != null) {
            metrics.meta.width = (Integer) width;
        }
        Object height = extraData.get("encoded_height");
        if (height != null) {
            metrics.meta.height = (Integer) height;
        }
    }

    public static void fillDecodedSize(@NonNull ImageMetrics metrics, @NonNull Map<String, Object> extraData) {
        if (PatchProxy.applyVoidTwoRefs(metrics, extraData, (Object) null, ImageMetricsUtils.class, "4")) {
            return;
        }
        // Unlike fillEncodedInfo, a bad value here is caught and logged. A width assigned before a
        // failing height cast stays assigned.
        try {
            if (extraData.containsKey("decoded_width")) {
                metrics.decode.decodedWidth = (Integer) extraData.get("decoded_width");
            }
            if (extraData.containsKey("decoded_height")) {
                metrics.decode.decodedHeight = (Integer) extraData.get("decoded_height");
            }
        } catch (Exception e) {
            Log.b(TAG, "get decode width and height error");
        }
    }

    public static void recordHodorTimeStamps(ImageHttpStatistics statistics) {
        if (PatchProxy.applyVoidOneRefs(statistics, (Object) null, ImageMetricsUtils.class, "29")) {
            return;
        }
        // All seven marks are taken back to back in pipeline order, from fetch start to producer
        // finish, on the shared mHodorTimeStampInfo.
        statistics.mHodorTimeStampInfo.markFetchStart();
        statistics.mHodorTimeStampInfo.markEnqueue();
        statistics.mHodorTimeStampInfo.markDoRequest();
        statistics.mHodorTimeStampInfo.markTaskFinish();
        statistics.mHodorTimeStampInfo.markReturnResponse();
        statistics.mHodorTimeStampInfo.markOnResponse();
        statistics.mHodorTimeStampInfo.markProducerFinish();
    }

    public static ImageMetrics.NetworkInfo2.RequestInfo buildStatisticsInfo(@NonNull ImageHttpStatistics statistics) {
        Object result = PatchProxy.applyOneRefs(statistics, (Object) null, ImageMetricsUtils.class, "23");
        if (result != PatchProxyResult.class) {
            return (ImageMetrics.NetworkInfo2.RequestInfo) result;
        }
        // Returns null when there is no request info; fillNetworkInfoList still adds that null to
        // its list.
        if (statistics.mRequestInfo == null) {
            return null;
        }
        ImageMetrics.NetworkInfo2.RequestInfo requestInfo = new ImageMetrics.NetworkInfo2.RequestInfo();
        requestInfo.status = statistics.mRequestInfo.mDownloadStatus;
        requestInfo.url = statistics.mRequestInfo.mUrl;
        // serverIp and errorMessage are written only when non-null, so the RequestInfo defaults
        // remain otherwise.
        if (statistics.mRequestInfo.mRemoteIp != null) {
            requestInfo.serverIp = statistics.mRequestInfo.mRemoteIp;
        }
        requestInfo.protocol = statistics.mRequestInfo.mProtocol;
        requestInfo.httpCode = statistics.mRequestInfo.mHttpCode;
        requestInfo.kimgProxy = statistics.mKimgProxy;
        // receivedBytes and kimgProxy come from the statistics object as a whole, not from the
        // single request info.
        requestInfo.receivedBytes = statistics.mByteSize;
        requestInfo.cost = statistics.mRequestInfo.mNetworkCost;
        requestInfo.dnsCost = statistics.mRequestInfo.mDnsCost;
        requestInfo.connectCost = statistics.mRequestInfo.mConnectCost;
        if (statistics.mRequestInfo.mErrorMessage != null) {
            requestInfo.errorMessage = statistics.mRequestInfo.mErrorMessage;
        }
        // errorCode is set only for a non-success code and is reported offset by 20000. Example:
        // 20003 is reported as 3.
        if (statistics.mRequestInfo.mErrorCode != ErrorCodeEnum.SUCCESS.getErrorCode()) {
            requestInfo.errorCode = statistics.mRequestInfo.mErrorCode - 20000;
        }
        requestInfo.contentLength = statistics.mRequestInfo.mContentLength;
        requestInfo.waitingResponseCost = statistics.mRequestInfo.mWaitingResponseCost;
        requestInfo.responseCost = statistics.mRequestInfo.mResponseCost;
        // The Hodor stage durations are copied only when the status equals state name 0; other
        // statuses keep the RequestInfo defaults. The status must be non-null here.
        if (requestInfo.status.equals(ImageLoadNames.getStateName(0))) {
            requestInfo.hodorBeforeNetDur = statistics.mHodorTimeStampInfo.hodorBeforeNetDur;
            requestInfo.hodorDlNetDur = statistics.mHodorTimeStampInfo.hodorDlNetDur;
            requestInfo.hodorAfterNetDur = statistics.mHodorTimeStampInfo.hodorAfterNetDur;
            requestInfo.hodorDlNetProgressDur = statistics.mHodorTimeStampInfo.hodorDlNetProgressDur;
            requestInfo.hodorDlNetCallbackDur = statistics.mHodorTimeStampInfo.hodorDlNetCallbackDur;
            requestInfo.producerStartToFetchTime = statistics.mHodorTimeStampInfo.producerStartToFetchTime;
            requestInfo.fetchToEnqueueTime = statistics.mHodorTimeStampInfo.fetchToEnqueueTime;
            requestInfo.enqueueToDoRequestTime = statistics.mHodorTimeStampInfo.enqueueToDoRequestTime;
            requestInfo.doRequestToTaskFinishTime = statistics.mHodorTimeStampInfo.doRequestToTaskFinishTime;
            requestInfo.taskFinishToReturnResponseTime = statistics.mHodorTimeStampInfo.taskFinishToReturnResponseTime;
            requestInfo.returnResponseToOnResponseTime = statistics.mHodorTimeStampInfo.returnResponseToOnResponseTime;
            requestInfo.onResponseToProducerFinishTime = statistics.mHodorTimeStampInfo.onResponseToProducerFinishTime;
        }
        requestInfo.ipRetryCount = statistics.mRequestInfo.mIpRetryCount;
        return requestInfo;
    }


    /**
     * index must lie within mRequestInfoList, or get() throws; a null entry at that index yields
     * null.
     */
    public static ImageMetrics.NetworkInfo2.RequestInfo buildRequestInfoAt(@NonNull ImageHttpStatistics
                                                                                    statistics, int index) {
        if (PatchProxy.isSupport(ImageMetricsUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(statistics, Integer.valueOf(index), (Object) null, ImageMetricsUtils.class, "22");
            if (result != PatchProxyResult.class) {
                return (ImageMetrics.NetworkInfo2.RequestInfo) result;
            }
        }
        NetworkRequestInfo networkRequestInfo = statistics.mRequestInfoList.get(index);
        if (networkRequestInfo == null) {
            return null;
        }
        ImageMetrics.NetworkInfo2.RequestInfo requestInfo = new ImageMetrics.NetworkInfo2.RequestInfo();
        //网络状态，未赋值时按状态 2 处理
        requestInfo.status = networkRequestInfo.mDownloadStatus.equals("") ? ImageLoadNames.getStateName(2) : networkRequestInfo.mDownloadStatus;
        requestInfo.url = networkRequestInfo.mUrl;
        //http 返回的详细信息 httpCode, remoteIp, errorMessage
        if (networkRequestInfo.mRemoteIp != null) {
            requestInfo.serverIp = networkRequestInfo.mRemoteIp;
        }
        requestInfo.protocol = networkRequestInfo.mProtocol;
        requestInfo.httpCode = networkRequestInfo.mHttpCode;
        //是否为代理地址
        requestInfo.kimgProxy = statistics.mKimgProxyList.size() > index ? statistics.mKimgProxyList.get(index).booleanValue() : false;
        // Unlike buildStatisticsInfo, the byte count comes from this entry's own mReceivedSize.
        requestInfo.receivedBytes = networkRequestInfo.mReceivedSize;
        //下载耗时
        requestInfo.cost = networkRequestInfo.mNetworkCost;
        //dns,connect 耗时
        requestInfo.dnsCost = networkRequestInfo.mDnsCost;
        requestInfo.connectCost = networkRequestInfo.mConnectCost;
        //错误信息与错误码
        if (networkRequestInfo.mErrorMessage != null) {
            requestInfo.errorMessage = networkRequestInfo.mErrorMessage;
        }
        if (networkRequestInfo.mErrorCode != ErrorCodeEnum.SUCCESS.getErrorCode()) {
            // The same 20000 offset is applied as in buildStatisticsInfo.
            requestInfo.errorCode = networkRequestInfo.mErrorCode - 20000;
        }
        requestInfo.contentLength = networkRequestInfo.mContentLength;
        requestInfo.waitingResponseCost = networkRequestInfo.mWaitingResponseCost;
        requestInfo.responseCost = networkRequestInfo.mResponseCost;
        // No Hodor stage durations are copied here; only buildStatisticsInfo carries them.
        requestInfo.ipRetryCount = networkRequestInfo.mIpRetryCount;

        return requestInfo;
    }

    /**
     * Returns -1 for null or unparsable input. Example: "42" gives 42, while "4x" prints the stack
     * trace and gives -1. A literal "-1" also gives -1, so callers cannot tell it apart from a
     * failure.
     */
    public static int parseIntSafe(String stringValue) {
        Object result = PatchProxy.applyOneRefs(stringValue, (Object) null, ImageMetricsUtils.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (stringValue == null) {
            return -1;
        }
        try {
            return Integer.parseInt(stringValue);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return -1;
    }

    public static void fillResultInfo(ImageMetrics imageMetrics, ImageLoadStats stats) {
        if (PatchProxy.applyVoidTwoRefs(imageMetrics, stats, (Object) null, ImageMetricsUtils.class, "13")) {
            return;
        }
        // Without origin info, nothing is written, including animate.enabled.
        if (stats.getOriginInfo() == null) {
            return;
        }
        // enabled is set whenever origin info exists, even for a static image; start records
        // whether it is animated.
        imageMetrics.animate.enabled = true;
        imageMetrics.animate.start = stats.getOriginInfo().isAnimated();
        if (stats.getOriginInfo().isAnimated()) {
            imageMetrics.animate.playFrameCount = stats.getOriginInfo().getStartFrame();
            // Expected frames are start frame plus span. Example: start frame 10 and span 5 give
            // playFrameCount 10 and expectFrameCount 15.
            imageMetrics.animate.expectFrameCount = stats.getOriginInfo().getStartFrame() + stats.getOriginInfo().getFrameSpan();
        }
        // Rounds fps to one decimal by formatting and reparsing. Locale.US guarantees a '.'
        // separator, which Float.parseFloat needs. Example: 29.97 becomes "30.0", then 30.0.
        imageMetrics.meta.fps = Float.parseFloat(String.format(Locale.US, "%.1f", stats.getOriginInfo().getFps()));
        imageMetrics.meta.frameCount = stats.getOriginInfo().getFrameCount();
        imageMetrics.meta.duration = stats.getOriginInfo().getDuration();
    }

    public static void reportMemoryCache(ImageMetrics imageMetrics) {
        if (PatchProxy.applyVoidOneRefs(imageMetrics, (Object) null, ImageMetricsUtils.class, "10")) {
            return;
        }
        // With the switch on, p() is cast to j_2, and each LRU map from its x() is scanned.
        // Otherwise only the single map d().d() is scanned.
        if (PipelineSwitch.isEnabled()) {
            for (CountingLruMap<CacheKey, com.facebook.imagepipeline.cache.f_2.a_2<CacheKey, CloseableImage>> lru : ((j_2) Fresco.getImagePipelineFactory().p()).x()) {
                countLargeBitmaps(imageMetrics, lru);
            }
        } else {
            countLargeBitmaps(imageMetrics, Fresco.getImagePipelineFactory().d().d());
        }
    }

    /**
     * Counts cached images whose width times height reaches getMaxBitmapBytes() times
     * getCacheSizeRatio(). Example: a 2000x1500 image gives 3,000,000, counted whenever the
     * product is at most that. Counts and the key detail are only added to, never reset, so
     * scanning several maps sums their results.
     */
    public static void countLargeBitmaps(ImageMetrics imageMetrics,
                                          CountingLruMap<CacheKey, com.facebook.imagepipeline.cache.f_2.a_2<CacheKey, CloseableImage>> lru) {
        if (PatchProxy.applyVoidTwoRefs(imageMetrics, lru, (Object) null, ImageMetricsUtils.class, "9")) {
            return;
        }
        for (CacheKey cacheKey : lru.f()) {
            com.facebook.imagepipeline.cache.f_2.a_2 entry = lru.c(cacheKey);
            // Entries are skipped unless entry.b.z() is true; only then is the image read from
            // entry.b.w().
            if (entry != null && entry.b.z()) {
                na.f_2 image = (CloseableImage) entry.b.w();
                int size = image.getHeight() * image.getWidth();
                if (size >= ImageManager.getMaxBitmapBytes() * ImageManager.getCacheSizeRatio()) {
                    imageMetrics.cache.decodedMemBigImageCount++;
                    // Keys are appended with no separator between them.
                    imageMetrics.cache.bigImageDetail.append(cacheKey.a());
                }
            }
        }
    }

    public static void fillCacheKey(ImageMetrics imageMetrics, ImageRequest request) {
        String cacheName = null;
        if (PatchProxy.applyVoidTwoRefs(imageMetrics, request, (Object) null, ImageMetricsUtils.class, "11")) {
            return;
        }
        // With the switch on, the cache name comes from j_2.u(), which is given the key built by
        // c(request, null); with it off, cacheName stays null.
        if (PipelineSwitch.isEnabled()) {
            cacheName = ((j_2) Fresco.getImagePipelineFactory().p())
                    .u(Fresco.getImagePipeline().getCacheKeyFactory().c(request, null));
        }

        // deal with decoded cache key
        if (imageMetrics.stat.cacheLevel.equals("memory_decoded")) {
            imageMetrics.cache.bitmapMemoryCacheName = (cacheName == null ? "default" : cacheName);
        } else {
            imageMetrics.cache.bitmapMemoryCacheName = "";
        }
    }

    public static void fillDiskAndMemoryStatus(ImageMetrics imageMetrics, boolean hitBigImageRule) {
        if (PatchProxy.isSupport(ImageMetricsUtils.class) && PatchProxy.applyVoidTwoRefs(imageMetrics, Boolean.valueOf(hitBigImageRule), (Object) null, ImageMetricsUtils.class, "7")) {
            return;
        }
        n imagePipelineFactory = Fresco.getImagePipelineFactory();
        // Values from e() fill the decodedMem fields and values from h() fill the encodedMem
        // fields; each is a snapshot taken at call time.
        imageMetrics.cache.decodedMemCachedCount = imagePipelineFactory.e().getCount();
        imageMetrics.cache.decodedMemCachedSize = imagePipelineFactory.e().getSizeInBytes();
        imageMetrics.cache.encodedMemCachedCount = imagePipelineFactory.h().getCount();
        imageMetrics.cache.encodedMemCachedSize = imagePipelineFactory.h().getSizeInBytes();
        com.facebook.cache.disk.f_2 mainDiskCache = imagePipelineFactory.o();
        com.facebook.cache.disk.f_2 smallDiskCache = imagePipelineFactory.v();
        // The disk totals are assigned from the main and small caches before the loop below adds
        // each registry entry's t() and u(), so this assignment must come first or the sums would
        // build on stale values.
        imageMetrics.cache.diskCachedCount = mainDiskCache.getCount() + smallDiskCache.getCount();
        imageMetrics.cache.diskCachedSize = mainDiskCache.getSize() + smallDiskCache.getSize();
        CacheRegistry cacheRegistry = Fresco.getImagePipelineFactory().l();
        for (com.facebook.imagepipeline.cache.c_2 stats : cacheRegistry.getEntries()) {
            imageMetrics.cache.diskCachedCount += stats.t();
            imageMetrics.cache.diskCachedSize += stats.u();
        }
        // These two extra keys are written only when prefetch is allowed or tiny images are
        // enabled; the in-use size comes from p() or d(), following PipelineSwitch.
        if (ImageManager.isPrefetchAllowed() || ImageManager.isTinyImageEnabled()) {
            imageMetrics.extraMessage.t("hit_big_image_rule", hitBigImageRule);
            imageMetrics.extraMessage.v("decoded_mem_cached_in_use_size",
                    PipelineSwitch.isEnabled() ? imagePipelineFactory.p().j() : imagePipelineFactory.d().j());
        }
        //命中大图规则时，统计当前缓存中所有的大图数量
        if (hitBigImageRule) {
            // A rule hit adds large-bitmap counts through reportMemoryCache on top of the fields
            // set above.
            reportMemoryCache(imageMetrics);
        }
    }

    /**
     *  填充来源信息
     */
    public static void fillCallerInfo(@NonNull CallerContext callerContext, @NonNull ImageMetrics imageMetrics) {
        if (PatchProxy.applyVoidTwoRefs(callerContext, imageMetrics, (Object) null, ImageMetricsUtils.class, "1")) {
            return;
        }
        // Nullable caller fields are copied only when present, so earlier or default values are
        // not overwritten with null.
        if (callerContext.callerName != null) {
            imageMetrics.bizInfo.callerName = callerContext.callerName;
        }
        // cdnRequested is copied unconditionally.
        imageMetrics.stat.cdnRequested = callerContext.cdnRequested;

        String tag = callerContext.getTag();
        if (tag != null) {
            imageMetrics.bizInfo.callerTag = tag;
        }

        if (callerContext.source != null) {
            imageMetrics.bizInfo.callerSource = callerContext.source;
        }

        if (callerContext.callerType != null) {
            // callerType is reported as its toString() in lower case.
            imageMetrics.bizInfo.callerType = callerContext.callerType.toString().toLowerCase();
        }

        if (callerContext.photoId != null) {
            imageMetrics.extraMessage.w("photo_id", callerContext.photoId);
        }

        // callerClass must be non-null; an empty value is not recorded.
        if (!callerContext.callerClass.isEmpty()) {
            imageMetrics.extraMessage.w("caller_class", callerContext.callerClass);
        }
    }


    public static void fillRequestParams(@NonNull ImageRequest request, @NonNull ImageMetrics metrics,
                                          @Nullable Object callerContext) {
        if (PatchProxy.applyVoidThreeRefs(request, metrics, callerContext, (Object) null, ImageMetricsUtils.class, "30")) {
            return;
        }

        // Every value below goes into metrics.extraMessage under a fixed string key.
        i_2 requestParams = metrics.extraMessage;
        //#图片处理信息
        if (request.x() != null) {
            ha.d_2 resizeOptions = request.x();
            // Example: a=720, b=1280, c=2048.0 gives "720x1280, 2048", with c rounded to a whole
            // number.
            requestParams.w("resize", resizeOptions.a + "x" + resizeOptions.b
                    + ", " + Math.round(resizeOptions.c));
        }
        //是否走CDN裁剪
        requestParams.t("is_cdn_resize", (request instanceof ExtendedImageRequest)
                && ((ExtendedImageRequest) request).hasCdnTransformer());
        //Cache key 信息
        requestParams.w("cache_key", buildCacheKeyString(request, callerContext, metrics));
        //网络相关配置 connect_timeout、read_timeout、网络优先级
        long connectTimeout = ImageManager.getConnectTimeout();
        // By this point is_cdn_resize is true only for an ExtendedImageRequest with a CDN
        // transformer. cache_key comes from buildCacheKeyString, which reports the decoded key
        // only if stat.cacheLevel is already "memory_decoded", so cacheLevel should be filled
        // before this method runs.
        requestParams.v("connect_timeout", connectTimeout);
        requestParams.v("read_timeout", ImageManager.getReadTimeout());
        requestParams.v("max_retry_count", ImageManager.getMaxRetries());

        requestParams.t("enable_network_priority_optimization", NetworkPriorityConfig.isEnabled());
        requestParams.v("max_concurrent_network_requests_count", NetworkPriorityConfig.getMaxConcurrentRequests());
        requestParams.v("max_concurrent_low_pri_network_requests_count", NetworkPriorityConfig.getMaxLowPriRequests());
        requestParams.v("max_requests_per_host", ImageManager.getMaxRequestsPerHost());

        //缓存相关配置 编码内存缓存上限、磁盘回收比例
        requestParams.v("max_encoded_memory_cache_size_limit", ImageManager.getMaxEncodedMemoryCacheSize());
        requestParams.v("disk_eviction_ratio", ImageManager.getCacheTrimRatio());

        //图片处理类型
        String imageProcessType = getProcessType(request);
        // getProcessType returns an empty string for requests with no processing; in that case no
        // key is written.
        if (!imageProcessType.isEmpty()) {
            requestParams.w("image_process_type", imageProcessType);
        }
        //期望宽高
        if (request.l() > 0 || request.k() > 0) {
            // Written when either dimension is positive. Example: l()=300, k()=0 gives "300x0".
            requestParams.w("expected_dimension", request.l() + "x" + request.k());
        }

        // Disk status is written into the same extraMessage object.
        fillDiskStatus(requestParams);

        //Bitmap Cache相关配置
        if (PipelineSwitch.isEnabled()) {
            // Written only when the switch is on, which is when p() is cast to j_2.
            requestParams.w("bitmap_memory_status", ((j_2) Fresco.getImagePipelineFactory().p()).w());
        }
    }

    public static void fillDiskStatus(i_2 diskStatusParams) {
        if (PatchProxy.applyVoidOneRefs(diskStatusParams, (Object) null, ImageMetricsUtils.class, "32")) {
            return;
        }
        // main and small disk status and capacity
        l pipelineConfig = Fresco.getImagePipeline().getConfig();
        // Builds "usedKB/capacityMB" with integer division, taking the sizes as bytes, as the unit
        // labels do. Example: 5,000,000 used and 104,857,600 capacity give "4882KB/100MB".
        String mainDiskStatus = Fresco.getImagePipelineFactory().o().getSize() / 1024
                + "KB/" + pipelineConfig.x().f() / (1024 * 1024)
                + "MB";
        diskStatusParams.w("main_disk_status", mainDiskStatus);
        String smallDiskStatus = Fresco.getImagePipelineFactory().v().getSize() / 1024
                + "KB/" + pipelineConfig.G().f() / (1024 * 1024)
                + "MB";
        diskStatusParams.w("small_disk_status", smallDiskStatus);

        // independent disk status and capacity
        CacheRegistry cacheRegistry = Fresco.getImagePipelineFactory().l();
        // Only the named limits that exist in the registry are listed, one "name: usedKB/limitMB"
        // line each, in the map's iteration order; with none present, an empty string is written.
        Map<String, Integer> limits = IndependentCacheLimits.getLimits();
        StringBuilder independentDiskStatus = new StringBuilder();
        for (Map.Entry<String, Integer> limit : limits.entrySet()) {
            if (cacheRegistry.get(limit.getKey()) != null) {
                independentDiskStatus.append(limit.getKey());
                independentDiskStatus.append(": ");
                independentDiskStatus.append(cacheRegistry.get(limit.getKey()).u() / 1024);
                independentDiskStatus.append("KB/");
                independentDiskStatus.append(limit.getValue() / (1024 * 1024));
                independentDiskStatus.append("MB\n");
            }
        }
        // Written even when empty, so the key is always present; the total internal storage size
        // follows in MB.
        diskStatusParams.w("independent_disk_status", independentDiskStatus.toString());
        // 内部存储总容量
        diskStatusParams.v(
                "total_disk_size", StatFsHelper.d().e(StatFsHelper.StorageType.INTERNAL) / (1024 * 1024));
    }

    public static void fillCacheHitStatus(@NonNull ImageMetrics imageMetrics,
                                          @NonNull ImageRequest imageRequest, boolean ignoreIfPrefetch) {
        if (PatchProxy.isSupport(ImageMetricsUtils.class)
                && PatchProxy.applyVoidThreeRefs(imageMetrics, imageRequest, Boolean.valueOf(ignoreIfPrefetch), (Object) null, ImageMetricsUtils.class, "8"))
        {
            return;
        }

        // With the memory cache disabled and a ratio map present, the map is cleared and no file
        // info is filled. If the map is null, the method carries on.
        if (!ImageManager.isMemoryCacheEnabled() && ImageManager.getRatioMap() != null) {
            ImageManager.getRatioMap().clear();
            return;
        }

        // The key comes from b(imageRequest, null), the same factory method buildCacheKeyString
        // uses for the plain encoded key.
        CacheKey key = Fresco.getImagePipeline().getCacheKeyFactory().b(imageRequest, null);
        CacheRecord cacheRecord = DiskEntryPropertiesManager.getInstance().getDiskEntryProperties(key);
        if (cacheRecord != null) {
            if (!ignoreIfPrefetch && cacheRecord.getAccessCount() == 0) {
                //如果上次的访问次数为 0，修正为 1
                cacheRecord.setAccessCount(1);
                DiskEntryPropertiesManager.getInstance().incrementAccessCount(key);
            }
            imageMetrics.fileInfo.lastAccessTime = cacheRecord.getLastAccessTime();
            imageMetrics.fileInfo.accessCount = cacheRecord.getAccessCount();
        }
    }

    /**
     * 上报色彩化相关信息
     */
    public static void fillTraceId(ImageMetrics imageMetrics, ImageLoadStats stats) {
        if (PatchProxy.applyVoidTwoRefs(imageMetrics, stats, (Object) null, ImageMetricsUtils.class, "14")) {
            return;
        }
        // getExtraInfo() must be non-null; an empty value leaves colorExtraInfo as it was.
        if (stats.getExtraInfo().isEmpty()) {
            return;
        }
        imageMetrics.color.colorExtraInfo = stats.getExtraInfo();
    }

    /**
     * 上报部分区间时间
     */
    public static void fillRegionTime(ImageMetrics imageMetrics, @NonNull ImageRequest
            request, long left, long right) {
        if (PatchProxy.isSupport(ImageMetricsUtils.class)
                && PatchProxy.applyVoidFourRefs(imageMetrics, request, Long.valueOf(left), Long.valueOf(right), (Object) null, ImageMetricsUtils.class, "15")) {
            return;
        }
        // -1 in either timestamp, or no postprocessor in r(), means there is nothing to report.
        if (left == -1 || right == -1 || request.r() == null) {
            return;
        }
        // Example: left 1250, right 1200 give a cost of 50.
        long processCost = left - right;
        imageMetrics.postProcess.cost = processCost;
        List<ImageMetrics.PostProcessInfo.ProcessorInfo> processorInfos = new ArrayList<>();
        ImageMetrics.PostProcessInfo.ProcessorInfo processorInfo = new ImageMetrics.PostProcessInfo.ProcessorInfo();
        processorInfo.name = request.r().getName();
        processorInfo.cost = processCost;
        // A single processor entry, named after r(), carries the same cost as the total. The array
        // below replaces any earlier processors.
        processorInfos.add(processorInfo);

        imageMetrics.postProcess.processors =
                processorInfos.toArray(new ImageMetrics.PostProcessInfo.ProcessorInfo[0]);
    }

    public static void fillRenderTime(ImageMetrics imageMetrics, ImageLoadStats stats) {
        if (PatchProxy.applyVoidTwoRefs(imageMetrics, stats, (Object) null, ImageMetricsUtils.class, "12")) {
            return;
        }
        // Continues only for the index-3 source name; getDrawableInfo() must be non-null for the
        // checks that follow.
        if (imageMetrics.stat.sourceName != ImageLoadNames.getSourceName(3)) {
            return;
        }
        if (stats.getDrawableInfo().extraData != null
                && stats.getDrawableInfo().extraData.containsKey("display_start_time")) {
            try {
                // The stored value must be a Long; any other type throws here, and the catch below
                // logs it.
                long displayStartTime = (long) stats.getDrawableInfo().extraData.get("display_start_time");
                imageMetrics.render.totalRenderCost = stats.getFetchEnd() - displayStartTime;
                // Example: drawStart 100, displayStart 130, fetchEnd 180 give total 50, preDisplay
                // 30 and display 80. Without a positive drawStart, display equals total (50), and
                // preDisplay is left unset.
                if (stats.getDrawStart() > 0) {
                    imageMetrics.render.preDisplayCost = displayStartTime - stats.getDrawStart();
                    imageMetrics.render.displayCost = stats.getFetchEnd() - stats.getDrawStart();
                } else {
                    imageMetrics.render.displayCost = stats.getFetchEnd() - displayStartTime;
                }
            } catch (Exception e) {
                Log.c(TAG, "parse renderTime failed", e);
            }
        }
    }

    public static void fillDisplaySize(@NonNull ImageMetrics imageMetrics,
                                       @Nullable ha.d_2 finalOptions) {
        // A null options object leaves the thumbnail fields unchanged. This method has no patch
        // hook.
        if (finalOptions == null) {
            return;
        }
        imageMetrics.options.thumbnailHeight = finalOptions.b;
        imageMetrics.options.thumbnailWidth = finalOptions.a;
    }

    public static void fillDeviceStatus(@NonNull ImageMetrics imageMetrics) {
        if (PatchProxy.applyVoidOneRefs(imageMetrics, (Object) null, ImageMetricsUtils.class, "16")) {
            return;
        }
        // A snapshot of foreground state, used memory and CPU usage, taken at call time.
        imageMetrics.sysProfile.isForeground = AppUtils.isForeground();
        imageMetrics.sysProfile.usedMemory = AppUtils.getUsedMemory();
        imageMetrics.sysProfile.cpuUsage = BatteryMonitor.getCpuUsage();
    }

    public static void fillMemoryState(ImageMetrics imageMetrics, ImageLoadStats stats) {
        if (PatchProxy.applyVoidTwoRefs(imageMetrics, stats, (Object) null, ImageMetricsUtils.class, "27")) {
            return;
        }

        // A backtrace needs both drawable info and its view reference; either one missing skips
        // the method.
        if (stats.getDrawableInfo() == null || stats.getDrawableInfo().viewRef == null) {
            return;
        }
        // isLargeImage reads options view size and meta width and height, so those must be filled
        // before this call for the check to mean anything.
        if (!isLargeImage(imageMetrics)) {
            return;
        }
        imageMetrics.backtrace = ImageLoadNames.getBacktrace(stats.getDrawableInfo().viewRef.get());

    }

    @VisibleForTesting
    public static String buildCacheKeyString(ImageRequest imageRequest, Object callerContext, ImageMetrics imageMetrics) {
        Object result = PatchProxy.applyThreeRefs(imageRequest, callerContext, imageMetrics, (Object) null, ImageMetricsUtils.class, "33");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        ga.d_2 cacheKeyFactory = Fresco.getImagePipeline().getCacheKeyFactory();
        // Returns "unknown" when either the factory or the request is null; imageMetrics itself
        // must be non-null.
        if (cacheKeyFactory == null || imageRequest == null) {
            return "unknown";
        }
        // The decoded path is chosen only for "memory_decoded"; any other level, including null,
        // takes the encoded path.
        if ("memory_decoded".equals(imageMetrics.stat.cacheLevel)) {
            if (cacheKeyFactory instanceof ExtendedCacheKeyFactory) {
                // A postprocessor in r() selects the postprocess key; otherwise the decoded key is
                // used. The plain factory mirrors this with a() and c().
                if (imageRequest.r() != null) {
                    return ((ExtendedCacheKeyFactory) cacheKeyFactory).getPostprocessCacheKey(imageRequest, callerContext).toString();
                }
                return ((ExtendedCacheKeyFactory) cacheKeyFactory).getDecodedCacheKey(imageRequest, callerContext).toString();
            }
            if (imageRequest.r() != null) {
                return cacheKeyFactory.a(imageRequest, callerContext).toString();
            }
            return cacheKeyFactory.c(imageRequest, callerContext).toString();
        }
        // On the encoded path, the extended factory supplies its extended encoded key; otherwise
        // b() is used.
        if (cacheKeyFactory instanceof ExtendedCacheKeyFactory) {
            return ((ExtendedCacheKeyFactory) cacheKeyFactory).getExtendedEncodedCacheKey(imageRequest, callerContext).toString();
        }
        return cacheKeyFactory.b(imageRequest, callerContext).toString();
    }

    public static String resolveStatusCode(int stateCode, String sourceName) {
        if (PatchProxy.isSupport(ImageMetricsUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(stateCode, sourceName, (Object) null, ImageMetricsUtils.class, "19");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // Every source other than index 4 reports status name -1, whatever stateCode is.
        // sourceName must be non-null.
        if (!sourceName.equals(ImageLoadNames.getSourceName(4))) {
            return ImageLoadNames.getStatusName(-1);
        }
        //stateCode 为 -1 时按 0 处理
        return stateCode == -1 ? ImageLoadNames.getStatusName(0) : ImageLoadNames.getStatusName(stateCode);
    }

    public static void fillErrorStatus(ImageLoadStats stats,
                                       @NonNull ImageMetrics imageMetrics,
                                       int sourceLevel, @Nullable Throwable extras) {
        if (PatchProxy.isSupport(ImageMetricsUtils.class) && PatchProxy.applyVoidFourRefs(stats, imageMetrics, Integer.valueOf(sourceLevel), extras, (Object) null, ImageMetricsUtils.class, "2")) {
            return;
        }
        // sourceName is set on every call, even when none of the branches below apply.
        imageMetrics.stat.sourceName = ImageLoadNames.getSourceName(sourceLevel);
        //检查是否为拉取失败
        if (sourceLevel == 5 && extras != null) {
            imageMetrics.stat.errorDetail = ImageLoadNames.getErrorText(extras);
        } else if (stats == null && sourceLevel == 4) {//没有绑定到有效 view
            imageMetrics.stat.cancelCode = ErrorCodeEnum.CANCELED_WITHOUT_VIEW.getErrorCode();
        } else if (sourceLevel == 4 && stats.getDrawableInfo() != null) {
            //检查取消原因
            if (stats.getDrawableInfo().cancelReason == ErrorCodeEnum.CANCELED_BY_OTHERS.getErrorCode()) {
                imageMetrics.stat.cancelCode = ErrorCodeEnum.CANCELED_BY_OTHERS.getErrorCode();
            } else {
                imageMetrics.stat.cancelCode = ErrorCodeEnum.CANCELED_BY_USER.getErrorCode();
            }
        }
    }

    /**
     * 填充网络请求信息
     */
    public static void fillFirstNetworkInfo(@NonNull ImageHttpStatistics
                                                     statistics, @NonNull ImageMetrics imageMetrics, int ipRetryCount) {
        if (PatchProxy.isSupport(ImageMetricsUtils.class) && PatchProxy.applyVoidThreeRefs(statistics, imageMetrics, Integer.valueOf(ipRetryCount), (Object) null, ImageMetricsUtils.class, "20")) {
            return;
        }

        // Without request info, nothing is written, including meta.size.
        if (statistics.mRequestInfo == null) {
            return;
        }

        imageMetrics.network.status = statistics.mRequestInfo.mDownloadStatus;
        final String url = imageMetrics.network.url = statistics.mRequestInfo.mUrl;
        imageMetrics.network.serverIp = statistics.mRequestInfo.mRemoteIp;
        imageMetrics.network.contentLength = statistics.mRequestInfo.mContentLength;
        // Example: mMillisSubmit 1000, request submit 1040, fetched 1300 give pendingCost 40 and
        // downloadCost 260.
        imageMetrics.network.pendingCost = statistics.mRequestInfo.mRequestSubmitTime - statistics.mMillisSubmit;
        imageMetrics.network.downloadCost = statistics.mMillisFetched - statistics.mRequestInfo.mRequestSubmitTime;
        Uri parse = Uri.parse(url);
        if (parse != null) {
            imageMetrics.network.host = parse.getHost();
            // A URL with no host records an empty string rather than null.
            if (imageMetrics.network.host == null) {
                imageMetrics.network.host = "";
            }
        }
        //http 返回的详细信息 httpCode, remoteIp, errorMessage
        if (statistics.mRequestInfo.mHttpCode > 0) {
            imageMetrics.network.httpCode = statistics.mRequestInfo.mHttpCode;
        }
        if (statistics.mImageOrigin != null) {
            imageMetrics.network.imageOrigin = statistics.mImageOrigin;
        }
        if (statistics.mUrlOrigin != null) {
            imageMetrics.network.urlOrigin = statistics.mUrlOrigin;
        }
        if (statistics.mCdnCache != null) {
            imageMetrics.network.cdnCache = statistics.mCdnCache;
        }
        if (statistics.mRequestInfo.mErrorMessage != null) {
            imageMetrics.network.errorMessage = statistics.mRequestInfo.mErrorMessage;
        }
        if (statistics.mRequestInfo.mErrorCode != ErrorCodeEnum.SUCCESS.getErrorCode()) {
            // The same 20000 offset is used as in buildStatisticsInfo.
            imageMetrics.network.errorCode = statistics.mRequestInfo.mErrorCode - 20000;
        }
        // Stage durations are copied only for state name 0. status comes from mDownloadStatus and
        // must be non-null.
        if (imageMetrics.network.status.equals(ImageLoadNames.getStateName(0))) {
            imageMetrics.network.hodorBeforeNetDur = statistics.mHodorTimeStampInfo.hodorBeforeNetDur;
            imageMetrics.network.hodorDlNetDur = statistics.mHodorTimeStampInfo.hodorDlNetDur;
            imageMetrics.network.hodorAfterNetDur = statistics.mHodorTimeStampInfo.hodorAfterNetDur;
            imageMetrics.network.hodorDlNetProgressDur = statistics.mHodorTimeStampInfo.hodorDlNetProgressDur;
            imageMetrics.network.hodorDlNetCallbackDur = statistics.mHodorTimeStampInfo.hodorDlNetCallbackDur;
            imageMetrics.network.producerStartToFetchTime = statistics.mHodorTimeStampInfo.producerStartToFetchTime;
            imageMetrics.network.fetchToEnqueueTime = statistics.mHodorTimeStampInfo.fetchToEnqueueTime;
            imageMetrics.network.enqueueToDoRequestTime = statistics.mHodorTimeStampInfo.enqueueToDoRequestTime;
            imageMetrics.network.doRequestToTaskFinishTime = statistics.mHodorTimeStampInfo.doRequestToTaskFinishTime;
            imageMetrics.network.taskFinishToReturnResponseTime = statistics.mHodorTimeStampInfo.taskFinishToReturnResponseTime;
            imageMetrics.network.returnResponseToOnResponseTime = statistics.mHodorTimeStampInfo.returnResponseToOnResponseTime;
            imageMetrics.network.onResponseToProducerFinishTime = statistics.mHodorTimeStampInfo.onResponseToProducerFinishTime;
        }
        // ipRetryCount is the running total from the caller, not this request's own count.
        imageMetrics.network.ipRetryCount = ipRetryCount;
        imageMetrics.network.kimgProxy = statistics.mKimgProxy;

        //图片大小未知时，使用下载的字节数
        if (imageMetrics.meta.size == -1) {
            imageMetrics.meta.size = statistics.mByteSize;
        }
    }

    public static void fillLastNetworkInfo(@NonNull ImageHttpStatistics
                                                    statistics, @NonNull ImageMetrics imageMetrics, int ipRetryCount) {
        if (PatchProxy.isSupport(ImageMetricsUtils.class) && PatchProxy.applyVoidThreeRefs(statistics, imageMetrics, Integer.valueOf(ipRetryCount), (Object) null, ImageMetricsUtils.class, "21")) {
            return;
        }
        // Uses the last entry, so mRequestInfoList must be non-empty or get(-1) throws. Origin,
        // CDN cache, Hodor durations, kimgProxy and byte size still come from the statistics
        // object as a whole.
        NetworkRequestInfo networkRequestInfo = statistics.mRequestInfoList.get(statistics.mRequestInfoList.size() - 1);
        if (networkRequestInfo == null) {
            return;
        }
        imageMetrics.network.status = networkRequestInfo.mDownloadStatus;
        final String url = imageMetrics.network.url = networkRequestInfo.mUrl;
        imageMetrics.network.serverIp = networkRequestInfo.mRemoteIp;
        imageMetrics.network.contentLength = networkRequestInfo.mContentLength;
        imageMetrics.network.pendingCost = networkRequestInfo.mRequestSubmitTime - statistics.mMillisSubmit;
        // The timings are measured from this entry's submit time, using the same formulas as
        // fillFirstNetworkInfo.
        imageMetrics.network.downloadCost = statistics.mMillisFetched - networkRequestInfo.mRequestSubmitTime;
        Uri parse = Uri.parse(url);
        if (parse != null) {
            imageMetrics.network.host = parse.getHost();
            if (imageMetrics.network.host == null) {
                imageMetrics.network.host = "";
            }
        }
        //http 返回的详细信息 httpCode, remoteIp, errorMessage
        if (networkRequestInfo.mHttpCode > 0) {
            imageMetrics.network.httpCode = networkRequestInfo.mHttpCode;
        }
        if (statistics.mImageOrigin != null) {
            imageMetrics.network.imageOrigin = statistics.mImageOrigin;
        }
        if (statistics.mUrlOrigin != null) {
            imageMetrics.network.urlOrigin = statistics.mUrlOrigin;
        }
        if (statistics.mCdnCache != null) {
            imageMetrics.network.cdnCache = statistics.mCdnCache;
        }
        if (networkRequestInfo.mErrorMessage != null) {
            imageMetrics.network.errorMessage = networkRequestInfo.mErrorMessage;
        }
        if (networkRequestInfo.mErrorCode != ErrorCodeEnum.SUCCESS.getErrorCode()) {
            imageMetrics.network.errorCode = networkRequestInfo.mErrorCode - 20000;
        }
        // As in fillFirstNetworkInfo, the stage durations are copied only when status equals state
        // name 0.
        if (imageMetrics.network.status.equals(ImageLoadNames.getStateName(0))) {
            imageMetrics.network.hodorBeforeNetDur = statistics.mHodorTimeStampInfo.hodorBeforeNetDur;
            imageMetrics.network.hodorDlNetDur = statistics.mHodorTimeStampInfo.hodorDlNetDur;
            imageMetrics.network.hodorAfterNetDur = statistics.mHodorTimeStampInfo.hodorAfterNetDur;
            imageMetrics.network.hodorDlNetProgressDur = statistics.mHodorTimeStampInfo.hodorDlNetProgressDur;
            imageMetrics.network.hodorDlNetCallbackDur = statistics.mHodorTimeStampInfo.hodorDlNetCallbackDur;
            imageMetrics.network.producerStartToFetchTime = statistics.mHodorTimeStampInfo.producerStartToFetchTime;
            imageMetrics.network.fetchToEnqueueTime = statistics.mHodorTimeStampInfo.fetchToEnqueueTime;
            imageMetrics.network.enqueueToDoRequestTime = statistics.mHodorTimeStampInfo.enqueueToDoRequestTime;
            imageMetrics.network.doRequestToTaskFinishTime = statistics.mHodorTimeStampInfo.doRequestToTaskFinishTime;
            imageMetrics.network.taskFinishToReturnResponseTime = statistics.mHodorTimeStampInfo.taskFinishToReturnResponseTime;
            imageMetrics.network.returnResponseToOnResponseTime = statistics.mHodorTimeStampInfo.returnResponseToOnResponseTime;
            imageMetrics.network.onResponseToProducerFinishTime = statistics.mHodorTimeStampInfo.onResponseToProducerFinishTime;
        }
        imageMetrics.network.ipRetryCount = ipRetryCount;
        imageMetrics.network.kimgProxy = statistics.mKimgProxy;

        //图片大小未知时，使用下载的字节数
        if (imageMetrics.meta.size == -1) {
            // -1 marks an unknown size, so the byte count here fills only a size not already set.
            imageMetrics.meta.size = statistics.mByteSize;
        }
    }

    public static void fillNetworkInfoList(@NonNull List<ImageHttpStatistics> statisticsList, @NonNull ImageMetrics imageMetrics) {
        if (PatchProxy.applyVoidTwoRefs(statisticsList, imageMetrics, (Object) null, ImageMetricsUtils.class, "6")) {
            return;
        }
        //填充网络 RequestInfo 信息
        int ipRetryTotal = 0;
        List<ImageMetrics.NetworkInfo2.RequestInfo> requestInfoList = new ArrayList<>();
        for (int i = 0; i < statisticsList.size(); i++) {
            ImageHttpStatistics statistics = statisticsList.get(i);
            // Null statistics are skipped entirely, including the fill step, so a null at the
            // limit or last index leaves the top-level network fields unfilled for that index.
            if (statistics == null) {
                continue;
            }
            requestInfoList.add(buildStatisticsInfo(statistics));
            if (statistics.mRequestInfo != null) {
                ipRetryTotal += statistics.mRequestInfo.mIpRetryCount;
            }

            //达到条数上限或最后一条时填充网络信息
            if (i == ImageManager.getMaxNetworkInfoCount() || i == statisticsList.size() - 1) {
                fillFirstNetworkInfo(statistics, imageMetrics, ipRetryTotal);
                if (statistics.mRequestInfo != null && statistics.mRequestInfo.mContentSubType != null) {
                    String contentSubType = statistics.mRequestInfo.mContentSubType.toUpperCase();
                    // The content subtype becomes the format only when none was set and
                    // isSupportedFormat accepts the upper-cased value.
                    if (imageMetrics.meta.format.isEmpty() && isSupportedFormat(contentSubType)) {
                        imageMetrics.meta.format = contentSubType;
                    }
                }
            }
            // Strict mode never truncates. Example: limit 2, five entries, non-strict: entries 0
            // to 3 are added, the fill runs at index 2, and the loop logs and breaks at index 3.
            if (ImageManager.isStrictMode() || i <= ImageManager.getMaxNetworkInfoCount()) {
                continue;
            }
            Log.b(TAG, "The number of network information is " + statisticsList.size() + ", which exceeds the limit of " + i + ", and the excess is truncated.");
            break;
        }

        // The array may hold null entries wherever buildStatisticsInfo found no request info.
        imageMetrics.network.requests = requestInfoList.toArray(new ImageMetrics.NetworkInfo2.RequestInfo[0]);
    }

    public static void fillNetworkInfoFromList(@Nullable ImageHttpStatistics statistics, @NonNull ImageMetrics imageMetrics) {
        if (PatchProxy.applyVoidTwoRefs(statistics, imageMetrics, (Object) null, ImageMetricsUtils.class, "5")) {
            return;
        }
        // Unlike fillNetworkInfoList, this works on a single statistics object and its own request
        // list.
        if (statistics == null) {
            return;
        }
        //填充网络 RequestInfo 信息
        int ipRetryTotal = 0;
        List<ImageMetrics.NetworkInfo2.RequestInfo> requestInfoList = new ArrayList<>();
        for (int i = 0; i < statistics.mRequestInfoList.size(); i++) {
            NetworkRequestInfo networkRequestInfo = statistics.mRequestInfoList.get(i);
            if (networkRequestInfo == null) {
                continue;
            }
            // Each entry comes from buildRequestInfoAt, with its retry count added to the running
            // total.
            requestInfoList.add(buildRequestInfoAt(statistics, i));
            ipRetryTotal += networkRequestInfo.mIpRetryCount;
            //最后一条时填充网络信息
            if (i == statistics.mRequestInfoList.size() - 1) {
                fillLastNetworkInfo(statistics, imageMetrics, ipRetryTotal);
                networkRequestInfo = statistics.mRequestInfoList.get(i);
                if (networkRequestInfo != null && networkRequestInfo.mContentSubType != null) {
                    String contentSubType = networkRequestInfo.mContentSubType.toUpperCase();
                    // As in fillNetworkInfoList, the subtype is adopted only when meta.format is
                    // still empty; meta.format must be non-null.
                    if (imageMetrics.meta.format.isEmpty() && isSupportedFormat(contentSubType)) {
                        imageMetrics.meta.format = contentSubType;
                    }
                }
            }
            // The same truncation rule applies as in fillNetworkInfoList: only non-strict mode
            // stops after index getMaxNetworkInfoCount() plus one.
            if (ImageManager.isStrictMode() || i <= ImageManager.getMaxNetworkInfoCount()) {
                continue;
            }
            Log.b(TAG, "The number of network information is " + statistics.mRequestInfoList.size() + ", which exceeds the limit of " + i + ", and the excess is truncated.");
            break;
        }

        // Replaces any requests array set earlier with the entries gathered here.
        imageMetrics.network.requests = requestInfoList.toArray(new ImageMetrics.NetworkInfo2.RequestInfo[0]);
    }
}
