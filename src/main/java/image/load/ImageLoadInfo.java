/*
 * Collects the timing, byte-count, retry and request details of a single image load in public
 * mutable fields, with -1 marking a number not yet recorded and null marking an absent object.
 * Pipeline code fills it through setters or direct field writes, the duration getters turn
 * start/end pairs into elapsed times, and build() hands the current values to an ImageLoadStats.
 * reset() and resetPartially() return the holder toward its initial state so it can track another
 * load; resetPartially keeps the request objects and caller identity. Nothing is synchronised, so
 * writes and the build() call have to be ordered by whoever uses the instance.
 */
package image.load;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;
import com.velbeno.image.ImageManager;
import com.velbeno.image.network.ImageHttpStatistics;

import java.util.ArrayList;
import java.util.List;

import image2.DimensionsInfo;
import imagemetrics.AnimationMetrics;
import imageinfo.ImageInfo;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class ImageLoadInfo {

    /**
     * Cleared by both reset methods and passed to build(); setRequestId accepts null.
     */
    @Nullable
    public String requestId;
    public boolean prefetch;

    //region 基本信息

    @Nullable
    public String extraInfo; // 额外扩展字段

    /**
     * Set through setImagePerfData and cleared to null by both reset methods.
     */
    @Nullable
    public DimensionsInfo imagePerfData;

    //endregion

    //region 请求信息

    @Nullable
    public String uri;

    @Nullable
    public String callerName;

    @Nullable
    public ImageRequest imageRequest; // main image request for loading
    @Nullable
    public Object callerContext;

    @Nullable
    public ImageInfo controllerListener;

    @Nullable
    public AnimationMetrics originListener;

    @Nullable
    public ImageRequest lowResRequest; // low res image request for multiple image loading
    @Nullable
    public ImageRequest highResRequest; // high res image request for multiple image loading
    @Nullable
    public ImageRequest[] multiRequests; // multi image request for multiple loading

    /**
     * Starts at 1 rather than the -1 sentinel, and both reset methods restore 1, so it never reads
     * as unset unless written that way.
     */
    public int priorityLevel = 1;

    //endregion

    //region 状态信息

    public int priority = -1;
    /**
     * These counters start at -1 for not recorded, and both reset() and resetPartially() put them
     * back to -1.
     */
    public int displayState = -1;
    public int retryCount = -1;
    public int decodeRetry = -1;
    public int retryLimit = -1;

    @Nullable
    public Throwable throwable;

    /**
     * Starts as an empty string, not null, and neither reset method touches it, so a reused
     * instance hands the previous load's value to build() until setSourceInfo is called again.
     */
    public String sourceInfo = "";

    public int width = -1;
    public int height = -1;

    /**
     * Stays -1 until setFinalState runs; both reset methods restore -1.
     */
    public int finalState = -1; // 最终结束的状态

    /**
     * Created lazily by addHttpStatistics on the first entry and set back to null by both reset
     * methods, so readers must handle null as well as a list.
     */
    @Nullable
    public List<ImageHttpStatistics> httpStatistics = null;

    /**
     * Defaults to the lowercase form of the DEFAULT cache choice; no reset method restores it, and
     * setCacheChoice ignores null, so it keeps the last non-null value given.
     */
    public String cacheChoice = ImageRequest.CacheChoice.DEFAULT.toString().toLowerCase();

    public RoundingParams roundingParams = null;

    @Nullable
    public com.facebook.fresco.ui.common.b_2.a_2 visibilityCallback;

    //endregion

    //region 耗时数据

    public long submitTime = -1;
    /**
     * scheduleTime and cancelTime are the only timing fields that resetTimestamps does not clear;
     * they keep their values across resets until set again.
     */
    public long scheduleTime = -1;

    public long startupTime = -1;
    public long waitTime = -1;
    public long readyTime = -1;
    public long completeTime = -1;
    public long cancelTime = -1;

    public long firstResultTime = -1;

    public long cacheTime = -1; // image cache handling time
    public long networkTime = -1; // network and cache handling time
    public long backendTime = -1; // backend total cost

    public long fetchStartTime = -1;
    public long fetchEndTime = -1;

    public long queueStartTime = -1; // decode queue start
    public long queueEndTime = -1; // decode queue end

    public long decodeStartTime = -1; // decode start
    public long decodeEndTime = -1; // decode end

    public long displayStartTime = -1; // view display start
    public long displayEndTime = -1; // view display end

    public long imageStartTime = -1; // load start
    public long imageEndTime = -1; // load end

    public long drawStartTime = -1;
    public long drawEndTime = -1;

    //endregion

    //region 资源信息

    public long sourceBytes = -1;
    /**
     * Byte counts use the same -1 sentinel and are cleared through resetTimestamps, not directly
     * by the reset methods.
     */
    public long targetBytes = -1;

    public long downloadedBytes = -1;
    public long decodedBytes = -1;

    //endregion

    //region IO速率

    public long readTime = -1; // image read time
    /**
     * readTime, writeTime and lastUpdateTime are also cleared in resetTimestamps.
     */
    public long writeTime = -1; // image write time
    public long lastUpdateTime = -1;

    //endregion

    public long getDecodeStartTime() {

        return decodeStartTime;
    }

    public void setDecodeEndTime(long decodeEndTime) {

        this.decodeEndTime = decodeEndTime;
    }

    /**
     * Puts every request reference, the caller identity, the retry and state counters and the
     * callbacks back to their initial values, then delegates times and byte counts to
     * resetTimestamps; uri, sourceInfo and cacheChoice are left as they were.
     */
    public void reset() {

        callerName = null;
        imageRequest = null;

        callerContext = null;
        controllerListener = null;
        lowResRequest = null;
        highResRequest = null;
        multiRequests = null;
        priorityLevel = 1;
        requestId = null;
        prefetch = false;

        decodeRetry = -1;
        retryLimit = -1;
        throwable = null;
        displayState = -1;

        priority = -1;
        width = -1;
        height = -1;

        retryCount = -1;
        httpStatistics = null;
        originListener = null;

        roundingParams = null;

        finalState = -1;

        this.extraInfo = null;
        this.imagePerfData = null;
        this.visibilityCallback = null;

        resetTimestamps();
    }

    public void setDecodeStartTime(long decodeStartTime) {

        this.decodeStartTime = decodeStartTime;
    }

    /**
     * Sets the timing and byte-count fields to -1. completeTime, decodeStartTime and decodeEndTime
     * are cleared only while ImageManager.isLowResEnabled() returns true; otherwise they keep the
     * earlier load's values, and getDecodeDuration reflects those until new times are set.
     */
    public void resetTimestamps() {

        if (ImageManager.isLowResEnabled()) {
            completeTime = -1;
            decodeStartTime = -1;
            decodeEndTime = -1;
        }

        firstResultTime = -1;
        cacheTime = -1;
        networkTime = -1;
        backendTime = -1;

        fetchStartTime = -1;
        fetchEndTime = -1;
        queueStartTime = -1;
        queueEndTime = -1;

        displayStartTime = -1;
        displayEndTime = -1;

        imageStartTime = -1;
        imageEndTime = -1;
        drawStartTime = -1;
        drawEndTime = -1;

        sourceBytes = -1;
        targetBytes = -1;
        downloadedBytes = -1;
        decodedBytes = -1;

        submitTime = -1;
        startupTime = -1;
        waitTime = -1;
        readyTime = -1;

        lastUpdateTime = -1;
        readTime = -1;
        writeTime = -1;
    }

    public void setRequestId(@Nullable String requestId) {

        this.requestId = requestId;
    }

    /**
     * Same as reset() except that it keeps callerName, imageRequest, callerContext, the low-res,
     * high-res and multi requests, prefetch and roundingParams, so only per-attempt state,
     * counters and times are cleared.
     */
    public void resetPartially() {

        priorityLevel = 1;
        requestId = null;
        controllerListener = null;
        decodeRetry = -1;
        retryLimit = -1;
        displayState = -1;

        priority = -1;
        width = -1;
        height = -1;

        retryCount = -1;
        httpStatistics = null;

        originListener = null;
        throwable = null;

        finalState = -1;

        this.extraInfo = null;
        this.imagePerfData = null;
        this.visibilityCallback = null;

        resetTimestamps();
    }

    public void setLastUpdateTime(long lastUpdateTime) {

        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOriginListener(
            AnimationMetrics listener) {

        this.originListener = listener;
    }

    /**
     * Maps the flag to 1 when cancelled and 2 otherwise; apart from direct writes to the public
     * field, finalState holds only -1, 1 or 2.
     */
    public void setFinalState(boolean cancelled) {

        this.finalState = cancelled ? 1 : 2; // 1 : cancelled, 2 : succeed
    }

    public void setFetchEndTime(long fetchEndTime) {

        this.fetchEndTime = fetchEndTime;
    }

    /**
     * Passes the current field values positionally to the ImageLoadStats constructor, so this
     * argument list must follow that constructor's parameter order. Many neighbouring arguments
     * are longs, so a swapped pair would still compile but label times wrongly. The fields that
     * reset keeps (uri, sourceInfo, cacheChoice, scheduleTime, cancelTime) are passed as well.
     */
    public ImageLoadStats build() {

        return new ImageLoadStats(uri, callerName, imageRequest, callerContext,
                controllerListener, lowResRequest, highResRequest, multiRequests, submitTime, scheduleTime, startupTime, waitTime,
                readyTime, completeTime, cancelTime, firstResultTime, priorityLevel, requestId, prefetch, decodeRetry, retryLimit, throwable, finalState,
                lastUpdateTime, readTime, extraInfo, writeTime, imagePerfData,
                cacheTime, networkTime, backendTime, priority, fetchStartTime, fetchEndTime,
                queueStartTime, queueEndTime, displayStartTime, displayEndTime,
                imageStartTime, imageEndTime, drawStartTime, drawEndTime, decodeStartTime, decodeEndTime,
                sourceBytes, targetBytes, sourceInfo, retryCount, downloadedBytes, decodedBytes,
                originListener, httpStatistics, width, height, cacheChoice, roundingParams, visibilityCallback);
    }

    public void setFetchStartTime(long fetchStartTime) {

        this.fetchStartTime = fetchStartTime;
    }

    public void setCallerContext(@Nullable Object callerContext) {

        this.callerContext = callerContext;
    }

    public void setHeight(int height) {

        this.height = height;
    }

    public void setReadyTime(long readyTime) {

        this.readyTime = readyTime;
    }

    public void setWaitTime(long waitTime) {

        this.waitTime = waitTime;
    }

    public void setStartupTime(long startupTime) {

        this.startupTime = startupTime;
    }

    public void setUri(@Nullable String uri) {

        this.uri = uri;
    }

    public void setRequests(@Nullable ImageRequest lowResRequest, @Nullable ImageRequest highResRequest,
                            @Nullable ImageRequest[] multiRequests) {

        this.lowResRequest = lowResRequest;
        this.highResRequest = highResRequest;
        this.multiRequests = multiRequests;
    }

    public void setScheduleTime(long scheduleTime) {

        this.scheduleTime = scheduleTime;
    }

    public void setSubmitTime(long submitTime) {

        this.submitTime = submitTime;
    }

    public void setNetworkTime(long networkTime) {

        this.networkTime = networkTime;
    }

    public void setCacheTime(long cacheTime) {

        this.cacheTime = cacheTime;
    }

    public void setPriority(int priority) {

        this.priority = priority;
    }

    public void setQueueEndTime(long queueEndTime) {

        this.queueEndTime = queueEndTime;
    }

    public void setQueueStartTime(long queueStartTime) {

        this.queueStartTime = queueStartTime;
    }

    public void setBackendTime(long backendTime) {

        this.backendTime = backendTime;
    }

    public void setImagePerfData(DimensionsInfo imagePerfData) {

        this.imagePerfData = imagePerfData;
    }

    public void setDrawEndTime(long drawEndTime) {

        this.drawEndTime = drawEndTime;
    }

    public void setDrawStartTime(long drawStartTime) {

        this.drawStartTime = drawStartTime;
    }

    public void setImageEndTime(long imageEndTime) {

        this.imageEndTime = imageEndTime;
    }

    public void setRetryCount(int count) {

        this.retryCount = count;
    }

    public void setImageStartTime(long imageStartTime) {

        this.imageStartTime = imageStartTime;
    }

    /**
     * Creates the list on the first call and then appends; each call adds one entry, and
     * duplicates are kept.
     */
    public void addHttpStatistics(@Nonnull ImageHttpStatistics httpStatistics) {

        if (this.httpStatistics == null) {
            this.httpStatistics = new ArrayList<>();
        }

        this.httpStatistics.add(httpStatistics);
    }

    /**
     * A null cacheType leaves the current choice in place instead of clearing it.
     */
    public void setCacheChoice(@Nullable String cacheType) {

        if (cacheType == null) {
            return;
        }
        this.cacheChoice = cacheType;
    }

    @Nullable
    public AnimationMetrics getOriginListener() {

        return originListener;
    }

    public void setDecodedBytes(long decodedBytes) {

        this.decodedBytes = decodedBytes;
    }

    /**
     * Returns -1 if either end still holds the -1 sentinel, otherwise end minus start; for
     * example, a start of 1000 and an end of 1350 give 350. No other values are checked, so an end
     * earlier than the start gives a negative result.
     */
    public long getFetchDuration() {
        if (getFetchEndTime() == -1 || getFetchStartTime() == -1) {
            return -1;
        } else {
            return getFetchEndTime() - getFetchStartTime();
        }
    }

    public void setDownloadedBytes(long downloadedBytes) {

        this.downloadedBytes = downloadedBytes;
    }

    public long getFetchEndTime() {

        return fetchEndTime;
    }

    public void setWidth(int width) {

        this.width = width;
    }

    public long getFetchStartTime() {

        return fetchStartTime;
    }

    public void setDisplayEndTime(long displayEndTime) {

        this.displayEndTime = displayEndTime;
    }

    /**
     * Same rule as getFetchDuration, applied to the decode queue start and end.
     */
    public long getQueueDuration() {
        if (getQueueStartTime() == -1 || getQueueEndTime() == -1) {
            return -1;
        } else {
            return getQueueEndTime() - getQueueStartTime();
        }
    }

    public void setDisplayStartTime(long displayStartTime) {

        this.displayStartTime = displayStartTime;
    }

    public long getQueueEndTime() {

        return queueEndTime;
    }

    public void setThrowable(@Nullable Throwable throwable) {

        this.throwable = throwable;
    }

    public long getQueueStartTime() {

        return queueStartTime;
    }

    public void setVisibilityCallback(@Nullable com.facebook.fresco.ui.common.b_2.a_2 callback) {

        this.visibilityCallback = callback;
    }

    /**
     * Same -1 rule as the other duration getters, applied to the draw start and end.
     */
    public long getDrawDuration() {
        if (getDrawStartTime() == -1 || getDrawEndTime() == -1) {
            return -1;
        } else {
            return getDrawEndTime() - getDrawStartTime();
        }
    }

    public void setWriteTime(long writeTime) {

        this.writeTime = writeTime;
    }

    public long getDrawEndTime() {

        return drawEndTime;
    }

    public void setControllerListener(@Nullable ImageInfo listener) {

        this.controllerListener = listener;
    }

    public long getDrawStartTime() {

        return drawStartTime;
    }

    public void setDisplayState(int displayState) {

        this.displayState = displayState;
    }

    /**
     * Same -1 rule, applied to the overall load start and end.
     */
    public long getImageDuration() {
        if (getImageStartTime() == -1 || getImageEndTime() == -1) {
            return -1;
        } else {
            return getImageEndTime() - getImageStartTime();
        }
    }

    public void setPriorityLevel(int priorityLevel) {

        this.priorityLevel = priorityLevel;
    }

    public long getImageEndTime() {

        return imageEndTime;
    }

    public void setImageRequest(@Nullable ImageRequest imageRequest) {

        this.imageRequest = imageRequest;
    }

    public long getImageStartTime() {

        return imageStartTime;
    }

    public void setFirstResultTime(long firstResultTime) {

        this.firstResultTime = firstResultTime;
    }

    public long getDownloadedBytes() {

        return downloadedBytes;
    }

    public void setCompleteTime(long completeTime) {

        this.completeTime = completeTime;
    }

    public int getWidth() {

        return width;
    }

    public void setCancelTime(long cancelTime) {

        this.cancelTime = cancelTime;
    }

    /**
     * Same -1 rule; decode times may carry over from an earlier load when resetTimestamps skipped
     * them.
     */
    public long getDecodeDuration() {
        if (getDecodeStartTime() == -1 || getDecodeEndTime() == -1) {
            return -1;
        } else {
            return getDecodeEndTime() - getDecodeStartTime();
        }
    }

    public void setReadTime(long readTime) {

        this.readTime = readTime;
    }

    /**
     * Same -1 rule, applied to the view display start and end.
     */
    public long getDisplayDuration() {

        if (getDisplayStartTime() == -1 || getDisplayEndTime() == -1) {
            return -1;
        } else {
            return getDisplayEndTime() - getDisplayStartTime();
        }
    }

    public void setRetryLimit(int retryLimit) {

        this.retryLimit = retryLimit;
    }

    public long getDisplayEndTime() {

        return displayEndTime;
    }

    public void setDecodeRetry(int decodeRetry) {

        this.decodeRetry = decodeRetry;
    }

    public long getDisplayStartTime() {

        return displayStartTime;
    }

    public void setTargetBytes(long targetBytes) {

        this.targetBytes = targetBytes;
    }

    /**
     * Returns the callback typed as Object, so callers must cast it to use it.
     */
    @Nullable
    public Object getVisibilityCallback() {

        return visibilityCallback;
    }

    public void setSourceBytes(long sourceBytes) {

        this.sourceBytes = sourceBytes;
    }

    public int getDisplayState() {

        return displayState;
    }

    public void setPrefetch(boolean prefetch) {

        this.prefetch = prefetch;
    }

    public long getSourceBytes() {

        return sourceBytes;
    }

    public void setCallerName(@Nullable String callerName) {

        this.callerName = callerName;
    }

    public int getRetryCount() {

        return retryCount;
    }

    public void setRoundingParams(@Nullable RoundingParams roundingParams) {

        this.roundingParams = roundingParams;
    }

    public long getDecodeEndTime() {

        return decodeEndTime;
    }

    /**
     * The value goes to build() unchanged, and neither reset method clears it.
     */
    public void setSourceInfo(String sourceInfo) {

        this.sourceInfo = sourceInfo;
    }
}
