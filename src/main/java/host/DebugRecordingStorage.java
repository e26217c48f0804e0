/*
 * Implements KeyValueStore by handing each typed read to the SwitchConfigManagerImpl singleton
 * with the caller's key, type and default, after PatchProxy gets a chance to supply the result.
 * The cache map is static, so every instance shares it, including the fresh instance
 * HostEnvironment returns on each call. When the app is debuggable, the key and default are
 * written to that map before the config lookup runs. The value returned to the caller always comes
 * from the config manager, never from the map.
 */
package host;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import zalnedex.host.KeyValueStore;

import app.switchconfig.SwitchConfigManagerImpl;

import app.util6.AppContextHolder;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
 * Reads values from the switch config; in debug builds it also records
 * each requested key with its default value.
 */
public class DebugRecordingStorage implements KeyValueStore {
    /**
     * Holds the default from the latest debuggable read of each key, not the config value actually
     * returned. A repeated key overwrites its earlier entry, and primitive defaults are stored as
     * boxed wrappers.
     */
    public static Map<String, Object> cache = Collections.synchronizedMap(new HashMap<>());

    @Override
    public <T> T getValue(String key, Type typeOfT, T defaultValue) {
        // The generic read calls applyThreeRefs without an isSupport guard. A patch result is cast
        // unchecked to T.
        Object apply = PatchProxy.applyThreeRefs(key, typeOfT, defaultValue, this, DebugRecordingStorage.class, "1");
        if (apply != PatchProxyResult.class) return (T) apply;

        // Recording comes before the lookup, so a key is stored even if the config manager call
        // below throws.
        if (AppContextHolder.isDebuggable()) {
            if (!cache.containsKey(key)) {
                StringBuilder r = new StringBuilder().append(key).append(":").append(defaultValue);
            }
            cache.put(key, defaultValue);
        }
        return SwitchConfigManagerImpl.getInstance().getValue(key, typeOfT, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean aDefault) {
        // getBoolean, getLong and getInt check isSupport before boxing their primitive default for
        // applyTwoRefs. getValue and getString call the proxy directly.
        if (PatchProxy.isSupport(DebugRecordingStorage.class)) {
            Object apply = PatchProxy.applyTwoRefs(key, Boolean.valueOf(aDefault), this, DebugRecordingStorage.class, "4");
            if (apply != PatchProxyResult.class) return ((Boolean)apply).booleanValue();
        }

        if (AppContextHolder.isDebuggable()) {
            if (!cache.containsKey(key)) {
                StringBuilder r = new StringBuilder().append(key).append(":").append(aDefault);
            }
            cache.put(key, aDefault);
        }

        return SwitchConfigManagerImpl.getInstance().getBoolean(key, aDefault);
    }

    @Override
    public long getLong(String key, long aDefault) {
        if (PatchProxy.isSupport(DebugRecordingStorage.class)) {
            Object apply = PatchProxy.applyTwoRefs(key, Long.valueOf(aDefault), this, DebugRecordingStorage.class, "2");
            if (apply != PatchProxyResult.class) return ((Number)apply).longValue();
        }

        if (AppContextHolder.isDebuggable()) {
            if (!cache.containsKey(key)) {
                StringBuilder r = new StringBuilder().append(key).append(":").append(aDefault);
            }
            cache.put(key, aDefault);
        }
        return SwitchConfigManagerImpl.getInstance().getLong(key, aDefault);
    }

    @Override
    public String getString(String key, String aDefault) {
        Object apply = PatchProxy.applyTwoRefs(key, aDefault, this, DebugRecordingStorage.class, "5");
        if (apply != PatchProxyResult.class) return (String) apply;

        if (AppContextHolder.isDebuggable()) {
            if (!cache.containsKey(key)) {
                StringBuilder r = new StringBuilder().append(key).append(":").append(aDefault);
            }
            cache.put(key, aDefault);
        }
        return SwitchConfigManagerImpl.getInstance().getString(key, aDefault);
    }

    @Override
    public int getInt(String key, int aDefault) {
        if (PatchProxy.isSupport(DebugRecordingStorage.class)) {
            Object apply = PatchProxy.applyTwoRefs(key, Integer.valueOf(aDefault), this, DebugRecordingStorage.class, "3");
            if (apply != PatchProxyResult.class) return ((Number)apply).intValue();
        }

        if (AppContextHolder.isDebuggable()) {
            if (!cache.containsKey(key)) {
                StringBuilder r = new StringBuilder().append(key).append(":").append(aDefault);
            }
            cache.put(key, aDefault);
        }
        return SwitchConfigManagerImpl.getInstance().getInt(key, aDefault);
    }
}
