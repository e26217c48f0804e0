/*
 * A FrameLayout empty-state view that inflates its layout on the first setEmptyViewShown call and
 * then toggles its own visibility. A non-null messageView marks that inflation has happened.
 * Clicks reach the listener only after inflation, and config text is pushed to the view only after
 * inflation. applyConfig may run before or after inflation, because inflateLayout replays the
 * stored config. setStateEnable(false) hides the view, and later show calls then leave its
 * visibility alone.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.kwai.modules.middleware.R
import scroll.ViewInflater

class DefaultEmptyState : FrameLayout, IEmptyState {
    companion object {
        /**
         * Uses only the parent's context; the view is not attached to parent here.
         */
        fun create(parent: ViewGroup): DefaultEmptyState {
            return DefaultEmptyState(parent.context)
        }
    }

    private var messageView: TextView? = null
    private var clickable: Boolean = true
    private var stateEnabled: Boolean = true
    private var emptyClickListener: IEmptyState.OnEmptyClickListener? = null
    /**
     * Read only by inflateLayout, so it takes effect only if set before the first
     * setEmptyViewShown.
     */
    fun setInflateId(inflateId: Int): Unit {
        this.inflateId = inflateId
    }

    private var inflateId = R.layout.default_empty_state

    private var stateConfig: StateConfig? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOnClickListener {
            // A click is dropped if it comes before inflation, while the view is disabled, or
            // after a show call with clickable false.
            if (messageView != null && stateEnabled && clickable) {
                emptyClickListener?.onEmptyViewClicked(this)
            }
        }
    }

    /**
     * Attaches the layout to this view and then applies any config that applyConfig stored before
     * inflation.
     */
    private fun inflateLayout() {
        ViewInflater.inflate(this, inflateId, true)
        messageView = findViewById(R.id.empty_text)
        updateTextViews()
    }

    private fun hasTextView(): Boolean {
        return messageView != null
    }

    override fun setStateEnable(enable: Boolean) {
        setEnabled(enable)
        stateEnabled = enable
        if (!stateEnabled) {
            visibility = View.GONE
        }
    }

    override fun setOnEmptyListener(onEmptyClickListener: IEmptyState.OnEmptyClickListener?) {
        emptyClickListener = onEmptyClickListener
    }

    override fun getView(): View {
        return this
    }

    override fun setEmptyViewShown(shown: Boolean, clickable: Boolean) {
        if (!hasTextView()) inflateLayout()
        this.clickable = clickable

        // clickable is stored and the layout inflated even while disabled, so a later enable keeps
        // the last clickable value; visibility stays GONE here.
        if (!stateEnabled) return
        visibility = if (shown) View.VISIBLE else View.GONE
        if (shown) bringToFront()
    }

    override fun applyConfig(config: StateConfig) {
        // 只处理类型 2 的配置变更
        if (!config.hasChange(2)) {
            return
        }

        // Stored even before inflation so inflateLayout can apply it later.
        stateConfig = config

        if (hasTextView()) {
            updateTextViews()
        }
    }

    private fun updateTextViews(): Unit {
        stateConfig?.takeIf { hasTextView() }?.let {
            it.text?.let {
                messageView?.text = it
            }

            it.textColor?.let {
                messageView?.setTextColor(it)
            }

            // Applied after textColor, so when both are set the color list wins; textSize is read
            // as sp, e.g. 14 gives 14sp.
            it.textColorList?.let {
                messageView?.setTextColor(it)
            }

            it.textSize?.let {
                messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }
        }
    }
}
