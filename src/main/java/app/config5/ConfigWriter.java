/*
 * Writes one entry to a named store: the value goes through CryptoUtils.encrypt with
 * CryptoUtils.getKey's key, then to ConfigStorage.write.
 */
package app.config5;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import crypto.CryptoUtils;
import util.StringUtils;

public final class ConfigWriter {
    public synchronized static void writeConfig(Context context, String storeName, String key, String value) {
        // A null context or empty store name or key skips the write, and any thrown error is
        // swallowed, so callers get no failure signal.
        if (!StringUtils.isEmpty(storeName) && !StringUtils.isEmpty(key) && context != null) {
            try {
                String k = CryptoUtils.getKey();
                String cipher = CryptoUtils.encrypt(k, value);
                Map<String, String> values = new HashMap<>();
                values.put(key, cipher);
                ConfigStorage.write(context, storeName, values);
            } catch (Throwable ignored) {
            }

        }
    }
}
