package ktv.stats

/**
 * The local video stream's statistics as RtcEventListener.onLocalVideoStats hands them on. The
 * duet room sends audio only, so nothing fills a field yet and the class holds none.
 */
class LocalVideoStats
