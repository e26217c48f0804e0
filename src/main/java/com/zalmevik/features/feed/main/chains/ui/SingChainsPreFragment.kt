/*
 * A fragment that defers view creation to BaseFragment unless PatchProxy supplies a view, and adds
 * no state or lifecycle handling of its own.
 */
package com.zalmevik.features.feed.main.chains.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class SingChainsPreFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Any result other than the PatchProxyResult class marker is returned as the view instead
        // of calling the base class.
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            SingChainsPreFragment::class.java,
            "1"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
