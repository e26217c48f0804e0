package activity

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting continuation with the block's outcome once a context is available.
 */
class ContextContinuationListener : OnContextAvailableListener {

    /**
     * Both must be set before the listener fires, or reading them throws.
     */
    lateinit var continuation: CancellableContinuation<Any?>
    lateinit var block: (Context) -> Any?

    override fun onContextAvailable(context: Context) {
        // An exception from block resumes the continuation with a failure instead of escaping the
        // callback.
        continuation.resumeWith(runCatching { block(context) })
    }
}
