/*
 * Builds a debug screen for NSR settings. Each row reads its current value from DebugSettings.
 * Tapping a button row opens a single-choice dialog that lists an enum's names, writes the pick
 * back to DebugSettings and shows it on the button label. onViewCreated calls initMockConfig once
 * the view exists, which finds six rows by id and attaches one listener to each. The button
 * listeners are nested classes that hold only a context and the button they relabel, while the two
 * switch listeners are stateless singletons that write the checked flag straight to DebugSettings.
 */
package com.kuaishou.krn.debug.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kuaishou.krn.nsr.KrnForceNsrType
import com.kuaishou.krn.nsr.KrnNsrPreRequestState
import com.kuaishou.krn.nsr.KrnNsrState
import com.kuaishou.krn.nsr.KrnNsrType
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import settings.DebugSettings

/**
 * 直出配置开关入口
 */
class KdsDebugNsrFragment : KdsBaseFragment(R.layout.krn_nsr_switch) {

    /**
     * The body runs only when PatchProxy.applyVoidTwoRefs returns false, which is the inverse of
     * the early-return form used elsewhere. Every lookup uses !!, so the krn_nsr_switch layout
     * must contain all six ids or this throws NullPointerException.
     */
    fun initMockConfig(view: View, context: Context) {
        if (!PatchProxy.applyVoidTwoRefs(view, context, this, KdsDebugNsrFragment::class.java, "2")) {
            /** 强制开关 */
            val forceSwitch = view.findViewById<KdsDebugItemButtonView>(R.id.krn_nsr_force_switch)!!
            // The label shows the current constant's name, and the listener gets this same button
            // so it can rewrite the label after a choice.
            forceSwitch.setText(context.getString(R.string.select_nsr_force_switch, DebugSettings.get().krnDevForceNsrType.name))
            forceSwitch.setOnClickListener(ForceNsrSwitchListener(context, forceSwitch))

            /** 直出类型 */
            val typeSwitch = view.findViewById<KdsDebugItemButtonView>(R.id.krn_nsr_type_switch)!!
            typeSwitch.setText(context.getString(R.string.select_nsr_type_switch, DebugSettings.get().krnDevNsrType.name))
            typeSwitch.setOnClickListener(NsrTypeSwitchListener(context, typeSwitch))

            /** 预请求条数 */
            val requestSwitch = view.findViewById<KdsDebugItemButtonView>(R.id.krn_nsr_request_switch)!!
            // Unlike the other rows, this passes the raw Int count to the format string rather
            // than an enum name.
            requestSwitch.setText(context.getString(R.string.select_nsr_request_switch, DebugSettings.get().reqPreRequestCount))
            requestSwitch.setOnClickListener(PreRequestCountListener(context, requestSwitch))

            /** 引擎开关 */
            val engineInitSwitchListener = view.findViewById<KdsDebugItemButtonView>(R.id.krn_nsr_engine_switch)!!
            engineInitSwitchListener.setText(context.getString(R.string.select_nsr_engine_switch, DebugSettings.get().nsrBeforeEngineInit.name))
            engineInitSwitchListener.setOnClickListener(EngineInitSwitchListener(context, engineInitSwitchListener))

            /** 生成 nsr 模版开关 */
            val generateTemplate = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_generate_nsr_template)!!
            // The checked state is set before the listener is attached, so this initial setChecked
            // cannot write back to DebugSettings through the listener.
            generateTemplate.setChecked(DebugSettings.get().isKrnGenerateNsrTemplateEnabled)
            generateTemplate.setOnCheckedChangeListener(GenerateTemplateCheckListener)

            /** nsr match block 开关 */
            val matchBlockSwitch = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_nsr_match_block)!!
            matchBlockSwitch.setChecked(DebugSettings.get().isNsrMatchBlockEnabled)
            matchBlockSwitch.setOnCheckedChangeListener(NsrMatchBlockCheckListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When PatchProxy reports the call handled, all setup is skipped, including the superclass
        // call.
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KdsDebugNsrFragment::class.java, "1")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment has no Context, which string formatting and the dialogs
        // both need.
        initMockConfig(view, context!!)
    }

    /**
     * This singleton holds no state, so the one instance can serve the switch; it only forwards
     * the new checked value.
     */
    private object GenerateTemplateCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // The && short-circuits, so applyVoidTwoRefs is called only when isSupport returns
            // true.
            if (PatchProxy.isSupport(GenerateTemplateCheckListener::class.java) &&
                    PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, GenerateTemplateCheckListener::class.java, "1")) {
                return
            }
            DebugSettings.get().enableKrnGenerateNsrTemplate(isChecked)
        }
    }

    /**
     * This works the same way as GenerateTemplateCheckListener, but for the match-block flag.
     */
    private object NsrMatchBlockCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (PatchProxy.isSupport(NsrMatchBlockCheckListener::class.java) &&
                    PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, NsrMatchBlockCheckListener::class.java, "1")) {
                return
            }
            DebugSettings.get().enableNsrMatchBlock(isChecked)
        }
    }

    /**
     * As a nested class rather than an inner one, it keeps no reference to the fragment, only the
     * context used to build the dialog and the button it relabels.
     */
    private class ForceNsrSwitchListener(val context: Context, val button: KdsDebugItemButtonView) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(v, this, ForceNsrSwitchListener::class.java, "1")) {
                return
            }
            // The entries are the KrnForceNsrType names in values() order, so list position i is
            // the constant with ordinal i. The current ordinal marks the checked row, and which
            // maps back through values()[which].
            val items: Array<CharSequence?> = arrayOfNulls(KrnForceNsrType.values().size)
            for (i in items.indices) {
                items[i] = KrnForceNsrType.values()[i].name
            }
            AlertDialog.Builder(context)
                    .setTitle("直出强制开关")
                    .setSingleChoiceItems(items, DebugSettings.get().krnDevForceNsrType.ordinal, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            // Here javaClass is the runtime class of this anonymous listener, not
                            // ForceNsrSwitchListener.
                            if (PatchProxy.isSupport(javaClass) &&
                                    PatchProxy.applyVoidTwoRefs(dialog, which, this, javaClass, "1")) {
                                return
                            }
                            DebugSettings.get().krnDevForceNsrType = KrnForceNsrType.values()[which]
                            // The label re-reads DebugSettings instead of using the picked
                            // constant, so it shows what the settings hold after the write.
                            button.setText(context.getString(R.string.select_nsr_force_switch,
                                    DebugSettings.get().krnDevForceNsrType.name))
                            // Dismissing on the first tap makes the single-choice list behave as a
                            // pick-and-close menu.
                            dialog.dismiss()
                        }
                    })
                    .show()
        }
    }

    private class NsrTypeSwitchListener(val context: Context, val button: KdsDebugItemButtonView) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(v, this, NsrTypeSwitchListener::class.java, "1")) {
                return
            }
            // The name list and the ordinal-to-position mapping are the same as in the force
            // dialog, here over KrnNsrType.
            val items: Array<CharSequence?> = arrayOfNulls(KrnNsrType.values().size)
            for (i in items.indices) {
                items[i] = KrnNsrType.values()[i].name
            }
            AlertDialog.Builder(context)
                    .setTitle("直出类型开关")
                    .setSingleChoiceItems(items, DebugSettings.get().krnDevNsrType.ordinal, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            if (PatchProxy.isSupport(javaClass) &&
                                    PatchProxy.applyVoidTwoRefs(dialog, which, this, javaClass, "1")) {
                                return
                            }
                            // This writes through the explicit setter, and the label then re-reads
                            // krnDevNsrType.
                            DebugSettings.get().setKrnDevNsrType(KrnNsrType.values()[which])
                            button.setText(context.getString(R.string.select_nsr_type_switch,
                                    DebugSettings.get().krnDevNsrType.name))
                            dialog.dismiss()
                        }
                    })
                    .show()
        }
    }

    private class PreRequestCountListener(val context: Context, val button: KdsDebugItemButtonView) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(v, this, PreRequestCountListener::class.java, "1")) {
                return
            }
            // The entries are KrnNsrPreRequestState names, but the checked row is the stored count
            // itself, so the count and the list position are treated as the same number.
            val items: Array<CharSequence?> = arrayOfNulls(KrnNsrPreRequestState.values().size)
            for (i in items.indices) {
                items[i] = KrnNsrPreRequestState.values()[i].name
            }
            AlertDialog.Builder(context)
                    .setTitle("直出依赖预请求条数")
                    .setSingleChoiceItems(items, DebugSettings.get().reqPreRequestCount, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            if (PatchProxy.isSupport(javaClass) &&
                                    PatchProxy.applyVoidTwoRefs(dialog, which, this, javaClass, "1")) {
                                return
                            }
                            // The tapped position is stored as the count: picking the third entry
                            // stores 2, and the label then shows 2 rather than the entry's name.
                            DebugSettings.get().reqPreRequestCount = which
                            button.setText(context.getString(R.string.select_nsr_request_switch, DebugSettings.get().reqPreRequestCount))
                            dialog.dismiss()
                        }
                    })
                    .show()
        }
    }

    private class EngineInitSwitchListener(val context: Context, val button: KdsDebugItemButtonView) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(v, this, EngineInitSwitchListener::class.java, "1")) {
                return
            }
            // The mapping is the same as in the other dialogs, over KrnNsrState; the stored value
            // is a constant whose ordinal marks the checked row.
            val items: Array<CharSequence?> = arrayOfNulls(KrnNsrState.values().size)
            for (i in items.indices) {
                items[i] = KrnNsrState.values()[i].name
            }
            AlertDialog.Builder(context)
                    .setTitle("直出依赖引擎初始化开关")
                    .setSingleChoiceItems(items, DebugSettings.get().nsrBeforeEngineInit.ordinal, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            if (PatchProxy.isSupport(javaClass) &&
                                    PatchProxy.applyVoidTwoRefs(dialog, which, this, javaClass, "1")) {
                                return
                            }
                            DebugSettings.get().nsrBeforeEngineInit = KrnNsrState.values()[which]
                            button.setText(context.getString(R.string.select_nsr_engine_switch,
                                    DebugSettings.get().nsrBeforeEngineInit.name))
                            dialog.dismiss()
                        }
                    })
                    .show()
        }
    }

    /**
     * This adds nothing beyond the superclass teardown. No listener holds the fragment, so no
     * listener needs to be released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
