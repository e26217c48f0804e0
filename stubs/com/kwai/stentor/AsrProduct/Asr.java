package com.kwai.stentor.AsrProduct;

import com.google.protobuf.MessageLite;
import com.google.protobuf.nano.MessageNano;
import com.kwai.stentor.Audio.AudioCallback;

/**
 * Stand-in for the speech SDK's (stentor) streaming recogniser and its constants. The native
 * recogniser is not rebuilt: it takes its settings, audio and pushed packets and recognises
 * nothing, so PB.onResult is never called.
 */
public class Asr {
    /** The recogniser's callback: results, the packets it sends and its log lines. */
    public abstract static class PB {

        public enum StentorASRState {
            ASRStart, ASRRunning, ASREnd, ASROutOfTime
        }

        public enum StentorASRStatus {
            ASR_SILENCE
        }

        public abstract void onResult(String fixedText, String dynamicText, StentorASRState stateCode,
                StentorASRStatus asrStatus, long no, String errMsg);

        public abstract <T extends MessageLite> void sendMessage(MessageLite message, Class<T> cls);

        public abstract <T extends MessageNano> void sendMessage(MessageNano message, Class<T> cls,
                String serviceName);

        public abstract void StentorLog(String msg, AudioCallback.DebugLevel level);
    }

    public void init(PB callback, String serviceName) { }
    public void setEnabled(boolean enabled) { }
    public void setUserId(String userId) { }
    public void setSendInterval(int ms) { }
    public void setRecordInterval(int ms) { }
    public void setConfig(String json) { }
    public void startRecord() { }
    public void stopRecord() { }
    public void startListen(String reqId) { }
    public void stopListen() { }
    public void writeAudio(byte[] buf, int len, int sampleRate, int channels, int bit, int format) { }
    public void receiveSignal(byte[] payload) { }
    public void onSendFailed(int errorCode, String message) { }
    public void release() { }
    public void destroy() { }
}
