/*
 * Stand-in for the maker's switch-config SDK's manager (com.kwai.sdk.switchconfig.internal), which
 * is not in src/main/java and no registry serves. It keeps named sources of switches; each source
 * holds its values in memory and, once init has given it a SharedPreferencesProvider, in those
 * preferences too. No server can be had: a fetch or refresh finds nothing and tells the callbacks
 * so; a config object handed to fetchByCallback is taken in, each of its members a switch.
 * Only the members that the project calls are here, under the SDK's short names.
 */
package com.kwai.sdk.switchconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.switchconfig.ConfigCallback;
import app.switchconfig.ConfigChangeListener;
import app.switchconfig.SharedPreferencesProvider;
import app.switchconfig.SwitchConfigListener;
import app.switchconfig.SwitchConfigReader;
import app.switchconfig.SwitchConfigSource;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final Map<String, Source> sources = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<ConfigChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private SharedPreferencesProvider preferencesProvider;
    private long syncIntervalMs;

    public static a_2 g() {
        return INSTANCE;
    }

    /** init: the sources read and keep their values in preferences from here on. */
    public synchronized void k(Context context, String buildFingerPrint, SharedPreferencesProvider provider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferencesProvider = provider;
    }

    /** prefetch: nothing to fetch without a server. */
    public void t(String key, ConfigPriority... priorities) {
        q("SOURCE_DEFAULT").fetchConfig(key, priorities.length > 0 ? priorities[0] : null);
    }

    /** getSource: the source of that name, made on first use. */
    public SwitchConfigSource q(String sourceName) {
        return sources.computeIfAbsent(sourceName, Source::new);
    }

    /** clearSource. */
    public void r(String sourceName) {
        Source source = sources.remove(sourceName);
        if (source != null) {
            source.clear();
        }
    }

    /** getSourceNames. */
    public Set<String> v() {
        return new LinkedHashSet<>(sources.keySet());
    }

    /** addChangeListener. */
    public void f(ConfigChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    /** removeChangeListener. */
    public void n(ConfigChangeListener listener) {
        changeListeners.remove(listener);
    }

    /** getAllConfigs2: every source's switches by source name. */
    public Map<String, Map<String, SwitchConfig>> s() {
        Map<String, Map<String, SwitchConfig>> all = new HashMap<>();
        for (Map.Entry<String, Source> entry : sources.entrySet()) {
            all.put(entry.getKey(), entry.getValue().getAllConfigs());
        }
        return all;
    }

    /** setSyncInterval: kept; with no server there is nothing to sync. */
    public void p(long intervalMs) {
        syncIntervalMs = intervalMs;
    }

    private final class Source implements SwitchConfigSource {
        private final String name;
        private final Map<String, JsonElement> values = new ConcurrentHashMap<>();
        private final Map<String, CopyOnWriteArrayList<SwitchConfigListener>> listeners = new ConcurrentHashMap<>();
        private final CopyOnWriteArrayList<ConfigCallback> callbacks = new CopyOnWriteArrayList<>();
        private boolean loaded;

        Source(String name) {
            this.name = name;
        }

        private SharedPreferences prefs() {
            return preferencesProvider == null || context == null
                    ? null
                    : preferencesProvider.obtain(context, "switch_config_" + name, Context.MODE_PRIVATE);
        }

        private synchronized void load() {
            SharedPreferences prefs = prefs();
            if (loaded || prefs == null) {
                return;
            }
            loaded = true;
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                if (entry.getValue() instanceof String && !values.containsKey(entry.getKey())) {
                    try {
                        values.put(entry.getKey(), JsonParser.parseString((String) entry.getValue()));
                    } catch (RuntimeException ignored) {
                        // A value that is no JSON is skipped.
                    }
                }
            }
        }

        void clear() {
            values.clear();
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().clear().apply();
            }
        }

        @Override
        public void fetchConfig(String key, ConfigPriority priority) {
            for (ConfigCallback callback : callbacks) {
                callback.onFailure();
            }
        }

        @Override
        public void refreshConfig(String key, ConfigPriority priority) {
            fetchConfig(key, priority);
        }

        @Override
        public void fetchByCallback(JsonObject newVersion, ConfigPriority priority) {
            if (newVersion == null) {
                fetchConfig(null, priority);
                return;
            }
            load();
            SharedPreferences prefs = prefs();
            SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;
            for (Map.Entry<String, JsonElement> entry : newVersion.entrySet()) {
                JsonElement old = values.put(entry.getKey(), entry.getValue());
                if (editor != null) {
                    editor.putString(entry.getKey(), entry.getValue().toString());
                }
                if (!entry.getValue().equals(old)) {
                    CopyOnWriteArrayList<SwitchConfigListener> keyListeners = listeners.get(entry.getKey());
                    if (keyListeners != null) {
                        for (SwitchConfigListener listener : keyListeners) {
                            listener.onConfigChanged(entry.getKey(), new SwitchConfig(entry.getValue()));
                        }
                    }
                }
            }
            if (editor != null) {
                editor.apply();
            }
            for (ConfigChangeListener listener : changeListeners) {
                listener.onValueChanged(name, newVersion.toString());
            }
            for (ConfigCallback callback : callbacks) {
                callback.onSuccess();
            }
        }

        @Override
        public Map<String, SwitchConfig> getAllConfigs() {
            load();
            Map<String, SwitchConfig> all = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
                all.put(entry.getKey(), new SwitchConfig(entry.getValue()));
            }
            return all;
        }

        @Override
        public SwitchConfig getConfig(String key) {
            load();
            JsonElement value = key == null ? null : values.get(key);
            return value == null ? null : new SwitchConfig(value);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return SwitchConfigReader.getBoolean(this, key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return SwitchConfigReader.getLong(this, key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return SwitchConfigReader.getInt(this, key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return SwitchConfigReader.getString(this, key, defaultValue);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getValue(String key, Type type, T defaultValue) {
            return (T) SwitchConfigReader.getObject(this, key, type, defaultValue);
        }

        @Override
        public void addCallback(ConfigCallback callback) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public void removeCallback(ConfigCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void addListener(String key, SwitchConfigListener listener) {
            listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
        }

        @Override
        public boolean addListenerIfAbsent(String key, SwitchConfigListener listener) {
            return listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).addIfAbsent(listener);
        }

        @Override
        public void removeListener(String key, SwitchConfigListener listener) {
            CopyOnWriteArrayList<SwitchConfigListener> keyListeners = listeners.get(key);
            if (keyListeners != null) {
                keyListeners.remove(listener);
            }
        }
    }
}
