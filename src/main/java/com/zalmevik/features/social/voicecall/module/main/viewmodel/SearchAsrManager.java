/*
 * Drives an Asr speech recognizer and turns its results into listener calls. The constructor
 * builds a main-thread Handler, a signal listener that feeds pushed payloads into asr, and an
 * Asr.PB callback, then calls initAsr to create and configure asr. registerListeners must run
 * next, because only there is the callback handed to asr.init and the push listener registered.
 * Outgoing recognizer messages leave through sendPacket, and every result is posted to the main
 * thread before it reaches voiceListener. breakFlag, set by the start and stop methods and read by
 * the callback, decides whether a finished session ends as BREAK; lastErrorTime spaces out IM
 * error reports.
 */
package com.zalmevik.features.social.voicecall.module.main.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.protobuf.MessageLite;
import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.kwailink.client.SendPacketListener;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.KwaiSignalListener;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.robust.PatchProxy;
import com.kwai.stentor.AsrProduct.Asr;
import com.kwai.stentor.Audio.AudioCallback;
import com.velbeno.utility.TextUtils;

import logging.AsrLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.account.AccountHolder;

import org.jetbrains.annotations.NotNull;

public class SearchAsrManager {
    /**
     * Window used in onFailed: a failure more than this many milliseconds after the last recorded
     * one triggers an IM_ERROR end.
     */
    public static final long ERROR_INTERVAL_MS = 1000;
    public static final int PACKET_JOIN_MODE = 2;
    public static final int PACKET_PUSH_MODE = 2;
    /**
     * Passed to sendAsync as the first timing argument for each packet.
     */
    public static final int TIMEOUT_MS = 10000;
    public static final int ZERO = 0;
    public Asr asr;
    /**
     * When true, the next end state from the recognizer dispatches as BREAK with lastResult.
     * startRecordVoice clears it, stopRecordVoice sets it, and stopRecordAudioOnly copies its
     * argument.
     */
    public boolean breakFlag;
    /**
     * 0 means no failure is being tracked. Otherwise it holds the elapsedRealtime of the last
     * failure that did not trigger a report.
     */
    public long lastErrorTime;
    public final Asr.PB asrCallback;
    /**
     * Every listener call from the callback goes through this main-looper handler, so the stop
     * methods can drop queued calls with removeCallbacksAndMessages(null).
     */
    public final Handler mainHandler;
    public final KwaiSignalListener signalListener;
    /**
     * May be null. Each notify method copies it to a local and checks it before calling.
     */
    public OnVoice2TextListener voiceListener;
    /**
     * Read when initAsr builds the config string and when packets are sent or the push listener is
     * registered. Because the field is not final, a change after initAsr is not reflected in the
     * config already given to asr.
     */
    public static String ASR_COMMAND = "Global.MMU.HsAsrBot";
    public static String ASR_COMMAND_PUSH = "Push.MMU.HsAsrBot";
    public static final String RT_VOICE_COMMAND = "Global.MMU.RtVoiceConversionYtxj";


    public interface OnVoice2TextListener {
        void onEnd(String text, String errMsg, String endReason, Asr.PB.StentorASRStatus asrStatus, Asr.PB.StentorASRState stateCode);

        void onVoice2Text(String text);

        void onVolume(int volume);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EndReason {
        String BREAK = "BREAK";
        String NO_DISCERM = "NO_DISCERM";
        String NO_VOICE = "NO_VOICE";
        String COMPLETE = "COMPLETE";
        String UNKNOW = "UNKNOW";
        String IM_ERROR = "IM_ERROR";
    }


