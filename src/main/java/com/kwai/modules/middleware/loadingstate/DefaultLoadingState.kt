/*
 * A FrameLayout loading view that inflates a progress-bar layout on the first setLoading call made
 * while enabled, then toggles its own visibility. loadingStyle picks a square size for the
 * progress bar. setLoadingStyle may run before inflation, because setLoading applies the stored
 * style right after inflating.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.velbeno.utility.DensityUtil

import com.kwai.modules.middleware.R
import scroll.ViewInflater

class DefaultLoadingState : FrameLayout, LoadingState {
    companion object {
        fun create(parent: ViewGroup): DefaultLoadingState {
            return DefaultLoadingState(parent.context)
        }
    }

    /**
     * Read only when setLoading first inflates, so it must be set before that call.
     */
    fun setInflateId(inflateId: Int): Unit {
        this.inflateId = inflateId
    }

    private var inflateId = R.layout.default_loading_state
    private var progressBar: ProgressBar? = null
    private var stateEnabled: Boolean = true
    /**
     * 0, 1 and 2 map to sizes in applySize; any other value keeps the layout's own size.
     */
    private var loadingStyle: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private fun hasProgressBar(): Boolean {
        return progressBar != null
    }

    /**
     * Only hides the view; after enabling again, the next setLoading(true) shows it.
     */
    fun setStateEnable(enable: Boolean) {
        setEnabled(enable)
        stateEnabled = enable
        if (!stateEnabled) {
            visibility = View.GONE
        }
    }

    override fun setLoading(shown: Boolean) {
        // While disabled nothing is inflated or changed, so the GONE set by setStateEnable(false)
        // stays.
        if (!stateEnabled) return
        if (!hasProgressBar()) {
            ViewInflater.inflate(this, inflateId, true)
            progressBar = findViewById(R.id.loading_progress)
            applySize()
        }
        visibility = if (shown) View.VISIBLE else View.GONE
        if (shown) bringToFront()
    }

    private fun applySize() {
        if (!hasProgressBar()) return

        progressBar?.let {
            val layoutParam = it.layoutParams

            // Without layout params there is nothing to resize, so the style is skipped.
            if (layoutParam == null) {
                return
            }
            // 样式 0 为 30dp，1 为 42dp，2 为 24dp
            when (loadingStyle) {
                // No branch matches other styles, so the params are reassigned unchanged.
                2 -> {
                    layoutParam.width = DensityUtil.dpToPx(context, 24f)
                    layoutParam.height = DensityUtil.dpToPx(context, 24f)
                }
                0 -> {
                    layoutParam.width = DensityUtil.dpToPx(context, 30f)
                    layoutParam.height = DensityUtil.dpToPx(context, 30f)
                }
                1 -> {
                    layoutParam.width = DensityUtil.dpToPx(context, 42f)
                    layoutParam.height = DensityUtil.dpToPx(context, 42f)
                }
            }

            // Reassigning layoutParams makes the View request a new layout so the new size is
            // used.
            progressBar?.layoutParams = layoutParam
        }
    }

    override fun setLoadingStyle(style: Int) {
        loadingStyle = style
        // Before inflation only the style is stored; setLoading applies it later.
        if (!hasProgressBar()) return
        applySize()
    }

    override fun getView(): View {
        return this
    }
}
