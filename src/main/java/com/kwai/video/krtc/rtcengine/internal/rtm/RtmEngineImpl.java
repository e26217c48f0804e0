/*
 * Implements the real-time media (RTM) engine on top of an Arya instance: it creates and
 * configures Arya, joins, updates and leaves a single RTM channel, and forwards Arya's call
 * callbacks to every registered IRtcEngineRtmEventHandler. The constructor sets things up in a
 * fixed order: callback thread, inner setting, Arya with its observers and frame dispatcher, then
 * the time tracker and HTTP client. The join methods start per-channel timers in the
 * RtmTimeTracker, and the first-frame callbacks read them to report join-to-first-frame delays. A
 * pair of Boolean first-frame flags makes each first-frame event report once per join.
 * destroyEngine tears down the threads, dispatcher and handlers and then destroys Arya on a
 * separate thread.
 */
package com.kwai.video.krtc.rtcengine.internal.rtm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.kuaishou.aegon.Aegon;
import com.kuaishou.aegon.AegonLoggingCallback;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.Arya;
import com.kwai.video.krtc.AryaEventCollection;
import com.kwai.video.krtc.AryaManager;
import com.kwai.video.krtc.ChannelSummaryInfo;
import com.kwai.video.krtc.KWAryaStats;
import com.kwai.video.krtc.observers.AryaCallObserver;
import com.kwai.video.krtc.observers.AryaQosObserver;
import com.kwai.video.krtc.observers.IRtcEngineHttpObserver;
import com.kwai.video.krtc.rtcengine.IMediaFrameObserver;
import com.kwai.video.krtc.rtcengine.RtcEngineHttpRequestContext;
import com.kwai.video.krtc.rtcengine.RtcEngineNewQosStat;
import com.kwai.video.krtc.rtcengine.camera.KCameraEngine;
import com.kwai.video.krtc.rtcengine.camera.KVideoCanvas;
import com.kwai.video.krtc.rtcengine.extend.http.RtmHttpClient;
import com.kwai.video.krtc.rtcengine.internal.RtcEngineInnerSetting;
import com.kwai.video.krtc.rtcengine.internal.RtmTimeTracker;
import com.kwai.video.krtc.rtcengine.internal.RtmTimeTrackerImpl;
import com.kwai.video.krtc.rtcengine.internal.ValueHolder;
import com.kwai.video.krtc.rtcengine.render.RtcEngineRenderView;
import com.kwai.video.krtc.rtcengine.render.RtcEngineRenderer;
import com.kwai.video.krtc.rtcengine.rtm.IRtcEngineRtmEventHandler;
import com.kwai.video.krtc.rtcengine.rtm.RtcEngineRtm;
import com.kwai.video.krtc.rtcengine.rtm.RtcEngineRtmConfig;
import com.kwai.video.krtc.utils.Log;
import com.kwai.video.krtc.utils.SdkBuildInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Most methods here begin the same way: they ask PatchProxy with a string key, and if the returned
 * object is anything other than the PatchProxyResult.class sentinel, that object is cast and
 * returned (or the void method exits) instead of running the body below.
 */
public class RtmEngineImpl extends RtcEngineRtm implements RtmEngineHost {
    public Arya arya;

    public AryaQosObserver qosObserver;

    /**
     * Created in initTimeTracker, after initArya, and read by the first-frame callbacks through
     * getTimeTrackerOf; it holds per-channel start times keyed by channel id and time type.
     */
    public RtmTimeTracker timeTracker;

    public Context appContext;

    public RtcEngineRtmConfig rtmConfig;

    public ValueHolder<Integer> rxAudioFrameDelay = new ValueHolder<Integer>(0);
    public ValueHolder<Integer> rxVideoFrameDelay = new ValueHolder<Integer>(0);

    public boolean audioDisabled = false;
    public boolean videoEnabled = true;
    /**
     * Both flags are set to true in the constructor, on join and on leave, and cleared after the
     * first frame of that kind is reported. They must stay non-null, because the getters' results
     * are unboxed in conditions.
     */
    public Boolean videoFirstFrameFlag;
    public Boolean audioFirstFrameFlag;

    /**
     * Used as a concurrent set: the Integer value is always 0 and only the keys matter, so
     * registering the same handler twice keeps one entry.
     */
    public final ConcurrentHashMap<IRtcEngineRtmEventHandler, Integer> eventHandlers = new ConcurrentHashMap();

    public RtcEngineInnerSetting innerSetting = null;

    /**
     * Bound to callbackThread's looper in initCallbackThread.
     */
    public Handler callbackHandler;

    /**
     * Dedicated thread named "RtcEngineCb"; its looper is passed to CallObserver in initArya and
     * it is quit in destroyEngine.
     */
    public HandlerThread callbackThread;

    /**
     * Copy-on-write set, so setRtmRenderMode can iterate it while other threads bind or unbind
     * canvases; membership follows KVideoCanvas equality.
     */
    public Set<KVideoCanvas> canvases;

    public ArrayList<String> channelIds = new ArrayList<>();

    /**
     * Exposed to RtmEngineHost users through getRenderViews; this class only clears it in
     * destroyEngine.
     */
    public Map<String, Set<RtcEngineRenderView>> renderViews;

    /**
     * Created and started at the end of initArya with this engine as its host; it takes media
     * frame observer registrations and is released in destroyEngine.
     */
    public RtmFrameDispatcher frameDispatcher;

    public RtmHttpClient httpClient;

    /**
     * Single reusable parameter object for the one current channel: join and update overwrite its
     * fields, and its callId is the current channel id, which joinRtmChannel checks for repeats
     * and leaveRtmChannel resets to "".
     */
    public Arya.RtmStreamParam streamParam = new Arya.RtmStreamParam();

