/*
 * Streams captured audio to a remote sound-recognition service and reports its responses in
 * serial-number order. Audio pushed through writeAudioData goes to a native handler from AudioJni,
 * which has this object registered as its callback; each packet it returns arrives in
 * setDataOutPut. That method wraps the packet in a serial-numbered request and sends it through
 * the registered PB. Raw response bytes come back through processResult and are parsed on a
 * background executor, then reordered by the shared outindex and responses buffer before each is
 * reported. A session opens with StartToWrite, restarts its per-session state on the packet with t
 * == 0, and ends on the end response, a timer timeout or preEndLogger.
 */
package com.kwai.stentor.SoundHound;

import threads.BackgroundTasks;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.livestream.stentor.StentorMMU;
import com.kuaishou.protobuf.livestream.stentor.StreamSoundHound;
import com.kwai.stentor.Audio.AudioCallback;
import com.kwai.stentor.Audio.AudioJni;
import com.kwai.stentor.StentorLogger.Logger;
import com.kwai.stentor.commo.WriteFile;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Streams audio to the sound hound service and dispatches its results in serial order.
 */
public class SoundHound implements AudioCallback {

  /**
   * Outward interface supplied by the caller: logging, result notifications and message sending
   * all go through it, and most work is skipped while it is null.
   */
  public interface PB {
    void StentorLog(String text, DebugLevel level);

    /**
     * For Continue results indexId is the response's serial number; for End and OutOfTime it is
     * outindex, the next serial that would have been delivered.
     */
    void onResult(StentorSoundhoundState state, StentorSoundhoundStatus status, long indexId,
                  String requestId);

    <T extends MessageLite> void sendMessage(MessageLite data, Class<T> clazz);

    <T extends MessageNano> void sendMessage(MessageNano data, Class<T> clazz, String funcName);

    enum StentorSoundhoundStatus {
      SoundHound_UNKNOWN, SoundHound_RUNNING, SoundHound_STOPPED
    }

    enum StentorSoundhoundState {
      SoundHoundContinue, SoundHoundEnd, SoundHoundOutOfTime
    }
  }

  public String mUseId = "";
  public long mHandler = 0;
  /**
   * Serial number given to the next outgoing packet; starts at 0 and is reset to 0 when a session
   * ends or restarts.
   */
  public long mSNO = 0;
  /**
   * Serial of the session's last packet; -1 until that packet is sent, so no response serial (all
   * are 0 or more) can match it early.
   */
  public long mEndNO = -1;
  public PB mVoicePB = null;
  public String debugPath;
  public boolean timerStopped = true;
  public Timer mTimer;
  public int nTimer;
  /**
   * Counted in ticks of mTimer, which setDataOutPut schedules every 1000 ms, so the default 10
   * gives about 10 s of waiting after the last packet.
   */
  public int MAX_DELAY_TIME = 10;
  public boolean mVADTimerStopped = true;
  public Timer mVADTimer;
  public int nVADTimer;
  /**
   * Counted in ticks of mVADTimer, scheduled every 1000 ms from the first packet, so the default
   * 15 gives about 15 s.
   */
  public int MAX_VADDELAY_TIME = 15;
  public Long mStartTestTime;
  public Long mEndTestTime;
  /**
   * Responses whose reqId differs from this value are dropped, so replacing it at a session's end
   * discards late replies to the old session.
   */
  public String mReqId = UUID.randomUUID().toString();
  public boolean mNeedVad = true;
  /**
   * Successful responses that arrived ahead of outindex; the TreeMap keeps keys ascending, so the
   * first entry is always the lowest pending serial.
   */
  public Map<Long, StreamSoundHound.RtSoundHoundResponse> responses =
      new TreeMap<>();// 有序
  /**
   * Serial number of the next response to deliver in order.
   */
  public long outindex = 0;
  public int cacheBufferSize = 10;
  public String voice_session_id = "";
  public static String TAG = "Stentor_SoundHound";
  public WriteFile pcmWriter;
  public WriteFile opusWriter;
  public PB.StentorSoundhoundStatus mAsrStatus =
      PB.StentorSoundhoundStatus.SoundHound_UNKNOWN;
  public boolean mEndRecieved = false;
  public boolean mVadHasDetected = false;
  /**
   * While true, setDataOutPut and writeAudioDataInner drop all data; only StartToWrite sets it
   * back to false.
   */
  public boolean mFinished = true;
  /**
   * Send time per serial, read by CaculateTimeInterval to measure round-trip latency.
   */
  public Map<Long, Long> mSendTime = new LinkedHashMap<>();
  public Long maxSendTime = -1L;
  public Long mTotaltime = 0L;
  public Long mHasRecievedPacket = 0L;
  public ExecutorService threadPoolExecutor;
  public Logger logger = new Logger();
  /**
   * Held around native writes and in Destroy, so the handler is not released in the middle of a
   * write.
   */
  public ReentrantLock lock = new ReentrantLock();
  public ReentrantLock timerLock = new ReentrantLock();
  public ReentrantLock vadLock = new ReentrantLock();
  public AtomicBoolean mIsDestroyed = new AtomicBoolean(false);

