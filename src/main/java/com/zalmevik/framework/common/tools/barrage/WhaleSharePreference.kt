/*
 * Keeps switch flags, timestamps, counters and cached strings in the app's default preferences
 * behind one shared instance. The companion's constants name the stored entries, and callers pass
 * one of them, or a prefix with a suffix, to a typed get or put method along with a default. Every
 * method forwards to PreferenceUtils with a context fetched from AppContextHolder at that moment.
 * The instance therefore holds no state and can be used from anywhere once that holder can supply
 * a context.
 */
package com.zalmevik.framework.common.tools.barrage

import com.kwai.module.component.common.utils.PreferenceUtils
import app.util6.AppContextHolder

/**
 * 用来存放一些开关等共享数据
 */
class WhaleSharePreference {

  companion object {
    @JvmStatic
    val instance: WhaleSharePreference by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      WhaleSharePreference()
    }

    /**
     * The string values, not the constant names, are what is stored. Renaming a constant is
     * harmless, but editing its string leaves data already saved under the old key unread. The
     * mixed naming styles below are part of those stored keys.
     */
    const val PICK_SONG_TIP_SHOWN_KEY = "KEY_HAS_SHOW_PICK_SONG_TIP"
    const val KTV_GAME_CARD_SEND_SHOWN_KEY = "KEY_KTV_HAS_SHOW_GAME_CARD_SEND"
    const val KTV_AGENT_RETENTION_SHOWN_KEY = "KEY_KTV_HAS_SHOW_AGENT_RETENTION"
    const val LAST_EMOJI_PANEL_REQUEST_TIME_KEY = "KEY_LAST_REQUEST_EMOJI_PANEL_TIME"
    const val LAST_EMOJI_PANEL_REQUEST_VERSION_KEY = "KEY_LAST_REQUEST_EMOJI_PANEL_VERSION"
    const val EMOJI_PANEL_DATA_KEY = "KEY_EMOJI_PANEL_DATA"
    const val IMAGE_REQUEST_FAIL_COUNT_KEY = "KEY_IMAGE_REQUEST_FAIL_COUNT"
    /**
     * Unlike the other KEY_ constants, this value ends in an underscore, which suits it to having
     * a suffix appended to form separate entries.
     */
    const val NEW_USER_SEND_BARRAGE_COUNT_KEY = "KEY_NEW_USER_SEND_BARRAGE_COUNT_"
    const val LAST_HOME_TAB_IS_RECOMMEND_KEY = "KEY_LAST_HOME_TAB_IS_RECOMMEND"
    const val BARRAGE_EFFECT_ID_KEY = "KEY_BARRAGE_EFFECT_ID"
    const val FOLLOW_LIST_SHOWN_KEY = "KEY_IS_SHOW_FOLLOW_LIST"
    const val LAST_FOLLOW_LIST_SHOW_TIME_KEY = "KEY_LAST_SHOW_FOLLOW_LIST_TIME"
    const val GENERAL_DEVICE_LEVEL_KEY = "KEY_GENERAL_DEVICE_LEVEL"
    const val ROOM_VOTE_TYPE_KEY = "KEY_ROOM_VOTE_TYPE"
    const val PUBLISH_WITH_ADDRESS_KEY = "KEY_PUBLISH_WITH_ADDRESS"
    const val RECORD_PREPARE_HEADSET_TIP_KEY = "KEY_RECORD_PREPARE_HEADSET_TIP"
    const val PROMPT_CLIP_MV_KEY = "KEY_PROMPT_CLIP_MV"
    const val SEND_TICKET_KEY = "KEY_SEND_TICKET"
    const val OPENSL_BLOCKED_KEY = "opensl_blocked"
    const val KTV_TAB_DARK_MODE_KEY = "KEY_KTV_TAB_DARK_MODE"
    const val BARRAGE_STATE_SHOULD_REMEMBER_KEY = "barrage_state_should_remember"
    const val BARRAGE_STATE_PREVIEW_KEY = "barrage_state_preview"
    const val BARRAGE_STATE_KEY = "barrage_state"
    const val BARRAGE_OFFSET_STATUS_KEY = "barrage_offset_status"
    const val BARRAGE_OFFSET_STATUS_FIRST_TIME_KEY = "barrage_offset_status_first_time"
    const val BARRAGE_OFFSET_STATUS_WITH_EFFECT_KEY = "barrage_offset_status_with_effect"
    const val BARRAGE_OFFSET_KEY = "barrage_offset"
    const val BARRAGE_EXT_AUDIO_OFFSET_KEY = "barrage_ext_audio_offset"
    const val BARRAGE_SHOW_TIP_KEY = "barrage_show_tip"
    const val BARRAGE_SEND_MANY_USER_DIALOG_SHOWN_KEY = "barrage_send_many_user_dialog_is_show"
    const val BARRAGE_PLAYER_GAIN_COEFFICIENT_KEY = "barrage_player_gain_coefficient"
    const val HOST_BARRAGE_GAIN_COEFFICIENT_KEY = "host_barrage_gain_coefficient"
    const val BARRAGE_PLAY_ON_RECORDING_KEY = "barrage_play_on_recording"
    const val BARRAGE_PRE_DOWNLOAD_TIME_KEY = "key_barrage_pre_download_time"
    const val FEED_EXPOSURE_GIFT_GUIDE_TIPS_KEY = "KEY_FEED_EXPOSURE_GIFT_GUIDE_TIPS"
    const val UN_SHOW_DRIFT_BOTTLE_KEY = "un_show_drift_bottle"
    const val FIRST_LAUNCH_TIME_KEY = "first_launch_time"
    const val UN_READ_DRIFT_BOTTLE_KEY = "un_read_drift_bottle"
    const val SING_BARRAGE_DELETE_TIPS_KEY = "sing_barrage_delete_for_friends_tips"
    const val UN_READ_WHALE_GROUP_MSG_KEY = "un_read_whale_group_msg"
    const val SHARE_ACTIVITY_DIALOG_SHOWN_KEY = "share_has_show_activity_dialog"
    /**
     * Used as a prefix: each suffix appended to it gives its own independent entry.
     */
    const val DROP_BOTTLE_SHOWN_KEY_PREFIX = "key_has_show_drop_bottle_"
    const val PICK_SKIN_RECEIVED_KEY = "KEY_HAVE_GET_PICK_SKIN"
    const val SEPARATE_GUIDE_SHOWN_KEY = "KEY_HAS_SHOW_SEPARATE_GUIDE"
  }

  /**
   * Every accessor fetches the context from AppContextHolder on each call instead of keeping one, then
   * hands key and default straight to PreferenceUtils.
   */
  fun getFloat(key: String, defValue: Float): Float {
    return PreferenceUtils.getDefaultFloat(AppContextHolder.getContext(), key, defValue)
  }

  fun putString(key: String, value: String) {
    PreferenceUtils.setDefaultString(AppContextHolder.getContext(), key, value)
  }

  /**
   * There are no class-wide defaults: each getter returns whatever defValue the caller passes when
   * nothing is stored. Two callers reading the same key with different defaults can therefore see
   * different values until the key is first written.
   */
  fun getString(key: String, defValue: String): String {
    return PreferenceUtils.getDefaultString(AppContextHolder.getContext(), key, defValue)
  }

  fun putInt(key: String, value: Int) {
    PreferenceUtils.setDefaultInt(AppContextHolder.getContext(), key, value)
  }

  fun getInt(key: String, defValue: Int): Int {
    return PreferenceUtils.getDefaultInt(AppContextHolder.getContext(), key, defValue)
  }

  fun putFloat(key: String, value: Float) {
    PreferenceUtils.setDefaultFloat(AppContextHolder.getContext(), key, value)
  }

  fun putLong(key: String, value: Long) {
    PreferenceUtils.setDefaultLong(AppContextHolder.getContext(), key, value)
  }

  fun getLong(key: String, defValue: Long): Long {
    return PreferenceUtils.getDefaultLong(AppContextHolder.getContext(), key, defValue)
  }

  fun putBoolean(key: String, value: Boolean) {
    PreferenceUtils.setDefaultBoolean(AppContextHolder.getContext(), key, value)
  }

  fun getBoolean(key: String, defValue: Boolean): Boolean {
    return PreferenceUtils.getDefaultBoolean(AppContextHolder.getContext(), key, defValue)
  }

  /**
   * Takes only the key, with no type, so one call serves an entry written by any of the put
   * methods.
   */
  fun remove(key: String) {
    PreferenceUtils.removeDefaultPreference(AppContextHolder.getContext(), key)
  }
}
