/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: one LogStore a module, under the app's files folder
 * (files/obiwan/<module>). There is none before KwaiLog.init has given the SDK its context.
 */
package logstore;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.io.LogStore;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LogStoreFactory {
    private static final Map<String, LogStore> STORES = new ConcurrentHashMap<>();

    private LogStoreFactory() {
    }

    public static LogStore getStore(String moduleName) {
        if (KwaiLog.a == null || moduleName == null) {
            return null;
        }
        return STORES.computeIfAbsent(moduleName,
                name -> new LogStore(new File(new File(KwaiLog.a.getFilesDir(), "obiwan"), name), name));
    }
}