    /**
     * The init steps are order-dependent: initArya needs callbackThread (its looper feeds
     * CallObserver) and innerSetting (engine choice and config overrides), and the lines after
     * initTimeTracker use the arya it created. Start and end times are taken before and after all
     * of it so they can be passed to setCreateEngineTime.
     */
    public RtmEngineImpl(RtcEngineRtmConfig rtmConfig, RtcEngineInnerSetting rtcSetting) {
        long init_time_before = System.currentTimeMillis();
        Log.i("RtcEngineRtmImpl", "[Init Thread] : [" + Arya.getCurrentThreadId() + "] [" + this.hashCode() + "]");
        Log.i("RtcEngineRtmImpl", "RtcEngineRtmImpl rtm_config " + rtmConfig + " init time:" + init_time_before);
        this.rtmConfig = rtmConfig;
        this.innerSetting = rtcSetting;
        // The application context is kept instead of the caller's context, so the engine does not
        // hold on to an Activity; a null mContext throws here before anything else is set up.
        this.appContext = rtmConfig.mContext.getApplicationContext();

        // The handler from the config is registered through the same path as later addEventHandler
        // calls, so it receives every callback dispatched by applyToHandlers.
        if (rtmConfig.mHandler != null) {
            addEventHandler(rtmConfig.mHandler);
        }

        canvases = new CopyOnWriteArraySet<>();
        renderViews = new ConcurrentHashMap<>();
        // Both flags start true, so the first decoded audio and video frames of the first join are
        // reported.
        audioFirstFrameFlag = videoFirstFrameFlag = true;
        initCallbackThread();
        initInnerSetting();
        initArya();
        initTimeTracker();

        long init_time_done = System.currentTimeMillis();
        Log.i("RtcEngineRtmImpl", "RtcEngineRtmImpl init done time:" + init_time_done);
        // The timestamps recorded above bracket the whole constructor up to this point, so the
        // creation time reported to Arya includes Arya's own creation and init.
        arya.setCreateEngineTime(SdkBuildInfo.clientName, SdkBuildInfo.clientVersion, init_time_before, init_time_done);
        // The HTTP client wraps the Arya instance, so it can only be built after initArya;
        // executeHttpRequest delegates to it.
        httpClient = new RtmHttpClient(arya);
        arya.setEnableRecording(rtmConfig.enableAudioRecord);
        Log.i("RtcEngineRtmImpl", "[Init Thread Done] : [" + Arya.getCurrentThreadId() + "] [" + this.hashCode() + "]");
    }

    @Override
    public Set<KVideoCanvas> getCanvases() {
        return this.canvases;
    }

