/*
 * Wraps the app's key-value preference storage behind one shared instance: the companion lazily
 * builds that instance and holds the string keys that callers pass in. Each get, put, remove and
 * contains method looks up the context from AppContextHolder at call time and hands the key and
 * value to PreferenceHelper. The class keeps no fields of its own, so reads and writes go straight
 * to whatever storage PreferenceHelper manages, and any instance would reach the same data.
 */
package app.prefs2

import kotlin.LazyThreadSafetyMode

import app.process2.PreferenceHelper
import app.util6.AppContextHolder

class AppPreferences {


    companion object {

        /**
         * Built on first access under a lock, so concurrent first callers of getInstance or get
         * all receive the same object; the constructor takes no arguments because the class holds
         * no state.
         */
        private val defaultInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppPreferences()
        }

        @JvmStatic
        fun getInstance() = defaultInstance

        /** The same shared instance, for callers that name it get(). */
        @JvmStatic
        fun get() = defaultInstance

        /**
         * 已获取过签名、美妆、美型
         */
        const val HAVE_GET_PICK_SKIN = "KEY_HAVE_GET_PICK_SKIN"

        /**
         * These constants are the literal storage keys, so changing a string value means anything
         * already saved under the old key is no longer found, even though the constant's name
         * stays the same.
         */
        const val HAS_SHOW_SEPARATE_GUIDE = "KEY_HAS_SHOW_SEPARATE_GUIDE"
        const val HAS_SHOW_PICK_SONG_TIP = "KEY_HAS_SHOW_PICK_SONG_TIP"

        const val KTV_HAS_SHOW_GAME_CARD_SEND = "KEY_KTV_HAS_SHOW_GAME_CARD_SEND"
        const val KTV_HAS_SHOW_AGENT_RETENTION = "KEY_KTV_HAS_SHOW_AGENT_RETENTION"
        const val LAST_REQUEST_EMOJI_PANEL_TIME = "KEY_LAST_REQUEST_EMOJI_PANEL_TIME"
        const val LAST_REQUEST_EMOJI_PANEL_VERSION = "KEY_LAST_REQUEST_EMOJI_PANEL_VERSION"
        const val EMOJI_PANEL_DATA = "KEY_EMOJI_PANEL_DATA"
        const val IMAGE_REQUEST_FAIL_COUNT = "KEY_IMAGE_REQUEST_FAIL_COUNT"

        const val NEW_USER_SEND_BARRAGE_COUNT = "KEY_NEW_USER_SEND_BARRAGE_COUNT_"

        const val LAST_HOME_TAB_IS_RECOMMEND = "KEY_LAST_HOME_TAB_IS_RECOMMEND"

        const val BARRAGE_EFFECT_ID = "KEY_BARRAGE_EFFECT_ID"

        /**
         * Keys are case-sensitive strings, so this lowercase key_ prefix and the KEY_ prefix used
         * elsewhere name separate entries; a new key must not reuse an existing value, or the two
         * settings would read and overwrite each other's data.
         */
        const val XINGTUIGUAN_SNACK_BAR_DATA =  "key_xingtuiguan_snack_bar_data"
        const val XINGTUIGUAN_SNACK_BAR_SONG =  "key_xingtuiguan_snack_bar_song"
        const val XINGTUIGUAN_SNACK_BAR_WINDOW_SHOW = "key_xingtuiguan_snack_bar_window_show"
        const val XINGTUIGUAN_SNACK_BAR_SHOW_TIME = "key_xingtuiguan_snack_bar_show_time"
        const val XINGTUIGUAN_SNACK_BAR_SHOW_TIMESTAMP = "key_xingtuiguan_snack_bar_show_timestamp"
        const val XINGTUIGUAN_SNACK_BAR_LIKE_COUNT = "key_xingtuiguan_snack_bar_like_count"
        const val XINGTUIGUAN_SNACK_BAR_KARA_ABORT = "key_xingtuiguan_snack_bar_kara_abort"

        const val IS_SHOW_FOLLOW_LIST = "KEY_IS_SHOW_FOLLOW_LIST"
        const val LAST_SHOW_FOLLOW_LIST_TIME = "KEY_LAST_SHOW_FOLLOW_LIST_TIME"

        /**
         * 缓存 GeneralDeviceLevelUtil 的结果
         */
        const val GENERAL_DEVICE_LEVEL = "KEY_GENERAL_DEVICE_LEVEL"


        const val ROOM_VOTE_TYPE = "KEY_ROOM_VOTE_TYPE"

        /**
         * 发布KTV作品时是否需要显示并带位置信息
         */
        const val PUBLISH_WITH_ADDRESS = "KEY_PUBLISH_WITH_ADDRESS"


        /**
         * 人声耳返足够准确提示
         */
        const val RECORD_PREPARE_HEADSET_TIP = "KEY_RECORD_PREPARE_HEADSET_TIP"


        /**
         * 伴奏剪辑MV提示记录
         */
        const val PROMPT_CLIP_MV = "KEY_PROMPT_CLIP_MV"

        const val SEND_TICKET = "KEY_SEND_TICKET"

        /**
         * 记录OpenSlEngine接口是否被封禁
         */
        const val OPENSL_BLOCKED = "opensl_blocked"
        const val BARRAGE_STATE_SHOULD_REMEMBER = "barrage_state_should_remember"

