/*
 * Sets up the debug features page by wiring three buttons to listeners that open other screens and
 * binding three switches to DebugSettings flags. onViewCreated calls initSettingConfig once the
 * layout is inflated. Each switch first shows the stored flag, and its listener then writes later
 * toggles back.
 */
package com.kuaishou.krn.debug.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kwai.sun.hisense.R
import settings.DebugSettings

@Keep
class KdsDebugFeaturesFragment : KdsBaseFragment(R.layout.layout_kds_debug_features) {
    @SuppressLint("SetTextI18n")
    fun initSettingConfig(view: View, context: Context) {
        view.findViewById<KdsDebugItemButtonView>(R.id.scan_to_preview_component_page_btn).setOnClickListener(
            ScanPreviewClickListener(context)
        )
        val openPlaygroundButton = view.findViewById<KdsDebugItemButtonView>(R.id.open_playground_page)
        // takeIf keeps the button only when commonParams.productName equals "KUAISHOU" or
        // "NEBULA", and a null name counts as neither. setOnClickListener returns Unit, so the
        // elvis branch runs only when takeIf gave null, and then the button is hidden.
        openPlaygroundButton.takeIf {
            "KUAISHOU".equals(KrnManager.get().commonParams.productName) || "NEBULA".equals(KrnManager.get().commonParams.productName)
        }?.setOnClickListener(PlaygroundClickListener(context)) ?: openPlaygroundButton.setVisibility(View.GONE)
        view.findViewById<KdsDebugItemButtonView>(R.id.scheme_jump_button).setOnClickListener(SchemeJumpClickListener(context))

        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_prerequest_switch)
            .apply {
                // The stored value is applied before the listener is attached, so showing the
                // initial state never calls back into DebugSettings.
                setChecked(DebugSettings.getInstance().isPrerequestEnabled)
                setOnCheckedChangeListener(PrerequestCheckListener)
            }

        view.findViewById<KdsDebugItemSwitchView>(R.id.kds_klink_proxy_switch)
            .apply {
                setChecked(DebugSettings.getInstance().isKlinkProxyEnabled)
                setOnCheckedChangeListener(KlinkProxyCheckListener)
            }

        view.findViewById<KdsDebugItemSwitchView>(R.id.rn_snapshot_view)
            .apply {
                setChecked(DebugSettings.getInstance().isSnapshotEnabled)
                setOnCheckedChangeListener(SnapshotCheckListener)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment has no host context when its view is created.
        initSettingConfig(view, context!!)
    }

}
