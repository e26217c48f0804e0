/*
 * Builds a debug settings screen in which each control reads its starting value from the
 * DebugSettings singleton and writes user changes straight back to it. Switches are paired with
 * stateless listener objects that forward the checked flag to one DebugSettings setter; the
 * watermark switch inverts the flag in both directions. Two buttons open single-choice dialogs,
 * one over KrnDevEnv and one over JsExecutorType, where the tapped row index is turned back into
 * an enum constant and stored. The fragment keeps no state of its own, so every label and checked
 * value reflects whatever DebugSettings holds when it is read.
 */
package com.kuaishou.krn.debug.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.Keep
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kuaishou.krn.env.KrnDevEnv
import com.kuaishou.krn.jsexecutor.JsExecutorType
import com.kwai.sun.hisense.R
import settings.DebugSettings

@Keep
class KdsDebugOtherFeatFragment : KdsBaseFragment(R.layout.layout_kds_debug_other_feat) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion throws if the fragment has no context at this point; once that
        // check passes, the same context is captured by the click listeners and used later for
        // strings and dialogs.
        initOtherFeatConfig(view, context!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each control gets its stored value before its listener is attached, so loading the saved
     * state does not pass through a listener and write back to DebugSettings.
     */
    fun initOtherFeatConfig(view: View, context: Context) {

        val rnEnvSwitchButton = view.findViewById<KdsDebugItemButtonView>(R.id.rn_switch_rn_env)
        // The label is filled from a format string with the current environment's enum name; the
        // environment dialog rebuilds it the same way after a change.
        rnEnvSwitchButton.text = context.getString(R.string.select_global_env, DebugSettings.getInstance().devEnv.name)
        rnEnvSwitchButton.setOnClickListener(EnvSwitchClickListener(context, rnEnvSwitchButton))

        // The switch is checked when the debug watermark is disabled
        val waterMarkConfig = view.findViewById<KdsDebugItemSwitchView>(R.id.debug_water_mark_enable_switch)
        // Because the meaning is inverted, a stored watermark value of true shows as unchecked,
        // and checking the switch later stores false.
        waterMarkConfig.isChecked = !DebugSettings.getInstance().isDebugWatermarkEnabled()
        waterMarkConfig.setOnCheckedChangeListener(WatermarkSwitchListener)

        val outputLogConfig = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_log_exception_upload_switch)
        outputLogConfig.isChecked = DebugSettings.getInstance().isLogExceptionUploadInDevelopMode()
        outputLogConfig.setOnCheckedChangeListener(LogExceptionUploadSwitchListener)

        val logSampleSwitch = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_log_sample)
        logSampleSwitch.isChecked = DebugSettings.getInstance().isLogSampleEnabled()
        logSampleSwitch.setOnCheckedChangeListener(LogSampleSwitchListener)

        val engineDestroyToastSwitch = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_show_engine_destroy_toast)
        engineDestroyToastSwitch.isChecked = DebugSettings.getInstance().isKrnEngineDestroyToastShow()
        engineDestroyToastSwitch.setOnCheckedChangeListener(EngineDestroyToastSwitchListener)

        val jsExecutorSwitch = view.findViewById<KdsDebugItemButtonView>(R.id.rn_js_executor_view)
        // The non-null assertion throws if DebugSettings has no executor type stored.
        jsExecutorSwitch.text = context.getString(R.string.js_executor_select, currentJsType!!.name)
        // The fragment is passed in so the dialog can read currentJsType and write through
        // changeJsExecutor.
        jsExecutorSwitch.setOnClickListener(JsExecutorClickListener(this, context, jsExecutorSwitch))

        val jsPreLoadSwitch = view.findViewById<KdsDebugItemSwitchView>(R.id.rn_preload_js_runtime_view)
        jsPreLoadSwitch.isChecked = DebugSettings.getInstance().isPreloadJsRuntimeEnabled()
        jsPreLoadSwitch.setOnCheckedChangeListener(PreloadJsRuntimeSwitchListener)

        val turboModuleSwitch = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_turbomodule)
        turboModuleSwitch.isChecked = DebugSettings.getInstance().isKrnTurboModuleEnabled()
        turboModuleSwitch.setOnCheckedChangeListener(TurboModuleSwitchListener)

        val forceShareEngineSwitch = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_force_share_engine_switch)
        forceShareEngineSwitch.isChecked = DebugSettings.getInstance().isForceShareEngineEnabled()
        forceShareEngineSwitch.setOnCheckedChangeListener(ForceShareEngineSwitchListener)

        val forceLazyViewManagerSwitch = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_force_lazy_viewmanager_in_dev_switch)
        forceLazyViewManagerSwitch.isChecked = DebugSettings.getInstance().isForceLazyViewManagerInDevEnabled()
        forceLazyViewManagerSwitch.setOnCheckedChangeListener(ForceLazyViewManagerSwitchListener)

        val lazyViewManagerDetectSwitch = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_lazy_viewmanager_detect_in_dev_switch)
        lazyViewManagerDetectSwitch.isChecked = DebugSettings.getInstance().isLazyViewManagerDetectEnabledInDev()
        lazyViewManagerDetectSwitch.setOnCheckedChangeListener(LazyViewManagerDetectSwitchListener)

    }

    /**
     * This and the other listener objects are singletons with no fields, so one instance can serve
     * every view this fragment creates; they ignore buttonView and use only isChecked.
     */
    object ForceLazyViewManagerSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableForceLazyViewManagerInDev(isChecked)
        }
    }

    object LazyViewManagerDetectSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableLazyViewManagerDetectInDev(isChecked)
        }
    }

    object WatermarkSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Negated to match the inverted display set up in initOtherFeatConfig: checked means
            // the watermark is turned off.
            DebugSettings.getInstance().enableDebugWatermark(!isChecked)
        }
    }

    object LogExceptionUploadSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableLogExceptionUploadInDevelopMode(isChecked)
        }
    }

    object EngineDestroyToastSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableKrnShowEngineDestroyToast(isChecked)
        }
    }

    object LogSampleSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableLogSample(isChecked)
        }
    }

    class JsExecutorClickListener(
        private val fragment: KdsDebugOtherFeatFragment,
        private val context: Context,
        private val jsExecutorSwitch: KdsDebugItemButtonView
    ) : View.OnClickListener{
        override fun onClick(v: View?) {
            // Rows are built in enum order, so row i always corresponds to
            // JsExecutorType.values()[i], which is what the choice listener relies on when it maps
            // the tapped index back.
            val items = Array<CharSequence?>(JsExecutorType.values().size) {null}
            for (i in 0 until JsExecutorType.values().size) {
                // The first entry is labelled as externally specified instead of its enum name
                items[i] = if (i==0) {
                    "外部指定"
                } else {
                    // Every row after the first shows the plain enum constant name.
                    JsExecutorType.values()[i].name
                }
            }
            // The preselected row is the stored type's ordinal, which equals its position in
            // values(); for example, a stored type with ordinal 2 highlights the third row.
            AlertDialog.Builder(context)
                .setTitle("JS 引擎")
                .setSingleChoiceItems(items, fragment.currentJsType!!.ordinal, JsExecutorChoiceListener())
                .show()
        }


        /**
         * Declared inner so it can reach the fragment, context and button held by the enclosing
         * click listener instance.
         */
        inner class JsExecutorChoiceListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // The tapped index maps directly to the enum constant at the same position,
                // matching the row order built in onClick.
                fragment.changeJsExecutor(JsExecutorType.values()[which])
                // The label is re-read from DebugSettings after the write rather than taken from
                // the tapped row, so it shows the value that was actually stored.
                jsExecutorSwitch.text =  context.getString(R.string.js_executor_select, fragment.currentJsType!!.name)
                // Dismissing right away makes one tap both select and close the dialog.
                dialog.dismiss()
            }

        }
    }


    /**
     * Only persists the choice; refreshing the button label is left to the caller.
     */
    fun changeJsExecutor(type: JsExecutorType) {
        DebugSettings.getInstance().setJsExecutorType(type)
    }

    /**
     * Computed on every access with no backing field, so it always reflects the latest
     * DebugSettings value and may be null.
     */
    val currentJsType: JsExecutorType? get() = DebugSettings.getInstance().getJsExecutorType()


    object PreloadJsRuntimeSwitchListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enablePreloadJsRuntime(isChecked)
        }
    }


    object TurboModuleSwitchListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableKrnTurboModule(isChecked)
        }
    }


    /**
     * Works like the JS executor picker, except that every row shows the enum name and the dialog
     * is wired directly to DebugSettings instead of to the fragment.
     */
    class EnvSwitchClickListener(
        private val context: Context,
        private val rnEnvSwitchButton: KdsDebugItemButtonView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The array size and the indices follow KrnDevEnv declaration order, so row positions
            // match ordinals.
            val items = Array<CharSequence?>(KrnDevEnv.values().size) { null }
            for (i in 0 until KrnDevEnv.values().size) {
                items[i] = KrnDevEnv.values()[i].name
            }
            AlertDialog.Builder(context)
                .setTitle("切换全局环境变量Env")
                .setSingleChoiceItems(
                    items,
                    DebugSettings.getInstance().devEnv.ordinal,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            // The tapped row index selects the enum constant at the same position,
                            // which keeps the stored value in step with the preselected ordinal.
                            DebugSettings.getInstance().setDevEnv(KrnDevEnv.values()[which])
                            // The text is refreshed from the stored value after the write, in the
                            // same format used when the view was set up.
                            rnEnvSwitchButton.text = context.getString(R.string.select_global_env, DebugSettings.getInstance().devEnv.name)
                            dialog.dismiss()
                        }
                    })
                .show()
        }
    }

    object ForceShareEngineSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableForceShareEngine(isChecked)
        }
    }

}
