package app.rtc.stats

/** Video/network info that the RTC engine hands to RtcEventCallback.onVideoInfo and onNetworkInfo. */
class RtcVideoInfo
