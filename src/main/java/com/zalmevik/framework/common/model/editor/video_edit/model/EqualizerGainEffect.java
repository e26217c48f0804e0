/*
 * Enumerates equalizer presets and fills in each one's id, display name, icon and gain parameters
 * while the class loads. The static initializer picks the new or the old preset set based on
 * AccountHolder.isSupported(). It reads the gain arrays from JSON assets in the matching folder
 * and stores the offered order in mEqualizerGainList. findById, exist and getDefault all search
 * that array, not values(). syncParams passes a preset, together with the SoundEffect found by
 * position, to AudioEffectApplier, which writes them into the editor's audio parameters.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import app.account.AccountHolder;

import app.util6.JsonUtils;

import app.asset.AssetLoader;

import app.audio3.AudioEffectApplier;

public enum EqualizerGainEffect {
    CLEAR,
    MELODIOUS,
    WARM,
    NONE,
    BRIGHT,
    PLUMP,
    AUDIO_MIX;

    /**
     * id, displayName, iconResId and effectParam are mutable per-constant fields set by the init
     * methods; a constant that neither method touches keeps 0 and null.
     */
    public int id;
    public String displayName;
    public int iconResId;
    /**
     * Shared by every lookup; element 0 is the default, which is NONE in the new set and CLEAR in
     * the old set.
     */
    public static EqualizerGainEffect[] mEqualizerGainList;
    public EffectParam effectParam;
    public static final String PATH_EQUALIZER_NEW = "audio_effect/equalizer_effect2/";
    public static final String PATH_EQUALIZER_OLD = "audio_effect/equalizer_effect/";

    /**
     * Returns the first entry in list order with a matching id and falls back to element 0 for an
     * unknown id. For example, findById(5) on the old set returns CLEAR because BRIGHT is not in
     * that list.
     */
    public static EqualizerGainEffect findById(int id) {
        for (EqualizerGainEffect effect : mEqualizerGainList) {
            if (effect.id == id) {
                return effect;
            }
        }
        return mEqualizerGainList[0];
    }

    public static EqualizerGainEffect getDefault() {
        return mEqualizerGainList[0];
    }

    /**
     * Checks only entries in the current list, so exist(5) is true on the new set and false on the
     * old set, and exist(0) is false on both.
     */
    public static boolean exist(int id) {
        for (EqualizerGainEffect effect : mEqualizerGainList) {
            if (effect.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Concatenates folder and file name, reads the asset bytes into a String, and lets Gson map
     * the JSON key equalizerGainArray onto equalizerGain.
     */
    public static EffectParam initFromFile(String parentPath, String fileName) {
        Object result = PatchProxy.applyTwoRefs(parentPath, fileName, null, EqualizerGainEffect.class, "3");
        if (result != PatchProxyResult.class) {
            return (EffectParam) result;
        } else {
            String str = new String(AssetLoader.readAsset(parentPath + fileName));
            return JsonUtils.getGson().fromJson(str, EffectParam.class);
        }
    }

    public static EqualizerGainEffect[] getEqualizerGainList() {
        return mEqualizerGainList;
    }

    static {
        // Runs once, after every enum constant has been created, so the init methods can assign
        // fields on the constants.
        if (AccountHolder.isSupported()) {
            initNewEqualizer();
        } else {
            initOldEqualizer();
        }
    }

    /**
     * Assigns ids 1 to 6 and loads gains from PATH_EQUALIZER_NEW. Because the method is public,
     * calling it again re-reads the assets and replaces the fields and list shared by every
     * caller.
     */
    public static void initNewEqualizer() {
        if (PatchProxy.applyVoid(null, null, EqualizerGainEffect.class, "5")) {
            return;
        }
        CLEAR.id = 1;
        CLEAR.displayName = "清晰";
        CLEAR.iconResId = R.drawable.equalizer_gain_clear;
        CLEAR.effectParam = initFromFile(PATH_EQUALIZER_NEW, "EqualizerClear.json");

        MELODIOUS.id = 2;
        MELODIOUS.displayName = "磁性";
        MELODIOUS.iconResId = R.drawable.equalizer_gain_melodious;
        MELODIOUS.effectParam = initFromFile(PATH_EQUALIZER_NEW, "EqualizerMagnetic.json");

        WARM.id = 3;
        WARM.displayName = "温暖";
        WARM.iconResId = R.drawable.equalizer_gain_warm;
        WARM.effectParam = initFromFile(PATH_EQUALIZER_NEW, "EqualizerWarm.json");

        NONE.id = 4;
        NONE.displayName = "无";
        NONE.iconResId = R.drawable.effect_origin;
        NONE.effectParam = initFromFile(PATH_EQUALIZER_NEW, "EqualizerOrigin.json");

        BRIGHT.id = 5;
        BRIGHT.displayName = "清亮";
        BRIGHT.iconResId = R.drawable.equalizer_gain_bright;
        BRIGHT.effectParam = initFromFile(PATH_EQUALIZER_NEW, "EqualizerBright.json");

        PLUMP.id = 6;
        PLUMP.displayName = "饱满";
        PLUMP.iconResId = R.drawable.equalizer_gain_plump;
        PLUMP.effectParam = initFromFile(PATH_EQUALIZER_NEW, "EqualizerPlump.json");

        // The list order differs from the id order and puts NONE (id 4) first, which makes it the
        // default.
        mEqualizerGainList = new EqualizerGainEffect[] {NONE, CLEAR, WARM, MELODIOUS, BRIGHT, PLUMP};
    }

    /**
     * Sets up only four presets, from PATH_EQUALIZER_OLD. BRIGHT, PLUMP and AUDIO_MIX keep id 0
     * and null fields, and NONE gets a different display name than in the new set.
     */
    public static void initOldEqualizer() {
        if (PatchProxy.applyVoid(null, null, EqualizerGainEffect.class, "4")) {
            return;
        }
        CLEAR.id = 1;
        CLEAR.displayName = "清晰";
        CLEAR.iconResId = R.drawable.equalizer_gain_clear;
        CLEAR.effectParam = initFromFile(PATH_EQUALIZER_OLD, "EqualizerClear.json");

        MELODIOUS.id = 2;
        MELODIOUS.displayName = "磁性";
        MELODIOUS.iconResId = R.drawable.equalizer_gain_melodious;
        MELODIOUS.effectParam = initFromFile(PATH_EQUALIZER_OLD, "EqualizerMagnetic.json");

        WARM.id = 3;
        WARM.displayName = "温暖";
        WARM.iconResId = R.drawable.equalizer_gain_warm;
        WARM.effectParam = initFromFile(PATH_EQUALIZER_OLD, "EqualizerWarm.json");

        NONE.id = 4;
        NONE.displayName = "原声";
        NONE.iconResId = R.drawable.effect_origin;
        NONE.effectParam = initFromFile(PATH_EQUALIZER_OLD, "EqualizerOrigin.json");

        // CLEAR is at index 0 here, so it becomes the default.
        mEqualizerGainList = new EqualizerGainEffect[] {CLEAR, MELODIOUS, WARM, NONE};
    }

    @Keep
    public static class EffectParam {
        @SerializedName("equalizerGainArray")
        public float[] equalizerGain;
    }

    public void syncParams(EditorSdk2.AudioEffectParam param, int position, int key, float[] value) {
        // PatchProxy.isSupport is checked before the four-argument dispatch; only when both return
        // true is the normal work skipped.
        if (PatchProxy.isSupport(EqualizerGainEffect.class) && PatchProxy.applyVoidFourRefs(param, Integer.valueOf(position), Integer.valueOf(key), value, this, EqualizerGainEffect.class, "6")) {
            return;
        }
        // position is used as a SoundEffect id, not as an index into this enum.
        SoundEffect sound = SoundEffect.findById(position);
        AudioEffectApplier.INSTANCE.applyEqualizer(param, sound, this, key, value);
    }
}
