/*
 * Drives a streaming voice-conversion session. Audio goes to a native handle through AudioJni, and
 * packed chunks carrying a serial number and end flag are wrapped into protobuf
 * RtVoiceConversionRequest messages that the listener sends. Raw response bytes passed to
 * processResult are parsed on mSingleExecutor and filtered by the current reqId. They are then
 * reordered by serial number in a sorted cache and delivered as segment VCResults, followed by a
 * closing segment result and a full result assembled by VCAudioCache. A request runs until the
 * last response arrives, a server error occurs, the end-packet timer fires or preEndLogger cuts it
 * short; each of these end paths resets counters and caches and draws a fresh reqId.
 */
package com.kwai.stentor.voicechange;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.kuaishou.mmu.audio.VoiceConversionGrpcService$ParamValue;
import com.kuaishou.mmu.audio.VoiceConversionGrpcService$RtVoiceConversionRequest;
import com.kuaishou.mmu.audio.VoiceConversionGrpcService$RtVoiceConversionResponse;
import com.kuaishou.mmu.common.Result$ResultCode;
import com.kuaishou.mmu.common.Result$ResultStatus;
import com.kwai.async.Async;
import com.kwai.stentor.Audio.AudioCallback;
import com.kwai.stentor.Audio.AudioJni;
import com.kwai.stentor.StentorLogger.Logger;
import com.kwai.stentor.commo.LogListener;
import com.kwai.stentor.commo.StentorTimer;
import com.kwai.stentor.commo.StentorTimerInterface;
import com.kwai.stentor.mess.StentorMess;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registers itself as the AudioCallback of its native handle in init, so native log and
 * model-output callbacks arrive on this object.
 */
public class VC implements VCInterface, AudioCallback {
    public static final String TAG = "VC2";
    public static final String EXTRA_INFO_KEY = "last_reqid";

    /**
     * Identifies the current stream: it is stamped on each outgoing request and compared with each
     * response's reqid, so replies for an older stream are logged and dropped. It gets a new UUID
     * whenever a request starts or ends.
     */
    public String mReqId = "";

    /**
     * Separate id for clear-cache requests, so issuing one leaves mReqId of a running stream
     * unchanged.
     */
    public String mCleanReqId = "";

    public String mBizSessionId = "";

    public VCConfig mConfig;

    public VCListener mListener;

    /**
     * Native handle from AudioJni.createHandler; 0 means none or destroyed, and each native call
     * checks handlerValid first.
     */
    public long mSdkHandler = 0;

    /**
     * Runs response parsing and the deferred native destroy, keeping that work off the caller's
     * thread.
     */
    public ExecutorService mSingleExecutor;

    public Logger mLogger = new Logger();

    /**
     * True outside an active request; while set, audio writes, packet sends, stopListen and
     * preEndLogger return early. Cleared by startToWrite and requestWithReqId, set by doEndWork
     * and preEndLogger.
     */
    public boolean mReqFinished = true;

    public ReentrantLock mProcessLock = new ReentrantLock();

    /**
     * mSerialNo counts packets sent in this request; mEndSerialNo holds the serial number of the
     * closing packet, -1 until it is sent.
     */
    public long mSerialNo = 0;
    public long mEndSerialNo = -1;

    public StentorTimerInterface mTimer;

    /**
     * Collects every matching server response, including early and failed ones, for the full
     * result and for the success and fail counts read in endLogger.
     */
    public VCAudioCache mAudioCache;

    /**
     * Holds responses that arrived ahead of mOutputSerialNo; the skip-list keeps keys ascending,
     * so iteration yields the lowest pending serial number first.
     */
    public Map<Long, VoiceConversionGrpcService$RtVoiceConversionResponse> mResponseCacheMap = new ConcurrentSkipListMap<>();
    /**
     * Once more than this many responses wait in the cache, output jumps to the lowest cached
     * serial number instead of waiting for the gap to fill.
     */
    public int mCacheSize = 5;
    /**
     * Next serial number to deliver; it is also passed as the segment number of each result.
     */
    public long mOutputSerialNo = 0;
    /**
     * mEndPReceived and mReceivedEndNo record that a response without the continue flag arrived,
     * and its serial number; together they decide when the stream is complete.
     */
    public boolean mEndPReceived = false;
    public long mReceivedEndNo = 0;
    /**
     * Gates the VCCache debug lines written by logCache.
     */
    public boolean debugCache = true;

    /**
     * Set by destroy; setDataOutPut checks it so no packet is sent after destruction.
     */
    public AtomicBoolean mHandlerDestroyed = new AtomicBoolean(false);

    //接收&发送包时间记录(debug)
    public long sendPacketTime = 0;
    public long lastSendPacketTime = 0;
    public long receivePacketTime = 0;
    public long lastReceivePacketTime = 0;

