/*
 * Runs one streaming text-to-speech job at a time. packInner builds a request from the output
 * settings, sends it through the registered PB and starts a timer. Response bytes go to
 * processResult, are parsed on a single-thread executor and checked against the current request
 * id, then passed to processResponse, which gives audio chunks to PB in serial-number order and
 * buffers chunks that arrive early. Each matching response restarts the timer; if it fires,
 * processTimeout flushes the buffered chunks. Every ending path stops the timer, writes the logger
 * and calls reset, which marks the instance idle and replaces the request id, so late responses
 * are dropped.
 */
package com.kwai.stentor.ttsProduct;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.mmu.audio.StreamTextToSpeechGrpcService;
import com.kwai.async.Async;
import com.kwai.stentor.Audio.AudioCallback;
import com.kwai.stentor.StentorLogger.Logger;
import com.kwai.stentor.commo.StentorTimerHT;
import com.kwai.stentor.commo.StentorTimerInterface;
import com.kwai.stentor.mess.StentorMess;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;

public class Tts implements AudioCallback {
    public static final String TAG = "stentor tts";

    /**
     * Transport and callback sink. While it is null, packInner will not start a job,
     * processResponse ignores responses, and stentorLog discards messages.
     */
    public PB m_PB = null;
    /**
     * Id of the current job. processResult drops any response whose id differs, and reset replaces
     * it when a job ends.
     */
    public String mReqId = UUID.randomUUID().toString();
    public String mUseId = "";

    public int VOICE_DURATION_FOR_ONE_WORD = 200;//每个字多少毫秒，用以估算总包数
    public long totalPacketSize = 0L;//返回的总包 ，用以计算进度
    /**
     * Passed to the timer in the constructor and by setMAX_DELAY_TIME; assigning the field
     * directly does not reach the timer.
     */
    public int MAX_DELAY_TIME = 10;//超时时间

    public int OUTPUT_VOLUMN = 50;
    public int OUTPUT_SPEED = 50;
    public int OUTPUT_SPEAKID = 5;

    public int OUTPUT_PITCH = 50;
    public int OUTPUT_FORMAT = 1;

    public int OUTPUT_BITRATE = 64000;
    public int OUTPUT_LANTYPE = 0;
    public int OUTPUT_PACKETDUR = 100;
    public int OUTPUT_SAMPLERATE = 44100;
    public int OUTPUT_AOT = 5;
    public int OUTPUT_ICHS = 0;
    public int OUTPUT_BRM = 0;

    public float semitone = 7f;

    /**
     * Set once a response reports requestContinue false; _EndNO then holds that response's serial
     * number, and -1 means the last serial is not yet known.
     */
    public boolean _EndRecieved = false;
    public long _EndNO = -1;
    /**
     * True while idle. packInner refuses to start a job while this is false, and reset sets it
     * back to true.
     */
    public boolean m_Finished = true;
    /**
     * Chunks that arrived ahead of outindex, keyed by serial number; the skip-list map iterates in
     * ascending key order, so the smallest buffered serial always comes first.
     */
    public Map<Long, ByteString> outVoice = new ConcurrentSkipListMap<>();
    /**
     * Serial number of the next chunk to be delivered to PB.
     */
    public long outindex = 0;
    /**
     * Once more early chunks than this are buffered, processResponse stops waiting for the missing
     * serial and skips the gap.
     */
    public int cacheBufferSize = 5;
    public StentorTimerInterface mTimer;
    public Thread timeThread;
    public Logger ttsLogger = new Logger();
    public long startSendTime = 0L;
    /**
     * One worker thread, so parsing and processResponse calls never overlap each other;
     * processTimeout is called by the timer, not through this executor.
     */
    public ExecutorService threadPoolExecutor = Async.newSingleThreadExecutor("StentorTTS");

    /**
     * Connects the timer: its log lines go through stentorLog and its timeout calls
     * processTimeout.
     */
    public Tts() {
        mTimer = new StentorTimerHT("TTSTimer");
        mTimer.setMaxDelayTime(MAX_DELAY_TIME);
        mTimer.setLogListener((log, level) -> stentorLog(log, StentorMess.translate(level)));
        mTimer.setTimerListener(this::processTimeout);
    }

    public void setMAX_DELAY_TIME(int MAX_DELAY_TIME) {
        this.MAX_DELAY_TIME = MAX_DELAY_TIME;
        mTimer.setMaxDelayTime(this.MAX_DELAY_TIME);
    }

