package listener

/** What the feed player tells of the feed it plays, by item id; each event does nothing by default. */
interface PlayStateListener {
    fun onPrepared(videoId: String?) {}
    fun onPlaying(videoId: String?) {}
    fun onPaused(videoId: String?) {}
    fun onStopped(videoId: String?) {}
    fun onCompleted(videoId: String?) {}
    fun onReset(videoId: String?) {}
    fun onError(videoId: String?, event: Int, desc: String?) {}
}
