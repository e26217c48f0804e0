/*
 * Caches one SharedPreferences wrapper per file name and offers int reads and writes on it.
 * getInstance maps a blank name to a default file name and creates the wrapper at most once per
 * name, rechecking under the class lock. The mode given at first creation is kept for that name,
 * and later modes are ignored.
 */
package app.util7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.util8.AppContextHolder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("ApplySharedPref")
public final class SharedPrefs {

    public static final Map<String, SharedPrefs> instances = new ConcurrentHashMap<String, SharedPrefs>();

    public static SharedPrefs getInstance(String sharePreName, int mode) {
        if (PatchProxy.isSupport(SharedPrefs.class)) {
            Object result = PatchProxy.applyTwoRefs(sharePreName, Integer.valueOf(mode), null, SharedPrefs.class, "4");
            if (result != PatchProxyResult.class) {
                return (SharedPrefs) result;
            }
        }
        String name = sharePreName;
        // Blank means null or whitespace only, so all such names share one default file.
        if (isBlank(name)) {
            name = "spUtils";
        }
        SharedPrefs spPrefs = instances.get(name);
        if (spPrefs == null) {
            synchronized (SharedPrefs.class) {
                spPrefs = instances.get(name);
                if (spPrefs == null) {
                    spPrefs = new SharedPrefs(name, mode);
                    instances.put(name, spPrefs);
                }
            }
        }
        return spPrefs;
    }

    public SharedPreferences prefs;

    public SharedPrefs(String prefName) {
        // This constructor always opens the file in private mode.
        prefs = AppContextHolder.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public SharedPrefs(String prefName, int mode) {
        prefs = AppContextHolder.getContext().getSharedPreferences(prefName, mode);
    }

    public static boolean isBlank(String s) {
        Object result = PatchProxy
                .applyOneRefs(s, null, SharedPrefs.class, "35");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        if (s == null) {
            return true;
        }

        final int length = s.length();
        // Checks each character with Character.isWhitespace and returns false at the first other
        // character.
        for (int index = 0; index < length; index++) {
            if (!Character.isWhitespace(s.charAt(index))) {
                return false;
            }
        }
        return true;
    }


    public int getInt(@NonNull String key, int defaultValue) {
        if (PatchProxy.isSupport(SharedPrefs.class)) {
            Object result = PatchProxy
                    .applyTwoRefs(key, Integer.valueOf(defaultValue), this, SharedPrefs.class, "12");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Returns defaultValue when the key is missing. A value stored under the key with another
        // type makes getInt throw ClassCastException.
        return prefs.getInt(key, defaultValue);
    }

    public void putInt3(@NonNull String key, int value, boolean sync) {
        if (PatchProxy.isSupport(SharedPrefs.class)) {
            if (PatchProxy
                    .applyVoidThreeRefs(key, Integer.valueOf(value), Boolean.valueOf(sync), this, SharedPrefs.class, "10")) {
                return;
            }
        }
        // With sync true, commit writes on the calling thread before returning, and its success
        // result is dropped. Otherwise apply updates memory at once and writes in the background.
        if (sync) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
