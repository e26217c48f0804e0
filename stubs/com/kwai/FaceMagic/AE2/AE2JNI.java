/*
 * Stand-in for the FaceMagic AE2 engine's Java bridge (com.kwai.FaceMagic.AE2.AE2JNI): the native
 * effect-template engine behind the generated AE2* wrappers is not in src/main/java, no registry
 * serves it, and the renderer is not rebuilt. In its place the bridge keeps the engine's objects in
 * memory: each new_X gives a fresh handle, X_field_set / X_field_get store and read a field of the
 * object behind a handle (a field that holds another engine object gets one made on first read, as
 * the engine embeds it), the vector calls (size, add, get, set, remove, ...) work on a list per
 * handle, and delete_X drops the object. Drawing and the effects' reactions (render, replaceTexture,
 * onPitchChange, ...) do nothing; a template asks for no PCM data and plays at time scale 1.
 * Only the calls that the wrappers in the build make are here.
 */
package com.kwai.FaceMagic.AE2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class AE2JNI {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Map<String, Object>> FIELDS = new HashMap<>();
    private static final Map<Long, List<Object>> LISTS = new HashMap<>();

    static synchronized long newObject() {
        long handle = NEXT.getAndIncrement();
        FIELDS.put(handle, new HashMap<>());
        LISTS.put(handle, new ArrayList<>());
        return handle;
    }

    private static synchronized long copyOf(long other) {
        long handle = newObject();
        FIELDS.get(handle).putAll(fields(other));
        LISTS.get(handle).addAll(list(other));
        return handle;
    }

    private static synchronized long filled(int count, Object value) {
        long handle = newObject();
        for (int i = 0; i < count; i++) {
            LISTS.get(handle).add(value);
        }
        return handle;
    }

    private static synchronized void delete(long handle) {
        FIELDS.remove(handle);
        LISTS.remove(handle);
    }

    private static synchronized Map<String, Object> fields(long handle) {
        Map<String, Object> map = FIELDS.get(handle);
        if (map == null) {
            map = new HashMap<>();
            FIELDS.put(handle, map);
        }
        return map;
    }

    private static synchronized List<Object> list(long handle) {
        List<Object> items = LISTS.get(handle);
        if (items == null) {
            items = new ArrayList<>();
            LISTS.put(handle, items);
        }
        return items;
    }

    private static synchronized void set(long handle, String field, Object value) {
        fields(handle).put(field, value);
    }

    private static synchronized Object get(long handle, String field, Object unset) {
        Object value = fields(handle).get(field);
        return value == null ? unset : value;
    }

    private static synchronized long embedded(long handle, String field) {
        Object value = fields(handle).get(field);
        if (value == null) {
            value = newObject();
            fields(handle).put(field, value);
        }
        return (Long) value;
    }

    public static long AE2DuetGroup_capacity(long a0, AE2DuetGroup a1) {
        return (long) list(a0).size();
    }

    public static void AE2DuetGroup_clear(long a0, AE2DuetGroup a1) {
        list(a0).clear();
    }

    public static void AE2DuetGroup_doAdd__SWIG_0(long a0, AE2DuetGroup a1, long a2, AE2EffectTemplate.DuetGroup a3) {
        list(a0).add(a2);
    }

    public static void AE2DuetGroup_doAdd__SWIG_1(long a0, AE2DuetGroup a1, int a2, long a3, AE2EffectTemplate.DuetGroup a4) {
        list(a0).add(a2, a3);
    }

    public static long AE2DuetGroup_doGet(long a0, AE2DuetGroup a1, int a2) {
        return (Long) list(a0).get(a2);
    }

    public static long AE2DuetGroup_doRemove(long a0, AE2DuetGroup a1, int a2) {
        return (Long) list(a0).remove(a2);
    }

    public static void AE2DuetGroup_doRemoveRange(long a0, AE2DuetGroup a1, int a2, int a3) {
        list(a0).subList(a2, a3).clear();
    }

    public static long AE2DuetGroup_doSet(long a0, AE2DuetGroup a1, int a2, long a3, AE2EffectTemplate.DuetGroup a4) {
        return (Long) list(a0).set(a2, a3);
    }

    public static int AE2DuetGroup_doSize(long a0, AE2DuetGroup a1) {
        return list(a0).size();
    }

    public static boolean AE2DuetGroup_isEmpty(long a0, AE2DuetGroup a1) {
        return list(a0).isEmpty();
    }

    public static void AE2DuetGroup_reserve(long a0, AE2DuetGroup a1, long a2) {
        // Lists grow as needed; nothing is set aside.
    }

    public static String AE2EffectTemplate_Chord_name_get(long a0, AE2EffectTemplate.Chord a1) {
        return (String) get(a0, "AE2EffectTemplate_Chord_name", "");
    }

    public static void AE2EffectTemplate_Chord_name_set(long a0, AE2EffectTemplate.Chord a1, String a2) {
        set(a0, "AE2EffectTemplate_Chord_name", a2);
    }

    public static float AE2EffectTemplate_Chord_triggeredTime_get(long a0, AE2EffectTemplate.Chord a1) {
        return (Float) get(a0, "AE2EffectTemplate_Chord_triggeredTime", 0f);
    }

    public static void AE2EffectTemplate_Chord_triggeredTime_set(long a0, AE2EffectTemplate.Chord a1, float a2) {
        set(a0, "AE2EffectTemplate_Chord_triggeredTime", a2);
    }

    public static long AE2EffectTemplate_DuetConfig_duetGroups_get(long a0, AE2EffectTemplate.DuetConfig a1) {
        return embedded(a0, "AE2EffectTemplate_DuetConfig_duetGroups");
    }

    public static void AE2EffectTemplate_DuetConfig_duetGroups_set(long a0, AE2EffectTemplate.DuetConfig a1, long a2, AE2DuetGroup a3) {
        set(a0, "AE2EffectTemplate_DuetConfig_duetGroups", a2);
    }

    public static String AE2EffectTemplate_DuetConfig_iconImage2_get(long a0, AE2EffectTemplate.DuetConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_DuetConfig_iconImage2", "");
    }

    public static void AE2EffectTemplate_DuetConfig_iconImage2_set(long a0, AE2EffectTemplate.DuetConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_DuetConfig_iconImage2", a2);
    }

    public static String AE2EffectTemplate_DuetConfig_singerName2_get(long a0, AE2EffectTemplate.DuetConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_DuetConfig_singerName2", "");
    }

    public static void AE2EffectTemplate_DuetConfig_singerName2_set(long a0, AE2EffectTemplate.DuetConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_DuetConfig_singerName2", a2);
    }

    public static float AE2EffectTemplate_DuetGroup_duration_get(long a0, AE2EffectTemplate.DuetGroup a1) {
        return (Float) get(a0, "AE2EffectTemplate_DuetGroup_duration", 0f);
    }

    public static void AE2EffectTemplate_DuetGroup_duration_set(long a0, AE2EffectTemplate.DuetGroup a1, float a2) {
        set(a0, "AE2EffectTemplate_DuetGroup_duration", a2);
    }

    public static int AE2EffectTemplate_DuetGroup_group_get(long a0, AE2EffectTemplate.DuetGroup a1) {
        return (Integer) get(a0, "AE2EffectTemplate_DuetGroup_group", 0);
    }

    public static void AE2EffectTemplate_DuetGroup_group_set(long a0, AE2EffectTemplate.DuetGroup a1, int a2) {
        set(a0, "AE2EffectTemplate_DuetGroup_group", a2);
    }

    public static float AE2EffectTemplate_DuetGroup_startTime_get(long a0, AE2EffectTemplate.DuetGroup a1) {
        return (Float) get(a0, "AE2EffectTemplate_DuetGroup_startTime", 0f);
    }

    public static void AE2EffectTemplate_DuetGroup_startTime_set(long a0, AE2EffectTemplate.DuetGroup a1, float a2) {
        set(a0, "AE2EffectTemplate_DuetGroup_startTime", a2);
    }

    public static float AE2EffectTemplate_LyricConfig_duration_get(long a0, AE2EffectTemplate.LyricConfig a1) {
        return (Float) get(a0, "AE2EffectTemplate_LyricConfig_duration", 0f);
    }

    public static void AE2EffectTemplate_LyricConfig_duration_set(long a0, AE2EffectTemplate.LyricConfig a1, float a2) {
        set(a0, "AE2EffectTemplate_LyricConfig_duration", a2);
    }

    public static long AE2EffectTemplate_LyricConfig_segmentation_get(long a0, AE2EffectTemplate.LyricConfig a1) {
        return embedded(a0, "AE2EffectTemplate_LyricConfig_segmentation");
    }

    public static void AE2EffectTemplate_LyricConfig_segmentation_set(long a0, AE2EffectTemplate.LyricConfig a1, long a2, AE2IntVec a3) {
        set(a0, "AE2EffectTemplate_LyricConfig_segmentation", a2);
    }

    public static float AE2EffectTemplate_LyricConfig_startTime_get(long a0, AE2EffectTemplate.LyricConfig a1) {
        return (Float) get(a0, "AE2EffectTemplate_LyricConfig_startTime", 0f);
    }

    public static void AE2EffectTemplate_LyricConfig_startTime_set(long a0, AE2EffectTemplate.LyricConfig a1, float a2) {
        set(a0, "AE2EffectTemplate_LyricConfig_startTime", a2);
    }

    public static String AE2EffectTemplate_LyricConfig_text_get(long a0, AE2EffectTemplate.LyricConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_LyricConfig_text", "");
    }

    public static void AE2EffectTemplate_LyricConfig_text_set(long a0, AE2EffectTemplate.LyricConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_LyricConfig_text", a2);
    }

    public static long AE2EffectTemplate_LyricConfig_words_get(long a0, AE2EffectTemplate.LyricConfig a1) {
        return embedded(a0, "AE2EffectTemplate_LyricConfig_words");
    }

    public static void AE2EffectTemplate_LyricConfig_words_set(long a0, AE2EffectTemplate.LyricConfig a1, long a2, AE2Word a3) {
        set(a0, "AE2EffectTemplate_LyricConfig_words", a2);
    }

    public static float AE2EffectTemplate_PitchLine_duration_get(long a0, AE2EffectTemplate.PitchLine a1) {
        return (Float) get(a0, "AE2EffectTemplate_PitchLine_duration", 0f);
    }

    public static void AE2EffectTemplate_PitchLine_duration_set(long a0, AE2EffectTemplate.PitchLine a1, float a2) {
        set(a0, "AE2EffectTemplate_PitchLine_duration", a2);
    }

    public static float AE2EffectTemplate_PitchLine_height_get(long a0, AE2EffectTemplate.PitchLine a1) {
        return (Float) get(a0, "AE2EffectTemplate_PitchLine_height", 0f);
    }

    public static void AE2EffectTemplate_PitchLine_height_set(long a0, AE2EffectTemplate.PitchLine a1, float a2) {
        set(a0, "AE2EffectTemplate_PitchLine_height", a2);
    }

    public static float AE2EffectTemplate_PitchLine_startTime_get(long a0, AE2EffectTemplate.PitchLine a1) {
        return (Float) get(a0, "AE2EffectTemplate_PitchLine_startTime", 0f);
    }

    public static void AE2EffectTemplate_PitchLine_startTime_set(long a0, AE2EffectTemplate.PitchLine a1, float a2) {
        set(a0, "AE2EffectTemplate_PitchLine_startTime", a2);
    }

    public static int AE2EffectTemplate_ProjectConfig_audioTrack_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (Integer) get(a0, "AE2EffectTemplate_ProjectConfig_audioTrack", 0);
    }

    public static void AE2EffectTemplate_ProjectConfig_audioTrack_set(long a0, AE2EffectTemplate.ProjectConfig a1, int a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_audioTrack", a2);
    }

    public static long AE2EffectTemplate_ProjectConfig_chords_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return embedded(a0, "AE2EffectTemplate_ProjectConfig_chords");
    }

    public static String AE2EffectTemplate_ProjectConfig_coverPath_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_coverPath", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_coverPath_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_coverPath", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_customImage1_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_customImage1", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_customImage1_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_customImage1", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_customImage2_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_customImage2", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_customImage2_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_customImage2", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_customImage_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_customImage", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_customImage_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_customImage", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_date_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_date", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_date_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_date", a2);
    }

    public static long AE2EffectTemplate_ProjectConfig_duetConfig_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return embedded(a0, "AE2EffectTemplate_ProjectConfig_duetConfig");
    }

    public static void AE2EffectTemplate_ProjectConfig_duetConfig_set(long a0, AE2EffectTemplate.ProjectConfig a1, long a2, AE2EffectTemplate.DuetConfig a3) {
        set(a0, "AE2EffectTemplate_ProjectConfig_duetConfig", a2);
    }

    public static float AE2EffectTemplate_ProjectConfig_endTime_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (Float) get(a0, "AE2EffectTemplate_ProjectConfig_endTime", 0f);
    }

    public static void AE2EffectTemplate_ProjectConfig_endTime_set(long a0, AE2EffectTemplate.ProjectConfig a1, float a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_endTime", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_font_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_font", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_font_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_font", a2);
    }

    public static float AE2EffectTemplate_ProjectConfig_frameRate_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (Float) get(a0, "AE2EffectTemplate_ProjectConfig_frameRate", 0f);
    }

    public static void AE2EffectTemplate_ProjectConfig_frameRate_set(long a0, AE2EffectTemplate.ProjectConfig a1, float a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_frameRate", a2);
    }

    public static float AE2EffectTemplate_ProjectConfig_height_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (Float) get(a0, "AE2EffectTemplate_ProjectConfig_height", 0f);
    }

    public static void AE2EffectTemplate_ProjectConfig_height_set(long a0, AE2EffectTemplate.ProjectConfig a1, float a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_height", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_iconImage_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_iconImage", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_iconImage_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_iconImage", a2);
    }

    public static long AE2EffectTemplate_ProjectConfig_lyricConfigs_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return embedded(a0, "AE2EffectTemplate_ProjectConfig_lyricConfigs");
    }

    public static void AE2EffectTemplate_ProjectConfig_lyricConfigs_set(long a0, AE2EffectTemplate.ProjectConfig a1, long a2, AE2LyricConfig a3) {
        set(a0, "AE2EffectTemplate_ProjectConfig_lyricConfigs", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_musicName_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_musicName", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_musicName_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_musicName", a2);
    }

    public static long AE2EffectTemplate_ProjectConfig_pitchLines_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return embedded(a0, "AE2EffectTemplate_ProjectConfig_pitchLines");
    }

    public static void AE2EffectTemplate_ProjectConfig_pitchLines_set(long a0, AE2EffectTemplate.ProjectConfig a1, long a2, AE2PitchLine a3) {
        set(a0, "AE2EffectTemplate_ProjectConfig_pitchLines", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_progressPathBg_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_progressPathBg", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_progressPathBg_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_progressPathBg", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_progressPathShow_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_progressPathShow", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_progressPathShow_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_progressPathShow", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_resourcePtah_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_resourcePtah", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_resourcePtah_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_resourcePtah", a2);
    }

    public static int AE2EffectTemplate_ProjectConfig_sampling_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (Integer) get(a0, "AE2EffectTemplate_ProjectConfig_sampling", 0);
    }

    public static void AE2EffectTemplate_ProjectConfig_sampling_set(long a0, AE2EffectTemplate.ProjectConfig a1, int a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_sampling", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_silderPath_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_silderPath", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_silderPath_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_silderPath", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_singerName_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_singerName", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_singerName_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_singerName", a2);
    }

    public static long AE2EffectTemplate_ProjectConfig_soundFlowerVolume_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return embedded(a0, "AE2EffectTemplate_ProjectConfig_soundFlowerVolume");
    }

    public static void AE2EffectTemplate_ProjectConfig_soundFlowerVolume_set(long a0, AE2EffectTemplate.ProjectConfig a1, long a2, AE2FloatVec a3) {
        set(a0, "AE2EffectTemplate_ProjectConfig_soundFlowerVolume", a2);
    }

    public static float AE2EffectTemplate_ProjectConfig_startTime_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (Float) get(a0, "AE2EffectTemplate_ProjectConfig_startTime", 0f);
    }

    public static void AE2EffectTemplate_ProjectConfig_startTime_set(long a0, AE2EffectTemplate.ProjectConfig a1, float a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_startTime", a2);
    }

    public static String AE2EffectTemplate_ProjectConfig_title_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (String) get(a0, "AE2EffectTemplate_ProjectConfig_title", "");
    }

    public static void AE2EffectTemplate_ProjectConfig_title_set(long a0, AE2EffectTemplate.ProjectConfig a1, String a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_title", a2);
    }

    public static int AE2EffectTemplate_ProjectConfig_type_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (Integer) get(a0, "AE2EffectTemplate_ProjectConfig_type", 0);
    }

    public static void AE2EffectTemplate_ProjectConfig_type_set(long a0, AE2EffectTemplate.ProjectConfig a1, int a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_type", a2);
    }

    public static boolean AE2EffectTemplate_ProjectConfig_useKalaok_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (Boolean) get(a0, "AE2EffectTemplate_ProjectConfig_useKalaok", false);
    }

    public static void AE2EffectTemplate_ProjectConfig_useKalaok_set(long a0, AE2EffectTemplate.ProjectConfig a1, boolean a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_useKalaok", a2);
    }

    public static float AE2EffectTemplate_ProjectConfig_width_get(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return (Float) get(a0, "AE2EffectTemplate_ProjectConfig_width", 0f);
    }

    public static void AE2EffectTemplate_ProjectConfig_width_set(long a0, AE2EffectTemplate.ProjectConfig a1, float a2) {
        set(a0, "AE2EffectTemplate_ProjectConfig_width", a2);
    }

    public static String AE2EffectTemplate_TextAnimatorDesc_animaColor_get(long a0, AE2EffectTemplate.TextAnimatorDesc a1) {
        return (String) get(a0, "AE2EffectTemplate_TextAnimatorDesc_animaColor", "");
    }

    public static void AE2EffectTemplate_TextAnimatorDesc_animaColor_set(long a0, AE2EffectTemplate.TextAnimatorDesc a1, String a2) {
        set(a0, "AE2EffectTemplate_TextAnimatorDesc_animaColor", a2);
    }

    public static int AE2EffectTemplate_TextAnimatorDesc_maxCharacter_get(long a0, AE2EffectTemplate.TextAnimatorDesc a1) {
        return (Integer) get(a0, "AE2EffectTemplate_TextAnimatorDesc_maxCharacter", 0);
    }

    public static void AE2EffectTemplate_TextAnimatorDesc_maxCharacter_set(long a0, AE2EffectTemplate.TextAnimatorDesc a1, int a2) {
        set(a0, "AE2EffectTemplate_TextAnimatorDesc_maxCharacter", a2);
    }

    public static float AE2EffectTemplate_TextAnimatorDesc_rollAnimPosY_get(long a0, AE2EffectTemplate.TextAnimatorDesc a1) {
        return (Float) get(a0, "AE2EffectTemplate_TextAnimatorDesc_rollAnimPosY", 0f);
    }

    public static void AE2EffectTemplate_TextAnimatorDesc_rollAnimPosY_set(long a0, AE2EffectTemplate.TextAnimatorDesc a1, float a2) {
        set(a0, "AE2EffectTemplate_TextAnimatorDesc_rollAnimPosY", a2);
    }

    public static float AE2EffectTemplate_TextAnimatorDesc_rollTime_get(long a0, AE2EffectTemplate.TextAnimatorDesc a1) {
        return (Float) get(a0, "AE2EffectTemplate_TextAnimatorDesc_rollTime", 0f);
    }

    public static void AE2EffectTemplate_TextAnimatorDesc_rollTime_set(long a0, AE2EffectTemplate.TextAnimatorDesc a1, float a2) {
        set(a0, "AE2EffectTemplate_TextAnimatorDesc_rollTime", a2);
    }

    public static float AE2EffectTemplate_Word_duration_get(long a0, AE2EffectTemplate.Word a1) {
        return (Float) get(a0, "AE2EffectTemplate_Word_duration", 0f);
    }

    public static void AE2EffectTemplate_Word_duration_set(long a0, AE2EffectTemplate.Word a1, float a2) {
        set(a0, "AE2EffectTemplate_Word_duration", a2);
    }

    public static int AE2EffectTemplate_Word_index_get(long a0, AE2EffectTemplate.Word a1) {
        return (Integer) get(a0, "AE2EffectTemplate_Word_index", 0);
    }

    public static void AE2EffectTemplate_Word_index_set(long a0, AE2EffectTemplate.Word a1, int a2) {
        set(a0, "AE2EffectTemplate_Word_index", a2);
    }

    public static float AE2EffectTemplate_Word_startTime_get(long a0, AE2EffectTemplate.Word a1) {
        return (Float) get(a0, "AE2EffectTemplate_Word_startTime", 0f);
    }

    public static void AE2EffectTemplate_Word_startTime_set(long a0, AE2EffectTemplate.Word a1, float a2) {
        set(a0, "AE2EffectTemplate_Word_startTime", a2);
    }

    public static long AE2EffectTemplate_create(long a0, AE2EffectTemplate.ProjectConfig a1) {
        return newObject();
    }

    public static void AE2EffectTemplate_enableTextCompatible(long a0, AE2EffectTemplate a1) {
        // Drawing and effect reactions belong to the native renderer, which is not rebuilt.
    }

    public static float AE2EffectTemplate_getTimeScale(long a0, AE2EffectTemplate a1) {
        return (Float) get(a0, "timeScale", 1f);
    }

    public static boolean AE2EffectTemplate_needPCMData(long a0, AE2EffectTemplate a1) {
        return false;
    }

    public static void AE2EffectTemplate_onPitchChange(long a0, AE2EffectTemplate a1, int a2, double a3) {
        // Drawing and effect reactions belong to the native renderer, which is not rebuilt.
    }

    public static void AE2EffectTemplate_onScoreChange(long a0, AE2EffectTemplate a1, int a2, int a3, int a4, double a5) {
        // Drawing and effect reactions belong to the native renderer, which is not rebuilt.
    }

    public static void AE2EffectTemplate_render__SWIG_0(long a0, AE2EffectTemplate a1, int a2, int a3, boolean a4, boolean a5) {
        // Drawing and effect reactions belong to the native renderer, which is not rebuilt.
    }

    public static void AE2EffectTemplate_render__SWIG_1(long a0, AE2EffectTemplate a1, int a2, int a3, boolean a4) {
        // Drawing and effect reactions belong to the native renderer, which is not rebuilt.
    }

    public static void AE2EffectTemplate_render__SWIG_2(long a0, AE2EffectTemplate a1, int a2, int a3) {
        // Drawing and effect reactions belong to the native renderer, which is not rebuilt.
    }

    public static void AE2EffectTemplate_replaceTextureWithId(long a0, AE2EffectTemplate a1, String a2, int a3, int a4, int a5, boolean a6, boolean a7) {
        // Drawing and effect reactions belong to the native renderer, which is not rebuilt.
    }

    public static void AE2EffectTemplate_setCurrentTime(long a0, AE2EffectTemplate a1, float a2) {
        set(a0, "currentTime", a2);
    }

    public static long AE2FloatVec_capacity(long a0, AE2FloatVec a1) {
        return (long) list(a0).size();
    }

    public static void AE2FloatVec_clear(long a0, AE2FloatVec a1) {
        list(a0).clear();
    }

    public static void AE2FloatVec_doAdd__SWIG_0(long a0, AE2FloatVec a1, float a2) {
        list(a0).add(a2);
    }

    public static void AE2FloatVec_doAdd__SWIG_1(long a0, AE2FloatVec a1, int a2, float a3) {
        list(a0).add(a2, a3);
    }

    public static float AE2FloatVec_doGet(long a0, AE2FloatVec a1, int a2) {
        return (Float) list(a0).get(a2);
    }

    public static float AE2FloatVec_doRemove(long a0, AE2FloatVec a1, int a2) {
        return (Float) list(a0).remove(a2);
    }

    public static void AE2FloatVec_doRemoveRange(long a0, AE2FloatVec a1, int a2, int a3) {
        list(a0).subList(a2, a3).clear();
    }

    public static float AE2FloatVec_doSet(long a0, AE2FloatVec a1, int a2, float a3) {
        return (Float) list(a0).set(a2, a3);
    }

    public static int AE2FloatVec_doSize(long a0, AE2FloatVec a1) {
        return list(a0).size();
    }

    public static boolean AE2FloatVec_isEmpty(long a0, AE2FloatVec a1) {
        return list(a0).isEmpty();
    }

    public static void AE2FloatVec_reserve(long a0, AE2FloatVec a1, long a2) {
        // Lists grow as needed; nothing is set aside.
    }

    public static long AE2IntVec_capacity(long a0, AE2IntVec a1) {
        return (long) list(a0).size();
    }

    public static void AE2IntVec_clear(long a0, AE2IntVec a1) {
        list(a0).clear();
    }

    public static void AE2IntVec_doAdd__SWIG_0(long a0, AE2IntVec a1, int a2) {
        list(a0).add(a2);
    }

    public static void AE2IntVec_doAdd__SWIG_1(long a0, AE2IntVec a1, int a2, int a3) {
        list(a0).add(a2, a3);
    }

    public static int AE2IntVec_doGet(long a0, AE2IntVec a1, int a2) {
        return (Integer) list(a0).get(a2);
    }

    public static int AE2IntVec_doRemove(long a0, AE2IntVec a1, int a2) {
        return (Integer) list(a0).remove(a2);
    }

    public static void AE2IntVec_doRemoveRange(long a0, AE2IntVec a1, int a2, int a3) {
        list(a0).subList(a2, a3).clear();
    }

    public static int AE2IntVec_doSet(long a0, AE2IntVec a1, int a2, int a3) {
        return (Integer) list(a0).set(a2, a3);
    }

    public static int AE2IntVec_doSize(long a0, AE2IntVec a1) {
        return list(a0).size();
    }

    public static boolean AE2IntVec_isEmpty(long a0, AE2IntVec a1) {
        return list(a0).isEmpty();
    }

    public static void AE2IntVec_reserve(long a0, AE2IntVec a1, long a2) {
        // Lists grow as needed; nothing is set aside.
    }

    public static long AE2LyricConfig_capacity(long a0, AE2LyricConfig a1) {
        return (long) list(a0).size();
    }

    public static void AE2LyricConfig_clear(long a0, AE2LyricConfig a1) {
        list(a0).clear();
    }

    public static void AE2LyricConfig_doAdd__SWIG_0(long a0, AE2LyricConfig a1, long a2, AE2EffectTemplate.LyricConfig a3) {
        list(a0).add(a2);
    }

    public static void AE2LyricConfig_doAdd__SWIG_1(long a0, AE2LyricConfig a1, int a2, long a3, AE2EffectTemplate.LyricConfig a4) {
        list(a0).add(a2, a3);
    }

    public static long AE2LyricConfig_doGet(long a0, AE2LyricConfig a1, int a2) {
        return (Long) list(a0).get(a2);
    }

    public static long AE2LyricConfig_doRemove(long a0, AE2LyricConfig a1, int a2) {
        return (Long) list(a0).remove(a2);
    }

    public static void AE2LyricConfig_doRemoveRange(long a0, AE2LyricConfig a1, int a2, int a3) {
        list(a0).subList(a2, a3).clear();
    }

    public static long AE2LyricConfig_doSet(long a0, AE2LyricConfig a1, int a2, long a3, AE2EffectTemplate.LyricConfig a4) {
        return (Long) list(a0).set(a2, a3);
    }

    public static int AE2LyricConfig_doSize(long a0, AE2LyricConfig a1) {
        return list(a0).size();
    }

    public static boolean AE2LyricConfig_isEmpty(long a0, AE2LyricConfig a1) {
        return list(a0).isEmpty();
    }

    public static void AE2LyricConfig_reserve(long a0, AE2LyricConfig a1, long a2) {
        // Lists grow as needed; nothing is set aside.
    }

    public static long AE2PitchLine_capacity(long a0, AE2PitchLine a1) {
        return (long) list(a0).size();
    }

    public static void AE2PitchLine_clear(long a0, AE2PitchLine a1) {
        list(a0).clear();
    }

    public static void AE2PitchLine_doAdd__SWIG_0(long a0, AE2PitchLine a1, long a2, AE2EffectTemplate.PitchLine a3) {
        list(a0).add(a2);
    }

    public static void AE2PitchLine_doAdd__SWIG_1(long a0, AE2PitchLine a1, int a2, long a3, AE2EffectTemplate.PitchLine a4) {
        list(a0).add(a2, a3);
    }

    public static long AE2PitchLine_doGet(long a0, AE2PitchLine a1, int a2) {
        return (Long) list(a0).get(a2);
    }

    public static long AE2PitchLine_doRemove(long a0, AE2PitchLine a1, int a2) {
        return (Long) list(a0).remove(a2);
    }

    public static void AE2PitchLine_doRemoveRange(long a0, AE2PitchLine a1, int a2, int a3) {
        list(a0).subList(a2, a3).clear();
    }

    public static long AE2PitchLine_doSet(long a0, AE2PitchLine a1, int a2, long a3, AE2EffectTemplate.PitchLine a4) {
        return (Long) list(a0).set(a2, a3);
    }

    public static int AE2PitchLine_doSize(long a0, AE2PitchLine a1) {
        return list(a0).size();
    }

    public static boolean AE2PitchLine_isEmpty(long a0, AE2PitchLine a1) {
        return list(a0).isEmpty();
    }

    public static void AE2PitchLine_reserve(long a0, AE2PitchLine a1, long a2) {
        // Lists grow as needed; nothing is set aside.
    }

    public static long AE2Word_capacity(long a0, AE2Word a1) {
        return (long) list(a0).size();
    }

    public static void AE2Word_clear(long a0, AE2Word a1) {
        list(a0).clear();
    }

    public static void AE2Word_doAdd__SWIG_0(long a0, AE2Word a1, long a2, AE2EffectTemplate.Word a3) {
        list(a0).add(a2);
    }

    public static void AE2Word_doAdd__SWIG_1(long a0, AE2Word a1, int a2, long a3, AE2EffectTemplate.Word a4) {
        list(a0).add(a2, a3);
    }

    public static long AE2Word_doGet(long a0, AE2Word a1, int a2) {
        return (Long) list(a0).get(a2);
    }

    public static long AE2Word_doRemove(long a0, AE2Word a1, int a2) {
        return (Long) list(a0).remove(a2);
    }

    public static void AE2Word_doRemoveRange(long a0, AE2Word a1, int a2, int a3) {
        list(a0).subList(a2, a3).clear();
    }

    public static long AE2Word_doSet(long a0, AE2Word a1, int a2, long a3, AE2EffectTemplate.Word a4) {
        return (Long) list(a0).set(a2, a3);
    }

    public static int AE2Word_doSize(long a0, AE2Word a1) {
        return list(a0).size();
    }

    public static boolean AE2Word_isEmpty(long a0, AE2Word a1) {
        return list(a0).isEmpty();
    }

    public static void AE2Word_reserve(long a0, AE2Word a1, long a2) {
        // Lists grow as needed; nothing is set aside.
    }

    public static void delete_AE2DuetGroup(long a0) {
        delete(a0);
    }

    public static void delete_AE2EffectTemplate(long a0) {
        delete(a0);
    }

    public static void delete_AE2EffectTemplate_Chord(long a0) {
        delete(a0);
    }

    public static void delete_AE2EffectTemplate_DuetConfig(long a0) {
        delete(a0);
    }

    public static void delete_AE2EffectTemplate_DuetGroup(long a0) {
        delete(a0);
    }

    public static void delete_AE2EffectTemplate_LyricConfig(long a0) {
        delete(a0);
    }

    public static void delete_AE2EffectTemplate_PitchLine(long a0) {
        delete(a0);
    }

    public static void delete_AE2EffectTemplate_ProjectConfig(long a0) {
        delete(a0);
    }

    public static void delete_AE2EffectTemplate_TextAnimatorDesc(long a0) {
        delete(a0);
    }

    public static void delete_AE2EffectTemplate_Word(long a0) {
        delete(a0);
    }

    public static void delete_AE2FloatVec(long a0) {
        delete(a0);
    }

    public static void delete_AE2IntVec(long a0) {
        delete(a0);
    }

    public static void delete_AE2LyricConfig(long a0) {
        delete(a0);
    }

    public static void delete_AE2PitchLine(long a0) {
        delete(a0);
    }

    public static void delete_AE2Word(long a0) {
        delete(a0);
    }

    public static long new_AE2DuetGroup__SWIG_0() {
        return newObject();
    }

    public static long new_AE2DuetGroup__SWIG_1(long a0, AE2DuetGroup a1) {
        return copyOf(a0);
    }

    public static long new_AE2DuetGroup__SWIG_2(int a0, long a1, AE2EffectTemplate.DuetGroup a2) {
        return filled(a0, a2);
    }

    public static long new_AE2EffectTemplate() {
        return newObject();
    }

    public static long new_AE2EffectTemplate_Chord() {
        return newObject();
    }

    public static long new_AE2EffectTemplate_DuetConfig() {
        return newObject();
    }

    public static long new_AE2EffectTemplate_DuetGroup() {
        return newObject();
    }

    public static long new_AE2EffectTemplate_LyricConfig() {
        return newObject();
    }

    public static long new_AE2EffectTemplate_PitchLine() {
        return newObject();
    }

    public static long new_AE2EffectTemplate_ProjectConfig() {
        return newObject();
    }

    public static long new_AE2EffectTemplate_TextAnimatorDesc() {
        return newObject();
    }

    public static long new_AE2EffectTemplate_Word() {
        return newObject();
    }

    public static long new_AE2FloatVec__SWIG_0() {
        return newObject();
    }

    public static long new_AE2FloatVec__SWIG_1(long a0, AE2FloatVec a1) {
        return copyOf(a0);
    }

    public static long new_AE2FloatVec__SWIG_2(int a0, float a1) {
        return filled(a0, a1);
    }

    public static long new_AE2IntVec__SWIG_0() {
        return newObject();
    }

    public static long new_AE2IntVec__SWIG_1(long a0, AE2IntVec a1) {
        return copyOf(a0);
    }

    public static long new_AE2IntVec__SWIG_2(int a0, int a1) {
        return filled(a0, a1);
    }

    public static long new_AE2LyricConfig__SWIG_0() {
        return newObject();
    }

    public static long new_AE2LyricConfig__SWIG_1(long a0, AE2LyricConfig a1) {
        return copyOf(a0);
    }

    public static long new_AE2LyricConfig__SWIG_2(int a0, long a1, AE2EffectTemplate.LyricConfig a2) {
        return filled(a0, a2);
    }

    public static long new_AE2PitchLine__SWIG_0() {
        return newObject();
    }

    public static long new_AE2Chord__SWIG_0() {
        return newObject();
    }

    public static void AE2Chord_doAdd__SWIG_0(long a0, AE2Chord a1, long a2, AE2EffectTemplate.Chord a3) {
        list(a0).add(a2);
    }

    public static long new_AE2PitchLine__SWIG_1(long a0, AE2PitchLine a1) {
        return copyOf(a0);
    }

    public static long new_AE2PitchLine__SWIG_2(int a0, long a1, AE2EffectTemplate.PitchLine a2) {
        return filled(a0, a2);
    }

    public static long new_AE2Word__SWIG_0() {
        return newObject();
    }

    public static long new_AE2Word__SWIG_1(long a0, AE2Word a1) {
        return copyOf(a0);
    }

    public static long new_AE2Word__SWIG_2(int a0, long a1, AE2EffectTemplate.Word a2) {
        return filled(a0, a2);
    }
    public static void AE2EffectTemplate_ProjectConfig_chords_set(long a0, AE2EffectTemplate.ProjectConfig a1, long a2, AE2Chord a3) {
        set(a0, "AE2EffectTemplate_ProjectConfig_chords", a2);
    }

    public static float AE2MusicChains_CustomInfo_endTime_get(long a0, AE2MusicChains.CustomInfo a1) {
        return (Float) get(a0, "AE2MusicChains_CustomInfo_endTime", 0f);
    }

    public static void AE2MusicChains_CustomInfo_endTime_set(long a0, AE2MusicChains.CustomInfo a1, float a2) {
        set(a0, "AE2MusicChains_CustomInfo_endTime", a2);
    }

    public static String AE2MusicChains_CustomInfo_headWearPath_get(long a0, AE2MusicChains.CustomInfo a1) {
        return (String) get(a0, "AE2MusicChains_CustomInfo_headWearPath", "");
    }

    public static void AE2MusicChains_CustomInfo_headWearPath_set(long a0, AE2MusicChains.CustomInfo a1, String a2) {
        set(a0, "AE2MusicChains_CustomInfo_headWearPath", a2);
    }

    public static String AE2MusicChains_CustomInfo_iconPath_get(long a0, AE2MusicChains.CustomInfo a1) {
        return (String) get(a0, "AE2MusicChains_CustomInfo_iconPath", "");
    }

    public static void AE2MusicChains_CustomInfo_iconPath_set(long a0, AE2MusicChains.CustomInfo a1, String a2) {
        set(a0, "AE2MusicChains_CustomInfo_iconPath", a2);
    }

    public static int AE2MusicChains_CustomInfo_index_get(long a0, AE2MusicChains.CustomInfo a1) {
        return (Integer) get(a0, "AE2MusicChains_CustomInfo_index", 0);
    }

    public static void AE2MusicChains_CustomInfo_index_set(long a0, AE2MusicChains.CustomInfo a1, int a2) {
        set(a0, "AE2MusicChains_CustomInfo_index", a2);
    }

    public static float AE2MusicChains_CustomInfo_startTime_get(long a0, AE2MusicChains.CustomInfo a1) {
        return (Float) get(a0, "AE2MusicChains_CustomInfo_startTime", 0f);
    }

    public static void AE2MusicChains_CustomInfo_startTime_set(long a0, AE2MusicChains.CustomInfo a1, float a2) {
        set(a0, "AE2MusicChains_CustomInfo_startTime", a2);
    }

    public static String AE2MusicChains_ProjectConfig_bubbleSeqPath_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (String) get(a0, "AE2MusicChains_ProjectConfig_bubbleSeqPath", "");
    }

    public static void AE2MusicChains_ProjectConfig_bubbleSeqPath_set(long a0, AE2MusicChains.ProjectConfig a1, String a2) {
        set(a0, "AE2MusicChains_ProjectConfig_bubbleSeqPath", a2);
    }

    public static String AE2MusicChains_ProjectConfig_dragonSeqPath_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (String) get(a0, "AE2MusicChains_ProjectConfig_dragonSeqPath", "");
    }

    public static void AE2MusicChains_ProjectConfig_dragonSeqPath_set(long a0, AE2MusicChains.ProjectConfig a1, String a2) {
        set(a0, "AE2MusicChains_ProjectConfig_dragonSeqPath", a2);
    }

    public static float AE2MusicChains_ProjectConfig_endTime_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (Float) get(a0, "AE2MusicChains_ProjectConfig_endTime", 0f);
    }

    public static void AE2MusicChains_ProjectConfig_endTime_set(long a0, AE2MusicChains.ProjectConfig a1, float a2) {
        set(a0, "AE2MusicChains_ProjectConfig_endTime", a2);
    }

    public static float AE2MusicChains_ProjectConfig_frameRate_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (Float) get(a0, "AE2MusicChains_ProjectConfig_frameRate", 0f);
    }

    public static void AE2MusicChains_ProjectConfig_frameRate_set(long a0, AE2MusicChains.ProjectConfig a1, float a2) {
        set(a0, "AE2MusicChains_ProjectConfig_frameRate", a2);
    }

    public static float AE2MusicChains_ProjectConfig_height_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (Float) get(a0, "AE2MusicChains_ProjectConfig_height", 0f);
    }

    public static void AE2MusicChains_ProjectConfig_height_set(long a0, AE2MusicChains.ProjectConfig a1, float a2) {
        set(a0, "AE2MusicChains_ProjectConfig_height", a2);
    }

    public static String AE2MusicChains_ProjectConfig_iconSeqPath_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (String) get(a0, "AE2MusicChains_ProjectConfig_iconSeqPath", "");
    }

    public static void AE2MusicChains_ProjectConfig_iconSeqPath_set(long a0, AE2MusicChains.ProjectConfig a1, String a2) {
        set(a0, "AE2MusicChains_ProjectConfig_iconSeqPath", a2);
    }

    public static float AE2MusicChains_ProjectConfig_iconSwingTime_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (Float) get(a0, "AE2MusicChains_ProjectConfig_iconSwingTime", 0f);
    }

    public static void AE2MusicChains_ProjectConfig_iconSwingTime_set(long a0, AE2MusicChains.ProjectConfig a1, float a2) {
        set(a0, "AE2MusicChains_ProjectConfig_iconSwingTime", a2);
    }

    public static String AE2MusicChains_ProjectConfig_linePath_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (String) get(a0, "AE2MusicChains_ProjectConfig_linePath", "");
    }

    public static void AE2MusicChains_ProjectConfig_linePath_set(long a0, AE2MusicChains.ProjectConfig a1, String a2) {
        set(a0, "AE2MusicChains_ProjectConfig_linePath", a2);
    }

    public static int AE2MusicChains_ProjectConfig_maxCustomNum_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (Integer) get(a0, "AE2MusicChains_ProjectConfig_maxCustomNum", 0);
    }

    public static void AE2MusicChains_ProjectConfig_maxCustomNum_set(long a0, AE2MusicChains.ProjectConfig a1, int a2) {
        set(a0, "AE2MusicChains_ProjectConfig_maxCustomNum", a2);
    }

    public static String AE2MusicChains_ProjectConfig_safaPath_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (String) get(a0, "AE2MusicChains_ProjectConfig_safaPath", "");
    }

    public static void AE2MusicChains_ProjectConfig_safaPath_set(long a0, AE2MusicChains.ProjectConfig a1, String a2) {
        set(a0, "AE2MusicChains_ProjectConfig_safaPath", a2);
    }

    public static float AE2MusicChains_ProjectConfig_startTime_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (Float) get(a0, "AE2MusicChains_ProjectConfig_startTime", 0f);
    }

    public static void AE2MusicChains_ProjectConfig_startTime_set(long a0, AE2MusicChains.ProjectConfig a1, float a2) {
        set(a0, "AE2MusicChains_ProjectConfig_startTime", a2);
    }

    public static int AE2MusicChains_ProjectConfig_succesAnimSeqNum_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (Integer) get(a0, "AE2MusicChains_ProjectConfig_succesAnimSeqNum", 0);
    }

    public static void AE2MusicChains_ProjectConfig_succesAnimSeqNum_set(long a0, AE2MusicChains.ProjectConfig a1, int a2) {
        set(a0, "AE2MusicChains_ProjectConfig_succesAnimSeqNum", a2);
    }

    public static String AE2MusicChains_ProjectConfig_successAnimPath_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (String) get(a0, "AE2MusicChains_ProjectConfig_successAnimPath", "");
    }

    public static void AE2MusicChains_ProjectConfig_successAnimPath_set(long a0, AE2MusicChains.ProjectConfig a1, String a2) {
        set(a0, "AE2MusicChains_ProjectConfig_successAnimPath", a2);
    }

    public static float AE2MusicChains_ProjectConfig_width_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return (Float) get(a0, "AE2MusicChains_ProjectConfig_width", 0f);
    }

    public static void AE2MusicChains_ProjectConfig_width_set(long a0, AE2MusicChains.ProjectConfig a1, float a2) {
        set(a0, "AE2MusicChains_ProjectConfig_width", a2);
    }

    public static long AE2MusicChains_ProjectConfig_customInfos_get(long a0, AE2MusicChains.ProjectConfig a1) {
        return embedded(a0, "AE2MusicChains_ProjectConfig_customInfos");
    }

    public static void AE2MusicChains_ProjectConfig_customInfos_set(long a0, AE2MusicChains.ProjectConfig a1, long a2, AE2MusicChainsCustomInfo a3) {
        set(a0, "AE2MusicChains_ProjectConfig_customInfos", a2);
    }

    public static long AE2MusicChains_create(long a0, AE2MusicChains.ProjectConfig a1) {
        return newObject();
    }

    public static void AE2MusicChains_render__SWIG_0(long a0, AE2MusicChains a1, int a2, boolean a3) {
        // Drawing belongs to the native renderer, which is not rebuilt.
    }

    public static void AE2MusicChains_render__SWIG_1(long a0, AE2MusicChains a1, int a2) {
        // Drawing belongs to the native renderer, which is not rebuilt.
    }

    public static void AE2MusicChains_setCurrentTime(long a0, AE2MusicChains a1, float a2) {
        set(a0, "currentTime", a2);
    }

    public static long new_AE2MusicChains() {
        return newObject();
    }

    public static long new_AE2MusicChains_CustomInfo() {
        return newObject();
    }

    public static long new_AE2MusicChains_ProjectConfig() {
        return newObject();
    }

    public static void delete_AE2MusicChains(long a0) {
        delete(a0);
    }

    public static void delete_AE2MusicChains_CustomInfo(long a0) {
        delete(a0);
    }

    public static void delete_AE2MusicChains_ProjectConfig(long a0) {
        delete(a0);
    }

    public static long AE2MusicChainsCustomInfo_capacity(long a0, AE2MusicChainsCustomInfo a1) {
        return (long) list(a0).size();
    }

    public static void AE2MusicChainsCustomInfo_clear(long a0, AE2MusicChainsCustomInfo a1) {
        list(a0).clear();
    }

    public static void AE2MusicChainsCustomInfo_doAdd__SWIG_0(long a0, AE2MusicChainsCustomInfo a1, long a2, AE2MusicChains.CustomInfo a3) {
        list(a0).add(a2);
    }

    public static void AE2MusicChainsCustomInfo_doAdd__SWIG_1(long a0, AE2MusicChainsCustomInfo a1, int a2, long a3, AE2MusicChains.CustomInfo a4) {
        list(a0).add(a2, a3);
    }

    public static long AE2MusicChainsCustomInfo_doGet(long a0, AE2MusicChainsCustomInfo a1, int a2) {
        return (Long) list(a0).get(a2);
    }

    public static long AE2MusicChainsCustomInfo_doRemove(long a0, AE2MusicChainsCustomInfo a1, int a2) {
        return (Long) list(a0).remove(a2);
    }

    public static void AE2MusicChainsCustomInfo_doRemoveRange(long a0, AE2MusicChainsCustomInfo a1, int a2, int a3) {
        list(a0).subList(a2, a3).clear();
    }

    public static long AE2MusicChainsCustomInfo_doSet(long a0, AE2MusicChainsCustomInfo a1, int a2, long a3, AE2MusicChains.CustomInfo a4) {
        return (Long) list(a0).set(a2, a3);
    }

    public static int AE2MusicChainsCustomInfo_doSize(long a0, AE2MusicChainsCustomInfo a1) {
        return list(a0).size();
    }

    public static boolean AE2MusicChainsCustomInfo_isEmpty(long a0, AE2MusicChainsCustomInfo a1) {
        return list(a0).isEmpty();
    }

    public static void AE2MusicChainsCustomInfo_reserve(long a0, AE2MusicChainsCustomInfo a1, long a2) {
        // Lists grow as needed; nothing is set aside.
    }

    public static long new_AE2MusicChainsCustomInfo__SWIG_0() {
        return newObject();
    }

    public static long new_AE2MusicChainsCustomInfo__SWIG_1(long a0, AE2MusicChainsCustomInfo a1) {
        return copyOf(a0);
    }

    public static long new_AE2MusicChainsCustomInfo__SWIG_2(int a0, long a1, AE2MusicChains.CustomInfo a2) {
        return filled(a0, a1);
    }

    public static void delete_AE2MusicChainsCustomInfo(long a0) {
        delete(a0);
    }
}