    public SearchAsrManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        signalListener = new KwaiSignalListener() {
            @Override
            public void onSignalReceive(String uid, String command, byte[] payload) {
                if (PatchProxy.applyVoidThreeRefs(uid, command, payload, this, getClass(), "1")) {
                    return;
                }
                AsrLogger.log("onSignalReceive uid:" + uid + " signal:" + command);
                asr.receiveSignal(payload);
            }
        };
        asrCallback = new Asr.PB() {
            // Fixed plus dynamic text of the most recent result. For example, fixed "turn on " and
            // dynamic "the li" give "turn on the li".
            public String lastResult;

            @Override
            public void onResult(final String fixedText, final String dynamicText, final StentorASRState stateCode, final StentorASRStatus asrStatus, final long no, final String errMsg) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoid(new Object[]{fixedText, dynamicText, stateCode, asrStatus, Long.valueOf(no), errMsg}, this, getClass(), "2")) {
                    return;
                }
                lastResult = fixedText + dynamicText;
                AsrLogger.log("onResult statusCode: " + stateCode + " status " + asrStatus + " no: " + no + " fixed:" + fixedText + " dynamic:" + dynamicText + "  mCurIsBreak:" + breakFlag);
                // Every result, partial or final, is streamed. The posted call reads lastResult
                // when it runs, so if a newer result lands first the listener gets the newer text.
                mainHandler.post(() -> dispatchLastText());
                // Only these two states end a session. Any other state just updates the streamed
                // text above.
                if (stateCode == StentorASRState.ASREnd || stateCode == StentorASRState.ASROutOfTime) {
                    // The checks are ordered so that a break wins over silence and silence wins
                    // over a normal finish; a stopped session never reports NO_VOICE.
                    if (breakFlag) {
                        AsrLogger.log("break ");
                        mainHandler.post(() -> dispatchBreak(errMsg, asrStatus, stateCode));
                    } else if (asrStatus == StentorASRStatus.ASR_SILENCE) {
                        AsrLogger.log("onresult AsrStatusCallback " + asrStatus.name());
                        mainHandler.post(() -> dispatchNoVoice(errMsg, asrStatus, stateCode));
                    } else {
                        AsrLogger.log("onResult statusCode: " + stateCode + " status " + asrStatus + " no: " + no + " fixed:" + fixedText + " dynamic:" + dynamicText + "  mCurIsBreak:" + breakFlag);
                        // Empty fixed text falls back to lastResult, which is then just the
                        // dynamic part. Fixed "" with dynamic "hi" ends as COMPLETE with "hi";
                        // both empty ends as NO_DISCERM with an empty result.
                        String result = TextUtils.isEmpty(fixedText) ? lastResult : fixedText;
                        String endReason = TextUtils.isEmpty(result) ? EndReason.NO_DISCERM : EndReason.COMPLETE;
                        mainHandler.post(() -> dispatchFinal(result, errMsg, endReason, asrStatus, stateCode));
                    }
                }
            }

            @Override
            public <T extends MessageLite> void sendMessage(final MessageLite message, final Class<T> cls) {
                if (PatchProxy.applyVoidTwoRefs(message, cls, this, getClass(), "1")) {
                    return;
                }
                // Every protobuf message the recognizer emits is sent under ASR_COMMAND, whatever
                // class is given.
                sendPacket(message, ASR_COMMAND);
            }

            @Override
            public <T extends MessageNano> void sendMessage(final MessageNano message, final Class<T> cls, String serviceName) {
            }

            @Override
            public void StentorLog(final String msg, final AudioCallback.DebugLevel level) {
                if (PatchProxy.applyVoidTwoRefs(msg, level, this, getClass(), "3")) {
                    return;
                }
                // Routes the recognizer's own log lines into AsrLogger with the level dropped.
                AsrLogger.log(msg);
            }

            private void dispatchLastText() {
                notifyText(lastResult);
            }

            private void dispatchNoVoice(String errMsg, StentorASRStatus asrStatus, StentorASRState stateCode) {
                notifyEnd("", errMsg, EndReason.NO_VOICE, asrStatus, stateCode);
            }

            // Reads lastResult when the post runs, so the break reports the latest text seen.
            private void dispatchBreak(String errMsg, StentorASRStatus asrStatus, StentorASRState stateCode) {
                notifyEnd(lastResult, errMsg, EndReason.BREAK, asrStatus, stateCode);
            }

