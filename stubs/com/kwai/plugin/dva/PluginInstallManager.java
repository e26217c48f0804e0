/*
 * Stand-in for the split-plugin framework's install manager (outside code, not served by any
 * registry). With no plugin to download, loading a list of plugins marks each loaded and succeeds
 * with the list, on the main thread; the configs list is empty.
 */
package com.kwai.plugin.dva;

import com.kwai.plugin.dva.work.Task;
import com.kwai.plugin.dva.work.WorkExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PluginInstallManager {
    private final Dva dva;

    PluginInstallManager(Dva dva) {
        this.dva = dva;
    }

    public Task<List<String>> loadPlugins(List<String> pluginNames) {
        Task<List<String>> task = Task.newTask(null);
        List<String> names = new ArrayList<>(pluginNames);
        WorkExecutors.mainThreadExecutor.execute(() -> {
            task.trySetResult(null);
            for (String name : names) {
                dva.markLoaded(name);
            }
            task.setResult(names);
        });
        return task;
    }

    public boolean isDownloaded(String pluginName) {
        return true;
    }

    public List<PluginConfig> getPluginConfigs() {
        return Collections.emptyList();
    }
}
