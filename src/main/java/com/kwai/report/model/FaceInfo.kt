/*
 * Face data for reports: nullable landmark x and y coordinate lists plus pitch, yaw and roll
 * angles. The companion holds fixed upper and lower thresholds for pitch and yaw, along with a
 * private list of selected landmark indices.
 */
package com.kwai.report.model

import androidx.annotation.Keep

/**
 * 人脸信息
 */
@Keep
class FaceInfo {

    var xPoints: MutableList<Float>? = null
    var yPoints: MutableList<Float>? = null
    //欧拉角pitch
    var pitch: Float = 0f
    //欧拉角yaw
    var yaw: Float = 0f
    //欧拉角roll
    var roll: Float = 0f



    companion object {
        //人脸角度阈值
        const val PITCH_UPPER = 0.155f
        const val PITCH_LOWER = -0.271f
        const val YAW_UPPER = 0.351f
        /**
         * The bounds are not symmetric around zero; pitch, for example, runs from -0.271 to 0.155,
         * and yaw runs from -0.372 to 0.351.
         */
        const val YAW_LOWER = -0.372f

        //只获取几个关键点
        private val KEY_POINT_LOCATIONS = intArrayOf(
            0,
            2,
            4,
            6,
            8,
            10,
            12,
            14,
            16,
            18,
            19,
            22,
            24,
            26,
            29,
            31,
            34,
            37,
            39,
            42,
            45,
            48,
            51,
            54,
            57,
            60,
            66,
            71,
            75,
            78,
            81,
            84,
            89,
            93,
            97,
            99,
            100
        )
    }

}
