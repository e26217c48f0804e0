/*
 * Persists the update module's last-shown time as a long in a SharedPreferences file named
 * module.update, which is opened lazily once and cached in a static field. getLastShowTime and
 * setLastShowTime wrap the generic getLong3 and putLong3 with the KEY_LAST_SHOW key. Each method
 * lets PatchProxy supply the result first.
 */
package app.update2;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util2.PreferencesFactory;

public class UpdatePreferences {
    //最后显示时间
    public static final String KEY_LAST_SHOW = "KEY_LAST_SHOW";
    //更新间隔
    public static final String KEY_UPDATE_INTERVAL = "KEY_UPDATE_INTERVAL";
    public static final String PREFS_NAME = "module.update";

    public static volatile SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        Class<UpdatePreferences> lock = UpdatePreferences.class;
        Object obj = PatchProxy.applyOneRefs(context, (Object) null, UpdatePreferences.class, "1");
        if (obj != PatchProxyResult.class) {
            return (SharedPreferences) obj;
        }

        // Double-checked locking on the class object: the volatile field makes the opened instance
        // visible to other threads, and the second null check stops two threads that both saw null
        // from opening it twice. The context of the first caller is the one used.
        if (prefs == null) {
            synchronized (lock) {
                if (prefs == null) {
                    prefs = PreferencesFactory.openPreferences(context, "module.update", 0);
                }
            }
        }

        return prefs;
    }

    public static long getLong3(Context context, String key, long defValue) {
        if (PatchProxy.isSupport(UpdatePreferences.class)) {
            Object obj = PatchProxy.applyThreeRefs(context, key, defValue, (Object) null, UpdatePreferences.class, "11");
            if (obj != PatchProxyResult.class) {
                return ((Number) obj).longValue();
            }
        }

        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(key, defValue);
    }

    public static void putLong3(Context context, String key, long value) {
        if (PatchProxy.isSupport(UpdatePreferences.class) && PatchProxy.applyVoidThreeRefs(context, key, value, (Object) null, UpdatePreferences.class, "10")) {
            return;
        }

        SharedPreferences prefs = getPrefs(context);
        // commit() writes synchronously, and its boolean result is not checked here.
        prefs.edit().putLong(key, value).commit();
    }

    public static long getLastShowTime(Context context) {
        Object obj = PatchProxy.applyOneRefs(context, (Object) null, UpdatePreferences.class, "14");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).longValue();
        }

        // Defaults to 0 when nothing was stored, which UpdateManager treats as far outside its
        // 48-hour window.
        return getLong3(context, "KEY_LAST_SHOW", 0L);
    }

    public static void setLastShowTime(Context context, long value) {
        if (PatchProxy.isSupport(UpdatePreferences.class) && PatchProxy.applyVoidTwoRefs(context, value, (Object) null, UpdatePreferences.class, "15")) {
            return;
        }

        putLong3(context, "KEY_LAST_SHOW", value);
    }
}
