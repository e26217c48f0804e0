/*
 * Contract for logging keyed messages and for reporting a runnable with its executor.
 */
package com.kwai.module.component.async;

import java.util.concurrent.ThreadPoolExecutor;

public interface LogDelegate {
    void log(String key, String msg);

    void logReport(Runnable runnableInfo, ThreadPoolExecutor executor);

}