    /**
     * Send timestamp per local packet counter mSerialNo, cleared with the other statistics.
     */
    public Map<Long, Long> mSendTimeMap = new LinkedHashMap<>();

    public long mMaxPacketProcessTime = -1;
    /**
     * Sum of intervals between consecutive sends, divided by the sent-packet count in endLogger to
     * give the average send interval.
     */
    public long mSendPacketTotalTime = 0;

    public final String getAudioFormat(int format) {
        // Format code 0 maps to pcm and every other value to opus.
        return format == 0 ? "pcm" : "opus";
    }

    public final boolean handlerValid() {
        return mSdkHandler != 0;
    }

    public VC() {
        this(TAG);
    }

    public VC(String threadName) {
        init(threadName);
        new StringBuilder().append("VC2 version: ").append(getSdkVersion());
    }

    @Override
    public String getSdkVersion() {
        return "1.0.132 5395";
    }

    public void init(String threadName) {
        // If createHandler returns 0 the object still builds its config, executor and timer, but
        // every native call is then skipped by handlerValid.
        mSdkHandler = AudioJni.createHandler();
        if (handlerValid()) {
            AudioJni.setCallback(mSdkHandler, this);
        }
        mConfig = new VCConfig();
        mAudioCache = new VCAudioCache();
        this.mSingleExecutor = Async.newSingleThreadExecutor(threadName);
        this.mLogger.setResultSuffixKey(".USED", ".EDIT");
        this.mLogger.init();
        this.mLogger.request_model = this.mConfig.localConfig.requestMode;
        mTimer = new StentorTimer("endPackTimer");
        // The timer's delay starts from the default config value; setMaxOutOfTime changes it
        // later.
        initTimer(mConfig.localConfig.maxOutOfTime, mTimer);
    }

    //设置定时器
    public final void initTimer(int MaxDelayTime, StentorTimerInterface stentorTimer) {
        stentorTimer.setMaxDelayTime(MaxDelayTime);
        // On expiry the timer calls processTimeout, which ends the current request with an
        // out-of-time code.
        stentorTimer.setTimerListener(this::processTimeout);
        stentorTimer.setLogListener(this::stentorLog);
    }

    public final long curMilliTime() {
        return System.currentTimeMillis();
    }

