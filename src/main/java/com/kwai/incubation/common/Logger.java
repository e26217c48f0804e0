/*
 * Level-based logging contract with a runtime on/off switch, implemented by AndroidLogger and
 * handed out by LogUtils.getLogger.
 */
package com.kwai.incubation.common;

public interface Logger {

    void v(String msg);

    void d(String msg);

    void i(String msg);

    void w(String msg);

    void w(String msg, Throwable e);

    void e(String msg);

    void e(String msg, Throwable e);

    boolean isLogEnabled();

    void setLogEnabled(boolean enabled);
}
