/*
 * Holds one user's avatar path, time span and index for a music-chains custom entry.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.model

import androidx.annotation.Keep

@Keep
class ChainsUserModel {

    var avatarPath: String = ""

    var startTime = 0f

    var endTime = 0f

    var index: Int = 0
}
