/*
 * Collects cloud-play session metrics into three MonitorStats records and hands them to a
 * MonitorListener: a per-period real-time record, a whole-session overall record and a reusable
 * event record. Callers feed raw samples through reportFrameStats, setPlayStartTime and
 * onQueueFinished, and lifecycle status codes through onStartFailed, which times the start, queue
 * and first-screen phases and emits events through logEvent. A Timer runs logRealTime about every
 * ten seconds, and each run averages and resets the sample accumulators, reports the period and
 * folds it into the overall sums. logOverall divides those sums once, from stopMonitor. init
 * should run before startMonitor, since it sets the context and clock offset that later steps
 * read.
 */
package com.kwai.zennorio.sdk.monitor;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kwai.zennorio.sdk.common.DisplayQuality;
import com.kwai.zennorio.sdk.model.KwaiInitParams;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.cloud.CgLogger;
import monitor.ICloudGameMonitor;
import zennorio.monitor.MonitorListener;
import zennorio.monitor.MonitorStats;
import cloudplay.CloudPlayCallback;
import com.google.gson.GsonBuilder;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Many methods first ask PatchProxy and, when it supplies a result or reports the call handled,
 * return that instead of running their own body; all accumulators are guarded by a lock on the
 * class object, which is shared by every instance.
 */
public class ZennoRioMonitor implements ICloudGameMonitor {

    public static final String PORTRAIT = "portrait";
    public static final String LANDSCAPE = "landscape";
    public static final String LOG_TAG = "KwaiZennoRioMonitor";
    /**
     * Period of the real-time log timer in milliseconds; with INITIAL_DELAY_MS of 1, the first
     * report is taken almost at once after startMonitor.
     */
    public static final long PERIOD_MS = 9999L;
    public static final long INITIAL_DELAY_MS = 1L;
    /**
     * Written into averages and maxima when a period had no samples; aggregateRealTime also puts
     * it in uploadIndex to mark an empty period, so that period is not folded into the overall
     * stats.
     */
    public static final int NO_VALUE = -1;

    /**
     * Network helper created lazily by startMonitor and stopped by stopMonitor.
     */
    @Nullable
    public KwaiZennoRioNetwork mNetwork;
    /**
     * Stored by setStatusCallback and handed to the network helper only when startMonitor runs, so
     * it must be set before that call to take effect.
     */
    @Nullable
    public CloudPlayCallback mNetworkListener;
    @Nullable
    public MonitorListener mReporter;

    /**
     * Per-period record, rebuilt by aggregateRealTime on each timer tick.
     */
    public final MonitorStats mRealTimeStats = new MonitorStats();
    /**
     * Whole-session record: during play its average fields hold sums of period averages, and only
     * aggregateOverall turns them into averages.
     */
    public final MonitorStats mOverallStats = new MonitorStats();
    /**
     * Scratch record for logEvent; fields such as firstScreenTime are set just before one event
     * and reset to NO_VALUE after it, so they appear on that event only.
     */
    public final MonitorStats mEventStats = new MonitorStats();
    /**
     * Read once at construction; it gates error logging in logRealTime.
     */
    public final boolean debug = CgLogger.isReady();

    /**
     * Per-period accumulators filled by reportFrameStats and cleared by aggregateRealTime, both
     * under the class lock; mMinFps starts at Integer.MAX_VALUE so that the first sample always
     * becomes the minimum.
     */
    public int mFrameCount = 0;
    public int mSumFps = 0;
    /**
     * Number of real-time periods that had frame samples; aggregateOverall uses it as its divisor.
     */
    public long mStatsCount = 0;
    public int mMinFps = Integer.MAX_VALUE;
    public int mSumLatency = 0;
    public int mMaxLatency = 0;
    public int mSumJitter = 0;
    public int mMaxJitter = 0;
    public int mSumRtt = 0;
    public int mMaxRtt = 0;
    public int mSumLoss = 0;
    public int mMaxLoss = 0;
    public int mSumBitrate = 0;
    public int mMaxBitrate = 0;
    public int mSumDecode = 0;
    public int mMaxDecode = 0;
    public int mSumRender = 0;
    public int mMaxRender = 0;
    public int mStutterCount = 0;

    /**
     * Accumulate the values passed to setPlayStartTime; they are reported as the period's
     * networkTraffic average and maximum.
     */
    public long mSumCostMs = 0;
    public long mMaxCostMs = 0;
    public long mCostSampleCount = 0;

    /**
     * Keep the last values from reportFrameStats' final two parameters; they are not summed.
     */
    public int mLastStatA = 0;
    public int mLastStatB = 0;


    /**
     * mFirstScreenShown turns true once status 2001 is handled; it decides whether play time is
     * filled in and whether start errors are filed as start failures or in-play failures.
     */
    public volatile boolean mFirstScreenShown = false;
    /**
     * Timestamps taken from currentTimeMs; elapsedSince must only be given values from this same
     * clock.
     */
    public volatile long mStartTimeMs = 0L;
    public volatile long mResourceTimeMs = 0L;
    public volatile long mFirstScreenTimeMs = 0L;
    public volatile long mPauseStartMs = 0L;
    public volatile long mPauseTotalMs = 0L;
    /**
     * Counts status 2007 callbacks in the current period, and aggregateRealTime reports it as
     * connectLostCount; mRetryCount counts 2008 callbacks and is reported as reconnectCount.
     */
    public long mQueueTotalMs = 0L;
    public long mRetryCount = 0L;
    /**
     * mQueueNotStarted turns false at status 2002; mMallocDone turns true at 2002 or 2012 and
     * blocks the 2012 branch after that.
     */
    public volatile boolean mQueueNotStarted = true;
    public volatile boolean mMallocDone = false;
    public long mQueueStartMs = 0L;
    /**
     * Times from SystemClock.elapsedRealtime, with -1 meaning not yet set; logEvent subtracts them
     * from elapsedRealtime, so they must not be mixed with currentTimeMs values.
     */
    public long mInitTimeMs = -1L;
    public long mInitSuccessTimeMs = -1L;
    public long mFirstFrameTimestampMs = -1L;

