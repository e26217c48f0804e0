/*
 * Shows the duet joiner screen: onCreateView inflates its layout, and onViewCreated then runs
 * initView, initData and initListeners in that order, after the superclass has handled the view.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R

class KtvDuetJoinerFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.record_fragment_duet_joiner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListeners()
    }

    private fun initView() {
    }

    private fun initData() {
    }

    private fun initListeners() {
    }
}
