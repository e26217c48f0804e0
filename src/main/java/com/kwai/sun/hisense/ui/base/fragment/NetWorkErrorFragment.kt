/*
 * Shows a network error screen with a retry button. The host context is expected to implement
 * OnRetryListener. A click notifies that listener first and then removes this fragment through the
 * activity's fragment manager.
 */
package com.kwai.sun.hisense.ui.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.kwai.sun.hisense.R

class NetWorkErrorFragment : BaseFragment() {
    var retryListener: OnRetryListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the context is not an OnRetryListener the cast throws and is caught, the listener
            // stays unset, and a retry click only removes the fragment.
            retryListener = context as OnRetryListener
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_network_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.retryBT)
                .setOnClickListener {
                    retryListener?.onRetry()
                    // Removal goes through the activity's supportFragmentManager and allows state
                    // loss, so a click after the state is saved does not throw.
                    activity
                            ?.supportFragmentManager
                            ?.beginTransaction()
                            ?.remove(this)
                            ?.commitAllowingStateLoss()
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnRetryListener {
        fun onRetry()
    }
}
