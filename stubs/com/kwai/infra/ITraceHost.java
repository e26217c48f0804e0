package com.kwai.infra;

/**
 * Stand-in for the trace library's host callback: the native engine hands each finished trace
 * event (name, category, value) to it for reporting.
 */
public interface ITraceHost {

    void onTraceEvent(String name, String category, String value);
}
