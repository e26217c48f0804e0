/*
 * Saves and loads per-user float progress values for ten sound effect settings in a dedicated MMKV
 * store. Each setting has a getter and a setter that build the same key from the beauty type, a
 * setting-specific name and the current user ID, so the two read and write the same entry. Because
 * the user ID is read on every call, each account has its own values, and switching accounts
 * changes which entries are used. A getter returns 0.5f when nothing has been stored under its
 * key.
 */
package com.zalmevik.component.feature.record.helper

import com.tencent.mmkv.MMKV
import app.account.AccountHolder

object LiveEffectAdjustCacheHelper {

    /**
     * Opening the MMKV instance is put off until store is first read, and the same instance is
     * then reused.
     */
    private val DATA_SET: Lazy<MMKV> = lazy { MMKV.mmkvWithID("live_effect_adjust_cache_helper") }

    val store: MMKV
        get() {
            return DATA_SET.value
        }

    /**
     * Example: beautyType 3 and user ID 42 give the key "3_early_level_progress_42". With no
     * stored value, 0.5f comes back.
     */
    fun getEarlyLevelProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_early_level_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    /**
     * Key pattern is beautyType, then "_equalizer_gain_progress_", then the user ID; an unset key
     * yields 0.5f.
     */
    fun getEqualizerGainProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_equalizer_gain_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    fun getOpenSpaceProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_open_space_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    fun getReverbLengthProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_reverb_length_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    fun getReverbSpaceProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_reverb_space_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    /**
     * Reverb time, length and space each use their own key, so setting one leaves the others
     * unchanged.
     */
    fun getReverbTimeProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_reverb_time_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    fun getRoomSizeProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_room_size_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    fun getSendTrackGainProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_send_track_gain_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    /**
     * This key uses "sendtrack" as one word, unlike the send track gain key, so it pairs only with
     * setSendtrackEqProgress.
     */
    fun getSendtrackEqProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_sendtrack_eq_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    fun getTailLevelProgress(beautyType: Int, default: Float): Float {
        return store.getFloat(
            "${beautyType}_tail_level_progress_${AccountHolder.getUserId()}",
            0.5f
        )
    }

    /**
     * Writes under the key that getEarlyLevelProgress reads, so the user ID must be the same when
     * the value is read back.
     */
    fun setEarlyLevelProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_early_level_progress_${AccountHolder.getUserId()}",
            progress
        )
    }

    fun setEqualizerGainProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_equalizer_gain_progress_${AccountHolder.getUserId()}",
            progress
        )
    }

    fun setOpenSpaceProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_open_space_progress_${AccountHolder.getUserId()}",
            progress
        )
    }

    /**
     * Any float is stored as given; nothing here limits it to a range.
     */
    fun setReverbLengthProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_reverb_length_progress_${AccountHolder.getUserId()}",
            progress
        )
    }

    fun setReverbSpaceProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_reverb_space_progress_${AccountHolder.getUserId()}",
            progress
        )
    }

    fun setReverbTimeProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_reverb_time_progress_${AccountHolder.getUserId()}",
            progress
        )
    }

    fun setRoomSizeProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_room_size_progress_${AccountHolder.getUserId()}",
            progress
        )
    }

    /**
     * Its key contains "send_track", which differs from the sendtrack EQ key.
     */
    fun setSendTrackGainProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_send_track_gain_progress_${AccountHolder.getUserId()}",
            progress
        )
    }

    fun setSendtrackEqProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_sendtrack_eq_progress_${AccountHolder.getUserId()}",
            progress
        )
    }

    /**
     * Closes the set of pairs; a new setting needs a getter and a setter built on one shared key
     * string.
     */
    fun setTailLevelProgress(beautyType: Int, progress: Float) {
        store.putFloat(
            "${beautyType}_tail_level_progress_${AccountHolder.getUserId()}",
            progress
        )
    }
}
