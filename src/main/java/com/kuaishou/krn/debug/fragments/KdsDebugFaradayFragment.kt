/*
 * Shows one switch that turns Faraday data recording on or off. Its initial state is read from
 * DebugSettings, and every toggle is written back through a shared listener object.
 */
package com.kuaishou.krn.debug.fragments

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kwai.sun.hisense.R
import settings.DebugSettings

class KdsDebugFaradayFragment : KdsBaseFragment(R.layout.krn_faraday_debug) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataRecordSwitchView =
            view.findViewById<KdsDebugItemSwitchView>(R.id.krn_faraday_enable_data_record_switch)

        dataRecordSwitchView.setChecked(
            DebugSettings.getInstance().isKrnFaradayDataRecordEnabled)
        // Attached after setChecked, so setting the initial state does not trigger a write.
        dataRecordSwitchView.setOnCheckedChangeListener(DataRecordCheckListener)


    }

    /**
     * Holds no state, so this one object serves every instance of the fragment.
     */
    object DataRecordCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableKrnFaradayDataRecord(isChecked)
        }
    }
}
