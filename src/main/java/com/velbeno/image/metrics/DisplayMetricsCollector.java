/*
 * Gathers image-load statistics from the pipeline's perf-listener callbacks into one shared
 * ImageMetrics object and reports them as text. onImageLoadStatusUpdated hands statuses 3 and 6 to
 * a success report, 4 to a shown report and 5 to a release report, each queued on the metrics
 * executor. collect then picks a request, computes the scale ratio and decides whether to call
 * reportStats. reportStats runs the fill steps in a fixed order, because later steps read metrics
 * fields that earlier steps wrote, such as metrics.network.status. It then sends the text to the
 * global reporter and to any per-caller reporter.
 */
package com.velbeno.image.metrics;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.facebook.common.time.AwakeTimeSinceBootClock;
import com.facebook.drawee.backends.pipeline.info.ImagePerfDataListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.network.ImageHttpStatistics;
import com.velbeno.image.report.ImageReporter;

import imagemetrics.ForwardingMetricsReporter;

import image.load.f_2;

import imagerule.ImageSizeRule;

import throttle.ThrottleGate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DisplayMetricsCollector implements ImagePerfDataListener {
    public static final String TAG = "DisplayMetricsCollector";
    /**
     * Static and resolved once at class initialisation, so every collector instance reports
     * through the same object.
     */
    public static final ForwardingMetricsReporter REPORTER = ImageManager.getMetricsReporter();
    /**
     * All report work runs on this executor rather than on the thread that delivers the callback.
     */
    public static final Executor EXECUTOR = ImageManager.getConfig().getMetricsExecutor();
    public final ThrottleGate throttle = new ThrottleGate();
    /**
     * One ImageMetrics is reused for every report from this instance, and nothing in this class
     * resets it between calls.
     */
    public final ImageMetrics metrics = new ImageMetrics();

    /**
     * The three wrappers pass a fixed status to collect: 3 for success, 4 for shown and 5 for
     * release.
     */
    private void reportSuccess(h9.b_2 stats) {
        collect(stats, 3);
    }

    private void reportShown(h9.b_2 stats) {
        collect(stats, 4);
    }

    private void reportRelease(h9.b_2 stats) {
        collect(stats, 5);
    }

    /**
     * Expects a request whose URI has a scheme, which collect checks first. The status picks the
     * duration that is filled: 3 fills loadDuration and 4 fills stayDuration.
     */
    public final void reportStats(@NonNull ImageRequest request, h9.b_2 stats, int status, boolean isHitBigImageRule) {
        if (PatchProxy.isSupport(DisplayMetricsCollector.class)
                && PatchProxy.applyVoidFourRefs(request, stats, status, isHitBigImageRule, this, DisplayMetricsCollector.class, "3")) {
            return;
        }
        fillImageInfo(stats);
        ImageMetricsUtils.fillErrorStatus(stats, metrics, status, stats.C());
        ImageMetricsUtils.fillDiskAndMemoryStatus(metrics, isHitBigImageRule);
        ImageMetricsUtils.fillCacheHitStatus(metrics, request, false);
        fillRequestOptions(stats);
        if (status == 3) {
            // The load duration is f() minus k(), so 1500 and 1200 give 300.
            metrics.stat.loadDuration = stats.f() - stats.k();
        } else if (status == 4) {
            metrics.stat.stayDuration = computeStayDuration(stats);
        }

        fillNetworkInfo(stats);

        int decodeStatus = stats.K();

        // A J() of -1 sets the decode status to f_2.c(3) with zero total time. The local
        // decodeStatus also becomes 3, and getDecodeState reads it further down.
        if (stats.J() == -1L) {
            metrics.decode.status = f_2.c(3);
            metrics.decode.totalTime = 0;
            decodeStatus = 3;
        } else {
            metrics.decode.decodeTime = stats.G();
            metrics.decode.extraTime = stats.I();
            // The total is the sum of G() and I(), so 40 and 5 give 45.
            metrics.decode.totalTime = stats.G() + stats.I();
            // A K() of -1 is raised to 1 when the load status already equals f_2.i(4).
            if (decodeStatus == -1
                    && metrics.stat.loadStatus.equals(f_2.i(4))) {
                decodeStatus = 1;
            }
            metrics.decode.status = f_2.c(decodeStatus);
            ImageMetricsUtils.fillTraceId(metrics, stats);
        }
        // Only the total and memory times are zeroed here. The other cache fields keep whatever
        // values they already had.
        if (stats.M() == 6
                || stats.M() == 5 && stats.b() == -1L) {
            metrics.cache.totalTime = 0;
            metrics.cache.memoryTime = 0;
        } else {
            metrics.cache.totalTime = stats.b();
            // When the total is negative, the per-stage cache times are skipped.
            if (metrics.cache.totalTime >= 0) {
                metrics.cache.memoryTime = stats.l();
                metrics.cache.encodedTime = stats.y();
                metrics.cache.stageStartTime = stats.o();
                metrics.cache.diskTime = stats.B();
                // Gives -1 if either endpoint is -1, otherwise r() minus o(), so o()=100 and
                // r()=130 give 30.
                metrics.cache.stageDuration = (stats.o() == -1 || stats.r() == -1) ? -1 :
                        stats.r() - stats.o();
            }
        }
        // Has to run after the decode and network steps, because it reads the decodeStatus and
        // metrics.network.status they set.
        metrics.stat.source = ImageMetricsUtils.getDecodeState(stats.M(),
                decodeStatus, metrics.stat.loadStatus, metrics.network.status);
        ImageMetricsUtils.fillCacheKey(metrics, request);
        metrics.stat.statusCode = ImageMetricsUtils.resolveStatusCode(stats.F(), metrics.stat.loadStatus);
        // When the load status is f_2.i(4), the status code is f_2.b(1) and the network status is
        // still f_2.d(-1), the network status is set to f_2.d(1).
        if (metrics.stat.loadStatus.equals(f_2.i(4))
                && metrics.stat.statusCode.equals(f_2.b(1))
                && metrics.network.status.equals(f_2.d(-1))) {
            metrics.network.status = f_2.d(1);
        }
        if (metrics.stat.source.equals(h9.a_2.b(3))) {
            metrics.stat.sourceInfo = stats.u();
        }
        // The decoded size is filled only for the "memory_decoded" source, and only when D() and
        // its d field are present.
        if (metrics.stat.source.equals("memory_decoded")
                && stats.D() != null && stats.D().d != null) {
            ImageMetricsUtils.fillDecodedSize(metrics, stats.D().d);
        }
        // This stays null unless the caller context is a CallerContext whose reporter is an
        // ImageReporter. In that case only REPORTER receives the text.
        ImageReporter reporterOfCall = null;
        Object callerContext = stats.e();
        if (callerContext instanceof CallerContext) {
            ImageMetricsUtils.fillCallerInfo((CallerContext) callerContext, metrics);
            Object reporter = ((CallerContext) callerContext).reporter;
            if (reporter instanceof ImageReporter) {
                reporterOfCall = (ImageReporter) reporter;
            }
        }
        // On load status f_2.i(5) with network status f_2.d(2), the network error message is
        // copied into the stat section.
        if (metrics.stat.loadStatus.equals(f_2.i(5))
                && metrics.network.status.equals(f_2.d(2))) {
            metrics.stat.errorMessage = metrics.network.errorMessage;
        }
        ImageMetricsUtils.fillDeviceStatus(metrics);
        ImageMetricsUtils.fillMemoryState(metrics, stats);
        ImageMetricsUtils.fillRenderTime(metrics, stats);
        ImageMetricsUtils.fillResultInfo(metrics, stats);
        ImageMetricsUtils.fillRegionTime(metrics, request, stats.U(), stats.V());

        if (ImageManager.isExtraInfoEnabled() || ImageManager.isDebugInfoEnabled()) {
            fillExtraMessage(request, stats);
        }

        String logMessage = metrics.toString();
        // Status 3 text always goes to the reporters, but collect only passes status 3 here when
        // the ratio meets the big-image rule. Other statuses are logged as errors and forwarded
        // only for big images, and the pool violation is reported every time.
        if (status == 3) {
            REPORTER.report(logMessage);
            if (reporterOfCall != null) {
                reporterOfCall.report(logMessage);
            }
        } else {
            Log.e(TAG, logMessage);
            if (ImageSizeRule.isBigImage(metrics.options.ratio)) {
                REPORTER.report(logMessage);
                if (reporterOfCall != null) {
                    reporterOfCall.report(logMessage);
                }
            }
            ImageMetricsUtils.reportPoolViolation(metrics.stat.violation);
        }
    }

    /**
     * Each extra key is written only when its source value is present, so keys that are missing
     * keep their earlier entries.
     */
    public final void fillExtraMessage(@NonNull ImageRequest request, h9.b_2 stats) {
        if (PatchProxy.applyVoidTwoRefs(request, stats, this, DisplayMetricsCollector.class, "4")) {
            return;
        }
        if (stats.h() != null) {
            metrics.extraMessage.putString("controller_id", stats.h());
        }
        if (stats.W() != null) {
            metrics.extraMessage.putString("request_id", stats.W());
        }
        if (stats.P() != 0) {
            metrics.extraMessage.putLong("image_request_start_time", stats.Q());
        }
        // The fetch start time is taken from the first HTTP statistics entry, and only when the
        // network start time is non-negative and the list is not empty.
        if (metrics.network.startTime >= 0L) {
            if (stats.R() != null && !stats.R().isEmpty()) {
                long fetchStartTimestamp = ((ImageHttpStatistics) stats.R().get(0)).mHodorTimeStampInfo.fetchStartTime;
                metrics.extraMessage.putLong("start_fetch_time", fetchStartTimestamp);
            }
        }
        if (stats.D() != null && stats.D().i != null) {
            String scaleType = stats.D().i.toString();
            metrics.extraMessage.putString("scale_type", scaleType);
        }
        ImageMetricsUtils.fillRequestParams(request, metrics, stats.e());
    }

    /**
     * A retry count of -1 or below sets the network status to f_2.d(3) and skips all other network
     * fields.
     */
    public final void fillNetworkInfo(h9.b_2 stats) {
        if (PatchProxy.applyVoidOneRefs(stats, this, DisplayMetricsCollector.class, "8")) {
            return;
        }
        metrics.network.retryCount = stats.X();
        if (metrics.network.retryCount <= -1) {
            metrics.network.status = f_2.d(3);
        } else {
            metrics.network.client = ImageManager.isHodorEnabled() ? "hodor" : "aegon";
            metrics.network.startTime = stats.v();
            List<ImageHttpStatistics> statisticsList = stats.R();
            if (statisticsList == null) {
                // Returning here leaves the client and start time filled but no per-request
                // details.
                Log.warn(TAG, "Image download started, but no network info could be reached!!!");
                return;
            }
            if (ImageManager.isRequestInfoListEnabled() && statisticsList.size() > 0 && statisticsList.get(0).mRequestInfoList != null) {
                // The retry count becomes the number of request entries minus one, with a floor of
                // zero: three entries give 2, and none gives 0.
                metrics.network.retryCount = Math.max(0, statisticsList.get(0).mRequestInfoList.size() - 1);
                ImageMetricsUtils.fillNetworkInfoFromList(statisticsList.get(0), metrics);
            } else {
                ImageMetricsUtils.fillNetworkInfoList(statisticsList, metrics);
            }
            // Unless the correction is disabled, a status of f_2.d(0) becomes f_2.d(3) when
            // neither M() nor K() equals 2.
            if (!ImageManager.isNetworkStatusCorrectionDisabled()
                    && stats.M() != 2
                    && metrics.network.status.equals(f_2.d(0))
                    && stats.K() != 2) {
                metrics.network.status = f_2.d(3);
            }
        }
    }

    /**
     * A single request from i() is preferred. Otherwise every URL from g() is listed, and the
     * first element supplies the request info and options.
     */
    public final void fillRequestOptions(h9.b_2 stats) {
        if (PatchProxy.applyVoidOneRefs(stats, this, DisplayMetricsCollector.class, "5")) {
            return;
        }
        ImageRequest request = null;
        ImageRequest imageRequest = stats.i();
        if (imageRequest != null) {
            metrics.options.url = imageRequest.B().toString();
            request = imageRequest;
        } else {
            ImageRequest[] requests = stats.g();
            if (requests != null) {
                List<String> urls = new ArrayList<>();
                for (ImageRequest imageRequestSub : requests) {
                    // Each URL is wrapped in double quotes. An empty array gives an empty URL list
                    // and a null request.
                    urls.add("\"" + imageRequestSub.B().toString() + "\"");
                }
                metrics.options.urls = urls.toArray(new String[0]);
                request = requests.length > 0 ? requests[0] : null;
            }
        }
        // These two fields are set whatever requests were found.
        metrics.options.hasRequestInfo = true;
        metrics.options.requestState = f_2.a(0);

        if (request != null && !request.e().isEmpty()) {
            metrics.options.requestInfo = request.e();
        }
        metrics.options.width = stats.T();
        metrics.options.height = stats.S();

        if (stats.N() != null) {
            ImageMetricsUtils.fillDisplaySize(metrics, stats.N().x());
        }

        // A width or height of zero or less falls back to the g and h fields of D() when D()
        // exists.
        if (metrics.options.width <= 0 && stats.D() != null) {
            metrics.options.width = stats.D().g;
        }
        if (metrics.options.height <= 0 && stats.D() != null) {
            metrics.options.height = stats.D().h;
        }
        if (stats.Y() != null) {
            metrics.options.extraInfo = stats.Y();
        }
        if (request != null) {
            metrics.options.requestOptions = request.f();
        }
    }

    /**
     * For load status f_2.i(3), the result is the current awake-time clock minus k(), so 10000 and
     * 7000 give 3000. Any other status uses E().
     */
    public final long computeStayDuration(h9.b_2 stats) {
        Object obj = PatchProxy.applyOneRefs(stats, this, DisplayMetricsCollector.class, "6");
        // applyOneRefs returns the PatchProxyResult.class marker when it supplies no result, and
        // in that case the normal computation runs.
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).longValue();
        }
        long stayDuration;
        if (metrics.stat.loadStatus.equals(f_2.i(3))) {
            stayDuration = AwakeTimeSinceBootClock.get().now() - stats.k();
        } else {
            stayDuration = stats.E();
        }
        return stayDuration;
    }

    public final void collect(h9.b_2 stats, int status) {
        if (PatchProxy.isSupport(DisplayMetricsCollector.class)
                && PatchProxy.applyVoidTwoRefs(stats, status, this, DisplayMetricsCollector.class, "2")) {
            return;
        }
        // The tick happens before the null and c0() checks, so calls that are dropped still count.
        throttle.tick();
        // Null statistics, or statistics whose c0() is true, produce no report.
        if (stats == null || stats.c0()) {
            return;
        }
        Object callerContext = stats.e();

        ImageRequest imageRequest = null;
        // The request is taken from the first present source in this order: N(), i(), the first
        // element of g(), then j().
        if (stats.N() != null) {
            imageRequest = stats.N();
        } else if (stats.i() != null) {
            imageRequest = stats.i();
        } else if (stats.g() != null && stats.g().length > 0) {
            imageRequest = stats.g()[0];
        } else if (stats.j() != null) {
            imageRequest = stats.j();
        }

        // A missing request, URI or URI scheme ends the call after a warning. The warning names
        // the caller class when a non-empty one is available.
        if (imageRequest == null || imageRequest.B() == null || imageRequest.B().getScheme() == null) {
            String logMessage = "Url is invalid!!! ";
            if (callerContext instanceof CallerContext) {
                if (!((CallerContext) callerContext).getCallerClassName().isEmpty()) {
                    logMessage += "and caller class name is: " + ((CallerContext) callerContext).getCallerClassName();
                }
            }
            Log.warn(TAG, logMessage);
            return;
        }

        metrics.options.ratio = (float) ImageMetricsUtils.getScaleFactor(status,
                imageRequest.B(), callerContext);
        boolean isHitBigImageRule = false;
        if (stats.D() != null && stats.D().c != null) {
            Object obj = stats.D().c.get("hit_big_image_rule");
            // The flag is read from the c map of D(), and an absent entry counts as false.
            isHitBigImageRule = obj != null ? (boolean) obj : false;
        }
        if (isHitBigImageRule) {
            // A hit on the big-image rule replaces the computed scale factor with 1.0.
            metrics.options.ratio = 1.0F;
        }
        // Success reports go through only when the ratio passes ImageSizeRule.isBigImage. Shown
        // and release reports always go through.
        if (status != 3 || ImageSizeRule.isBigImage(metrics.options.ratio)) {
            reportStats(imageRequest, stats, status, isHitBigImageRule);
        }
    }

    /**
     * Does nothing when L() is null. For na.c_2 it records one frame and the bitmap config, and
     * for na.a_2 it records ARGB_8888 and the frame count from g(). Any other subtype of the
     * checked class only logs a warning.
     */
    public final void fillImageInfo(h9.b_2 stats) {
        if (PatchProxy.applyVoidOneRefs(stats, this, DisplayMetricsCollector.class, "7")) {
            return;
        }
        na.e_2 image = stats.L();
        if (image == null) {
            return;
        }
        ImageMetricsUtils.fillEncodedInfo(metrics, image.getExtras());
        if (image instanceof com.facebook.imagepipeline.image.a_2) {
            na.f_2 imageInfo = (com.facebook.imagepipeline.image.a_2) image;
            metrics.decode.width = imageInfo.getWidth();
            metrics.decode.height = imageInfo.getHeight();
            if (imageInfo instanceof na.c_2) {
                metrics.meta.frameCount = 1;
                Bitmap bitmap = ((na.c_2) imageInfo).g();
                if (bitmap != null && bitmap.getConfig() != null) {
                    metrics.decode.bitmapConfig = bitmap.getConfig().toString();
                }
            } else if (imageInfo instanceof na.a_2) {
                na.a_2 animatedImage = (na.a_2) imageInfo;
                metrics.decode.bitmapConfig = Bitmap.Config.ARGB_8888.name();
                ba.b_2 animatedImg = animatedImage.g();
                if (animatedImg != null) {
                    metrics.meta.frameCount = animatedImg.getFrameCount();
                }
            } else {
                Log.warn(TAG, "Unknown image type.");
            }
        }
    }

    /**
     * Statuses 0 to 2 are ignored, and unknown values only log a warning.
     */
    @Override
    public void onImageLoadStatusUpdated(h9.b_2 stats, int status) {
        if (PatchProxy.isSupport(DisplayMetricsCollector.class)
                && PatchProxy.applyVoidTwoRefs(stats, status, this, DisplayMetricsCollector.class, "1")) {
            return;
        }
        switch (status) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                // With the success filter on, a status 3 whose D().a() is true is dropped. Status
                // 6 is never filtered.
                if (ImageManager.isSuccessFilterEnabled()) {
                    if (stats != null && stats.D() != null
                            && stats.D().a()) {
                        break;
                    }
                }
                // 未被过滤时继续执行 case 6
            case 6:
                // The lambda captures stats, so collection runs later on the executor thread using
                // that same object.
                EXECUTOR.execute(() -> reportSuccess(stats));
                break;
            case 4:
                EXECUTOR.execute(() -> reportShown(stats));
                break;
            case 5:
                EXECUTOR.execute(() -> reportRelease(stats));
                break;
            default:
                Log.warn(TAG, "Unexpected status : " + status +
                        " occurred in method onImageLoadStatusUpdated.");
                break;
        }
    }

    /**
     * Visibility changes take no part in metrics collection.
     */
    @Override
    public void onImageVisibilityUpdated(h9.b_2 stats, int status) {
        // do nothing
    }
}
