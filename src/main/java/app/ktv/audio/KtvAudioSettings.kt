/*
 * Stores KTV room audio preferences through PreferenceHelper, with each property reading or
 * writing keys in the app context's preferences. The vocal and ear-back volume keys end with the
 * current RTC type from IxreNixManager, so each RTC type keeps its own values. Music volume, the
 * effect list and the toggles are shared by all types. The vocal and accompaniment defaults depend
 * on whether that type is ARYA. Most accessors first consult PatchProxy and return its result when
 * it is not the PatchProxyResult sentinel, but the last four members skip that check.
 */
package app.ktv.audio

import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.IxreNixAudioEffectList
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.util6.AppContextHolder
import app.util6.JsonUtils
import app.process2.PreferenceHelper

object KtvAudioSettings {

    /**
     * These are the stored key names, so renaming one leaves any values saved under the old name
     * unreachable.
     */
    const val KEY_USE_ORIGIN = "SP_KEY_ROOM_USE_ORIGIN"
    const val KEY_USE_PRESET = "SP_KEY_ROOM_USE_PRESET"
    const val KEY_VOCAL_VOLUME = "SP_KEY_ROOM_VOCAL_VOLUME"
    const val KEY_MUSIC_VOLUME = "SP_KEY_ROOM_MUSIC_VOLUME"
    const val KEY_AUDIO_EFFECT_LIST = "SP_KEY_ROOM_AUDIO_EFFECT_LIST"
    const val KEY_SOUND_CARD_OPTIMIZE = "SP_KEY_ROOM_SOUND_CARD_OPTIMIZE"
    const val KEY_SOUND_CARD_OPTIMIZE_V2 = "SP_KEY_ROOM_SOUND_CARD_OPTIMIZE_V2"
    const val KEY_USER_IMMERSIVE = "SP_KEY_ROOM_USER_IMMERSIVE"
    const val KEY_EAR_BACK_VOLUME = "SP_KEY_ROOM_EAR_BACK_VOLUME"
    const val KEY_ACCOMPANIMENT_ENABLED = "SP_KEY_ROOM_ACCOMPANIMENT_ENABLED"
    const val KEY_AUDIO_SELECTION = "SP_KEY_ROOM_AUDIO_SELECTION"
    const val KEY_PITCH_SHIFT_PREFIX = "SP_KEY_ROOM_PITCH_SHIFT_"

    /**
     * The default getters below use the literal 80 for non-ARYA types, not these two constants, so
     * editing a constant alone does not change the defaults that are returned.
     */
    const val DEFAULT_VOCAL_VOLUME = 80
    const val DEFAULT_ACCOMPANIMENT_VOLUME = 80
    const val DEFAULT_EAR_BACK_VOLUME = 100
    const val ARYA_VOCAL_VOLUME = 75
    const val ARYA_ACCOMPANIMENT_VOLUME = 100

    /**
     * Default for the music volume key, which has no RTC type suffix.
     */
    const val DEFAULT_MUSIC_VOLUME = 50