  /**
   * The callback is registered only when a native handler was created; with mHandler 0, writing,
   * StartToWrite and StopListen do nothing.
   */
  public SoundHound() {
    mHandler = AudioJni.createHandler();
    if (mHandler != 0) {
      AudioJni.setCallback(mHandler, this);
    }
    threadPoolExecutor = BackgroundTasks.newExecutor("Stentor Soundhound");
    logger.setResultSuffixKey(".USED", ".EDIT");
    logger.init();
  }

  public final StreamSoundHound.RtSoundHoundRequest createRtSoundHoundRequest(
      byte[] Buffer, int lenght, int rate, int channels, int nByteSamples, int t,
      String format, long SNO, String session) {
    // t selects the request type: 0 is NEW, 1 is APPEND, 2 is CLOSE, and any other value stays
    // APPEND.
    StentorMMU.RtSpeechRecognitionType type = StentorMMU.RtSpeechRecognitionType.APPEND;

    switch (t) {
      case 0:
        type = StentorMMU.RtSpeechRecognitionType.NEW;
        break;
      case 1:
        type = StentorMMU.RtSpeechRecognitionType.APPEND;
        break;
      case 2:
        type = StentorMMU.RtSpeechRecognitionType.CLOSE;
        break;
      default:
        break;
    }

    // The whole Buffer is copied, so lenght and nByteSamples do not limit the audio sent.
    StreamSoundHound.RtSoundHoundRequest pingRequest =
        StreamSoundHound.RtSoundHoundRequest.newBuilder().setReqId(session).setType(type)
            .setAudioData(ByteString.copyFrom(Buffer)).setSerialNo(SNO)
            .setUserId(mUseId).setModel(logger.request_model).setFormat(format)
            .setChannel(channels).setSampleRate(rate).build();

    return pingRequest;
  }

  /**
   * Any status other than stopped or running maps to SoundHound_UNKNOWN.
   */
  public final PB.StentorSoundhoundStatus getStatus(StreamSoundHound.RtMusicStatus status) {
    PB.StentorSoundhoundStatus statusResult =
        PB.StentorSoundhoundStatus.SoundHound_UNKNOWN;
    switch (status) {
      case MUSIC_STOPPED:
        statusResult = PB.StentorSoundhoundStatus.SoundHound_STOPPED;
        break;
      case MUSIC_RUNNUNG:
        statusResult = PB.StentorSoundhoundStatus.SoundHound_RUNNING;
        break;
    }
    return statusResult;
  }

