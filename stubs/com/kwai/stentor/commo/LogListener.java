package com.kwai.stentor.commo;

/** Stand-in for the speech SDK's (stentor) log sink: the SDK's log lines with their level. */
public interface LogListener {

    enum StentorLogLevel {
        DEBUG, INFO, WARN, ERROR
    }

    void onStentorLog(String log, StentorLogLevel level);
}
