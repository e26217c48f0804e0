/*
 * Forwards finishTrack, notifyTrack and resetTrack to the monitor given through attach. Calling
 * any of them before attach throws UninitializedPropertyAccessException, because the lateinit
 * target is unset.
 */
package lifecycle.track

class LifecycleTrackSender : TrackMonitor {

    lateinit var mLifecycleSender: TrackMonitor

    override fun attach(monitor: TrackMonitor) {
        this.mLifecycleSender = monitor
    }

    override fun finishTrack(reason: String) {
        mLifecycleSender.finishTrack(reason)
    }

    override fun notifyTrack(state: Int) {
        mLifecycleSender.notifyTrack(state)
    }

    override fun resetTrack(mode: String): Boolean {
        return mLifecycleSender.resetTrack(mode)
    }
}
