/*
 * Defines the Int codes for a room's privacy setting under a source-only annotation and maps each
 * code to its label from string resources.
 */
package com.zalmevik.feature.api.ktv.model

import app.process2.ResourcesHelper
import com.kwai.sun.hisense.R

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
         * Any value other than 0 to 3, null included, falls back to the public label, so an
         * unknown code shows as public.
         */
        fun getLabel(value: Int?): String = when (value) {
            PUBLIC -> ResourcesHelper.getString(R.string.ktv_room_privacy_type_public)
            SAME_SUPER_TEAM -> ResourcesHelper.getString(R.string.ktv_room_privacy_type_super_team)
            FRIENDS -> ResourcesHelper.getString(R.string.ktv_room_privacy_type_friends)
            SHARE -> ResourcesHelper.getString(R.string.ktv_room_privacy_type_share)
            else -> ResourcesHelper.getString(R.string.ktv_room_privacy_type_public)
        }
    }
}
