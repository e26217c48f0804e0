/*
 * Declares a read-only configuration lookup keyed by region and category or key, with typed, model
 * and scalar getters that each take a fallback. DefaultConfigStore answers every call with that
 * fallback. Its getModel and getTyped return it directly. Its scalar getters go through
 * ConfigStoreHelpers, where unscoped calls come back as scoped calls with a null region and scoped
 * calls end in getTyped.
 */
package app.services;

import java.lang.reflect.Type;

import com.velbeno.retrofit.model.ConfigModel;

public interface ConfigStore {
    ConfigModel getModel(String region, String category, ConfigModel defaultValue);

    <T> T getTyped(String region, String category, Type type, T defaultValue);

    boolean getBoolean(String sKey, boolean defValue);

    int getInt(String sKey, int defValue);

    long getLong(String sKey, long defValue);

    String getString(String sKey, String defValue);

    boolean getBooleanScoped(String region, String key, boolean defaultValue);

    int getIntScoped(String region, String key, int defaultValue);

    long getLongScoped(String region, String key, long defaultValue);

    String getStringScoped(String region, String key, String defaultValue);

    /**
     * Each scalar getter here dispatches back through this store, so a subclass that overrides
     * getTyped changes the answer of every scalar getter as well.
     */
    public class DefaultConfigStore implements ConfigStore {
        @Override
        public ConfigModel getModel(String region, String category, ConfigModel defaultValue) {
            return defaultValue;
        }

        @Override
        public <T> T getTyped(String region, String category, Type clazz, T defaultValue) {
            // There is no backing data: the caller's fallback is the result for every region,
            // category and type.
            return defaultValue;
        }

        @Override
        public String getStringScoped(String region, String key, String defaultValue) {
            return ConfigStoreHelpers.getStringScoped(this, region, key, defaultValue);
        }

        @Override
        public long getLongScoped(String region, String key, long defaultValue) {
            return ConfigStoreHelpers.getLongScoped(this, region, key, defaultValue);
        }

        @Override
        public int getIntScoped(String region, String key, int defaultValue) {
            return ConfigStoreHelpers.getIntScoped(this, region, key, defaultValue);
        }

        @Override
        public boolean getBooleanScoped(String region, String key, boolean defaultValue) {
            return ConfigStoreHelpers.getBooleanScoped(this, region, key, defaultValue);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            // Example: getBoolean("k", true) calls getBooleanScoped(null, "k", true), which calls
            // getTyped(null, "k", boolean.class, true) and yields true.
            return ConfigStoreHelpers.getBoolean(this, key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return ConfigStoreHelpers.getInt(this, key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return ConfigStoreHelpers.getLong(this, key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return ConfigStoreHelpers.getString(this, key, defaultValue);
        }
    }
}
