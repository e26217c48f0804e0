/*
 * Plays a media URL through a native video player, optionally routing HTTP sources through a local
 * caching proxy, and measures how fast that cache downloads. init creates the native player, then
 * prepareVideoCache rewrites the URL to the proxy URL, then prepare hands that URL to the native
 * side under mLock. The native player reports back through the IVideoPlayerCallback methods here,
 * and the proxy reports through the CacheListener and HttpListener methods. These methods record
 * progress, seek, metadata and speed snapshots in fields, then forward each event to mListener
 * when one is set. The flags isInitializing, isPlaying and isStopping gate prepare, retry and
 * stopPlay, and stopPlay detaches from the proxy and resets the cache fields so the next prepare
 * starts fresh.
 */
package com.kwai.incubation.videoengine.player;

import android.text.TextUtils;
import android.view.Surface;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.incubation.common.LogUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Acts both as the native player's callback target and as the proxy's cache and HTTP listener, so
 * one instance serves one playback at a time.
 */
public class SLVideoPlayer implements IVideoPlayerCallback, CacheListener, HttpListener {
    public static final String TAG = "SLVideoPlayer";

    // 缓存类型，启播/首帧显示/卡顿/播放出错
    public static final int CACHE_TYPE_START_PLAY = 0;
    public static final int CACHE_TYPE_FIRST_FRAME = 1;
    public static final int CACHE_TYPE_CARTON = 2;
    /**
     * Unlike the other three types, which return speeds saved when an event happened, this type
     * computes the speed live at the moment of the query.
     */
    public static final int CACHE_TYPE_PLAY_ERROR = 3;

    // 缓存下载速度错误类型码
    public static final int SPEED_TYPE_CACHE_COMPLETED = -1;         // 缓存已完成
    /**
     * Negative sentinels returned in place of a speed; calcCacheSpeed clamps real speeds to zero
     * or more, so they cannot collide with a measured value.
     */
    public static final int SPEED_TYPE_CACHE_NOT_STARTED = -2;       // 缓存未开始

    /**
     * Buffering status codes passed to showLoadingDialog; an incoming SEEKING_BUFFREING may be
     * refined into the HIT or UNHIT value before it is forwarded.
     */
    public static final int NORMAL_BUFFREING = 0;
    public static final int SEEKING_BUFFREING = 1;
    public static final int SEEKING_HIT_CACHE_BUFFREING = 2;
    public static final int SEEKING_UNHIT_CACHE_BUFFREING = 3;

    /**
     * Reported as the extra code of onInitialized when native init failed and the proxy had
     * reported an HTTP error beforehand.
     */
    public static final int VIDEO_CACHE_SERVER_ERROR = -2001;
    /**
     * setPreCachedSeconds accepts only values strictly above the minimum, and getPreCachedSeconds
     * falls back to the default otherwise.
     */
    public static final float DEFAULT_PRE_CACHE_SECONDS = 20.0f;
    public static final float DEFAULT_MIN_PRE_CACHE_SECONDS = 10.0f;