    public final String genUuid() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    @Override
    public void setVCListener(VCListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setPackDuration(int packDuration) {
        if (handlerValid()) {
            // The value is recorded only when a native handle exists, so without one the config
            // keeps its old duration.
            mConfig.localConfig.packDuration = packDuration;
            AudioJni.setPackDurationIn100Ms(mSdkHandler, packDuration);
        }
    }

    @Override
    public void setRequestMode(String requestMode) {
        // Empty values are ignored; the new mode is mirrored into the logger for reporting.
        if (TextUtils.isEmpty(requestMode) || requestMode == mConfig.localConfig.requestMode) {
            return;
        }
        mConfig.localConfig.requestMode = requestMode;
        mLogger.request_model = requestMode;
    }

    @Override
    public void setMaxOutOfTime(int maxOutTime) {
        // Negative and unchanged values are ignored; otherwise the timer gets the new delay at
        // once.
        if (maxOutTime < 0 || maxOutTime == mConfig.localConfig.maxOutOfTime) {
            return;
        }
        mConfig.localConfig.maxOutOfTime = maxOutTime;
        mTimer.setMaxDelayTime(maxOutTime);
    }

    @Override
    public void setUserId(String userId) {
        mConfig.localConfig.userId = userId;
        mLogger.userID = userId;
    }

    @Override
    public void setSpeakId(int speakId) {
        // Negative ids are ignored; createRtVoiceConversionRequest reads the id, so it applies
        // from the next request built.
        if (speakId < 0 || speakId == mConfig.serverConfig.speakerId) {
            return;
        }
        mConfig.serverConfig.speakerId = speakId;
    }

    public void stentorLog(String message, LogListener.StentorLogLevel level) {
        if (mListener != null) {
            mListener.onStentorLog(TAG + " " + message, level);
        }
    }

    @Override
    public void destroy() {
        // The timer is stopped and the destroyed flag set before taking the lock, so packet
        // callbacks arriving later return early in setDataOutPut.
        stopTimer();
        mHandlerDestroyed.set(true);
        try {
            // Taking mProcessLock waits for any writeAudioData call in progress, so the handle is
            // not cleared while a native write still uses it.
            this.mProcessLock.lock();
            if (handlerValid()) {
                // the field is cleared right below, so the task gets its own copy
                final long handler = mSdkHandler;
                // Destruction is queued on mSingleExecutor, after any response tasks already
                // submitted there.
                mSingleExecutor.submit(() ->
                        AudioJni.destroyHandler(handler));
                mSdkHandler = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.mProcessLock.unlock();
        }
    }

    @Override
    public VCConfig getVCConfig() {
        return mConfig;
    }

    @Override
    public String getBizSessionId() {
        return mBizSessionId;
    }

    @Override
    public void setBizSessionId(String bizSessionId) {
        mBizSessionId = bizSessionId;
        mLogger.voice_session_id = bizSessionId;
    }

    @Override
    public String getReqId() {
        return mReqId;
    }

    @Override
    public void setVCConfig(VCConfig config) {
        // Each changed local setting goes through its setter so the timer, native packing and
        // logger are updated as well; server settings such as the speaker id take effect simply by
        // replacing mConfig.
        if (config.localConfig.maxOutOfTime != mConfig.localConfig.maxOutOfTime) {
            setMaxOutOfTime(config.localConfig.maxOutOfTime);
        }
        if (config.localConfig.packDuration != mConfig.localConfig.packDuration) {
            setPackDuration(config.localConfig.packDuration);
        }
        if (config.localConfig.requestMode != mConfig.localConfig.requestMode) {
            setRequestMode(config.localConfig.requestMode);
        }
        if (config.localConfig.userId != mConfig.localConfig.userId) {
            setUserId(config.localConfig.userId);
        }
        // The setters above write into the old mConfig, which is then replaced wholesale by the
        // given object.
        this.mConfig = config;
    }

    @Override
    public void logCallback(String message, AudioCallback.DebugLevel debugLevel) {
        stentorLog(message, StentorMess.translate(debugLevel));
    }

    @Override
    public int isStopListening() {
        // Returns the native stop-listen status, or -1 when there is no handle.
        if (handlerValid()) {
            return AudioJni.isStopListen(mSdkHandler);
        }
        return -1;

    }

    @Override
    public void pauseListen() {
        if (handlerValid()) {
            AudioJni.pauseListen(mSdkHandler);
        }
    }

    @Override
    public void startToWrite() {
        if (handlerValid()) {
            // Starting a write session clears mReqFinished and draws a fresh reqId, so packets
            // from now on belong to a new stream.
            AudioJni.startListen(mSdkHandler);
            mReqFinished = false;
            resetReqId();
            resetBizSessionId();
            mLogger.workMode = VCWorkMode.VCWorkModeNormal.value();
        }
    }

    @Override
    public void resumeToWrite() {
        if (handlerValid()) {
            // Unlike startToWrite, resuming keeps the current reqId and request state.
            AudioJni.startListen(mSdkHandler);
        }
    }

    @Override
    public void stopListen() {
        if (mReqFinished) return;
        if (handlerValid()) {
            AudioJni.stopListen(mSdkHandler);
        }
    }

    @Override
    public void writeAudioData(byte[] source, int offset, int length, int sampleRate, int bitRate, int inputFormat) {
        // Audio is dropped unless a request is active.
        if (mReqFinished) return;
        try {
            // Held around the native write so destroy cannot clear the handle midway.
            this.mProcessLock.lock();
            if (handlerValid()) {
                AudioJni.writeAudio(mSdkHandler, source, offset, length, sampleRate, bitRate, inputFormat);
            }
        } catch (Exception e) {
            stentorLog("writeAudioData exception: " + e.getLocalizedMessage(), LogListener.StentorLogLevel.ERROR);
        } finally {
            this.mProcessLock.unlock();
        }
    }

    @Override
    public void setDataOutPut(byte[] source, int inputLen, int inputSampleRate, int inputChannel, int bitRate, int inputFormat, int serialNo, boolean endP) {
        // Ignores packets after destroy or once the request has ended, for example after a timeout
        // or a server error.
        if (mHandlerDestroyed.get() || mReqFinished) return;
        int reqType = 0;
        // Serial number 0 opens a stream: counters, caches and statistics are cleared, the logger
        // restarts with the current reqId and begin time, and the request type is NEW; later
        // packets are APPEND.
        if (serialNo == 0) {
            reqType = 0;
            this.reset();
            this.mLogger.init();

            // Setting lastSendPacketTime here makes the first interval below roughly zero.
            lastSendPacketTime = curMilliTime();
            this.mLogger.request_id = mReqId;
            this.mLogger.voice_session_id = mBizSessionId;
            this.mLogger.recognize_begin_timestamp = lastSendPacketTime;
            this.mLogger.local_request_packet_size_averge = inputLen;
        } else {
            reqType = 1;
        }
        String format = getAudioFormat(inputFormat);
        sendPacketTime = curMilliTime();
        mSendTimeMap.put(mSerialNo, sendPacketTime);
        // Interval since the previous send, accumulated for the average; sends at 1000, 1100 and
        // 1250 ms add 0, 100 and 150.
        long interval = sendPacketTime - lastSendPacketTime;
        mSendPacketTotalTime += interval;
        {
            lastSendPacketTime = sendPacketTime;
            this.mLogger.local_has_sended_packet_number++;
        }
        // The network cost of the next response is measured from the latest send.
        lastReceivePacketTime = sendPacketTime;
        // The end flag overrides the type with CLOSE (2) and starts the end-packet timer;
        // processVCResult calls coldDown on it for each matching response, and if it fires the
        // request ends.
        if (endP) {
            mEndSerialNo = serialNo;
            startTimer();
            reqType = 2;
        }
        stentorLog("send: reqId " + mReqId + "|serialNo " + serialNo
                + "|type " + reqType + "|dataLen " + inputLen + "|timeInterval " + interval, LogListener.StentorLogLevel.DEBUG);
        sendMessage(createRtVoiceConversionRequest(source, inputLen, inputSampleRate, inputChannel,
                bitRate, reqType, format, serialNo, mReqId, null), VoiceConversionGrpcService$RtVoiceConversionRequest.class);
        // mSerialNo is the local packet count and is independent of the serialNo parameter placed
        // in the request.
        mSerialNo++;//递增
    }

    public final void startTimer() {
        if (mTimer != null) {
            mTimer.startTimer(1000, 1000);
        }
    }

    public final void stopTimer() {
        if (mTimer != null) {
            mTimer.stopTimer();
        }
    }

    //reset logger
    @Override
    public void preEndLogger() {
        if (mReqFinished) return;
        // stopListen runs before mReqFinished is set, because it returns early once the flag is
        // true.
        stopListen();
        stopTimer();
        this.mReqFinished = true;
        this.mLogger.preEnd = true;
        // Unlike doEndWork, no results reach the listener; only the log is written, with preEnd
        // marked.
        this.endLogger();

        // Clearing state and drawing a new reqId means any late responses for the old stream fail
        // the reqId check in processVCResult.
        this.reset();
        resetReqId();
        resetBizSessionId();
    }

    public final void resetFlags() {
        mSerialNo = 0;
        mEndSerialNo = -1;
        mEndPReceived = false;
        mOutputSerialNo = 0;
        // -1 means no final response has been seen yet.
        mReceivedEndNo = -1;
    }

    public final void resetStatistics() {
        mSendTimeMap.clear();
        mSendPacketTotalTime = 0;
        sendPacketTime = 0;
        lastSendPacketTime = 0;
        receivePacketTime = 0;
        lastReceivePacketTime = 0;
    }

    public final void resetCaches() {
        mResponseCacheMap.clear();
        mAudioCache.reset();
    }

    /**
     * Called at stream start and on each end path, so one request's cache, counters and timings do
     * not carry into the next.
     */
    public final void reset() {
        resetFlags();
        resetCaches();
        resetStatistics();
    }

    public final void resetReqId() {
        mReqId = genUuid();
    }

    public final void resetCleanReqId() {
        mCleanReqId = genUuid();
    }

    public void resetBizSessionId() {
        mBizSessionId = "";
    }

    /**
     * Maps typeInt 0 to 4 onto NEW, APPEND, CLOSE, MODIFY and CLEAR_CACHE, any other value leaving
     * UNRECOGNIZED. Type, reqId, serial number, user, speaker and output format are always set
     * from the arguments and mConfig; audio fields are added only when inputAudio is non-null,
     * which the modify and clear-cache requests here never supply.
     */
    public VoiceConversionGrpcService$RtVoiceConversionRequest createRtVoiceConversionRequest(byte[] inputAudio,
                                                                                       int inputAudioSize,
                                                                                       int inputSampleRate,
                                                                                       int inputChannel,
                                                                                       int inputBitRate,
                                                                                       int typeInt,
                                                                                       String inputFormat,
                                                                                       int serialNo,
                                                                                       String reqId,
                                                                                       String lastReqId) {
        VoiceConversionGrpcService$RtVoiceConversionRequest.Type type =
                VoiceConversionGrpcService$RtVoiceConversionRequest.Type.UNRECOGNIZED;
        switch (typeInt) {
            case 0:
                type = VoiceConversionGrpcService$RtVoiceConversionRequest.Type.NEW;
                break;
            case 1:
                type = VoiceConversionGrpcService$RtVoiceConversionRequest.Type.APPEND;
                break;
            case 2:
                type = VoiceConversionGrpcService$RtVoiceConversionRequest.Type.CLOSE;
                break;
            case 3:
                type = VoiceConversionGrpcService$RtVoiceConversionRequest.Type.MODIFY;
                break;
            case 4:
                type = VoiceConversionGrpcService$RtVoiceConversionRequest.Type.CLEAR_CACHE;
                break;
        }
        VoiceConversionGrpcService$RtVoiceConversionRequest.Builder builder = VoiceConversionGrpcService$RtVoiceConversionRequest.newBuilder();
        builder.setType(type)
                .setReqid(reqId)
                .setSerialNo(serialNo)
                .setUserid(this.mConfig.localConfig.userId)
                .setSpeakerId(this.mConfig.serverConfig.speakerId)
                .setOutputFormat(this.mConfig.serverConfig.outputFormat);
        if (inputAudio != null) {
            builder.setAudio(ByteString.copyFrom(inputAudio))
                    .setInputChannel(inputChannel)
                    .setInputSampleRate(inputSampleRate)
                    .setInputFormat(inputFormat)
                    .setSerialNo(serialNo);
        }
        // Each optional output setting is sent only when VCConfig.isVCConfigValueValid accepts it;
        // otherwise the field stays unset.
        if (VCConfig.isVCConfigValueValid(mConfig.serverConfig.outputChannel)) {
            builder.setOutputChannel(this.mConfig.serverConfig.outputChannel);
        }
        if (VCConfig.isVCConfigValueValid(mConfig.serverConfig.outputAudioObjectType)) {
            builder.setOutputAudioObjectType(this.mConfig.serverConfig.outputAudioObjectType);
        }
        if (VCConfig.isVCConfigValueValid(mConfig.serverConfig.outputBitRateMode)) {
            builder.setOutputBitRateMode(this.mConfig.serverConfig.outputBitRateMode);
        }
        if (VCConfig.isVCConfigValueValid(mConfig.serverConfig.outputSampleRate)) {
            builder.setOutputSampleRate(this.mConfig.serverConfig.outputSampleRate);
        }
        if (VCConfig.isVCConfigValueValid(mConfig.serverConfig.outputVolume)) {
            builder.setOutputVolume(this.mConfig.serverConfig.outputVolume);
        }
        if (VCConfig.isVCConfigValueValid(mConfig.serverConfig.outputSpeed)) {
            builder.setOutputSpeed(this.mConfig.serverConfig.outputSpeed);
        }
        if (VCConfig.isVCConfigValueValid(mConfig.serverConfig.outputPitch)) {
            builder.setOutputPitch(this.mConfig.serverConfig.outputPitch);
        }
        if (VCConfig.isVCConfigValueValid(mConfig.serverConfig.outputBitRate)) {
            builder.setOutputBitRate(this.mConfig.serverConfig.outputBitRate);
        }
        if (VCConfig.isVCConfigValueValid(mConfig.serverConfig.outputPacketDur)) {
            builder.setOutputPacketDur(this.mConfig.serverConfig.outputPacketDur);
        }
        // A non-empty lastReqId is attached under the last_reqid key of the extent info;
        // requestWithReqId and clearServerCacheWithReqId pass the caller's reqId here.
        if (!TextUtils.isEmpty(lastReqId)) {
            builder.putExtentInfo(EXTRA_INFO_KEY, VoiceConversionGrpcService$ParamValue.newBuilder().setStrVal(lastReqId).build());
        }
        return builder.build();
    }

    @Override
    public void setVCWorkMode(VCWorkMode workMode) {
        this.mConfig.localConfig.workMode = workMode;
        this.mLogger.workMode = workMode.value();
    }

    @Override
    public void modelOutput(int outPutBufferSize, int aligramBufferSize) {
        stentorLog("modelOutput id: " + outPutBufferSize + " bufferId: " + aligramBufferSize, LogListener.StentorLogLevel.DEBUG);
    }

    public <T extends MessageLite> void sendMessage(MessageLite msg, Class<T> cls) {
        // Without a listener the message is silently not sent.
        if (this.mListener != null) {
            this.mListener.onSendMessage(msg, cls);
        }
    }

    //批量处理缓存
    public void processAndCheckCache() {
        // Drains cached responses in ascending order while their keys continue the expected
        // sequence: with mOutputSerialNo 4 and keys 4, 5 and 7, it delivers 4 and 5, then stops at
        // 7 with mOutputSerialNo at 6.
        if (this.mResponseCacheMap.size() == 0) return;
        logCache("VCCache processAndCheckCache keys:" + mResponseCacheMap.keySet());
        Iterator<Map.Entry<Long, VoiceConversionGrpcService$RtVoiceConversionResponse>> it
                = this.mResponseCacheMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, VoiceConversionGrpcService$RtVoiceConversionResponse> entry = it.next();
            if (this.mOutputSerialNo != entry.getKey()) break;
            logCache("VCCache send serialNo:" + entry.getKey());
            // onResult reads mOutputSerialNo as the segment number, so it must run before the
            // increment.
            this.onResult(entry.getValue());
            it.remove();
            this.mOutputSerialNo++;
        }
    }

    //全部处理缓存
    public void processAllCache() {
        // Flushes every cached response regardless of gaps; only doEndWork calls it.
        if (this.mResponseCacheMap.size() == 0) return;
        logCache("VCCache processAllCache keys:" + mResponseCacheMap.keySet());
        Iterator<Map.Entry<Long, VoiceConversionGrpcService$RtVoiceConversionResponse>> it
                = this.mResponseCacheMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, VoiceConversionGrpcService$RtVoiceConversionResponse> entry = it.next();
            // Setting mOutputSerialNo to each key makes onResult report the real serial number
            // across gaps; with keys 6 and 9 it reports 6 then 9 and leaves 10.
            this.mOutputSerialNo = entry.getKey();
            logCache("VCCache send serialNo:" + entry.getKey());
            this.onResult(entry.getValue());
            it.remove();
            this.mOutputSerialNo++;
        }
    }

