package com.kuaishou.traffic.tcconf;

/**
 * The log sink handed to the native side (TCConf.setLogCallback): each log line comes with its
 * type, the function that wrote it, a code and the message bytes.
 */
public interface ITCConfLogCallback {
    void onLog(int type, String func, int code, byte[] data);
}
