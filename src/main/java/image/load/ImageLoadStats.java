/*
 * Carries a snapshot of one image load: its identity, requests, view size, timing points and
 * metrics. ImagePerfController hands each snapshot to its ImagePerfDataListener instances after
 * ImageLoadInfo.build(). A timestamp of -1 means the point was never recorded. Each duration
 * getter returns the difference of a start/end pair only when neither end is -1, and -1 otherwise.
 * The duration getters read the timing getters rather than the fields. Four fields (extraAttempt,
 * extraData, animationMetrics and extras) are public and non-final, so they can change after
 * construction; every other field is fixed in the constructor.
 */
package image.load;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;
import com.velbeno.image.network.ImageHttpStatistics;

import imagemetrics.AnimationMetrics;
import image2.DimensionsInfo;
import imageinfo.ImageInfo;

import java.util.List;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class ImageLoadStats {

    /**
     * Marks an unrecorded timestamp. The duration getters compare against the literal -1L, which
     * has the same value, so changing this constant alone would not change their checks.
     */
    public static final int UNSET = -1;
    @Nullable
    public final String imageId;
    @Nullable
    public final String cacheKey;
    @Nullable
    public final ImageRequest imageRequest;
    @Nullable
    public final Object callerContext;
    @Nullable
    public final ImageInfo primaryImageInfo;
    @Nullable
    public final ImageRequest lowResRequest;
    @Nullable
    public final ImageRequest highResRequest;
    @Nullable
    public final ImageRequest[] firstAvailableRequests;
    /**
     * These timestamps are stored exactly as passed. Only some of them are paired into durations
     * by the getters below; others, such as requestFinishTime, are only exposed as raw values.
     */
    public final long submitTime;
    public final long intermediateTime;
    public final long finalTime;
    public final long failureTime;
    public final long cancelTime;
    public final long requestStartTime;
    public final long requestFinishTime;
    public final long requestEndTime;
    public final int imageOrigin;
    @Nullable
    public final String extraRef;
    public final boolean imageKeyGenerate;
    public final int viewWidth;
    public final int viewHeight;
    @Nullable
    public final Throwable throwable;
    public final int retries;
    public final long visibleTime;
    public final long invisibleTime;
    @Nullable
    public final String extraInfo;
    public final long drawTime;
    @Nullable
    public final DimensionsInfo dimensionsInfo;
    public final long startTime;
    public final long imageTime;
    public final long imageBytes;
    /**
     * Held as an int, unlike the long timestamps, and returned unchanged by getNetworkTime; no
     * duration getter reads it.
     */
    public final int networkTime;
    public final long fetchStartTime;
    public final long fetchEndTime;
    public final long totalStartTime;
    public final long totalEndTime;
    public final long loadStartTime;
    public final long loadEndTime;
    public final long decodeStartTime;
    public final long decodeEndTime;
    public final long processStartTime;
    public final long processEndTime;
    public final long waitStartTime;
    public final long waitEndTime;
    public final long killTime;
    /**
     * A stored value in its own right; getDecodeDuration does not read it and computes its span
     * from decodeStartTime and decodeEndTime instead.
     */
    public final long decodeTime;
    /**
     * Non-final, so it can be reassigned on a built snapshot; getExtraAttempt returns the current
     * value.
     */
    public String extraAttempt;
    public final int playTime;
    public final long prefetchStart;
    public final long prefetchEnd;
    @Nullable
    public final List<ImageHttpStatistics> httpStatistics;
    public final int cacheLevel;
    public final int sourceType;
    public String extraData;
    public AnimationMetrics animationMetrics;
    @Nullable
    public final RoundingParams roundingParams;
    @Nullable
    public com.facebook.fresco.ui.common.b_2.a_2 extras;

    /**
     * Assigns each argument to the field of the same name, with no validation or defaulting, so
     * callers must pass -1 themselves for times that were not recorded. The array and list are
     * kept by reference, not copied, so later changes to them show through the snapshot.
     */
    public ImageLoadStats(@Nullable String imageId, @Nullable String cacheKey, @Nullable ImageRequest imageRequest,
            @Nullable Object callerContext, @Nullable ImageInfo primaryImageInfo,
            @Nullable ImageRequest lowResRequest, @Nullable ImageRequest highResRequest,
            @Nullable ImageRequest[] firstAvailableRequests, long submitTime, long intermediateTime, long finalTime,
            long failureTime, long cancelTime, long requestStartTime, long requestFinishTime, long requestEndTime,
            int imageOrigin, @Nullable String extraRef, boolean imageKeyGenerate, int viewWidth, int viewHeight,
            @Nullable Throwable throwable, int retries, long visibleTime, long invisibleTime,
            @Nullable String extraInfo, long drawTime, @Nullable DimensionsInfo dimensionsInfo, long startTime,
            long imageTime, long imageBytes, int networkTime, long fetchStartTime, long fetchEndTime,
            long totalStartTime, long totalEndTime, long loadStartTime, long loadEndTime, long decodeStartTime,
            long decodeEndTime, long processStartTime, long processEndTime, long waitStartTime, long waitEndTime,
            long killTime, long decodeTime, String extraAttempt, int playTime, long prefetchStart, long prefetchEnd,
            AnimationMetrics animationMetrics, @Nullable List<ImageHttpStatistics> httpStatistics, int cacheLevel,
            int sourceType, @NonNull String extraData, @Nullable RoundingParams roundingParams,
            @Nullable com.facebook.fresco.ui.common.b_2.a_2 extras) {
        this.imageId = imageId;
        this.cacheKey = cacheKey;
        this.imageRequest = imageRequest;
        this.callerContext = callerContext;
        this.primaryImageInfo = primaryImageInfo;
        this.lowResRequest = lowResRequest;
        this.highResRequest = highResRequest;
        this.firstAvailableRequests = firstAvailableRequests;
        this.submitTime = submitTime;
        this.intermediateTime = intermediateTime;
        this.finalTime = finalTime;
        this.failureTime = failureTime;
        this.cancelTime = cancelTime;
        this.requestStartTime = requestStartTime;
        this.requestFinishTime = requestFinishTime;
        this.requestEndTime = requestEndTime;
        this.imageOrigin = imageOrigin;
        this.extraRef = extraRef;
        this.imageKeyGenerate = imageKeyGenerate;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.throwable = throwable;
        this.retries = retries;
        this.visibleTime = visibleTime;
        this.invisibleTime = invisibleTime;
        this.extraInfo = extraInfo;
        this.drawTime = drawTime;
        this.dimensionsInfo = dimensionsInfo;
        this.startTime = startTime;
        this.imageTime = imageTime;
        this.imageBytes = imageBytes;
        this.networkTime = networkTime;
        this.fetchStartTime = fetchStartTime;
        this.fetchEndTime = fetchEndTime;
        this.totalStartTime = totalStartTime;
        this.totalEndTime = totalEndTime;
        this.loadStartTime = loadStartTime;
        this.loadEndTime = loadEndTime;
        this.decodeStartTime = decodeStartTime;
        this.decodeEndTime = decodeEndTime;
        this.processStartTime = processStartTime;
        this.processEndTime = processEndTime;
        this.waitStartTime = waitStartTime;
        this.waitEndTime = waitEndTime;
        this.killTime = killTime;
        this.decodeTime = decodeTime;
        this.extraAttempt = extraAttempt;
        this.playTime = playTime;
        this.prefetchStart = prefetchStart;
        this.prefetchEnd = prefetchEnd;
        this.httpStatistics = httpStatistics;
        this.cacheLevel = cacheLevel;
        this.sourceType = sourceType;
        this.extraData = extraData;
        this.animationMetrics = animationMetrics;
        this.roundingParams = roundingParams;
        this.extras = extras;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    /**
     * Example: waitStartTime 120 and waitEndTime 170 give 50, and either value at -1 gives -1. The
     * difference is not clamped, so an end earlier than its start yields a negative value.
     */
    public long getWaitDuration() {
        if (getWaitStartTime() != -1L && getWaitEndTime() != -1L) {
            return getWaitEndTime() - getWaitStartTime();
        }
        return -1L;
    }

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }

    @Nullable
    public com.facebook.fresco.ui.common.b_2.a_2 getExtras() {
        return extras;
    }

    /**
     * Uses requestEndTime as the end point, not requestFinishTime; requestFinishTime is only
     * available through its own getter.
     */
    public long getRequestDuration() {
        if (getRequestEndTime() != -1L && getRequestStartTime() != -1L) {
            return getRequestEndTime() - getRequestStartTime();
        }
        return -1L;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Measures from startTime to imageTime; for example, 1000 and 1250 give 250, and either value
     * unset gives -1.
     */
    public long getImageElapsedTime() {
        if (getImageTime() != -1L && getStartTime() != -1L) {
            return getImageTime() - getStartTime();
        }
        return -1L;
    }

    public long getImageTime() {
        return imageTime;
    }

    public long getImageBytes() {
        return imageBytes;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getNetworkTime() {
        return networkTime;
    }

    @Nullable
    public ImageInfo getPrimaryImageInfo() {
        return primaryImageInfo;
    }

    public int getImageOrigin() {
        return imageOrigin;
    }

    @Nullable
    public ImageRequest getImageRequest() {
        return imageRequest;
    }

    public long getRequestEndTime() {
        return requestEndTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public long getRequestFinishTime() {
        return requestFinishTime;
    }

    @Nullable
    public List<ImageHttpStatistics> getHttpStatistics() {
        return httpStatistics;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public long getDecodeTime() {
        return decodeTime;
    }

    public long getKillTime() {
        return killTime;
    }

    @Nullable
    public String getCacheKey() {
        return cacheKey;
    }

    public int getPlayTime() {
        return playTime;
    }

    @Nullable
    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    public String getExtraAttempt() {
        return extraAttempt;
    }

    @Nullable
    public AnimationMetrics getAnimationMetrics() {
        return animationMetrics;
    }

    public long getWaitEndTime() {
        return waitEndTime;
    }

    /**
     * Follows the same -1 rule as the other duration getters, applied to the fetch pair.
     */
    public long getFetchDuration() {
        if (getFetchStartTime() != -1L && getFetchEndTime() != -1L) {
            return getFetchEndTime() - getFetchStartTime();
        }
        return -1L;
    }

    public long getWaitStartTime() {
        return waitStartTime;
    }

    public long getFetchEndTime() {
        return fetchEndTime;
    }

    public boolean isImageKeyGenerate() {
        return imageKeyGenerate;
    }

    public long getFetchStartTime() {
        return fetchStartTime;
    }

    @Nullable
    public Object getCallerContext() {
        return callerContext;
    }

    public long getFinalTime() {
        return finalTime;
    }

    @Nullable
    public ImageRequest[] getFirstAvailableRequests() {
        return firstAvailableRequests;
    }

    @Nullable
    public String getImageId() {
        return imageId;
    }

    @Nullable
    public ImageRequest getLowResRequest() {
        return lowResRequest;
    }

    @Nullable
    public ImageRequest getHighResRequest() {
        return highResRequest;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    // Total duration, minus the wait duration when that one is known.
    public long getNetTotalDuration() {
        // Returns -1 when either total endpoint is unset, whatever the wait times are.
        if (getTotalStartTime() != -1L && getTotalEndTime() != -1L) {
            long end;
            long start;
            // Example: a total of 100 to 500 with a wait of 120 to 170 gives (500 - 100) - 50 =
            // 350; with no wait recorded it gives 500 - 100 = 400. In the second branch the locals
            // end and start hold a duration and the wait rather than timestamps.
            if (getWaitDuration() == -1L) {
                end = getTotalEndTime();
                start = getTotalStartTime();
            } else {
                end = getTotalEndTime() - getTotalStartTime();
                start = getWaitDuration();
            }
            return end - start;
        }
        return -1L;
    }

    public long getTotalEndTime() {
        return totalEndTime;
    }

    public long getTotalStartTime() {
        return totalStartTime;
    }

    public long getProcessDuration() {
        if (getProcessStartTime() != -1L && getProcessEndTime() != -1L) {
            return getProcessEndTime() - getProcessStartTime();
        }
        return -1L;
    }

    public long getProcessEndTime() {
        return processEndTime;
    }

    public long getProcessStartTime() {
        return processStartTime;
    }

    /**
     * Computes the span from decodeStartTime to decodeEndTime; the separately stored decodeTime is
     * not involved.
     */
    public long getDecodeDuration() {
        if (getDecodeStartTime() != -1L && getDecodeEndTime() != -1L) {
            return getDecodeEndTime() - getDecodeStartTime();
        }
        return -1L;
    }

    public long getDecodeEndTime() {
        return decodeEndTime;
    }

    public long getDecodeStartTime() {
        return decodeStartTime;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * This pair is named without the Time suffix but follows the same -1 rule as the other
     * duration getters.
     */
    public long getPrefetchDuration() {
        if (getPrefetchStart() != -1L && getPrefetchEnd() != -1L) {
            return getPrefetchEnd() - getPrefetchStart();
        }
        return -1L;
    }

    public long getPrefetchEnd() {
        return prefetchEnd;
    }

    public long getPrefetchStart() {
        return prefetchStart;
    }

    /**
     * Example: loadStartTime 40 with loadEndTime -1 gives -1; with loadEndTime 90 it gives 50.
     */
    public long getLoadDuration() {
        if (getLoadStartTime() != -1L && getLoadEndTime() != -1L) {
            return getLoadEndTime() - getLoadStartTime();
        }
        return -1L;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }
}