    @Override
    public int bindRtmVideoView(KVideoCanvas canvas) {
        // Returns -1 when the canvas is already bound; otherwise it returns 0 after sending a
        // canvas-setup event to Arya.
        Object proxyResult = PatchProxy.applyOneRefs(canvas, this, RtmEngineImpl.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // The renderer is fetched only for the log line. remoteRenderView must be an
        // RtcEngineRenderView, or this cast throws ClassCastException before the canvas is added.
        RtcEngineRenderer render = ((RtcEngineRenderView)canvas.remoteRenderView).getRenderer();
        Log.i("RtcEngineRtmImpl", "bindRtmVideoView userId:" + canvas.userId + ", channelId:" + canvas.channelId +
                ", surfaceView:" + canvas.remoteRenderView + ", render:" + render);
        // CopyOnWriteArraySet.add returns false for a canvas equal to one already bound, so
        // duplicates are refused and no second setup event is sent.
        boolean result = canvases.add(canvas);
        if (!result) {
            Log.e("RtcEngineRtmImpl", "failed to bindRtmVideoView");
            return -1;
        }
        // The setup event is built from the canvas and sent only after it has been added to the
        // set.
        arya.setActionEvent(AryaEventCollection.getInstance().createCanvasSetupEvent(canvas));
        return 0;
    }

    @Override
    public int unbindRtmVideoView(KVideoCanvas canvas) {
        Object proxyResult = PatchProxy.applyOneRefs(canvas, this, RtmEngineImpl.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        RtcEngineRenderer render = ((RtcEngineRenderView)canvas.remoteRenderView).getRenderer();
        Log.i("RtcEngineRtmImpl", "unbindRtmVideoView userId:" + canvas.userId + ", channelId:" + canvas.channelId +
                ", surfaceView:" + canvas.remoteRenderView + ", render:" + render);
        // Removing a canvas that was never bound is not an error; the method still returns 0 and
        // sends no event to Arya.
        canvases.remove(canvas);
        return 0;
    }

    @Override
    public int setRtmRenderMode(int mode) {
        if (PatchProxy.isSupport(RtmEngineImpl.class)) {
            Object result = PatchProxy.applyOneRefs(mode, this, RtmEngineImpl.class, "7");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        Log.i("RtcEngineRtmImpl", "setRtmRenderMode " + mode);
        // The local variable shadows the field. Iterating the copy-on-write set walks a snapshot,
        // so canvases bound or unbound during the loop do not disturb it; every bound view must be
        // an RtcEngineRenderView.
        Set<KVideoCanvas> canvases = getCanvases();
        for (KVideoCanvas canvas : canvases) {
            RtcEngineRenderView view = (RtcEngineRenderView) canvas.remoteRenderView;
            view.setVideoScaleMode(mode);
        }
        return 0;
    }

    /**
     * Passed to Arya.init as the QoS observer. QoS events are forwarded to the engine's
     * qosObserver field, and new-QoS-stat updates are ignored.
     */
    public class QosObserver implements AryaQosObserver {
        private QosObserver() {
        }

        @Override
        public void onQosEventUpdated(int event, String channel_id) {

            if (PatchProxy.isSupport(QosObserver.class) && PatchProxy.applyVoidTwoRefs(event, channel_id, this, QosObserver.class, "1")) {
                return;
            }
            // Forwards only when the engine's qosObserver field is non-null; otherwise the event
            // is dropped.
            if (getQosObserverOf(RtmEngineImpl.this) != null) {
                getQosObserverOf(RtmEngineImpl.this).onQosEventUpdated(event, channel_id);
            }
        }

        @Override
        public void onNewQosStatUpdated(RtcEngineNewQosStat[] stats) {
        }
    }

    /**
     * Arya call observer constructed on callbackThread's looper. Each override first lets the Arya
     * base class run where it calls super, then fans the event out to every registered handler
     * through applyToHandlers, using the static dispatch helpers below.
     */
    public class CallObserver extends AryaCallObserver {
        public CallObserver(Looper looper) {
            super(looper);
        }

        /**
         * Maps Arya's generic notify result onto handler callbacks; the same type code is both
         * logged with its text description and passed on.
         */
        public final void handleNotify(String channel_id, int type, int result){
            if (PatchProxy.isSupport(CallObserver.class) && PatchProxy.applyVoidThreeRefs(channel_id, type, result, this, CallObserver.class, "2")) {
                return;
            }

            // Result 0 is ignored, 1 becomes onRtmError and 2 becomes onRtmWarning. Any other
            // value falls through the switch with no case, so nothing is dispatched.
            switch (result) {
                case 0: {
                    return;
                }
                case 1: {
                    Log.i("RtcEngineRtmImpl", "onRtmError channelId:" + channel_id + " type:" + type + " msg:" + RtcEngineRtm.getErrorDescription(type));
                    applyToHandlers(
                            (handler) -> RtmEngineImpl.CallObserver.dispatchError(channel_id, type, handler));
                    break;
                }
                case 2: {
                    Log.i("RtcEngineRtmImpl", "onRtmWarning channelId:" + channel_id + " type:" + type + " msg:" + RtcEngineRtm.getErrorDescription(type));
                    applyToHandlers(
                            (handler) -> RtmEngineImpl.CallObserver.dispatchWarning(channel_id, type, handler));
                    break;
                }
            }

        }

        @Override
        public void onNotify(String channel_id, int type, int result) {
            if (PatchProxy.isSupport(CallObserver.class) && PatchProxy.applyVoidThreeRefs(channel_id, type, result, this, CallObserver.class, "1")) {
                return;
            }
            RtmEngineImpl.this.getTimeTracker();
            handleNotify(channel_id, type, result);
        }

        @Override
        public void onLeaveChannel(String channelId, int downlink_rtt, int uplink_rtt, ChannelSummaryInfo  channel_summary_info_t) {
            if (PatchProxy.isSupport(CallObserver.class) && PatchProxy.applyVoidFourRefs(channelId, downlink_rtt, uplink_rtt, channel_summary_info_t, this, CallObserver.class, "8")) {
                return;
            }
            // The base class handles the leave first; afterwards both first-frame flags are
            // re-armed, so a later join reports its first frames again, and the channel's timings
            // are dropped from the tracker.
            super.onLeaveChannel(channelId, downlink_rtt, uplink_rtt, channel_summary_info_t);
            RtmEngineImpl.this.setVideoFirstFrameFlag(true);
            RtmEngineImpl.this.setAudioFirstFrameFlag(true);
            getTimeTrackerOf(RtmEngineImpl.this).removeChannel(channelId);
            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchLeaveChannel(channelId, handler));
        }

        @Override
        public void onNetworkQuality(KWAryaStats.KWAryaNetworkStats aryaNetworkStats) {
            if(PatchProxy.applyVoidOneRefs(aryaNetworkStats, this, RtmEngineImpl.CallObserver.class, "5")) {
                return;
            }
            // Only the channel id and rxQuality from the stats object reach handlers; the other
            // network stats are not forwarded.
            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchNetworkQuality(aryaNetworkStats, handler));
        }

        /**
         * 视频分辨率大小信息变化
         */
        @Override
        public void onRemoteVideoSizeChanged(String channel_id, String rtm_id, int width, int height, int rotation) {
            if (PatchProxy.isSupport(CallObserver.class) &&
                    PatchProxy.applyVoid(new Object[]{channel_id, rtm_id, width, height, Integer.valueOf(rotation)}, this, CallObserver.class, "10")) {
                return;
            }
            super.onRemoteVideoSizeChanged(channel_id, rtm_id, width, height, rotation);
            // rtm_id is not forwarded: handlers get only the channel, the new width and height,
            // and the rotation.
            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchNaturalSizeAvailable(channel_id, width, height, rotation, handler));
        }

        /**
         * 通话正常接通之后的首帧渲染
         */
        @Override
        public void onFirstVideoFrameDecode(String channel_id) {
            if (PatchProxy.applyVoidOneRefs(channel_id, this, CallObserver.class, "14")) {
                return;
            }

            super.onFirstVideoFrameDecode(channel_id);
            // Once the first video frame of this join has been reported, later decodes return
            // early; the flag is re-armed by joinRtmChannel and onLeaveChannel.
            if (!isVideoFirstFrameFlag()) {
                return;
            }
            // The delay is measured from the join timer started in joinRtmChannel or
            // updateRtmDataSource; -1 means the tracker has no join timing for this channel.
            int delay = RtmEngineImpl.getTimeTrackerOf(RtmEngineImpl.this).getElapsedTime(channel_id, Arya.KWAryaChannelTimeType.KWAryaChannelTimeJoinChannel);
            boolean needSetFirstFrame = RtmEngineImpl.getTimeTrackerOf(RtmEngineImpl.this).hasTiming(channel_id, Arya.KWAryaChannelTimeType.KWAryaChannelTimeSetRtmAudioOnly);
            // If setRtmAudioOnly was called before the first frame, the shorter elapsed time wins.
            // For example, a join elapsed time of 3500 and an audio-only elapsed time of 500
            // report 500. A join value of -1 still yields -1 through Math.min.
            if (needSetFirstFrame) {
                delay = Math.min(delay, RtmEngineImpl.getTimeTrackerOf(RtmEngineImpl.this).getElapsedTime(channel_id, Arya.KWAryaChannelTimeType.KWAryaChannelTimeSetRtmAudioOnly));
            }

            // Without a join timing, nothing is reported and the flag stays set, so a later decode
            // can still report once a timing exists.
            if (delay == -1) {
                Log.e("RtcEngineRtmImpl", "onRtmRenderFirstVideoFrame property not exists");
                return;
            }
            // The flag is cleared before dispatch, so this first-frame report happens at most once
            // per join.
            RtmEngineImpl.this.setVideoFirstFrameFlag(false);
            Log.i("RtcEngineRtmImpl", "onRtmRenderFirstVideoFrame channelId:" + channel_id);
            int finalDelay = delay;
            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchFirstVideoFrame(channel_id, finalDelay, handler));
            // The same delay handed to handlers is also stored in Arya for the channel.
            RtmEngineImpl.getAryaOf(RtmEngineImpl.this).SetVideoRxFirstFrameDelay(channel_id, delay);
        }

