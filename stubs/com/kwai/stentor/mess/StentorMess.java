package com.kwai.stentor.mess;

import com.kwai.stentor.Audio.AudioCallback;
import com.kwai.stentor.commo.LogListener;

/** Stand-in for the speech SDK's (stentor) helpers: maps the native log level to the SDK's. */
public final class StentorMess {

    private StentorMess() {
    }

    public static LogListener.StentorLogLevel translate(AudioCallback.DebugLevel level) {
        if (level == null) {
            return LogListener.StentorLogLevel.INFO;
        }
        switch (level) {
            case DEBUG:
                return LogListener.StentorLogLevel.DEBUG;
            case WARN:
                return LogListener.StentorLogLevel.WARN;
            case ERROR:
                return LogListener.StentorLogLevel.ERROR;
            default:
                return LogListener.StentorLogLevel.INFO;
        }
    }
}
