/*
 * Builds the performance debug page. onViewCreated passes the root view and a non-null context to
 * initPerfConfig. initPerfConfig finds each row in layout_perf_debug_info, sets its first checked
 * state from stored settings and then attaches a listener. Several rows reuse shared listener
 * objects, while JS trace, RN trace, core performance trace and the CPU and smoothness profilers
 * use inline listeners with extra steps. RN trace state lives in the companion field
 * enableRNTrace, and enabling either profiler turns the other one's setting off.
 */
package com.kuaishou.krn.debug.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.Keep
import app.krn.context.KrnContextHolder
import com.facebook.base.profiler.CpuProfilerWrapper
import com.facebook.base.tracing.TracingManager
import com.facebook.react.bridge.DebuggableJavaScriptExecutor
import com.facebook.systrace.Systrace
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.showMessage
import com.kuaishou.krn.debug.showError
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import devtools.storage.DevToolsProfileClient
import debugconfig.DebugSettings

@Keep
class KdsDebugPerfFragment : KdsBaseFragment(R.layout.layout_perf_debug_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A true result from PatchProxy skips the whole page setup.
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KdsDebugPerfFragment::class.java, "1")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The !! throws NullPointerException when no context is attached; the JS trace, RN trace
        // and core performance logger listeners hold on to this same context.
        val context = getContext()!!
        initPerfConfig(view, context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each row gets setChecked before setOnCheckedChangeListener, so setting the stored state
     * cannot reach the new listener and repeat its side effects, such as starting a trace.
     */
    fun initPerfConfig(view: View, context: Context) {
        if (PatchProxy.applyVoidTwoRefs(view, context, this, KdsDebugPerfFragment::class.java, "2")) {
            return
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_daily_test_switch).let {
            it.setChecked(DebugSettings.getInstance().isDailyTestMode)
            it.setOnCheckedChangeListener(DailyTestModeListener)
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_profile_enable_switch).let {
            it.setChecked(DebugSettings.getInstance().isKrnProfileEnabled)
            it.setOnCheckedChangeListener(KrnProfileListener)
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_log_memory_switch).let {
            it.setChecked(DebugSettings.getInstance().isLogMemoryInDevelopMode)
            it.setOnCheckedChangeListener(LogMemoryListener)
        }
        // Turning JS trace off stops the sampling profiler of the found KRN context and shows the
        // trace file path; turning it on only stores the setting.
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_js_trace).let {
            it.setChecked(DebugSettings.getInstance().isKrnJSTraceEnabled)
            it.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (PatchProxy.isSupport(this.javaClass) &&
                        PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this,
                            this.javaClass, "1")
                    ) {
                        return
                    }
                    DebugSettings.getInstance().enableKrnJSTrace(isChecked)
                    if (!isChecked) {
                        // With no KRN context there is no executor to stop, so only a message is
                        // shown and the label keeps its text.
                        val krnContext = KrnContextHolder.findContext(null)
                        if (krnContext != null) {
                            try {
                                // The reloadEngine chain, stopSamplingProfiler and the cast below
                                // all run inside the try, so an exception from any of them ends in
                                // the same not-supported error.
                                val jsExecutor = krnContext.reactInstance.jsRuntimeState.reloadEngine()
                                jsExecutor.stopSamplingProfiler("")
                                val tracingFilePath =
                                    (jsExecutor as DebuggableJavaScriptExecutor).traceFilePath
                                showMessage(context, "Trace saved in $tracingFilePath")
                                // The label becomes the js_trace string, a newline and the path,
                                // or a fallback text when the path is empty.
                                it.setText(
                                    "${getString(R.string.js_trace)}\n" + (tracingFilePath.ifEmpty {
                                        "路径空，异常"
                                    })
                                )
                                // With a path, the row is set to full width and a fixed 300 px
                                // height, giving room for the two-line label.
                                if (tracingFilePath.isNotEmpty()) {
                                    it.layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 300)
                                }
                            } catch (e: Exception) {
                                showError(context, "Trace not support. Try other JS engine.")
                            }
                        } else {
                            showMessage(context, "异常!关闭JS trace开关之前不要退出页面，或关闭预加载JS引擎开关")
                        }
                    }
                }
            })
        }
        // The RN trace row reads its start state from the companion field, not DebugSettings,
        // though every toggle writes both; after a process restart the field is false again,
        // whatever DebugSettings holds.
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_rn_trace).let {
            it.setChecked(enableRNTrace)
            it.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (PatchProxy.isSupport(this.javaClass) &&
                        PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this,
                            this.javaClass, "1")
                    ) {
                        return
                    }
                    // The off branch shows Systrace.k() in a toast and in the label, with the same
                    // empty fallback and 300 px resize as the JS trace row.
                    if (!isChecked) {
                        Systrace.j()
                        Toast.makeText(getContext(), "Saved ${Systrace.k()}", Toast.LENGTH_LONG)
                            .show()
                        enableRNTrace = false
                        DebugSettings.getInstance().enableRNTrace(false)
                        it.text =
                            "${getString(R.string.krn_enable_rn_trace)}\n" + Systrace.k()
                                .ifEmpty { "路径空，异常" }
                        if (Systrace.k().isNotEmpty()) {
                            it.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 300)
                        }
                    } else {
                        // The on branch calls KrnManager.prepareTracing before the Systrace calls,
                        // then records true in both places.
                        KrnManager.prepareTracing()
                        Systrace.m(context)
                        Systrace.u(TracingManager.TracingType.DEBUG)
                        Toast.makeText(getContext(),
                            "Start Tracing...", Toast.LENGTH_LONG).show()
                        enableRNTrace = true
                        DebugSettings.getInstance().enableRNTrace(true)
                    }
                }
            })
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_fmp_debug_panel).let {
            it.setChecked(DebugSettings.getInstance().isKrnFmpDebugPanelEnabled)
            it.setOnCheckedChangeListener(FmpDebugPanelListener)
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_leak_toast).let {
            it.setChecked(DebugSettings.getInstance().isKrnLeakToastEnabled)
            it.setOnCheckedChangeListener(LeakToastListener)
        }
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_leak_detector).let {
            it.setChecked(DebugSettings.getInstance().isKrnLeakDetectorEnabled)
            it.setOnCheckedChangeListener(LeakDetectorListener)
        }

        // A button, not a switch: each click asks DevToolsProfileClient to connect with the
        // fragment's current context and shows a short toast, and nothing is stored.
        view.findViewById<KdsDebugItemButtonView>(R.id.click_to_connect_devtools_profile_service)
            .let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (PatchProxy.applyVoidOneRefs(v, this,
                                javaClass, "1")
                        ) {
                            return
                        }
                        DevToolsProfileClient.getInstance().connect(getContext())
                        Toast.makeText(getContext(),
                            "已发起连接kds devtools perf analyzing service",
                            Toast.LENGTH_SHORT).show()
                    }
                })
            }
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_core_performance_logger).let {
            it.setChecked(DebugSettings.getInstance().isCorePerformanceLoggerEnabled)
            // A new CorePerformanceLoggerListener is built on each setup because it holds this
            // context, unlike the shared object listeners.
            it.setOnCheckedChangeListener(CorePerformanceLoggerListener(context = context))
        }
        // Enabling core performance trace also turns the snapshot setting off; disabling trace
        // does not turn snapshot back on.
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_core_performance_trace).let {
            it.setChecked(DebugSettings.getInstance().isCorePerformanceTraceEnabled)
            it.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (PatchProxy.isSupport(this.javaClass) &&
                        PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this,
                            this.javaClass, "1")
                    ) {
                        return
                    }
                    DebugSettings.getInstance().enableCorePerformanceTrace(isChecked)
                    if (isChecked) {
                        DebugSettings.getInstance().enableSnapshot(false)
                        Toast.makeText(getContext(),
                            "trace开启后，已主动关闭 snapshot 功能", Toast.LENGTH_LONG).show()
                    }
                }
            })
        }
        // Enabling the CPU profiler calls CpuProfilerWrapper.b() and clears only the smoothness
        // setting, so the smoothness switch on screen keeps its checked look until the page is
        // rebuilt; the toast is shown on every toggle.
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_cpu_profiler).let {
            it.setChecked(DebugSettings.getInstance().isDebugCpuProfilerEnabled)
            it.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (PatchProxy.isSupport(this.javaClass) &&
                        PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this,
                            this.javaClass, "1")
                    ) {
                        return
                    }
                    DebugSettings.getInstance().enableDebugCpuProfiler(isChecked)
                    if (isChecked) {
                        // 和sumooth互斥
                        CpuProfilerWrapper.b()
                        DebugSettings.getInstance().enableDebugSmoothnessProfiler(false)
                    }
                    Toast.makeText(getContext(), "重启 APP 生效", Toast.LENGTH_LONG).show()
                }
            })
        }

        // This mirrors the CPU row: enabling smoothness clears only the CPU setting in
        // DebugSettings, the CPU switch on screen is left as it is, and the toast appears both
        // ways.
        view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_smoothness_profiler).let {
            it.setChecked(DebugSettings.getInstance().isDebugSmoothnessProfilerEnabled)
            it.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (PatchProxy.isSupport(this.javaClass) &&
                        PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this,
                            this.javaClass, "1")
                    ) {
                        return
                    }
                    DebugSettings.getInstance().enableDebugSmoothnessProfiler(isChecked)
                    if (isChecked) {
                        // 和cpu互斥
                        DebugSettings.getInstance().enableDebugCpuProfiler(false)
                    }
                    Toast.makeText(getContext(), "重启 APP 生效", Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    companion object {
        @JvmField
        var enableRNTrace: Boolean = false
    }
}
