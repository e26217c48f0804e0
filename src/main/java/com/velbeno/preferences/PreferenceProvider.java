package com.velbeno.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out the app's named preference files.
 */
public class PreferenceProvider {

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
