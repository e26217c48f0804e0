/*
 * Plain mutable holder that pairs an avatar path and an index with a start and an end time.
 */
package com.zalmevik.feed.main.barrage.module.videosharemaker.assemblyline.model

import androidx.annotation.Keep

@Keep
class ChainsUserModel {
    var avatarPath: String = ""
    var index = 0
    var startTime = 0.0f
    var endTime = 0.0f
}
