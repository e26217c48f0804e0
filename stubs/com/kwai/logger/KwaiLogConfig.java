/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: what KwaiLog.init is given: the level mask, debug, and a config for
 * each log module.
 */
package com.kwai.logger;

import java.util.ArrayList;
import java.util.List;

import logging2.LoggerConfig;

public class KwaiLogConfig {
    private final String loggerName;
    private final String channel;
    private boolean debug;
    private int level;
    private boolean enabled;
    private List<LoggerConfig> loggerConfigs = new ArrayList<>();

    public KwaiLogConfig(String loggerName, String channel) {
        this.loggerName = loggerName;
        this.channel = channel;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogLevel(int level) {
        this.level = level;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLogFileConfigs(List<LoggerConfig> configs) {
        this.loggerConfigs = configs != null ? configs : new ArrayList<>();
    }

    public List<LoggerConfig> getLoggerConfigs() {
        return loggerConfigs;
    }

    /** The level mask; nothing is written while the SDK is not enabled. */
    public int getLevel() {
        return enabled ? level : 0;
    }

    public boolean isDebug() {
        return debug;
    }
}
