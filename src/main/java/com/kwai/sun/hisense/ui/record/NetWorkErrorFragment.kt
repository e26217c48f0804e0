/*
 * Shows a network error layout with a retry button. On attach, the host context is taken as the
 * OnRetryListener. A tap on retryBT calls onRetry and then removes this fragment from the
 * activity's fragment manager.
 */
package com.kwai.sun.hisense.ui.record

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment

class NetWorkErrorFragment : BaseFragment() {

    var onRetryListener: OnRetryListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement OnRetryListener, the cast exception is caught and printed
        // and the assignment is skipped, so any listener set earlier is kept.
        try {
            onRetryListener = context as OnRetryListener
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_network_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.retryBT)?.setOnClickListener {
            onRetryListener?.onRetry()
            // commitAllowingStateLoss lets the removal go through even after state is saved. With
            // no activity, nothing is removed.
            activity?.supportFragmentManager?.beginTransaction()?.remove(this@NetWorkErrorFragment)?.commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnRetryListener {
        fun onRetry()
    }
}
