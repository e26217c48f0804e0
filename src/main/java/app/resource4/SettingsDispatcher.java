/*
 * Receives foreground or background state changes with a Context, and registers a PushConfig.
 */
package app.resource4;

import android.content.Context;

import app.wake.ipc.PushConfig;

import org.jetbrains.annotations.NotNull;

public interface SettingsDispatcher {
    void updateState(@NotNull Context context, boolean isForeground);

    void register(@NotNull PushConfig config);
}
