/*
 * Fragment that only defers to BaseFragment's onCreateView, so it shows whatever view the base
 * class creates and adds no layout of its own.
 */
package com.kwai.sun.hisense.ui.chains.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment

class SingChainsPreFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {

        return super.onCreateView(inflater, group, bundle)
    }
}
