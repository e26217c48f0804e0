/*
 * Logging contract covering exception and message logging, custom events, settings lookup, and
 * access to a Context and SharedPreferences.
 */
package app.logging;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * 日志接口
 */
public interface Logger2 {
    Context getContext();

    SharedPreferences getPreferences();

    void logException(String tag, Throwable throwable);

    void logMessage(String tag, String message);

    void reportCustomEvent(String event, String extra);

    String readSetting(String key) throws IOException;
}
