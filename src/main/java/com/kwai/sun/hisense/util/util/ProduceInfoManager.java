/*
 * Keeps an integer pitch per string key in a bounded map that is saved as JSON in a private
 * SharedPreferences file. The single instance opens the preferences when it is created. The map is
 * read lazily from the stored JSON the first time getPitch or setPitch runs. Each change, and each
 * successful lookup, writes the whole map back synchronously with commit.
 */
package com.kwai.sun.hisense.util.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.sun.hisense.HisenseApplication;

import common.GsonProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import storage.SpUtils;

public class ProduceInfoManager {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    private static final String SP_KEY_MUSIC_PITCH = "SP_KEY_MUSIC_PITCH";

    public static class MusicPitchMap extends LinkedHashMap<String, Integer> {

        public MusicPitchMap() {
            // 50 is only the starting capacity; the size limit itself comes from
            // removeEldestEntry.
            super(50);
        }

        // Keeps at most 50 entries, dropping the oldest
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
            // The map keeps insertion order, so putting a new key beyond 50 drops the
            // earliest-inserted key, while updating an existing key does not move it.
            return size() > 50;
        }
    }

    public volatile MusicPitchMap pitchMap;

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final ProduceInfoManager instance = new ProduceInfoManager();

        public static ProduceInfoManager getInstance() {
            return instance;
        }
    }

    public static ProduceInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public ProduceInfoManager() {
        initPrefs();
    }

    public int getPitch(String volumeOutputPath) {
        loadPitchMap();
        Integer pitch = pitchMap.get(volumeOutputPath);
        if (pitch != null) {
            // A hit rewrites the unchanged map to storage. A miss returns 0, the same value that
            // setPitch treats as no entry.
            String json = GsonProvider.getGson().toJson(pitchMap);
            editor.putString(SP_KEY_MUSIC_PITCH, json).commit();
            return pitch;
        }
        return 0;
    }

    @SuppressLint("CommitPrefEdits")
    public final void initPrefs() {
        context = HisenseApplication.getAppContext();
        prefs = SpUtils.getSharedPreferences(context, "produce_assist_info", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public final void loadPitchMap() {
        if (pitchMap == null) {
            // Double-checked locking on the volatile field means the stored JSON is parsed once
            // even if several threads call at the same time. JSON that fails to parse falls back
            // to an empty map.
            synchronized (ProduceInfoManager.class) {
                if (pitchMap == null) {
                    String json = prefs.getString(SP_KEY_MUSIC_PITCH, null);
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            pitchMap = GsonProvider.getGson().fromJson(json, MusicPitchMap.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (pitchMap == null) {
                        pitchMap = new MusicPitchMap();
                    }
                }
            }
        }
    }

    public void setPitch(String volumeOutputPath, int pitch) {
        loadPitchMap();
        // A pitch of 0 is stored as the key's absence: the key is removed, and storage is
        // rewritten only if the key was actually there.
        if (pitch == 0) {
            if (pitchMap.remove(volumeOutputPath) != null) {
                String json = GsonProvider.getGson().toJson(pitchMap);
                editor.putString(SP_KEY_MUSIC_PITCH, json).commit();
            }
        } else {
            pitchMap.put(volumeOutputPath, pitch);
            String json = GsonProvider.getGson().toJson(pitchMap);
            editor.putString(SP_KEY_MUSIC_PITCH, json).commit();
        }
    }
}
