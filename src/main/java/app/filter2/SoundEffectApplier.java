/*
 * Writes one fine-tune setting of a sound effect into a mutable RtcEngineAudioEffectParam in
 * place. applyEffectParam finds the first entry in the effect's miniFineTuneList whose type equals
 * paramType. It then reads the stored progress for that effect id from LiveEffectCache, falling
 * back to the entry's defautValue, and converts it with getProgressValue or getProgressArrayValue.
 * Simple types set one field, while compound types such as roomSize or openSpace spread one
 * progress over several fields by array index. Null or empty input, an unmatched type or an
 * unknown paramType leave krtcEffect unchanged.
 */
package app.filter2;

import android.text.TextUtils;

import app.audio.settings.LiveEffectCache;

import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.video.krtc.rtcengine.extend.RtcEngineExt;

import java.util.Objects;

import app.util6.AppContextHolder;

public class SoundEffectApplier {
  public static void applyEffectParam(
      SoundEffect effect, String paramType, RtcEngineExt.RtcEngineAudioEffectParam krtcEffect) {
    if (PatchProxy.applyVoidThreeRefs(
        effect, paramType, krtcEffect, null, SoundEffectApplier.class, "2")) {
      return;
    }
    if (effect == null || TextUtils.isEmpty(paramType) || krtcEffect == null) {
      return;
    }

    SoundEffect.ProgressParam fineTuneParam = null;
    // The first entry with a matching type wins; later duplicates of the same type are ignored.
    for (SoundEffect.ProgressParam p : effect.effectParam.miniFineTuneList) {
      if (Objects.equals(p.type, paramType)) {
        fineTuneParam = p;
        break;
      }
    }
    if (fineTuneParam == null) {
      return;
    }

    // Matching is exact and case-sensitive, so "sendtrackGain" and "earlylevel" must arrive
    // spelled this way. Several branches write reverbTime or earlyLevel, so when calls for
    // different types are applied to the same krtcEffect, the last one decides those fields.
    if (Objects.equals(paramType, "reverbTime")) {
      float reverbTime =
          LiveEffectCache.INSTANCE.getReverbTimeProgress(
              effect.id, fineTuneParam.defautValue);
      krtcEffect.reverbTime = fineTuneParam.getProgressValue(reverbTime);
    } else if (Objects.equals(paramType, "reverbSpace")) {
      krtcEffect.reverbSpace =
          fineTuneParam.getProgressValue(
              LiveEffectCache.INSTANCE.getReverbSpaceProgress(
                  effect.id, fineTuneParam.defautValue));
    } else if (Objects.equals(paramType, "sendtrackGain")) {
      krtcEffect.sendTrackGain =
          fineTuneParam.getProgressValue(
              LiveEffectCache.INSTANCE.getSendTrackGainProgress(
                  effect.id, fineTuneParam.defautValue));
    } else if (Objects.equals(paramType, "earlylevel")) {
      krtcEffect.earlyLevel =
          fineTuneParam.getProgressValue(
              LiveEffectCache.INSTANCE.getEarlyLevelProgress(
                  effect.id, fineTuneParam.defautValue));
    } else if (Objects.equals(paramType, "roomSize")) {
      float roomSizeProgress =
          LiveEffectCache.INSTANCE.getRoomSizeProgress(effect.id, fineTuneParam.defautValue);
      // One roomSize progress drives two fields: array index 0 feeds reverbTime and index 1 feeds
      // earlyLevel.
      krtcEffect.reverbTime = fineTuneParam.getProgressArrayValue(0, roomSizeProgress);
      krtcEffect.earlyLevel = fineTuneParam.getProgressArrayValue(1, roomSizeProgress);

      // The toast appears only in debuggable builds and shows the two values just written, joined
      // by a colon.
      if (AppContextHolder.isDebuggable()) {
        ToastUtil.showToast(krtcEffect.reverbTime + ":" + krtcEffect.earlyLevel);
      }
    } else if (Objects.equals(paramType, "openSpace")) {
      float openSpaceProgress =
          LiveEffectCache.INSTANCE.getOpenSpaceProgress(effect.id, fineTuneParam.defautValue);
      // Indices 0 to 4 of the fine-tune array map in order to reverbTime, reverbDamping,
      // reverbSpace, earlyLevel and tailLevel.
      krtcEffect.reverbTime = fineTuneParam.getProgressArrayValue(0, openSpaceProgress);
      krtcEffect.reverbDamping = fineTuneParam.getProgressArrayValue(1, openSpaceProgress);
      krtcEffect.reverbSpace = fineTuneParam.getProgressArrayValue(2, openSpaceProgress);
      krtcEffect.earlyLevel = fineTuneParam.getProgressArrayValue(3, openSpaceProgress);
      krtcEffect.tailLevel = fineTuneParam.getProgressArrayValue(4, openSpaceProgress);
    } else if (Objects.equals(paramType, "reverbLength")) {
      float reverbLengthProgress =
          LiveEffectCache.INSTANCE.getReverbLengthProgress(
              effect.id, fineTuneParam.defautValue);

      krtcEffect.reverbTime = fineTuneParam.getProgressArrayValue(0, reverbLengthProgress);
      krtcEffect.reverbDamping = fineTuneParam.getProgressArrayValue(1, reverbLengthProgress);
    } else if (Objects.equals(paramType, "sendtrack_eq")) {
      // The new array is sized from the effect's stored send-track gains, not from krtcEffect.
      // Bands 5, 6 and 7 come from the fine-tune progress, and every other band from the stored
      // value. Index checks sit inside the loop bound, so a shorter array simply skips the bands
      // it lacks.
      float[] sendTrackGain = new float[effect.effectParam.equalizersendtrackGain.length];
      float earlySendtrack =
          LiveEffectCache.INSTANCE.getSendTrackEqProgress(effect.id, fineTuneParam.defautValue);
      // Bands are mapped from a 0..100 progress to a -12..12 gain.
      for (int i = 0; i < sendTrackGain.length; ++i) {
        if (i == 5) {
          // Example: a progress value of 75 gives 75 / 100 * 24 - 12 = 6.
          sendTrackGain[5] = fineTuneParam.getProgressArrayValue(0, earlySendtrack) / 100f * 24f - 12f;
        } else if (i == 6) {
          sendTrackGain[6] =
              fineTuneParam.getProgressArrayValue(1, earlySendtrack) / 100f * 24f - 12f;
        } else if (i == 7) {
          sendTrackGain[7] =
              fineTuneParam.getProgressArrayValue(2, earlySendtrack) / 100f * 24f - 12f;
        } else {
          // Example: a stored value of 50 maps to 0 and a stored value of 0 maps to -12.
          sendTrackGain[i] = effect.effectParam.equalizersendtrackGain[i] / 100f * 24f - 12f;
        }
      }
      krtcEffect.equalizerSendTrackGain = sendTrackGain;
    } else if (Objects.equals(paramType, "taillevel")) {
      krtcEffect.tailLevel =
          fineTuneParam.getProgressValue(
              LiveEffectCache.INSTANCE.getTailLevelProgress(
                  effect.id, fineTuneParam.defautValue));
      if (AppContextHolder.isDebuggable()) {
        ToastUtil.showToast(krtcEffect.tailLevel + "");
      }
    } else if (Objects.equals(paramType, "equalizer_gain")) {
      float equalizerGain =
          LiveEffectCache.INSTANCE.getEqualizerGainProgress(
              effect.id, fineTuneParam.defautValue);
      // Starts from krtcEffect's current gains and replaces only bands 7 and 8, taking them from
      // fine-tune indices 0 and 1 without the -12..12 scaling applied to the send track. The copy
      // is assigned as a new array, so the previous array object is left unmodified.
      float[] newEqGain = new float[krtcEffect.equalizerGain.length];
      for (int i = 0; i < newEqGain.length; ++i) {
        if (i == 7) {
          newEqGain[7] = fineTuneParam.getProgressArrayValue(0, equalizerGain);
        } else if (i == 8) {
          newEqGain[8] = fineTuneParam.getProgressArrayValue(1, equalizerGain);
        } else {
          newEqGain[i] = krtcEffect.equalizerGain[i];
        }
      }
      krtcEffect.equalizerGain = newEqGain;
    }
  }
}