    public void setCacheBufferSize(int cacheBufferSize) {
        this.cacheBufferSize = cacheBufferSize;
    }

    public int getCacheBufferSize() {
        return this.cacheBufferSize;
    }

    public void setLanguageType(int type) {
        OUTPUT_LANTYPE = type;
    }

    public void setOutputBitrate(int value) {
        OUTPUT_BITRATE = value;
    }

    public void setOutputSamplerate(int value) {
        OUTPUT_SAMPLERATE = value;
    }

    public void setStreamPacketDur(int value) {
        OUTPUT_PACKETDUR = value;
    }

    public void setSpeed(int speed) {
        OUTPUT_SPEED = speed;
    }

    public void setVolum(int volum) {
        OUTPUT_VOLUMN = volum;
    }

    public void setPitch(int pitch) {
        OUTPUT_PITCH = pitch;
    }

    public void setSpeakId(int id) {
        OUTPUT_SPEAKID = id;
    }

    public void setOutputFormat(int format) {
        OUTPUT_FORMAT = format;
    }

    public void setAudioObjectType(int aot) {
        OUTPUT_AOT = aot;
    }

    public int getAudioObjectType() {
        return OUTPUT_AOT;
    }

    public void setIfCutHeadingSilence(int ichs) {
        OUTPUT_ICHS = ichs;
    }

    public int getIsCutHeadingSilence() {
        return OUTPUT_ICHS;
    }

    public void setBitrateMode(int brm) {
        OUTPUT_BRM = brm;
    }

    public int getBitRateMode() {
        return OUTPUT_BRM;
    }

    public boolean isFinished() {
        return m_Finished;
    }

    /**
     * Reads the output fields at call time, so setters only affect requests built after they are
     * called.
     */
    public final StreamTextToSpeechGrpcService.StreamTextToSpeechRequest createTTSRequest(String text, String id) {
        stentorLog("create tts request id: " + id, AudioCallback.DebugLevel.DEBUG);
        StreamTextToSpeechGrpcService.StreamTextToSpeechRequest request = StreamTextToSpeechGrpcService.StreamTextToSpeechRequest.newBuilder()
                .setAudioBitRate(OUTPUT_BITRATE)
                .setLangType(OUTPUT_LANTYPE)
                .setPitch(OUTPUT_PITCH)
                .setReqId(id)
                .setAudioBitRate(OUTPUT_BITRATE)
                .setVolume(OUTPUT_VOLUMN)
                .setAudioFormat(OUTPUT_FORMAT)
                .setStreamPacketDur(OUTPUT_PACKETDUR)
                .setSpeed(OUTPUT_SPEED)
                .setSpeakerId(OUTPUT_SPEAKID)
                .setSampleRate(OUTPUT_SAMPLERATE)
                .setUserid(mUseId)
                .setAot(OUTPUT_AOT)
                .setIchs(OUTPUT_ICHS)
                .setBitRateMode(OUTPUT_BRM)
                .setContent(text)
                .build();
        return request;
    }

    public final void endLogger() {
        ttsLogger.recognize_end_timestamp = System.currentTimeMillis();
        // Time from sending the request until the job ended; the first-package latency was
        // recorded earlier by processResponse.
        ttsLogger.network_request_max_cost = System.currentTimeMillis() - startSendTime;
        ttsLogger.ttsLogger();
        stentorLog("endLogger reqid is:" + mReqId + "|success id:" + ttsLogger.total_success_count + "|fail id:" + ttsLogger.total_fail_count + "|first package time:" + ttsLogger.network_request_averge_cost + "|last pack Time is:" + ttsLogger.network_request_max_cost + "\n", AudioCallback.DebugLevel.INFO);
    }

    /**
     * Example: text "ab c" has 3 characters once whitespace is removed. At speed 50 sdkSpeed is
     * 1.0, so 200*3/1.0 = 600 ms, and 600/100 = 6 packets. At speed 100 the result is 3. Text that
     * is empty or all whitespace gives 0, which turns off progress reports.
     */
    public final void estimateTtsTotalPackage(String srcText) {
        String noWhiteText = srcText.replaceAll("\\s*", "");
        float sdkSpeed = OUTPUT_SPEED / 50.0f;
        totalPacketSize = (long) (VOICE_DURATION_FOR_ONE_WORD * noWhiteText.length() / sdkSpeed) / OUTPUT_PACKETDUR;
        stentorLog("estimateTtsTotalPackage: " + totalPacketSize + " srcText: " + srcText + " noWhiteText: " + noWhiteText, AudioCallback.DebugLevel.INFO);
    }

