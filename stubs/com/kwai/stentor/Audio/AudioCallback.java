package com.kwai.stentor.Audio;

/**
 * Stand-in for the speech SDK's (stentor) native-engine callback: what the native audio packer
 * calls back with each packed audio chunk and its log lines.
 */
public interface AudioCallback {

    enum DebugLevel {
        DEBUG, INFO, WARN, ERROR
    }

    void setDataOutPut(byte[] inputData, int bytesRead, int sampleRate, int channel, int bit,
            int audioFormat, int serialNo, boolean isLast);

    void modelOutput(int id, int bufferId);

    void logCallback(String msg, DebugLevel debugLevel);
}