    /**
     * Named Timer thread that runs mLogTimerTask; once stopMonitor cancels it, java.util.Timer
     * refuses new schedules, so this instance cannot restart periodic logging.
     */
    public final Timer mLogTimer = new Timer("LogTimerForMonitor");
    /**
     * Catches every exception, because an exception escaping a TimerTask ends the Timer thread and
     * all of its later runs.
     */
    public final TimerTask mLogTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            try {
                logRealTime();
            } catch (Exception e) {
                onError(1000, 1000, "KwaiZennoRioMonitor" + "logTimerTask realTimeLogFunc()" + e.getMessage());
                CgLogger.error(LOG_TAG, "logTimerTask realTimeLogFunc()", e);
            }
        }
    };

    /**
     * Set only by init; read by startMonitor and resolveAppName.
     */
    public Context context = null;
    /**
     * Set before the overall aggregation runs, so a repeated logOverall does not divide the
     * overall sums a second time.
     */
    public volatile boolean mOverallLogged = false;
    /**
     * Prevents scheduling mLogTimerTask twice, which Timer rejects with IllegalStateException.
     */
    public boolean mTimerScheduled = false;

    /**
     * mStateChangeCount is incremented by onQueueFinished; together with mSumPerCount it gives the
     * display-change figures for each period.
     */
    public long mStateChangeCount = 0;
    public long mSumPerCount = 0;
    /**
     * Sequence number put in front of each event message and sent as the event count; it advances
     * after every logEvent.
     */
    public long mEventSeq = 0;
    /**
     * Running sum of phase durations (start to allocation or queue start, queue time, then
     * first-screen time), reported as click2ScreenTime.
     */
    public long mTotalCostMs = 0;
    /**
     * Offset from elapsedRealtime to a start time supplied by the server; -1 means unset, and
     * currentTimeMs then falls back to the wall clock.
     */
    public volatile long mTimeOffsetMs = -1L;

    /**
     * Upload indices 0, 1 and 2 tag the three records; the real-time index is later switched
     * between 0 and NO_VALUE.
     */
    public ZennoRioMonitor() {
        mRealTimeStats.uploadIndex = 0;
        mOverallStats.uploadIndex = 1;
        mEventStats.uploadIndex = 2;
    }

    /**
     * State callback registered in startMonitor; it passes the new type and subtype on to
     * updateNetwork.
     */
    private void onNetworkChanged(KwaiZennoRioNetwork.NetworkState state) {
        updateNetwork(state.type, state.subType);
    }

    /**
     * Builds a one-entry JSON object keyed by the decimal code, so 3 and "timeout" give
     * {"3":"timeout"}; a null key throws inside the try, is logged, and yields {}.
     */
    public static String statusToJson(final Integer key, final String value) {
        Object retObj = PatchProxy.applyTwoRefs(key, value, null, ZennoRioMonitor.class, "20");
        if (retObj != PatchProxyResult.class) {
            return (String) retObj;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key.toString(), value);
        } catch (Exception e) {
            CgLogger.error(LOG_TAG, "getJsonObjectFromStatusCode", e);
        }
        return jsonObject.toString();
    }


    /**
     * Only the real-time and overall records get the device model; event records do not.
     */
    public final void recordDeviceModel() {
        mRealTimeStats.phoneModel = android.os.Build.MODEL;
        mOverallStats.phoneModel = android.os.Build.MODEL;
    }

    /**
     * 计算计算耗时
     */
    public long elapsedSince(long startTimeMS) {
        // Works in currentTimeMs units, so startTimeMS must come from currentTimeMs; a start of
        // 5,000 and a current time of 7,250 give 2,250.
        if (PatchProxy.isSupport(ZennoRioMonitor.class)) {
            Object retObj = PatchProxy.applyOneRefs(startTimeMS, this, ZennoRioMonitor.class, "14");
            if (retObj != PatchProxyResult.class) {
                return ((Number) retObj).longValue();
            }
        }
        return currentTimeMs() - startTimeMS;
    }

    /**
     * 得到当前时间
     */
    public final long currentTimeMs() {
        Object retObj = PatchProxy.apply(null, this, ZennoRioMonitor.class, "13");
        if (retObj != PatchProxyResult.class) {
            return ((Number) retObj).longValue();
        }
        // With an offset set, the clock follows elapsedRealtime, which keeps counting through deep
        // sleep and ignores changes to the wall clock.
        if (mTimeOffsetMs != -1) {
            return SystemClock.elapsedRealtime() + mTimeOffsetMs;
        } else {
            return System.currentTimeMillis();
        }
    }

    public final void logEvent(String eventName, int errorCode, String eventMsg) {
        if (PatchProxy.isSupport(ZennoRioMonitor.class) && PatchProxy.applyVoidThreeRefs(eventName, errorCode, eventMsg, this, ZennoRioMonitor.class, "1")) {
            return;
        }
        // The elapsed-realtime base matches mInitTimeMs, mInitSuccessTimeMs and
        // mFirstFrameTimestampMs, so the three costs below are not affected by wall-clock changes.
        final long realTime = SystemClock.elapsedRealtime();
        mEventStats.statusCode = eventName;
        // The message becomes sequence, comma, text; for example, sequence 4 and "sdk init" give
        // "4,sdk init" once the reset below has emptied statusMsg.
        mEventStats.statusMsg += mEventSeq;
        mEventStats.statusMsg += ",";
        mEventStats.statusMsg += eventMsg;
        mEventStats.monitorPeriodStartTime = getCurrentTime();

        Gson gson = new GsonBuilder().create();
        KwaiZennoRioEventData eventData = new KwaiZennoRioEventData();
        eventData.mErrorCode = errorCode;
        eventData.mEventCnt = mEventSeq;

        // Each cost is filled only once its milestone is set; init at 10,000 and this event at
        // 12,500 give mFromInitTimeCost 2,500.
        if (mInitTimeMs != -1) {
            eventData.mFromInitTimeCost = realTime - mInitTimeMs;
        }
        if (mInitSuccessTimeMs != -1) {
            eventData.mFromInitSuccessTimeCost = realTime - mInitSuccessTimeMs;
        }
        if (mFirstFrameTimestampMs != -1) {
            eventData.mFromFirstScreenTimeCost = realTime - mFirstFrameTimestampMs;
        }
        String json = gson.toJson(eventData);
        if (mReporter != null) {
            mReporter.onEventLog(eventName, json, mEventStats);
        }
        // Clearing the code and message and advancing the sequence after the report keeps one
        // event's text from leaking into the next.
        synchronized (ZennoRioMonitor.class) {
            mEventStats.statusCode = "";
            mEventStats.statusMsg = "";
            mEventSeq++;
        }
    }

    /**
     * Sets the first-frame mark only once; onStartFailed also uses this field as the guard that
     * makes its 2001 branch run a single time.
     */
    public final void markFirstScreenTime() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "10")) {
            return;
        }
        if (mFirstFrameTimestampMs == -1) {
            mFirstFrameTimestampMs = SystemClock.elapsedRealtime();
        }
    }

    public void logOverall() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "25")) {
            return;
        }
        try {
            if (!mOverallLogged) {
                synchronized (ZennoRioMonitor.class) {
                    mOverallLogged = true;
                }
                // aggregateOverall divides in place, which is why the flag above must be set
                // first.
                aggregateOverall();
                if (mReporter != null) {
                    mReporter.onOverallLog(mOverallStats);
                }
            }
        } catch (Exception e) {
            CgLogger.error(LOG_TAG,"OverallLogFunc: ",e);
            // Failures become an event with code -1013, sent through onConnectLost and logEvent.
            onConnectLost("EVENT_DEFAULT_ERROR", -1013, getSessionInfo() + " OverallLogFunc Error" + e.getMessage());
        }
    }

    public void logRealTime() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "24")) {
            return;
        }
        try {
            aggregateRealTime();
            if (mReporter != null) {
                mReporter.onRealTimeLog(mRealTimeStats);
            }
            // Starts the next period's window only after the report, so the record just sent keeps
            // this period's start time.
            mRealTimeStats.monitorPeriodStartTime = getCurrentTime();
        } catch (Exception e) {
            if (debug) {
                CgLogger.error(LOG_TAG,"realTimeLogFunc: ",e);
            }
            // Failures become an event with code -1012.
            onConnectLost("EVENT_DEFAULT_ERROR", -1012, getSessionInfo() + " realTimeLogFunc Error" + e.getMessage());
        }
    }

    public final void reportFirstScreen() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "16")) {
            return;
        }
        // Measures from the resource time set at 2012 or 2013 up to now; adding it to mTotalCostMs
        // gives the click-to-screen total, so 800 ms of start, 1,200 ms of queue and 500 ms of
        // first screen give 2,500.
        mEventStats.firstScreenTime = elapsedSince(mResourceTimeMs);
        mEventStats.click2ScreenTime = (mTotalCostMs += mEventStats.firstScreenTime);
        // The event carries both times, and they are reset right after it so later events report
        // NO_VALUE.
        setDisplayInfo("EVENT_FIRST_FRAME", getSessionInfo() + ", firstScreen success");
        mEventStats.firstScreenTime = NO_VALUE;
        mEventStats.click2ScreenTime = NO_VALUE;
    }

    /**
     * Writes to all three records so every later report carries the current network, then logs a
     * network-change event.
     */
    public final void updateNetwork(String networkType, String subNetwork) {
        if (PatchProxy.applyVoidTwoRefs(networkType, subNetwork, this, ZennoRioMonitor.class, "17")) {
            return;
        }
        mRealTimeStats.networkType = networkType;
        mRealTimeStats.subNetworkType = subNetwork;
        mOverallStats.networkType = networkType;
        mOverallStats.subNetworkType = subNetwork;
        mEventStats.networkType = networkType;
        mEventStats.subNetworkType = subNetwork;
        setDisplayInfo("EVENT_NETWORK_CHANGE", getSessionInfo() + ",  network change to " + subNetwork);
    }

    public final void aggregateOverall() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "19")) {
            return;
        }
        // Turns sums of period averages into an average of period averages by integer division:
        // periods averaging 30 and 20 fps give 50 / 2 = 25, no matter how many frames each period
        // held.
        if (mStatsCount != 0) {
            mOverallStats.networkTrafficAvg /= mStatsCount;
            mOverallStats.freshRateAvg = (int) (mOverallStats.freshRateAvg / mStatsCount);
            mOverallStats.captureAvgTime = (int) (mOverallStats.captureAvgTime / mStatsCount);
            mOverallStats.encodeAvgTime = (int) (mOverallStats.encodeAvgTime / mStatsCount);
            mOverallStats.endToEndDelayAvg = (int) (mOverallStats.endToEndDelayAvg / mStatsCount);
            mOverallStats.lossRateAvg = (int) (mOverallStats.lossRateAvg / mStatsCount);
            mOverallStats.bitRateAvg = (int) (mOverallStats.bitRateAvg / mStatsCount);
            mOverallStats.decodeAvgTime = (int) (mOverallStats.decodeAvgTime / mStatsCount);
            mOverallStats.renderAvgTime = (int) (mOverallStats.renderAvgTime / mStatsCount);
        } else {
            mOverallStats.networkTrafficAvg = NO_VALUE;
            mOverallStats.freshRateAvg = NO_VALUE;
            mOverallStats.captureAvgTime = NO_VALUE;
            mOverallStats.encodeAvgTime = NO_VALUE;
            mOverallStats.endToEndDelayAvg = NO_VALUE;
            mOverallStats.lossRateAvg = NO_VALUE;
            mOverallStats.bitRateAvg = NO_VALUE;
            mOverallStats.decodeAvgTime = NO_VALUE;
            mOverallStats.renderAvgTime = NO_VALUE;
            mOverallStats.networkTrafficMax = NO_VALUE;
            mOverallStats.freshRateMin = Integer.MAX_VALUE;
            mOverallStats.captureMaxTime = NO_VALUE;
            mOverallStats.encodeMaxTime = NO_VALUE;
            mOverallStats.endToEndDelayMax = NO_VALUE;
            mOverallStats.lossRateMax = NO_VALUE;
            mOverallStats.bitRateMax = NO_VALUE;
            mOverallStats.decodeMaxTime = NO_VALUE;
            mOverallStats.renderMaxTime = NO_VALUE;
            mOverallStats.vrxRenderBlockCount = NO_VALUE;
            mOverallStats.arxRenderBlockCount = NO_VALUE;
        }
        // Divides the sum of per-period average delays by the total number of changes; averages of
        // 100 and 200 with counts of 1 and 3 give 300 / 4 = 75.
        if (mOverallStats.displayChangeCount != 0) {
            mOverallStats.displayChange2SuccessDelay /= mOverallStats.displayChangeCount;
        }
        mOverallStats.homeTime = mPauseTotalMs;
        // Play time is measured from the first-screen mark, so it stays unset if 2001 never
        // arrived.
        if (mFirstScreenShown) {
            mOverallStats.playEndTime = getCurrentTime();
            mOverallStats.playTotalTime = elapsedSince(mFirstScreenTimeMs);
        }
        mOverallStats.monitorPeriodEndTime = getCurrentTime();
        // Any recorded connection loss sets the overall code to 1001.
        if (mOverallStats.connectLostCount > 0) {
            mOverallStats.connectLostCode = 1001;
        }
    }

    public final void aggregateRealTime() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "18")) {
            return;
        }
        // Holding the class lock blocks reportFrameStats, so the snapshot and reset below see one
        // consistent set of samples.
        synchronized (ZennoRioMonitor.class) {
            // Maxima are copied as gathered, and several land under different stat names (for
            // example, mMaxBitrate goes into decodeMaxTime); the matching averages below follow
            // the same mapping.
            mRealTimeStats.reconnectCount = mRetryCount;
            mRealTimeStats.connectLostCount = mQueueTotalMs;
            mRealTimeStats.freshRateMin = mMinFps;
            mRealTimeStats.captureMaxTime = mMaxLatency;
            mRealTimeStats.encodeMaxTime = mMaxJitter;
            mRealTimeStats.endToEndDelayMax = mMaxRtt;
            mRealTimeStats.lossRateMax = mMaxLoss;
            mRealTimeStats.decodeMaxTime = mMaxBitrate;
            mRealTimeStats.renderMaxTime = mMaxDecode;
            mRealTimeStats.bitRateMax = mMaxRender;

            // Averages use integer division: fps samples of 30, 29 and 31 give a sum of 90, an
            // average of 30 and a minimum of 29.
            if (mFrameCount != 0) {
                mRealTimeStats.freshRateAvg = mSumFps / mFrameCount;
                mRealTimeStats.captureAvgTime = mSumLatency / mFrameCount;
                mRealTimeStats.encodeAvgTime = mSumJitter / mFrameCount;
                mRealTimeStats.endToEndDelayAvg = mSumRtt / mFrameCount;
                mRealTimeStats.lossRateAvg = mSumLoss / mFrameCount;
                mRealTimeStats.decodeAvgTime = mSumBitrate / mFrameCount;
                mRealTimeStats.renderAvgTime = mSumDecode / mFrameCount;
                mRealTimeStats.bitRateAvg = mSumRender / mFrameCount;
                mRealTimeStats.lossPacketAllCount = mFrameCount;
                mRealTimeStats.lossPacketExceptionCount = mStutterCount;
                // uploadIndex 0 marks a period with samples; the NO_VALUE set below marks an empty
                // period and stops the fold into the overall stats later in this method.
                mRealTimeStats.uploadIndex = 0;
                mOverallStats.monitorPeriodStartTime = getCurrentTime();

                mRealTimeStats.arxRenderBlockCount = mLastStatA;
                mRealTimeStats.vrxRenderBlockCount = mLastStatB;

            } else {
                mRealTimeStats.freshRateAvg = NO_VALUE;
                mRealTimeStats.captureAvgTime = NO_VALUE;
                mRealTimeStats.encodeAvgTime = NO_VALUE;
                mRealTimeStats.endToEndDelayAvg = NO_VALUE;
                mRealTimeStats.lossRateAvg = NO_VALUE;
                mRealTimeStats.decodeAvgTime = NO_VALUE;
                mRealTimeStats.renderAvgTime = NO_VALUE;
                mRealTimeStats.bitRateAvg = NO_VALUE;
                mRealTimeStats.lossPacketAllCount = NO_VALUE;
                mRealTimeStats.lossPacketExceptionCount = NO_VALUE;
                mRealTimeStats.freshRateMin = Integer.MAX_VALUE;
                mRealTimeStats.captureMaxTime = NO_VALUE;
                mRealTimeStats.encodeMaxTime = NO_VALUE;
                mRealTimeStats.endToEndDelayMax = NO_VALUE;
                mRealTimeStats.lossRateMax = NO_VALUE;
                mRealTimeStats.decodeMaxTime = NO_VALUE;
                mRealTimeStats.renderMaxTime = NO_VALUE;
                mRealTimeStats.bitRateMax = NO_VALUE;
                mRealTimeStats.uploadIndex = NO_VALUE;
                mRealTimeStats.vrxRenderBlockCount = NO_VALUE;
                mRealTimeStats.arxRenderBlockCount = NO_VALUE;
            }

            // Cost samples come from setPlayStartTime and are averaged separately, so a period can
            // have them without having any frames.
            if (mCostSampleCount != 0) {
                mRealTimeStats.networkTrafficAvg = mSumCostMs / mCostSampleCount;
                mRealTimeStats.networkTrafficMax = mMaxCostMs;
            } else {
                mRealTimeStats.networkTrafficAvg = NO_VALUE;
                mRealTimeStats.networkTrafficMax = NO_VALUE;
            }

            if (mStateChangeCount != 0) {
                mRealTimeStats.displayChangeCount = mStateChangeCount;
                mRealTimeStats.displayChange2SuccessDelay = mSumPerCount / mStateChangeCount;
            } else {
                mRealTimeStats.displayChangeCount = 0;
                mRealTimeStats.displayChange2SuccessDelay = 0;
            }
            // The nested lock on the same class object is reentrant; the reset starts the next
            // period from zero, with the minimum back at Integer.MAX_VALUE.
            synchronized (ZennoRioMonitor.class) {
                mSumFps = 0;
                mMinFps = Integer.MAX_VALUE;
                mMaxLatency = 0;
                mSumLatency = 0;
                mSumJitter = 0;
                mMaxJitter = 0;
                mSumRtt = 0;
                mMaxRtt = 0;
                mMaxLoss = 0;
                mSumLoss = 0;
                mMaxBitrate = 0;
                mSumBitrate = 0;
                mSumDecode = 0;
                mMaxDecode = 0;
                mSumRender = 0;
                mMaxRender = 0;
                mSumCostMs = 0;
                mMaxCostMs = 0;
                mCostSampleCount = 0;
                mQueueTotalMs = 0;
                mRetryCount = 0;
                mFrameCount = 0;
                mStateChangeCount = 0;
                mSumPerCount = 0;
                mStutterCount =0;
                mLastStatB = 0;
                mLastStatA = 0;
            }
        }
        // Adds the pause time up to now before homeTime is copied.
        onScreenChanged();
        mRealTimeStats.homeTime = mPauseTotalMs;
        mRealTimeStats.monitorPeriodEndTime = getCurrentTime();

        if (mFirstScreenShown) {
            mRealTimeStats.playEndTime = getCurrentTime();
            mRealTimeStats.playTotalTime = elapsedSince(mFirstScreenTimeMs);
        }

        // Empty periods are skipped so their NO_VALUE does not lower the sums; Math.max(0, …)
        // keeps a missing traffic average of -1 out of the sum when a period has frames but no
        // cost samples.
        if (mRealTimeStats.uploadIndex != NO_VALUE) {
            mOverallStats.networkTrafficAvg += Math.max(0L, mRealTimeStats.networkTrafficAvg);
            mOverallStats.networkTrafficMax = Math.max(mOverallStats.networkTrafficMax, mRealTimeStats.networkTrafficMax);
            mOverallStats.freshRateAvg += mRealTimeStats.freshRateAvg;
            mOverallStats.freshRateMin = Math.min(mOverallStats.freshRateMin, mRealTimeStats.freshRateMin);
            mOverallStats.captureAvgTime += mRealTimeStats.captureAvgTime;
            mOverallStats.captureMaxTime = Math.max(mOverallStats.captureMaxTime, mRealTimeStats.captureMaxTime);
            mOverallStats.encodeAvgTime += mRealTimeStats.encodeAvgTime;
            mOverallStats.encodeMaxTime = Math.max(mOverallStats.encodeMaxTime, mRealTimeStats.encodeMaxTime);
            mOverallStats.endToEndDelayAvg += mRealTimeStats.endToEndDelayAvg;
            mOverallStats.endToEndDelayMax = Math.max(mOverallStats.endToEndDelayMax, mRealTimeStats.endToEndDelayMax);
            mOverallStats.lossRateAvg += mRealTimeStats.lossRateAvg;
            mOverallStats.lossRateMax = Math.max(mOverallStats.lossRateMax, mRealTimeStats.lossRateMax);
            mOverallStats.bitRateAvg += mRealTimeStats.bitRateAvg;
            mOverallStats.bitRateMax = Math.max(mOverallStats.bitRateMax, mRealTimeStats.bitRateMax);
            mOverallStats.decodeAvgTime += mRealTimeStats.decodeAvgTime;
            mOverallStats.decodeMaxTime = Math.max(mOverallStats.decodeMaxTime, mRealTimeStats.decodeMaxTime);
            mOverallStats.renderAvgTime += mRealTimeStats.renderAvgTime;
            mOverallStats.renderMaxTime = Math.max(mOverallStats.renderMaxTime, mRealTimeStats.renderMaxTime);
        }
        // These counters are added for every period, whether empty or not.
        mOverallStats.reconnectCount += mRealTimeStats.reconnectCount;
        mOverallStats.connectLostCount += mRealTimeStats.connectLostCount;
        mOverallStats.displayChangeCount += mRealTimeStats.displayChangeCount;
        mOverallStats.displayChange2SuccessDelay += mRealTimeStats.displayChange2SuccessDelay;
        mOverallStats.queueStatus = mRealTimeStats.queueStatus;

        if (mRealTimeStats.uploadIndex != NO_VALUE) {
            mOverallStats.arxRenderBlockCount += mRealTimeStats.arxRenderBlockCount;
            mOverallStats.vrxRenderBlockCount += mRealTimeStats.vrxRenderBlockCount;
            // Counts aggregated periods with frame stats. aggregateOverall uses it as the divisor,
            // and zero means no such period was ever aggregated.
            mStatsCount++;
        }
    }

    /**
     * For example, startTime 1,000,000 at elapsedRealtime 5,000 gives an offset of 995,000, and
     * later at elapsedRealtime 8,000 currentTimeMs returns 1,003,000; zero or a negative value
     * leaves the offset unset.
     */
    public final void setTimeOffset(long startTime) {
        if (PatchProxy.isSupport(ZennoRioMonitor.class) && PatchProxy.applyVoidOneRefs(startTime, this, ZennoRioMonitor.class, "12")) {
            return;
        }
        if (startTime > 0L) {
            mTimeOffsetMs = startTime - SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void startMonitor() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "5")) {
            return;
        }
        // Reuses an existing helper; the context comes from init, so init should run first.
        if (mNetwork == null) {
            mNetwork = new KwaiZennoRioNetwork(context);
        }
        // Both callbacks are attached before startMonitoring, so they are in place when monitoring
        // begins.
        mNetwork.setConnectivityListener(mNetworkListener);
        mNetwork.setStateCallback(this::onNetworkChanged);
        mNetwork.startMonitoring();
        if (!mTimerScheduled) {
            mLogTimer.scheduleAtFixedRate(mLogTimerTask, INITIAL_DELAY_MS, PERIOD_MS);
            mTimerScheduled = true;
        }
    }

    @Override
    public void setListener(@Nullable MonitorListener listener) {
        mReporter = listener;
    }

    @Override
    public void setPlayStartTime(long costMs) {
        if (PatchProxy.isSupport(ZennoRioMonitor.class) && PatchProxy.applyVoidOneRefs(costMs, this, ZennoRioMonitor.class, "21")) {
            return;
        }
        // Each call adds one sample to the period's networkTraffic average and maximum.
        mCostSampleCount++;
        mSumCostMs += costMs;
        mMaxCostMs = Math.max(mMaxCostMs, costMs);
    }

    @Override
    public void setSessionInfo(String app, String bizId, String scene) {
        // app goes to platform, bizId to clientInfo and scene to sessionId, in all three records.
        mRealTimeStats.platform = app;
        mRealTimeStats.clientInfo = bizId;
        mRealTimeStats.sessionId = scene;
        mOverallStats.platform = app;
        mOverallStats.clientInfo = bizId;
        mOverallStats.sessionId = scene;
        mEventStats.platform = app;
        mEventStats.clientInfo = bizId;
        mEventStats.sessionId = scene;
    }

    @Override
    public void setUserId(String userId) {
        // The userId goes into playServerIp of the real-time and overall records; the event record
        // is not updated.
        mRealTimeStats.playServerIp = userId;
        mOverallStats.playServerIp = userId;
    }

    @Override
    public boolean isMonitoring() {
        // True only after status 2001 has been handled; nothing in this class sets it back to
        // false.
        return mFirstScreenShown;
    }

    @Override
    public void onError(int retCode, int subCode, String msg) {
        if (PatchProxy.isSupport(ZennoRioMonitor.class) && PatchProxy.applyVoidThreeRefs(retCode, subCode, msg, this, ZennoRioMonitor.class, "7")) {
            return;
        }
        // Handled exactly like a start status, so codes outside the onStartFailed switch are
        // ignored.
        onStartFailed(retCode, subCode, msg);
    }

    @Override
    public void onPlayReady() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "8")) {
            return;
        }
        // The event is logged before mInitTimeMs is set, so the first init event carries no init
        // cost.
        logEvent("EVENT_SDK_INIT_START", 0, "sdk init");
        if (mInitTimeMs == -1) {
            mInitTimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void reportFrameStats(int fps, int latency, int maxLatency, int jitter, int maxJitter, int rtt, int loss, int bitrate, int maxBitrate, int decode, int maxDecode, int render, int ls1, int ls2) {
        if (PatchProxy.isSupport(ZennoRioMonitor.class) && PatchProxy.applyVoid(new Object[]{fps, latency, maxLatency, jitter, maxJitter, rtt, loss, bitrate, maxBitrate, decode, maxDecode, render, ls1, ls2}, this, ZennoRioMonitor.class, "22")) {
            return;
        }
        // Held under the class lock because the timer thread reads and clears these accumulators.
        synchronized (ZennoRioMonitor.class) {
            mFrameCount++;
            mSumFps += fps;
            mMinFps = Math.min(mMinFps, fps);
            mSumLatency += latency;
            mMaxLatency = Math.max(mMaxLatency, maxLatency);
            mSumJitter += jitter;
            mMaxJitter = Math.max(mMaxJitter, maxJitter);
            mSumRtt += rtt;
            mMaxRtt = Math.max(mMaxRtt, rtt);
            mSumLoss += loss;
            mMaxLoss = Math.max(mMaxLoss, loss);
            mSumBitrate += bitrate;
            mMaxBitrate = Math.max(mMaxBitrate, maxBitrate);
            mSumDecode += decode;
            mMaxDecode = Math.max(mMaxDecode, maxDecode);
            mSumRender += render;
            mMaxRender = Math.max(mMaxRender, render);
            // A loss value of 500 or more counts as one stutter for the period.
            if (loss >= 500) {
                mStutterCount++;
            }

            // ls2 goes to mLastStatA and ls1 to mLastStatB; only the latest call in a period is
            // kept.
            mLastStatA = ls2;
            mLastStatB = ls1;
        }
    }

    @Override
    public void onRenderFirstFrame() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "9")) {
            return;
        }
        // The first call wins, and later calls keep the original mark.
        if (mInitSuccessTimeMs == -1) {
            mInitSuccessTimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onPlayEnded() {
        // Counted directly on the overall record, without the lock.
        mOverallStats.screenCallBackCount++;
    }

    @Override
    public void onConnectLost(String localCode, int httpCode, String msg) {
        if (PatchProxy.isSupport(ZennoRioMonitor.class) && PatchProxy.applyVoidThreeRefs(localCode, httpCode, msg, this, ZennoRioMonitor.class, "3")) {
            return;
        }
        // The connection loss becomes an ordinary event, with httpCode as the event's error code.
        logEvent(localCode, httpCode, msg);
    }

    @Override
    public void setServerIp(String ip) {
        // ip is stored in sdkVersion of all three records.
        mRealTimeStats.sdkVersion = ip;
        mOverallStats.sdkVersion = ip;
        mEventStats.sdkVersion = ip;
    }

    @Override
    public void setStatusCallback(CloudPlayCallback listener) {
        mNetworkListener = listener;
    }

    @Override
    public void onScreenChanged() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "28")) {
            return;
        }
        // Zero means no pause mark is set; with a mark at 10,000 and now at 25,000, 15,000 is
        // added and the mark moves to 25,000, so the same span is never counted twice.
        if (mPauseStartMs > 0L) {
            mPauseTotalMs += elapsedSince(mPauseStartMs);
            mPauseStartMs = currentTimeMs();
        }
    }

    @Override
    public void setDisplayInfo(String status, String msg) {
        if (PatchProxy.applyVoidTwoRefs(status, msg, this, ZennoRioMonitor.class, "2")) {
            return;
        }
        logEvent(status, 0, msg);
    }

    @Override
    public void setDisplayQuality(@DisplayQuality int displayQuality) {
        if (PatchProxy.isSupport(ZennoRioMonitor.class) && PatchProxy.applyVoidOneRefs(displayQuality, this, ZennoRioMonitor.class, "29")) {
            return;
        }
        // Codes 1 to 4 map to 360P, 480P, 720P and 1080P; any other code leaves an empty label.
        String display = "";
        switch (displayQuality) {
            case 1: {
                display += "360P";
                break;
            }
            case 2: {
                display += "480P";
                break;
            }
            case 3: {
                display += "720P";
                break;
            }
            case 4: {
                display += "1080P";
                break;
            }
            default:
                break;
        }
        mRealTimeStats.display = display;
        mOverallStats.display = display;
    }

    @Override
    public void onStartFailed(int errorCode, int subCode, String message) {
        if (PatchProxy.isSupport(ZennoRioMonitor.class) && PatchProxy.applyVoidThreeRefs(errorCode, subCode, message, this, ZennoRioMonitor.class, "23")) {
            return;
        }
        // Codes 1001 to 1003 record failures, and the 2xxx codes drive the start timeline: 2002
        // queue start, 2013 queue end or resource ready, 2012 allocation without a queue, 2001
        // first screen; 2007 and 2008 are only counted, and any other code is ignored.
        switch (errorCode) {
            case 1001:
            case 1002:
            case 1003: {
                MonitorStats stats;
                mOverallStats.startFailedCode = errorCode;
                // Messages are appended as concatenated JSON objects such as {"3":"a"}{"5":"b"};
                // before the first screen they go to startFailedMsg, after it to inPlayErrorMsg.
                if (!mFirstScreenShown) {
                    stats = mOverallStats;
                    if (stats.startFailedMsg == null) {
                        stats.startFailedMsg = statusToJson(subCode, message);
                    } else {
                        stats.startFailedMsg += statusToJson(subCode, message);
                    }
                } else {
                    stats = mOverallStats;
                    if (stats.inPlayErrorMsg == null) {
                        stats.inPlayErrorMsg = statusToJson(subCode, message);
                    } else {
                        stats.inPlayErrorMsg += statusToJson(subCode, message);
                    }
                }
                break;
            }
            case 2001:
                // Runs once: markFirstScreenTime sets the guarded field first, so the event logged
                // by reportFirstScreen already sees the first-frame mark.
                if (mFirstFrameTimestampMs == -1) {
                    markFirstScreenTime();
                    reportFirstScreen();
                    mOverallStats.screenShownTime = getCurrentTime();
                    mOverallStats.firstScreenTime = elapsedSince(mResourceTimeMs);
                    mRealTimeStats.firstScreenTime = elapsedSince(mResourceTimeMs);
                    mRealTimeStats.screenShownTime = mOverallStats.screenShownTime;
                    mEventStats.screenShownTime = mOverallStats.screenShownTime;
                    mFirstScreenTimeMs = currentTimeMs();
                    mFirstScreenShown = true;
                }
                CgLogger.debug(LOG_TAG, "first screen callback");
                break;
            case 2002: {
                // Only the first 2002 counts, and setting mMallocDone here makes a later 2012 skip
                // its branch, so the start phase is timed only once.
                if (mQueueNotStarted) {
                    mEventStats.initCloudPlayTime = elapsedSince(mStartTimeMs);
                    mEventStats.startQueueTimeStamp = currentTimeMs();
                    mTotalCostMs += mEventStats.initCloudPlayTime;
                    mQueueStartMs = currentTimeMs();
                    mQueueNotStarted = false;
                    mMallocDone = true;
                    mEventStats.queueStatus = 0;
                    mRealTimeStats.queueStatus = 0;
                    setDisplayInfo("EVENT_START_QUEUE", getSessionInfo() + ", start queue");
                    mEventStats.initCloudPlayTime = NO_VALUE;
                }
                break;
            }
            case 2013: {
                // The resource time is reset on every 2013 and is the starting point for the
                // first-screen time.
                mResourceTimeMs = currentTimeMs();
                // Queue time is measured only if a 2002 has started the queue, and each such 2013
                // adds its duration to mTotalCostMs again.
                if (!mQueueNotStarted) {
                    long queueCost = elapsedSince(mQueueStartMs);
                    mEventStats.queueTime = elapsedSince(mQueueStartMs);
                    mEventStats.completeQueueTimeStamp = currentTimeMs();
                    mRealTimeStats.queueTime = queueCost;
                    mOverallStats.queueTime = queueCost;
                    mTotalCostMs += mEventStats.queueTime;
                    mEventStats.queueStatus = 1;
                    mRealTimeStats.queueStatus = 1;
                    setDisplayInfo("EVENT_QUEUE_SUCCESS", getSessionInfo() + ", queue success");
                    mEventStats.queueTime = NO_VALUE;
                }
                break;
            }
            case 2012: {
                // Runs only if no queue start and no earlier 2012 has been seen.
                if (!mMallocDone) {
                    CgLogger.debug(LOG_TAG, "KEY_CODE_STATUS_GAME_RESOURCE_ALLOCATION_SUCCEEDED ");
                    mResourceTimeMs = currentTimeMs();
                    mEventStats.initCloudPlayTime = elapsedSince(mStartTimeMs);
                    mTotalCostMs += mEventStats.initCloudPlayTime;
                    setDisplayInfo("EVENT_MALLOC_SUCCESS", getSessionInfo() + ", malloc resource success");
                    mEventStats.initCloudPlayTime = NO_VALUE;
                    mMallocDone = true;
                }
                break;
            }
            case 2007: {
                // Reported for the period as connectLostCount.
                mQueueTotalMs++;
                break;
            }
            case 2008: {
                mRetryCount++;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onQueueFinished() {
        // Uses the lock it shares with aggregateRealTime, which reads this count and sets it back
        // to zero.
        synchronized (ZennoRioMonitor.class) {
            mStateChangeCount++;
        }
    }

    @Override
    public void init(KwaiInitParams initParams, Context context) {
        if (PatchProxy.applyVoidTwoRefs(initParams, context, this, ZennoRioMonitor.class, "4")) {
            return;
        }
        // Without cgBeParams the offset stays unset, and all times use the wall clock.
        if (initParams.cgBeParams != null) {
            setTimeOffset(initParams.cgBeParams.timestampMs);
            mOverallStats.app = initParams.cgBeParams.env;
            mRealTimeStats.app = initParams.cgBeParams.env;
            mEventStats.app = initParams.cgBeParams.env;
            mOverallStats.userIp = initParams.cgBeParams.userIPV4;
            mRealTimeStats.userIp = initParams.cgBeParams.userIPV4;
            mEventStats.userIp = initParams.cgBeParams.userIPV4;
            // weierParams wins when present; when it is null, kwaiKtpParams is dereferenced and
            // must be non-null.
            mRealTimeStats.userId = (initParams.weierParams != null) ? initParams.weierParams.userId : initParams.kwaiKtpParams.userId;
            mOverallStats.userId = (initParams.weierParams != null) ? initParams.weierParams.userId : initParams.kwaiKtpParams.userId;
            mEventStats.userId = (initParams.weierParams != null) ? initParams.weierParams.userId : initParams.kwaiKtpParams.userId;
            mRealTimeStats.bizId = initParams.cgBeParams.bizId;
            mOverallStats.bizId = initParams.cgBeParams.bizId;
            mEventStats.bizId = initParams.cgBeParams.bizId;
            mRealTimeStats.providerId = initParams.cgBeParams.newProviderID;
            mOverallStats.providerId = initParams.cgBeParams.newProviderID;
            mEventStats.providerId = initParams.cgBeParams.newProviderID;
        }
        // Taken after setTimeOffset, so the start time uses the same clock base as later
        // currentTimeMs readings.
        mStartTimeMs = currentTimeMs();
        recordDeviceModel();
        // Sets the default label 720P until setDisplayQuality is called again.
        setDisplayQuality(3);
        mRealTimeStats.monitorPeriodStartTime = getCurrentTime();
        this.context = context;
        // Needs the context assigned just above.
        resolveAppName();
        if (initParams.gameParams != null) {
            mRealTimeStats.packageName = initParams.gameParams.packageName;
            mRealTimeStats.kwaiVersion = "0.1.14_imv_3";

            mOverallStats.packageName = mRealTimeStats.packageName;
            mEventStats.packageName = mRealTimeStats.packageName;

            mOverallStats.kwaiVersion = "0.1.14_imv_3";
            mEventStats.kwaiVersion = mRealTimeStats.kwaiVersion;
        }

        // Orientation 1 means landscape; any other value, including missing gameParams, means
        // portrait.
        if (initParams.gameParams != null && initParams.gameParams.screenOrientation == 1) {
            mRealTimeStats.screenOrientation = LANDSCAPE;
        } else {
            mRealTimeStats.screenOrientation = PORTRAIT;
        }
        mOverallStats.screenOrientation = mRealTimeStats.screenOrientation;
        mEventStats.screenOrientation = mRealTimeStats.screenOrientation;

        // Zeroes the overall counters that aggregateRealTime adds to in every period.
        mOverallStats.reconnectCount = 0;
        mOverallStats.connectLostCount = 0;
        mOverallStats.displayChangeCount = 0;
        mOverallStats.displayChange2SuccessDelay = 0;
    }

    @Override
    public void resumeMonitor() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "27")) {
            return;
        }
        // Starts a pause mark; onScreenChanged adds the time since it to mPauseTotalMs on each
        // real-time aggregation.
        mPauseStartMs = currentTimeMs();
    }

    @Override
    public void stopMonitor() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "6")) {
            return;
        }
        // The real-time log runs first, so the last period is folded into the overall sums before
        // logOverall averages them.
        logRealTime();
        logOverall();
        // Cancelling the timer ends periodic logging for good on this instance.
        mLogTimerTask.cancel();
        mLogTimer.cancel();
        mTimerScheduled = false;

        if (mNetwork != null) {
            mNetwork.stopMonitoring();
        }
    }

    public final void resolveAppName() {
        if (PatchProxy.applyVoid(null, this, ZennoRioMonitor.class, "26")) {
            return;
        }
        // Without a context, sdkSessionId is left unchanged.
        if (context == null) {
            return;
        }
        String appName;
        try {
            // The package name is used when it is non-empty, with the application label as a
            // fallback; the result goes into sdkSessionId of all three records.
            if (!context.getPackageName().isEmpty()) {
                appName = context.getPackageName();
            } else {
                appName = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
            }
            mRealTimeStats.sdkSessionId = appName;
            mOverallStats.sdkSessionId = appName;
            mEventStats.sdkSessionId = appName;
        } catch (Throwable throwable) {
            CgLogger.error(LOG_TAG, "getAppName >> e:", throwable);
        }
    }

    public final String getSessionInfo() {
        Object retObj = PatchProxy.apply(null, this, ZennoRioMonitor.class, "11");
        if (retObj != PatchProxyResult.class) {
            return (String) retObj;
        }
        return CgLogger.getTag();
    }

    public final long getCurrentTime() {
        Object retObj = PatchProxy.apply(null, this, ZennoRioMonitor.class, "15");
        if (retObj != PatchProxyResult.class) {
            return ((Number) retObj).longValue();
        }
        // Uses the same clock as currentTimeMs, including its offset.
        return currentTimeMs();
    }
}