    var useOrigin: Boolean
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "1")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as Boolean
            } else {
                return PreferenceHelper.getBoolean(AppContextHolder.getContext(), KEY_USE_ORIGIN, false)
            }
        }
        set(value) {
            // When PatchProxy supports the class and applyVoidOneRefs returns true, the setter
            // returns early and the preference is left unchanged.
            if (PatchProxy.isSupport(KtvAudioSettings::class.java) && PatchProxy.applyVoidOneRefs(value, this, KtvAudioSettings::class.java, "2")) {
                return
            }
            PreferenceHelper.putBoolean(AppContextHolder.getContext(), KEY_USE_ORIGIN, value)
        }

    /**
     * Stored as a plain int with a default of 0, and this object puts no bounds on the values
     * written.
     */
    var usePreset: Int
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "3")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toInt()
            } else {
                return PreferenceHelper.getInt(AppContextHolder.getContext(), KEY_USE_PRESET, 0)
            }
        }
        set(value) {
            if (PatchProxy.isSupport(KtvAudioSettings::class.java) && PatchProxy.applyVoidOneRefs(value, this, KtvAudioSettings::class.java, "4")) {
                return
            }
            PreferenceHelper.putInt(AppContextHolder.getContext(), KEY_USE_PRESET, value)
        }

    // Per-RTC-type suffix for the volume keys
    private val rtcTypeKey: String
        get() {
            // Each access asks IxreNixManager again, so if the RTC type changes between a write
            // and a read, the read hits a different key. For an RTC type value of 3, for example,
            // the vocal key becomes SP_KEY_ROOM_VOCAL_VOLUME3.
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "7")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as String
            } else {
                return IxreNixManager.getInstance().getRtcType().toString()
            }
        }

    var vocalVolume: Int
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "10")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toInt()
            } else {
                // When nothing is stored for this RTC type, the default comes from
                // defaultVocalVolume. A first read gives 75 on ARYA and 80 on any other type.
                return PreferenceHelper.getInt(AppContextHolder.getContext(), "$KEY_VOCAL_VOLUME$rtcTypeKey", defaultVocalVolume)
            }
        }
        set(value) {
            // Writes under the key of the RTC type active right now, so the value comes back only
            // while that same type is active.
            if (PatchProxy.isSupport(KtvAudioSettings::class.java) && PatchProxy.applyVoidOneRefs(value, this, KtvAudioSettings::class.java, "8")) {
                return
            }
            PreferenceHelper.putInt(AppContextHolder.getContext(), "$KEY_VOCAL_VOLUME$rtcTypeKey", value)
        }

    /**
     * Compares the raw RTC type with RtcType.ARYA.value, reading it directly rather than through
     * rtcTypeKey.
     */
    val defaultVocalVolume: Int
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "13")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toInt()
            } else {
                return if (IxreNixManager.getInstance()
                        .getRtcType() == RtcType.ARYA.value
                ) ARYA_VOCAL_VOLUME else 80
            }
        }

    /**
     * Gives 100 on ARYA and 80 on any other RTC type.
     */
    val defaultAccompanimentVolume: Int
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "12")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toInt()
            } else {
                return if (IxreNixManager.getInstance()
                        .getRtcType() == RtcType.ARYA.value
                ) ARYA_ACCOMPANIMENT_VOLUME else 80
            }
        }

    var earBackVolume: Int
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "11")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toInt()
            } else {
                // Also stored per RTC type, but the default of 100 is the same for every type.
                return PreferenceHelper.getInt(AppContextHolder.getContext(), "$KEY_EAR_BACK_VOLUME$rtcTypeKey", 100)
            }
        }
        set(value) {
            if (PatchProxy.isSupport(KtvAudioSettings::class.java) && PatchProxy.applyVoidOneRefs(value, this, KtvAudioSettings::class.java, "9")) {
                return
            }
            PreferenceHelper.putInt(AppContextHolder.getContext(), "$KEY_EAR_BACK_VOLUME$rtcTypeKey", value)
        }

    var musicVolume: Int
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "14")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toInt()
            } else {
                // The key has no RTC type suffix, so one music volume is shared by all RTC types.
                return PreferenceHelper.getInt(AppContextHolder.getContext(), "$KEY_MUSIC_VOLUME", DEFAULT_MUSIC_VOLUME)
            }
        }
        set(value) {
            if (PatchProxy.isSupport(KtvAudioSettings::class.java) && PatchProxy.applyVoidOneRefs(value, this, KtvAudioSettings::class.java, "15")) {
                return
            }
            PreferenceHelper.putInt(AppContextHolder.getContext(), "$KEY_MUSIC_VOLUME", value)
        }

    /**
     * Returns null both for a missing or empty string and for any exception thrown while Gson
     * parses it. Callers therefore cannot tell a corrupt stored value from an absent one.
     */
    val audioEffectList: IxreNixAudioEffectList?
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "16")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as IxreNixAudioEffectList?
            } else {
                val json: String? = PreferenceHelper.getString(AppContextHolder.getContext(), KEY_AUDIO_EFFECT_LIST, null)
                if (json.isNullOrEmpty()) {
                    return null
                }
                return try {
                    JsonUtils.getGson().fromJson<IxreNixAudioEffectList>(json, IxreNixAudioEffectList::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }

    /**
     * Serializes the whole list with the same Gson instance that audioEffectList uses to read it,
     * replacing any list stored earlier.
     */
    fun saveAudioEffectList(data: IxreNixAudioEffectList) {
        if (PatchProxy.applyVoidOneRefs(data, this, KtvAudioSettings::class.java, "17")) {
            return
        }
        PreferenceHelper.putString(
            AppContextHolder.getContext(),
            KEY_AUDIO_EFFECT_LIST,
            JsonUtils.getGson().toJson(data)
        )
    }

    /**
     * The getter reads only the boolean key; the int V2 key is written by the setter but never
     * read in this object.
     */
    var soundCardOptimize: Boolean
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "19")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as Boolean
            } else {
                return PreferenceHelper.getBoolean(
                    AppContextHolder.getContext(),
                    KEY_SOUND_CARD_OPTIMIZE,
                    false
                )
            }
        }
        set(enable) {
            if (PatchProxy.isSupport(KtvAudioSettings::class.java) && PatchProxy.applyVoidOneRefs(enable, this, KtvAudioSettings::class.java, "18")) {
                return
            }
            // Both keys are written together so they stay in step: true stores 1 under the V2 key
            // and false stores 0.
            PreferenceHelper.putBoolean(AppContextHolder.getContext(), KEY_SOUND_CARD_OPTIMIZE, enable)
            PreferenceHelper.putInt(
                AppContextHolder.getContext(),
                KEY_SOUND_CARD_OPTIMIZE_V2,
                if (enable) 1 else 0
            )
        }

    var userImmersive: Boolean
        get() {
            val patchResult = PatchProxy.apply(null, this, KtvAudioSettings::class.java, "5")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as Boolean
            } else {
                return PreferenceHelper.getBoolean(AppContextHolder.getContext(), KEY_USER_IMMERSIVE, false)
            }
        }
        set(enable) {
            if (PatchProxy.isSupport(KtvAudioSettings::class.java) && PatchProxy.applyVoidOneRefs(enable, this, KtvAudioSettings::class.java, "6")) {
                return
            }
            PreferenceHelper.putBoolean(AppContextHolder.getContext(), KEY_USER_IMMERSIVE, enable)
        }

    /** 伴奏开关（调音面板），默认关 */
    var accompanimentEnabled: Boolean
        get() = PreferenceHelper.getBoolean(AppContextHolder.getContext(), KEY_ACCOMPANIMENT_ENABLED, false)
        set(value) {
            // Like audioSelection and the pitch-shift functions, this writes straight to
            // PreferenceHelper with no PatchProxy check in front.
            PreferenceHelper.putBoolean(AppContextHolder.getContext(), KEY_ACCOMPANIMENT_ENABLED, value)
        }

    /** 上次选中的音频选项（片段起点），没有时为 0 */
    var audioSelection: Int
        get() = PreferenceHelper.getInt(AppContextHolder.getContext(), KEY_AUDIO_SELECTION, 0)
        set(value) {
            // Holds one value for all rooms and songs, and a later write overwrites the earlier
            // one.
            PreferenceHelper.putInt(AppContextHolder.getContext(), KEY_AUDIO_SELECTION, value)
        }

    /** 按歌曲保存的升降调，下次播放该歌曲时恢复；没保存过为 0 */
    fun getSavedPitchShift(musicId: String): Int =
        PreferenceHelper.getInt(AppContextHolder.getContext(), KEY_PITCH_SHIFT_PREFIX + musicId, 0)

    /**
     * Each song gets its own key, made of the prefix followed by musicId; for musicId "abc" the
     * key is SP_KEY_ROOM_PITCH_SHIFT_abc. Nothing here removes these keys, so one key stays behind
     * for every song ever saved.
     */
    fun savePitchShift(musicId: String, value: Int) {
        PreferenceHelper.putInt(AppContextHolder.getContext(), KEY_PITCH_SHIFT_PREFIX + musicId, value)
    }
}
