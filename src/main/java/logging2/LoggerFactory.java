/*
 * Returns one cached LogFileManager per module name, building it on first request from the
 * matching entry in the global logger config list. Without a matching config or a LogStore it
 * returns null and caches nothing, so a later call tries again. A built logger takes its enabled
 * flag from the module config, but its level and debug flag from the global config.
 */
package logging2;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.io.LogStore;
import com.kwai.logger.io.LoggerImpl;

import logstore.LogStoreFactory;
import logstore.LoggerOptions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerFactory {

    public static Map<String, LogFileManager> loggers = new ConcurrentHashMap<>();

    public LoggerFactory() {
    }

    /**
     * Being synchronized keeps the get, check and put steps atomic, so two threads cannot build
     * two loggers for the same module.
     */
    public synchronized static LogFileManager getLogger(String moduleName) {
        new StringBuilder("ObiwanLoggerFactory:getObiwanLogger moduleName:").append(moduleName);
        LogFileManager logFileManager = loggers.get(moduleName);
        if (logFileManager != null) {
            return logFileManager;
        }

        List<LoggerConfig> configList = KwaiLog.config.getLoggerConfigs();
        LoggerConfig resultConfig = null;
        if (configList != null) {
            // The first config whose moduleName matches is used; later entries with the same name
            // are ignored.
            for (LoggerConfig loggerConfig : configList) {
                if (loggerConfig.moduleName.equals(moduleName)) {
                    resultConfig = loggerConfig;
                    break;
                }
            }
        }

        if (resultConfig == null) {
            return null;
        }

        LogStore logStore = LogStoreFactory.getStore(moduleName);
        if (logStore == null) {
            return null;
        }

        LoggerOptions.Builder builder = new LoggerOptions.Builder();
        builder.setEnabled(resultConfig.enabled).setLevel(KwaiLog.config.getLevel()).setDebug(KwaiLog.config.isDebug());
        LoggerImpl loggerImpl = new LoggerImpl(builder.build(), logStore);
        loggers.put(moduleName, loggerImpl);
        return loggerImpl;
    }
}
