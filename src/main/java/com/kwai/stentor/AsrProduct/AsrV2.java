/*
 * Runs a streaming speech-recognition session over a native audio handler. Audio written through
 * writeAudioData goes to AudioJni, and the native side returns packets through setDataOutPut; each
 * packet becomes an RtSpeechRecognitionRequest that is handed to the listener's onSendMessage.
 * Server replies come back as bytes through processResult. They are parsed on a single-thread
 * executor, filtered by the current request id, and put back into serial order through a small
 * cache, then each is passed on as an ASR_CONTINUE result. A request opens with startToWrite and
 * restarts its counters on the packet whose serialNo is 0. It closes with ASR_END once the last
 * packet's reply is in, with ASR_OUT_OF_TIME from a timer, or without any report through
 * preEndLogger; each close draws a new request id, so replies still in flight for the old one are
 * ignored.
 */
package com.kwai.stentor.AsrProduct;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.kuaishou.protobuf.livestream.stentor.StentorMMU;
import com.kwai.async.Async;
import com.kwai.stentor.Audio.AudioCallback;
import com.kwai.stentor.Audio.AudioJni;
import com.kwai.stentor.StentorLogger.Logger;
import com.kwai.stentor.commo.LogListener;
import com.kwai.stentor.commo.SendListener;
import com.kwai.stentor.commo.StentorTimer;
import com.kwai.stentor.mess.StentorMess;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class AsrV2 implements AsrInterface, AudioCallback {
    public static final String TAG = AsrV2.class.getName();

    // 转写显示模式
    public AsrWorkMode mWorkMode = AsrWorkMode.COMMON;
    // userId
    public String mUserId = "";
    // 请求模型
    public String mRequestMode = "";
    // 是否开启VAD功能
    public boolean mNeedVad = false;
    // 超时时间
    public int mMaxDelayTime = 10;
    /**
     * Only read when init builds the timers; later changes must go through setMaxVadDelayTime,
     * which also updates mVadTimer.
     */
    public int mMaxVadDelayTime = 15;
    /**
     * Packet length in 100 ms units, sent as timePerPackage equal to this value times 100 (1 gives
     * 100) and mirrored into the native handler by setPackDuration.
     */
    public int mPackDurIn100MS = 1;
    public boolean mStreamAsrMode = false;

    // reqId
    public String mReqId = restReqId();
    /**
     * Copied into the logger's voice_session_id on each first packet; startToWrite clears it, so
     * it must be set after starting.
     */
    public String mBizSessionId = "";

    /**
     * Receives results, log lines and outgoing requests; while null, processAsrResponse returns at
     * once and nothing is sent or logged.
     */
    public AsrListener mAsrListener;
    /**
     * Native handler id; 0 means creation failed or destroy has run, and every native call checks
     * handlerValid first.
     */
    public long mSdkHandler = 0;
    /**
     * Single worker thread that handles server replies one at a time and, after destroy, frees the
     * native handler behind any reply tasks already queued.
     */
    public ExecutorService mSingleExecutor;
    /**
     * Set by destroy; makes setDataOutPut drop every later packet.
     */
    public AtomicBoolean mHandlerDestroyed = new AtomicBoolean(false);

    // timer
    public StentorTimer mTimer;
    /**
     * Started on each first packet when VAD is on; shares processTimeout with mTimer as its
     * listener.
     */
    public StentorTimer mVadTimer;

    // logger
    public Logger mAsrLogger = new Logger();
    // 额外的传递信息
    public AsrAdditionInfo mAdditionInfo;

    // 发送消息时间
    public Long mPacketSendTime;
    /**
     * Send time of the previous packet, used to sum gaps between sends; on the first packet it is
     * set to the current time, so that packet's gap counts as 0.
     */
    public Long mLastPacketSendTime;

    //在识别过程中ASR后端返回的信息
    //ASR lib库识别的状态，是静音还是其他
    public AsrListener.ASRStatus mAsrStatus = AsrListener.ASRStatus.ASR_UNKNOWN;

    // 判断当前请求是否结束
    public boolean mEndPReceived = false;
    /**
     * Set when the server reports silence, or stop while VAD is on; afterwards doWriteAudioData
     * drops audio and stopListen does nothing, until startToWrite clears it.
     */
    public boolean mVadDetected = false;

    /**
     * Starts true, so packets are ignored until startToWrite opens a request; set again by
     * ASR_END, timeout and preEndLogger.
     */
    public boolean mReqFinished = true;

    // lock
    public ReentrantLock mProcessLock = new ReentrantLock();

    /**
     * Serial number for the next outgoing request, counted by this class rather than taken from
     * the native serialNo; reset to 0 on each first packet.
     */
    public long mSerialNo = 0;

    /**
     * Serial of the CLOSE packet, or -1 while it has not been sent.
     */
    public long mEndSerialNo = -1;

    /**
     * Replies that arrived ahead of mOutputSerialNo, keyed by serial; the skip-list map keeps keys
     * ascending, which the cache drains rely on when they read the first entry.
     */
    public Map<Long, StentorMMU.RtSpeechRecognitionResponse> mResponseCache = new ConcurrentSkipListMap<>();

    /**
     * Once more than this many replies wait, the oldest is delivered and any gap before it is
     * skipped.
     */
    public int mCacheSize = 5;

    /**
     * Serial of the next reply to deliver; any successful reply with a lower serial is dropped.
     */
    public long mOutputSerialNo = 0;

    /**
     * Gates the cache trace messages sent through stentorLogCache.
     */
    public boolean debugCache = true;

    /**
     * Send time per serial, read by calculateTimeInterval to time each reply and cleared on each
     * first packet.
     */
    public Map<Long, Long> mPacketSendTimeMap = Collections.synchronizedMap(new LinkedHashMap<>());

    //处理包请求的总共时间，数据包接收总数
    public Long mTotalProcessTime = 0L;
    /**
     * Count of replies matched to a send time; with mTotalProcessTime it gives the average round
     * trip in loggerEnd.
     */
    public Long mReceivedPacketNo = 0L;
    /**
     * Last result delivered; each new AsrResult is built on it, and it is what ASR_END and timeout
     * report.
     */
    public AsrResult mLastAsrResult;

    public final boolean handlerValid() {
        return mSdkHandler != 0;
    }

    public AsrV2() {
        this("asrV2");
    }

    public AsrV2(String threadName) {
        init(threadName);
    }


    /**
     * Creates the native handler and registers this object for its callbacks only if creation gave
     * a nonzero id. The executor, logger and timers are set up either way, so a failed handler
     * leaves an object that skips all native calls. Both timers share processTimeout as their
     * listener.
     */
    public void init(String threadName) {

        mSdkHandler = AudioJni.createHandler();
        if (handlerValid()) {
            AudioJni.setCallback(mSdkHandler, this);
        }
        mSingleExecutor = Async.newSingleThreadExecutor(threadName);

        mAsrLogger.setResultSuffixKey(".USED", ".EDIT");
        mAsrLogger.init();

        mTimer = new StentorTimer("endPackTimer");
        initTimer(mMaxDelayTime, mTimer);

        mVadTimer = new StentorTimer("VADTimer");
        initTimer(mMaxVadDelayTime, mVadTimer);
    }

    public final void initTimer(int maxTime, StentorTimer timer) {
        timer.setMaxDelayTime(maxTime);
        timer.setTimerListener(this::processTimeout);
        timer.setLogListener(this::stentorLog);
    }

    //////////////////////    对外开放的公有方法      ///////////////////////////
    @Override
    public String getSdkVersion() {
        return "1.0.132 5395";
    }

    @Override
    public void setUserId(String userID) {
        this.mUserId = userID;
        mAsrLogger.userID = userID;
    }

    @Override
    public void setRequestMode(String requestMode) {
        // The logger's copy is what createRtSpeechRecognitionRequest sends as the model.
        this.mRequestMode = requestMode;
        mAsrLogger.request_model = requestMode;
    }

    @Override
    public void setStreamAsrMode(boolean isStreamAsr) {
        this.mStreamAsrMode = isStreamAsr;
    }

    /**
     * Turns one native packet into a request: the serialNo argument only tells the first packet
     * (0) from later ones, while the request carries this class's own counter. The first packet
     * restarts the request's counters, cache and log; isLast marks the CLOSE packet, records its
     * serial in mEndSerialNo and starts the end timer. Example: three packets with the last
     * flagged get serials 0, 1, 2, types NEW, APPEND, CLOSE, and mEndSerialNo becomes 2.
     */
    @Override
    public void setDataOutPut(
            final byte[] inputData,
            final int bytesRead,
            final int sampleRate,
            final int channel,
            final int bit,
            final int audioFormat,
            final int serialNo,
            final boolean isLast) {

        // Drops packets after destroy or while no request is open, including before the first
        // startToWrite.
        if (mHandlerDestroyed.get() || mReqFinished) {
            return;
        }
        mPacketSendTime = System.currentTimeMillis();
        int type = 0;
        //第一个包
        if (0 == serialNo) {
            // Keeps a new request from inheriting a pending end timeout from the previous one.
            stopTimer();
            if (mNeedVad) {
                stopVADTimer();
                startVADTimer(1000, 1000);
            }
            // Clears the reply cache and the delivery position; the resetState call that follows
            // zeroes mSerialNo and the timing stats, so this packet goes out as serial 0.
            clearResultCache();

            //设置发送信息变量的默认值
            resetState();
            // 初始化请求第一次发包时间
            mLastPacketSendTime = mPacketSendTime;
            //初始化打点数据
            mAsrLogger.init();
            mAsrLogger.voice_session_id = mBizSessionId;
            mAsrLogger.recognize_begin_timestamp = mPacketSendTime;
            mAsrLogger.request_id = mReqId;
            mAsrLogger.local_request_packet_size_averge = bytesRead;
        } else {
            //后续包
            type = 1;
        }
        // Gap since the previous send, summed here and divided by the packet count in loggerEnd.
        Long timeInterval = mPacketSendTime - mLastPacketSendTime;
        mAsrLogger.local_request_sended_interval = mAsrLogger.local_request_sended_interval
                + timeInterval; //请求时间间隔进行相加
        mAsrLogger.local_has_sended_packet_number = mAsrLogger.local_has_sended_packet_number + 1;

        mLastPacketSendTime = mPacketSendTime;
        // 记录发送时间
        mPacketSendTimeMap.put(mSerialNo, mPacketSendTime);

        // 判定数据类型
        if (isLast) {
            //最后一个请求
            type = 2;
            mEndSerialNo = mSerialNo;
            // Starts the timeout window for the final replies; ASR_END stops this timer, and its
            // listener is processTimeout.
            startTimer(1000, 1000);
            stentorLog("reqId is " + mReqId + ", serialNo end-----:" + mSerialNo, LogListener.StentorLogLevel.DEBUG);
        }
        //将数据发送
        final StentorMMU.RtSpeechRecognitionRequest rtRequest = createRtSpeechRecognitionRequest(inputData, bytesRead, sampleRate, channel, bit, type, getAudioFormat(audioFormat), mSerialNo, mReqId);
        // The listener delivers the request; replies return through processResult.
        sendMessage(rtRequest, StentorMMU.RtSpeechRecognitionRequest.class);
        stentorLog("reqid is " + this.getReqId() + "|type is" +
                        type + "|serialNo:" + serialNo
                        + "|data length:" + bytesRead
                        + "|interval time:" + timeInterval
                        + "|current Time is:" + mPacketSendTime + "\n",
                LogListener.StentorLogLevel.DEBUG);
        // Advanced only after sending, so the send-time entry and the request both use the value
        // before the increment.
        mSerialNo++;
    }

    /**
     * 0 means pcm; every other value is reported as opus.
     */
    public final String getAudioFormat(int audioFormat) {
        return audioFormat == 0 ? "pcm" : "opus";
    }

    /**
     * Maps type 0, 1 and 2 to NEW, APPEND and CLOSE, and any other value to APPEND. The model
     * comes from the logger's copy set by setRequestMode, and timePerPackage is the pack duration
     * times 100, so 3 gives 300.
     */
    public StentorMMU.RtSpeechRecognitionRequest createRtSpeechRecognitionRequest(byte[] inputData, int bytesRead, int sampleRate, int channel, int bit, int type, String audioFormat, long serialNo, String reqId) {
        StentorMMU.RtSpeechRecognitionType typeEnum = StentorMMU.RtSpeechRecognitionType.APPEND;
        if (type == 0) {
            typeEnum = StentorMMU.RtSpeechRecognitionType.NEW;
        } else if (type == 1) {
            typeEnum = StentorMMU.RtSpeechRecognitionType.APPEND;
        } else if (type == 2) {
            typeEnum = StentorMMU.RtSpeechRecognitionType.CLOSE;
        }
        StentorMMU.RtSpeechRecognitionRequest.Builder builder = StentorMMU.RtSpeechRecognitionRequest.newBuilder();
        builder.setReqId(reqId)
                .setType(typeEnum)
                .setAudioData(ByteString.copyFrom(inputData))
                .setSerialNo(serialNo)
                .setUserId(mUserId)
                .setModel(mAsrLogger.request_model)
                .setFormat(audioFormat)
                .setChannel(channel)
                .setSampleRate(sampleRate)
                .setTimePerPackage(mPackDurIn100MS * 100)
                .setDetectEndPoint(mNeedVad)
                .setUseStreamAsr(mStreamAsrMode);


        // Lyrics are attached only in AUDIO_FIX mode, and only when the extra info holds non-empty
        // text.
        if (mWorkMode == AsrWorkMode.AUDIO_FIX) {
            if (null != mAdditionInfo && !TextUtils.isEmpty(mAdditionInfo.str)) {
                StentorMMU.LyricsInfo info = StentorMMU.LyricsInfo.newBuilder().setLyrics(mAdditionInfo.str).build();
                builder.setLyricsInfo(info);
            }
        }

        return builder.build();
    }


    @Override
    public void isTextEdited(boolean edited, String editedText) {
        mAsrLogger.edited_text = editedText;
        mAsrLogger.has_edited = edited;
        mAsrLogger.reEditLogger();
    }

    @Override
    public void isTextEditedAppend(boolean edited, String editedText, JsonObject message) {
        mAsrLogger.edited_text = editedText;
        mAsrLogger.has_edited = edited;
        mAsrLogger.reEditLogger(message);
    }

    @Override
    public void isResultBeUsed(boolean isUsed) {
        mAsrLogger.checked_count = isUsed;
        mAsrLogger.checkerLogger();
    }


    @Override
    public void destroy() {
        stopTimer();
        stopVADTimer();
        mHandlerDestroyed.set(true);

        try {
            mProcessLock.lock();

            if (handlerValid()) {
                final long oldHandler = mSdkHandler;
                mSingleExecutor.submit(() -> {
                    AudioJni.destroyHandler(oldHandler);
                });
                mSdkHandler = 0L;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mProcessLock.unlock();
        }
    }

    @Override
    public void startToWrite() {
        if (handlerValid()) {
            AudioJni.startListen(mSdkHandler);
            mReqFinished = false;
            mVadDetected = false;

            restReqId();
            mBizSessionId = "";
            mAdditionInfo = null;
            clearAddtionInfo();
        }
    }

    public final void clearAddtionInfo() {
        mAdditionInfo = null;
    }

    @Override
    public void stopListen() {
        if (handlerValid()) {
            if (mVadDetected) {
                return;
            } else {
                AudioJni.stopListen(mSdkHandler);
            }
        }
    }

    @Override
    public void resumeToWrite() {
        if (handlerValid()) {
            AudioJni.startListen(mSdkHandler);

        }
    }

    @Override
    public void pauseListen() {
        if (handlerValid()) {
            AudioJni.pauseListen(mSdkHandler);
        }
    }

    @Override
    public void modelOutput(int id, int bufferId) {
        stentorLog("modelOutput id: " + id + " bufferId: " + bufferId, LogListener.StentorLogLevel.DEBUG);
    }

    /**
     * 设置识别部分显示模式
     */
    @Override
    public void setAsrWorkMode(AsrWorkMode showMode) {
        mWorkMode = showMode;
    }

    @Override
    public void setAsrListener(AsrListener listener) {
        this.mAsrListener = listener;
    }


    @Override
    public void setBizSessionId(final String ssid) {
        mBizSessionId = ssid;
    }

    @Override
    public void setAdditionInfo(AsrAdditionInfo audioTrackInfo) {
        this.mAdditionInfo = audioTrackInfo;
    }

    @Override
    public void setNeedVAD(boolean isNeedVAD) {
        mNeedVad = isNeedVAD;
    }

    @Override
    public void setMaxVadDelayTime(int maxVadDelayTime) {
        mMaxVadDelayTime = maxVadDelayTime;
        mVadTimer.setMaxDelayTime(maxVadDelayTime);
    }

    @Override
    public void setMaxOutOfTime(int maxOutOfTime) {
        mMaxDelayTime = maxOutOfTime;
        mTimer.setMaxDelayTime(maxOutOfTime);
    }

    @Override
    public void setJsonConfig(String str) {
        stentorLog("setJsonConfig: " + str, LogListener.StentorLogLevel.INFO);
        try {
            Gson s = new Gson();
            AsrJSonConfigEntry config = s.fromJson(str, AsrJSonConfigEntry.class);
            if (null == config) {
                stentorLog("setJsonConfig parse null", LogListener.StentorLogLevel.ERROR);
                return;
            }

            if (config.asrAudioPackDuration > 0) {
                stentorLog("setJsonConfig setPackDuration: " + config.asrAudioPackDuration, LogListener.StentorLogLevel.INFO);
                setPackDuration(config.asrAudioPackDuration);
            }

            if (config.asrTimeoutEndPacket > 0) {
                stentorLog("setJsonConfig setMaxOutOfTime: " + config.asrTimeoutEndPacket, LogListener.StentorLogLevel.INFO);
                setMaxOutOfTime(config.asrTimeoutEndPacket);
            }

            if (config.asrTimeoutVadSession > 0) {
                stentorLog("setJsonConfig setMaxVadDelayTime: " + config.asrTimeoutVadSession, LogListener.StentorLogLevel.INFO);
                setMaxVadDelayTime(config.asrTimeoutVadSession);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stentorLog("setJsonConfig exception: " + e.getLocalizedMessage(), LogListener.StentorLogLevel.ERROR);
        }
    }

    @Override
    public void setPackDuration(int packDuration) {
        if (handlerValid() && packDuration > 0 && packDuration != mPackDurIn100MS) {
            mPackDurIn100MS = packDuration;
            AudioJni.setPackDurationIn100Ms(mSdkHandler, mPackDurIn100MS);
        }
    }

    @Override
    public void processResult(byte[] speechResponse) {
        mSingleExecutor.submit(() -> {
            doProcessResult(speechResponse);
        });
    }

    /**
     * Parses the reply and handles it only if its reqId matches the current request; replies for a
     * closed request are ignored but still return true. Returns false only when parsing or
     * handling throws.
     */
    public boolean doProcessResult(byte[] speechResponse) {
        try {
            StentorMMU.RtSpeechRecognitionResponse response =
                    StentorMMU.RtSpeechRecognitionResponse.parseFrom(speechResponse);
            stentorLog("doProcessResult reqId : " + mReqId + " >>> " + response.getReqId(), LogListener.StentorLogLevel.DEBUG);
            if (response.getReqId().equals(mReqId)) { //reqId会变化
                processAsrResponse(response);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            stentorLog("doProcessResult exception: " + e.getLocalizedMessage(), LogListener.StentorLogLevel.ERROR);
            return false;
        }
    }

    /**
     * Resets delivery to serial 0 and drops the previous result, so the first reply of a new
     * request starts a fresh AsrResult chain.
     */
    public final void clearResultCache() {
        mResponseCache.clear();
        mLastAsrResult = null;
        mAsrStatus = AsrListener.ASRStatus.ASR_UNKNOWN;
        mOutputSerialNo = 0;
        mEndPReceived = false;
    }

    // 处理grpc结果
    public final void processAsrResponse(StentorMMU.RtSpeechRecognitionResponse response) {

        // Without a listener, replies are neither timed nor delivered.
        if (null == mAsrListener) {
            return;
        }

        if (null != response) {
            //实时获取识别数据包发送总时间
            calculateTimeInterval(response);

            // With VAD on, a stop status counts only until VAD is first detected, while silence
            // counts every time.
            boolean is_stopped = false;
            if (mNeedVad && !mVadDetected) {
                is_stopped = response.getRtAsrStatus() == StentorMMU.RtAsrStatus.ASR_STOPPED;
            }

            boolean is_silence = false;
            if (mNeedVad) {
                is_silence = response.getRtAsrStatus() == StentorMMU.RtAsrStatus.ASR_SILENCE;
            }

            if (is_stopped || is_silence) {
                // stopListen must run before mVadDetected is set, because it skips the native stop
                // once the flag is true.
                stopListen();
                mVadDetected = true;
                stentorLog("mVadHasDetected : " + response.getRtAsrStatus(), LogListener.StentorLogLevel.DEBUG);
            }

            // 返回数据正确
            if (response.getStatus() == StentorMMU.RtSpeechRecognitionResultCode.SUCESS) {
                mAsrLogger.total_success_count = mAsrLogger.total_success_count + 1;
                // An in-order reply is delivered now and the expected serial moves on. Later
                // serials wait in the cache, and lower ones were already delivered or skipped, so
                // they are dropped.
                if (response.getSerialNo() == mOutputSerialNo) {
                    stentorLogCache("AsrCache send: " + response.getSerialNo(), LogListener.StentorLogLevel.DEBUG);
                    onResult(response);
                    mOutputSerialNo++;
                } else if (response.getSerialNo() > mOutputSerialNo) {
                    stentorLogCache("AsrCache keys before add: " + mResponseCache.keySet(), LogListener.StentorLogLevel.DEBUG);
                    stentorLogCache("AsrCache add: " + response.getSerialNo() + ", needed " + mOutputSerialNo, LogListener.StentorLogLevel.DEBUG);
                    mResponseCache.put(response.getSerialNo(), response);
                    stentorLogCache("AsrCache keys after add: " + mResponseCache.keySet(), LogListener.StentorLogLevel.DEBUG);
                    // Example: expecting 0 with serials 2 to 7 cached, serial 2 is delivered and
                    // the expected serial becomes 3; the drain below then delivers 3 to 7, and 0
                    // and 1 are dropped if they arrive later.
                    if (mResponseCache.size() > mCacheSize) {
                        processFirstPacketOnCache();
                    }
                } else {
                    stentorLogCache("AsrCache keys: " + mResponseCache.keySet(), LogListener.StentorLogLevel.DEBUG);
                    stentorLogCache("AsrCache drop: " + response.getSerialNo() + ", needed " + mOutputSerialNo, LogListener.StentorLogLevel.DEBUG);
                }

                // Delivers the run of cached serials that now follows on. Example: expecting 2
                // with 3 and 4 cached, reply 2 is delivered, then 3 and 4, leaving 5 expected.
                processPacketOnCacheByKey(mOutputSerialNo);

                // 当前包是尾包
                if (response.getSerialNo() == mEndSerialNo) {
                    // Stays true until clearResultCache or resetState, so each later reply
                    // rechecks the close condition below.
                    mEndPReceived = true;
                }
                stentorLogCache("mEndPReceived: " + mEndPReceived + ", mResponseCache size: " + mResponseCache.size() + ", serialNo: " + response.getSerialNo(), LogListener.StentorLogLevel.DEBUG);
                if (mEndPReceived) {
                    stentorLogCache("AsrCache keys: " + mResponseCache.keySet(), LogListener.StentorLogLevel.DEBUG);
                    // The request closes when AUDIO_FIX mode is on, the cache is empty, or every
                    // serial up to the CLOSE packet has been delivered; otherwise it waits for
                    // more replies or the end timer.
                    if (mWorkMode == AsrWorkMode.AUDIO_FIX ||
                            mResponseCache.size() == 0 || mOutputSerialNo == mEndSerialNo + 1) {
                        stopTimer();
                        stopVADTimer();
                        // Flushes any cached replies in key order before ASR_END, so no held
                        // result is lost.
                        processAllPacketsOnCache();

                        mReqFinished = true;
                        mAsrLogger.sdk_outof_time = false;
                        asrResult(mLastAsrResult, AsrListener.ASRResultCode.ASR_END, mAsrStatus, mOutputSerialNo, mReqId);
                        loggerEnd();
                        resetSerialNo();
                        // A new request id makes doProcessResult ignore any late replies for this
                        // one.
                        restReqId();
                    }
                }
            } else {
                // Failed replies are only counted and logged; their serial is never delivered, so
                // later replies wait in the cache until it overflows or the request ends.
                mAsrLogger.total_fail_count = mAsrLogger.total_fail_count + 1;
                mAsrLogger.server_error = true;
                mAsrLogger.server_error_num = response.getStatus().getNumber();
                stentorLog("GRPC error: sessionID is " + mReqId +
                        ", error code is " + response.getStatus(), LogListener.StentorLogLevel.ERROR);
            }
        }
    }

    /**
     * Delivers the lowest cached serial and sets the expected serial just past it, skipping any
     * missing serials before it.
     */
    public final void processFirstPacketOnCache() {
        Iterator<Map.Entry<Long, StentorMMU.RtSpeechRecognitionResponse>>
                it = mResponseCache.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<Long, StentorMMU.RtSpeechRecognitionResponse> entry = it.next();

            stentorLogCache("AsrCache keys: " + mResponseCache.keySet(), LogListener.StentorLogLevel.DEBUG);
            stentorLogCache("AsrCache remove first: " + entry.getKey() + ", needed " + mOutputSerialNo, LogListener.StentorLogLevel.DEBUG);

            mOutputSerialNo = entry.getKey() + 1;

            onResult(entry.getValue());

            it.remove();
        }
    }

    /**
     * Walks from the lowest key and delivers while each key equals the expected serial, stopping
     * at the first gap. If the lowest key is not the expected one, nothing is delivered.
     */
    public final void processPacketOnCacheByKey(long key) {
        Iterator<Map.Entry<Long, StentorMMU.RtSpeechRecognitionResponse>>
                it = mResponseCache.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, StentorMMU.RtSpeechRecognitionResponse> entry = it.next();

            if (key == entry.getKey()) {

                stentorLogCache("AsrCache keys: " + mResponseCache.keySet(), LogListener.StentorLogLevel.DEBUG);
                stentorLogCache("AsrCache remove for key:" + entry.getKey() + ", needed " + mOutputSerialNo, LogListener.StentorLogLevel.DEBUG);

                key = entry.getKey() + 1;
                mOutputSerialNo = key;

                onResult(entry.getValue());

                it.remove();
            } else {
                break;
            }
        }
    }

    /**
     * Delivers every cached reply in ascending order regardless of gaps, leaving the expected
     * serial one past the highest.
     */
    public final void processAllPacketsOnCache() {
        Iterator<Map.Entry<Long, StentorMMU.RtSpeechRecognitionResponse>>
                it = mResponseCache.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, StentorMMU.RtSpeechRecognitionResponse> entry = it.next();

            stentorLogCache("AsrCache keys: " + mResponseCache.keySet(), LogListener.StentorLogLevel.DEBUG);
            stentorLogCache("AsrCache remove all: " + entry.getKey() + ", needed " + mOutputSerialNo, LogListener.StentorLogLevel.DEBUG);

            mOutputSerialNo = entry.getKey() + 1;

            onResult(entry.getValue());

            it.remove();
        }
    }

    /**
     * Builds each result from the reply and the previous result; totalPkg_ is mEndSerialNo plus 1,
     * which is 0 until the CLOSE packet is sent. The status is kept for the final ASR_END or
     * timeout report.
     */
    public void onResult(StentorMMU.RtSpeechRecognitionResponse response) {
        stentorLogCache("onResult RtAsrStatus: " + response.getRtAsrStatus() + " code: " + response.getRtAsrStatusValue() + " status: " + response.getStatus() + " code: " + response.getStatusValue(), LogListener.StentorLogLevel.DEBUG);

        mAsrStatus = status(response.getRtAsrStatus());

        mLastAsrResult = new AsrResult(mWorkMode, response, mLastAsrResult);
        mLastAsrResult.totalPkg_ = mEndSerialNo + 1;
        asrResult(mLastAsrResult, AsrListener.ASRResultCode.ASR_CONTINUE, mAsrStatus, response.getSerialNo(), response.getReqId());
    }

    public void asrResult(AsrResult result, AsrListener.ASRResultCode err, AsrListener.ASRStatus status, long serialNo, String reqId) {
        if (null != mAsrListener) {
            mAsrListener.onAsrResult(result, err, status, serialNo, reqId);
        }
    }


    /**
     * Turns running sums into averages: total round trip over replies timed (250 ms over 3 replies
     * gives 83, by integer division), and summed send gaps over packets sent. Each average is
     * skipped when its count is 0.
     */
    public final void loggerEnd() {
        mAsrLogger.local_has_received_packet_number = mReceivedPacketNo;
        if (mAsrLogger.local_has_received_packet_number > 0) {
            mAsrLogger.network_request_averge_cost = mTotalProcessTime / mReceivedPacketNo;
        }
        if (mAsrLogger.local_has_sended_packet_number > 0) {
            mAsrLogger.local_request_sended_interval = mAsrLogger.local_request_sended_interval / mAsrLogger.local_has_sended_packet_number;
        }
        mAsrLogger.asr_dynamic_str = (null == mLastAsrResult) ? "" : mLastAsrResult.getDynamicResult();
        mAsrLogger.asr_fixed_str = (null == mLastAsrResult) ? "" : mLastAsrResult.getFixResult();
        mAsrLogger.recognize_end_timestamp = System.currentTimeMillis();
        // Falls back to the current id when no first packet set one.
        if (TextUtils.isEmpty(mAsrLogger.request_id)) {
            mAsrLogger.request_id = mReqId;
        }
        mAsrLogger.asrLogger();
        stentorLog(
                "timeInterval: sessionID is " + mReqId +
                        ",totalTime is " + mTotalProcessTime +
                        ",has sent packet " + mPacketSendTimeMap.size() +
                        ",has received packet " + mReceivedPacketNo +
                        ",timeInterval :" + mAsrLogger.network_request_averge_cost
                , LogListener.StentorLogLevel.INFO);
    }

    public final void resetSerialNo() {
        mSerialNo = 0;
        mEndSerialNo = -1;
    }

    public final void resetState() {
        resetSerialNo();
        mEndPReceived = false;
        mReceivedPacketNo = mTotalProcessTime = 0L;
        mPacketSendTimeMap.clear();
    }

    /**
     * Stores and returns a random UUID, so every new request gets a distinct id.
     */
    public final String restReqId() {
        mReqId = UUID.randomUUID().toString();
        return mReqId;
    }

    public final void startTimer(int delay, int period) {
        if (null != mTimer) {
            mTimer.startTimer(delay, period);
        }
    }

    public final void stopTimer() {
        if (null != mTimer) {
            mTimer.stopTimer();
        }
    }

    public final void stopVADTimer() {
        if (null != mVadTimer) {
            mVadTimer.stopTimer();
        }
    }

    public final void startVADTimer(int delay, int period) {
        if (null != mVadTimer) {
            mVadTimer.startTimer(delay, period);
        }
    }

    /**
     * Called by either timer. It flushes all cached replies in order, reports ASR_OUT_OF_TIME with
     * the last result, closes the request and writes the log with the timeout flag set before
     * loggerEnd. The serial counter and request id are then reset, so late replies are ignored.
     */
    public void processTimeout(String from) {
        stopTimer();
        stopVADTimer();
        //超时了所有缓存的结果都显示出来
        processAllPacketsOnCache();
        asrResult(mLastAsrResult, AsrListener.ASRResultCode.ASR_OUT_OF_TIME, mAsrStatus, mOutputSerialNo, mReqId);
        mReqFinished = true;
        mAsrLogger.sdk_outof_time = true;
        stentorLog(from + "loggerEnd", LogListener.StentorLogLevel.INFO);
        loggerEnd(); //SDK部超时要在 loggerEnd 这里设置timeout的属性
        stentorLog(
                from + " timeout reqId: " + mReqId +
                        ",totalTime is " + mTotalProcessTime +
                        ",has sent packet " + mPacketSendTimeMap.size() +
                        ",has received packet " + mReceivedPacketNo +
                        ",timeInterval :" + mAsrLogger.network_request_averge_cost
                , LogListener.StentorLogLevel.INFO);
        resetSerialNo();
        restReqId();
    }

    //////////////////////////     计算数据包请求的时间     /////////////////////

    public final void calculateTimeInterval(StentorMMU.RtSpeechRecognitionResponse response) {

        // Replies whose serial has no recorded send time, such as entries cleared by resetState,
        // are not timed.
        Long currentTime = System.currentTimeMillis();
        Long sendTime = mPacketSendTimeMap.get(response.getSerialNo());
        if (null == sendTime) {
            return;
        }
        //包响应时间
        long duration = currentTime - sendTime;
        mTotalProcessTime = mTotalProcessTime + duration;
        mReceivedPacketNo = mReceivedPacketNo + 1;
        mAsrLogger.network_request_max_cost = Math.max(mAsrLogger.network_request_max_cost, duration);

        stentorLog("reqId is " + mReqId + "序号为" + response.getSerialNo() + "的包花了"
                        + duration + "ms, code " + response.getStatusValue() +
                        ", 到目前为止从服务器端收到了" + mReceivedPacketNo,
                LogListener.StentorLogLevel.DEBUG);
    }

    /**
     * 将服务端返回的识别状态转换为 ASRStatus
     */
    public AsrListener.ASRStatus status(StentorMMU.RtAsrStatus status) {
        // Any status other than silence, stopped or running maps to ASR_UNKNOWN.
        AsrListener.ASRStatus result = AsrListener.ASRStatus.ASR_UNKNOWN;
        switch (status) {
            case ASR_SILENCE:
                result = AsrListener.ASRStatus.ASR_SILENCE;
                break;
            case ASR_STOPPED:
                result = AsrListener.ASRStatus.ASR_STOPPED;
                break;
            case ASR_RUNNING:
                result = AsrListener.ASRStatus.ASR_RUNNING;
                break;
        }

        return result;
    }

    public <T extends MessageLite> void sendMessage(MessageLite message, Class<T> responseClass) {
        // The listener field is read only once, so a concurrent setAsrListener cannot null it
        // between the check and the call.
        SendListener listener = mAsrListener;
        if (null != listener) {
            listener.onSendMessage(message, responseClass);
        }
    }

    @Override
    public void writeAudioData(byte[] data, int sampleRate, int bit, int channelCount, int format, int timestamp) {
        doWriteAudioData(data, sampleRate, bit, channelCount, format, timestamp);
    }

    /**
     * Drops audio once VAD has triggered or the request is closed. The write runs under
     * mProcessLock, so destroy cannot zero the handler during a write; any exception from the
     * native write is swallowed.
     */
    public void doWriteAudioData(byte[] data, int sampleRate, int bit, int channelCount, int format, int timestamp) {
        if (!mVadDetected && !mReqFinished) {
            try {
                mProcessLock.lock();

                if (handlerValid()) {
                    AudioJni.writeAudio(mSdkHandler, data, sampleRate, bit, channelCount, format, timestamp);
                }

            } catch (Exception e) {
            } finally {
                mProcessLock.unlock();
            }
        }
    }

    @Override
    public void logCallback(String msg, AudioCallback.DebugLevel debugLevel) {
        // Native log levels are translated to the listener's levels through StentorMess.
        stentorLog(msg, StentorMess.translate(debugLevel));
    }

    public void stentorLog(String msg, LogListener.StentorLogLevel level) {
        if (null != mAsrListener) {
            mAsrListener.onStentorLog(msg, level);
        }
    }

    public void stentorLogCache(String msg, LogListener.StentorLogLevel level) {
        if (!debugCache) {
            return;
        }
        stentorLog(msg, level);
    }

    @Override
    public int isStopListening() {
        // Returns -1 when there is no native handler, otherwise the native answer.
        int ret = -1;
        if (handlerValid()) {
            ret = AudioJni.isStopListen(mSdkHandler);
        }
        return ret;
    }

    @Override
    public String getReqId() {
        return mReqId;
    }

    @Override
    public String getBizSessionId() {
        return mBizSessionId;
    }

    @Override
    public void localNetWorkError(int errorCode, String errorInfo) {
        // Only stored on the logger here.
        mAsrLogger.local_net_work_error = true;
        mAsrLogger.local_net_work_code = errorCode;
        mAsrLogger.local_net_work_info = errorInfo;
    }

    @Override
    public void preEndLogger() {
        if (mReqFinished) return;
        mAsrLogger.preEnd = true;
        mReqFinished = true;
        stopTimer();
        stopVADTimer();
        loggerEnd();
        resetState();
        restReqId();
    }
}