  /**
   * If no send time is recorded for the serial, get returns null and unboxing throws
   * NullPointerException, which processResultInner catches and turns into false.
   */
  public final void CaculateTimeInterval(StreamSoundHound.RtSoundHoundResponse responses) {
    long intreval =
        System.currentTimeMillis() - mSendTime.get(responses.getSerialNo());
    mTotaltime += intreval;
    mHasRecievedPacket += 1;
    maxSendTime = Math.max(maxSendTime, intreval);
    if (mVoicePB != null) {
      mVoicePB.StentorLog("reqId is " + mReqId + "序号为" +
          responses.getSerialNo() + "的包花了" + intreval + "ms，到目前为止从服务器端收到了" +
          mHasRecievedPacket, DebugLevel.DEBUG);
    }
  }

  /**
   * Keeps mAsrStatus as the status of the last delivered response, which the End and OutOfTime
   * notifications then report.
   */
  public final void onResult(StreamSoundHound.RtSoundHoundResponse ret) {
    mAsrStatus = getStatus(ret.getRtMusicStatus());
    if (mVoicePB != null) {
      if (!ret.getDebugInfo().trim().isEmpty()) {
        mVoicePB.StentorLog("debug info|serialNO " + ret.getSerialNo() + "\n" +
                ret.getDebugInfo(), DebugLevel.INFO);
      }
      mVoicePB.onResult(PB.StentorSoundhoundState.SoundHoundContinue, mAsrStatus,
          ret.getSerialNo(), ret.getReqId());
    }
  }

  /**
   * The flag is set along with the cancel, so a task already running sees it and neither counts
   * nor fires a timeout.
   */
  public final void stopTimer() {
    timerLock.lock();
    timerStopped = true;
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    nTimer = 0;
    timerLock.unlock();
  }

  public final void stopVADTimer() {
    vadLock.lock();
    mVADTimerStopped = true;
    if (mVADTimer != null) {
      mVADTimer.cancel();
      mVADTimer = null;
      if (mVoicePB != null)
        mVoicePB.StentorLog("stop VAD Timer", DebugLevel.ERROR);
    }
    nVADTimer = 0;
    vadLock.unlock();
  }

  /**
   * Replaces any running timer, but nTimer is not reset here, so counting resumes from its current
   * value unless stopTimer or resultStrClear ran first.
   */
  public final void startTime(int delay, int period) {
    timerLock.lock();
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    mTimer = new Timer();
    timerStopped = false;
    if (mVoicePB != null)
      mVoicePB.StentorLog("timer startTime begin", DebugLevel.ERROR);
    TimerTask task = new TimerTask() {
      @Override
      public void run() {

        if (!timerStopped) {
          nTimer++;
          if (mVoicePB != null)
            mVoicePB.StentorLog("startTime nTimer: " + nTimer, DebugLevel.DEBUG);
        }
        // With delay 1000, period 1000 and MAX_DELAY_TIME 10, the first tick comes at 1 s and the
        // tenth, at about 10 s, calls processTimeout.
        if (nTimer >= MAX_DELAY_TIME && !timerStopped) {
          processTimeout("endPackTime");
        }
      }
    };
    mTimer.schedule(task, delay, period);
    timerLock.unlock();
  }

  /**
   * Same scheme as startTime for the VAD timer; nVADTimer is reset only by stopVADTimer.
   */
  public final void startVADTime(int delay, int period) {
    vadLock.lock();
    if (mVADTimer != null) {
      mVADTimer.cancel();
      mVADTimer = null;
    }
    mVADTimer = new Timer();
    mVADTimerStopped = false;
    TimerTask task = new TimerTask() {
      @Override
      public void run() {

        if (!mVADTimerStopped) {
          nVADTimer++;
          if (mVoicePB != null)
            mVoicePB.StentorLog("startVADTime nVADTimer: " + nVADTimer,
                DebugLevel.INFO);
        }
        if (nVADTimer >= MAX_VADDELAY_TIME && !mVADTimerStopped) {
          processTimeout("VADTimer");
        }
      }
    };
    mVADTimer.schedule(task, delay, period);
    vadLock.unlock();
  }

