package com.kwai.stentor.AsrProduct;

import com.kuaishou.protobuf.livestream.stentor.StentorMMU;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the speech SDK's (stentor) running result of one request: each response's fixed
 * text is appended to the previous result's, its dynamic (still changing) text replaces the
 * previous one, and in AUDIO_FIX mode each response's fixed text is one more segment.
 */
public class AsrResult {
    public AsrWorkMode asrWorkMode;
    public String fixResult = "";
    public String dynamicResult = "";
    public List<AsrDetailResult> audioFixResult = new ArrayList<>();
    public List<Long> serverDroppedPkg = new ArrayList<>();
    public long totalPkg_;

    public AsrResult(AsrWorkMode workMode, StentorMMU.RtSpeechRecognitionResponse response, AsrResult previous) {
        asrWorkMode = workMode;
        if (previous != null) {
            fixResult = previous.fixResult;
            audioFixResult.addAll(previous.audioFixResult);
            serverDroppedPkg.addAll(previous.serverDroppedPkg);
        }
        if (response != null) {
            String fixed = response.getFixedResult();
            fixResult = fixResult + fixed;
            dynamicResult = response.getDynamicResult();
            if (workMode == AsrWorkMode.AUDIO_FIX && !fixed.isEmpty()) {
                AsrDetailResult detail = new AsrDetailResult();
                detail.fixedResult = fixed;
                detail.startTime = response.getStartTime();
                detail.endTime = response.getEndTime();
                detail.confidence = response.getConfidence();
                audioFixResult.add(detail);
            }
        }
    }

    public AsrWorkMode getAsrWorkMode() {
        return asrWorkMode;
    }

    public String getFixResult() {
        return fixResult;
    }

    public String getDynamicResult() {
        return dynamicResult;
    }

    public List<AsrDetailResult> getAudioFixResult() {
        return audioFixResult;
    }

    public List<Long> getServerDroppedPkg() {
        return serverDroppedPkg;
    }

    public long getTotalPgk() {
        return totalPkg_;
    }
}
