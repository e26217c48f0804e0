/*
 * Home page of the debug screens: it inflates layout_debug_home, and onViewCreated adds nothing
 * beyond the PatchProxy check. @Keep stops code shrinking from removing or renaming this class.
 */
package com.kwai.kop.debug.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

@Keep
class KopDebugHomeFragment : Fragment(R.layout.layout_debug_home) {

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, bundle, this, KopDebugHomeFragment::class.java, "1")) {
            return
        }
        super.onViewCreated(view, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
