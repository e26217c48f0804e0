// Stand-in for the face-verification SDK's preference store (outside code, not served): string
// and boolean values kept in one private SharedPreferences file of the app (the biometric key
// aliases, whether biometry is on, first permission requests).
package preference;

import android.content.Context;
import android.content.SharedPreferences;

import app.util8.AppContextHolder;

public final class PreferenceStore {

    private static final String FILE = "biometric_preference_store";

    private PreferenceStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
