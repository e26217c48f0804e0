package com.zalmevik.feature.api.ktv.model

import app.util8.ResourceUtils2
import com.kwai.sun.hisense.R

/**
 * SOURCE retention, so values are plain Ints at runtime and any Int can arrive here.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RoomPrivacyType {
    companion object {
        /*公开*/
        const val PUBLIC = 0

        /*超级队友*/
        const val SAME_SUPER_TEAM = 1

        /*亲友*/
        const val FRIENDS = 2

        /*分享*/
        const val SHARE = 3

        /**
         * Null and unrecognised values fall back to the public label.
         */
        fun getLabel(value: Int?): String = when (value) {
            PUBLIC -> ResourceUtils2.getString(R.string.ktv_room_privacy_type_public)
            SAME_SUPER_TEAM -> ResourceUtils2.getString(R.string.ktv_room_privacy_type_super_team)
            FRIENDS -> ResourceUtils2.getString(R.string.ktv_room_privacy_type_friends)
            SHARE -> ResourceUtils2.getString(R.string.ktv_room_privacy_type_share)
            else -> ResourceUtils2.getString(R.string.ktv_room_privacy_type_public)
        }
    }
}
