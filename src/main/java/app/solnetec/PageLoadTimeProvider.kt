/*
 * Exposes the context's report time as the start time and its render time as the end time. Both
 * return -1 once the weakly held context has been collected.
 */
package app.solnetec

import app.krn.context.KrnContext
import java.lang.ref.WeakReference
import sdk.callback.TimeProvider

class PageLoadTimeProvider(krnContext: KrnContext) : TimeProvider {
    private val contextRef = WeakReference<KrnContext>(krnContext)
    override fun getStartTime(): Long {
        val context = contextRef.get() ?: return -1
        return context.krnPageLoadTimeHelper.reportTime
    }

    override fun getEndTime(): Long {
        val context = contextRef.get() ?: return -1
        return context.krnPageLoadTimeHelper.renderTime
    }
}