            private void dispatchFinal(String result, String errMsg, String endReason, StentorASRStatus asrStatus, StentorASRState stateCode) {
                notifyEnd(result, errMsg, endReason, asrStatus, stateCode);
            }
        };
        initAsr();
    }

    /**
     * Used only by startRecordVoice to pass its initial text to the listener.
     */
    private void postVoice2Text(String text) {
        notifyVoice2Text(text);
    }

    public final void notifyVoice2Text(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, SearchAsrManager.class, "2")) {
            return;
        }
        // The local copy keeps the null check and the call on the same reference even if
        // setVoiceListener runs in between.
        OnVoice2TextListener listener = voiceListener;
        if (listener != null) {
            listener.onVoice2Text(text);
        }
    }

    /**
     * Replaces asr with a new instance. The constructor calls it once before registerListeners,
     * and the command names are fixed into the config at this point.
     */
    public final void initAsr() {
        if (PatchProxy.applyVoid(null, this, SearchAsrManager.class, "9")) {
            return;
        }
        asr = new Asr();
        asr.setEnabled(true);
        asr.setUserId(AccountHolder.getUserId());
        asr.setSendInterval(100);
        asr.setRecordInterval(100);
        asr.setConfig("{\"asrKlinkCommand\":\"" + ASR_COMMAND + "\",\"asrKlinkCommandPush\":\"" + ASR_COMMAND_PUSH + "\",\"asrAudioPackDuration\":3,\"asrTimeoutEndPacket\":3,\"asrTimeoutVadSession\":100}");
    }

    /**
     * asrStatus and stateCode are null on the IM_ERROR path, so listener code must accept null for
     * them.
     */
    public final void notifyEnd(String text, String errMsg, String endReason, Asr.PB.StentorASRStatus asrStatus, Asr.PB.StentorASRState stateCode) {
        if (PatchProxy.isSupport(SearchAsrManager.class) && PatchProxy.applyVoid(new Object[]{text, errMsg, endReason, asrStatus, stateCode}, this, SearchAsrManager.class, "4")) {
            return;
        }
        AsrLogger.log("notifyEnd text: " + text + " reqId " + errMsg + " endReason: " + endReason);
        OnVoice2TextListener listener = voiceListener;
        if (listener != null) {
            listener.onEnd(text, errMsg, endReason, asrStatus, stateCode);
        }
    }

    public final void notifyText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, SearchAsrManager.class, "1")) {
            return;
        }
        notifyVoice2Text(text);
    }

    public void registerListeners() {
        if (PatchProxy.applyVoid(null, this, SearchAsrManager.class, "12")) {
            return;
        }
        // asrCallback reaches asr only here, so this must run before startRecordVoice for results
        // to reach the listener.
        asr.init(asrCallback, "Global.MMU.RtVoiceConversionYtxj");
        KwaiSignalManager.getInstance().registerSignalListener(signalListener, ASR_COMMAND_PUSH);
    }

    public final void sendPacket(MessageLite message, String serviceName) {
        if (PatchProxy.applyVoidTwoRefs(message, serviceName, this, SearchAsrManager.class, "10")) {
            return;
        }
        // The message bytes come from toByteArray and travel with serviceName as the command.
        PacketData data = new PacketData();
        data.setCommand(serviceName);
        data.setData(message.toByteArray());

        KwaiSignalManager.getInstance().sendAsync(data, TIMEOUT_MS,
                2 * 1000, new SendPacketListener() {
                    @Override
                    public void onFailed(int errorCode, String message) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, message, this, getClass(), "2")) {
                            return;
                        }
                        AsrLogger.log("onFailed " + errorCode + " " + message);
                        // asr is told of every failure, while the listener hears only the
                        // spaced-out report below.
                        asr.onSendFailed(errorCode, message);
                        // report an IM error only when a failure follows the previous one by more than a second
                        long currentTimeMillis = SystemClock.elapsedRealtime();
                        // Example: failures at 5000, 5400 and 6600 ms store 5000 and then 5400.
                        // The third comes 1200 ms after 5400, so it resets the value to 0 and
                        // posts IM_ERROR.
                        if (lastErrorTime == 0) {
                            lastErrorTime = currentTimeMillis;
                        } else {
                            if (currentTimeMillis - lastErrorTime > ERROR_INTERVAL_MS) {
                                lastErrorTime = 0;
                                mainHandler.post(() -> reportImError(errorCode));
                            } else {
                                lastErrorTime = currentTimeMillis;
                            }
                        }
                    }

                    @Override
                    public void onResponse(PacketData response) {

                        if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                            return;
                        }
                        // Any success clears the tracking, so the next failure starts a new window
                        // instead of triggering a report.
                        lastErrorTime = 0;
                    }

                    private void reportImError(int errorCode) {
                        // Text is empty and errMsg carries the code; errorCode 7, for example,
                        // gives "im_error_code:7".
                        notifyEnd("", "im_error_code:" + errorCode, EndReason.IM_ERROR, null, null);
                    }
                }, true);
    }

    public void setVoiceListener(OnVoice2TextListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    /**
     * Resets breakFlag first so an earlier stop cannot mark this session as BREAK. The given text
     * is posted, so a stop before it runs discards it. reqId goes to startListen unchanged.
     */
    public void startRecordVoice(String text, String reqId) {
        if (PatchProxy.applyVoidTwoRefs(text, reqId, this, SearchAsrManager.class, "5")) {
            return;
        }
        breakFlag = false;
        AsrLogger.log("startRecordVoice");
        mainHandler.post(() -> postVoice2Text(text));
        asr.startRecord();
        asr.startListen(reqId);
    }

    public void stopListen() {
        if (PatchProxy.applyVoid(null, this, SearchAsrManager.class, "7")) {
            return;
        }
        AsrLogger.log("stopListen");
        asr.stopListen();
    }

    /**
     * Clears every queued main-thread post in both cases, but stops recording only when isBreak is
     * true. With false it resets breakFlag and leaves recording and listening running. It never
     * calls stopListen.
     */
    public void stopRecordAudioOnly(boolean isBreak) {
        if (PatchProxy.isSupport(SearchAsrManager.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(isBreak), this, SearchAsrManager.class, "8")) {
            return;
        }
        breakFlag = isBreak;
        AsrLogger.log("stopRecordAudioOnly");
        mainHandler.removeCallbacksAndMessages(null);
        if (breakFlag) {
            asr.stopRecord();
        }
    }

    public void stopRecordVoice() {
        if (PatchProxy.applyVoid(null, this, SearchAsrManager.class, "6")) {
            return;
        }
        // Set before stopping so any end state that follows dispatches as BREAK. Pending posts,
        // including streamed text not yet delivered, are dropped.
        breakFlag = true;
        AsrLogger.log("stopRecordVoice");
        mainHandler.removeCallbacksAndMessages(null);
        asr.stopRecord();
        asr.stopListen();
    }

    /**
     * Stops first, then unregisters the push listener so no signal reaches asr after release and
     * destroy.
     */
    public void release() {
        if (PatchProxy.applyVoid(null, this, SearchAsrManager.class, "11")) {
            return;
        }
        stopRecordVoice();
        KwaiSignalManager.getInstance().unregisterSignalListener(signalListener);
        asr.release();
        asr.destroy();
    }

    /**
     * Forwards the frames to asr with two constant extra arguments; nothing is buffered here.
     */
    public void writeAudio(@NotNull byte[] buf, int sampleRate, int reserved, int frameCount) {
        if (PatchProxy.isSupport(SearchAsrManager.class) && PatchProxy.applyVoidFourRefs(buf, Integer.valueOf(sampleRate), Integer.valueOf(reserved), Integer.valueOf(frameCount), this, SearchAsrManager.class, "14")) {
            return;
        }
        asr.writeAudio(buf, sampleRate, reserved, frameCount, 2, 0);
    }

}