    /**
     * Volatile because retry and the isInitializing and isPlaying getters read these flags without
     * taking mLock.
     */
    public volatile boolean isInitializing = false;
    public volatile boolean isStopping = false;
    public volatile boolean isPlaying = false;
    public NativeVideoPlayer mNativeVideoPlayer = new NativeVideoPlayer();
    /**
     * Passed as the first argument of create when init builds the native player.
     */
    public int mVideoPlayerType = 0;
    /**
     * Serializes create, prepare, surface, render, play, pause, mute and stop calls into the
     * native player.
     */
    public ReentrantLock mLock = new ReentrantLock();
    public OnInitializedCallback initializedCallback;
    public OnStoppedCallback mStoppedCallback;
    public IVideoPlayerCallback mListener = null;
    public HttpProxyCacheServer mProxy = null;
    public boolean mVideoCacheEnabled = true;
    public String mVideoUrl; // 原url
    /**
     * Starts out equal to mVideoUrl and differs only when the proxy rewrote it; isUseProxyCache
     * relies on that.
     */
    public String mProxyVideoUrl; // 本地代理url
    /**
     * Latest values reported by the proxy through onCacheAvailable; showLoadingDialog compares a
     * seek offset against the byte count.
     */
    public int mCachedAvailablePercent = 0;
    public long mCachedAvailableBytes = 0;
    /**
     * Set when the proxy already holds the whole file; the percent getters then report 100 and
     * read offsets are no longer pushed to the proxy.
     */
    public boolean mIsCachedFile = false;
    /**
     * Holds the last proxy HTTP error until onInitializedFromNative consumes it on a failed init.
     */
    public String mVideoCacheServerErrMsg = null;
    /**
     * Seconds of media ahead of the play position that the proxy is asked to keep cached.
     */
    public float mPreCachedSeconds = DEFAULT_PRE_CACHE_SECONDS;
    /**
     * Snapshot taken at the first onCacheAvailable of a playback; a start time of 0 means caching
     * has not started, and stopPlay resets it to 0.
     */
    public long mCacheStartTime = 0;
    public long mCacheStartLength = 0;
    public float mCacheStartPercent = 0;
    public boolean mFirstCacheAvailable = false;
    /**
     * Snapshot taken when a loading dialog is shown, so hideLoadingDialog can measure download
     * speed over the stall.
     */
    public long mLoadingStartTime = 0;
    public long mLoadingStartCacheLength = 0;
    public ScheduledExecutorService mScheduledExecutorService;
    /**
     * Speeds in kbps saved at real start, at first frame and at the end of the latest stall;
     * getCacheDownloadSpeed returns them.
     */
    public double mCacheSpeedStartPlay = 0;
    public double mCacheSpeedFirstFrame = 0;
    public double mCacheSpeedCarton = 0;
    /**
     * Filled by viewStreamMetaCallback; mDuration stays 0 until metadata arrives, which makes
     * getPreCachedProgress return 1.0.
     */
    public float mDuration;
    public int mWidth;
    public int mHeight;
    /**
     * -1 means no seek has been reported yet; showLoadingDialog refines seek buffering only when
     * the offset is 0 or more.
     */
    public long mSeekPositionMs = -1;
    public long mSeekPositionOffset = -1;

    static {
        // Loads the native libraries once when the class is loaded, before any native player
        // method can run.
        AudioEngineInstance.loadLibrariesOnce();
    }

    public SLVideoPlayer() {

    }

    public void create(int outputChannelNum, boolean useVolumeDetection, boolean isDevices4K) {
        mLock.lock();
        try {
            // Builds the native player instance that the later listener, prepare and control calls
            // act on.
            mNativeVideoPlayer.create(outputChannelNum, useVolumeDetection, isDevices4K);
        } finally {
            mLock.unlock();
        }
    }


    public void setUseMediaCodec(boolean useMediaCodec) {
        mNativeVideoPlayer.setUseMediaCodec(useMediaCodec);
    }

    public void init(final String url, long startTime, int[] filterIndex, int decodeNum, boolean isLoop,
                     float displayWidth, float displayHeight, boolean isHDRPlayer, boolean useHardDecode,
                     boolean useAout, final OnInitializedCallback callback) {
        // Convenience overload that turns off HDR10 and external rendering, uses 1.0 for
        // codecStaticInfo and exRenderTime, and does not keep the last frame.
        init(url, startTime, filterIndex, decodeNum, isLoop, displayWidth, displayHeight,
                isHDRPlayer, useHardDecode, false, 1.0f, false, 1.0f, useAout, callback);
    }

    public void init(final String url, long startTime, int[] filterIndex, int decodeNum, boolean isLoop,
                     float displayWidth, float displayHeight, boolean isHDRPlayer, boolean useHardDecode,
                     boolean isHDR10Mode, float codecStaticInfo, boolean isExternalRender,
                     float exRenderTime, boolean useAout, OnInitializedCallback callback) {
        // Order matters: prepareVideoCache must run before prepare, because it sets
        // mProxyVideoUrl, which is the URL actually passed to the native player.
        create(mVideoPlayerType, isHDRPlayer, useHardDecode);
        prepareVideoCache(url);
        prepare(mProxyVideoUrl, startTime, filterIndex, decodeNum,
                isLoop, displayWidth, displayHeight, isHDR10Mode, codecStaticInfo, isExternalRender,
                exRenderTime, useAout, false, callback);
    }