    @Override
    public void processResult(byte[] resultBuffer) {
        // Parsing is handed to mSingleExecutor, so the caller returns at once.
        this.mSingleExecutor.submit(() -> doProcessResult(resultBuffer));
    }

    public boolean doProcessResult(byte[] resultBuffer) {
        try {
            // Parse failures and exceptions raised while handling are logged and reported as
            // false.
            VoiceConversionGrpcService$RtVoiceConversionResponse rt = VoiceConversionGrpcService$RtVoiceConversionResponse.parseFrom(resultBuffer);
            VoiceConversionGrpcService$RtVoiceConversionResponse.Type type = rt.getType();
            stentorLog("doProcessResult "
                    + " reqId : " + mReqId + " >>> " + rt.getReqid() + " type " + type, LogListener.StentorLogLevel.DEBUG);
            // NORMAL and MODIFY responses carry converted audio for a stream; CLEAR_CACHE replies
            // are only logged; other types are ignored.
            switch (type) {
                case NORMAL:
                case MODIFY:
                    this.processVCResult(rt);
                    break;
                case CLEAR_CACHE:
                    this.processCleanServerCacheResult(rt);
                    break;
                case NEW:
                case APPEND:
                case UNRECOGNIZED:
                default:
                    break;
            }
        } catch (Exception e) {
            stentorLog("doProcessResult exception: " + e.getLocalizedMessage(), LogListener.StentorLogLevel.DEBUG);
            return false;
        }
        return true;
    }