  /**
   * Flushes every buffered response in serial order even across gaps, then sends OutOfTime and
   * resets the serials and request id so that replies still in flight are ignored. The buffer
   * itself is cleared later, by resultStrClear when the next session starts.
   */
  public final void processTimeout(String tag) {
    stopTimer();
    stopVADTimer();
    for (Map.Entry<Long, StreamSoundHound.RtSoundHoundResponse> entry :
        responses.entrySet()) {
      onResult(entry.getValue());
      outindex = entry.getValue().getSerialNo() + 1;
    }
    if (mVoicePB != null) {
      mVoicePB.onResult(PB.StentorSoundhoundState.SoundHoundOutOfTime,
          mAsrStatus, outindex, mReqId);
      mFinished = true;
      logger.sdk_outof_time = true;
      mVoicePB.StentorLog(tag + "loggerEnd", DebugLevel.INFO);
      loggerEnd();
      mVoicePB.StentorLog(tag + " timeout timeInterval: sessionID is " + mReqId +
              ",totalTime is " + mTotaltime + ",has sended packet " + mSendTime.size() + "" +
              ",has received packet " + mHasRecievedPacket + ",timeInterval :" +
              logger.network_request_averge_cost
          , DebugLevel.INFO);
    }
    resetSNO();
    restReqId();
  }

  /**
   * Records latency, reacts to the first MUSIC_STOPPED, then delivers successful responses in
   * serial order and finishes the session once the end packet's response has come back.
   */
  public final void processRtResponce(StreamSoundHound.RtSoundHoundResponse ret) {

    if (mVoicePB == null)
      return;

    if (ret == null)
      return;

    CaculateTimeInterval(ret);

    if (mNeedVad && !mVadHasDetected) {
      if (ret.getRtMusicStatus() ==
          StreamSoundHound.RtMusicStatus.MUSIC_STOPPED) {
        // Called before the flag is set, because StopListen returns early once mVadHasDetected is
        // true; afterwards writeAudioDataInner drops further audio.
        StopListen();
        mVadHasDetected = true;// 检测到终点
        if (mVoicePB != null)
          mVoicePB.StentorLog("MUSIC_STOPPED : " + ret.getRtMusicStatus(),
              DebugLevel.DEBUG);
      }
    }

    // A status value of 1 marks success; any other value is counted as a failure and never
    // delivered.
    if (ret.getStatusValue() == 1) {
      logger.total_success_count++;
      // Responses with a serial below outindex are neither delivered nor buffered.
      if (ret.getSerialNo() == outindex) {
        onResult(ret);
        outindex = outindex + 1;
      } else if (ret.getSerialNo() > outindex) {
        responses.put(ret.getSerialNo(), ret);
        // Overflow forces the lowest entry out and skips the gap. Example: outindex 3 with serials
        // 4 to 14 buffered makes 11 entries, so 4 is delivered and outindex becomes 5.
        if (responses.size() > cacheBufferSize) {
          Iterator<Map.Entry<Long, StreamSoundHound.RtSoundHoundResponse>>
              iterator = responses.entrySet().iterator();
          Map.Entry<Long, StreamSoundHound.RtSoundHoundResponse> entry =
              iterator.next();
          onResult(entry.getValue());
          iterator.remove();
          outindex = entry.getKey() + 1;
        }
      }
      Iterator<Map.Entry<Long, StreamSoundHound.RtSoundHoundResponse>>
          iterator = responses.entrySet().iterator();
      // Drains the run of consecutive serials that now starts at outindex.
      while (iterator.hasNext()) {
        Map.Entry<Long, StreamSoundHound.RtSoundHoundResponse> entry =
            iterator.next();
        if (outindex != entry.getKey())
          break;
        onResult(entry.getValue());
        iterator.remove();
        outindex = entry.getKey() + 1;
      }

      if (ret.getSerialNo() == mEndNO) {
        mEndRecieved = true;
      }

      if (mEndRecieved) {

        // Finishes only when nothing is pending or the buffer overflows. Example: the end serial 9
        // arrived with 8 buffered and 7 missing, so the size is 1 and the code waits for 7 or the
        // timer.
        if (responses.size() == 0 || responses.size() > cacheBufferSize) {
          iterator = responses.entrySet().iterator();
          while (iterator.hasNext()) {
            Map.Entry<Long, StreamSoundHound.RtSoundHoundResponse> entry =
                iterator.next();
            onResult(entry.getValue());
            iterator.remove();
            outindex = entry.getValue().getSerialNo() + 1;
          }
          if (mVoicePB != null) {
            mVoicePB.onResult(PB.StentorSoundhoundState.SoundHoundEnd,
                mAsrStatus, outindex, mReqId);
          }
          mFinished = true;
          logger.sdk_outof_time = false;
          loggerEnd();
          resetSNO();

          restReqId();
          stopTimer();
          stopVADTimer();
        }
      }

    } else {
      // This count is overwritten in loggerEnd, which recomputes it as packets sent minus
      // successes.
      logger.total_fail_count ++ ;
      logger.server_error = true;
      logger.server_error_num = ret.getStatus().getNumber();
      if (mVoicePB != null) {
        mVoicePB.StentorLog("grpc error: sessionID is " + mReqId + "," +
            "error code is " + ret.getStatus(), DebugLevel.ERROR);
      }
    }
  }

