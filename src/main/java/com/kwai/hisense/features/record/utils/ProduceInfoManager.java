/*
 * Keeps one pitch value per music id in app preferences through a single shared instance. The
 * values live in memory as a MusicPitchMap, loaded lazily from the JSON string under
 * MUSIC_PITCH_KEY and rewritten as a whole JSON string on each change. setPitch and getPitch both
 * call loadPitchMap first, so the map is built on first use. The preferences and editor they write
 * through are opened in the constructor.
 */
package com.kwai.hisense.features.record.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util2.PreferencesFactory;
import app.util6.JsonUtils;
import app.util8.AppContextHolder;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProduceInfoManager {
  public static final String MUSIC_PITCH_KEY = "SP_KEY_MUSIC_PITCH";
  /**
   * Insertion-ordered map capped at MAX_CACHE_CAPACITY entries. The constructor argument only sets
   * the initial capacity, and removeEldestEntry does the capping.
   */
  public static class MusicPitchMap extends LinkedHashMap<String, Integer> {
    private static final int MAX_CACHE_CAPACITY = 50;

    public MusicPitchMap() {
      super(MAX_CACHE_CAPACITY);
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
      Object result = PatchProxy.applyOneRefs(eldest, this, MusicPitchMap.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      // Checked after each put. When the 51st distinct key arrives, size is 51, so the
      // first-inserted key is dropped. Overwriting an existing key keeps its place.
      return size() > MAX_CACHE_CAPACITY;
    }
  }

  public Context context;
  public SharedPreferences preferences;
  public SharedPreferences.Editor editor;
  /**
   * Volatile so that the double-checked load in loadPitchMap publishes a fully built map to other
   * threads.
   */
  public volatile MusicPitchMap musicPitchMap;

  public static ProduceInfoManager getInstance() {
    Object result = PatchProxy.apply(null, null, ProduceInfoManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (ProduceInfoManager) result;
    }
    return InstanceHolder.getInstance();
  }

  public void setPitch(String musicId, int pitch) {
    if (PatchProxy.isSupport(ProduceInfoManager.class) && PatchProxy.applyVoidTwoRefs(musicId, pitch, this, ProduceInfoManager.class, "3")) {
      return;
    }
    loadPitchMap();
    // Zero means no pitch, matching getPitch's default, so it is stored by removing the key.
    // Nothing is written when the key was already absent.
    if (pitch == 0) {
      if (musicPitchMap.remove(musicId) != null) {
        editor.putString(MUSIC_PITCH_KEY, JsonUtils.getGson().toJson(musicPitchMap)).commit();
      }
    } else {
      musicPitchMap.put(musicId, pitch);
      editor.putString(MUSIC_PITCH_KEY, JsonUtils.getGson().toJson(musicPitchMap)).commit();
    }
  }

  public int getPitch(String musicId) {
    Object result = PatchProxy.applyOneRefs(musicId, this, ProduceInfoManager.class, "4");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    loadPitchMap();
    Integer pitch = musicPitchMap.get(musicId);
    if (pitch != null) {
      // A hit also rewrites the whole map to preferences before returning.
      editor.putString(MUSIC_PITCH_KEY, JsonUtils.getGson().toJson(musicPitchMap)).commit();
      return pitch.intValue();
    } else {
      return 0;
    }
  }

  public static class InstanceHolder {
    @SuppressLint("StaticFieldLeak")
    public static final ProduceInfoManager instance = new ProduceInfoManager();

    public static ProduceInfoManager getInstance() {
      return instance;
    }
  }

  public ProduceInfoManager() {
    initPreferences();
  }

  @SuppressLint("CommitPrefEdits")
  public final void initPreferences() {
    if (PatchProxy.applyVoid(null, ProduceInfoManager.this, ProduceInfoManager.class, "2")) {
      return;
    }
    context = AppContextHolder.getContext();
    preferences = PreferencesFactory
        .openPreferences(context, "produce_assist_info", Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  public final void loadPitchMap() {
    if (PatchProxy.applyVoid(null, ProduceInfoManager.this, ProduceInfoManager.class, "5")) {
      return;
    }
      if (musicPitchMap == null) {
        synchronized (ProduceInfoManager.class) {
          if (musicPitchMap == null) {
            String pitchMap = preferences.getString(MUSIC_PITCH_KEY, null);
            if (!TextUtils.isEmpty(pitchMap)) {
              try {
                musicPitchMap = JsonUtils.getGson().fromJson(
                    pitchMap, MusicPitchMap.class);
              } catch (Exception e) {
                // A stored string that fails to parse is printed here and replaced by an empty map
                // below.
                e.printStackTrace();
              }
            }
            if (musicPitchMap == null) {
              musicPitchMap = new MusicPitchMap();
            }
          }
        }
      }
  }
}
