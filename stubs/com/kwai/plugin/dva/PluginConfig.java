/*
 * Stand-in for the split-plugin framework's plugin description (outside code): name, version and
 * download urls.
 */
package com.kwai.plugin.dva;

import java.util.List;

public final class PluginConfig {
    public String name;
    public int version;
    public List<String> urls;

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public List<String> getUrls() {
        return urls;
    }
}
