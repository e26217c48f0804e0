/*
 * Holds mutable settings for a component view on top of ViewProps: enabled, title, closeable and
 * progress, each with a setter and getter, plus an item list and an animated flag.
 */
package app.view.props

import android.content.Context
import com.kwai.robust.PatchProxy
import java.util.LinkedList
import view.ViewProps

class ComponentProps(context: Context) : ViewProps(context) {
    /**
     * These settings start as false, null or 0 until a setter runs.
     */
    private var enabled: Boolean = false
    private var title: String? = null

    private var closeable: Boolean = false
    private var progress: Float = 0F

    /**
     * getItems returns this list itself, so callers change its contents directly.
     */
    private val items = LinkedList<String>()

    @JvmField
    var animated = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setCloseable(closeable: Boolean) {
        this.closeable = closeable
    }

    fun setProgress(progress: Float) {
        // In this class, setProgress is the only setter routed through PatchProxy.
        if (PatchProxy.isSupport(ComponentProps::class.java) && PatchProxy.applyVoidOneRefs(
                progress,
                this,
                ComponentProps::class.java,
                "1"
            )
        ) {
            return
        }
        // The value is clamped to 0..1, so 1.5 is stored as 1.0 and -0.2 as 0.0.
        this.progress = progress.coerceIn(0f, 1f)
    }

    fun getTitle() = title

    fun isEnabled() = enabled

    fun getProgress() = progress

    fun getItems() = items

    fun isCloseable() = closeable
}