    public void prepare(String url, long startMs, int[] filters, int filterCount, boolean loop,
                        float width, float height, boolean isHDR10Mode, float codecStaticInfo,
                        boolean isExternalRender, float exRenderTime, boolean hasAudio,
                        boolean keepLastFrame, OnInitializedCallback initializedCallback) {
        mLock.lock();
        try {
            // Returns silently while an init is in flight or playback is running, so the given
            // callback is not called in that case.
            if (isInitializing || isPlaying) {
                return;
            }
            isInitializing = true;
            // Clears a stop left over from an earlier playback; otherwise onInitializedFromNative
            // would report this new init as a client cancel.
            isStopping = false;
            this.initializedCallback = initializedCallback;
            // Registered before the native prepare so the init result and later events reach this
            // object.
            mNativeVideoPlayer.setListener(this);
            // filters.length is passed as the filter count, and filterCount travels as a separate
            // argument.
            mNativeVideoPlayer.prepare(url, startMs, filters, filters.length, filterCount, loop, width, height,
                    isHDR10Mode, codecStaticInfo, isExternalRender, exRenderTime, hasAudio, keepLastFrame);
        } finally {
            mLock.unlock();
        }
    }

    public void retry(String url, long startMs, int[] filterIndex, int decodeNum, boolean isLoop, float displayWidth,
                      float displayHeight, boolean isHDR10Mode, float codecStaticInfo, boolean isExternalRender,
                      float exRenderTime, boolean useAout, OnInitializedCallback callback) {

        LogUtils.i(TAG, "ELPlayerController init isPlaying : " + isPlaying);

        // Uses the same guard as prepare but without mLock, and leaves isStopping unchanged, so a
        // retry issued after stopPlay reports its result as CLINET_CANCEL.
        if (isInitializing || isPlaying) {
            return;
        }
        isInitializing = true;
        this.initializedCallback = callback;

        mNativeVideoPlayer.retry(url, startMs, filterIndex,
                filterIndex.length, decodeNum, isLoop, displayWidth, displayHeight, isHDR10Mode, codecStaticInfo,
                isExternalRender, exRenderTime, useAout);
    }

    /***********************缓存 BEGIN*****************************/
    public void enableVideoCache(boolean enable) {
        // Takes effect at the next prepareVideoCache; a proxy that is already attached is not
        // detached here.
        mVideoCacheEnabled = enable;
    }

    public void prepareVideoCache(String url) {
        if (mVideoCacheEnabled) {
            // Fetches the shared proxy instance only when caching is enabled; both URL fields are
            // reset below so a non-proxied URL plays directly.
            mProxy = VideoCacheServerInstance.getProxy();
        }
        mVideoCacheServerErrMsg = null;
        mVideoUrl = url;
        mProxyVideoUrl = url;

        // Only URLs starting with "http" (http or https) go through the proxy; local paths keep
        // the original URL.
        if (null != mProxy && mVideoCacheEnabled && url.startsWith("http")) {
            mProxy.setHttpListener(this);
            mProxy.registerCacheListener(this, url);
            mProxyVideoUrl = mProxy.getProxyUrl(url);
            // A fully cached URL is flagged so the seek and read-offset paths skip the proxy and
            // the percent getters report 100.
            if (mProxy.isCached(url)) {
                mIsCachedFile = true;
            }
        }
        LogUtils.d(TAG, "mProxyVideoUrl : " + mProxyVideoUrl);
    }

