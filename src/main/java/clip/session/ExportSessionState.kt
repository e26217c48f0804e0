package clip.session

import java.util.concurrent.atomic.AtomicInteger

/**
 * The shared hold on an edit session's project. The creator holds it once; each upload task that
 * exports the project takes another hold with retain() and gives it back with release(). The
 * project is done with when the last hold is given back.
 */
class ExportSessionState {
    private val holds = AtomicInteger(1)

    fun retain() {
        holds.incrementAndGet()
    }

    fun release() {
        holds.decrementAndGet()
    }
}