    public void processCleanServerCacheResult(VoiceConversionGrpcService$RtVoiceConversionResponse rt) {
        VoiceConversionGrpcService$RtVoiceConversionResponse.Type type = rt.getType();
        Result$ResultStatus resultStatus = rt.getStatus();
        long serialNo = rt.getSerialNo();
        stentorLog("processResult clean: "
                + "|reqId " + mCleanReqId
                + "|serialNo " + serialNo
                + "|workMode " + type
                + "|code " + resultStatus.getCodeValue()
                + "|info " + resultStatus.getMsg(), LogListener.StentorLogLevel.DEBUG);
    }


    public void processVCResult(VoiceConversionGrpcService$RtVoiceConversionResponse rt) {
        if (rt.getReqid().equals(mReqId)) {//相同的reqId  取消超时定时器
            // Any response for the current stream counts as activity for the end-packet timer.
            mTimer.coldDown();
            VoiceConversionGrpcService$RtVoiceConversionResponse.Type type = rt.getType();
            Result$ResultStatus resultStatus = rt.getStatus();
            long serialNo = rt.getSerialNo();
            this.mLogger.workMode = type.getNumber();
            // statistics
            receivePacketTime = this.curMilliTime();
            long interval = receivePacketTime - lastReceivePacketTime;
            lastReceivePacketTime = receivePacketTime;
            // Summed here and divided by the packet count in endLogger to give the average.
            this.mLogger.network_request_averge_cost += interval;
            this.mLogger.network_request_max_cost = Math.max(this.mLogger.network_request_max_cost, interval);
            stentorLog("processResult: "
                    + "reqId " + mReqId
                    + "|serialNo " + serialNo
                    + "|expected " + mOutputSerialNo
                    + "|workMode " + mLogger.workMode
                    + "|interval " + interval
                    + "|code " + resultStatus.getCodeValue()
                    + "|info " + resultStatus.getMsg()
                    , LogListener.StentorLogLevel.DEBUG);
            //将服务器下发的rt放入音色缓存池
            mAudioCache.addResponse(rt);
            // A response without the continue flag marks the last serial number; if it arrives on
            // serial 7, the request ends once 0 to 7 have been delivered and mOutputSerialNo is 8.
            if (!rt.getContinue()) {
                mEndPReceived = true;
                mReceivedEndNo = serialNo;
                logCache("VCCache end received: " + serialNo);
            }
            // A failed status ends the request at once; the response was already added to
            // mAudioCache, and doEndWork still flushes the cached responses.
            if (resultStatus.getCode() != Result$ResultCode.SUCESS) {
                mLogger.server_error_num = resultStatus.getCodeValue();
                mLogger.server_error = true;
                this.doEndWork(VCResultCode.VCResultCodeServerError, resultStatus.getCodeValue(), resultStatus.getMsg());
                return;
            }
            // In-order responses go out at once, early ones are cached, and late ones below
            // mOutputSerialNo are dropped because their slot has already passed.
            if (serialNo == mOutputSerialNo) {
                logCache("VCCache send expected serialNo: " + serialNo);
                this.onResult(rt);
                mOutputSerialNo++;
            } else if (serialNo > mOutputSerialNo) {
                logCache("VCCache expected:" + this.mOutputSerialNo + " before add serialNo " + serialNo + " keys: " + mResponseCacheMap.keySet());
                mResponseCacheMap.put(serialNo, rt);
                logCache("VCCache after add: " + serialNo + " keys: " + mResponseCacheMap.keySet());
                // Expecting 3 with 4 to 8 cached, serial 9 makes six entries, so output jumps to
                // 4; processAndCheckCache then delivers 4 to 9, and a late 3 is dropped.
                if (this.mResponseCacheMap.size() > mCacheSize) {
                    Iterator<Map.Entry<Long, VoiceConversionGrpcService$RtVoiceConversionResponse>> iterator = this.mResponseCacheMap.entrySet().iterator();
                    // Takes the first entry in key order, that is, the lowest cached serial
                    // number.
                    long nextSerialNo = iterator.next().getValue().getSerialNo();
                    logCache("VCCache set output serialNo: " + this.mOutputSerialNo + "to " + nextSerialNo);
                    mOutputSerialNo = nextSerialNo;
                }
            } else {
                logCache("VCCache keys: " + this.mResponseCacheMap.keySet().toString());
                logCache("VCCache drop: " + serialNo);
            }
            // Runs after each accepted response to deliver any cached run that now follows on.
            this.processAndCheckCache();
            // Ends normally only after the final response has arrived, the cache is empty and
            // delivery has passed the final serial number.
            if (mEndPReceived && mResponseCacheMap.size() == 0 && mOutputSerialNo == mReceivedEndNo + 1) {
                this.doEndWork(VCResultCode.VCResultCodeEnd);
            }
            return;
        }
        // Responses for any other reqId, such as a stream already ended, are logged and discarded
        // without touching the timer.
        stentorLog("processVCResult misMatch: "
                + "|rt.reqId " + rt.getReqid()
                + "|reqId " + mReqId
                , LogListener.StentorLogLevel.ERROR);
    }


