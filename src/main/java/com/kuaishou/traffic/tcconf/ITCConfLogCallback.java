package com.kuaishou.traffic.tcconf;

/**
 * The log sink handed to the native side (TCConf.setLogCallback); the app gives none.
 */
public interface ITCConfLogCallback {
}
