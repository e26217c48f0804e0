/*
 * Handles taps on the React dev support row. It calls f1 on the instance manager only when
 * debugging is enabled for this bundle id and these launch options and the dev support manager
 * reports itself enabled. In every other case it shows a short toast asking the user to enable
 * debugging and enter the RN page again.
 */
package com.kwai.kds.watermark.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.facebook.react.ReactInstanceManager
import com.kuaishou.krn.KrnInternalManager
import com.kwai.sun.hisense.R
import app.krn.context.KrnContext

class RnDevSupportClickListener(
    private val krnContext: KrnContext,
    private val launchOptions: Bundle?,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val reactInstanceManager: ReactInstanceManager = krnContext.reactInstance.reactInstanceManager
        val bundleId = krnContext.bundleId
        if (KrnInternalManager.isDebugEnabled(bundleId, launchOptions)) {
            val devSupportManager =
                reactInstanceManager.devSupportManager
            if (devSupportManager.devSupportEnabled) {
                reactInstanceManager.f1()
                // Returning here keeps the toast below for the cases where either check fails.
                return
            }
        }
        Toast.makeText(
            context,
            R.string.open_debug_and_enter_rn_again,
            Toast.LENGTH_SHORT
        ).show()
    }
}
