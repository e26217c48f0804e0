/*
 * Callback that receives a custom statistic's key, its string parameters and a real-time flag.
 */
package app.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface CustomStatCallback {
    void onCustomStat(@NotNull String key, @NotNull Map<String, String> statParams, boolean isRealTime);
}
