/*
 * Event that carries a video id, an UpdateType category for the update, and an integer value.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.event

class WhaleUpdateVideoEvent constructor(
    var videoId: String = "",
    var type: UpdateType,
    var value: Int
) {

    enum class UpdateType {
        BARRAGE,
        SEPARATE,
        NEW_USER_SEND_MESSAGE
    }
}
