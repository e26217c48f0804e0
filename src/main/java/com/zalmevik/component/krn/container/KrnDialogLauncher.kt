/*
 * Turns a page URI into a LaunchModel and shows a KRN bottom sheet for it. parseLaunchModel may
 * add a sampled memory-usage parameter. It then sends the known query keys to builder setters and
 * every other key to string extras, and returns null if building fails. showDialog posts the
 * creation and show of KrnBottomSheetFragment to the main handler, so the fragment transaction
 * always runs on the main thread in a later loop turn.
 */
package com.zalmevik.component.krn.container

import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kuaishou.krn.model.LaunchModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.memory.DeviceMemoryMonitor
import analytics.tracker.RetrofitClientManager
import sampling.SampleRateUtils
import app.switchconfig.SwitchConfigManagerImpl
import uriutil.UriParams

object KrnDialogLauncher {

    fun parseLaunchModel(uri: Uri): LaunchModel? {
        val proxy =
            PatchProxy.applyOneRefs(uri, this as Any, KrnDialogLauncher::class.java, "1")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as LaunchModel?
        }

        val builder: Uri.Builder = uri.buildUpon()
        // Appends the process memory usage for a sampled share of launches
        val value: Float? = SwitchConfigManagerImpl.getInstance().getValue("imvRNMemeryUsageSampleRate", Float::class.java, 0.2f)
        if (value != 0.0f) {
            if (SampleRateUtils.hitSampleRate(value!!)) {
                val info = DeviceMemoryMonitor.getProcessMemoryInfo()
                // Adds the process total PSS, or -1 when the memory info is null.
                builder.appendQueryParameter("memoryUsage", (info?.totalPss ?: -1).toString())
            }
        }

        val parseUri: Uri = builder.build()
        val builder1: LaunchModel.Builder = LaunchModel.Builder()
        // Any parameter, the added memoryUsage one included, that is not title, bundleId,
        // componentName or autoPageShow becomes a string extra under its own name.
        UriParams.getParameterNames(parseUri).forEach { key ->
            val value = UriParams.getParameter(parseUri, key)
            if (TextUtils.equals(key, "title")) {
                builder1.setTitle(value)
            } else if (TextUtils.equals(key, "bundleId")) {
                builder1.setBundleId(value)
            } else if (TextUtils.equals(key, "componentName")) {
                builder1.setComponentName(value)
            } else if (TextUtils.equals(key, "autoPageShow")) {
                // Only a case-insensitive "true" gives true: "TRUE" is true, while "1" or a
                // missing value is false.
                builder1.setAutoPageShow(value.toBoolean())
            } else {
                builder1.putExtraString(key, value)
            }
        }
        // These two flags are set after the loop, so they override any URI parameters with the
        // same names.
        builder1.putExtraBoolean("enableShowError", true)
        builder1.putExtraBoolean("enableLoading", true)
        // The environment extra is added only in debuggable builds.
        if (AppContextHolder.isDebuggable()) {
            builder1.putExtraString(
                "__env=",
                if (RetrofitClientManager.getInstance().isStagingEnv) {
                    "staging"
                } else if (RetrofitClientManager.getInstance().isReleaseEnv) {
                    "pre"
                } else {
                    "release"
                },
            )
        }

        // A builder that throws, such as one missing required fields, gives null, and the caller
        // then finishes.
        return runCatching { builder1.build() }.getOrNull()
    }

    fun showDialog(
        config: KrnBottomSheetFragment.Config,
        launchModel: LaunchModel,
        fragmentManager: FragmentManager,
        tag: String,
        listener: KrnBottomSheetFragment.HisenseDialogListener?,
    ) {
        if (PatchProxy.isSupport(KrnDialogLauncher::class.java) &&
            PatchProxy.applyVoid(
                arrayOf<Any?>(config, launchModel, fragmentManager, tag, listener),
                this,
                KrnDialogLauncher::class.java,
                "2",
            )
        ) {
            return
        }
        // Posting delays the show until the current main-thread work is done, even when the caller
        // is already on the main thread.
        getMainHandler().post(
            object : Runnable {
                override fun run() {
                    if (PatchProxy.applyVoid(
                            null as Array<out Any>?,
                            this,
                            javaClass,
                            "1",
                        )
                    ) {
                        return
                    }
                    // A containerId of 0 makes show add the fragment to the content root.
                    KrnBottomSheetFragment.newInstance(config, launchModel)
                        .show(fragmentManager, 0, tag, listener)
                }
            },
        )
    }
}