    public void setPreCachedSeconds(float seconds) {
        // Strictly greater: 10 is rejected, while 10.5 is accepted; on rejection the previous
        // value is kept and only an error is logged.
        if (seconds > DEFAULT_MIN_PRE_CACHE_SECONDS) {
            mPreCachedSeconds = seconds;
            LogUtils.d(TAG, "setPreCachedSeconds: " + seconds);
        } else {
            LogUtils.e(TAG, "setPreCachedSeconds failed! seconds: " + seconds + "s<" +
                    DEFAULT_MIN_PRE_CACHE_SECONDS + "s!");
        }
    }

    public float getPreCachedSeconds() {
        // Guards against the public field being set directly; for example, a value of 5 reads back
        // as the default 20.
        return mPreCachedSeconds > DEFAULT_MIN_PRE_CACHE_SECONDS ? mPreCachedSeconds :
                DEFAULT_PRE_CACHE_SECONDS;
    }

    public String getCachedFileUrl() {
        // Returns an empty string when there is no proxy or no URL yet.
        return (mProxy != null && !TextUtils.isEmpty(mVideoUrl)) ? mProxy.getCacheFile(mVideoUrl).getAbsolutePath() : "";
    }

    public boolean getVideoCacheEnabled() {
        return mVideoCacheEnabled;
    }

    public boolean isResponseUseCache() {
        return null != mProxy && mProxy.isResponseUseCache(mVideoUrl);
    }

    public boolean isUseProxyCache() {
        // Needs prepareVideoCache to have run first, since equals is called on mProxyVideoUrl and
        // would throw NullPointerException on null.
        return !mProxyVideoUrl.equals(mVideoUrl);
    }

    public boolean isCachedFile() {
        return mIsCachedFile;
    }