    public void onResult(VoiceConversionGrpcService$RtVoiceConversionResponse rt) {
        VCResult result = new VCResult();
        result.data = rt.getAudio().toByteArray();
        // The segment number is mOutputSerialNo, which each caller keeps equal to this response's
        // serial number at call time.
        this.vcResult(result, VCResultCode.VCResultCodeContinue, VCResultType.VCResultTypeSegment, this.mOutputSerialNo, this.mReqId);
    }

    public void doEndWork(VCResultCode vcResultCode) {
        this.doEndWork(vcResultCode, 0, "");
    }

    public void doEndWork(VCResultCode vcResultCode, int errCode, String errInfo) {
        // Stopping the timer and setting mReqFinished first means no further packets or audio are
        // accepted for this request.
        this.stopTimer();
        this.mReqFinished = true;
        // Flushing the cache before logging and the final results gives the listener every pending
        // segment, gaps included.
        this.processAllCache();
        this.endLogger();
        VCResult segResult = new VCResult();
        segResult.errCode = errCode;
        segResult.errInfo = errInfo;
        // A data-less segment result carries the end code, then a full result carries the audio
        // gathered by mAudioCache; both report the final mOutputSerialNo.
        this.vcResult(segResult, vcResultCode, VCResultType.VCResultTypeSegment, this.mOutputSerialNo, this.mReqId);
        VCResult result = new VCResult();
        result.data = mAudioCache.getResult();
        result.errCode = errCode;
        result.errInfo = errInfo;
        this.vcResult(result, vcResultCode, VCResultType.VCResultTypeFull, this.mOutputSerialNo, this.mReqId);
        // Reset comes last because mAudioCache.getResult must be read before the caches are
        // cleared.
        this.reset();
        resetReqId();
        resetBizSessionId();
    }

