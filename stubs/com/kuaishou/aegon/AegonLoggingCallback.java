/*
 * Stand-in for the Aegon networking SDK's native log callback (com.kuaishou.aegon.AegonLoggingCallback),
 * not served by any registry: receives the network stack's log lines with their level.
 */
package com.kuaishou.aegon;

public interface AegonLoggingCallback {
    void Log(int level, String file, String msg);
}
