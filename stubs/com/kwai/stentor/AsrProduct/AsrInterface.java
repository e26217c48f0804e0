package com.kwai.stentor.AsrProduct;

import com.google.gson.JsonObject;

/** Stand-in for the speech SDK's (stentor) recogniser interface that AsrV2 implements. */
public interface AsrInterface {
    String getSdkVersion();

    void setUserId(String userId);

    void setRequestMode(String requestMode);

    void setStreamAsrMode(boolean isStreamAsr);

    void isTextEdited(boolean edited, String editedText);

    void isTextEditedAppend(boolean edited, String editedText, JsonObject message);

    void isResultBeUsed(boolean isUsed);

    void destroy();

    void startToWrite();

    void stopListen();

    void resumeToWrite();

    void pauseListen();

    void setAsrWorkMode(AsrWorkMode mode);

    void setAsrListener(AsrListener listener);

    void setBizSessionId(String sessionId);

    void setAdditionInfo(AsrAdditionInfo info);

    void setNeedVAD(boolean needVad);

    void setMaxVadDelayTime(int seconds);

    void setMaxOutOfTime(int seconds);

    void setJsonConfig(String json);

    void setPackDuration(int packDuration);

    void processResult(byte[] speechResponse);

    void writeAudioData(byte[] data, int sampleRate, int bit, int channelCount, int format, int timestamp);

    int isStopListening();

    String getReqId();

    String getBizSessionId();

    void localNetWorkError(int errorCode, String errorInfo);

    void preEndLogger();
}