    public void pack(String text) {
        stentorLog("pack", AudioCallback.DebugLevel.ERROR);
        packInner(text);
    }


    public final void packInner(String text) {
        stentorLog("packInner", AudioCallback.DebugLevel.ERROR);
        if (m_PB == null) {
            stentorLog("pb callback is null!", AudioCallback.DebugLevel.ERROR);
            return;
        }
        if (!this.isFinished()) {
            stentorLog("There is a job running,pls try it later", AudioCallback.DebugLevel.INFO);
            return;
        }

        // Clears state left by the previous job; reset does not clear outindex or outVoice, so
        // this is where they start over.
        m_Finished = false;
        outindex = 0;
        _EndNO = -1;
        _EndRecieved = false;
        outVoice.clear();

        // A fresh id is made before the request is built, so the request and the processResult
        // filter use the same id.
        mReqId = UUID.randomUUID().toString();

        StreamTextToSpeechGrpcService.StreamTextToSpeechRequest request = createTTSRequest(text, mReqId);

        startSendTime = System.currentTimeMillis();
        ttsLogger.init();
        ttsLogger.recognize_begin_timestamp = startSendTime;
        ttsLogger.request_id = mReqId;
        ttsLogger.tts_lan_id = OUTPUT_LANTYPE;
        ttsLogger.tts_speak_id = OUTPUT_SPEAKID;
        ttsLogger.tts_text = text;

        // Estimated before sending, so progress can be computed as soon as the first response
        // arrives.
        estimateTtsTotalPackage(text);
        if (m_PB != null) {
            m_PB.sendMessage(request, StreamTextToSpeechGrpcService.StreamTextToSpeechRequest.class);
        }

        // Started after the send; processResult restarts it on each matching response, so the
        // timeout measures the gap between responses.
        mTimer.startTimer(1000, 1000);
    }

    public void registerImPipAndResultCallback(PB pb, String moduleName) {
        m_PB = pb;
        this.ttsLogger.request_model = moduleName;
    }

    public void unRegisterImPipAndResultCallback() {
        m_PB = null;
    }

    /**
     * Does not stop the timer; every caller stops it first.
     */
    public void reset() {
        stentorLog("reset", AudioCallback.DebugLevel.ERROR);
        _EndNO = -1;
        m_Finished = true;
        _EndRecieved = false;
        mReqId = UUID.randomUUID().toString();
    }

    /**
     * Parse errors and exceptions thrown during processing are logged, not rethrown. A response
     * with a different id does not restart the timer. After DesTroy, submit throws
     * RejectedExecutionException to the caller.
     */
    public void processResult(byte[] data) {
        threadPoolExecutor.submit(() -> {
            try {
                StreamTextToSpeechGrpcService.StreamTextToSpeechResponse response = StreamTextToSpeechGrpcService.StreamTextToSpeechResponse.parseFrom(data);
                if (response.getReqId().equals(mReqId)) {
                    mTimer.stopTimer();
                    mTimer.startTimer(1000, 1000);
                    processResponse(response);
                } else {
                    stentorLog("processResult reqId mismatch: reqId " + mReqId + " |responseId " + response.getReqId(), AudioCallback.DebugLevel.DEBUG);
                }
            } catch (Exception e) {
                stentorLog("Process exception: " + e.getMessage(), AudioCallback.DebugLevel.ERROR);
            }
        });
    }

