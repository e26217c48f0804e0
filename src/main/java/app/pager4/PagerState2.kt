/*
 * Keeps the scroll and sizing state of a pager that wraps a KCMPScrollView, converting between
 * scaled sizes and layout units through a density. pageSize and offset are backed by
 * mutableStateOf holders, so reads of them are observable, while the other fields are plain vars.
 * applyViewport sets pagerView and orientation before use so the frame it pushes is not
 * zero-sized.
 */
package app.pager4

import androidx.compose.runtime.internal.StabilityInferred
import app.page.PageParams
import com.kwai.kcmp.compose.foundation.gestures.Orientation
import com.kwai.kcmp.compose.ui.unit.Dp
import com.kwai.kcmp.core.layout.LayoutBounds
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.s_2
import runtime.mutableStateOf

@StabilityInferred(parameters = 0)
class PagerState2 {

    var scrollState: Dp? = null
    var pagerView: KCMPScrollView? = null
    var scrollOffset = 0f
    var pendingPage: Int? = null
    var scrolling = false
    var scope: s_2? = null
    var fling: CoroutineScope? = null
    var scrollAnimation: PageParams? = null

    var anchor: Any? = null

    var animating = false
    var lastPage = 0

    var orientation = Orientation.Vertical
    set(value) {
        field = value
    }

    /**
     * Evaluated at construction while pagerView is still null, so density falls back to 3.0 and
     * the initial page size is 3000 * 3.0 = 9000.
     */
    private val pageSizeState = mutableStateOf((PAGE_SIZE_BASE * density).toInt())
    var pageSize: Int
        get() = pageSizeState.value
        set(value) {
            pageSizeState.value = value
        }

    private val offsetState = mutableStateOf(0)
    var offset: Int
        get() = offsetState.value
        set(value) {
            offsetState.value = value
        }
    val isVertical get() = orientation == Orientation.Vertical
    var keyIndexMap = hashMapOf<Any, Int>()
        private set

    /**
     * Uses DEFAULT_DENSITY when no view or pager is attached.
     */
    val density: Float
        get() = pagerView?.pager?.alpha ?: DEFAULT_DENSITY

    fun applyViewport() {
        val viewport = computeViewport()
        pagerView?.contentComponent?.setFrame(viewport)
    }

    fun computeViewport(): LayoutBounds {
        return if (isVertical) {
            // With pageSize 9000 and density 3.0, the vertical viewport is the view's width by
            // 9000 / 3.0 = 3000; a missing view gives width 0.
            LayoutBounds(0f, 0f, pagerView?.renderView?.layoutRect?.width() ?: 0f, pageSize / density.toFloat())
        } else {
            LayoutBounds(0f, 0f, pageSize / density.toFloat(), pagerView?.renderView?.layoutRect?.height() ?: 0f)
        }
    }

    /**
     * Scales the view's extent along the scroll axis by density and truncates, so a height of 640
     * at density 3.0 gives 1920.
     */
    fun getMaxScrollOffset(): Int {
        return ((if (isVertical) {
            pagerView?.renderView?.layoutRect?.height() ?: 0f
        } else {
            pagerView?.renderView?.layoutRect?.width() ?: 0f
        }) * density).toInt()
    }

    companion object {
        // scaled by density for the initial page size
        const val PAGE_SIZE_BASE = 3000

        const val DEFAULT_SCROLL_STEP = 100
        const val DEFAULT_DENSITY = 3.0f
    }
}
