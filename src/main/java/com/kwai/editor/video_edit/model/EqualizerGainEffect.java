/*
 * Four equalizer presets, each with an id, a display name, an icon resource and a ten-band gain
 * table that the static block fills in. The static lookups scan the fixed order CLEAR, MELODIOUS,
 * WARM, NONE, and syncParams copies the chosen preset's gains into an SDK audio effect parameter.
 */
package com.kwai.editor.video_edit.model;

import com.kwai.editor.R;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public enum EqualizerGainEffect {
  CLEAR, MELODIOUS, WARM, NONE;

  /**
   * getEqualizerGainList returns this array itself, so it is also the list that findById, exist
   * and getDefault read.
   */
  private static EqualizerGainEffect[] mEqualizerGainList;
  private static class EffectParam {
    public float[] gains;
  }

  static {
    CLEAR.id = 1;
    CLEAR.displayName = "清晰";
    CLEAR.iconResId = R.drawable.l;
    CLEAR.effectParam = new EffectParam();
    CLEAR.effectParam.gains = new float[]{-12, -12, -3, 0, -3, 0, 0, 3, 6, 7};

    MELODIOUS.id = 2;
    MELODIOUS.displayName = "磁性";
    MELODIOUS.iconResId = R.drawable.m;
    MELODIOUS.effectParam = new EffectParam();
    MELODIOUS.effectParam.gains = new float[]{-12, -12, 3, 3, 0, 0, 0, 4, 8, 9};

    WARM.id = 3;
    WARM.displayName = "温暖";
    WARM.iconResId = R.drawable.n;
    WARM.effectParam = new EffectParam();
    WARM.effectParam.gains = new float[]{-12, -12, 3, 3, 0, 0, 0, -3, -4, -5};

    NONE.id = 4;
    NONE.displayName = "原声";
    NONE.iconResId = R.drawable.j;
    NONE.effectParam = new EffectParam();
    NONE.effectParam.gains = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    mEqualizerGainList = new EqualizerGainEffect[]{CLEAR, MELODIOUS, WARM, NONE};
  }

  public EffectParam effectParam;
  public int id;
  public  String displayName;
  public int iconResId;
  /**
   * Loops over the target array's length and writes gains[i] into slot i. Every table here holds
   * ten values.
   */
  public void syncParams(EditorSdk2.AudioEffectParam param) {
    for (int i = 0; i < param.equalizerGain.length; i++) {
      param.equalizerGain[i] = effectParam.gains[i];
    }
  }

  /**
   * Returns the first preset whose id matches, or NONE when none does; for example, findById(9)
   * gives NONE.
   */
  public static EqualizerGainEffect findById(int effectId) {
    for(EqualizerGainEffect effect : mEqualizerGainList) {
      if( effect.id == effectId) {
        return effect;
      }
    }
    return NONE;
  }

  /**
   * Uses the same scan as findById but reports whether the id matched, so callers can tell an
   * unknown id apart from a real NONE.
   */
  public static boolean exist(int effectId) {
    for(EqualizerGainEffect effect : mEqualizerGainList) {
      if( effect.id == effectId) {
        return true;
      }
    }
    return false;
  }

  /**
   * This is the first array entry, which is CLEAR as the static block sets it up.
   */
  public static EqualizerGainEffect getDefault() {
    return mEqualizerGainList[0];
  }

  public static EqualizerGainEffect[] getEqualizerGainList() {
    return mEqualizerGainList;
  }
}