    public final void processResponse(StreamTextToSpeechGrpcService.StreamTextToSpeechResponse response) {
        if (m_PB == null) {
            return;
        }

        stentorLog("processResponse reqId:" + response.getReqId() +
                        " serialNO: " + response.getSerialNo() +
                        " requestContinue: " + response.getRequestContinue(),
                AudioCallback.DebugLevel.ERROR
        );

        // Any non-SUCCESS result ends the job: the timer stops, onResult gets null bytes with
        // marker -3, and then onFinished(false) is called.
        if (response.getResult() != StreamTextToSpeechGrpcService.StreamTextToSpeechResponse.ResultType.SUCCESS) {
            ttsLogger.total_fail_count++;
            ttsLogger.server_error = true;
            ttsLogger.server_error_num = response.getResult().getNumber();
            switch (response.getResult()) {
                case REJECT:
                    stentorLog("sessionID is " + response.getReqId() + " grpc text to sound REJECT", AudioCallback.DebugLevel.ERROR);
                    break;
                case FAIL:
                    stentorLog("sessionID is " + response.getReqId() + " grpc text to sound FAIL", AudioCallback.DebugLevel.ERROR);
                    break;
                case UNKNOWN:
                    stentorLog("sessionID is " + response.getReqId() + " grpc unknown error", AudioCallback.DebugLevel.ERROR);
                    break;
                case UNRECOGNIZED:
                    stentorLog("sessionID is " + response.getReqId() + " grpc text to sound UNRECOGNIZED", AudioCallback.DebugLevel.ERROR);
                    break;
                default:
                    stentorLog("sessionID is " + response.getReqId() + " grpc error", AudioCallback.DebugLevel.ERROR);
            }
            mTimer.stopTimer();
            endLogger();
            m_PB.onResult(null, -3L, response.getReqId(), true);
            m_PB.onFinished(false);
            reset();
            return;
        }

        long serialNO = response.getSerialNo();
        // Zero is taken to mean not yet recorded, so only the first successful response sets the
        // first-package latency.
        if (ttsLogger.network_request_averge_cost == 0) {
            ttsLogger.network_request_averge_cost = System.currentTimeMillis() - startSendTime;
        }
        ttsLogger.total_success_count++;

        // In-order chunk: deliver it, then drain buffered chunks that continue the run. Example:
        // outindex 2 with buffer {3,4,6}; serial 2 delivers 2, 3 and 4, stops at 6, and leaves
        // outindex at 5.
        if (serialNO == outindex) {
            notifyProgress(outindex, false);
            outindex++;
            m_PB.onResult(response.getAudio().toByteArray(), serialNO, mReqId, Boolean.FALSE);

            if (outVoice.size() > 0) {
                Iterator iter = outVoice.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Long, ByteString> entry = (Map.Entry<Long, ByteString>) iter.next();
                    if (entry.getKey() == outindex) {
                        notifyProgress(outindex, false);
                        outindex++;
                        m_PB.onResult(entry.getValue().toByteArray(), entry.getKey(), mReqId, Boolean.FALSE);
                        iter.remove();
                    } else {
                        // Keys are sorted, so the first key that does not match means no later key
                        // can match either.
                        break;
                    }
                }
            }
        } else if (serialNO > outindex) {
            stentorLog("processResponse expect serialNO:" + outindex + " current serialNO: " + serialNO, DebugLevel.ERROR);

            outVoice.put(serialNO, response.getAudio());
            // Overflow skips the gap. Example: cacheBufferSize 5, outindex 3, buffer
            // {4,5,6,8,9,10}. Entry 4 is delivered and outindex becomes 5; then 5 and 6 follow; 8,
            // 9 and 10 do not match 7 and stay buffered.
            if (outVoice.size() > cacheBufferSize) {
                Iterator iter = outVoice.entrySet().iterator();
                Map.Entry<Long, ByteString> entry = (Map.Entry<Long, ByteString>) iter.next();
                notifyProgress(outindex, false);
                outindex = entry.getKey() + 1;
                m_PB.onResult(entry.getValue().toByteArray(), entry.getKey(), mReqId, Boolean.FALSE);
                iter.remove();

                while (iter.hasNext()) {
                    Map.Entry<Long, ByteString> currentEntry = (Map.Entry<Long, ByteString>) iter.next();
                    try {
                        // Each remaining entry is checked after a 20 ms pause, and the pause holds
                        // the single executor thread.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (outindex == currentEntry.getKey()) {
                        notifyProgress(outindex, false);
                        outindex = currentEntry.getKey() + 1;
                        m_PB.onResult(currentEntry.getValue().toByteArray(), currentEntry.getKey(), mReqId, Boolean.FALSE);
                        iter.remove();
                    }
                }
            }
        }

        if (!response.getRequestContinue()) {
            _EndRecieved = true;
            _EndNO = response.getSerialNo();
        }

