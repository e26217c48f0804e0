/*
 * Debug settings page that, once its view exists, copies three flags from DebugSettings into
 * switch rows and attaches a listener object to each row that writes its toggles back, so the rows
 * both show and edit the stored values.
 */
package com.kuaishou.krn.debug.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kwai.sun.hisense.R
import settings.DebugSettings

/**
 * @description 容错开关设置页
 */
@Keep
class KdsDebugViewContainerFragment : KdsBaseFragment(R.layout.layout_krn_debug_view_container){

    /**
     * Each switch is set before its listener is attached, so the initial state is not written back
     * or reported as a user toggle.
     */
    fun initViewContainerConfig(view: View){
        view.findViewById<KdsDebugItemSwitchView>(R.id.enable_load_error_tip_switch).run {
            setChecked(DebugSettings.getInstance().isLoadErrorTipEnabled())
            setOnCheckedChangeListener(LoadErrorTipListener)
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.enable_force_release_load_error_tip_switch).run {
            setChecked(DebugSettings.getInstance().isForceLowVersionCompatTipEnabled())
            setOnCheckedChangeListener(ForceLowVersionTipListener)
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.open_offline_red_box_switch).run {
            setChecked(DebugSettings.getInstance().isOfflineJsRedBoxDialogEnabled())
            setOnCheckedChangeListener(OfflineRedBoxListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows are looked up in the created view, so this setup cannot happen earlier than
        // onViewCreated.
        initViewContainerConfig(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