    public void vcResult(VCResult result, VCResultCode resultCode, VCResultType resultType, long segmentNumber, String reqId) {
        // The code and type are stamped onto the result itself as well as passed to the listener.
        result.resultCode = resultCode;
        result.resultType = resultType;
        if (this.mListener != null) {
            this.mListener.onVCResult(result, resultCode, resultType, segmentNumber, reqId);
        }
    }

    public void logCache(String log) {
        if (!debugCache) return;
        stentorLog(log, LogListener.StentorLogLevel.DEBUG);
    }

    @Override
    public void requestWithReqId(String reqId) {
        if (TextUtils.isEmpty(reqId)) {
            return;
        }
        //关闭上一个音色流
        preEndLogger();
        // preEndLogger set mReqFinished; clearing it reopens the object for the new stream's
        // responses.
        this.mReqFinished = false;
        this.reset();
        this.resetReqId();
        this.resetBizSessionId();
        // reset logger
        this.mLogger.init();
        // The network cost of the first modify response is measured from this moment.
        this.lastReceivePacketTime = this.curMilliTime();
        this.mLogger.request_id = this.mReqId;
        this.mLogger.recognize_begin_timestamp = this.lastReceivePacketTime;
        this.setVCWorkMode(VCWorkMode.VCWorkModeModify);
        stentorLog("modify: "
                + "reqId " + reqId
                + "|speakerId " + mConfig.serverConfig.speakerId
                + "|newReqId " + mReqId
                , LogListener.StentorLogLevel.DEBUG);
        // The modify request carries no audio, serial number 0 and the fresh reqId, with the
        // caller's reqId as last_reqid; its responses are matched against the new mReqId and
        // delivered from serial 0.
        sendMessage(createRtVoiceConversionRequest(null, 0, 0, 0, 0,
                3, null, 0, this.mReqId, reqId), VoiceConversionGrpcService$RtVoiceConversionRequest.class);
        // Unlike a normal stream, the timer starts at once, since no closing packet is sent.
        this.startTimer();
    }

