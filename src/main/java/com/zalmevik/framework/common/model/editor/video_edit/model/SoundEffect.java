/*
 * Defines the catalogue of voice effects as enum constants whose mutable fields (id, display name,
 * icon, JSON-derived parameters) are filled once by the static initializer. The initializer picks
 * one of two standard sets depending on AccountHolder.isSupported, then sets up the mastering, AI
 * chorus, automix and barrage entries and builds the static arrays that the lookup methods scan.
 * Nested types hold those parameters: EffectParam is parsed from asset JSON, ProgressParam and
 * FloatScoreRangeData map a 0..1 slider onto a value range, and Progress remembers slider
 * positions per effect id. syncParams copies a constant's EffectParam into an editor SDK
 * AudioEffectParam and then hands off to AudioEffectApplier with the caller's Progress.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.R;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcel;

import app.account.AccountHolder;
import app.asset.AssetLoader;
import app.audio3.AudioEffectApplier;
import app.util6.JsonUtils;

public enum SoundEffect {

  NATURE,
  BATHROOM,
  KTV,
  FAIRYISM,
  RECORD,
  LIVEHOUSE,
  FACE,
  ORIGIN,
  BAR,
  STAIRS,
  WHISPER,
  BEDROOM,
  VOICEMESSAGE,

  // 弹幕音效
  BARRAGE_DEFAULT,
  XIAOHUANGREN,
  YOUNGBOYGIRL,
  BARRAGE_KTV,

  BARRAGE_BATHROOM,
  BARRAGE_LIVEHOUSE,
  BARRAGE_NATURE,

  // 智能音效
  AUDIO_MIX_1_1,
  AUDIO_MIX_1_2,
  AUDIO_MIX_2_1,
  AUDIO_MIX_2_2,
  AUDIO_MIX_3_1,
  AUDIO_MIX_3_2,
  AUDIO_MIX_4_1,
  AUDIO_MIX_4_2,
  AUDIO_MIX,

  MASTERING_BASS, // 醇厚低音
  MASTERING_CD,   //CD母带
  MASTERING_NON, // 无
  MASTERING_WIDER, // 宽广声场
  MASTERING_EXT, // 老电视效果
  MASTERING_VOCAL_FOCUS, // 人声聚焦
  MASTERING_SPACE,
  // AI和声音效
  AI_CHORUS_EFFECT,

  ;

  public static final String PATH_AI_CHORUS_EFFECT = "audio_effect/ai_chorus_effect/";

  /**
   * The instance fields below are mutable state on singleton constants. The static initializer
   * sets them, and any later write is seen by every user of that constant.
   */
  public String displayName = "";
  /**
   * The key matched by findById, exist, findAudioMixById and the mastering finders. Constants not
   * assigned here keep 0; in the AccountHolder.isSupported false branch, for example, BAR, STAIRS,
   * WHISPER, BEDROOM and VOICEMESSAGE get no id and are absent from mSoundEffectList.
   */
  public int id;
  public int iconResId;
  /**
   * Stays -1 unless set. Here only the mastering entries other than MASTERING_NON receive a value.
   */
  public int iconTagResId = -1;
  /**
   * Read by syncParams. The setup here leaves it null for AUDIO_MIX and the AUDIO_MIX_* entries,
   * which get only baseEffectParam.
   */
  public EffectParam effectParam;
  // 智能音效的基础参数
  public EffectParam baseEffectParam;
  public boolean canUse = true;
  /**
   * Set to true here only for MASTERING_WIDER, MASTERING_BASS and MASTERING_SPACE.
   */
  public boolean hasHeadPhones = false;
  // vip专享音效
  public boolean isVipUse = false;
  // 限时免费
  public boolean isLimitFree = false;
  // 推荐等级
  public int recommended;
  public List<SoundEffect.AudioMixTag> mEffectTag;
  /**
   * Filled by the static initializer. Each lookup scans exactly one of these arrays, so a constant
   * left out of an array cannot be found through that lookup.
   */
  public static SoundEffect[] mSoundEffectList;
  public static SoundEffect[] mSoundBarrageEffectList;
  public static SoundEffect[] mSoundAutoMixEffectList;
  public static SoundEffect[] mSoundMasteringEffectList;

  /**
   * Copies this constant's effectParam settings onto param, then lets AudioEffectApplier apply the
   * equalizer and the user's progress on top. It returns before touching param when effectParam is
   * null, as it is for AUDIO_MIX in the setup here. The EqualizerGainEffect lookup by maxProgress
   * runs before that check. progress may be null.
   */
  public void syncParams(EditorSdk2.AudioEffectParam param, int maxProgress, int defaultProgress, @Nullable Progress progress) {
    EqualizerGainEffect equalizerGainEffect = EqualizerGainEffect.findById(maxProgress);

    if (effectParam == null) {
      return;
    }

    param.setPredelay(effectParam.predelay);
    param.setReverbDamping(effectParam.reverbDamping);

    param.setDrylevel(effectParam.drylevel);
    param.setTaillevel(effectParam.taillevel);
    param.setEnableReverb(effectParam.enableReverb);
    param.setEnableDeesser(effectParam.enableDeesser);
    param.setCompressorKneewidth(effectParam.compressorKneewidth);
    param.setEnableEcho(effectParam.enableEcho);

    // The SDK setters take boxed arrays, so the float[] and int[] parsed from JSON pass through
    // boxFloats and boxInts.
    param.setEnsembleRatio(AudioEffectApplier.INSTANCE.boxFloats(effectParam.ensembleRatio));
    param.setEnsembleWidth(AudioEffectApplier.INSTANCE.boxFloats(effectParam.ensembleWidth));

    param.setCompressorReleaseMs(effectParam.compressorReleaseMs);
    param.setEnsembleLfofreq(AudioEffectApplier.INSTANCE.boxInts(effectParam.ensembleLfofreq));
    param.setSaturationDriveLevel(effectParam.saturationDriveLevel);
    param.setEchofeedbackdecay(effectParam.echofeedbackdecay);
    param.setEnableAutoMix(effectParam.enableAutoMix);
    param.setMaintrackGain(effectParam.maintrackGain);
    param.setEnableEnsemble(effectParam.enableEnsemble);
    param.setDeesserRatio(effectParam.deesserRatio);
    param.setEchoPingpong(effectParam.echoPingpong);
    param.setCompressorAttackMs(effectParam.compressorAttackMs);
    param.setEchobpm(effectParam.echobpm);
    // The send-track equalizer gains come from zeroGains, not from
    // effectParam.equalizersendtrackGain.
    param.setEqualizersendtrackGain(AudioEffectApplier.INSTANCE.zeroGains());
    param.setDeesserThreshold(effectParam.deesserThreshold);
    param.setEchoWetGain(effectParam.echoWetGain);
    param.setEnableSaturation(effectParam.enableSaturation);
    param.setReverbInputbandwidth(effectParam.reverbInputbandwidth);
    param.setEnsembleDelaytime(AudioEffectApplier.INSTANCE.boxFloats(effectParam.ensembleDelaytime));
    param.setEchoBeatsPerMeasure(effectParam.echoBeatsPerMeasure);
    param.setEchowetdecay(effectParam.echowetdecay);
    param.setSaturationEqualizerHcGain(AudioEffectApplier.INSTANCE.boxFloats(effectParam.saturationEqualizerHcGain));
    param.setSaturationEqualizerLhcGain(AudioEffectApplier.INSTANCE.boxFloats(effectParam.saturationEqualizerLhcGain));
    // The equalizer is applied first with null in place of progress, and then the effect with the
    // caller's progress. Both calls get defaultProgress and the EqualizerGainEffect found above.
    AudioEffectApplier.INSTANCE.applyEqualizer(param, this, equalizerGainEffect, defaultProgress, null);
    AudioEffectApplier.INSTANCE.applyEffect(param, this, equalizerGainEffect, defaultProgress, progress);
  }

  static {
    // Runs once, when the enum class is initialized and after every constant exists.
    // PATH_EFFECT_NEW and PATH_EFFECT_OLD are declared further down, but they are compile-time
    // constant strings and are inlined here; making either one non-constant would make these
    // branches read null. Both branches call initAudioMixEffect and fill mSoundEffectList, so the
    // lookups work in either mode.
    if (AccountHolder.isSupported()) {
      initNewSoundEffect();
    } else {
      initOldSoundEffect();
    }
    initMasteringEffect();

    // AI_CHORUS_EFFECT gets an id and parameters but is placed in none of the arrays, so findById
    // and exist do not find id 199.
    AI_CHORUS_EFFECT.id = 199;
    AI_CHORUS_EFFECT.effectParam = initFromFile(PATH_AI_CHORUS_EFFECT, "AiChorusEffect.json");

    // AUDIO_MIX gets no effectParam, so syncParams on it returns at once. Its id 10000 sits at
    // index 0 of mSoundEffectList in both modes.
    AUDIO_MIX.id = 10000;
    AUDIO_MIX.displayName = "智能音效";
    AUDIO_MIX.iconResId = R.drawable.ic_audio_mix_use_label;

    // 弹幕音效的初始化
    BARRAGE_DEFAULT.id = 100;
    BARRAGE_DEFAULT.displayName = "原声";
    BARRAGE_DEFAULT.iconResId = R.drawable.ic_barrage_effect_normal;
    BARRAGE_DEFAULT.effectParam = initFromBarrageFile("ReverbStudio.json");

    XIAOHUANGREN.id = 101;
    XIAOHUANGREN.displayName = "小黄人";
    XIAOHUANGREN.iconResId = R.drawable.ic_barrage_effect_xhr;
    XIAOHUANGREN.effectParam = initFromBarrageFile("ReverbXiaoHuangRen.json");

    YOUNGBOYGIRL.id = 102;
    YOUNGBOYGIRL.displayName = "变萌";
    YOUNGBOYGIRL.iconResId = R.drawable.ic_barrage_effect_bm;
    YOUNGBOYGIRL.effectParam = initFromBarrageFile("ReverbYoungBoyAndGirl.json");

    BARRAGE_KTV.id = 103;
    BARRAGE_KTV.displayName = "KTV";
    BARRAGE_KTV.iconResId = R.drawable.ic_barrage_effect_ktv;
    BARRAGE_KTV.effectParam = initFromBarrageFile("ReverbKTV.json");

    BARRAGE_BATHROOM.id = 104;
    BARRAGE_BATHROOM.displayName = "浴室歌神";
    BARRAGE_BATHROOM.iconResId = R.drawable.ic_barrage_effect_ys;
    BARRAGE_BATHROOM.effectParam = initFromBarrageFile("ReverbBathroom.json");

    BARRAGE_LIVEHOUSE.id = 105;
    BARRAGE_LIVEHOUSE.displayName = "扩音器";
    BARRAGE_LIVEHOUSE.iconResId = R.drawable.ic_barrage_effect_kyq;
    BARRAGE_LIVEHOUSE.effectParam = initFromBarrageFile("ReverbLivehouse.json");

    BARRAGE_NATURE.id = 106;
    BARRAGE_NATURE.displayName = "自然";
    BARRAGE_NATURE.iconResId = R.drawable.ic_barrage_effect_zr;
    BARRAGE_NATURE.effectParam = initFromBarrageFile("ReverbNature.json");

    // This order, led by BARRAGE_DEFAULT, is what getSoundBarrageEffectList returns, and it
    // differs from the id order.
    mSoundBarrageEffectList = new SoundEffect[]{
        BARRAGE_DEFAULT,
        BARRAGE_NATURE,
        BARRAGE_BATHROOM,
        BARRAGE_KTV,
        BARRAGE_LIVEHOUSE,
        XIAOHUANGREN,
        YOUNGBOYGIRL
    };
  }



  /**
   * The set used when AccountHolder.isSupported is false: ids 1 to 8 read from PATH_EFFECT_OLD,
   * with some asset names and labels that differ from the other set. In the nine-entry array built
   * at the end, index 2 is RECORD, so that is what getDefault returns and findById falls back to
   * in this mode.
   */
  public static void initOldSoundEffect() {
    NATURE.id = 1;
    NATURE.displayName = "自然";
    NATURE.iconResId = R.drawable.effect_nature;
    NATURE.effectParam = initFromFile(PATH_EFFECT_OLD, "ReverbNature.json");

    BATHROOM.id = 2;
    BATHROOM.displayName = "浴室歌神";
    BATHROOM.iconResId = R.drawable.effect_bathroom;
    BATHROOM.effectParam = initFromFile(PATH_EFFECT_OLD, "ReverbBathroom.json");

    KTV.id = 3;
    KTV.displayName = "KTV";
    KTV.iconResId = R.drawable.effect_ktv;
    KTV.effectParam = initFromFile(PATH_EFFECT_OLD, "ReverbKTV.json");

    LIVEHOUSE.id = 4;
    LIVEHOUSE.displayName = "扩音器";
    LIVEHOUSE.iconResId = R.drawable.effect_livehouse;
    LIVEHOUSE.effectParam = initFromFile(PATH_EFFECT_OLD, "ReverbLivehouse.json");

    RECORD.id = 5;
    RECORD.displayName = "录音棚";
    RECORD.iconResId = R.drawable.effect_record;
    RECORD.effectParam = initFromFile(PATH_EFFECT_OLD, "ReverbStudio.json");

    FAIRYISM.id = 6;
    FAIRYISM.displayName = "仙气";
    FAIRYISM.iconResId = R.drawable.effect_fairyism;
    FAIRYISM.effectParam = initFromFile(PATH_EFFECT_OLD, "ReverbGoddess.json");

    FACE.id = 7;
    FACE.displayName = "多人";
    FACE.iconResId = R.drawable.effect_face;
    FACE.effectParam = initFromFile(PATH_EFFECT_OLD, "ReverbParlor.json");

    ORIGIN.id = 8;
    ORIGIN.displayName = "原声";
    ORIGIN.iconResId = R.drawable.effect_origin;
    ORIGIN.effectParam = initFromFile(PATH_EFFECT_OLD, "ReverbOrigin.json");

    initAudioMixEffect();
    mSoundEffectList = new SoundEffect[]{
        SoundEffect.AUDIO_MIX,
        SoundEffect.NATURE,
        SoundEffect.RECORD,
        SoundEffect.BATHROOM,
        SoundEffect.FAIRYISM,
        SoundEffect.KTV,
        SoundEffect.FACE,
        SoundEffect.LIVEHOUSE,
        SoundEffect.ORIGIN
    };
  }

  // mSoundEffectList的初始化
  public static void initNewSoundEffect() {
    // Ids 1 to 13 read from PATH_EFFECT_NEW. Several constants shared with the other set get other
    // labels or assets here; LIVEHOUSE, for example, reads ReverbMegaphone.json. In the array
    // built below index 2 is NATURE, so getDefault returns NATURE in this mode.
    NATURE.id = 1;
    NATURE.displayName = "自然";
    NATURE.iconResId = R.drawable.effect_nature;
    NATURE.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbNatural.json");

    BATHROOM.id = 2;
    BATHROOM.displayName = "浴室歌神";
    BATHROOM.iconResId = R.drawable.effect_bathroom;
    BATHROOM.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbBathroom.json");

    KTV.id = 3;
    KTV.displayName = "麦霸";
    KTV.iconResId = R.drawable.effect_ktv;
    KTV.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbKTV.json");

    LIVEHOUSE.id = 4;
    LIVEHOUSE.displayName = "扩音器";
    LIVEHOUSE.iconResId = R.drawable.effect_livehouse;
    LIVEHOUSE.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbMegaphone.json");

    RECORD.id = 5;
    RECORD.displayName = "录音棚";
    RECORD.iconResId = R.drawable.effect_record;
    RECORD.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbStudio.json");

    FAIRYISM.id = 6;
    FAIRYISM.displayName = "空灵古风";
    FAIRYISM.iconResId = R.drawable.effect_fairyism;
    FAIRYISM.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbGoddess.json");

    FACE.id = 7;
    FACE.displayName = "左右双声";
    FACE.iconResId = R.drawable.effect_face_new;
    FACE.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbParlor.json");

    ORIGIN.id = 8;
    ORIGIN.displayName = "原声";
    ORIGIN.iconResId = R.drawable.effect_origin;
    ORIGIN.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbOrigin.json");

    BAR.id = 9;
    BAR.displayName = "酒馆驻唱";
    BAR.iconResId = R.drawable.effect_bar;
    BAR.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbBar.json");

    STAIRS.id = 10;
    STAIRS.displayName = "楼道";
    STAIRS.iconResId = R.drawable.effect_stairs;
    STAIRS.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbStairway.json");

    WHISPER.id = 11;
    WHISPER.displayName = "在耳边";
    WHISPER.iconResId = R.drawable.effect_whisper;
    WHISPER.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbWhisper.json");

    BEDROOM.id = 12;
    BEDROOM.displayName = "小卧室";
    BEDROOM.iconResId = R.drawable.effect_bedroom;
    BEDROOM.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbBedroom.json");

    VOICEMESSAGE.id = 13;
    VOICEMESSAGE.displayName = "语音对话";
    VOICEMESSAGE.iconResId = R.drawable.effect_voicemessage;
    VOICEMESSAGE.effectParam = initFromFile(PATH_EFFECT_NEW, "ReverbVoicemessage.json");


    initAudioMixEffect();
    mSoundEffectList = new SoundEffect[]{
        SoundEffect.AUDIO_MIX,
        SoundEffect.KTV,
        SoundEffect.NATURE,
        SoundEffect.BATHROOM,
        SoundEffect.RECORD,
        SoundEffect.STAIRS,
        SoundEffect.WHISPER,
        SoundEffect.ORIGIN,
        SoundEffect.BEDROOM,
        SoundEffect.FAIRYISM,
        SoundEffect.FACE,
        SoundEffect.VOICEMESSAGE,
        SoundEffect.LIVEHOUSE,
        SoundEffect.BAR,
    };
  }

  /**
   * Mastering entries use ids 100001 to 100007 and can be reached only through
   * mSoundMasteringEffectList and the mastering finders.
   */
  public static void initMasteringEffect() {
    MASTERING_NON.id = 100001;
    MASTERING_NON.displayName = "无";
    MASTERING_NON.iconResId = R.drawable.effect_origin;
    MASTERING_NON.effectParam = initMasteringEffectFromFile(
        "post-process-non-effect.json");

    MASTERING_CD.id = 100002;
    MASTERING_CD.displayName = "CD母带";
    MASTERING_CD.iconResId = R.drawable.ic_mastering_effect_cd;
    MASTERING_CD.iconTagResId = R.drawable.ic_mastering_effect_label_cd;
    MASTERING_CD.effectParam = initMasteringEffectFromFile(
        "post-process-cd-effect.json");

    MASTERING_WIDER.id = 100003;
    MASTERING_WIDER.displayName = "宽广声场";
    MASTERING_WIDER.hasHeadPhones = true;
    MASTERING_WIDER.iconResId = R.drawable.ic_mastering_effect_3d;
    MASTERING_WIDER.iconTagResId = R.drawable.ic_mastering_effect_label_3d;
    MASTERING_WIDER.effectParam = initMasteringEffectFromFile(
        "post-process-wider-effect.json");

    MASTERING_BASS.id = 100004;
    MASTERING_BASS.displayName = "醇厚低音";
    MASTERING_BASS.iconResId = R.drawable.ic_mastering_effect_bass;
    MASTERING_BASS.iconTagResId = R.drawable.ic_mastering_effect_label_bass;
    MASTERING_BASS.hasHeadPhones = true;
    MASTERING_BASS.effectParam = initMasteringEffectFromFile(
        "post-process-bass-effect.json");

    MASTERING_EXT.id = 100005;
    MASTERING_EXT.displayName = "老电视机";
    MASTERING_EXT.iconResId = R.drawable.ic_mastering_effect_tv;
    MASTERING_EXT.iconTagResId = R.drawable.ic_mastering_effect_label_tv;
    MASTERING_EXT.effectParam = initMasteringEffectFromFile(
        "post-process-ext1-effect.json");

    MASTERING_VOCAL_FOCUS.id = 100006;
    MASTERING_VOCAL_FOCUS.displayName = "人声聚焦";
    MASTERING_VOCAL_FOCUS.iconResId = R.drawable.ic_mastering_effect_vocal_focus;
    MASTERING_VOCAL_FOCUS.iconTagResId = R.drawable.ic_mastering_effect_label_vocal_focus;
    MASTERING_VOCAL_FOCUS.effectParam = initMasteringEffectFromFile(
        "post-process-vocal-focus-effect.json");

    MASTERING_SPACE.id = 100007;
    MASTERING_SPACE.displayName = "临场空间";
    MASTERING_SPACE.hasHeadPhones = true;
    MASTERING_SPACE.iconResId = R.drawable.ic_mastering_effect_space;
    MASTERING_SPACE.iconTagResId = R.drawable.ic_mastering_effect_label_space;
    MASTERING_SPACE.effectParam = initMasteringEffectFromFile(
        "post-process-space-effect.json");

    // findMasteringIndexById falls back to index 0, which is MASTERING_NON in this order.
    mSoundMasteringEffectList = new SoundEffect[]{
        MASTERING_NON,
        MASTERING_CD,
        MASTERING_WIDER,
        MASTERING_VOCAL_FOCUS,
        MASTERING_SPACE,
        MASTERING_BASS,
        MASTERING_EXT,
    };
  }

  // 智能音效的相关设置
  public static void initAudioMixEffect() {
    // Called from both standard init methods, so it runs once per class initialization in either
    // mode. It fills only baseEffectParam. Display names such as effect1-1 are the strings that
    // findAudioMixByDisplayName matches.
    AUDIO_MIX_1_1.id = 10001;
    AUDIO_MIX_1_1.displayName = "effect1-1";
    AUDIO_MIX_1_1.iconResId = R.drawable.bg_audio_mix_1_1;
    AUDIO_MIX_1_1.baseEffectParam = initAudioMixFromFile("effect_1-1.json");

    AUDIO_MIX_1_2.id = 10002;
    AUDIO_MIX_1_2.displayName = "effect1-2";
    AUDIO_MIX_1_2.iconResId = R.drawable.bg_audio_mix_1_2;
    AUDIO_MIX_1_2.baseEffectParam = initAudioMixFromFile("effect_1-2.json");

    AUDIO_MIX_2_1.id = 10003;
    AUDIO_MIX_2_1.displayName = "effect2-1";
    AUDIO_MIX_2_1.iconResId = R.drawable.bg_audio_mix_2_1;
    AUDIO_MIX_2_1.baseEffectParam = initAudioMixFromFile("effect_2-1.json");

    AUDIO_MIX_2_2.id = 10004;
    AUDIO_MIX_2_2.displayName = "effect2-2";
    AUDIO_MIX_2_2.iconResId = R.drawable.bg_audio_mix_2_2;
    AUDIO_MIX_2_2.baseEffectParam = initAudioMixFromFile("effect_2-2.json");

    AUDIO_MIX_3_1.id = 10005;
    AUDIO_MIX_3_1.displayName = "effect3-1";
    AUDIO_MIX_3_1.iconResId = R.drawable.bg_audio_mix_3_1;
    AUDIO_MIX_3_1.baseEffectParam = initAudioMixFromFile("effect_3-1.json");

    AUDIO_MIX_3_2.id = 10006;
    AUDIO_MIX_3_2.displayName = "effect3-2";
    AUDIO_MIX_3_2.iconResId = R.drawable.bg_audio_mix_3_2;
    AUDIO_MIX_3_2.baseEffectParam = initAudioMixFromFile("effect_3-2.json");

    AUDIO_MIX_4_1.id = 10007;
    AUDIO_MIX_4_1.displayName = "effect4-1";
    AUDIO_MIX_4_1.iconResId = R.drawable.bg_audio_mix_4_1;
    AUDIO_MIX_4_1.baseEffectParam = initAudioMixFromFile("effect_4-1.json");

    AUDIO_MIX_4_2.id = 10008;
    AUDIO_MIX_4_2.displayName = "effect4-2";
    AUDIO_MIX_4_2.iconResId = R.drawable.bg_audio_mix_4_2;
    AUDIO_MIX_4_2.baseEffectParam = initAudioMixFromFile("effect_4-2.json");

    mSoundAutoMixEffectList = new SoundEffect[]{
        SoundEffect.AUDIO_MIX_1_1,
        SoundEffect.AUDIO_MIX_1_2,
        SoundEffect.AUDIO_MIX_2_1,
        SoundEffect.AUDIO_MIX_2_2,
        SoundEffect.AUDIO_MIX_3_1,
        SoundEffect.AUDIO_MIX_3_2,
        SoundEffect.AUDIO_MIX_4_1,
        SoundEffect.AUDIO_MIX_4_2,
    };
  }

  /**
   * Reads the asset bytes, decodes them with the platform default charset (UTF-8 on Android) and
   * parses them into EffectParam through JsonUtils. The four loaders differ only in the folder
   * prefix.
   */
  public static EffectParam initAudioMixFromFile(String fileName) {
    return JsonUtils.getInstance()
        .fromJson(new String(AssetLoader.readAsset("automix/" + fileName)),
            EffectParam.class);
  }

  public static EffectParam initFromBarrageFile(String filename) {
    return JsonUtils.getInstance().fromJson(
        new String(AssetLoader.readAsset("audio_effect/barrage_effect/" + filename)),
        EffectParam.class);
  }

  /**
   * The path is joined by plain concatenation, so it must end with a slash, as PATH_EFFECT_NEW,
   * PATH_EFFECT_OLD and PATH_AI_CHORUS_EFFECT do.
   */
  public static EffectParam initFromFile(String path, String filename) {
    return JsonUtils.getInstance().fromJson(new String(AssetLoader.readAsset(path + filename)),
        EffectParam.class);
  }

  public static EffectParam initMasteringEffectFromFile(String filename) {
    return JsonUtils.getInstance().fromJson(
        new String(AssetLoader.readAsset("audio_effect_mastering/" + filename)),
        EffectParam.class);
  }

  /**
   * Searches the standard array first and then the automix array, and never returns null: an
   * unmatched id yields mSoundEffectList[2]. For example, barrage id 101 is in neither array, so
   * the result is NATURE with the new set or RECORD with the old one.
   */
  public static SoundEffect findById(int id) {
    SoundEffect[] list = mSoundEffectList;
    for (SoundEffect effect : list) {
      if (effect.id == id) {
        return effect;
      }
    }

    SoundEffect audioMixEffect = findAudioMixById(id);
    if (audioMixEffect != null) {
      return audioMixEffect;
    }

    return mSoundEffectList[2];
  }

  /**
   * Runs the same search as findById but has no fallback, so a caller can tell a real match from
   * the default.
   */
  public static boolean exist(int id) {
    SoundEffect[] list = mSoundEffectList;
    for (SoundEffect effect : list) {
      if (effect.id == id) {
        return true;
      }
    }
    return isAudioMixEffect(id);
  }

  public static boolean isAudioMixEffect(int id) {
    return findAudioMixById(id) != null;
  }

  /**
   * Returns index 2 of the array built by the active init method: NATURE with the new set, RECORD
   * with the old one.
   */
  public static SoundEffect getDefault() {
    return mSoundEffectList[2];
  }

  /**
   * Returns the shared array itself, so a caller that writes into it changes what every lookup
   * sees.
   */
  public static SoundEffect[] getSoundInfoList() {
    return mSoundEffectList;
  }

  public static SoundEffect[] getSoundBarrageEffectList() {
    return mSoundBarrageEffectList;
  }

  public static final String PATH_EFFECT_NEW = "audio_effect/sound_effect2/";
  public static final String PATH_EFFECT_OLD = "audio_effect/sound_effect/";

  /**
   * Returns null when nothing matches, unlike findById.
   */
  public static SoundEffect findAudioMixById(int id) {
    for (SoundEffect effect : mSoundAutoMixEffectList) {
      if (effect.id == id) {
        return effect;
      }
    }
    return null;
  }

  /**
   * TextUtils.equals accepts nulls, but every automix constant has a non-null displayName set
   * here, so a null argument matches none of them.
   */
  public static SoundEffect findAudioMixByDisplayName(String displayName) {
    for (SoundEffect effect : mSoundAutoMixEffectList) {
      if (TextUtils.equals(displayName, effect.displayName)) {
        return effect;
      }
    }
    return null;
  }

  public static SoundEffect[] getSoundMasteringEffectList() {
    return mSoundMasteringEffectList;
  }

  public static SoundEffect findMasteringById(int id) {
    for (SoundEffect effect : mSoundMasteringEffectList) {
      if (effect.id == id) {
        return effect;
      }
    }
    return null;
  }

  /**
   * An unknown id gives 0, the index of MASTERING_NON, rather than -1, so a miss looks the same as
   * a match on the first entry.
   */
  public static int findMasteringIndexById(int id) {
    for (int i = 0; i < mSoundMasteringEffectList.length; i++) {
      if (mSoundMasteringEffectList[i].id == id) {
        return i;
      }
    }
    return 0;
  }

  public static class AudioMixTag implements Serializable {
    public String label;
    public String labelDetail;
    public boolean upIcon;
  }

  public static class AudioChangeParam implements Serializable {

    public int semitone;
    public int timbre;
  }

  /**
   * A scored range whose data also serves as the midpoint of a slider mapping. minDataValue and
   * maxDataValue are -1 unless they are set.
   */
  public static class FloatScoreRangeData extends ScoreRangeData<Float> implements ProgressValueProvider {
    // 数据最小范围值
    public float minDataValue = -1;
    // 数据最大范围值
    public float maxDataValue = -1;

    /**
     * Maps a slider position onto three anchors: 0 gives minDataValue, 0.5 gives data and 1 gives
     * maxDataValue, with straight lines between them. For example, with min 0, data 0.4 and max 1,
     * progress 0.75 gives 0.4 + 0.6 × 0.5 = 0.7, and progress 0.25 gives 0 + 0.4 × 0.5 = 0.2.
     * Input outside 0..1 is not clamped and extrapolates linearly. data is unboxed here, so it
     * must not be null.
     */
    @Override
    public Float getProgressValue(float progress) {
      if (progress >= 0.5F) {
        float scale = (progress - 0.5F) / 0.5F; // 范围在 0 到 1 之间
        return data + (maxDataValue - data) * scale;
      } else {
        float scale = progress / 0.5F; // 范围在 0 到 1 之间
        return minDataValue + (data - minDataValue) * scale;
      }
    }

    @Override
    public Float getProgressArrayValue(int progressIdx, float progressStart) {
      // Returns 0 for every input, since this type holds no per-index arrays.
      return 0F;
    }
  }

  public static class ScoreRangeData<T> implements Serializable {

    public int minScore;
    public int maxScore;
    public T data;

    /**
     * Both ends are inclusive. With minScore 60 and maxScore 80, scores 60 and 80 return data and
     * 81 returns null. If minScore is greater than maxScore, no score matches.
     */
    @Nullable
    public T match(int score) {
      if (score >= minScore && score <= maxScore) {
        return data;
      }
      return null;
    }
  }

  public static class ProgressParam implements Serializable, ProgressValueProvider {

    public String desc;
    public float progress;
    public String type;
    public int isMainParam;
    public float minValue;
    public float maxValue;
    public float defautValue;
    public float[] minValueArray;
    public float[] maxValueArray;
    public float[] defaultValueArray;

    /**
     * Uses the same three-point mapping with minValue, defautValue and maxValue, driven by the
     * argument rather than by the field of the same name. For example, with min 0, default 2 and
     * max 10, progress 0.6 gives scale 0.2 and 2 + 8 × 0.2 = 3.6.
     */
    @Override
    public Float getProgressValue(float progress) {
      //移位+插值
      if (progress >= 0.5F) {
        float scale = (progress - 0.5F) / 0.5F; // 范围在 0 到 1 之间
        return defautValue + (maxValue - defautValue) * scale;
      } else {
        float scale = progress / 0.5F; // 范围在 0 到 1 之间
        return minValue + (defautValue - minValue) * scale;
      }
    }

    /**
     * Per-element version of the mapping: progressIdx picks one entry from each of the three
     * arrays, which must all be non-null and longer than progressIdx.
     */
    @Override
    public Float getProgressArrayValue(int progressIdx, float progressStart) {
      //移位+插值
      if (progressStart >= 0.5F) {
        float scale = (progressStart - 0.5F) / 0.5F; // 范围在 0 到 1 之间
        return defaultValueArray[progressIdx]
            + (maxValueArray[progressIdx] - defaultValueArray[progressIdx]) * scale;
      } else {
        float scale = progressStart / 0.5F; // 范围在 0 到 1 之间
        return minValueArray[progressIdx]
            + (defaultValueArray[progressIdx] - minValueArray[progressIdx]) * scale;
      }
    }
  }

  /**
   * Implemented by both FloatScoreRangeData and ProgressParam, so a caller can turn a slider
   * position into a value without knowing which type holds the range.
   */
  public interface ProgressValueProvider {
    Float getProgressValue(float progress);
    Float getProgressArrayValue(int progressIdx, float progressStart);
  }

  // 音效参数的调节进度
  @Parcel
  public static class Progress implements Serializable {
    /**
     * The scalar fields hold the slider positions for the effect currently in use. Each map keeps
     * the last position per effect id, so switching back to an effect restores it. 0.5 is the
     * midpoint that the mappings above turn into the default value.
     * SoundEffect$Progress$$Parcelable reads and writes these twenty fields by name in a fixed
     * order, so any change here must be matched there.
     */
    public float reverbSpaceProgress = 0.5F;
    public float reverbTimeProgress = 0.5F;
    public float sendtrackGainProgress = 0.5F;
    public float earlyLevelProgress = 0.5F;
    public float openSpaceProgress = 0.5F;
    public float roomSizeProgress = 0.5F;
    public float taillevelProgress = 0.5F;
    public float reverbLengthProgress = 0.5F;
    public float sendtrackEqProgress = 0.5F;
    public float equalizerGainProgress = 0.5F;

    /**
     * The maps start empty, but one written as null comes back from the parcel as null, and
     * getProgress and updateProgress call methods on the map they are given.
     */
    public HashMap<Integer, Float> reverbSpaceProgressMap = new HashMap<>();
    public HashMap<Integer, Float> reverbTimeProgressMap = new HashMap<>();
    public HashMap<Integer, Float> sendtrackGainProgressMap = new HashMap<>();
    public HashMap<Integer, Float> earlyLevelProgressMap = new HashMap<>();
    public HashMap<Integer, Float> openSpaceProgressMap = new HashMap<>();
    public HashMap<Integer, Float> roomSizeProgressMap = new HashMap<>();
    public HashMap<Integer, Float> taillevelProgressMap = new HashMap<>();
    public HashMap<Integer, Float> reverbLengthProgressMap = new HashMap<>();
    public HashMap<Integer, Float> sendtrackEqProgressMap = new HashMap<>();
    public HashMap<Integer, Float> equalizerGainProgressMap = new HashMap<>();

    // 切换音效对应的参数
    public void changeSoundEffect(int effectId) {
      // Reloads all ten scalars from the maps for effectId, and an effect with no stored value
      // gets 0.5. For example, after updateValue("roomSize", 3, 0.8F), switching to id 5 sets
      // roomSizeProgress to 0.5, and switching back to id 3 restores 0.8.
      reverbSpaceProgress = getProgress(effectId, reverbSpaceProgressMap);
      reverbTimeProgress = getProgress(effectId, reverbTimeProgressMap);
      sendtrackGainProgress = getProgress(effectId, sendtrackGainProgressMap);
      earlyLevelProgress = getProgress(effectId, earlyLevelProgressMap);
      openSpaceProgress = getProgress(effectId, openSpaceProgressMap);
      roomSizeProgress = getProgress(effectId, roomSizeProgressMap);
      taillevelProgress = getProgress(effectId, taillevelProgressMap);
      reverbLengthProgress = getProgress(effectId, reverbLengthProgressMap);
      sendtrackEqProgress = getProgress(effectId, sendtrackEqProgressMap);
      equalizerGainProgress = getProgress(effectId, equalizerGainProgressMap);
    }

    // 根据音效id获取进度参数
    public float getProgress(int effectId,
        HashMap<Integer, Float> progressMap) {
      // This local shadows the field of the same name and holds a value from whichever map was
      // passed in.
      Float reverbSpaceProgress = progressMap.get(effectId);
      if (reverbSpaceProgress != null) {
        return reverbSpaceProgress;
      } else {
        return 0.5F; // 如果找不到，则返回默认值
      }
    }

    // 更新tag和音效id对应的进度参数
    public void updateValue(String tag, int effectId, float progress) {
      // Sets the current scalar and records it for effectId in one step, for six of the new tags.
      // Any other tag changes nothing, including reverbSpace, sendtrackGain, reverbTime and
      // earlylevel; those four are handled by the dedicated update methods below. tag must be
      // non-null because equals is called on it.
      if (tag.equals(EffectParam.TAG_NEW_OPEN_SPACE)) {
        openSpaceProgress = progress;
        updateProgress(effectId, progress, openSpaceProgressMap);
      } else if (tag.equals(EffectParam.TAG_NEW_ROOM_SIZE)) {
        roomSizeProgress = progress;
        updateProgress(effectId, progress, roomSizeProgressMap);
      } else if (tag.equals(EffectParam.TAG_NEW_TAIL_LEVEL)) {
        taillevelProgress = progress;
        updateProgress(effectId, progress, taillevelProgressMap);
      } else if (tag.equals(EffectParam.TAG_NEW_REVERB_LENGTH)) {
        reverbLengthProgress = progress;
        updateProgress(effectId, progress, reverbLengthProgressMap);
      } else if (tag.equals(EffectParam.TAG_NEW_SEND_TRACK_EQ)) {
        sendtrackEqProgress = progress;
        updateProgress(effectId, progress, sendtrackEqProgressMap);
      } else if (tag.equals(EffectParam.TAG_NEW_EA_GAIN)) {
        equalizerGainProgress = progress;
        updateProgress(effectId, progress, equalizerGainProgressMap);
      }
    }

    public final void updateProgress(int effectId, float progress,
        HashMap<Integer, Float> progressMap) {
      // Overwrites any earlier value stored for the same effect id.
      progressMap.put(effectId, progress);
    }

    /**
     * Updates a scalar that updateValue does not route, following the same set-then-record pattern
     * as updateValue. The three methods after it work the same way for their own field.
     */
    public void updateReverbSpaceProgress(int id, float reverbSpaceProgress) {
      this.reverbSpaceProgress = reverbSpaceProgress;
      updateProgress(id, reverbSpaceProgress, reverbSpaceProgressMap);
    }

    public void updateReverbTimeProgress(int id, float reverbTimeProgress) {
      this.reverbTimeProgress = reverbTimeProgress;
      updateProgress(id, reverbTimeProgress, reverbTimeProgressMap);
    }

    public void updateSendtrackGainProgress(int id, float sendtrackGainProgress) {
      this.sendtrackGainProgress = sendtrackGainProgress;
      updateProgress(id, sendtrackGainProgress, sendtrackGainProgressMap);
    }

    public void updateEarlyLevelProgress(int id, float earlyLevelProgress) {
      this.earlyLevelProgress = earlyLevelProgress;
      updateProgress(id, earlyLevelProgress, earlyLevelProgressMap);
    }

  }

  // 音效参数
  public static class EffectParam implements Serializable {

    public static final String TAG_REVERB_SPACE = "1";
    public static final String TAG_SENDTRACK_GAIN = "2";
    public static final String TAG_EARLY_LEVEL = "3";
    public static final String TAG_REVERB_TIME = "4";

    public static final String TAG_NEW_REVERB_SPACE = "reverbSpace";
    public static final String TAG_NEW_SENDTRACK_GAIN = "sendtrackGain";
    public static final String TAG_NEW_EA_GAIN = "equalizer_gain";
    public static final String TAG_NEW_REVERB_TIME = "reverbTime";

    // 开放空间
    public static final String TAG_NEW_OPEN_SPACE = "openSpace";

    // 房间大小
    public static final String TAG_NEW_ROOM_SIZE = "roomSize";

    public static final String TAG_NEW_TAIL_LEVEL = "taillevel";

    public static final String TAG_NEW_REVERB_LENGTH = "reverbLength";

    // 湿声均衡
    public static final String TAG_NEW_SEND_TRACK_EQ = "sendtrack_eq";

    // 反射声
    public static final String TAG_NEW_EARLY_LEVEL = "earlylevel";

    public AudioChangeParam audioChangeParam;

    // 压缩器
    public float compressorAttackMs;
    public float compressorReleaseMs;
    public float compressorKneewidth;
    public float compressorGain;
    public float compressorRatio;
    public float compressorThreshold;
    /**
     * Each element's match returns its value only for scores inside that element's range.
     */
    public ScoreRangeData<Float>[] compressorRatioTuned;
    public ScoreRangeData<Float>[] compressorGainTuned;
    public ScoreRangeData<Float>[] compressorThresholdTuned;

    // 是否启用左右声道增强
    public int enableStereoWider;
    // 限制器
    public float limiterLoudnessUpDb;
    public ScoreRangeData<float[]>[] equalizerGainArrayTuned;

    public int enableEq;

    // 均衡器
    @SerializedName("equalizerGainArray")
    public float[] equalizerGain;
    /**
     * The annotation fixes the JSON key, which carries an Array suffix that the Java name drops.
     * The Java field can therefore be renamed without touching the assets, but changing the
     * annotation would stop the asset value from loading.
     */
    @SerializedName("equalizerGainProArray")
    public float[] equalizerGainProArray;

    @SerializedName("equalizersendtrackGainArray")
    public float[] equalizersendtrackGain;
    public ScoreRangeData<float[]>[] equalizersendtrackGainArrayTuned;
    @SerializedName("multibandscompressorFreqsArray")
    public float[] multibandscompressorFreqs;
    @SerializedName("multibandscompressorFirstCompressorArray")
    public float[] multibandscompressorFirstCompressor;
    @SerializedName("multibandscompressorSecondCompressorArray")
    public float[] multibandscompressorSecondCompressor;
    @SerializedName("multibandscompressorThirdCompressorArray")
    public float[] multibandscompressorThirdCompressor;
    @SerializedName("multibandscompressorForthCompressorArray")
    public float[] multibandscompressorForthCompressor;

    @SerializedName("saturationEqualizerLhcGainArray")
    public float[] saturationEqualizerLhcGain;
    @SerializedName("saturationEqualizerHcGainArray")
    public float[] saturationEqualizerHcGain;
    public float saturationDriveLevel;

    public int enableDeesser;
    public float deesserThreshold;
    public float deesserRatio;

    // 混响 reverb
    public int enableReverb;
    public int enableAutoMix;
    public float maintrackGain;
    public float sendtrackGain;
    /**
     * These are FloatScoreRangeData, so each element carries both a score range and a slider
     * mapping around its data.
     */
    public FloatScoreRangeData[] sendtrackGainTuned;
    public float reverbTime;
    public float predelay;
    public float earlylevel;
    public FloatScoreRangeData[] earlylevelTuned;
    public float taillevel;
    public float reverbSpace;
    public float reverbDamping;
    public float drylevel;
    public float reverbInputbandwidth;

    // Echo
    public int enableEcho;
    public int echoPingpong;
    public int echobpm;
    public float echofeedbackdecay;
    public float echowetdecay;
    public float echoWetGain;
    public int echoBeatsPerMeasure;

    // Ensemble
    public int enableEnsemble;
    @SerializedName("ensembleRatioArray")
    public float[] ensembleRatio;
    @SerializedName("ensembleWidthArray")
    public float[] ensembleWidth;
    @SerializedName("ensembleDelaytimeArray")
    public float[] ensembleDelaytime;
    @SerializedName("ensembleLfofreqArray")
    public int[] ensembleLfofreq;

    // Saturation
    public int enableSaturation;
    // Exciter
    public int enableExciter;
    @SerializedName("exciterPreCompressorArray")
    public float[] exciterPreCompressor;
    @SerializedName("exciterPostCompressorArray")
    public float[] exciterPostCompressor;
    public float exciterVocalRate;
    public float exciterFreqs;
    public float exciterHarmonicRate;
    // 多波段压缩器
    public int enableMultiBandsCompressor;

    public float stereowiderDelayRatio;

    /**
     * Each ProgressParam turns a 0..1 slider position into a parameter value through
     * getProgressValue or getProgressArrayValue.
     */
    @SerializedName("fineTuneList")
    public ArrayList<ProgressParam> fineTuneList;
    @SerializedName("miniFineTuneList")
    public ArrayList<ProgressParam> miniFineTuneList;

    @SerializedName("reverbTime_param")
    public ProgressParam reverbTimeParam;
    @SerializedName("earlylevel_param")
    public ProgressParam earlylevelParam;

    @SerializedName("sendtrackGain_param")
    public ProgressParam sendtrackGainParam;
    @SerializedName("reverbSpace_param")
    public ProgressParam reverbSpaceParam;

    public String modelName;

    public List<AudioMixTag> tags;
  }


}
