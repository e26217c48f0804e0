package com.kwai.stentor.AsrProduct;

/** Stand-in for the speech SDK's (stentor) timed segment of an AUDIO_FIX result. */
public class AsrDetailResult {
    public String fixedResult = "";
    public float startTime;
    public float endTime;
    public float confidence;

    public String getFixedResult() {
        return fixedResult;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public float getConfidence() {
        return confidence;
    }
}
