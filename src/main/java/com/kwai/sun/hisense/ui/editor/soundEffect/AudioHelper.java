/*
 * Static helpers that change an EditorSdk2 video project's audio in place. They tag and place
 * background-music assets, set asset and track volumes and track speed, and build or replace each
 * track's audio filter parameters. The user-defined effect setters take fractions, multiply them
 * by 100, and write them into every track's userDefineAudioEffectParam; each setter first calls
 * initAudioFilterParam so every track has a filter to write into. The matching getters read track
 * 0 only and divide by 100 again. resetAudioUserDefineParams and saveAudioUserDefineParamsToPref
 * move those fractions to and from a JSON preference, and the only state changed is the project
 * passed in.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.model.SoundUserDefineDataModel;
import com.kwai.sun.hisense.util.gson.GsonHolder;
import app.audio3.AudioEffectApplier;
import app.process2.PreferenceHelper;

import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.imsdk.internal.util.CollectionUtils;

public final class AudioHelper {
  private static String TAG = "AudioHelper";

  /**
   * Preference key that saveAudioUserDefineParamsToPref writes the SoundUserDefineDataModel JSON
   * under and resetAudioUserDefineParams reads back when usePref is true.
   */
  public static String PREF_AUDIO_USER_DEFINE_DATA = "pref_audio_user_define_data";
  /**
   * As written this returns false for any asset, so isBgMusic is true for every asset and the
   * raw-music branches in this class depend on that result.
   */
  public static boolean isRawMusic(EditorSdk2.AudioAsset audioAsset) {
    return false;
  }

  public static boolean isBgMusic(EditorSdk2.AudioAsset audioAsset) {
    return !isRawMusic(audioAsset);
  }

  /**
   * Sets bit 0 of assetAudioFlag; with isRawMusic returning false the guard always passes, so the
   * bit is set on every call.
   */
  public static void markAsRawMusic(EditorSdk2.AudioAsset audioAsset) {
    if (!isRawMusic(audioAsset)) {
      audioAsset.assetAudioFlag |= 1;
    }
  }

  /**
   * Clears bit 0 of assetAudioFlag, but only after the isBgMusic check, which as written returns
   * early for any asset.
   */
  public static void markAsBgMusic(EditorSdk2.AudioAsset audioAsset) {
    if (isBgMusic(audioAsset)) {
      return;
    }
    audioAsset.assetAudioFlag &= ~1;
    audioAsset.assetAudioFlag |= 0;
  }

  /**
   * 设置背景音乐，如果Project已经存在背景音乐，则替换原背景音乐，否则则设置为背景音乐
   */

  public static void setBgMusic(EditorSdk2.VideoEditorProject vop,
      EditorSdk2.AudioAsset audioAsset) {
    // A null project is ignored; the asset is tagged before it is placed, and done records whether
    // one of the three placement cases below has already run.
    if (vop != null) {
      boolean done = false;
      markAsBgMusic(audioAsset);

      if (vop.audioAssets != null) {
        int index = -1;
        // Looks for the first asset that counts as background music and replaces it; because
        // isBgMusic accepts any asset, a non-empty array has its element 0 replaced.
        for (int i = 0; i < vop.audioAssets.length; i++) {
          if (isBgMusic(vop.audioAssets[i])) {
            index = i;
            break;
          }
        }
        if (index != -1) {
          vop.audioAssets[index] = audioAsset;
          done = true;
        }
      }

      // Runs only when there was no array at all; an empty array falls through to the prepend step
      // instead.
      if (!done && vop.audioAssets == null) {
        vop.audioAssets = new EditorSdk2.AudioAsset[]{audioAsset};
        done = true;
      }

      // Prepends the asset to a copy one slot longer, e.g. with 0 existing assets the new array
      // has length 1 and arraycopy copies 0 elements after index 0.
      if (!done) {
        EditorSdk2.AudioAsset[] tmp = vop.audioAssets;
        EditorSdk2.AudioAsset[] audioAssetsTemp = new EditorSdk2.AudioAsset[tmp.length + 1];
        audioAssetsTemp[0] = audioAsset;

        System.arraycopy(tmp, 0, audioAssetsTemp, 1, audioAssetsTemp.length - 1);
        vop.audioAssets = audioAssetsTemp;
      }

    }
  }

  /**
   * 重置原声音量。
   */
  public static void updateRawVolume(EditorSdk2.VideoEditorProject project, float voiceVolume) {
    Log.w(TAG, "updateRawVolume voiceVolume="+voiceVolume);
    if (project != null) {
      boolean hasRaw = false;

      // Every raw-tagged asset gets the new volume, and hasRaw remembers whether any was found.
      if (project.audioAssets != null) {
        for (EditorSdk2.AudioAsset asset : project.audioAssets) {
          if (isRawMusic(asset)) {
            hasRaw = true;

            asset.volume = voiceVolume;
          }
        }
      }

      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null) {
        int n = trackAssets.length;
        for (int i = 0; i < n; i++) {
          double volume;
          // Track volume becomes 0 when a raw-tagged asset exists and voiceVolume otherwise; with
          // isRawMusic returning false, every track gets voiceVolume.
          if (hasRaw) {
            volume = 0f;
          } else {
            volume = voiceVolume;
          }
          trackAssets[i].volume = volume;
        }
      }
    }
  }

  public static void updateBgmVolume(EditorSdk2.VideoEditorProject project, float voiceVolume) {
    Log.w(TAG, "updateBgmVolume voiceVolume="+voiceVolume);
    // Sets the volume of every asset that counts as background music, which as written means every
    // asset in audioAssets.
    if (project != null && (project.audioAssets != null)) {
      for (EditorSdk2.AudioAsset asset : project.audioAssets) {
        if (isBgMusic(asset)) {
          asset.volume = voiceVolume;
        }
      }
    }
  }

  public static void updateTrackAssetSpeed(EditorSdk2.VideoEditorProject project, double assetSpeed) {
        // Writes the same speed to every track; an empty track array is left unchanged.
        if (!CollectionUtils.isEmpty(project.trackAssets)) {
            int trackAssetSize = project.trackAssets.length;
            for (int i = 0; i < trackAssetSize; i++) {
                project.trackAssets[i].assetSpeed = assetSpeed;
            }
        }
    }


  /**
   * Loads the user-defined effect fractions from preferences or uses defaults, then writes them to
   * every track through the setters below.
   */
  public static void resetAudioUserDefineParams(EditorSdk2.VideoEditorProject project, boolean usePref) {
    SoundUserDefineDataModel model = null;
    // A JSON syntax error is only printed, leaving model null so the fresh-model branch below
    // takes over.
    if (usePref) {
      try {
        String json = PreferenceHelper.getString(HisenseApplication.getInstance(), PREF_AUDIO_USER_DEFINE_DATA, "");
        model = GsonHolder.GSON.fromJson(json, SoundUserDefineDataModel.class);
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
      }
    }

    if (model == null) {
      model = new SoundUserDefineDataModel();
    }

    // A negative mLimit marks the model as unset, so all fields are filled with preset fractions;
    // e.g. 75.46f / 100 = 0.7546 becomes 75.46 in compressorThreshold once volumeLimit multiplies
    // by 100.
    if (model.mLimit < 0){
      model.mLimit = 75.46f / 100;

      model.mGain = 41.6f / 100;

      model.mMixSize = 50.0f / 100;

      model.mMixSpace = 29.29f / 100;

      model.mMixSound = 50.0f / 100;

      model.mRefelectionSize = 50.0f / 100;

      model.mMinDelay = 20f / 100;

      model.mMaxDelay = 20f / 100;

      model.mDryLevel = 97.50f / 100;

      // Fills ten equalizer bands, so mEqualizerGain must hold at least ten entries.
      for (int i = 0; i < 10; i++) {
        model.mEqualizerGain[i] = 80.0f / 100;
      }
    }

    // Each setter calls initAudioFilterParam first, so tracks without filter parameters get them
    // before the first value is written.
    volumeLimit(project, model.mLimit);
    volumeGain(project, model.mGain);
    mixSize(project, model.mMixSize);
    mixSpace(project, model.mMixSpace);
    mixSound(project, model.mMixSound);
    refelectionSize(project, model.mRefelectionSize);
    minDelay(project, model.mMinDelay);
    maxDelay(project, model.mMaxDelay);
    dryLevel(project, model.mDryLevel);

    // Bands 0 to 9 are written one by one; equalizerGain skips any band beyond the track's
    // equalizerGain array.
    for (int i = 0; i < 10; i++) {
      equalizerGain(project, i, model.mEqualizerGain[i]);
    }
  }

  /**
   * Saves only track 0's user-defined values, divided by 100 back to fractions, so
   * resetAudioUserDefineParams can restore them; e.g. compressorThreshold 75.46 is stored as
   * 0.7546.
   */
  public static void saveAudioUserDefineParamsToPref(EditorSdk2.VideoEditorProject project) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        if (trackAssets[0].audioFilterParam != null) {
          EditorSdk2.AudioEffectParam p = trackAssets[0].audioFilterParam.userDefineAudioEffectParam;
          if (p != null) {
            SoundUserDefineDataModel model = new SoundUserDefineDataModel();
            // Each model field pairs with the same AudioEffectParam field that its setter writes,
            // e.g. mMixSize with taillevel and mMaxDelay with reverbTime.
            model.mLimit = p.compressorThreshold/100;

            model.mGain = p.compressorGain/100;

            model.mMixSize = p.taillevel/100;

            model.mMixSpace = p.reverbSpace/100;

            model.mMixSound = p.reverbDamping/100;

            model.mRefelectionSize = p.earlylevel/100;

            model.mMinDelay = p.predelay/100;

            model.mMaxDelay = p.reverbTime/100;

            model.mDryLevel = p.drylevel/100;

            for (int i = 0; i < 10; i++) {
              model.mEqualizerGain[i] = p.equalizerGain[i]/100;
            }

            PreferenceHelper.putString(HisenseApplication.getInstance(), PREF_AUDIO_USER_DEFINE_DATA, model.toJson());
          }
        }
      }
    }
  }
    /**
     * Gives every track that has no audio filter parameter a new one, along with an empty
     * user-defined effect param whose equalizer gains come from zeroGains.
     */
    public static void initAudioFilterParam(EditorSdk2.VideoEditorProject project) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        // Because index 0 is handled first, a track 0 that lacked parameters gets them here, and
        // later tracks then copy its effect type and denoise flag.
        for (int i = 0; i < trackAssets.length; i++) {
          if (trackAssets[i].audioFilterParam == null) {
            int audioType = 17;
            boolean denoise = false;
            // Falls back to type 17 with denoise off only when track 0 has no filter parameter.
            if (trackAssets[0].audioFilterParam != null) {
              audioType = trackAssets[0].audioFilterParam.audioEffectType;
              denoise = trackAssets[0].audioFilterParam.enableDenoise;
            }

            // The first argument is the audio changer type, which is always 17 here; only the
            // effect type and denoise flag come from track 0.
            trackAssets[i].audioFilterParam = EditorSdk2Utils.createAudioFilterParam(17, audioType, denoise);
            // Tracks that already had a filter parameter keep their user-defined values untouched.
            trackAssets[i].audioFilterParam.userDefineAudioEffectParam = new EditorSdk2.AudioEffectParam();
            trackAssets[i].audioFilterParam.userDefineAudioEffectParam.equalizerGain = AudioEffectApplier.INSTANCE.zeroGains();
          }
        }
      }
    }
  }
  //重置audiochanger、audio_effect、denoise等
  public static void resetAudioFilterParam(EditorSdk2.VideoEditorProject project) {
    Log.w(TAG, "resetAudioFilterParam");
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      // Writes default user-defined values (the preference is ignored) before the filters are
      // rebuilt; the calls inside also create any missing filter parameters.
      resetAudioUserDefineParams(project, false);
      if (trackAssets != null && trackAssets.length > 0) {
        for (int i = 0; i < project.trackAssets.length; i++) {
          EditorSdk2.AudioFilterParam afp = project.trackAssets[i].audioFilterParam;
          EditorSdk2.AudioFilterParam afp2 = EditorSdk2Utils
              .createAudioFilterParam(17,
                  17, false);
          // The rebuilt filter keeps the old user-defined param object, so the defaults just
          // written survive the reset.
          if (afp != null) {
            afp2.userDefineAudioEffectParam = afp.userDefineAudioEffectParam;
          }
          trackAssets[i].audioFilterParam = afp2;
        }
      }
    }
  }

  /**
   * Replaces every track's filter with one built from the given changer type, effect type and
   * denoise flag, keeping each track's user-defined effect values.
   */
  public static void createAudioFilterParam(EditorSdk2.VideoEditorProject project,
      int audioChangerType, int audioEffectType,boolean denoise) {
    Log.w(TAG, "createAudioFilterParam audioChangerType="+audioChangerType+" audio_effect="+audioEffectType+" denoise="+denoise);
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        for (int i = 0; i < project.trackAssets.length; i++) {
          EditorSdk2.AudioFilterParam afp1 = project.trackAssets[i].audioFilterParam;
          EditorSdk2.AudioFilterParam afp2 = EditorSdk2Utils
              .createAudioFilterParam(audioChangerType, audioEffectType, denoise);
          if (afp1 != null) {
            afp2.userDefineAudioEffectParam = afp1.userDefineAudioEffectParam;
          }
          trackAssets[i].audioFilterParam = afp2;
        }
      }
    }
  }

  /**
   * 设置音色，音色范围在-6到6
   */
  public static void updateTimbre(EditorSdk2.VideoEditorProject project, float timbre) {
    if (project != null) {
      // Clamps the input to -1 to 1, then scales and rounds; e.g. 0.42 gives round(2.52) = 3, and
      // -2 clamps to -1 and gives -6.
      double clamped = Math.min(1.0, Math.max(-1.0, timbre));
      int timbre_int = (int) Math.round(clamped * 6);

      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        // Creates any missing filter parameters so every track receives the timbre.
        initAudioFilterParam(project);

        for (int i = 0; i < trackAssets.length; i++) {
          EditorSdk2.AudioFilterParam afp1 = trackAssets[i].audioFilterParam;
          if (afp1 != null) {
            afp1.timbre = timbre_int;
          }
        }
      }
    }
  }

  /**
   * Like each setter below, this takes a fraction, stores it times 100 on every track, and
   * switches the track's effect type to 17.
   */
  public static void volumeLimit(EditorSdk2.VideoEditorProject project, float limit) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (int i = 0; i < trackAssets.length; i++) {
          EditorSdk2.AudioFilterParam afp = trackAssets[i].audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            if (afp.userDefineAudioEffectParam != null) {
              // A filter without a user-defined param still gets its effect type set, but stores
              // no value.
              afp.userDefineAudioEffectParam.compressorThreshold = limit * 100;
            }
          }
        }
      }
    }
  }

  /**
   * Reads track 0 only, so the result matches other tracks only while the setters keep them in
   * step; returns 0 when no param exists.
   */
  public static float getVolumeLimit(EditorSdk2.VideoEditorProject project) {
    float volumeLimit = 0f;
    EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
    if (p != null) {
      volumeLimit = p.compressorThreshold / 100;
    }
    return volumeLimit;
  }

  public static void volumeGain(EditorSdk2.VideoEditorProject project, float gain) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (int i = 0; i < trackAssets.length; i++) {
          EditorSdk2.AudioFilterParam afp = trackAssets[i].audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            if (afp.userDefineAudioEffectParam != null) {
              afp.userDefineAudioEffectParam.compressorGain = gain * 100;
            }
          }
        }
      }
    }
  }

  public static float getVolumeGain(EditorSdk2.VideoEditorProject project) {
    float gain = 0f;
    EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
    if (p != null) {
      gain = p.compressorGain / 100;
    }
    return gain;
  }

  public static void mixSize(EditorSdk2.VideoEditorProject project, float tailLevel) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (int i = 0; i < trackAssets.length; i++) {
          EditorSdk2.AudioFilterParam afp = trackAssets[i].audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            if (afp.userDefineAudioEffectParam != null) {
              afp.userDefineAudioEffectParam.taillevel = tailLevel * 100;
            }
          }
        }
      }
    }
  }

  public static float getMixSize(EditorSdk2.VideoEditorProject project) {
    float taillevel = 0f;
    EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
    if (p != null) {
      taillevel = p.taillevel / 100;
    }
    return taillevel;
  }

  public static void mixSpace(EditorSdk2.VideoEditorProject project, float space) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (int i = 0; i < trackAssets.length; i++) {
          EditorSdk2.AudioFilterParam afp = trackAssets[i].audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            if (afp.userDefineAudioEffectParam != null) {
              afp.userDefineAudioEffectParam.reverbSpace = space * 100;
            }
          }
        }
      }
    }
  }

  public static float getMixSpace(EditorSdk2.VideoEditorProject project) {
    float reverbSpace = 0f;
    EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
    if (p != null) {
      reverbSpace = p.reverbSpace / 100;
    }
    return reverbSpace;
  }

  public static void mixSound(EditorSdk2.VideoEditorProject project, float sound) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (EditorSdk2.TrackAsset trackAsset : trackAssets) {
          EditorSdk2.AudioFilterParam afp = trackAsset.audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            if (afp.userDefineAudioEffectParam != null) {
              afp.userDefineAudioEffectParam.reverbDamping = sound * 100;
            }
          }
        }
      }
    }
  }

  public static float getMixSound(EditorSdk2.VideoEditorProject project) {
    float reverbDamping = 0f;
    EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
    if (p != null) {
      reverbDamping = p.reverbDamping / 100;
    }
    return reverbDamping;
  }

  public static void refelectionSize(EditorSdk2.VideoEditorProject project, float earlylevel) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (EditorSdk2.TrackAsset trackAsset : trackAssets) {
          EditorSdk2.AudioFilterParam afp = trackAsset.audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            if (afp.userDefineAudioEffectParam != null) {
              afp.userDefineAudioEffectParam.earlylevel = earlylevel * 100;
            }
          }
        }
      }
    }
  }

  public static float getRefelectionSize(EditorSdk2.VideoEditorProject project) {
    float earlylevel = 0f;
    EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
    if (p != null) {
      earlylevel = p.earlylevel / 100;
    }
    return earlylevel;
  }

  public static void minDelay(EditorSdk2.VideoEditorProject project, float minDelay) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (EditorSdk2.TrackAsset trackAsset : trackAssets) {
          EditorSdk2.AudioFilterParam afp = trackAsset.audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            if (afp.userDefineAudioEffectParam != null) {
              afp.userDefineAudioEffectParam.predelay = minDelay * 100;
            }
          }
        }
      }
    }
  }

  /**
   * Unlike the other getters this checks the project for null itself, though
   * getUserDefineAudioEffectParm already returns null for a null project.
   */
  public static float getMinDelay(EditorSdk2.VideoEditorProject project) {
    float predelay = 0f;
    if (project != null) {
      EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
      if (p != null) {
        predelay = p.predelay / 100;
      }
    }
    return predelay;
  }

  public static void maxDelay(EditorSdk2.VideoEditorProject project, float maxDelay) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (EditorSdk2.TrackAsset trackAsset : trackAssets) {
          EditorSdk2.AudioFilterParam afp = trackAsset.audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            if (afp.userDefineAudioEffectParam != null) {
              afp.userDefineAudioEffectParam.reverbTime = maxDelay * 100;
            }
          }
        }
      }
    }
  }

  public static float getMaxDelay(EditorSdk2.VideoEditorProject project) {
    float reverbTime = 0f;
    EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
    if (p != null) {
      reverbTime = p.reverbTime / 100;
    }
    return reverbTime;
  }

  public static void dryLevel(EditorSdk2.VideoEditorProject project, float drylevel) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (EditorSdk2.TrackAsset trackAsset : trackAssets) {
          EditorSdk2.AudioFilterParam afp = trackAsset.audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            if (afp.userDefineAudioEffectParam != null) {
              afp.userDefineAudioEffectParam.drylevel = drylevel * 100;
            }
          }
        }
      }
    }
  }

  public static float getDryLevel(EditorSdk2.VideoEditorProject project) {
    float drylevel = 0f;
    EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
    if (p != null) {
      drylevel = p.drylevel / 100;
    }
    return drylevel;
  }

  /***
   * band （0-9）
   */
  public static void equalizerGain(EditorSdk2.VideoEditorProject project, int band, float gain) {
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        initAudioFilterParam(project);

        for (EditorSdk2.TrackAsset trackAsset : trackAssets) {
          EditorSdk2.AudioFilterParam afp = trackAsset.audioFilterParam;
          if (afp != null) {
            afp.audioEffectType = 17;
            // The equalizerGain array is read without a null check, so it has to be present, as
            // initAudioFilterParam provides for tracks it creates.
            if (afp.userDefineAudioEffectParam != null && afp.userDefineAudioEffectParam.equalizerGain.length > band) {
              afp.userDefineAudioEffectParam.equalizerGain[band] = gain * 100;
            }
          }
        }
      }
    }
  }

  public static float getEqualizerGain(EditorSdk2.VideoEditorProject project, int band) {
    float eqGain = 0f;
    EditorSdk2.AudioEffectParam p = getUserDefineAudioEffectParm(project);
    // Returns 0 when track 0 has no param, no equalizer array, or fewer bands than requested.
    if (p != null && p.equalizerGain != null && p.equalizerGain.length > band) {
      eqGain = p.equalizerGain[band] / 100;
    }
    return eqGain;
  }

  /**
   * Shared lookup for every getter: track 0's user-defined param, or null when the project, its
   * tracks or track 0's filter parameter is missing.
   */
  public static EditorSdk2.AudioEffectParam getUserDefineAudioEffectParm(
      EditorSdk2.VideoEditorProject project) {
    EditorSdk2.AudioEffectParam p = null;

    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        if (trackAssets[0].audioFilterParam != null) {
          p = trackAssets[0].audioFilterParam.userDefineAudioEffectParam;
        }
      }
    }
    return p;
  }

  /**
   * Returns the first audio asset's volume, which is the slot setBgMusic replaces or prepends to;
   * 0 when there are no assets.
   */
  public static double getMusicVolume(EditorSdk2.VideoEditorProject project) {
    double volume = 0;
    if (project != null) {
      EditorSdk2.AudioAsset[] audioAssets = project.audioAssets;
      if (audioAssets != null && audioAssets.length > 0) {
        volume = audioAssets[0].volume;
      }
    }
    return volume;
  }

  /**
   * Returns track 0's volume as the project's sound volume, or 0 when there are no tracks.
   */
  public static double getSoundVolume(EditorSdk2.VideoEditorProject project) {
    double volume = 0;
    if (project != null) {
      EditorSdk2.TrackAsset[] trackAssets = project.trackAssets;
      if (trackAssets != null && trackAssets.length > 0) {
        volume = trackAssets[0].volume;
      }
    }
    return volume;
  }
}
