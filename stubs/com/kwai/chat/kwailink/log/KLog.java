/*
 * Stand-in for the link SDK's log adapter interface (com.kwai.chat.kwailink.log is not in
 * src/main/java and no registry serves it): the app implements it to receive the SDK's log lines.
 */
package com.kwai.chat.kwailink.log;

public interface KLog {
    void log(String module, KLogLevel logLevel, String tag, String msg);

    void log(String module, KLogLevel logLevel, String tag, String msg, Throwable throwable);

    enum KLogLevel {
        kVerbose,
        kDebug,
        kInfo,
        kWarn,
        kError
    }
}
