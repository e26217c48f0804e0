package com.velbeno.drabelia.webview.logger;

/**
 * Receives what a web page host does (page starts and finishes, errors, bridge calls), one event a
 * call, for the host's log.
 */
public interface ClientLogger {
    void log(String event, String detail);
}
