/*
 * Builds a debug page that shows the pre-request log from KrnDebugPreRequestInfoManager, a button
 * to copy that log, and three switches bound to DebugSettings flags. onViewCreated reads the log
 * once and sets each switch from its current flag before attaching its listener, so that first
 * isChecked assignment does not write the setting back. Each switch listener stores its new state
 * through DebugSettings and shows a toast saying the change applies the next time an RN page is
 * entered. The copy button fetches the log again when clicked instead of reusing the text on
 * screen.
 */
package com.kwai.kds.watermark.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import clipboard.copyToClipboard
import com.kuaishou.krn.debug.fragments.KdsDebugPageFragment
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kuaishou.krn.debug.showToast
import com.kwai.kds.watermark.KrnDebugPreRequestInfoManager
import com.kwai.sun.hisense.R
import settings.DebugSettings

class KdsDebugPreRequestInfo : KdsDebugPageFragment(R.layout.krn_debug_prerequest_info_list) {
    /**
     * Holds the log TextView found in onViewCreated so it can be filled there; it is nullable
     * because it exists only once the view is created.
     */
    private var logView: TextView? = null

    override fun registerPageName(): String = getString(R.string.krn_watermark_pre_request_dev)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logView = view.findViewById(R.id.network_request_log)
        // When the manager returns null, the TextView keeps whatever text the layout gave it.
        val logString = KrnDebugPreRequestInfoManager.getLogString()
        logView?.apply {
            logString?.also {
                this.text = logString
            }
        }

        view.findViewById<KdsDebugItemButtonView>(R.id.krn_network_opt_info_copy_button)
            .setOnClickListener(CopyLogClickListener(view))

        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_network_opt_debug_window_switch).apply {
            isChecked = DebugSettings.getInstance().isKrnNetworkOptDebugWindowEnabled
            setOnCheckedChangeListener(DebugWindowSwitchListener(view))
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_network_opt_nohit_toast_switch).apply {
            isChecked =
                DebugSettings.getInstance().isShowNetworkOptimizerNoHitToastEnabled
            setOnCheckedChangeListener(NoHitToastSwitchListener(view))
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.open_fmp_toast_switch).apply {
            isChecked =
                    DebugSettings.getInstance().isShowFmpToastEnabled
            setOnCheckedChangeListener(FmpToastSwitchListener(view))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class DebugWindowSwitchListener(
        private val rootView: View
    ) : CompoundButton.OnCheckedChangeListener {
        /**
         * buttonView is ignored; only the new checked state is written, and pages already open are
         * not refreshed, hence the toast.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableKrnNetworkOptDebugWindow(isChecked)
            rootView.context.showToast("下次进入 RN 页面生效")
        }
    }

    private class NoHitToastSwitchListener(
        private val rootView: View
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableShowNetworkOptimizerNoHitToast(isChecked)
            rootView.context.showToast("下次进入 RN 页面生效")
        }
    }

    private class FmpToastSwitchListener(
            private val rootView: View
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableShowFmpToastEnabled(isChecked)
            rootView.context.showToast("下次进入 RN 页面生效")
        }
    }

    /**
     * Reads the log again on every click, so lines added after the page opened are copied too,
     * even though the TextView still shows the older snapshot.
     */
    private class CopyLogClickListener(private val rootView: View) : View.OnClickListener {
        override fun onClick(v: View) {
            val textInfo = KrnDebugPreRequestInfoManager.getLogString()
            copyToClipboard(rootView.context, textInfo.toString())
        }
    }
}
