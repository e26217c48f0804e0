/*
 * Single-method callback that routes a tag and a message to a log.
 */
package com.kwai.async;

public interface LogDelegate {
    void log(String tag, String info);
}