  /**
   * Returns false on any parse or processing exception; processResult discards this value.
   */
  public final boolean processResultInner(byte[] bytes) {
    try {
      StreamSoundHound.RtSoundHoundResponse
          uniResponse = StreamSoundHound.RtSoundHoundResponse.parseFrom(bytes);
      if (uniResponse.getReqId().equals(mReqId)) {
        processRtResponce(uniResponse);
      }
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * Average cost uses integer division: 900 ms over 4 packets gives 225.
   */
  public final void loggerEnd() {
    logger.local_has_received_packet_number = mHasRecievedPacket;
    logger.total_fail_count= (int) (logger.local_has_sended_packet_number -
        logger.total_success_count);
    if (mHasRecievedPacket > 0) {
      logger.network_request_averge_cost = mTotaltime / mHasRecievedPacket;
    }
    logger.network_request_max_cost = maxSendTime;
    logger.asrLogger();
    if (mVoicePB != null)
      mVoicePB.StentorLog("timeInterval: sessionID is " + mReqId + ",totalTime is " + mTotaltime +
          ",has sended packet " + mSendTime.size() + "" +
          ",has received packet " + mHasRecievedPacket + ",timeInterval :"
          + logger.network_request_averge_cost, DebugLevel.INFO);
  }

  /**
   * Always returns true at once; parsing and result callbacks run on the executor thread.
   */
  public boolean processResult(byte[] bytes) {
    threadPoolExecutor.submit(() -> processResultInner(bytes));
    return true;
  }

  public final void restReqId() {
    mReqId = UUID.randomUUID().toString();
  }

  public final void resetSNO() {
    mSNO = 0;
    mEndNO = -1;
  }

  /**
   * Clears send-side counters; the delivery state is cleared separately by resultStrClear.
   */
  public final void reset() {
    resetSNO();
    mEndRecieved = false;
    mHasRecievedPacket = mTotaltime = 0l;
    mSendTime.clear();
  }

  public final void resultStrClear() {
    nTimer = 0;
    responses.clear();
    mAsrStatus =
        PB.StentorSoundhoundStatus.SoundHound_UNKNOWN;

    outindex = 0;
    mEndRecieved = false;
  }

  public String getSessionId() {
    return mReqId;
  }

  public void isResultBeUsed(boolean isUsed) {
    logger.checked_count = isUsed;
    logger.checkerLogger();
  }

  /**
   * The packet with t == 0 restarts the session state, and last marks the final packet. The
   * request type is 0 (NEW) for the first packet, 2 (CLOSE) for the last even when it is also the
   * first, and 1 (APPEND) otherwise.
   */
  @Override
  public void setDataOutPut(byte[] Buffer, int lenght, int rate,
                            int channels, int nByteSamples, int format,
                            int t, boolean last) {
    if (mIsDestroyed.get() || mFinished) {
      return;
    }

    mEndTestTime = System.currentTimeMillis();

    int type = 0;
    if (t == 0) {
      stopTimer();
      // The VAD timer restarts from zero on each session's first packet.
      if (mNeedVad) {
        stopVADTimer();
        startVADTime(1000, 1000);
      }
      resultStrClear();
      reset();
      mStartTestTime = System.currentTimeMillis();
      mEndTestTime = System.currentTimeMillis();
      logger.init();
      logger.voice_session_id = voice_session_id;
      logger.recognize_begin_timestamp = System.currentTimeMillis();
      logger.request_id = mReqId;
      logger.local_request_packet_size_averge = lenght;
      logger.total_success_count = 0;
      if (opusWriter != null) {
        opusWriter.closeOutPutFile();
        opusWriter.creatOutPutFile(debugPath, mReqId + ".opus");
      }
    } else {
      type = 1;
    }

    if (opusWriter != null) {
      opusWriter.writeFile(Buffer);
    }

    // Packets sent so far, counting this one.
    logger.local_has_sended_packet_number = mSNO + 1;

    if (last) {
      // Records this packet's serial as the end marker and starts the end-of-stream timeout.
      mEndNO = mSNO;
      startTime(1000, 1000);
      if (mVoicePB != null)
        mVoicePB.StentorLog("reqid is " + mReqId + ",serialno " +
            " end-----:" + mEndNO, DebugLevel.DEBUG);
      type = 2;
      logger.recognize_end_timestamp = System.currentTimeMillis();
      if (logger.local_has_sended_packet_number > 0) {
        // Example: 2000 ms between the first and last packet over 20 packets gives 100 ms per
        // packet.
        logger.local_request_sended_interval = (logger.recognize_end_timestamp
            - logger.recognize_begin_timestamp)
            / logger.local_has_sended_packet_number;
      }
      if (opusWriter != null) {
        opusWriter.closeOutPutFile();
      }
    }

    // any format other than 0 is sent as opus
    String type1 = "opus";
    switch (format) {
      case 0:
        type1 = "pcm";
        break;
      case 1:
        type1 = "opus";
        break;
    }

    StreamSoundHound.RtSoundHoundRequest current =
        createRtSoundHoundRequest(Buffer, lenght, rate, channels,
            nByteSamples, type, type1, mSNO, mReqId);

    if (mVoicePB != null)
      mVoicePB.sendMessage(current, StentorMMU.RtSpeechRecognitionRequest.class);

    // Keyed by mSNO before the increment, so the key matches the serial inside the request.
    mSendTime.put(mSNO, System.currentTimeMillis());

    if (mVoicePB != null)
      mVoicePB.StentorLog("reqid is " + mReqId + "|serialno " +
              t + "|data length " + lenght + "|type is " + type + "|format " +
              type1 + "|sample_rate " + rate + "|channel " + channels + "|interval " +
              (mEndTestTime - mStartTestTime) + "|current Time " + mEndTestTime +
              "\n",
          DebugLevel.DEBUG);

    mStartTestTime = System.currentTimeMillis();
    mSNO += 1;
  }

  @Override
  public void logCallback(String log, AudioCallback.DebugLevel level) {
    if (mVoicePB != null)
      mVoicePB.StentorLog(log, level);
  }

  @Override
  public void modelOutput(int score, int state) {

  }

  /**
   * After VAD detection or when the session is finished, the debug PCM file is closed and the
   * audio is dropped; exceptions from the native write are swallowed.
   */
  public final void writeAudioDataInner(byte[] Buffer, int lenght, int rate, int channels,
                                   int nByteSamples, int format) {
    if (mVadHasDetected || mFinished) {
      if (pcmWriter != null) {
        pcmWriter.closeOutPutFile();
      }
      return;
    }

    try {
      lock.lock();
      if (mHandler != 0) {
        AudioJni.writeAudio(mHandler, Buffer, lenght, rate, channels,
            nByteSamples, format);
        if (pcmWriter != null) {
          pcmWriter.writeFile(Buffer);
        }
      }
    } catch (Exception e) {

    } finally {
      lock.unlock();
    }
  }

  public void writeAudioData(byte[] Buffer, int lenght, int rate, int channels,
                             int nByteSamples, int format) {
    writeAudioDataInner(Buffer, lenght, rate, channels, nByteSamples, format);
  }

  /**
   * Does nothing once VAD has already stopped listening.
   */
  public void StopListen() {
    if (mHandler != 0) {
      if (mVadHasDetected) {
        return;
      }
      AudioJni.stopListen(mHandler);
    }
  }

  /**
   * Starts a session and is the only place that clears mFinished. The new request id is created
   * before the PCM debug file, which is named after it.
   */
  public void StartToWrite() {
    if (mHandler == 0) {
      return;
    }
    AudioJni.startListen(mHandler);
    mFinished = false;
    mVadHasDetected = false;
    restReqId();

    voice_session_id = "";
    if (pcmWriter != null) {
      pcmWriter.closeOutPutFile();
      pcmWriter.creatOutPutFile(debugPath, mReqId + ".pcm");
    }
  }

  /**
   * Acts only on an unfinished session, closing it without the End notification.
   */
  public void preEndLogger() {
    if (!mFinished) {
      logger.preEnd = true;
      mFinished = true;
      stopTimer();
      stopVADTimer();
      loggerEnd();
      reset();
      restReqId();
    }
  }

  /**
   * The destroyed flag makes setDataOutPut drop packets at once. The handle is copied so that
   * mHandler is zeroed under the lock while the native release runs on the executor.
   */
  public void Destroy() {
    stopTimer();
    stopVADTimer();
    mIsDestroyed.set(true);
    try {
      lock.lock();
      if (mHandler != 0) {
        final long handlerTemp = mHandler;
        threadPoolExecutor.submit(() -> AudioJni.destroyHandler(handlerTemp));
        mHandler = 0;
      }
    } catch (Exception e) {
    } finally {
      lock.unlock();
    }
  }

  public void registerImPipAndResultCallback(PB imPb,
                                             String geModel) {
    mVoicePB = imPb;
    logger.request_model = geModel;
  }

  public void unRegisterImPipAndResultCallback() {
    mVoicePB = null;
  }

  /**
   * An empty path leaves both writers null, which keeps debug file output off.
   */
  public void setDebugPath(String path) {
    if (TextUtils.isEmpty(path))
      return;

    debugPath = path;
    pcmWriter = new WriteFile();
    opusWriter = new WriteFile();
  }

  /**
   * Measured in 1000 ms timer ticks, as scheduled by setDataOutPut.
   */
  public void setMaxOutOfTime(int maxTime) {
    MAX_DELAY_TIME = maxTime;
  }

  public void setMaxVadDelayTime(int maxTime) {
    MAX_VADDELAY_TIME = maxTime;
  }

  public void setUserId(String pping_id) {
    mUseId = pping_id;
    logger.userID = pping_id;
  }

  public void setVoice_session_id(String pping_id) {
    voice_session_id = pping_id;
  }

  public void setRequestMode(String pping_id) {
    logger.request_model = pping_id;
  }

  /**
   * Ignored when no native handler exists.
   */
  public void setPackDurationIn100Ms(int duration) {
    if (mHandler != 0)
      AudioJni.setPackDurationIn100Ms(mHandler, duration);
  }

  public void localNetworkError(int networkCode, String info) {
    logger.local_net_work_error = true;
    logger.local_net_work_code = networkCode;
    logger.local_net_work_info = info;
  }

}
