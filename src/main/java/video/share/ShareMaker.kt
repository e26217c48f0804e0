/*
 * Base for share steps: each subclass gets the shared context and subject, does its work in
 * start2, and releases its resources in onDestroy.
 */
package video.share

import android.os.Handler
import android.os.Looper
import app.videoshare.VideoShareContext
import io.reactivex.subjects.PublishSubject

abstract class ShareMaker(
    videoShareContext: VideoShareContext,
    subject: PublishSubject<Boolean>
) {
    /**
     * Looper.myLooper() must not be null, so a maker has to be built on a looper thread;
     * postAction runs its actions there.
     */
    var handler: Handler = Handler(Looper.myLooper()!!)
    val context: VideoShareContext = videoShareContext
    val subject: PublishSubject<Boolean> = subject

    abstract fun start2()
    open fun onDestroy() {

    }

    fun postAction(action: () -> Unit) {
        handler.post { action() }
    }
}
