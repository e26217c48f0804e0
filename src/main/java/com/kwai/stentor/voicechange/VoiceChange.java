/*
 * Turns microphone audio into a stream of voice-conversion requests and gathers the converted
 * replies into one result per session. Callers push audio through writeAudioData, which keeps a
 * copy of the PCM in mRtProcess and hands the audio to the native handler. The native side calls
 * back setDataOutPut with packets, and each packet becomes a request tagged with serial number
 * mSNO and session id mReqId, sent through mVoicePB. Replies enter through processResult, are
 * matched by id, timed against mSendTime, and once every packet is answered the result goes out
 * through onResult and the session state is reset. setVoiceSendCallback must be called before
 * packets flow, because mVoicePB is dereferenced without a null check when sending.
 */
package com.kwai.stentor.voicechange;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.mmu.audio.VoiceConversionGrpcService;
import com.kuaishou.mmu.common.Result;
import com.kwai.stentor.Audio.AudioCallback;
import com.kwai.stentor.Audio.AudioJni;
import com.kwai.stentor.StentorLogger.Logger;
import com.kwai.stentor.commo.StentorTimer;
import com.kwai.stentor.commo.StentorTimerInterface;
import com.kwai.stentor.commo.WriteFile;
import com.kwai.stentor.mess.StentorMess;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class VoiceChange implements AudioCallback {
  public static String TAG = "Stentor_VoiceChange";
  public int mSNO = 0;
  /**
   * Stays -1 until the final packet is seen, then holds that packet's serial number so completion
   * can be detected.
   */
  public int mEndNO = -1;
  public double mTotalNetworkTime;
  public long mRecievedNo = -1; // 收到的最新包的SN号

  public String mReqId = UUID.randomUUID().toString();
  public String mUseId = "118";
  public int changeType = 0;
  public long mHandler = 0;

  public String mDebugFolder;
  public ProcessRtVoiceConversionResponse mRtProcess = new ProcessRtVoiceConversionResponse();
  /**
   * Maps each packet's serial number to its send time in milliseconds (nanoTime / 1,000,000),
   * which processResultInner subtracts to get the round trip.
   */
  public Map<Long, Long> mSendTime = new ConcurrentHashMap<>();
  public int MAX_DELAY_TIME = 10;
  public Long localInvervalTime;
  public Long mStartTestTime;
  public Long mEndTestTime;
  public Long maxSendTime = -1L;
  public float OUTPUT_VOLUMN = 10.0f;
  public float OUTPUT_SPEED = 5.0f;
  public float OUTPUT_PITCH = 5.0f;
  public int OUTPUT_SAMPLE_RATE = 64000;
  public int PACKETDUR = 100;
  public boolean bEnableTimestamp = false;

  public WriteFile mWriteFile = new WriteFile();
  public WriteFile mWriteOpus = new WriteFile();

  public VCType mType = VCType.UNREALTime;
  public ReentrantLock lock = new ReentrantLock();

  public Logger logger = new Logger();
  public StentorTimerInterface mTimer;

  public VoiceChange() {
    // A handler value of 0 means native creation failed, and every JNI-facing method checks for 0
    // before using it.
    mHandler = AudioJni.createHandler();
    if (mHandler != 0) {
      // Registers this object with the native side so that produced packets arrive in
      // setDataOutPut.
      AudioJni.setCallback(mHandler, this);
    }
    logger.init();
    mTimer = new StentorTimer("VC");
    mTimer.setMaxDelayTime(MAX_DELAY_TIME);
    mTimer.setLogListener((log, level) -> stentorLog(log, StentorMess.translate(level)));
    // When the timer expires, processTimeout reports the session as out of time.
    mTimer.setTimerListener((result) -> processTimeout(result));
  }

  /**
   * 释放相关的内存.
   */
  public void Destory() {
    try {
      // Shares the lock with writeAudioDataIner, so the handler cannot be destroyed while audio is
      // being written into it.
      lock.lock();
      if (mHandler != 0) {
        AudioJni.destroyHandler(mHandler);
      }
      mWriteFile.closeOutPutFile();
    } catch (Exception ex) {

    } finally {
      lock.unlock();
    }
  }

  public void PauseListen() {
    if (0 != mHandler) {
      AudioJni.pauseListen(mHandler);
    }
  }

  public void ResumeToWrite() {
    if (0 != mHandler) {
      AudioJni.startListen(mHandler);
    }
  }

  public void StartToWrite() {
    if (0 != mHandler) {
      // Unlike ResumeToWrite, this cancels any pending timeout from an earlier session before
      // listening starts again.
      mTimer.stopTimer();
      AudioJni.startListen(mHandler);
    }
  }

  public void StopListen() {
    if (0 != mHandler) {
      AudioJni.stopListen(mHandler);
    }
  }

  public final VoiceConversionGrpcService.RtVoiceConversionRequest createRtVoiceConversionRequest(
      byte[] data,
      int len,
      int inputSample,
      int channel,
      int packetDur,
      int type,
      String inputFormat,
      int sno,
      String reqId) {
    // Serial type 0 maps to NEW (first packet), 1 to APPEND and 2 to CLOSE (last packet); any
    // other value stays UNRECOGNIZED.
    VoiceConversionGrpcService.RtVoiceConversionRequest.Type type1 =
        VoiceConversionGrpcService.RtVoiceConversionRequest.Type.UNRECOGNIZED;
    switch (type) {
      case 0:
        type1 = VoiceConversionGrpcService.RtVoiceConversionRequest.Type.NEW;
        break;
      case 1:
        type1 = VoiceConversionGrpcService.RtVoiceConversionRequest.Type.APPEND;
        break;
      case 2:
        type1 = VoiceConversionGrpcService.RtVoiceConversionRequest.Type.CLOSE;
        break;
    }
    int realSpeaker = changeType;

    // The later setOutputSampleRate(OUTPUT_SAMPLE_RATE) replaces the earlier 16000, because the
    // builder keeps the last value set; the float speed, pitch and volume are truncated to int.
    return VoiceConversionGrpcService.RtVoiceConversionRequest.newBuilder()
        .setAudio(ByteString.copyFrom(data))
        .setInputChannel(channel)
        .setInputSampleRate(inputSample)
        .setReqid(reqId)
        .setSerialNo(sno)
        .setUserid(mUseId)
        .setInputFormat(inputFormat)
        .setOutputChannel(1)
        .setOutputFormat(1)
        .setOutputSampleRate(16000)
        .setType(type1)
        .setSpeakerId(realSpeaker)
        .setOutputSpeed((int) OUTPUT_SPEED)
        .setOutputPitch((int) OUTPUT_PITCH)
        .setOutputSampleRate(OUTPUT_SAMPLE_RATE)
        .setOutputPacketDur(PACKETDUR)
        .setOutputVolume((int) OUTPUT_VOLUMN)
        .build();
  }

  public final void endLogger() {
    if (logger.local_has_received_packet_number > 0) {
      // Averages the summed round trips over the replies received, for example 500 ms over 5
      // replies gives 100.
      double averge_cost =
          mTotalNetworkTime / logger.local_has_received_packet_number;
      logger.network_request_averge_cost = (long) averge_cost;
    }

    logger.total_success_count = mRtProcess.successId;
    // Failures are the gap between getCurId() and successId, for example 8 and 6 give 2.
    logger.total_fail_count = mRtProcess.getCurId() - mRtProcess.successId;
    logger.vcLogger();
    stentorLog(
        "stentorVC endlogger: reqID is "
            + mReqId
            + ", "
            + "network time "
            + logger.network_request_averge_cost
            + ", max network time "
            + logger.network_request_max_cost
            + ", total_success "
            + logger.total_success_count
            + ", total_fail "
            + logger.total_fail_count
            + ", has sent "
            + logger.local_has_sended_packet_number
            + ", has received "
            + logger.local_has_received_packet_number);
  }

  public byte[] getResult() {
    return mRtProcess.getResult();
  }

  public String getSessionId() {
    return mReqId;
  }

  public int isStopListening() {
    if (mHandler == 0) {
      return -1;
    }
    // Returns -1 when there is no handler; setDataOutPut treats a native value of 1 as listening
    // stopped.
    return AudioJni.isStopListen(mHandler);
  }

  public void isUsed(boolean isUse) {
    logger.checked_count = isUse ? true : false;
    logger.checkerLogger();
  }

  /**
   * 标记本地网络错误并上报.
   */
  public void localNetworkError() {
    logger.local_net_work_error = true;
    logger.imsdkErrorLogger();
  }

  /**
   * 标记本地网络错误并上报错误码和错误信息.
   */
  public void localNetworkError(int code, String msg) {
    logger.local_net_work_error = true;
    logger.imsdkErrorLogger(code, msg);
  }

  /**
   * 提前结束时输出日志.
   */
  public void preEndLogger() {
    logger.preEnd = true;
    endLogger();
  }

  public boolean processResult(byte[] data) {
    boolean re = processResultInner(data);
    return re;
  }

  public final boolean processResultInner(byte[] data) {
    try {

      VoiceConversionGrpcService.RtVoiceConversionResponse rt =
          VoiceConversionGrpcService.RtVoiceConversionResponse.parseFrom(data);
      // A reply carrying another id, such as one from a session whose id reset() has since
      // replaced, is ignored and yields false.
      if (!rt.getReqid().equals(mReqId)) {
        return false;
      }
      boolean b = mRtProcess.processRtResponce(rt);
      mRecievedNo = rt.getSerialNo();
      if (rt.getStatus().getCode() == Result.ResultCode.TIMEOUT) {
        logger.sdk_outof_time = true;
      }
      long currentTime = System.nanoTime() / 1000000;

      // If no send time was recorded for this serial number, unboxing the null throws and the
      // catch returns false.
      long invertalTime = currentTime - mSendTime.get(mRecievedNo);
      mTotalNetworkTime += invertalTime;
      logger.network_request_max_cost = Math.max(logger.network_request_max_cost, invertalTime);
      logger.local_has_received_packet_number += 1;
      stentorLog(
          "receive reqID: "
              + mReqId
              + ", serialNO: "
              + mRecievedNo
              + ", endNO"
              + mEndNO
              + ", curId"
              + mRtProcess.getCurId()
              + ", rt.status is "
              + rt.getStatus()
              + ", size is "
              + rt.getAudio().size()
              + ", current time is: "
              + System.nanoTime() / 1000000);
      // The session is complete when getCurId() reaches one past the final serial number; for
      // example, a last packet numbered 9 needs curId 10.
      if (mRtProcess.getCurId() == mEndNO + 1 && mTimer != null) { // 所有的包都已收到
        endLogger();
        // reset() replaces mReqId here, so the callbacks below pass rt.getReqid() to keep the
        // finished session's id.
        reset();
        mTimer.stopTimer();
        if (mRtProcess.is_Success()) {
          mVoicePB.onResult(
              getResult(), rt.getReqid(), VoiceChangePB.StentorVCState.VCSuccess);
        } else {
          mVoicePB.onResult(
              getResult(), rt.getReqid(), VoiceChangePB.StentorVCState.VCServerError);
        }
      }
      return b;
    } catch (Exception ex) {
      return false;
    }
  }

  public void processTimeout(String reqId) {
    // Reached from the timer listener; it delivers whatever result exists so far, using mReqId
    // before reset() replaces it.
    mTimer.stopTimer();
    logger.sdk_outof_time = true;
    endLogger();
    stentorLog("out of time: reqID is " + mReqId + ", receiveNO: " + mRecievedNo + ", endNO: " + mEndNO);
    mVoicePB.onResult(getResult(), mReqId, VoiceChangePB.StentorVCState.VCOutOfTime);
    reset();
  }

  /**
   * Leaves mRtProcess, mRecievedNo and the logger untouched; mRtProcess is reinitialized when mSNO
   * is 0 in writeAudioDataIner, and the logger when packet 0 arrives in setDataOutPut.
   */
  public final void reset() {
    mSNO = 0;
    mEndNO = -1;
    mTotalNetworkTime = 0;
    localInvervalTime = (long) 0;
    mSendTime.clear();
    maxSendTime = (long) -1;
    mReqId = UUID.randomUUID().toString();
  }

  public void setChangeType(int changeType) {
    this.changeType = changeType;
  }

  @Override
  public void setDataOutPut(
      byte[] data,
      int len,
      int sr,
      int ch,
      int bitdepth,
      int ifopus,
      int no,
      boolean isRealTime) {
    mEndTestTime = System.nanoTime() / 1000000;
    int type = -1;
    // Packet 0 starts a new session: it clears counters, gets a fresh request id, cancels the
    // timer and restarts the logger; packet sizes are then summed until the last packet divides
    // them.
    if (no == 0) {
      type = 0;
      reset();
      mTimer.stopTimer();
      mStartTestTime = System.nanoTime() / 1000000;
      mEndTestTime = System.nanoTime() / 1000000;
      logger.init();
      logger.request_id = mReqId;
      logger.recognize_begin_timestamp = System.nanoTime() / 1000000;
      logger.local_request_packet_size_averge = (long) len;
    } else {
      type = 1;
      logger.local_request_packet_size_averge += len;
    }
    mSendTime.put((long) mSNO, System.nanoTime() / 1000000);
    // On the last packet, marks the end serial number, starts the timeout timer, sends it as CLOSE
    // and turns the running sums into averages; for example, ten 3200-byte packets (mSNO 9, so 10
    // sent) give 32000 / 10 = 3200.
    if (isStopListening() == 1) {
      mEndNO = mSNO;
      mTimer.startTimer(1000, 1000);
      type = 2;
      logger.recognize_end_timestamp = System.nanoTime() / 1000000;
      logger.local_has_sended_packet_number = mSNO + 1L;
      logger.local_request_packet_size_averge /= logger.local_has_sended_packet_number;
      logger.local_request_sended_interval = localInvervalTime / logger.local_has_sended_packet_number;
    }
    String inputFormat = (ifopus == 0 ? "pcm" : "opus");
    VoiceConversionGrpcService.RtVoiceConversionRequest req =
        createRtVoiceConversionRequest(data, len, sr, ch, bitdepth, type, inputFormat, mSNO, mReqId);
    // In non-realtime mode, once mRtProcess stops reporting success, the remaining packets are not
    // sent, and on the final packet the server-error result is reported at once.
    if (mRtProcess.is_Success() || mType == VCType.REALTIME) {
      mVoicePB.sendMessage(req, VoiceConversionGrpcService.RtVoiceConversionResponse.class, mReqId);
    } else if (2 == type) {
      // 直接失败了.
      mTimer.stopTimer();
      mVoicePB.onResult(getResult(), mReqId, VoiceChangePB.StentorVCState.VCServerError);
      endLogger();
      reset();
    }
    // Accumulates the gap between consecutive packet callbacks; mStartTestTime is refreshed below
    // so the next call measures from this one.
    localInvervalTime += (mEndTestTime - mStartTestTime);

    stentorLog("send: reqID is " + mReqId + ", type " + type + ", serialNO: " + no + ", data length "
        + len + ", interval time " + (mEndTestTime - mStartTestTime) + ", current Time is " + mEndTestTime);
    mStartTestTime = System.nanoTime() / 1000000;
    // Serial numbers therefore run 0, 1, 2 and so on within a session, until reset() sets mSNO
    // back to 0.
    mSNO++;
  }

  public void setDebugPath(String path) {
    // An empty path keeps the current debug file open.
    if (path.isEmpty()) {
      return;
    }
    mWriteFile.closeOutPutFile();
    mWriteFile.creatOutPutFile(path);
    mDebugFolder = path;
  }

  public void setMAX_DELAY_TIME(int maxTime) {
    MAX_DELAY_TIME = maxTime;
    mTimer.setMaxDelayTime(MAX_DELAY_TIME);
  }

  public void setOutputPacketDur(int outputPacketDur) {
    PACKETDUR = outputPacketDur;
  }

  public void setOutputPitch(float outputPich) {
    OUTPUT_PITCH = outputPich;
  }

  public void setOutputSamplerate(int outputSamplerate) {
    OUTPUT_SAMPLE_RATE = outputSamplerate;
  }

  public void setOutputSpeed(float outSpeed) {
    // The speed is truncated to a whole number before it is stored.
    OUTPUT_SPEED = (int) outSpeed;
  }

  public void setOutputVolumn(float outputVolumn) {
    OUTPUT_VOLUMN = outputVolumn;
  }

  public void setProductName(String productName) {
    logger.request_model = productName;
  }

  public void setUserId(String id) {
    mUseId = id;
    logger.userID = id;
  }

  public void setVCType(VCType type) {
    mType = type;
  }

  public void setVoiceSendCallback(VoiceChangePB pb) {
    mVoicePB = pb;
  }

  public void setbEnableTimestamp(boolean b) {
    bEnableTimestamp = b;
  }

  public VoiceChangePB mVoicePB;

  /**
   * The level is dropped; every message goes through the same path.
   */
  public final void stentorLog(String msg, AudioCallback.DebugLevel curlevel) {
    stentorLog(msg);
  }

  public void unSetVoiceSendCallback() {
    mVoicePB = null;
  }


  @Override
  public void logCallback(String s, DebugLevel debugLevel) {
  }

  @Override
  public void modelOutput(int i, int i1) {
  }

  public void writeAudioData(
      byte[] data, int sr, int ch, int bitDepath, int ifopus, int no) {

    writeAudioDataIner(data, sr, ch, bitDepath, ifopus, no);
  }

  public final void writeAudioDataIner(
      byte[] data, int sr, int ch, int bitdepth, int ifopus, int no) {
    try {
      lock.lock();
      if (mHandler != 0) {
        // When mSNO is 0, a new session is starting, so a stale timer is cancelled and mRtProcess
        // is cleared of the previous session's audio.
        if (mSNO == 0) {
          mTimer.stopTimer();
          mRtProcess.init();
        }
        mRtProcess.appendPcm(ByteString.copyFrom(data));
        AudioJni.writeAudio(mHandler, data, sr, ch, bitdepth, ifopus, no);
      }
    } catch (Exception ex) {

    } finally {
      lock.unlock();
    }
  }

  public final void stentorLog(
      String msg) { // RealLease: use Call back to finish work, but must use writefile to wirte log
    // While no callback is set, messages are discarded, including the write to the debug file.
    if (mVoicePB != null) {
      mVoicePB.LogV(msg);
      mWriteFile.writeFile(msg + "\n");
    }
  }

  public enum VCType {
    REALTIME,
    UNREALTime
  }

  /**
   * Implemented by the host, which supplies request transport, a log sink and result delivery for
   * the session.
   */
  public interface VoiceChangePB {
    public enum StentorVCState {
      VCSuccess,
      VCOutOfTime,
      VCServerError
    }

    void LogV(String msg);

    void onResult(byte[] result, String reqId, StentorVCState state);

    void onResultRealtime(byte[] data, String reqId, StentorVCState state);

    <T extends MessageLite> void sendMessage(
        MessageLite data, Class<T> outT, String reqId);

    <T extends MessageNano> void sendMessage(
        MessageNano data, Class<T> outT, String reqId);
  }
}