        const val COLD_UP_OPT_1 = "KEY_COLD_UP_OPT_1"
        const val BARRAGE_STATE_PREVIEW = "barrage_state_preview"
        /**
         * Unlike its neighbours, this is an Int rather than a key string, so it cannot be passed
         * as the key argument of the methods below.
         */
        const val NEGATIVE_FIVE = -5
        /**
         * 新版KTV TAB 页记录深色皮肤开关状态
         */
        const val KTV_TAB_DARK_MODE = "KEY_KTV_TAB_DARK_MODE"
        const val BARRAGE_STATE = "barrage_state"
        const val DISABLE_PERSONALIZATION_LOCAL = "KEY_DISABLE_PERSONALIZATION_LOCAL"
        const val BARRAGE_OFFSET_STATUS = "barrage_offset_status"
        const val DANMU_GENERATE_WORK_GUIDE_SHOWN = "KEY_DANMU_GENERATE_WORK_GUIDE_SHOWN"
        const val BARRAGE_OFFSET_STATUS_FIRST_TIME = "barrage_offset_status_first_time"
        const val BARRAGE_TEMPLATE_AUTH_ENABLED = "KEY_BARRAGE_TEMPLATE_AUTH_ENABLED"
        const val BARRAGE_OFFSET_STATUS_WITH_EFFECT = "barrage_offset_status_with_effect"
        const val RECORD_THEME_RED_DOT_CLICKED = "KEY_RECORD_THEME_RED_DOT_CLICKED"
        const val BARRAGE_OFFSET = "barrage_offset"
        const val BARRAGE_EXT_AUDIO_OFFSET = "barrage_ext_audio_offset"
        const val BARRAGE_SHOW_TIP = "barrage_show_tip"
        const val BARRAGE_SEND_MANY_USER_DIALOG_IS_SHOW = "barrage_send_many_user_dialog_is_show"
        const val BARRAGE_PLAYER_GAIN_COEFFICIENT = "barrage_player_gain_coefficient"
        const val HOST_BARRAGE_GAIN_COEFFICIENT = "host_barrage_gain_coefficient"
        const val BARRAGE_PLAY_ON_RECORDING = "barrage_play_on_recording"
        const val BARRAGE_PRE_DOWNLOAD_TIME = "key_barrage_pre_download_time"
        const val FEED_EXPOSURE_GIFT_GUIDE_TIPS = "KEY_FEED_EXPOSURE_GIFT_GUIDE_TIPS"
        const val UN_SHOW_DRIFT_BOTTLE = "un_show_drift_bottle"
        const val FIRST_LAUNCH_TIME = "first_launch_time"
        const val UN_READ_DRIFT_BOTTLE = "un_read_drift_bottle"
        const val SING_BARRAGE_DELETE_FOR_FRIENDS_TIPS = "sing_barrage_delete_for_friends_tips"
        const val UN_READ_WHALE_GROUP_MSG = "un_read_whale_group_msg"
        const val XINGTUILING_BOBBLE = "key_xingtuiling_bobble"
        const val SHARE_HAS_SHOW_ACTIVITY_DIALOG="share_has_show_activity_dialog"

        const val HAS_SHOW_DROP_BOTTLE = "key_has_show_drop_bottle_"

        /**
         * 是否入会成功弹窗提示
         */
        const val SUPER_TEAM_SIGN = "key_super_team_sign"

    }

    /**
     * Every method here fetches the context from AppContextHolder on each call rather than caching
     * it, so each one depends on the holder having a context at the moment it runs.
     */
    fun putString(key: String, value: String) {
        PreferenceHelper.putString(AppContextHolder.getContext(), key, value)
    }

    /**
     * Each getter passes its defValue through unchanged, so the fallback for a missing key is
     * chosen by the caller at every call site rather than stored here.
     */
    fun getString(key: String, defValue: String): String {
        return PreferenceHelper.getString(AppContextHolder.getContext(), key, defValue)
    }


    fun putInt(key: String, value: Int) {
        PreferenceHelper.putInt(AppContextHolder.getContext(), key, value)
    }

    fun getInt(key: String, defValue: Int): Int {
        return PreferenceHelper.getInt(AppContextHolder.getContext(), key, defValue)
    }

    fun putFloat(key: String, value: Float) {
        PreferenceHelper.putFloat(AppContextHolder.getContext(), key, value)
    }

    fun getFloat(key: String, defValue: Float): Float {
        return PreferenceHelper.getFloat(AppContextHolder.getContext(), key, defValue)
    }





    fun putLong(key: String, value: Long) {
        PreferenceHelper.putLong(AppContextHolder.getContext(), key, value)
    }

    fun getLong(key: String, defValue: Long): Long {
        return PreferenceHelper.getLong(AppContextHolder.getContext(), key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        PreferenceHelper.putBoolean(AppContextHolder.getContext(), key, value)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return PreferenceHelper.getBoolean(AppContextHolder.getContext(), key, defValue)

    }


    fun remove(key: String) {
        PreferenceHelper.remove(AppContextHolder.getContext(), key)
    }

    /**
     * Lets a caller tell whether a key has an entry at all, which a getter alone cannot show when
     * the stored value happens to equal the defValue passed in.
     */
    fun contains(key: String): Boolean {
        return PreferenceHelper.contains(AppContextHolder.getContext(), key)
    }
}
