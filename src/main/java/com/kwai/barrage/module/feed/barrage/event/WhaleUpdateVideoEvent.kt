/*
 * Carries an integer value for one UpdateType on a video. videoId defaults to an empty string, so
 * the sender should set it.
 */
package com.kwai.barrage.module.feed.barrage.event

class WhaleUpdateVideoEvent constructor(var videoId: String = "",
                                        var type: UpdateType,
                                        var value: Int) {

    enum class UpdateType {
        BARRAGE, SEPARATE,
        NEW_USER_SEND_MESSAGE
    }

}
