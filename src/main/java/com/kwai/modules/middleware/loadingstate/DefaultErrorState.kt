/*
 * A FrameLayout error-state view whose layout holds a message and a retry button. The layout is
 * inflated on the first setErrorViewShown call, after which the method toggles the view's own
 * visibility. A non-null messageView marks that inflation has happened, and clicks anywhere on the
 * view reach the listener only after it. setStateEnable(false) hides the view and makes later show
 * calls leave visibility alone.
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

class DefaultErrorState : FrameLayout, IErrorState {
    companion object {
        /**
         * Uses only the parent's context; the view is not attached to parent here.
         */
        fun create(parent: ViewGroup): DefaultErrorState {
            return DefaultErrorState(parent.context)
        }
    }

    private var messageView: TextView? = null
    private var retryButtonView: TextView? = null
    /**
     * Null until the first setErrorViewShown inflates the layout.
     */
    val retryButton: TextView? get() = retryButtonView

    /**
     * Read only by inflateLayout, so it must be set before the first setErrorViewShown.
     */
    fun setInflateId(inflateId: Int): Unit {
        this.inflateId = inflateId
    }

    private var inflateId = R.layout.default_error_state

    private var stateConfig: StateConfig? = null
    private var clickable: Boolean = true
    private var stateEnabled: Boolean = true
    private var errorClickListener: IErrorState.OnErrorClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOnClickListener {
            // A click on the whole container fires the listener, not only the retry button, once
            // inflated, enabled and clickable.
            if (messageView != null && stateEnabled && clickable) {
                errorClickListener?.onErrorViewClicked(this)
            }
        }
    }

    private fun inflateLayout() {
        ViewInflater.inflate(this, inflateId, true)
        messageView = findViewById(R.id.error_text)
        retryButtonView=findViewById(R.id.retry_button)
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

    override fun setOnErrorListener(onErrorClickListener: IErrorState.OnErrorClickListener?) {
        errorClickListener = onErrorClickListener
    }

    override fun setErrorViewShown(shown: Boolean, clickable: Boolean) {
        if (!hasTextView()) inflateLayout()
        this.clickable = clickable
        // The layout is inflated and clickable stored even while disabled; visibility is left as
        // setStateEnable made it.
        if (!stateEnabled) return
        visibility = if (shown) View.VISIBLE else View.GONE
        if (shown) bringToFront()
    }

    private fun updateTextViews(): Unit {
        // Runs only when a config is stored and the message view exists; textColorList overrides
        // textColor when both are set.
        stateConfig?.takeIf { hasTextView() }?.let {
            it.text?.let {
                messageView?.text = it
            }

            it.textColor?.let {
                messageView?.setTextColor(it)
            }

            it.textColorList?.let {
                messageView?.setTextColor(it)
            }

            it.textSize?.let {
                messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }
        }
    }

    override fun getView(): View {
        return this
    }
}
