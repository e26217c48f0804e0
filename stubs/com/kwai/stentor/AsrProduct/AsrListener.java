package com.kwai.stentor.AsrProduct;

import com.kwai.stentor.commo.LogListener;
import com.kwai.stentor.commo.SendListener;

/**
 * Stand-in for the speech SDK's (stentor) recogniser listener: the host sends the SDK's requests,
 * takes its log lines and gets each (possibly partial) result with its code and status.
 */
public interface AsrListener extends SendListener, LogListener {

    enum ASRResultCode {
        ASR_CONTINUE, ASR_END, ASR_OUT_OF_TIME
    }

    enum ASRStatus {
        ASR_UNKNOWN, ASR_RUNNING, ASR_SILENCE, ASR_STOPPED
    }

    void onAsrResult(AsrResult asrResult, ASRResultCode code, ASRStatus status, long serialNo, String reqId);
}