        @Override
        public void onFirstAudioFrameDecode(String channel_id) {
            if (PatchProxy.applyVoidOneRefs(channel_id, this, CallObserver.class, "13")) {
                return;
            }
            super.onFirstAudioFrameDecode(channel_id);
            // Mirrors the video path, but uses only the join timer; the audio-only timer is not
            // considered for audio.
            if (!isAudioFirstFrameFlag()) {
                return;
            }

            // If the tracker has no join timing (-1), this returns silently, leaving the audio
            // flag set.
            int delay = RtmEngineImpl.getTimeTrackerOf(RtmEngineImpl.this).getElapsedTime(channel_id, Arya.KWAryaChannelTimeType.KWAryaChannelTimeJoinChannel);
            if(delay == -1){
                return;
            }

            RtmEngineImpl.this.setAudioFirstFrameFlag(false);
            Log.i("RtcEngineRtmImpl", "onRtmRenderFirstAudioFrame channelId:" + channel_id);
            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchFirstAudioFrame(channel_id, delay, handler));
            RtmEngineImpl.getAryaOf(RtmEngineImpl.this).SetAudioRxFirstFrameDelay(channel_id, delay);
        }

        @Override
        public void onRemoteVideoStateChanged(String channel_id, String rtm_id, int state, int reason, int elapsed) {
            // rtm_id is dropped when forwarding: handlers receive the channel, state, reason and
            // elapsed values only.
            if (PatchProxy.isSupport(CallObserver.class)
                    && PatchProxy.applyVoid(new Object[]{channel_id, rtm_id, Integer.valueOf(state), Integer.valueOf(reason), Integer.valueOf(elapsed)}, this, CallObserver.class, "12")) {
                return;
            }
            super.onRemoteVideoStateChanged(channel_id, rtm_id, state, reason, elapsed);
            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchVideoStateChanged(channel_id, state, reason, elapsed, handler));
        }

        @Override
        public void onRemoteAudioStateChanged(String channel_id, String rtmId, int state, int reason, int elapsed) {
            if (PatchProxy.isSupport(CallObserver.class)
                    && PatchProxy.applyVoid(new Object[]{channel_id, rtmId, Integer.valueOf(state), Integer.valueOf(reason), Integer.valueOf(elapsed)}, this, CallObserver.class, "11")) {
                return;
            }
            super.onRemoteAudioStateChanged(channel_id, rtmId, state, reason, elapsed);
            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchAudioStateChanged(channel_id, state, reason, elapsed, handler));
        }

        @Override
        public void onRtmVideoStats(KWAryaStats.RtcEngineRtmVideoStats rtm_stats_videostats_t) {
            if (PatchProxy.applyVoidOneRefs(rtm_stats_videostats_t, this, CallObserver.class, "4")) {
                return;
            }

            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchVideoStats(rtm_stats_videostats_t, handler));
        }

        @Override
        public void onRtmAudioStats(KWAryaStats.RtcEngineRtmAudioStats rtm_stats_audiostats_t) {
            if (PatchProxy.applyVoidOneRefs(rtm_stats_audiostats_t, this, CallObserver.class, "3")) {
                return;
            }

            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchAudioStats(rtm_stats_audiostats_t, handler));
        }

        @Override
        public void onRtmDebugInfo(KWAryaStats.RtcEngineRtmDebugInfo debugInfo) {
            if (PatchProxy.applyVoidOneRefs(debugInfo, this, CallObserver.class, "6")) {
                return;
            }

            applyToHandlers(
                (handler) -> RtmEngineImpl.CallObserver.dispatchDebugInfo(debugInfo, handler));
        }

        @Override
        public void onRtmRejoinChannelSuccess(String channelId, int elapsed) {
            if (PatchProxy.isSupport(CallObserver.class) && PatchProxy.applyVoidTwoRefs(channelId, elapsed, this, CallObserver.class, "9")) {
                return;
            }
            super.onRejoinChannelSuccess(channelId, elapsed);
            Log.i("RtcEngineRtmImpl", "onRtmRejoinChannelSuccess channelId:" + channelId + " reason:" + elapsed);
            applyToHandlers(
                    (handler) -> RtmEngineImpl.CallObserver.dispatchRejoinSuccess(channelId, elapsed, handler));
        }

        @Override
        public void onRtmJoinChannelSuccess(String channelId, int elapsed) {
            if (PatchProxy.isSupport(CallObserver.class) && PatchProxy.applyVoidTwoRefs(channelId, elapsed, this, CallObserver.class, "7")) {
                return;
            }
            super.onRtmJoinChannelSuccess(channelId, elapsed);
            Log.i("RtcEngineRtmImpl", "onRtmJoinChannelSuccess channelId:" + channelId + " elapsed:" + elapsed);
            applyToHandlers(
                    (handler) -> RtmEngineImpl.CallObserver.dispatchJoinSuccess(channelId, elapsed, handler));
        }

        @Override
        public void onRtmDisconnect(String channelId, String[] excludeIdcs, boolean isRecoverable) {
            if (PatchProxy.isSupport(CallObserver.class) && PatchProxy.applyVoidThreeRefs(channelId, excludeIdcs, isRecoverable, this, CallObserver.class, "15")) {
                return;
            }

            // Builds the log text only; each id is followed by a comma, so ["a","b"] logs "a,b,".
            // Handlers still get the original array.
            StringBuilder excludeIdcStr = new StringBuilder();
            for (String excludeIdc : excludeIdcs) {
                excludeIdcStr.append(excludeIdc);
                excludeIdcStr.append(",");
            }

            super.onRtmDisconnect(channelId, excludeIdcs, isRecoverable);
            Log.i("RtcEngineRtmImpl", "onRtmDisconnect channelId: " + channelId + " excludeIdc:" + excludeIdcStr.toString() + " isRecoverable:" + isRecoverable);
            applyToHandlers(
                    (handler) -> RtmEngineImpl.CallObserver.dispatchDisconnect(channelId, excludeIdcs, isRecoverable, handler));
        }

        @Override
        public void onRtmReconnecting(String channelId, int reason) {
            if (PatchProxy.isSupport(CallObserver.class) && PatchProxy.applyVoidTwoRefs(channelId, reason, this, CallObserver.class, "16")) {
                return;
            }
            super.onRtmReconnecting(channelId, reason);
            Log.i("RtcEngineRtmImpl", "onRtmReconnecting channelId: " + channelId + " reason:" + reason);
            applyToHandlers(
                    (handler) -> RtmEngineImpl.CallObserver.dispatchReconnecting(channelId, reason, handler));
        }

        @Override
        public void onRtmMetaData(HashMap<String, String> data) {
            if (PatchProxy.applyVoidOneRefs(data, this, CallObserver.class, "17")) {
                return;
            }
            super.onRtmMetaData(data);

            applyToHandlers(
                    (handler) -> RtmEngineImpl.CallObserver.dispatchMetaData(data, handler));
        }

        @Override
        public void onAudioPassThroughMsg(String channel_id, ByteBuffer byteBuffer) {
            if (PatchProxy.applyVoidTwoRefs(channel_id, byteBuffer, this, CallObserver.class, "18")) {
                return;
            }
            super.onAudioPassThroughMsg(channel_id, byteBuffer);

            applyToHandlers(
                    (handler) -> RtmEngineImpl.CallObserver.dispatchAudioPassThroughMsg(channel_id, byteBuffer, handler));
        }

        /**
         * Each static helper forwards one event to a single handler, so the lambdas passed to
         * applyToHandlers capture only the event values and not the observer.
         */
        public static void dispatchError(String channel_id, int type, IRtcEngineRtmEventHandler handler) {
             handler.onRtmError(channel_id, type);
        }

        public static void dispatchWarning(String channel_id, int type, IRtcEngineRtmEventHandler handler) {
            handler.onRtmWarning(channel_id, type);
        }

        public static void dispatchLeaveChannel(String channel_id, IRtcEngineRtmEventHandler handler) {
           handler.onRtmLeaveChannel(channel_id);
        }

        public static void dispatchNetworkQuality(KWAryaStats.KWAryaNetworkStats aryaNetworkStats, IRtcEngineRtmEventHandler handler) {
            handler.onRtmNetworkQuality(aryaNetworkStats.channelId, aryaNetworkStats.rxQuality);
        }

        /**
         * This is the helper used by onRemoteVideoSizeChanged; the rotation value passes through
         * unchanged.
         */
        public static void dispatchNaturalSizeAvailable(String channel_id, int width, int height, int rotation, IRtcEngineRtmEventHandler handler) {
           handler.onRtmNaturalSizeIsAvailable(channel_id, width, height, rotation);
        }

        public static void dispatchFirstVideoFrame(String channelId, int finalDelay, IRtcEngineRtmEventHandler handler) {
            handler.onRtmRenderFirstVideoFrame(channelId, finalDelay);
        }

        public static void dispatchFirstAudioFrame(String channel_id, int delay, IRtcEngineRtmEventHandler handler) {
           handler.onRtmRenderFirstAudioFrame(channel_id, delay);
        }

        public static void dispatchVideoStateChanged(String channel_id, int state, int reason, int elapsed, IRtcEngineRtmEventHandler handler) {
            handler.onRtcEngineRtmVideoStateChanged(channel_id, state, reason, elapsed);
        }

        public static void dispatchAudioStateChanged(String channel_id, int state, int reason, int elapsed, IRtcEngineRtmEventHandler handler) {
            handler.onRtcEngineRtmAudioStateChanged(channel_id, state, reason, elapsed);
        }

        public static void dispatchVideoStats(KWAryaStats.RtcEngineRtmVideoStats rtm_stats_videostats_t, IRtcEngineRtmEventHandler handler) {
            handler.onRtmVideoStats(rtm_stats_videostats_t);
        }

        public static void dispatchAudioStats(KWAryaStats.RtcEngineRtmAudioStats rtm_stats_audiostats_t, IRtcEngineRtmEventHandler handler) {
            handler.onRtmAudioStats(rtm_stats_audiostats_t);
        }

        public static void dispatchDebugInfo(KWAryaStats.RtcEngineRtmDebugInfo debugInfo, IRtcEngineRtmEventHandler handler) {
            handler.onRtmDebugInfo(debugInfo);
        }

        public static void dispatchRejoinSuccess(String channelId, int elapsed, IRtcEngineRtmEventHandler handler) {
            handler.onRtmRejoinChannelSuccess(channelId, elapsed);
        }

        public static void dispatchJoinSuccess(String channelId, int elapsed, IRtcEngineRtmEventHandler handler) {
            handler.onRtmJoinChannelSuccess(channelId, elapsed);
        }

        public static void dispatchDisconnect(String channelId, String[] excludeIdcs, boolean isRecoverable, IRtcEngineRtmEventHandler handler) {
            handler.onRtmDisconnect(channelId, excludeIdcs, isRecoverable);
        }

        public static void dispatchReconnecting(String channelId, int reason, IRtcEngineRtmEventHandler handler) {
            handler.onRtmReconnecting(channelId, reason);
        }

        public static void dispatchMetaData(HashMap<String, String> data, IRtcEngineRtmEventHandler handler) {
            handler.onRtmMetaData(data);
        }

        /**
         * Audio pass-through messages reach handlers as onRtmAacPrivateData, with the same
         * ByteBuffer instance Arya delivered.
         */
        public static void dispatchAudioPassThroughMsg(String channel_id, ByteBuffer byteBuffer, IRtcEngineRtmEventHandler handler) {
            handler.onRtmAacPrivateData(channel_id, byteBuffer);
        }
    }

    /**
     * Returns -1 if channelId equals the current callId (TextUtils.equals, so two nulls also
     * match). Otherwise it starts the call and returns 0. After leaveRtmChannel, callId is "", so
     * the same channel can be joined again.
     */
    @Override
    public int joinRtmChannel(JoinRtmChannelSignalParam rtmSignalParam) {
        Object proxyResult = PatchProxy.applyOneRefs(rtmSignalParam, this, RtmEngineImpl.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        if (TextUtils.equals(streamParam.callId, rtmSignalParam.channelId)) {
            Log.e("RtcEngineRtmImpl", "joinRtmChannel:" + streamParam.callId + " repeated");
            return -1;
        }

        Log.i("RtcEngineRtmImpl", "joinRtmChannel channel_id:" + rtmSignalParam.channelId + " user_id:" + rtmSignalParam.userId + " audio_only:" + rtmSignalParam.audioOnly
                + " audio_jitter_min_thresh:" + rtmSignalParam.audioJitterMinThresh);

        // The VoIP call config is applied before starting the call, and the first-frame flags are
        // re-armed so this join's first frames are reported.
        arya.setVoipCallConfig();
        setVideoFirstFrameFlag(true);
        setAudioFirstFrameFlag(true);
        // The shared streamParam is overwritten in place; its callId becomes the current channel
        // for the repeat check and for updateRtmDataSource.
        streamParam.audioOnly = rtmSignalParam.audioOnly;
        streamParam.audioJitterMinThresh = rtmSignalParam.audioJitterMinThresh;
        streamParam.callId = rtmSignalParam.channelId;
        // The user id comes from the engine config, not from rtmSignalParam.userId, which is only
        // logged.
        arya.startRtmCall(streamParam.callId, rtmConfig.mUserId, rtmSignalParam.signalMessage, streamParam);

        // Records event code 5 for the channel, then starts the join timer that the first-frame
        // callbacks measure against.
        timeTracker.markChannelEvent(rtmSignalParam.channelId, 5);
        timeTracker.startTiming(rtmSignalParam.channelId, Arya.KWAryaChannelTimeType.KWAryaChannelTimeJoinChannel);
        return 0;
    }

    @Override
    public int updateRtmDataSource(JoinRtmChannelSignalParam rtmSignalParam) {
        // Switches the data source without the repeat check; it always returns 0 and does not
        // re-arm the first-frame flags.
        Object proxyResult = PatchProxy.applyOneRefs(rtmSignalParam, this, RtmEngineImpl.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // The join timer restarts only when the channel changes; updating the same channel keeps
        // the existing start time, so first-frame delays stay relative to the original join.
        if (!TextUtils.equals(streamParam.callId, rtmSignalParam.channelId)) {
            timeTracker.markChannelEvent(rtmSignalParam.channelId, 5);
            timeTracker.startTiming(rtmSignalParam.channelId, Arya.KWAryaChannelTimeType.KWAryaChannelTimeJoinChannel);
        }

        Log.i("RtcEngineRtmImpl", "updateRtmDataSource channel_id:" + rtmSignalParam.channelId + " user_id:" + rtmSignalParam.userId + " audio_only:" + rtmSignalParam.audioOnly
                + " audio_jitter_min_thresh:" + rtmSignalParam.audioJitterMinThresh);

        // As in joinRtmChannel, streamParam is reused in place, so callId now names the new
        // channel.
        streamParam.audioOnly = rtmSignalParam.audioOnly;
        streamParam.audioJitterMinThresh = rtmSignalParam.audioJitterMinThresh;
        streamParam.callId = rtmSignalParam.channelId;
        arya.updateRtmDataSource(streamParam.callId, rtmConfig.mUserId, rtmSignalParam.signalMessage, streamParam);
        return 0;
    }


    /**
     * Always returns 0 whatever channelId is passed.
     */
    @Override
    public int leaveRtmChannel(String channelId) {
        Object proxyResult = PatchProxy.applyOneRefs(channelId, this, RtmEngineImpl.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        Log.i("RtcEngineRtmImpl", "leaveRtmChannel chId " + channelId);
        arya.leaveRtmChannel(channelId);
        // Clearing callId lets a later joinRtmChannel with the same channel id pass the repeat
        // check.
        streamParam.callId = "";
        arya.setAudioRouteListener(null);
        // Clears all tracked timings, not just this channel's; a first-frame callback that arrives
        // afterwards finds -1 and reports nothing.
        timeTracker.clear();
        return 0;
    }

    @Override
    public int setRtmAudioOnly(String channelId, boolean isEnable) {
        if (PatchProxy.isSupport(RtmEngineImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(channelId, isEnable, this, RtmEngineImpl.class, "8");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        Log.i("RtcEngineRtmImpl", "setRtmAudioOnly channel_id:" + channelId + " isEnable:" + isEnable);
        // The audio-only timer starts only while the first video frame is still pending; after
        // that, onFirstVideoFrameDecode no longer reads it.
        if (isVideoFirstFrameFlag()) {
            timeTracker.startTiming(channelId, Arya.KWAryaChannelTimeType.KWAryaChannelTimeSetRtmAudioOnly);
        }
        arya.setRtmAudioOnly(channelId, isEnable);
        return 0;
    }

    @Override
    public int setRtmVideoOnly(String channelId, boolean isEnable) {
        if (PatchProxy.isSupport(RtmEngineImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(channelId, isEnable, this, RtmEngineImpl.class, "9");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        Log.i("RtcEngineRtmImpl", "setRtmVideoOnly channel_id:" + channelId + " isEnable:" + isEnable);
        // Unlike setRtmAudioOnly, no timer is started; the call goes straight to Arya and always
        // returns 0.
        arya.setRtmVideoOnly(channelId, isEnable);
        return 0;
    }

    @Override
    public int setIntervalDebugInfo(int interval) {
        if (PatchProxy.isSupport(RtmEngineImpl.class)) {
            Object result = PatchProxy.applyOneRefs(interval, this, RtmEngineImpl.class, "10");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        arya.setIntervalDebugInfo(interval);
        return 0;
    }

    @Override
    public int setMergeDebugInfo(boolean isEnable) {
        if (PatchProxy.isSupport(RtmEngineImpl.class)) {
            Object result = PatchProxy.applyOneRefs(isEnable, this, RtmEngineImpl.class, "11");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        arya.setMergeDebugInfo(isEnable);
        return 0;
    }

    @Override
    public void onForeground() {
        if (PatchProxy.applyVoid(null, this, RtmEngineImpl.class, "13")) {
            return;
        }
        // arya is created in the constructor, but the null check keeps this from throwing if it is
        // absent.
        if (this.arya != null) {
            this.arya.onForeground();
        }
    }

    @Override
    public void onBackground() {
        if (PatchProxy.applyVoid(null, this, RtmEngineImpl.class, "12")) {
            return;
        }
        if (this.arya != null) {
            this.arya.onBackground();
        }
    }

    @Override
    public int pauseRtm() {
        return 0;
    }

    @Override
    public int resumeRtm() {
        return 0;
    }

    /**
     * Initializes Aegon once per process: the first engine initializes it with an empty JSON
     * config and the dump path, and later engines skip to getCronetEngine.
     */
    public final void initAegon() {
        if (PatchProxy.applyVoid(null, this, RtmEngineImpl.class, "22")) {
            return;
        }
        if (!Aegon.isInitialized()) {
            Log.i("RtcEngineRtmImpl", "Aegon init start");
            // The config string is "{}" and the last argument is null; the dump path comes from
            // the RTM config.
            Aegon.initialize(this.appContext, "{}", this.rtmConfig.dumpPath, null);
            Aegon.setDebug(false);
            Aegon.setLoggingCallback(new AegonLoggingCallback() {
                @Override
                public void Log(int level, String file, String msg) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(level), file, msg, this, getClass(), "1")) {
                        return;
                    }

                    // Messages below level 2 are discarded; level 2 is logged as a warning, 3 as
                    // an error and higher levels as info.
                    if(level < 2) {
                        return;
                    }
                    switch (level) {
                        case 0:
                            Log.d("RtcEngineRtmImpl", "Aegon " + msg);
                            break;
                        case 1:
                            Log.i("RtcEngineRtmImpl", "Aegon " + msg);
                            break;
                        case 2:
                            Log.w("RtcEngineRtmImpl", "Aegon " + msg);
                            break;
                        case 3:
                            Log.e("RtcEngineRtmImpl", "Aegon " + msg);
                            break;
                        default:
                            Log.i("RtcEngineRtmImpl", "Aegon " + msg);
                            break;
                    }
                }
            }, true);

            // getCronetEngine is called in both branches, so the engine is requested whether or
            // not this call performed the initialization.
            Aegon.getCronetEngine();
            Log.i("RtcEngineRtmImpl", "Aegon init done");
        } else {
            Aegon.getCronetEngine();
        }
    }

    @Override
    public boolean setRtmResolution(String channelId, KuaishouRtcEngineRtmResolution resolution) {
        Object result = PatchProxy.applyTwoRefs(channelId, resolution, this, RtmEngineImpl.class, "16");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        Log.i("RtcEngineRtmImpl", "setRtmResolution channel_id:" + channelId + " name:" + resolution.name + " bitrate:" + resolution.bitrate +
                " qualityType:" + resolution.qualityType + " level:" + resolution.level);
        // The result from Arya is returned as is; resolution must be non-null because its fields
        // are read for the log line first.
        return arya.setRtmResolution(channelId, resolution);
    }

    @Override
    public KuaishouRtcEngineRtmResolution getCurrentRtmResolution() {
        Object result = PatchProxy.apply(null, this, RtmEngineImpl.class, "14");
        if (result != PatchProxyResult.class) {
            return (KuaishouRtcEngineRtmResolution) result;
        }
        return this.arya.getCurrentRtmResolution();
    }

    @Override
    public KuaishouRtcEngineRtmResolution[] getAvailableRtmResolutions() {
        Object result = PatchProxy.apply(null, this, RtmEngineImpl.class, "15");
        if (result != PatchProxyResult.class) {
            return (KuaishouRtcEngineRtmResolution[]) result;
        }
        return this.arya.getAvailableRtmResolutions();
    }

    @Override
    public int executeHttpRequest(RtcEngineHttpRequestContext requestContext, IRtcEngineHttpObserver observer) {
        Object result = PatchProxy.applyTwoRefs(requestContext, observer, this, RtmEngineImpl.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        Log.i("RtcEngineRtmImpl", "executeHttpRequest url:" + requestContext.url);
        // Delegates to the RtmHttpClient built in the constructor; its return code is passed back
        // unchanged.
        return this.httpClient.executeHttpRequest(requestContext, observer);
    }

    /**
     * Must run before initArya, which reads callbackThread's looper to build CallObserver;
     * otherwise the looper call throws NullPointerException.
     */
    public final void initCallbackThread() {
        if (PatchProxy.applyVoid(null, this, RtmEngineImpl.class, "19")) {
            return;
        }

        this.callbackThread = new HandlerThread("RtcEngineCb");
        this.callbackThread.start();
        this.callbackHandler = new Handler(this.callbackThread.getLooper());
    }

    public final void initInnerSetting() {
        if (PatchProxy.applyVoid(null, this, RtmEngineImpl.class, "18")) {
            return;
        }

        // Only when isTestPackage is true can the constructor-supplied setting be replaced, and
        // only by a non-null, valid global setting; otherwise the one passed to the constructor is
        // kept.
        if (isTestPackage()) {
            RtcEngineInnerSetting rtcEngineInnerSetting = RtcEngineInnerSetting.getRtcEngineInnerSetting();
            if (rtcEngineInnerSetting != null && rtcEngineInnerSetting.isValid()) {
                this.innerSetting = rtcEngineInnerSetting;
            }
        }
    }

    /**
     * Called from initArya after the fields from rtmConfig are filled, so these six inner-setting
     * values override the app config; it has to run before arya.updateConfig to take effect.
     */
    public final void applyInnerSetting(Arya.AryaConfig aryaConfig) {
        if (PatchProxy.applyVoidOneRefs(aryaConfig, this, RtmEngineImpl.class, "24")) {
            return;
        }

        // A null or invalid inner setting leaves the config built from rtmConfig untouched.
        if (this.innerSetting == null || !this.innerSetting.isValid()) {
            return;
        }

        Log.i("RtcEngineRtmImpl", "RtcEngineRtmImpl applyInnerSetting " + this.innerSetting);

        aryaConfig.qosUploadInterval = this.innerSetting.mQosInterval;
        aryaConfig.enableOpenApi = this.innerSetting.mOpenApi;
        aryaConfig.videoEnableHwEnc = this.innerSetting.mVideoHwEnc;
        aryaConfig.videoEnableHwDec = this.innerSetting.mVideoHwDec;
        aryaConfig.videoEnableHevc = this.innerSetting.mHevc;
        aryaConfig.aryaConfig = this.innerSetting.mAryaConfig;
    }

    /**
     * Returns true only when the app's package name equals one fixed name. A NameNotFoundException
     * is printed and treated as false.
     */
    public final boolean isTestPackage() {
        Object result = PatchProxy.apply(null, this, RtmEngineImpl.class, "23");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }

        try {
            PackageManager packageManager = this.appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.appContext.getPackageName(), 0);
            if (packageInfo.packageName.equals("com.smile.video.aryademo")) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void initArya() {
        if (PatchProxy.applyVoid(null, this, RtmEngineImpl.class, "21")) {
            return;
        }
        // Arya is created without an audio engine only when a valid inner setting turns
        // mUseStannis off; a null or invalid setting always takes the full createArya path.
        if (innerSetting != null && innerSetting.isValid() && !innerSetting.mUseStannis) {
            arya = AryaManager.getInstance().createAryaWithOutAudioEngine(this.appContext);
        } else {
            arya = AryaManager.getInstance().createArya(this.appContext, true);
        }

        // Aegon is initialized after Arya is created and before Arya.init.
        initAegon();

        Arya.InitParam initParams = new Arya.InitParam();
        initParams.enableWebSocket = true;
        initParams.isZennoRioScene = false;
        // Both observers are created here; CallObserver runs on callbackThread's looper, which
        // initCallbackThread must already have started.
        this.arya.init(null, new CallObserver(this.callbackThread.getLooper()), new QosObserver(), initParams);

        Arya.AryaConfig aryaConfig = new Arya.AryaConfig();
        aryaConfig.appId = this.rtmConfig.mAppId;
        aryaConfig.appUserId = this.rtmConfig.mUserId;
        aryaConfig.appName = this.rtmConfig.mAppName;
        aryaConfig.appVersion = this.rtmConfig.mAppVersion;
        // The remaining fields are copied from rtmConfig, except video requests, texture use and
        // crop, which are always true here.
        aryaConfig.enableVideoRequest = true;
        aryaConfig.dumpEnableFlag = this.rtmConfig.dumpEnableFlag;
        aryaConfig.dumpPath = this.rtmConfig.dumpPath;
        aryaConfig.enableNeedleLog = this.rtmConfig.mEnableNeedleLog;
        aryaConfig.enableOpenApi = this.rtmConfig.mEnableOpenApi;
        aryaConfig.enableDebugMode = this.rtmConfig.mEnableDebugMode;
        aryaConfig.enableUseTexture = true;
        aryaConfig.videoEnableCrop = true;
        aryaConfig.userNetworkType = this.rtmConfig.userNetworkType;
        aryaConfig.deviceId = this.rtmConfig.mDeviceId;
        aryaConfig.httpRequestTimeout = this.rtmConfig.httpRequestTimeout;
        aryaConfig.httpRetryCount = this.rtmConfig.httpRetryCount;
        aryaConfig.enableNetState = this.rtmConfig.enableNetState;
        // Inner-setting overrides must be applied between filling aryaConfig and updateConfig;
        // after updateConfig they would not reach Arya.
        applyInnerSetting(aryaConfig);
        this.arya.updateConfig(aryaConfig);
        // The frame dispatcher is started only after Arya is configured, and the broadcast
        // observer is started last.
        frameDispatcher = new RtmFrameDispatcher(this);
        frameDispatcher.start();
        this.arya.startBroadcastObserver();
    }

    public final void initTimeTracker() {
        if (PatchProxy.applyVoid(null, this, RtmEngineImpl.class, "20")) {
            return;
        }

        timeTracker = new RtmTimeTrackerImpl();
    }

    @Override
    public void setWallClockTime(long time) {
        if (PatchProxy.isSupport(RtmEngineImpl.class) && PatchProxy.applyVoidOneRefs(time, this, RtmEngineImpl.class, "1")) {
            return;
        }
        arya.updateWallClockTime(time);
    }

    @Override
    public Map<String, Set<RtcEngineRenderView>> getRenderViews() {
        return renderViews;
    }

    /**
     * The result is unboxed in conditions such as !isAudioFirstFrameFlag(), so it must not be
     * null.
     */
    public Boolean isAudioFirstFrameFlag() {
        return audioFirstFrameFlag;
    }

    public Boolean isVideoFirstFrameFlag() {
        return videoFirstFrameFlag;
    }

    public RtmTimeTracker getTimeTracker() {
        return timeTracker;
    }

    public void setAudioFirstFrameFlag(Boolean audioFirstFrameFlag) {
        this.audioFirstFrameFlag = audioFirstFrameFlag;
    }

    public void setVideoFirstFrameFlag(Boolean videoFirstFrameFlag) {
        this.videoFirstFrameFlag = videoFirstFrameFlag;
    }


    @Override
    public Map<IRtcEngineRtmEventHandler, Integer> getEventHandlers() {
        return eventHandlers;
    }

    /**
     * Calls applier once per registered handler. ConcurrentHashMap iteration is weakly consistent,
     * so a handler added or removed during a dispatch may or may not receive that event.
     */
    public void applyToHandlers(RtmEngineHost.EventApplier<IRtcEngineRtmEventHandler> applier) {
        if (PatchProxy.applyVoidOneRefs(applier, this, RtmEngineImpl.class, "27")) {
            return;
        }

        if (eventHandlers != null) {
            for (IRtcEngineRtmEventHandler key : eventHandlers.keySet()) {
                if (key != null) {
                    applier.apply(key);
                }
            }
        }
    }

    @Override
    public int registerMediaFrameObserver(IMediaFrameObserver observer, int type) {
        if (PatchProxy.isSupport(RtmEngineImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(observer, type, this, RtmEngineImpl.class, "28");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        Log.i("RtcEngineRtmImpl", "registerMediaFrameObserver " + type);
        // Delegates to the frame dispatcher created in initArya and returns its result.
        return frameDispatcher.registerMediaFrameObserver(observer, type);
    }

    @Override
    public Arya getArya() {
        return arya;
    }

    /**
     * These static accessors let the inner observer classes and the destroy Runnable read the
     * engine's fields through RtmEngineImpl.this.
     */
    public static Arya getAryaOf(RtmEngineImpl engine) {
        return engine.arya;
    }

    public static RtmTimeTracker getTimeTrackerOf(RtmEngineImpl engine) {
        return engine.timeTracker;
    }

    public static AryaQosObserver getQosObserverOf(RtmEngineImpl engine) {
        return engine.qosObserver;
    }

    /**
     * Teardown order: camera, render views, callback thread, frame dispatcher and handlers are
     * released on the calling thread, then Arya is destroyed on a new thread so this method
     * returns without waiting for destroyArya.
     */
    public void destroyEngine() {
        if (PatchProxy.applyVoid(null, this, RtmEngineImpl.class, "25")) {
            return;
        }
        Log.i("RtcEngineRtmImpl", "[Release Thread] : [" + Arya.getCurrentThreadId() + "] [" + this.hashCode() + "]");
        Log.i("RtcEngineRtmImpl", "destroyInstance");
        KCameraEngine.destroy();
        renderViews.clear();
        // HandlerThread.quit discards messages still queued on the callback looper, so Arya
        // callbacks not yet delivered are dropped.
        callbackThread.quit();
        frameDispatcher.release();
        // Handlers are cleared before Arya is destroyed, so any dispatch that still runs finds no
        // handlers.
        eventHandlers.clear();
        HandlerThread destroyThread = new HandlerThread("AryaDestroy");
        destroyThread.start();
        Handler destroyHanler = new Handler(destroyThread.getLooper());
        // The caller's thread id and this engine's hash code are captured here so the destroy
        // thread can log them after the engine has moved on.
        final long threadId = Arya.getCurrentThreadId();
        final int hash = this.hashCode();
        destroyHanler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                Log.i("RtcEngineRtmImpl","[Fork Thread] : [" + threadId + "] -> [" + Arya.getCurrentThreadId() + "], [AryaDestroyHanderThread]");
                // destroyArya runs on the "AryaDestroy" thread. Quitting that thread's looper
                // right after lets the thread end once this Runnable returns, and the hash is then
                // handed to the Arya instance for its destroy log.
                AryaManager.getInstance().destroyArya(getAryaOf(RtmEngineImpl.this));
                destroyHanler.getLooper().quit();
                getAryaOf(RtmEngineImpl.this).setHashCodeForDestroyLog(hash);
                Log.i("RtcEngineRtmImpl", "[Release Thread Done] : [" + Arya.getCurrentThreadId() + "] [" + hash + "]");
            }
        });
    }

    /**
     * ConcurrentHashMap rejects null keys, so passing null throws NullPointerException; re-adding
     * an existing handler leaves a single entry.
     */
    public void addEventHandler(IRtcEngineRtmEventHandler handler) {
        if (PatchProxy.applyVoidOneRefs(handler, this, RtmEngineImpl.class, "26")) {
            return;
        }
        this.eventHandlers.put(handler, 0);
    }
}
