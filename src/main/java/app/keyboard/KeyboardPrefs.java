/*
 * Stores a keyboard height in one lazily opened private SharedPreferences file; save and read both
 * go through getPrefs, and each lets PatchProxy return a substitute result first.
 */
package app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class KeyboardPrefs {
    public static final String PREFS_NAME = "keyboard.common";
    public static final String KEY_HEIGHT = "sp.key.keyboard.height";
    /**
     * Shared by all callers once created; volatile so that the double-checked null test in
     * getPrefs sees a fully set reference.
     */
    public static volatile SharedPreferences prefs = null;

    public static boolean saveKeyboardHeight(Context context, int height) {
        if (PatchProxy.isSupport(KeyboardPrefs.class)) {
            Object result = PatchProxy.applyTwoRefs(context, Integer.valueOf(height), null, KeyboardPrefs.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // commit writes synchronously and returns whether the write reached persistent storage.
        return KeyboardPrefs.getPrefs(context).edit().putInt(KEY_HEIGHT, height).commit();
    }

    public static SharedPreferences getPrefs(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, KeyboardPrefs.class, "2");
        if (result != PatchProxyResult.class) {
            return (SharedPreferences) result;
        } else {
            if (prefs == null) {
                synchronized (KeyboardPrefs.class) {
                    if (prefs == null) {
                        // Only the first Context to get here opens the file; later Contexts reuse
                        // the cached instance. Mode 0 keeps the file private to the app.
                        prefs = context.getSharedPreferences(PREFS_NAME, 0);
                    }

                }
            }
            return prefs;
        }
    }

    public static int getKeyboardHeight(Context context, int defaultHeight) {
        if (PatchProxy.isSupport(KeyboardPrefs.class)) {
            Object result = PatchProxy.applyTwoRefs(context, Integer.valueOf(defaultHeight), null, KeyboardPrefs.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Returns defaultHeight until a height has been saved.
        return KeyboardPrefs.getPrefs(context).getInt(KEY_HEIGHT, defaultHeight);
    }
}
