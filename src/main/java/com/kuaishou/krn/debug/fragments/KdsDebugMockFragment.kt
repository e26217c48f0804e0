/*
 * A debug fragment that lets a tester turn bundle failure mocks on and off and trigger low-memory
 * and low-disk conditions. onViewCreated calls initMockConfig, which reads each mock flag from
 * DebugSettings into a switch. It then attaches the matching singleton listener, which writes
 * later changes back. One button sends a critical trim-memory signal to the application, and
 * another hands off to MockDiskClickListener, sharing the label suffix with it.
 */
package com.kuaishou.krn.debug.fragments

import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kwai.sun.hisense.R
import settings.DebugSettings
import storage.AudioHelper

@Keep
class KdsDebugMockFragment : KdsBaseFragment(R.layout.layoutt_kds_debug_mock) {

    fun initMockConfig(view: View, context: Context) {
        val mockBundleLoadFail = view.findViewById<KdsDebugItemSwitchView>(R.id.bundle_load_fail_mock_switch)
        // The stored flag is applied before the listener is attached, so restoring it cannot call
        // the listener and rewrite DebugSettings.
        mockBundleLoadFail.isChecked = DebugSettings.getInstance().isBundleLoadFailMockEnabled
        mockBundleLoadFail.setOnCheckedChangeListener(BundleLoadFailMockListener.instance)

        val mockBundleOOM = view.findViewById<KdsDebugItemSwitchView>(R.id.bundle_oom_mock_switch)
        mockBundleOOM.isChecked = DebugSettings.getInstance().isBundleOOMMockEnabled
        mockBundleOOM.setOnCheckedChangeListener(BundleOomMockListener.instance)

        val mockBundleJavaCrash = view.findViewById<KdsDebugItemSwitchView>(R.id.bundle_java_crash_mock_switch)
        mockBundleJavaCrash.isChecked = DebugSettings.getInstance().isBundleJavaCrashMockEnabled
        mockBundleJavaCrash.setOnCheckedChangeListener(BundleJavaCrashMockListener.instance)

        val mockBundleNativeCrash = view.findViewById<KdsDebugItemSwitchView>(R.id.bundle_native_crash_mock_switch)
        mockBundleNativeCrash.isChecked = DebugSettings.getInstance().isBundleNativeCrashMockEnabled
        mockBundleNativeCrash.setOnCheckedChangeListener(BundleNativeCrashMockListener.instance)

        val mockBundleANR = view.findViewById<KdsDebugItemSwitchView>(R.id.bundle_anr_mock_switch)
        mockBundleANR.isChecked = DebugSettings.getInstance().isBundleAnrMockEnabled
        mockBundleANR.setOnCheckedChangeListener(BundleAnrMockListener.instance)


        view.findViewById<KdsDebugItemButtonView>(R.id.mock_on_low_memory).setOnClickListener {
            mockOnLowMemory()
        }

        val btnMockDiskOnLowStorage = view.findViewById<KdsDebugItemButtonView>(R.id.kds_mock_disk_on_low_storage)
        // The label shows the free disk size read once at setup. The same suffix prefix is passed
        // to the listener so its refreshed label keeps this format.
        btnMockDiskOnLowStorage.text = context.getString(R.string.mock_disk_on_low_storage, ",当前磁盘大小:${AudioHelper.getFreeDiskStorageSize()}")
        btnMockDiskOnLowStorage.setOnClickListener(MockDiskClickListener(context, btnMockDiskOnLowStorage, ",当前磁盘大小:"))
    }


    fun mockOnLowMemory() {
        // This calls onTrimMemory directly with the critical running level, so the app reacts as
        // if under memory pressure without any real shortage.
        requireActivity().application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is not attached.
        initMockConfig(view, context!!)
    }
}
