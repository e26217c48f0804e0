/*
 * Event announcing an update to one video: the kind of update plus an Int value.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.event

/**
 * videoId defaults to empty, while type and value must always be supplied.
 */
class WhaleUpdateVideoEvent(var videoId: String = "", var type: UpdateType, var value: Int) {
    enum class UpdateType {
        BARRAGE, SEPARATE, NEW_USER_SEND_MESSAGE
    }

}
