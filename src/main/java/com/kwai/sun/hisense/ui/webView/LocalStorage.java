package com.kwai.sun.hisense.ui.webView;

import android.content.Context;
import android.content.SharedPreferences;

import app.util8.AppContextHolder;

/**
 * The key-value store web pages reach through the bridge (get, set, remove, clear), kept in its
 * own preferences file so a page's clear touches nothing else.
 */
public final class LocalStorage {
    public static final String PREFERENCE_FILE_NAME = "web_local_storage";
    private static volatile LocalStorage instance;

    private final SharedPreferences preferences;

    private LocalStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static LocalStorage getInstance() {
        if (instance == null) {
            synchronized (LocalStorage.class) {
                if (instance == null) {
                    instance = new LocalStorage(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    /** The value stored under name, or null. */
    public String get(String name) {
        return preferences.getString(name, null);
    }

    public void put(String name, String value) {
        preferences.edit().putString(name, value).apply();
    }

    public void remove(String name) {
        preferences.edit().remove(name).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
