/*
 * Defines a fixed set of voice reverb presets, each with a numeric id, a display label, an icon
 * resource and nine reverb and compressor values, all assigned once in the static block. The
 * static block then builds a display-order array, which differs from declaration order and is what
 * the lookups, the default choice and the picker list all read. syncParams copies one preset's
 * values into an editor SDK audio-effect parameter object.
 */
package com.kwai.editor.video_edit.model;

import com.kwai.editor.R;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public enum  SoundEffect{
    NATURE,
    BATHROOM,
    KTV,
    LIVEHOUSE,
    RECORD,
    FAIRYISM,
    FACE,
    ORIGIN;


    /**
     * Display order of the presets, built last in the static block after every preset is filled
     * in; NATURE is first, so it is the default, and BATHROOM is fifth, unlike the enum's
     * declaration order.
     */
    private static SoundEffect[] mSoundEffectList;

    //音效id
    public int id;
    //显示文本
    public String displayName;
    //图标资源
    public int iconResId;

    /**
     * Its type is private to this enum, and syncParams is how these values reach the SDK.
     */
    public EffectParam effectParam;

    static{
        // Ids 1 to 8 follow declaration order and are the values findById and exist match, so
        // changing one changes which stored id maps to which preset.
        NATURE.id = 1;
        NATURE.displayName = "自然";
        NATURE.iconResId = R.drawable.i;
        NATURE.effectParam = new EffectParam();
        NATURE.effectParam.taillevel = 57;
        NATURE.effectParam.reverbSpace = 30;
        NATURE.effectParam.reverbDamping = 21;
        NATURE.effectParam.earlylevel = 15;
        NATURE.effectParam.predelay = 0;
        NATURE.effectParam.reverbTime = 32;
        NATURE.effectParam.drylevel = 100;
        NATURE.effectParam.compressorThreshold = 60;
        NATURE.effectParam.compressorGain = 55;

        BATHROOM.id = 2;
        BATHROOM.displayName = "浴室歌神";
        BATHROOM.iconResId = R.drawable.d;
        BATHROOM.effectParam = new EffectParam();
        BATHROOM.effectParam.taillevel = 53;
        BATHROOM.effectParam.reverbSpace = 10;
        BATHROOM.effectParam.reverbDamping = 7;
        BATHROOM.effectParam.earlylevel = 63;
        BATHROOM.effectParam.predelay = 0;
        BATHROOM.effectParam.reverbTime = 15;
        BATHROOM.effectParam.drylevel = 90;
        BATHROOM.effectParam.compressorThreshold = 50;
        BATHROOM.effectParam.compressorGain = 60;

        KTV.id = 3;
        KTV.displayName = "KTV";
        KTV.iconResId = R.drawable.g;
        KTV.effectParam = new EffectParam();
        KTV.effectParam.taillevel = 60;
        KTV.effectParam.reverbSpace = 54;
        KTV.effectParam.reverbDamping = 15;
        KTV.effectParam.earlylevel = 14;
        KTV.effectParam.predelay = 0;
        KTV.effectParam.reverbTime = 48;
        KTV.effectParam.drylevel = 95;
        KTV.effectParam.compressorThreshold = 60;
        KTV.effectParam.compressorGain = 55;

        LIVEHOUSE.id = 4;
        // The label contains a line break, so it spans two lines.
        LIVEHOUSE.displayName = "Live\nhouse";
        LIVEHOUSE.iconResId = R.drawable.h;
        LIVEHOUSE.effectParam = new EffectParam();
        LIVEHOUSE.effectParam.taillevel = 60;
        LIVEHOUSE.effectParam.reverbSpace = 36;
        LIVEHOUSE.effectParam.reverbDamping = 8;
        LIVEHOUSE.effectParam.earlylevel = 60;
        LIVEHOUSE.effectParam.predelay = 20;
        LIVEHOUSE.effectParam.reverbTime = 22;
        LIVEHOUSE.effectParam.drylevel = 90;
        LIVEHOUSE.effectParam.compressorThreshold = 40;
        LIVEHOUSE.effectParam.compressorGain = 90;

        RECORD.id = 5;
        RECORD.displayName = "录音棚";
        RECORD.iconResId = R.drawable.k;
        RECORD.effectParam = new EffectParam();
        RECORD.effectParam.taillevel = 40;
        RECORD.effectParam.reverbSpace = 23;
        RECORD.effectParam.reverbDamping = 35;
        RECORD.effectParam.earlylevel = 0;
        RECORD.effectParam.predelay = 0;
        RECORD.effectParam.reverbTime = 30;
        RECORD.effectParam.drylevel = 100;
        RECORD.effectParam.compressorThreshold = 50;
        RECORD.effectParam.compressorGain = 90;

        FAIRYISM.id = 6;
        FAIRYISM.displayName = "仙气";
        FAIRYISM.iconResId = R.drawable.f;
        FAIRYISM.effectParam = new EffectParam();
        FAIRYISM.effectParam.taillevel = 60;
        FAIRYISM.effectParam.reverbSpace = 68;
        FAIRYISM.effectParam.reverbDamping = 9;
        FAIRYISM.effectParam.earlylevel = 55;
        FAIRYISM.effectParam.predelay = 17;
        FAIRYISM.effectParam.reverbTime = 65;
        FAIRYISM.effectParam.drylevel = 90;
        FAIRYISM.effectParam.compressorThreshold = 60;
        FAIRYISM.effectParam.compressorGain = 55;

        FACE.id = 7;
        FACE.displayName = "客厅";
        FACE.iconResId = R.drawable.e;
        FACE.effectParam = new EffectParam();
        FACE.effectParam.taillevel = 55;
        FACE.effectParam.reverbSpace = 8;
        FACE.effectParam.reverbDamping = 32;
        FACE.effectParam.earlylevel = 40;
        FACE.effectParam.predelay = 0;
        FACE.effectParam.reverbTime = 15;
        FACE.effectParam.drylevel = 100;
        FACE.effectParam.compressorThreshold = 50;
        FACE.effectParam.compressorGain = 60;

        // Unlike the other presets, ORIGIN sets tail, damping and early levels to 0, with dry
        // level 100; findById also falls back to it.
        ORIGIN.id = 8;
        ORIGIN.displayName = "原声";
        ORIGIN.iconResId = R.drawable.j;
        ORIGIN.effectParam = new EffectParam();
        ORIGIN.effectParam.taillevel = 0;
        ORIGIN.effectParam.reverbSpace = 30;
        ORIGIN.effectParam.reverbDamping = 0;
        ORIGIN.effectParam.earlylevel = 0;
        ORIGIN.effectParam.predelay = 0;
        ORIGIN.effectParam.reverbTime = 30;
        ORIGIN.effectParam.drylevel = 100;
        ORIGIN.effectParam.compressorThreshold = 80;
        ORIGIN.effectParam.compressorGain = 20;

        // This order, not declaration order, decides getDefault and the iteration order of
        // getSoundInfoList: index 0 is NATURE, index 1 is KTV, and index 4 is BATHROOM.
        mSoundEffectList = new SoundEffect[] {
                NATURE,
                KTV,
                RECORD,
                FACE,
                BATHROOM,
                LIVEHOUSE,
                FAIRYISM,
                ORIGIN,
        };
    }

    /**
     * Linear scan over the eight presets by id; an unknown id such as 0 or 9 yields ORIGIN rather
     * than null, so a miss looks the same as a stored ORIGIN (8) unless exist is checked first.
     */
    public static SoundEffect findById(int id) {
        for (SoundEffect effect : mSoundEffectList) {
            if (effect.id == id) {
                return effect;
            }
        }
        return ORIGIN;
    }

    /**
     * Same scan as findById, but it reports whether the id matched, so callers can tell apart ids
     * that findById would quietly map to ORIGIN.
     */
    public static boolean exist(int id) {
        for (SoundEffect effect : mSoundEffectList) {
            if (effect.id == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * First entry of the display array, which the static block sets to NATURE (id 1).
     */
    public static SoundEffect getDefault() {
        return mSoundEffectList[0];
    }

    /**
     * Returns the static array itself rather than a copy, so writing into it changes the order and
     * the default for every later caller.
     */
    public static SoundEffect[] getSoundInfoList(){
        return mSoundEffectList;
    }

    /**
     * Overwrites the nine reverb and compressor fields of the given SDK object with this preset's
     * values and touches no other field of it; the argument must not be null.
     */
    public void syncParams(EditorSdk2.AudioEffectParam audioEffectParam){
        audioEffectParam.reverbSpace = effectParam.reverbSpace;
        audioEffectParam.predelay = effectParam.predelay;
        audioEffectParam.reverbTime = effectParam.reverbTime;
        audioEffectParam.reverbDamping = effectParam.reverbDamping;
        audioEffectParam.drylevel = effectParam.drylevel;
        audioEffectParam.earlylevel = effectParam.earlylevel;
        audioEffectParam.taillevel = effectParam.taillevel;
        audioEffectParam.compressorThreshold = effectParam.compressorThreshold;
        audioEffectParam.compressorGain = effectParam.compressorGain;
    }


    /**
     * Value holder for one preset; the fields are floats, but every preset assigns whole numbers
     * such as 57 or 100.
     */
    private static class EffectParam{
        /**
         * Every preset sets each of these values within 0 to 100.
         */
        public float  taillevel;
        public float reverbSpace;
        public float reverbDamping;
        public float earlylevel;
        // 预延迟
        public float  predelay;
        // 混响时间
        public float reverbTime;
        // 干声在整个音频中的比例
        public float drylevel;
        // 压缩器阈值
        public float compressorThreshold;
        // 压缩器增益
        public float compressorGain;

    }
}
