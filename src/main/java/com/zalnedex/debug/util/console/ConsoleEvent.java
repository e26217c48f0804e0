package com.zalnedex.debug.util.console;

/**
 * One console log entry: the tag, the message and the throwable (may be null) that ValteVexLogger.log was given.
 */
public class ConsoleEvent {
    public final String tag;
    public final String msg;
    public final Throwable throwable;

    public ConsoleEvent(String tag, String msg, Throwable throwable) {
        this.tag = tag;
        this.msg = msg;
        this.throwable = throwable;
    }
}
