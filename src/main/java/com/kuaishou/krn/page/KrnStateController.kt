/*
 * Switches a page between content, loading and error views, found by id in the parent or supplied
 * by an optional factory. Each show method hides the other views and reports the change to
 * stateListener, which does nothing by default. The loading and error flags from the factory make
 * the matching calls skip their view changes. Retry clicks on the error view reach the listener
 * through a weak reference to the controller.
 */
package com.kuaishou.krn.page

import android.view.View
import android.view.ViewGroup
import com.kwai.library.widget.emptyview.KwaiEmptyStateView
import com.kwai.sun.hisense.R
import stateview.KrnStateViewFactory
import java.lang.ref.WeakReference

class KrnStateController(parent: ViewGroup, stateViewFactory: KrnStateViewFactory?) {
    var contentView: View? = parent.findViewById(R.id.krn_content_view)
    var loadingEnabled = true
    var loadingView: View? = parent.findViewById(R.id.krn_loading_view)
    var errorEnabled = true
    var errorView: View? = parent.findViewById(R.id.krn_error_view)
    var stateListener: KrnStateListener = KrnDefaultStateListener()

    init {
        stateViewFactory?.let {
            loadingEnabled = it.isLoadingEnabled
            if (loadingEnabled) {
                // The factory receives the view found by id and may return it or a replacement;
                // without a factory the found views stay.
                loadingView = it.createLoadingView(parent, loadingView)
            }

            errorEnabled = it.isErrorEnabled
            if (errorEnabled) {
                errorView = it.createErrorView(parent, errorView)
            }
        }

        (errorView as? KwaiEmptyStateView)?.setRetryClickListener(InnerRetryClickListener(this))
    }

    fun showLoading() {
        if (!loadingEnabled) {
            return
        }
        // The container passed on is the content view's parent, or null when there is no content
        // view.
        stateListener.onShowLoading(contentView?.parent as? ViewGroup?, loadingView)
        contentView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        if (!loadingEnabled) {
            return
        }
        stateListener.onHideLoading()
        loadingView?.visibility = View.GONE
    }

    fun showError(t: Throwable?) {
        // The listener hears about the error before the flag check, so it is told even when the
        // error view is disabled.
        stateListener.onLoadError(contentView?.parent as? ViewGroup?, t)
        if (!errorEnabled) {
            return
        }
        contentView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

    fun showContentView() {
        stateListener.showContentView()
        errorView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        contentView?.visibility = View.VISIBLE
    }

    interface KrnStateListener {
        fun onShowLoading(container: ViewGroup?, loadingView: View?)

        fun onHideLoading()

        fun onLoadError(container: ViewGroup?, t: Throwable?)

        fun showContentView()

        fun onRetry()
    }

    open class KrnDefaultStateListener : KrnStateListener {
        override fun onShowLoading(container: ViewGroup?, loadingView: View?) {
        }

        override fun onHideLoading() {
        }

        override fun onLoadError(container: ViewGroup?, t: Throwable?) {
        }

        override fun showContentView() {
        }

        override fun onRetry() {
        }
    }

    class InnerRetryClickListener(krnStateController: KrnStateController) : View.OnClickListener {
        /**
         * The weak reference stops the error view's click listener from keeping the controller
         * alive; once it is collected, clicks do nothing.
         */
        private val mWeakKrnStateController = WeakReference(krnStateController)

        override fun onClick(view: View?) {
            mWeakKrnStateController.get()?.apply {
                errorView?.visibility = View.GONE
                stateListener.onRetry()
            }
        }
    }
}
