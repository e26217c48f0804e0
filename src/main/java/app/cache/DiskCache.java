/*
 * Keeps each cache space in its own SharedPreferences file, named by appending a fixed suffix to
 * the space name, and stores every value as a JSON string under its key. put serializes through
 * JsonHelper and writes with apply, get parses the string back, getAll returns the raw strings,
 * and remove deletes one key. All four reach the file through getPreferences, and each first
 * defers to PatchProxy in the same way as the manager.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.runtime.AppContext;
import json.JsonHelper;
import prefs.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class DiskCache implements CacheStore {

    public final static String STORAGE_SUFFIX = "_react_native_storage";

    @Override
    public boolean put(String name, String key, Object object) {
        Object result = PatchProxy.applyThreeRefs(name, key, object, this, DiskCache.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // apply commits in memory at once and writes to disk in the background, so the method
        // reports true without waiting for the write.
        getPreferences(name).edit().putString(key, JsonHelper.getInstance().toJson(object)).apply();
        return true;
    }

    @Override
    public Object get(String name, String key) {
        Object result = PatchProxy.applyTwoRefs(name, key, this, DiskCache.class, "2");
        if (result != PatchProxyResult.class) {
            return result;
        }
        Object value = null;
        // A missing key falls back to "", which the emptiness check below turns into a null
        // result; an entry stored as an empty string also reads as null.
        String json = getPreferences(name).getString(key, "");

        if (!TextUtils.isEmpty(json)) {
            // Every entry is parsed back to the JSON type it was stored as.
            value = JsonHelper.getInstance().fromJson(json, Object.class);
        }

        return value;
    }

    @Override
    public Map<String, Object> getAll(String name) {
        Object result = PatchProxy.applyOneRefs(name, this, DiskCache.class, "3");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        Map<String, Object> values = new HashMap<>();
        SharedPreferences preferences = getPreferences(name);

        for (String key : PreferencesHelper.getKeys(preferences)) {
            String json = preferences.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                // Unlike get, values here stay as the stored JSON strings and are not parsed.
                values.put(key, json);
            }
        }

        return values;
    }

    @Override
    public void remove(String name, String key) {
        if (PatchProxy.applyVoidTwoRefs(name, key, this, DiskCache.class, "4")) {
            return;
        }
        // A null or empty name or key makes this a no-op.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            getPreferences(name).edit().remove(key).apply();
        }
    }

    public SharedPreferences getPreferences(String name) {
        Object result = PatchProxy.applyOneRefs(name, this, DiskCache.class, "5");
        if (result != PatchProxyResult.class) {
            return (SharedPreferences) result;
        }
        // Example: space "user" opens the file "user_react_native_storage"; a null name becomes
        // "null_react_native_storage" through string concatenation.
        name += STORAGE_SUFFIX;
        return AppContext.getSharedPreferences(AppContext.context, name, Context.MODE_PRIVATE);
    }
}
