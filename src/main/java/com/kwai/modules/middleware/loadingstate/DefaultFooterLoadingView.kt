/*
 * A footer view that shows a progress indicator while loading and a finished state afterwards. Its
 * children are looked up in onFinishInflate, so they are found only when the view is built from
 * XML, as create does. The flag set by showLoading and showFinished is what isFinished reports.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.kwai.modules.middleware.R
import scroll.ViewInflater

class DefaultFooterLoadingView : FrameLayout, FooterLoadingState {
    companion object {
        fun create(parent: ViewGroup): DefaultFooterLoadingView {
            // The layout's root must be this class, otherwise the cast throws ClassCastException;
            // the child lookups run in onFinishInflate during this inflation.
            return ViewInflater.inflate(parent, R.layout.default_footer_loading_view) as DefaultFooterLoadingView
        }
    }

    private var progressBar: ProgressBar? = null
    private var placeholderView: View? = null
    private var messageView: TextView? = null

    private var finished: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        placeholderView = findViewById(R.id.footer_container)
        progressBar = findViewById(R.id.footer_progress)
        messageView = findViewById(R.id.footer_text)
        // Starts with empty text; nothing in this class sets other text.
        messageView?.text = ""
    }

    override fun showLoading() {
        // messageView is not made visible here, so after showFinished the text view stays GONE.
        finished = false
        visibility = View.VISIBLE
        placeholderView?.visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
    }

    override fun showFinished() {
        finished = true
        messageView?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        // The placeholder stays visible, so the footer keeps its space with no spinner or text.
        placeholderView?.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    override fun isFinished(): Boolean {
        return finished
    }

    override fun getView(): View {
        return this
    }
}
