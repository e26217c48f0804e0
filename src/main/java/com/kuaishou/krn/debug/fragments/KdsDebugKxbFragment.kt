/*
 * A debug fragment whose single button opens the KopDebug debug entrance with the "rt" argument,
 * wired up once the view is created.
 */
package com.kuaishou.krn.debug.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kwai.kop.debug.KopDebug
import com.kwai.sun.hisense.R

@Keep
class KdsDebugKxbFragment : KdsBaseFragment(R.layout.layout_kxb_debug_info) {

    fun initKxbConfig(view: View) {
        val kreact = view.findViewById<KdsDebugItemButtonView>(R.id.react_kxb_view)

        kreact.setOnClickListener {
            // This throws if the fragment is no longer attached to an activity when the button is
            // clicked.
            val activity = activity!!
            KopDebug.openDebugEntrance(activity, "rt")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initKxbConfig(view)
    }
}