        // Done only when the last serial is known, the buffer is empty and everything through
        // _EndNO has been delivered. Example: _EndNO 7 needs outindex 8. If a gap is still open,
        // the job waits for the missing chunk or the timeout.
        if (_EndRecieved && outVoice.size() == 0 && (outindex - _EndNO) == 1) {
            mTimer.stopTimer();

            notifyProgress(outindex, true);

            endLogger();
            // Marker -1 with null bytes signals normal completion.
            m_PB.onResult(null, -1L, response.getReqId(), Boolean.TRUE);
            m_PB.onFinished(true);
            reset();
        }
    }

    /**
     * Delivers every buffered chunk in ascending order even across gaps, then ends the job with
     * marker -2 and onFinished(false).
     */
    public void processTimeout(String msg) {
        stentorLog("processTimeout", AudioCallback.DebugLevel.ERROR);

        mTimer.stopTimer();
        Iterator iter = outVoice.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Long, ByteString> entry = (Map.Entry<Long, ByteString>) iter.next();
            notifyProgress(entry.getKey(), false);
            outindex = entry.getKey() + 1;
            if (m_PB != null) {
                m_PB.onResult(entry.getValue().toByteArray(), entry.getKey(), mReqId, Boolean.FALSE);
            }
            iter.remove();
        }
        ttsLogger.sdk_outof_time = true;
        // Taken before reset, so the marker reports the id of the job that timed out.
        String reqId = mReqId;
        endLogger();
        if (m_PB != null) {
            m_PB.onResult(null, -2L, reqId, Boolean.TRUE);
        }

        if (m_PB != null) {
            m_PB.onFinished(false);
        }
        reset();
    }

    /**
     * Ends a running job without calling onResult or onFinished; any later responses fail the id
     * check.
     */
    public void preEndLogger() {
        stentorLog("preEndLogger", AudioCallback.DebugLevel.ERROR);
        if (!m_Finished) {
            mTimer.stopTimer();
            ttsLogger.preEnd = true;
            endLogger();
            reset();
        }
    }

    public String getReqId() {
        return mReqId;
    }

    public void setUserId(String userid) {
        mUseId = userid;
        ttsLogger.userID = userid;
    }

    /**
     * shutdown lets tasks already submitted finish but accepts no new ones.
     */
    public void DesTroy() {
        stentorLog("DesTroy", AudioCallback.DebugLevel.ERROR);
        if (!threadPoolExecutor.isShutdown()) {
            threadPoolExecutor.shutdown();
        }
        mTimer.destroy();
    }

    public void isUsed(boolean isTTS) {
        ttsLogger.checked_count = isTTS;
        ttsLogger.checkerLogger();
    }

    public final void stentorLog(String message, AudioCallback.DebugLevel level) {
        if (m_PB != null) {
            m_PB.StentorLog(message, level);
        }
    }

    /**
     * Like preEndLogger, but also records the local network error code and message in the logger.
     */
    public void localNetworkError(int errorCode, String errorMessage) {
        if (!m_Finished) {
            mTimer.stopTimer();
            ttsLogger.local_net_work_error = true;
            ttsLogger.local_net_work_code = errorCode;
            ttsLogger.local_net_work_info = errorMessage;
            endLogger();
            reset();
        }
    }

    /**
     * Example: totalPacketSize 8 and currentIdx 2 give 25. The value is clamped to 0..100 because
     * the estimate can undershoot the real packet count.
     */
    public final void notifyProgress(long currentIdx, boolean end) {
        if (totalPacketSize == 0L) {
            return;
        }
        if (end && m_PB != null) {
            m_PB.onProgress(100);
        } else {
            // Callers pass outindex before incrementing it, so delivering chunk 0 reports 0
            // percent.
            int progress = (int) (currentIdx * 100.0f / totalPacketSize);
            progress = Math.min(100, Math.max(0, progress));
            if (m_PB != null) {
                m_PB.onProgress(progress);
            }
        }
    }

    @Override
    public void modelOutput(int i, int i1) {

    }

    @Override
    public void setDataOutPut(byte[] buffer, int sampleNum, int channels, int audioType, int sampleDepth, int numFrames,
                              int samplingRate, boolean isDownStream) {
    }

    @Override
    public void logCallback(String s, DebugLevel debugLevel) {
        // Log messages from the audio side go to PB and are dropped if no PB is registered.
        stentorLog(s, debugLevel);
    }

    /**
     * Transport plus callbacks. onResult's dataNo is a chunk serial number for audio, or, with
     * null bytes, -1 for normal end, -2 for timeout and -3 for a server error.
     */
    public interface PB {
        <T extends MessageNano> void sendMessage(MessageNano request, Class<T> clazz);

        <T extends MessageLite> void sendMessage(MessageLite request, Class<T> clazz);

        //最后的结果，服务端回过来的时候
        void onResult(byte[] bytes, Long dataNo, String requestId, Boolean requestContinue);

        //结束时
        void onFinished(boolean success);

        //完成的百分比，此处需要说明的时候，因为我们相当于是流式回来，如何把这个百分比做精准
        void onProgress(int progress);

        void StentorLog(String log, AudioCallback.DebugLevel level);

    }

}
