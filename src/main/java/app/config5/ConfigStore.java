/*
 * Stores and reads single string entries in named stores. Each value is passed through
 * CryptoUtils.encrypt with the key from CryptoUtils.getKey, then handed to ConfigStorage.write as
 * a one-entry map; reading reverses this with ConfigStorage.read and CryptoUtils.decrypt. Both
 * methods lock the class.
 */
package app.config5;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import crypto.CryptoUtils;
import util.StringUtils;

public class ConfigStore {
    public synchronized static void writeConfig(Context context, String storeName, String key, String value) {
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

    public synchronized static String readConfig(Context context, String storeName, String key) {
        if (context != null && !StringUtils.isEmpty(storeName) && !StringUtils.isEmpty(key)) {
            String result = null;
            try {
                // An empty stored string, including the default passed here, returns null without
                // decrypting, and any thrown error also yields null.
                String stored = ConfigStorage.read(context, storeName, key, "");
                if (StringUtils.isEmpty(stored)) {
                    return null;
                }
                String k = CryptoUtils.getKey();
                result = CryptoUtils.decrypt(k, stored);
            } catch (Throwable ignored) {
            }

            return result;
        } else {
            return null;
        }
    }
}