    @Override
    public void clearServerCacheWithReqId(String reqId) {
        if (TextUtils.isEmpty(reqId)) {
            return;
        }
        stentorLog("clean cache reqId " + reqId, LogListener.StentorLogLevel.DEBUG);
        //清除缓存
        this.setVCWorkMode(VCWorkMode.VCWorkModeClean);
        // The clear request gets its own id in mCleanReqId, leaving mReqId and any active stream
        // untouched; its reply is only logged.
        this.resetCleanReqId();
        sendMessage(createRtVoiceConversionRequest(null, 0, 0, 0, 0,
                4, null, 0, this.mCleanReqId, reqId), VoiceConversionGrpcService$RtVoiceConversionRequest.class);
    }

    @Override
    public void isResultBeUsed(boolean used) {
        mLogger.checked_count = used;
        mLogger.checkerLogger();
    }

    @Override
    public void localNetWorkError(int errCode, String errInfo) {
        // Only recorded for the end log; the request is not ended here.
        this.mLogger.local_net_work_error = true;
        this.mLogger.local_net_work_code = errCode;
        this.mLogger.local_net_work_info = errInfo;
    }

    public void endLogger() {
        this.mLogger.tts_speak_id = this.mConfig.serverConfig.speakerId;
        this.mLogger.local_has_received_packet_number = this.mAudioCache.totalServerPkg;
        this.mLogger.total_success_count = (int) this.mAudioCache.successCount;
        this.mLogger.total_fail_count = this.mAudioCache.failCount;
        if (this.mLogger.local_has_sended_packet_number > 0) {
            // Skipped when nothing was sent, which avoids dividing by zero.
            this.mLogger.local_request_sended_interval = mSendPacketTotalTime / mLogger.local_has_sended_packet_number;
        }
        if (this.mAudioCache.totalServerPkg > 0) {
            // Turns the summed response intervals into an average; 600 ms over 3 packets becomes
            // 200.
            this.mLogger.network_request_averge_cost /= this.mAudioCache.totalServerPkg;
        }
        this.mLogger.voice_session_id = this.mBizSessionId;
        // Falls back to the current reqId when no stream start recorded one.
        if (TextUtils.isEmpty(this.mLogger.request_id)) {
            this.mLogger.request_id = this.mReqId;
        }
        this.mLogger.recognize_end_timestamp = this.curMilliTime();
        this.mLogger.vcLogger();
        stentorLog("endLogger: "
                + "reqId " + mReqId
                + "|speakId " + mLogger.tts_speak_id
                + "|workMode " + mLogger.workMode
                + "|avNetworkTime " + mLogger.network_request_averge_cost
                + "|maxNetworkTime " + mLogger.network_request_max_cost
                + "|totalSuccess " + mLogger.total_success_count
                + "|totalFail " + mLogger.total_fail_count
                + "|hasSent " + mLogger.local_has_sended_packet_number
                + "|expected " + mLogger.local_has_received_packet_number
                + "|severError " + mLogger.server_error
                + "|timeOut " + mLogger.sdk_outof_time
                + "|preEnd " + mLogger.preEnd
                , LogListener.StentorLogLevel.DEBUG);
    }

    public void processTimeout(String errInfo) {
        stentorLog("time out " + mReqId, LogListener.StentorLogLevel.ERROR);
        // Flags the timeout before doEndWork writes the log.
        this.mLogger.sdk_outof_time = true;
        this.doEndWork(VCResultCode.VCResultCodeOutOfTime);
    }


}
