/*
 * Gives static access to an IM first-use flag and the user's contact string, both kept in one
 * private preferences file.
 */
package com.valtalix.im.message.preference;

import android.content.Context;
import android.content.SharedPreferences;

import app.util6.AppContextHolder;

public class ImPreferences {
    private final static String KEY_FIRST_IM = "first_im";
    private final static String KEY_USER_CONTACT = "user_contact";
    /**
     * Cached on first use from the app context; every key here lives in the "im_config"
     * file.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs() {
        Context context = AppContextHolder.getContext();
        if (prefs == null) {
            prefs = context.getSharedPreferences("im_config", Context.MODE_PRIVATE);
        }

        return prefs;
    }

    public static void setUserContact(String contact) {
        // apply updates the in-memory value at once and writes to disk in the background; a null
        // contact removes the key, so the getter then returns an empty string.
        getPrefs().edit().putString(KEY_USER_CONTACT, contact).apply();
    }

    public static String getUserContact() {
        return getPrefs().getString(KEY_USER_CONTACT, "");
    }

    /**
     * Returns true until markFirstImDone has stored false.
     */
    public static boolean isFirstIm() {
        return getPrefs().getBoolean(KEY_FIRST_IM, true);
    }

    public static void markFirstImDone() {
        getPrefs().edit().putBoolean(KEY_FIRST_IM, false).apply();
    }
}