    public final void startTask() {
        // Stops any earlier task first, so repeated calls never leave two schedulers pushing
        // progress.
        stopTask();
        LogUtils.d(TAG, "ScheduledExecutorService startTask");
        mScheduledExecutorService = Executors.newScheduledThreadPool(8);
        // After 100 ms and then every 1000 ms, sends the proxy the fraction of the media that
        // should be cached, based on the current play position.
        mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (mProxy != null) {
                    mProxy.setPreCachedProgress(mVideoUrl, getPreCachedProgress());
                }
            }
        }, 100, 1000, TimeUnit.MILLISECONDS);
    }

    public final void stopTask() {
        LogUtils.d(TAG, "ScheduledExecutorService stopTask");
        try {
            if (mScheduledExecutorService != null) {
                mScheduledExecutorService.shutdown();
                // Gives a running task 1000 microseconds to finish, then shutdownNow interrupts
                // it.
                if (!mScheduledExecutorService.awaitTermination(1000, TimeUnit.MICROSECONDS)) {
                    mScheduledExecutorService.shutdownNow();
                }
                // Nulled so a second stopTask is a no-op and startTask creates a fresh scheduler.
                mScheduledExecutorService = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final float getPreCachedProgress() {
        float duration = getDuration();
        if (duration > 0) {
            // Example: a position of 30, a window of 20 and a duration of 100 give 0.5; near the
            // end the value can exceed 1, for example (90+20)/100 = 1.1.
            return (getPlayProgress() + getPreCachedSeconds()) / duration;
        } else {
            // Before metadata arrives the duration is 0, so the whole file is requested.
            return 1.0f;
        }
    }

    public final boolean isCacheStarted() {
        // Becomes nonzero at the first onCacheAvailable of a playback.
        return 0 != mCacheStartTime;
    }

    public final boolean isCacheCompleted() {
        return mProxy != null && mProxy.isCached(mVideoUrl);
    }

    public final long getCachedLength() {
        return (mProxy != null && !TextUtils.isEmpty(mVideoUrl)) ? mProxy.getCacheLength(mVideoUrl) : 0;
    }

    public float getCacheStartPercent() {
        return isCachedFile() ? 100 : mCacheStartPercent;
    }

    public float getCachedAvailablePercent() {
        return isCachedFile() ? 100 : mCachedAvailablePercent;
    }

    public long getSourceLength() {
        // A completed cache reports the size of the file on disk, an incomplete one the source
        // length known to the proxy, and 0 is returned without a proxy or URL.
        return (mProxy != null && !TextUtils.isEmpty(mVideoUrl)) ? (isCacheCompleted() ? mProxy.getCacheFile(mVideoUrl).length() :
                mProxy.getSourceLength(mVideoUrl)) : 0;
    }

    public final double calcCacheSpeed(long startTime, long startLength) {
        long costTime = System.currentTimeMillis() - startTime;
        long cacheLength = getCachedLength() - startLength;
        // Bytes times 8 divided by milliseconds gives kilobits per second: 250000 bytes in 1000 ms
        // gives 2000 kbps. A zero or negative elapsed time gives 0, a shrinking cache is clamped
        // to 0, and a start time of 0 spans the whole epoch, which gives a speed near 0.
        double speedKbps = costTime > 0 ? Math.max(cacheLength * 8.0f / costTime, 0) : 0;
        return speedKbps;
    }

    /**
     * 获取缓存平均下载速度
     * @param type 指定获取哪个缓存过程的下载速度：启播 or 首帧显示（启播到首帧显示）
     * @return 下载速度，单位kbps
     */
    public double getCacheDownloadSpeed(int type) {
        double speedKbps = 0;
        // Completion is checked first, so a finished cache reports -1 even when speeds were
        // recorded; a type outside the four constants leaves 0.
        if (isCacheCompleted()) {
            speedKbps = SPEED_TYPE_CACHE_COMPLETED;
        } else if (!isCacheStarted()) {
            speedKbps = SPEED_TYPE_CACHE_NOT_STARTED;
        } else if (type == CACHE_TYPE_START_PLAY) {
            speedKbps = mCacheSpeedStartPlay;
        } else if (type == CACHE_TYPE_FIRST_FRAME) {
            speedKbps = mCacheSpeedFirstFrame;
        } else if (type == CACHE_TYPE_CARTON) {
            speedKbps = mCacheSpeedCarton;
        } else if (type == CACHE_TYPE_PLAY_ERROR) {
            speedKbps = calcCacheSpeed(mCacheStartTime, mCacheStartLength);
        }

        LogUtils.d(TAG, "xcache getCacheDownloadSpeed type:" + type + ", speedKbps:" + speedKbps);

        return speedKbps;
    }

    /* 播放回调 */
    // seek回调，跳转到拖动后的位置
    @Override
    public void onSeek(long positionMs, long offset) {
        LogUtils.d(TAG, "onSeek... positionMs: " + positionMs + ", offset: " + offset);
        // Saved so showLoadingDialog can decide whether the seek target is already cached.
        mSeekPositionMs = positionMs;
        mSeekPositionOffset = offset;
        if (mListener != null) {
            mListener.onSeek(positionMs, offset);
        }
        // seek时设置readOffset
        if (mProxy != null && mVideoCacheEnabled && !mIsCachedFile) {
            mProxy.setReadOffset(mVideoUrl, offset);
        }
    }

    // 当前播放位置回调
    @Override
    public void onReadPosition(long positionMs, long offset) {
        LogUtils.d(TAG, "onReadPosition... readPosMs: " + positionMs + ", readOffset: " + offset);
        // Exceptions from the proxy are caught here so a position report cannot propagate back
        // into the native caller.
        try {
            if (mProxy != null && mVideoCacheEnabled && !mIsCachedFile) {
                mProxy.setReadOffset(mVideoUrl, offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable, long availableBytes) {
        float position = getPlayProgress();
        // Cached media length in duration units, computed only for the log: a duration of 120 with
        // 25 percent gives 30.
        float cache = getDuration() * percentsAvailable / 100;
        String msg = "onCacheAvailable: percentsAvailable: " + percentsAvailable +
                ", position: " + position + ", cache: " + cache + ", duration: " + getDuration();
        LogUtils.v(TAG, msg);

        mCachedAvailablePercent = percentsAvailable;
        mCachedAvailableBytes = availableBytes;

        // The first callback of each playback sets the baseline for every later speed measurement;
        // stopPlay clears the flag.
        if (!mFirstCacheAvailable) {
            mFirstCacheAvailable = true;
            mCacheStartTime = System.currentTimeMillis();
            mCacheStartLength = mCachedAvailableBytes;
            mCacheStartPercent = percentsAvailable;
        }

        if (mListener != null) {
            // Forwards through the listener's three-argument overload, so listeners do not receive
            // the byte count.
            mListener.onCacheAvailable(file, url, percentsAvailable);
        }
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
    }

    /*************************缓存 END****************************/

    @Override
    public void onInitializedFromNative(int status) {
        // Cleared before the callback so isInitializing() already reads false inside it.
        isInitializing = false;
        if (null != initializedCallback) {
            OnInitializedCallback.OnInitialStatus code;
            String desc;
            int errCode = 0;
            if (status == 0) {
                code = OnInitializedCallback.OnInitialStatus.CONNECT_SUCESS;
            } else {
                code = OnInitializedCallback.OnInitialStatus.CONNECT_FAILED;
            }

            // A stop that arrives during init overrides both success and failure.
            if (isStopping) {
                // 停止过程中的回调视为客户端取消
                code = OnInitializedCallback.OnInitialStatus.CLINET_CANCEL;
            }
            // The proxy's message is attached only to a failed init and is cleared once it has
            // been reported.
            if (null != mVideoCacheServerErrMsg && code == OnInitializedCallback.OnInitialStatus.CONNECT_FAILED) {
                errCode = VIDEO_CACHE_SERVER_ERROR;
                desc = mVideoCacheServerErrMsg;
                mVideoCacheServerErrMsg = null;
            } else {
                desc = "no description";
            }

            initializedCallback.onInitialized(code, status, errCode, desc);
            LogUtils.d(TAG, "onInitializedFromNative, status: " + code +
                    ", initCode: " + status + ", extraCode: " + errCode + ", extraMsg: " + desc);
        }
    }

    @Override
    public void onCompletion() {
        LogUtils.d(TAG, "onCompletion...");
        if (mListener != null) {
            mListener.onCompletion();
        }
    }

    @Override
    public void realStartPlay() {
        // Measures the speed from the first cache availability up to real start, and marks
        // playback as running.
        mCacheSpeedStartPlay = calcCacheSpeed(mCacheStartTime, mCacheStartLength);
        isPlaying = true;
        LogUtils.d(TAG, "xcache realStartPlay... mCacheSpeedStartPlay:" + mCacheSpeedStartPlay);
        if (mListener != null) {
            mListener.realStartPlay();
        }
    }

    @Override
    public void onError(String err) {
        // Stored rather than forwarded; it surfaces only if native init then fails.
        mVideoCacheServerErrMsg = err;
        LogUtils.d(TAG, "onError, errMsg: " + err);
    }

    @Override
    public void firstFrameDisplayed() {
        mCacheSpeedFirstFrame = calcCacheSpeed(mCacheStartTime, mCacheStartLength);
        LogUtils.d(TAG, "xcache firstFrameDisplayed... mCacheSpeedFirstFrame:" + mCacheSpeedFirstFrame);
        if (mListener != null) {
            mListener.firstFrameDisplayed();
        }
    }

    @Override
    public void showLoadingDialog(int status) {
        int newStatus = status;

        // Example: with a seek offset of 5000000 and 3000000 bytes cached, a partly cached file
        // gives 3 (UNHIT), while an offset of 2000000 gives 2 (HIT).
        if (status == SEEKING_BUFFREING
                && null != mProxy && mVideoCacheEnabled && mSeekPositionOffset >= 0) {
            if (mSeekPositionOffset > mCachedAvailableBytes  // seek的目标位置>当前缓存
                    && !mIsCachedFile) {
                newStatus = SEEKING_UNHIT_CACHE_BUFFREING;
            } else {
                newStatus = SEEKING_HIT_CACHE_BUFFREING;
            }
        }

        // Baseline for the stall speed that hideLoadingDialog computes.
        mLoadingStartTime = System.currentTimeMillis();
        mLoadingStartCacheLength = getCachedLength();
        LogUtils.d(TAG, "showLoadingDialog... status: " + status + ", newStatus: " + newStatus);
        if (mListener != null) {
            mListener.showLoadingDialog(newStatus);
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Overwritten on each stall, so CACHE_TYPE_CARTON returns the latest one.
        mCacheSpeedCarton = calcCacheSpeed(mLoadingStartTime, mLoadingStartCacheLength);
        LogUtils.d(TAG, "xcache hideLoadingDialog... mCacheSpeedCarton:" + mCacheSpeedCarton);

        if (mListener != null) {
            mListener.hideLoadingDialog();
        }
    }

    @Override
    public void videoDecodeException() {
        LogUtils.d(TAG, "videoDecodeException...");
        if (mListener != null) {
            mListener.videoDecodeException();
        }
    }

    @Override
    public boolean initAudioRenderCallback(int samplerate, int channelCount, int bytesPerSample) {
        if (mListener != null) {
            return mListener.initAudioRenderCallback(samplerate, channelCount, bytesPerSample);
        }
        // Reports false when no listener is set.
        return false;
    }

    @Override
    public void viewStreamMetaCallback(int width, int height, float duration) {
        LogUtils.d(TAG, "width is : " + width + ";height is : " + height + ";duration is : " + duration);
        mWidth = width;
        mHeight = height;
        mDuration = duration;
        if (mListener != null) {
            mListener.viewStreamMetaCallback(width, height, duration);
        }
        // Sends the proxy an initial cache target as a fraction of the duration: 20 seconds of a
        // 200-second video gives 0.1.
        if (duration > 0 && mPreCachedSeconds > 0
                    && mProxy != null && mVideoCacheEnabled && !mIsCachedFile) {
            mProxy.setPreCachedProgress(mVideoUrl, mPreCachedSeconds / duration);
        }
    }

    @Override
    public void statisticsCallbackFromNative(long release_ts, float bitrate_avg, float source_bitrate_avg, float crf_avg, int fps_avg, float avg_qp, List<Double> vmaf_score33, List<Double> vmaf_score66, List<Double> vmaf_score100) {
        // The stop callback set by stopPlay receives the statistics before the listener does.
        if (mStoppedCallback != null) {
            mStoppedCallback.getstaticsData(release_ts, bitrate_avg, source_bitrate_avg, crf_avg, fps_avg, avg_qp, vmaf_score33, vmaf_score66, vmaf_score100);
        }
        if (mListener != null) {
            mListener.statisticsCallbackFromNative(release_ts, bitrate_avg, source_bitrate_avg, crf_avg, fps_avg, avg_qp, vmaf_score33, vmaf_score66, vmaf_score100);
        }
    }

    /* 渲染相关 */
    public void onSurfaceCreated(Surface surface, int width, int height) {
        LogUtils.d(TAG, "onSurfaceCreated, width: " + width + ", height: " + height);
        mLock.lock();
        try {
            // Surface lifecycle calls take mLock so they cannot interleave with prepare, stop or
            // rendering on the native side.
            mNativeVideoPlayer.onSurfaceCreated(surface, width, height);
        } finally {
            mLock.unlock();
        }
    }

    public void onSurfaceChanged(Surface surface, int width, int height) {
        LogUtils.d(TAG, "onSurfaceChanged, width: " + width + ", height: " + height);
        mLock.lock();
        try {
            mNativeVideoPlayer.onSurfaceChanged(surface, width, height);
        } finally {
            mLock.unlock();
        }
    }

    public void onSurfaceDestroyed(Surface surface) {
        LogUtils.d(TAG, "onSurfaceDestroyed");
        mLock.lock();
        try {
            mNativeVideoPlayer.onSurfaceDestroyed(surface);
        } finally {
            mLock.unlock();
        }
    }

    public int fillRenderBuffer(byte[] videoRefreshTime, int offset) {
        LogUtils.d(TAG, "enter fillRenderBuffer");
        mLock.lock();
        int result;
        try {
            // The result is read inside the lock and returned after the lock is released.
            result = mNativeVideoPlayer.fillRenderBuffer(videoRefreshTime, offset);
        } finally {
            mLock.unlock();
        }
        LogUtils.d(TAG, "leave fillRenderBuffer");
        return result;
    }

    public void pause() {
        LogUtils.d(TAG, "enter pause isPlaying : " + isPlaying);

        mLock.lock();
        try {
            mNativeVideoPlayer.pause();
            // Updated under the lock together with the native call, so prepare's guard sees a
            // consistent state.
            isPlaying = false;
        } finally {
            mLock.unlock();
        }

        LogUtils.d(TAG, "leave pause isPlaying : " + isPlaying);
    }

    /* 播放控制 */
    public void mute(boolean mute) {
        LogUtils.d(TAG, "enter mute:  " + mute);
        mLock.lock();
        try {
            mNativeVideoPlayer.mute(mute);
        } finally {
            mLock.unlock();
        }
    }

    public void play() {
        LogUtils.d(TAG, "enter play isPlaying : " + isPlaying);

        mLock.lock();
        try {
            mNativeVideoPlayer.play();
            // Also lets prepare's guard reject a new prepare until pause or stopPlay clears the
            // flag.
            isPlaying = true;
        } finally {
            mLock.unlock();
        }

        LogUtils.d(TAG, "leave play isPlaying : " + isPlaying);
    }

    public void seekToPosition(float position) {
       mNativeVideoPlayer.seekToPosition(position);
    }

    public void stopPlay(OnStoppedCallback stopCallback) {
        LogUtils.d(TAG, "enter stopPlay isPlaying : " + isPlaying);
        mLock.lock();
        try {
            // A second stopPlay while isStopping is still true does nothing, including not calling
            // the new callback; only prepare resets the flag.
            if (!isStopping) {
                this.mStoppedCallback = stopCallback;
                mNativeVideoPlayer.stop();
                isStopping = true;
                isInitializing = false;
                isPlaying = false;
                if (mStoppedCallback != null) {
                    // Called synchronously, after the native stop and while mLock is still held.
                    mStoppedCallback.onStopped();
                }

                // 释放缓存资源
                if (mProxy != null) {
                    // Detaches this object from the shared proxy and closes the client for this
                    // URL, so later proxy events no longer reach this player.
                    mProxy.setHttpListener(null);
                    mProxy.unregisterCacheListener(this);
                    mProxy.shutdownClient(mVideoUrl);
                    mCachedAvailablePercent = 0;
                }
                // 清理全局变量
                mIsCachedFile = false;
                mVideoCacheServerErrMsg = null;
                mFirstCacheAvailable = false;
                mCacheStartTime = 0;
            }
        } finally {
            mLock.unlock();
        }
        LogUtils.d(TAG, "leave stopPlay isPlaying : " + isPlaying);
    }

    // amix
    public float getHeadroomVolume() {
        return mNativeVideoPlayer.getHeadroomVolume();
    }

    public void setHeadroomVolume(float volume) {
        mNativeVideoPlayer.setHeadroomVolume(volume);
    }

    public float getPlayerVolume() {
        return mNativeVideoPlayer.getPlayerVolume();
    }

    public void setPlayerVolume(float volume) {
        mNativeVideoPlayer.setPlayerVolume(volume);
    }

    /* 播放进度 */
    public float getBufferedProgress() {
        // Progress values come straight from the native player; getPlayProgress also drives
        // getPreCachedProgress.
        return mNativeVideoPlayer.getBufferedProgress();
    }

    public float getPlayProgress() {
        return mNativeVideoPlayer.getPlayProgress();
    }

    public float getDuration() {
        // Returns the duration cached from the metadata callback, not a native query, so it reads
        // 0 until metadata arrives.
        return mDuration;
    }

    public void resetRenderSize(int format, int left, int top, int width) {
        mNativeVideoPlayer.resetRenderSize(format, left, top, width);
    }

    /* 播放外部接口 */
    public boolean isInitializing() {
        return isInitializing;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setListener(IVideoPlayerCallback listener) {
        // Receives every forwarded callback; null is allowed and each forwarding site checks for
        // it.
        mListener = listener;
    }
}
