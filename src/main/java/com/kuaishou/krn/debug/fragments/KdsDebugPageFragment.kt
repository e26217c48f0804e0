/*
 * Abstract base for debug page fragments: each subclass supplies a page name, and onViewCreated
 * stores it as a tag on the root view under the krn_watermark_tab_name string resource id.
 */
package com.kuaishou.krn.debug.fragments

import android.os.Bundle
import android.view.View
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

abstract class KdsDebugPageFragment(resourceId: Int) : KdsBaseFragment(resourceId) {
    abstract fun registerPageName(): String
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KdsDebugPageFragment::class.java, "1")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so registerPageName is called once per view
        // creation and must be able to answer by then.
        view.setTag(R.string.krn_watermark_tab_name, registerPageName())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
