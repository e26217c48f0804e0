package com.kwai.incubation.screenrecorder.utils

import android.media.MediaCodecInfo

object Utils {

    /** The AVC profile and level of [profileLevel] by name, e.g. "AVCProfileHigh-AVCLevel41". */
    @JvmStatic
    fun avcProfileLevelToString(profileLevel: MediaCodecInfo.CodecProfileLevel): String {
        return nameOf("AVCProfile", profileLevel.profile) + "-" + nameOf("AVCLevel", profileLevel.level)
    }

    private fun nameOf(prefix: String, value: Int): String {
        for (field in MediaCodecInfo.CodecProfileLevel::class.java.fields) {
            if (field.name.startsWith(prefix) && field.type == Int::class.javaPrimitiveType
                && field.getInt(null) == value
            ) {
                return field.name
            }
        }
        return prefix + value
    }
}
