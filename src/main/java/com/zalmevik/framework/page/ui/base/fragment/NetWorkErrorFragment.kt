/*
 * Shows a network-error page with a retry button. On attach it takes the host context as its retry
 * listener. A tap notifies that listener, then removes this fragment from the activity's fragment
 * manager.
 */
package com.zalmevik.framework.page.ui.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.sun.hisense.R

class NetWorkErrorFragment : BaseFragment() {
    private var retryListener: OnRetryListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement OnRetryListener, the cast throws ClassCastException.
            // It is caught and printed, the listener stays null, and retry then only removes the
            // fragment.
            retryListener = context as OnRetryListener?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_network_error, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout lacks retryBT, the safe call skips it and no retry handler is set.
        view.findViewById<View>(R.id.retryBT)?.setOnClickListener { onRetry() }
    }

    private fun onRetry() {
        if (retryListener != null) {
            retryListener!!.onRetry()
        }
        val activity = activity
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager != null) {
                val transaction = fragmentManager.beginTransaction()
                if (transaction != null) {
                    val fragmentTransaction = transaction.remove(this)
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state, but then the removal may be missing when that state is
                    // restored.
                    fragmentTransaction?.commitAllowingStateLoss()
                }
            }
        }
    }

    interface OnRetryListener {
        fun onRetry()
    }

}
