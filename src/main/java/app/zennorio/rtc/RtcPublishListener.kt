/*
 * Callbacks for live publish start, stop and update results and for streaming state changes; every
 * one except the last has an empty default body.
 */
package app.zennorio.rtc

interface RoomEventListener {
    fun onStartLivePublishSuccess(channelId: String) {}

    fun onStartLivePublishFailed(channelId: String, errCode: Int, errMsg: String) {}

    fun onStopLivePublishSuccess(channelId: String) {}

    fun onStopLivePublishFailed(channelId: String, errCode: Int, errMsg: String) {}

    fun onUpdateLivePublishSuccess(channelId: String) {}

    fun onUpdateLivePublishFailed(channelId: String, errCode: Int, errMsg: String) {}

    fun onRtmpStreamingStateChanged(
        channelId: String, rtmpUrl: String?, state: Int, errCode: Int
    ) {}

    /**
     * This one has no default body, so every implementer must override it.
     */
    fun onKtpStreamingStatusChanged(channelId: String, rtmpUrl: String, state: Int, errCode: Int)
}
