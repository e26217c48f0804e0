/*
 * Logging contract with verbose to error levels, warning and error overloads that take a
 * throwable, and a switch to turn output on or off; AndroidLogger implements it.
 */
package com.sl.whale.common;

public interface Logger {
    void setLogEnabled(boolean enable);
    boolean isLogEnabled();
    void v(String message);
    void d(String message);
    void i(String message);
    void w(String message);
    void w(String message, Throwable throwable);
    void e(String message);
    void e(String message, Throwable throwable);
}
